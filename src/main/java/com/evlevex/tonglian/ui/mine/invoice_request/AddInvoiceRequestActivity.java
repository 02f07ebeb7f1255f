/*
 * Collects and submits an invoice request, either as a new request or as an edit of one whose id
 * arrives as an intent extra. Each choice field opens a bottom popup whose list depends on
 * mSelectType. The picked text goes into the field, and its item id goes into a matching int field
 * that commitParams posts. The order, the case agent and the history company come back through
 * onActivityResult by request code. Images are picked from the album, uploaded through the
 * presenter and tracked in parallel lists that deletePic and commitParams keep in step. The
 * presenter's show...View callbacks hide the progress HUD and re-enable the commit button when a
 * commit fails.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.AddInvoiceRequestContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.HistoryCompanyBean;
import com.evlevex.tonglian.model.newentity.mine.InvoiceApplyDetailBean;
import com.evlevex.tonglian.presenter.mine.AddInvoiceRequestPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Description:     添加开票申请
 */
public class AddInvoiceRequestActivity extends BaseActivity implements View.OnClickListener, AddInvoiceRequestContract.View, CustomPopWindow.ViewInterface, AddInvoiceTypePopListAdapter.ItemClickListener, AddPicListAdapter.OnItemClickListener {

    /**
     * Int extra read in initData. When it is absent or 0 the screen creates a new request. Any
     * other value loads that request's detail and is posted back as "id" on commit.
     */
    public static final String EXTRA_KEY_ID = "invoice_request_id";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    @BindView(R.id.tvInvoiceType)
    EditText mTvInvoiceType;

    @BindView(R.id.tvInvoiceObject)
    EditText mTvInvoiceObject;
    @BindView(R.id.rlBank)
    RelativeLayout mLayoutBank;
    @BindView(R.id.rlBankNumber)
    RelativeLayout mLayoutBankNumber;
    @BindView(R.id.rlAccount)
    RelativeLayout mLayoutAccountTime;
    @BindView(R.id.rlInvoiceName)
    RelativeLayout mLayoutInvoiceName;
    @BindView(R.id.rlTaxNumber)
    RelativeLayout mLayoutTaxNumber;
    @BindView(R.id.rlAddressAndPhone)
    RelativeLayout mLayoutAddressAndPhone;
    @BindView(R.id.rlInvoiceCompany)
    RelativeLayout mLayoutInvoiceCompany;
    @BindView(R.id.tvInvoiceCompany)
    TextView mTvInvoiceCompany;
    @BindView(R.id.tvDeductions)
    EditText mTvDeductions;
    @BindView(R.id.tvIsAccount)
    EditText mTvIsAccount;
    @BindView(R.id.etAccountDate)
    EditText mEtAccountDate;
    @BindView(R.id.etInvoiceName)
    EditText mEtInvoiceName;
    @BindView(R.id.etTaxNumber)
    EditText mEtTaxNumber;
    @BindView(R.id.etAddressAndPhone)
    EditText mEtAddressAndPhone;
    @BindView(R.id.etBank)
    EditText mEtBank;
    @BindView(R.id.etBankNumber)
    EditText mEtBankNumber;

    @BindView(R.id.etShopId)
    EditText mEtShopId;
    @BindView(R.id.etLookAgent)
    EditText mEtLookAgent;

    @BindView(R.id.etShopAddress)
    EditText mEtShopAddress;

    @BindView(R.id.tvOrderId)
    EditText mTvOrderId;
    @BindView(R.id.tvAnchang)
    TextView mTvAnchang;
    @BindView(R.id.etChengjiaojia)
    EditText mEtChengjiaoPrice;
    @BindView(R.id.etInvoiceMoney)
    EditText mEtInvoiceMoney;

    @BindView(R.id.tvCommit)
    TextView mTvCommit;

    private final static int REQUEST_CODE_SELECT = 0x12;
    /**
     * Passed as "tag_from" to LookClientSearchActivity when opening the order search.
     */
    public static final String FROM_ADD_INVOICE = "add_invoice";

    /**
     * 开票类型
     */
    public static final int TYPE_INVOICE = 1;
    /**
     * 开票对象
     */
    public static final int TYPE_INVOICE_OBJECT = 2;
    /**
     * 是否进账
     */
    public static final int TYPE_ACCOUNT = 3;
    /**
     * 扣税点
     */
    public static final int TYPE_TAX = 4;
    /**
     * 开票公司
     */
    public static final int TYPE_INVOICE_COMPANY = 5;

