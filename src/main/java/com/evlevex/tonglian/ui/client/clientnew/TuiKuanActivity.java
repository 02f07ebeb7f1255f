/*
 * Lets an agent file a new refund against a payment record, or edit an existing refund, and submit
 * it through the TuiKuanPresenter. Launch extras pick the mode. With the edit flag, the presenter
 * loads the saved refund and remaining amount, and the results fill the form in
 * showRefundEditResultView and showAdjustResultView. With pay info, initViewData fills the form
 * from the passed record. Images are shown from mSelectImages, whose positions line up with the
 * server-side lists mEditImages and mUploadImages. deletePic and showUploadImageView keep that
 * alignment. Submitting validates the form, builds a parameter map in commit and disables the
 * button until the presenter reports success or an error.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.TuiKuanContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.AdjustmentMoney;
import com.evlevex.tonglian.model.newentity.client.EditRefundBean;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.TuiKuanPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TuiKuanActivity extends BaseActivity implements View.OnClickListener, CustomPopWindow.ViewInterface, TuiKuanContract.View, AccountTypePopListAdapter.ItemClickListener ,AddPicListAdapter.OnItemClickListener{
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvTuikuanType)
    EditText mTvRefundType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.etAdjustMoney)
    EditText mEtAdjustMoney;
    @BindView(R.id.etEnterMoney)
    EditText mEtMoney;
    @BindView(R.id.etData)
    EditText mEtAccountData;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etRefundProofNumber)
    EditText mEtRefundProofNumber;
    @BindView(R.id.rlAdjustMoney)
    RelativeLayout mLayoutAdjustMoney;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.etReason)
    EditText mEtReason;
    @BindView(R.id.etRefundWay)
    EditText mEtRefundWay;
    @BindView(R.id.etAccount)
    EditText mEtAccount;
    @BindView(R.id.etBank)
    EditText mEtBank;
    @BindView(R.id.etName)
    EditText mEtUserName;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etNote)
    EditText mEtNote;

    /**
     * Grid adapter over mSelectImages; it is created in initView, so initData and the presenter
     * callbacks that call setData depend on initView having run first.
     */
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Every image shown in the grid, in display order. In edit mode, existing server images come
     * first and newly uploaded ones follow.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server-side image names sent as remark_img. In edit mode it holds only the newly uploaded
     * images, so its index equals a grid position minus mEditImages.size().
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Images picked in the album and waiting on the upload result; they move into mSelectImages
     * only once the upload succeeds.
     */
    private ArrayList<MediaFile> mPendingImages = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_ORDER_NO = "order_no";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_ORDER_ADDRESS = "shop_address";
    private static final String EXTRA_KEY_PAY_INFO = "pay_info";
    private static final String EXTRA_KEY_REFUND_ID = "refund_id";
    private static final String EXTRA_KEY_PAY_LOG_ID = "pay_log_id";
    private static final String EXTRA_KEY_EDIT = "is_edit";
    private int mRefundType = -1;//0退意向金,1意向金转定,2退保管金,3保管金转定,4退中介费,5退案场费
    /**
     * Labels offered in the refund type popup; filled by initViewData or showRefundEditResultView
     * according to the payment type.
     */
    private List<String> mRefundTypes = new ArrayList<>();
    /**
     * Sent as refund_way; it changes from 0 only when an edit record is loaded.
     */
    private int mRefundWay = 0;
    private String mReportId;
    private String mOrderId;
    private String mOrderNo;
    /**
     * Income time in seconds, derived from the record's millisecond value.
     */
    private long mAccountData;
    private String mShopAddress;
    private TuiKuanContract.Presenter mPrensenter;
    private KProgressHUD mProgressHud;
    private LookClientProgressBean mPayInfo;
    /**
     * Images already stored with the refund being edited, whose ids feed the del_img list when
     * removed.
     */
    private List<EditRefundBean.ImgBean> mEditImages = new ArrayList<>();
    private static final int REQUEST_CODE_SELECT = 0x12;
    private int mRefundId;
    private int mPayLogId;
    /**
     * Comma-separated ids of existing images removed during editing; mirrors the builder sb.
     */
    private String mDeleteImageIds;
    /**
     * Source tag handed to the presenter; it stays "store" unless the launch intent carries
     * tag_from.
     */
    private String mTagFrom = "store";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_tui_kuan;
    }

    @Override
    public void initView() {
        // Wire the back button, submit button, type selector and date field to onClick; the type
        // field opens a popup instead of taking typed text.
        mTitle.setText(getString(R.string.client_tuikuan));
        mBackLayout.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mTvRefundType.setOnClickListener(this);
        mEtAccountData.setOnClickListener(this);
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages,this);
        // Three-column image grid laid out vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Shared spinner used both for submitting and for image uploads; the user can cancel it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The edit flag is checked before pay info, so an intent carrying both is treated as an
        // edit.
        Intent intent = getIntent();
        mReportId = intent.getStringExtra(EXTRA_KEY_REPORT_ID);
        mOrderId = intent.getStringExtra(EXTRA_KEY_ORDER_ID);
        mOrderNo = intent.getStringExtra(EXTRA_KEY_ORDER_NO);
        mShopAddress = intent.getStringExtra(EXTRA_KEY_ORDER_ADDRESS);
        if (intent.hasExtra("tag_from"))
            mTagFrom = intent.getStringExtra("tag_from");
        // The presenter must exist before either branch below, since both start requests through
        // it.
        mPrensenter = new TuiKuanPresenter(this, this,mTagFrom);
        //代表编辑
        if (intent.getBooleanExtra(EXTRA_KEY_EDIT, false)) {
            // Editing hides the adjustable amount row and locks the amount field, and onClick
            // skips the amount ceiling check in this mode.
            mLayoutAdjustMoney.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mEtMoney.setFocusable(false);
            mRefundId = intent.getIntExtra(EXTRA_KEY_REFUND_ID, 0);
            // Two independent requests; their results arrive in showRefundEditResultView and
            // showAdjustResultView.
            mPrensenter.getRefundInfo(mRefundId, UserInfoUtils.getUserToken(this));
            mPayLogId = intent.getIntExtra(EXTRA_KEY_PAY_LOG_ID, 0);
            mPrensenter.getAfterAdjustment(mPayLogId);
        } else if (intent.hasExtra(EXTRA_KEY_PAY_INFO)) {
            // New refund from a payment record: the remaining amount is requested for the first
            // list entry's id, and the form is filled locally at the same time.
            mPayInfo = (LookClientProgressBean) intent.getSerializableExtra(EXTRA_KEY_PAY_INFO);
            mPrensenter.getAfterAdjustment(mPayInfo.getList().get(0).getId());
            initViewData();
        }
        // Prefixing with an empty string converts the extra to a String before it is shown.
        mEtAddress.setText("" + mShopAddress);
    }

    //初始化视图数据
    private void initViewData() {
        // Reads only the first entry of the pay info list; the values set here can later be
        // replaced by the server's remaining amount in showAdjustResultView.
        if (mPayInfo != null) {
            if (mPayInfo.getList().size() > 0) {
                mPayLogId = mPayInfo.getList().get(0).getId();
            }

            mEtAdjustMoney.setText(mPayInfo.getList().get(0).getMoney());

            //10意向金,30保管金,91中介费,92案场费
            switch (mPayInfo.getList().get(0).getType()) {
                case 10:
                    mRefundTypes.add("退意向金");
                    mRefundTypes.add("意向金转定");
                    break;
                case 30:
                    mRefundTypes.add("退保管金");
                    mRefundTypes.add("保管金转定");
                    break;
                case 91:
                    mRefundTypes.add("退中介费");
                    mTvRefundType.setText("退中介费");
                    mRefundType = 4;
                    break;
                case 92:
                    mRefundTypes.add("退案场费");
                    mTvRefundType.setText("退案场费");
                    mRefundType = 5;
                    break;
            }
            mEtAdjustMoney.setText(mPayInfo.getList().get(0).getMoney());
            mEtAccountData.setText(mPayInfo.getList().get(0).getIncome_time());
            // string2Millis yields milliseconds, and dividing by 1000 gives seconds; for example,
            // 1,700,000,000,000 ms becomes 1,700,000,000.
            mAccountData = TimeUtils.string2Millis(mPayInfo.getList().get(0).getIncome_time()) / 1000;
            if (mPayInfo.getImg() != null) {
                if (mPayInfo.getImg().size() > 0) {
                    // Each stored image is added twice: the full URL (base path plus name) for
                    // display, and the bare name for resubmission. This keeps the two lists
                    // index-aligned for deletePic.
                    for (LookClientProgressBean.ImgBean imagBean : mPayInfo.getImg()) {
                        mSelectImages.add(new MediaFileImp(mPayInfo.getImg_path() + imagBean.getImg_name()));
                        UploadmageBean uploadMageBean2 = new UploadmageBean();
                        uploadMageBean2.setImg_path(imagBean.getImg_name());
                        mUploadImages.add(uploadMageBean2);
                    }
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTuikuanType:
                showRefundTypePopView();
                break;
            case R.id.tvCommit:
                // Checks run in on-screen order and stop at the first failure with a toast, so the
                // user fixes one field at a time.
                if (mRefundType == -1) {
                    ToastUtils.showShort(this, getString(R.string.refund_type));
                    return;
                }
                if (StringUtils.isEmpty(mEtAdjustMoney.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_adjust_money));
                    return;
                }
                if (StringUtils.isEmpty(mEtMoney.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.tuikuan_money_not_null));
                    return;
                }
                // Both amounts are parsed as floats; a non-numeric entry such as "12a" throws here
                // and is reported instead of crashing.
                float originMoney;
                float inputMoney;
                try {
                    originMoney = Float.valueOf(mEtAdjustMoney.getText().toString()).floatValue();
                    inputMoney = Float.valueOf(mEtMoney.getText().toString()).floatValue();
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(this, "请输入正确的金额");
                    return;
                }
                if (inputMoney <= 0) {
                    ToastUtils.showShort(this, "退款金额不能小于等于0");
                    return;
                }
                // Only new refunds are capped at the adjustment amount; for example, 600 against
                // 500 is rejected, while 500 against 500 passes.
                if (!getIntent().getBooleanExtra(EXTRA_KEY_EDIT, false)) {
                    if (inputMoney > originMoney) {
                        ToastUtils.showShort(this, "退款金额不能大于调整金额");
                        return;
                    }
                }
                if (StringUtils.isEmpty(mEtRefundProofNumber.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_proof_number));
                    return;
                }
                if (StringUtils.isEmpty(mEtAccountData.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_account_data));
                    return;
                }
                if (StringUtils.isEmpty(mEtAddress.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_address));
                    return;
                }

                if (StringUtils.isEmpty(mEtReason.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_reason));
                    return;
                }
                if (StringUtils.isEmpty(mEtRefundWay.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_way));
                    return;
                }
                if (StringUtils.isEmpty(mEtAccount.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_account));
                    return;
                }
                if (StringUtils.isEmpty(mEtBank.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_bank));
                    return;
                }
                if (StringUtils.isEmpty(mEtUserName.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_name));
                    return;
                }
                if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(this, getString(R.string.refund_phone));
                    return;
                }

                // Only the length is checked, so exactly 11 characters passes whatever they are.
                if (mEtPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort(this, getString(R.string.refund_phone_error));
                    return;
                }

                // New refunds need at least one image; edits may submit none.
                if (!getIntent().getBooleanExtra(EXTRA_KEY_EDIT, false)) {
                    if (mSelectImages.size() <= 0) {
                        ToastUtils.showLong(this, "请上传退款相关图片");
                        return;
                    }
                }

                if (mProgressHud != null) {
                    mProgressHud.show();
                }
                // The button is grayed and disabled after the request starts, blocking repeat
                // submissions until showCommitError or showNetErrorView enables it again.
                commit();
                mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
                mTvCommit.setEnabled(false);
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    private void commit() {
        // Builds the request fields from the form and the state gathered during loading; the
        // presenter sends the map as given.
        Map<String, Object> maps = new HashMap<>();
        maps.put("agent_id", UserInfoUtils.getAgentId(this));
        maps.put("agent_name", UserInfoUtils.getUserName(this));
        maps.put("report_id", mReportId);
        maps.put("order_id", mOrderId);
        maps.put("order_no", mOrderNo);
        maps.put("refund_money", mEtMoney.getText().toString());
        maps.put("AuthToken", UserInfoUtils.getUserToken(this));
        if (!StringUtils.isEmpty(mEtUserName.getText().toString()))
            maps.put("name", mEtUserName.getText().toString());
        if (!StringUtils.isEmpty(mEtPhone.getText().toString()))
            maps.put("phone", mEtPhone.getText().toString());
        if (!StringUtils.isEmpty(mEtBank.getText().toString()))
            maps.put("bank", mEtBank.getText().toString());
        maps.put("card_no", mEtAccount.getText().toString());

        if (!StringUtils.isEmpty(mEtNote.getText().toString()))
            maps.put("remark", mEtNote.getText().toString());

        // Server image names are sent as the string form of a JSON array, for example
        // ["a.jpg","b.jpg"]; the key is left out when there are no images.
        if (mUploadImages.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean uploadMageBean : mUploadImages) {
                jsonArray.put(uploadMageBean.getImg_path());
            }
            maps.put("remark_img", jsonArray.toString());
        }
        maps.put("receipt_number", mEtRefundProofNumber.getText().toString());
        maps.put("type", mRefundType);
        maps.put("refund_cause", mEtReason.getText().toString());
        maps.put("pay_log_id", mPayLogId);
        maps.put("refund_way", mRefundWay);
        // Edits also carry the refund id, plus the removed image ids when any were deleted.
        if (getIntent().getBooleanExtra(EXTRA_KEY_EDIT, false)) {
            maps.put("refund_id", mRefundId);
            if (!StringUtils.isEmpty(mDeleteImageIds))
                maps.put("del_img", mDeleteImageIds);
        }

        mPrensenter.commit(maps);
        // The token is stripped from a copy so the logged map does not contain it, while the sent
        // map is left as it was.
        Map<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("AuthToken");
        LogUtils.e("request maps=" + logMaps.toString());
    }

    @Override
    public void onItemClick(int position, int type, String name, int agencyFeeType) {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        // Labels map to the codes listed at mRefundType; a label that matches none leaves the
        // previous code in place.
        mTvRefundType.setText(name);
        if (name.equals("退意向金")) {
            mRefundType = 0;
        } else if (name.equals("意向金转定")) {
            mRefundType = 1;
        } else if (name.equals("退保管金")) {
            mRefundType = 2;
        } else if (name.equals("保管金转定")) {
            mRefundType = 3;
        } else if (name.equals("退中介费")) {
            mRefundType = 4;
        } else if (name.equals("退案场费")) {
            mRefundType = 5;
        }
    }

    private void handlePopUpWindowList(View view) {
        // Fills the freshly inflated popup with the current mRefundTypes; the list is empty if
        // neither loading path has run.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        AccountTypePopListAdapter adapter = new AccountTypePopListAdapter();
        if (mRefundTypes != null)
            adapter.setData(mRefundTypes);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showRefundTypePopView() {
        // Returns early while the popup is already showing, so repeated taps do not stack popups.
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                return;
            }
        }
        // A separate copy of the layout is inflated and measured only to learn its height; the
        // popup then builds its own view from the resource id at full width.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(customView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        customView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the content root and shown at the bottom of the screen, with the background
        // dimmed by half.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void deletePic(int position) {
        // In edit mode, positions below mEditImages.size() are existing images and are recorded
        // for deletion on the server; later positions are new uploads, offset by that size. For
        // example, with 2 existing images, position 3 removes mUploadImages index 1.
        if (getIntent().getBooleanExtra(EXTRA_KEY_EDIT, false)) {
            if (position <= mEditImages.size() - 1) {
                // Adds a comma only after the first id, so deleting ids 7 then 9 gives "7,9".
                if (!StringUtils.isEmpty(sb.toString()))
                    sb.append(",").append(mEditImages.get(position).getId());
                else
                    sb.append(mEditImages.get(position).getId());
                mDeleteImageIds = sb.toString();
                mEditImages.remove(position);
            } else {
                mUploadImages.remove(position - mEditImages.size());
            }

        } else {
            // Outside edit mode the upload list and the grid share the same indices.
            mUploadImages.remove(position);
        }
        // Grid removal comes last, after the position has been used to index the other lists.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
    }

    @Override
    public void clickLayout(int position, String layoutType) {
        // layoutType comes from the adapter: "scan_pic" opens the viewer at the tapped image, and
        // "add_pic" opens the album.
        if (layoutType.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (layoutType.equals("add_pic")) {
            // 14 images at most; the album limit is the remaining room, for example 4 when 10 are
            // already chosen.
            if (mSelectImages.size() >= 14) {
                ToastUtils.showShort(this, "最多只能上传14张照片");
            } else {
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 14 - mSelectImages.size(), new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> selectResult) {
                        if (!selectResult.isEmpty()) {
                            showProgressbar();
                            // Picked images appear in the grid, and their server names reach
                            // mUploadImages, only when showUploadImageView receives a successful
                            // upload result.
                            mPendingImages = selectResult;
                            mPrensenter.uploadImage(selectResult);
                        } else {
                            Toast.makeText(TuiKuanActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showAdjustResultView(BaseResponse response) {
        // Data is untyped, so it is turned back into JSON and parsed as AdjustmentMoney; the
        // remaining amount then replaces the adjust field. Non-200 responses are ignored.
        if (response.getCode().equals("200")) {
            String json = GsonUtils.toJson(response.getData(), true);
            AdjustmentMoney adjustmentMoney = GsonUtils.fromJson(json, new TypeToken<AdjustmentMoney>() {
            });
            mEtAdjustMoney.setText("" + adjustmentMoney.getResidue_money());
        }
    }

    @Override
    public void showRefundEditResultView(BaseResponse response) {
        // A response whose data prints as "[]" has no saved refund, so the form is left as it is.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            String json = GsonUtils.toJson(response.getData(), true);
            EditRefundBean editBean = GsonUtils.fromJson(json, new TypeToken<EditRefundBean>() {
            });
            mEtMoney.setText("" + editBean.getRefund_money());
            mEtRefundProofNumber.setText("" + editBean.getReceipt_number());
            mEtReason.setText("" + editBean.getRefund_cause());
            mEtAccount.setText("" + editBean.getCard_no());
            mEtBank.setText("" + editBean.getBank());
            mEtUserName.setText("" + editBean.getName());
            mEtPhone.setText("" + editBean.getPhone());
            mEtNote.setText("" + editBean.getRemark());
            mEtAccountData.setText("" + editBean.getIncome_time());
            // These server values replace the ones from the intent, including pay_log_id, and are
            // what commit sends later.
            mRefundWay = editBean.getRefund_way();
            mPayLogId = editBean.getPay_log_id();
            mRefundType = editBean.getType();
            // Rebuilds the popup choices from the saved type's group, so an edit can only switch
            // within the same deposit or fee kind.
            switch (mRefundType) {
                case 0:
                    mTvRefundType.setText("退意向金");
                    mRefundTypes.add("退意向金");
                    mRefundTypes.add("意向金转定");
                    break;
                case 1:
                    mTvRefundType.setText("意向金转定");
                    mRefundTypes.add("退意向金");
                    mRefundTypes.add("意向金转定");
                    break;
                case 2:
                    mTvRefundType.setText("退保管金");
                    mRefundTypes.add("退保管金");
                    mRefundTypes.add("保管金转定");
                    break;
                case 3:
                    mTvRefundType.setText("保管金转定");
                    mRefundTypes.add("退保管金");
                    mRefundTypes.add("保管金转定");
                    break;
                case 4:
                    mTvRefundType.setText("退中介费");
                    mRefundTypes.add("退中介费");
                    break;
                case 5:
                    mTvRefundType.setText("退案场费");
                    mRefundTypes.add("退案场费");
                    break;
            }

            if (editBean.getImg_arr().size() > 0) {
                // Existing images are placed first in mSelectImages, matching mEditImages index
                // for index, which deletePic relies on.
                mEditImages = editBean.getImg_arr();
                for (EditRefundBean.ImgBean imgBean : editBean.getImg_arr()) {
                    mSelectImages.add(new MediaFileImp(editBean.getImg_path() + imgBean.getImg_name()));
                }
                mAddpicAdapter.setData(mSelectImages);
            }
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        // Hidden first, so the spinner started in clickLayout ends on both success and failure.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> imageUrl = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                // Names and picked files are appended together to keep mUploadImages and
                // mSelectImages aligned; if the upload fails, the picks are kept out of the grid.
                if (imageUrl.size() > 0) {
                    mUploadImages.addAll(imageUrl);
                    mSelectImages.addAll(mPendingImages);
                    mPendingImages = new ArrayList<>();
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showCommitSuccessView(String msg) {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
        ToastUtils.showShort(this, getString(R.string.account_submit_success));
        RxBus.getInstance().post(new RefreshReportEvent(true));
        finish();
        mTvCommit.setEnabled(true);
    }

    @Override
    public void showCommitError(String errMsg) {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
        ToastUtils.showShort(this, "" + errMsg);
        // Restores the button's normal look and re-enables it so the user can correct the form and
        // submit again.
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
    }

    @Override
    public void showNetErrorView(String errMsg) {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
        // Same restoring as showCommitError, then the base class handles the network error
        // message.
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
        super.showNetErrorView(errMsg);
    }

    private void showProgressbar() {
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    /**
     * Launches with a refund id; when isEdit is true, initData loads that refund for editing.
     */
    public static void start(Context context, String orderId, String order_no, String report_id, String shopAddress, int refundId, boolean isEdit, int payLogId,String tagFrom) {
        Intent intent = new Intent(context, TuiKuanActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, order_no);
        intent.putExtra(EXTRA_KEY_REPORT_ID, report_id);
        intent.putExtra(EXTRA_KEY_ORDER_ADDRESS, shopAddress);
        intent.putExtra(EXTRA_KEY_REFUND_ID, refundId);
        intent.putExtra(EXTRA_KEY_EDIT, isEdit);
        intent.putExtra(EXTRA_KEY_PAY_LOG_ID, payLogId);
        intent.putExtra("tag_from",tagFrom);
        context.startActivity(intent);
    }

    /**
     * Launches with a serializable payment record, which initData uses when isEdit is false.
     */
    public static void startFrom(Context context, String orderId, String order_no, String report_id, String shopAddress, LookClientProgressBean payInfo, boolean isEdit, int payLogId,String tagFrom) {
        Intent intent = new Intent(context, TuiKuanActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, order_no);
        intent.putExtra(EXTRA_KEY_REPORT_ID, report_id);
        intent.putExtra(EXTRA_KEY_ORDER_ADDRESS, shopAddress);
        intent.putExtra(EXTRA_KEY_PAY_INFO, payInfo);
        intent.putExtra(EXTRA_KEY_EDIT, isEdit);
        intent.putExtra(EXTRA_KEY_PAY_LOG_ID, payLogId);
        intent.putExtra("tag_from",tagFrom);
        context.startActivity(intent);
    }

    /**
     * Launches with neither a refund id nor pay info; the refund id then reads as 0 in edit mode.
     */
    public static void start(Context context, String orderId, String order_no, String report_id, String shopAddress, boolean isEdit, int payLogId,String tagFrom) {
        Intent intent = new Intent(context, TuiKuanActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, order_no);
        intent.putExtra(EXTRA_KEY_REPORT_ID, report_id);
        intent.putExtra(EXTRA_KEY_ORDER_ADDRESS, shopAddress);
        intent.putExtra(EXTRA_KEY_EDIT, isEdit);
        intent.putExtra(EXTRA_KEY_PAY_LOG_ID, payLogId);
        intent.putExtra("tag_from",tagFrom);
        context.startActivity(intent);
    }

    /**
     * Accumulates ids of removed existing images across deletePic calls; it is copied into
     * mDeleteImageIds after each append.
     */
    StringBuilder sb = new StringBuilder();


}