    //开票申请id
    private int mInvoiceRequestId;
    /**
     * Set by onClick just before showTypePopView. handlePopUpWindowList reads it to choose the
     * list, and the popup adapter hands it back to onItemClick so the pick lands in the right
     * field.
     */
    private int mSelectType;

    /**
     * Only one popup at a time: showTypePopView returns early while this one is showing, and
     * onItemClick dismisses it.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Last order returned from the order search, kept from request code 10.
     */
    private LookClientBean mLookClientBean;
    private KProgressHUD mProgressHud;
    /**
     * These ids, not the visible texts, are what commitParams posts. They start at 0, are set by
     * onItemClick on a pick, and are restored by setInvoiceRequestView when editing.
     */
    private int mInvoiceTypeId;
    private int mInvoiceCompanyId;
    private int mInvoiceObjectId;
    private int mIsAcountId;
    private int mTaxId;
    /**
     * Parsed in initData from the stored agent id and left at 0 when that string is empty. Passed
     * to the order search as "site_agent_id".
     */
    private int mSiteAgentId;
    /**
     * Id of the case agent chosen in AgentSearchActivity, set by updateNamePhoneView and posted as
     * "case_agent_id".
     */
    private int mNamePhoneId;
    private AddPicListAdapter mAddpicAdapter;

    //图片列表
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server-side records, one per shown image in the same order as mSelectImages once each upload
     * has answered. In edit mode it starts with the saved images from the detail, each holding its
     * server id.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Filled only in edit mode with records uploaded during this session. They form the tail of
     * mUploadImages, which lets deletePic tell new images from saved ones, and commitParams sends
     * only these when any exist.
     */
    private List<UploadmageBean> mEditUploadImages = new ArrayList<>();
    private List<Integer> mDeletePicId = new ArrayList<>();

    /**
     * Created in initData, so it is null until initData has run.
     */
    private AddInvoiceRequestContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_invoice_request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.new_add_request_invoice));
        // The adapter is given mSelectImages itself, and every later change calls setData with
        // that same list to refresh the grid.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        //初始化dialog
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The agent id is stored as a string and parsed only when it is non-empty. Integer.valueOf
        // throws NumberFormatException if the text is not a number.
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            mSiteAgentId = Integer.valueOf(UserInfoUtils.getAgentId(this));
        }

        // A missing extra gives 0, the same as starting a new request.
        mInvoiceRequestId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mPresenter = new AddInvoiceRequestPresenter(this, this);

        // Edit mode: the detail request answers in showGetDetailView, which fills the form.
        if (mInvoiceRequestId != 0) {
            mPresenter.getDetail(mInvoiceRequestId, UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * Each bound id below is routed to onClick. The five choice fields differ only in the
     * mSelectType they set before opening the same popup.
     */
    @OnClick({R.id.tvInvoiceType, R.id.tvIsAccount, R.id.tvAnchang, R.id.tvInvoiceCompany,
            R.id.tvDeductions, R.id.tvCommit, R.id.tvOrderId, R.id.tv_select_history_company, R.id.tvInvoiceObject, R.id.rly_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvInvoiceType:
                //开票类型
                mSelectType = TYPE_INVOICE;
                showTypePopView();
                break;
            case R.id.tvInvoiceObject:
                //开票对象
                mSelectType = TYPE_INVOICE_OBJECT;
                showTypePopView();
                break;
            case R.id.tvIsAccount:
                //是否进账
                mSelectType = TYPE_ACCOUNT;
                showTypePopView();
                break;
            case R.id.tvDeductions:
                mSelectType = TYPE_TAX;
                showTypePopView();
                break;
            case R.id.tvInvoiceCompany:
                mSelectType = TYPE_INVOICE_COMPANY;
                showTypePopView();
                break;
            // Request code 10 is matched in onActivityResult, which reads the chosen order from
            // "client_bean".
            case R.id.tvOrderId:
                Intent intent = new Intent(AddInvoiceRequestActivity.this, LookClientSearchActivity.class);
                intent.putExtra("site_agent_id", mSiteAgentId);
                intent.putExtra("parent_look_state", "1");
                intent.putExtra("tag_from", FROM_ADD_INVOICE);
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_select_history_company://选择历史公司
                // Request code 20 is matched in onActivityResult, which copies the chosen
                // company's invoice details into the form.
                startActivityForResult(new Intent(AddInvoiceRequestActivity.this, HistoryCompanyListActivity.class), 20);
                break;
            case R.id.tvAnchang:
                // onActivityResult treats any request code other than 10 and 20 that comes back
                // with data as an agent pick.
                AgentSearchActivity.start(AddInvoiceRequestActivity.this, 0);
                break;
            case R.id.tvCommit:
                // Checks run in form order, and the first empty field shows a toast and stops, so
                // one tap gives at most one message. The type-specific checks come last, keyed on
                // the displayed type text.
                if (StringUtils.isEmpty(mTvInvoiceType.getText().toString())) {
                    ToastUtils.showShort(this, "请选择发票类型！");
                    return;
                }
                if (StringUtils.isEmpty(mTvInvoiceObject.getText().toString())) {
                    ToastUtils.showShort(this, "请选择发票对象！");
                    return;
                }
                if (StringUtils.isEmpty(mTvIsAccount.getText().toString())) {
                    ToastUtils.showShort(this, "请选择是否进账！");
                    return;
                }
                // Only the "已收" choice makes the collection date/method row required, matching the
                // row onItemClick shows for it.
                if (mTvIsAccount.getText().toString().equals("已收")) {
                    if (StringUtils.isEmpty(mEtAccountDate.getText().toString())) {
                        ToastUtils.showShort(this, "请填写进账方式/日期！");
                        return;
                    }
                }
                if (StringUtils.isEmpty(mTvOrderId.getText().toString())) {
                    ToastUtils.showShort(this, "请选择带看订单！");
                    return;
                }
                if (StringUtils.isEmpty(mTvAnchang.getText().toString())) {
                    ToastUtils.showShort(this, "请选择案场经纪人！");
                    return;
                }
                if (StringUtils.isEmpty(mEtChengjiaoPrice.getText().toString())) {
                    ToastUtils.showShort(this, "请填写成交金额！");
                    return;
                }
                if (StringUtils.isEmpty(mEtInvoiceMoney.getText().toString())) {
                    ToastUtils.showShort(this, "请填写开票金额！");
                    return;
                }
                if (StringUtils.isEmpty(mTvDeductions.getText().toString())) {
                    ToastUtils.showShort(this, "请选择扣税点方式！");
                    return;
                }
                if (StringUtils.isEmpty(mTvInvoiceCompany.getText().toString())) {
                    ToastUtils.showShort(this, "请选择开票公司！");
                    return;
                }

                // "普票" needs a title and a tax number. "专票" also needs address/phone, bank and
                // account number. Any other type text, such as "公账交税", needs none of these.
                if (mTvInvoiceType.getText().toString().equals("普票")) {
                    if (StringUtils.isEmpty(mEtInvoiceName.getText().toString())) {
                        ToastUtils.showShort(this, "请填写发票抬头！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtTaxNumber.getText().toString())) {
                        ToastUtils.showShort(this, "请填写税号！");
                        return;
                    }
                } else if (mTvInvoiceType.getText().toString().equals("专票")) {
                    if (StringUtils.isEmpty(mEtInvoiceName.getText().toString())) {
                        ToastUtils.showShort(this, "请填写发票抬头！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtTaxNumber.getText().toString())) {
                        ToastUtils.showShort(this, "请填写税号！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtAddressAndPhone.getText().toString())) {
                        ToastUtils.showShort(this, "请填写地址及电话！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtBank.getText().toString())) {
                        ToastUtils.showShort(this, "请填写开户行！");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtBankNumber.getText().toString())) {
                        ToastUtils.showShort(this, "请填写银行账号！");
                        return;
                    }
                }
                // Reached only when every required field passed.
                commit();//提交
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * Shows the HUD, then runs commitParams 500 ms later through a Handler on the calling thread's
     * looper. The commit button is disabled only when commitParams runs.
     */
    private void commit() {
        showProgressbar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commitParams();
            }
        }, 500);
    }

    /**
     * Builds the request map from the stored ids and the field texts, then hands it to the
     * presenter.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        // The id is sent only in edit mode. A new request posts no "id" key.
        if (mInvoiceRequestId != 0) {
            params.put("id", mInvoiceRequestId);
        }
        // Posted as the raw stored string, unlike mSiteAgentId, which is the parsed int.
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("order_id", mTvOrderId.getText().toString());
        params.put("invoice_type", mInvoiceTypeId);
        params.put("invoice_object", mInvoiceObjectId);
        params.put("is_collection", mIsAcountId);
        params.put("collection_intro", mEtAccountDate.getText().toString());
        params.put("transaction_price", mEtChengjiaoPrice.getText().toString());
        params.put("invoice_money", mEtInvoiceMoney.getText().toString());
        params.put("deduction_type", mTaxId);
        params.put("case_agent_id", mNamePhoneId);

        // The type-specific keys follow the same text test as validation. For any other type, no
        // title, tax number or bank keys are put at all, even if hidden fields still hold text.
        if (mTvInvoiceType.getText().toString().equals("普票")) {
            params.put("invoice_title", mEtInvoiceName.getText().toString());
            params.put("invoice_no", mEtTaxNumber.getText().toString());
        } else if (mTvInvoiceType.getText().toString().equals("专票")) {
            params.put("invoice_title", mEtInvoiceName.getText().toString());
            params.put("invoice_no", mEtTaxNumber.getText().toString());
            params.put("address_and_phone", mEtAddressAndPhone.getText().toString());
            params.put("opening_bank", mEtBank.getText().toString());
            params.put("bank_no", mEtBankNumber.getText().toString());
        }
        params.put("invoice_company", mInvoiceCompanyId);

        // Image paths go out as a JSON array string under "invoice_img". In edit mode with 2 saved
        // images and 1 new upload, only the new path is sent; with no new uploads, all saved paths
        // are sent. When the chosen list is empty, the key is left out.
        JSONArray array = new JSONArray();
        if (mInvoiceRequestId != 0) {
            //编辑
            if (mEditUploadImages.size() > 0) {
                for (UploadmageBean uploadmageBean : mEditUploadImages) {
                    array.put(uploadmageBean.getImg_path());
                }
                params.put("invoice_img", array.toString());
            } else if (mUploadImages.size() > 0) {
                for (UploadmageBean uploadmageBean : mUploadImages) {
                    array.put(uploadmageBean.getImg_path());
                }
                params.put("invoice_img", array.toString());
            }
        } else {
            //添加
            if (mUploadImages.size() > 0) {
                for (UploadmageBean uploadmageBean : mUploadImages) {
                    array.put(uploadmageBean.getImg_path());
                }
                params.put("invoice_img", array.toString());
            }
        }

        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        // The button is disabled after posting. showCommitSuccessView re-enables it on a non-200
        // code, and showNetErrorView re-enables it on a network error.
        mPresenter.commit(params);
        //不可点击
        mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
        mTvCommit.setEnabled(false);
    }

    /**
     * Called by CustomPopWindow with the inflated popup content. The list is filled here because
     * the popup inflates its own view from the layout id.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    /**
     * 展示弹窗
     */
    public void showTypePopView() {
        // A second tap while the popup is open does nothing, which keeps mSelectType tied to the
        // popup on screen.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // This separate copy of the layout is inflated only to measure its height, which sizes the
        // popup. The popup builds its own view from the layout id below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(view);
        mPopWindow = new CustomPopWindow
                .Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root at the bottom edge, with no offset.
        mPopWindow.showAtLocation(this.findViewById(android.R.id.content),
                        Gravity.BOTTOM,
                        0, 0);
    }

    /**
     * Chooses the string array for the current mSelectType and binds it to a vertical list.
     */
    private void handlePopUpWindowList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        AddInvoiceTypePopListAdapter popListAdapter = new AddInvoiceTypePopListAdapter();
        List<String> data = new ArrayList<>();
        if (mSelectType == TYPE_INVOICE) {
            data = Arrays.asList(getResources().getStringArray(R.array.invoice_type_select));
        } else if (mSelectType == TYPE_INVOICE_OBJECT) {
            data = Arrays.asList(getResources().getStringArray(R.array.invoice_object_type_select));
        } else if (mSelectType == TYPE_ACCOUNT) {
            data = Arrays.asList(getResources().getStringArray(R.array.account_type_select));
        } else if (mSelectType == TYPE_TAX) {
            // The tax options depend on the chosen invoice object: "客户" and "房东" use different
            // arrays. If no object is chosen yet, data stays the empty list and the popup shows no
            // items.
            if (mTvInvoiceObject.getText().toString().equals("客户")) {
                data = Arrays.asList(getResources().getStringArray(R.array.deductions_type_select1));
            } else if (mTvInvoiceObject.getText().toString().equals("房东")) {
                data = Arrays.asList(getResources().getStringArray(R.array.deductions_type_select));
            }
        } else if (mSelectType == TYPE_INVOICE_COMPANY) {
            data = Arrays.asList(getResources().getStringArray(R.array.invoice_company_select));
        }
        // Passing mSelectType lets the adapter report it back to onItemClick along with the picked
        // text and id.
        popListAdapter.setData(data, mSelectType);
        popListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(popListAdapter);
        popListAdapter.notifyDataSetChanged();
    }

    /**
     * 弹窗点击回调
     *
     * @param selectType 弹窗类型
     * @param descString 选中描述字符串
     * @param itemId     item id
     */
    @Override
    public void onItemClick(int selectType, String descString, int itemId) {
        //item选中消失
        mPopWindow.dismiss();
        //1开票类型、2开票对象、3是否进账、4扣税点、5开票公司
        if (selectType == TYPE_INVOICE) {
            // The text drives visibility and validation, while the id is what gets posted.
            mTvInvoiceType.setText(descString);
            mInvoiceTypeId = itemId;
            // These visibility rules match the checks in onClick: "普票" shows title and tax number,
            // "专票" shows all five rows, and anything else hides them. Hidden rows keep their text,
            // but commitParams skips them by type.
            if (descString.equals("普票")) {
                mLayoutInvoiceName.setVisibility(View.VISIBLE);
                mLayoutTaxNumber.setVisibility(View.VISIBLE);
                mLayoutAddressAndPhone.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutBankNumber.setVisibility(View.GONE);
            } else if (descString.equals("专票")) {
                mLayoutInvoiceName.setVisibility(View.VISIBLE);
                mLayoutTaxNumber.setVisibility(View.VISIBLE);
                mLayoutAddressAndPhone.setVisibility(View.VISIBLE);
                mLayoutBank.setVisibility(View.VISIBLE);
                mLayoutBankNumber.setVisibility(View.VISIBLE);
            } else {
                mLayoutInvoiceName.setVisibility(View.GONE);
                mLayoutTaxNumber.setVisibility(View.GONE);
                mLayoutAddressAndPhone.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutBankNumber.setVisibility(View.GONE);
            }
        } else if (selectType == TYPE_INVOICE_OBJECT) {
            mTvInvoiceObject.setText(descString);
            mInvoiceObjectId = itemId;
            // Picking "客户" also opens SelectClientObjectDialog under the fragment tag "remind".
            // Choosing "房东" opens nothing.
            if (descString.equals("客户")) {
                SelectClientObjectDialog dialog = SelectClientObjectDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "remind");
            }
        } else if (selectType == TYPE_ACCOUNT) {
            mTvIsAccount.setText(descString);
            mIsAcountId = itemId;
            // "已收" shows the date row, which the commit check then requires. Any other choice
            // hides it.
            if (descString.equals("已收")) {
                mLayoutAccountTime.setVisibility(View.VISIBLE);
            } else {
                mLayoutAccountTime.setVisibility(View.GONE);
            }
        } else if (selectType == TYPE_TAX) {
            mTvDeductions.setText(descString);
            // The tax list depended on the invoice object. Changing the object later does not
            // clear the tax already chosen here.
            mTaxId = itemId;
        } else if (selectType == TYPE_INVOICE_COMPANY) {
            mTvInvoiceCompany.setText(descString);
            mInvoiceCompanyId = itemId;
        }
    }

    @Override
    public void deletePic(int position) {
        // In edit mode, an image with an upload record is either saved or new. offset =
        // mUploadImages.size() - mEditUploadImages.size() splits the two. With 3 saved and 2 new
        // images, the sizes are 5 and 2, so offset is 3. Position 4 removes mEditUploadImages[1].
        // Position 1 asks the server to delete mUploadImages[1] by its id.
        if (mInvoiceRequestId != 0 && position < mUploadImages.size()) {
            //已保存的图片调接口删除，新上传的只从本地列表移除
            if (position >= mUploadImages.size() - mEditUploadImages.size()) {
                mEditUploadImages.remove(position - (mUploadImages.size() - mEditUploadImages.size()));
            } else {
                int del_id = mUploadImages.get(position).getId();
                // The server delete is sent at once, not at commit. The local entries below are
                // removed whatever showDeletePicResultView reports.
                mPresenter.deletePic(String.valueOf(del_id), UserInfoUtils.getUserToken(this));
            }

            // Both lists drop the same index, which keeps mUploadImages aligned with the grid.
            mUploadImages.remove(position);
            mSelectImages.remove(position);
            mAddpicAdapter.setData(mSelectImages);
        } else {
            // This branch covers new requests and images whose upload has not answered yet. The
            // upload list is trimmed only when it actually has an entry at that index.
            mSelectImages.remove(position);
            mAddpicAdapter.setData(mSelectImages);
            if (position < mUploadImages.size()) {
                mUploadImages.remove(position);
            }
        }
    }

    @Override
    public void clickLayout(int position, String tag) {
        // The tags come from the adapter. "scan_pic" opens the viewer with the whole list at the
        // tapped index. "add_pic" opens the album for photos, passing 9 as the count.
        if (tag.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (tag.equals("add_pic")) {
            MediaUtils.getInstance()
                    .openAlbum(this, MediaUtils.MediaType.PHOTO, true, 9, new MediaUtils.AlbumCallBack() {
                        @Override
                        public void onSelectCallback(ArrayList<MediaFile> result) {
                            // Picked images are shown right away, before the upload answers.
                            // showUploadImageView trims them again if the upload fails.
                            if (!result.isEmpty()) {
                                showProgressbar();
                                mPresenter.uploadImage(result);
                                mSelectImages.addAll(result);
                                mAddpicAdapter.setData(mSelectImages);
                            } else {
                                ToastUtils.showShort(AddInvoiceRequestActivity.this, "没有数据");
                            }
                        }
                    });
        }
    }

    /**
     * Entry point for other screens. Passing 0 opens an empty form for a new request.
     */
    public static void start(Context context, int invoiceRequestId) {
        Intent intent = new Intent(context, AddInvoiceRequestActivity.class);
        intent.putExtra(EXTRA_KEY_ID, invoiceRequestId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when data is non-null, and resultCode is not checked.
        if (data != null) {
            if (requestCode == 10) {
                mLookClientBean = (LookClientBean) data.getSerializableExtra("client_bean");
                // Order and house ids are shown as text. Address and report agent overwrite their
                // fields only when non-empty, so otherwise the earlier values stay.
                mTvOrderId.setText(mLookClientBean.getOrder_id() + "");
                mEtShopId.setText(mLookClientBean.getHouse_id() + "");
                if (!StringUtils.isEmpty(mLookClientBean.getHouse_address())) {
                    mEtShopAddress.setText(mLookClientBean.getHouse_address() + "");
                }
                if (!StringUtils.isEmpty(mLookClientBean.getReport_agent_name())) {
                    mEtLookAgent.setText(mLookClientBean.getReport_agent_name());
                }
            } else if (requestCode == 20) {
                // Only the non-empty parts of the chosen company overwrite the form. The invoice
                // type and its row visibility are not changed here.
                if (data.getSerializableExtra("extra_key_select_bean") != null) {
                    HistoryCompanyBean bean = (HistoryCompanyBean) data.getSerializableExtra("extra_key_select_bean");
                    if (!StringUtils.isEmpty(bean.getInvoice_title())) {
                        mEtInvoiceName.setText(bean.getInvoice_title());
                    }
                    if (!StringUtils.isEmpty(bean.getInvoice_no())) {
                        mEtTaxNumber.setText(bean.getInvoice_no());
                    }
                    if (!StringUtils.isEmpty(bean.getAddress_and_phone())) {
                        mEtAddressAndPhone.setText(bean.getAddress_and_phone());
                    }
                    if (!StringUtils.isEmpty(bean.getOpening_bank())) {
                        mEtBank.setText(bean.getOpening_bank());
                    }
                    if (!StringUtils.isEmpty(bean.getBank_no())) {
                        mEtBankNumber.setText(bean.getBank_no());
                    }
                }
            } else {
                // Any other request code with data is read as an agent pick under "agent_key".
                SearchAgent searchAgent = (SearchAgent) data.getSerializableExtra("agent_key");
                updateNamePhoneView(searchAgent);
            }
        }
    }

    @Override
    public void showCommitSuccessView(BaseResponse response) {
        hideProgressbar();
        // The response code is compared as the string "200". Success closes the screen; any other
        // code shows the server message and re-enables commit.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功");
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
            //有效可点击
            mTvCommit.setBackgroundResource(R.drawable.add_friend_button_bg);
            mTvCommit.setEnabled(true);
        }
    }

    @Override
    public void showGetDetailView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // The response data is turned back into JSON and parsed as InvoiceApplyDetailBean. A
            // non-200 code leaves the form untouched and shows no message.
            InvoiceApplyDetailBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<InvoiceApplyDetailBean>() {
            });
            if (bean != null) {
                setInvoiceRequestView(bean);
            }
        }
    }

    @Override
    public void showDeletePicResultView(BaseResponse response) {
        // Only reports the outcome. The image was already removed locally by deletePic.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "删除成功");
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    //设置申请详情数据
    private void setInvoiceRequestView(InvoiceApplyDetailBean bean) {
        // The type id is restored from the server so an unchanged edit posts the same code back.
        // For type 2, no title or tax fields are filled.
        mInvoiceTypeId = bean.getInvoice_type();
        //1开票类型：0普通票1专用票2公账交税
        switch (bean.getInvoice_type()) {
            // Type 0 shows title and tax rows and fills them from the detail. The company text is
            // set only for ids 1 to 6; any other id leaves it empty, so commit then asks for a
            // company.
            case 0:
                mTvInvoiceType.setText("普票");
                mLayoutInvoiceName.setVisibility(View.VISIBLE);
                mLayoutTaxNumber.setVisibility(View.VISIBLE);
                mLayoutAddressAndPhone.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutBankNumber.setVisibility(View.GONE);

                mEtInvoiceName.setText(bean.getInvoice_title());
                mEtTaxNumber.setText(bean.getInvoice_no());
                mInvoiceCompanyId = bean.getInvoice_company();

                // Fixed mapping from company id to display name, repeated in case 1.
                switch (mInvoiceCompanyId) {
                    case 1:
                        mTvInvoiceCompany.setText("示例企业一");
                        break;
                    case 2:
                        mTvInvoiceCompany.setText("示例企业二");
                        break;
                    case 3:
                        mTvInvoiceCompany.setText("示例企业三");
                        break;
                    case 4:
                        mTvInvoiceCompany.setText("示例企业四");
                        break;
                    case 5:
                        mTvInvoiceCompany.setText("示例企业五");
                        break;
                    case 6:
                        mTvInvoiceCompany.setText("示例企业六");
                        break;
                }
                break;
            // Type 1 shows and fills all five title and bank rows.
            case 1:
                mTvInvoiceType.setText("专票");
                mLayoutInvoiceName.setVisibility(View.VISIBLE);
                mLayoutTaxNumber.setVisibility(View.VISIBLE);
                mLayoutAddressAndPhone.setVisibility(View.VISIBLE);
                mLayoutBank.setVisibility(View.VISIBLE);
                mLayoutBankNumber.setVisibility(View.VISIBLE);

                mEtInvoiceName.setText(bean.getInvoice_title());
                mEtTaxNumber.setText(bean.getInvoice_no());
                mEtAddressAndPhone.setText(bean.getAddress_and_phone());
                mEtBank.setText(bean.getOpening_bank());
                mEtBankNumber.setText(bean.getBank_no());
                mInvoiceCompanyId = bean.getInvoice_company();

                switch (mInvoiceCompanyId) {
                    case 1:
                        mTvInvoiceCompany.setText("示例企业一");
                        break;
                    case 2:
                        mTvInvoiceCompany.setText("示例企业二");
                        break;
                    case 3:
                        mTvInvoiceCompany.setText("示例企业三");
                        break;
                    case 4:
                        mTvInvoiceCompany.setText("示例企业四");
                        break;
                    case 5:
                        mTvInvoiceCompany.setText("示例企业五");
                        break;
                    case 6:
                        mTvInvoiceCompany.setText("示例企业六");
                        break;
                }

                break;
            // Type 2 hides every title and bank row.
            case 2:
                mTvInvoiceType.setText("公账交税");
                mLayoutInvoiceName.setVisibility(View.GONE);
                mLayoutTaxNumber.setVisibility(View.GONE);
                mLayoutAddressAndPhone.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutBankNumber.setVisibility(View.GONE);

                mInvoiceCompanyId = bean.getInvoice_company();
                // The company names are the picker's list, whose ids start at 1.
                String[] companies = getResources().getStringArray(R.array.invoice_company_select);
                // A company id n maps to array index n-1; for example id 3 shows companies[2]. An
                // id outside 1 to the array length leaves the company text unchanged.
                if (mInvoiceCompanyId >= 1 && mInvoiceCompanyId <= companies.length) {
                    mTvInvoiceCompany.setText(companies[mInvoiceCompanyId - 1]);
                }
                break;
        }

        //1开票对象：0：房东，1：客户
        mInvoiceObjectId = bean.getInvoice_object();
        // 0 is shown as "房东" and 1 as "客户". Unlike a popup pick, restoring "客户" does not open the
        // client dialog.
        switch (mInvoiceObjectId) {
            case 0:
                mTvInvoiceObject.setText("房东");
                break;
            case 1:
                mTvInvoiceObject.setText("客户");
                break;
        }

        //1是否进账：0已收,1未收
        mIsAcountId = bean.getIs_collection();
        // 0 means received: the date row is shown and filled. 1 hides it. Other values leave both
        // the text and the row unchanged.
        switch (mIsAcountId) {
            case 0:
                mTvIsAccount.setText("已收");
                mEtAccountDate.setText(bean.getCollection_intro());
                mLayoutAccountTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvIsAccount.setText("未收");
                mLayoutAccountTime.setVisibility(View.GONE);
                break;
        }

        //1扣税点：0反签方承担,1为：4/6 案场反签,2为：3/7 案场反签,3为：2/8 案场反签
        mTaxId = bean.getDeduction_type();
        // Maps the deduction id to the same texts the tax popup uses. An unknown id leaves the
        // field empty, so commit asks for it.
        switch (mTaxId) {
            case 0:
                mTvDeductions.setText("反签方承担");
                break;
            case 1:
                mTvDeductions.setText("案场反签4/6");
                break;
            case 2:
                mTvDeductions.setText("案场反签3/7");
                break;
            case 3:
                mTvDeductions.setText("案场反签2/8");
                break;
        }

        //订单编号
        mTvOrderId.setText(String.valueOf(bean.getOrder_id()));
        //房源信息及带看经纪人
        mEtShopId.setText(String.valueOf(bean.getHouse_id()));
        // The case agent is not filled from the detail, so the commit check needs a fresh pick,
        // which also sets mNamePhoneId.
        mEtShopAddress.setText(bean.getHouse_address());
        mEtLookAgent.setText(bean.getReport_agent_name());
        //成交价
        mEtChengjiaoPrice.setText(bean.getTransaction_price());
        //开票金额
        mEtInvoiceMoney.setText(bean.getInvoice_money());

        //图片显示
        if (bean.getImg() != null && bean.getImg().size() > 0) {
            // Each saved image is shown from the detail's img_path prefix plus its name. Its
            // upload record keeps only the bare name and server id, so commit posts names. Adding
            // both in the same order keeps the indices aligned.
            for (InvoiceApplyDetailBean.ImgBean imgBean : bean.getImg()) {
                mSelectImages.add(new MediaFileImp(bean.getImg_path() + imgBean.getName()));
                UploadmageBean uploadmageBean = new UploadmageBean();
                uploadmageBean.setImg_path(imgBean.getName());
                uploadmageBean.setId(imgBean.getId());
                mUploadImages.add(uploadmageBean);
            }
            mAddpicAdapter.setData(mSelectImages);
        }
    }


    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        // On success the new records are appended in upload order. In edit mode they are also
        // added to mEditUploadImages, keeping it the tail of mUploadImages.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (uploadmageBeans.size() > 0) {
                    mUploadImages.addAll(uploadmageBeans);
                    if (mInvoiceRequestId != 0) {
                        mEditUploadImages.addAll(uploadmageBeans);
                    }
                }
            }
        } else {
            // On failure the images shown before their upload answered are dropped. With 2
            // uploaded and 3 just picked, mSelectImages goes from 5 back to 2.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Runs on any network error, so the commit button is re-enabled even when the failed call
        // was not a commit.
        hideProgressbar();
        //有效可点击
        mTvCommit.setBackgroundResource(R.drawable.add_friend_button_bg);
        mTvCommit.setEnabled(true);
        super.showNetErrorView(msg);
    }

    private void updateNamePhoneView(SearchAgent searchAgent) {
        // The id is what commitParams posts; the field shows the name and phone separated by a
        // space.
        mNamePhoneId = searchAgent.getId();
        mTvAnchang.setText(searchAgent.getName() + " " + searchAgent.getPhone());
    }

    private void showProgressbar() {
        // Shows the HUD only if it is not already showing, so back-to-back calls from commit and
        // an upload do not stack.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        // Dismisses only when the HUD is showing, so callbacks that arrive with no HUD shown do
        // nothing here.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
