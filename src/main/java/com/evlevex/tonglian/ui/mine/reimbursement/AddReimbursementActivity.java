/*
 * Runs the form for filing a new expense reimbursement, or refiling an existing one when a
 * ReimbursementBean arrives in the launching intent. Choosing a fee type in the bottom popup
 * decides which fee items can be picked, whether the office or store and remark rows show, and
 * whether the presenter looks up the paying office. Picked photos are shown at once and uploaded
 * through the presenter. The returned server paths are kept in a second list that is trimmed to
 * line up with the shown photos. On commit, the fields are checked in order, flattened into a map
 * and sent to the presenter; the result callbacks close the screen or show the server message.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.AddReimbursementContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentBankBean;
import com.evlevex.tonglian.model.newentity.mine.ReimStoreNameBean;
import com.evlevex.tonglian.model.newentity.mine.ReimbursementBean;
import com.evlevex.tonglian.presenter.mine.AddReimbursementPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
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
 * Serves as the view of the reimbursement contract and also takes callbacks from the photo grid
 * adapter, the popup window (when it inflates its content) and the fee-type list adapter, so every
 * user choice and every presenter result ends up in this one activity.
 */
public class AddReimbursementActivity extends BaseActivity implements AddPicListAdapter.OnItemClickListener, AddReimbursementContract.View, CustomPopWindow.ViewInterface, FeeTypePopListAdapter.ItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.etFeeType)
    EditText mEtFeeType;
    @BindView(R.id.etFeeProject)
    EditText mEtProjectType;
    @BindView(R.id.etFeeUsage)
    EditText mEtFeeUsage;
    @BindView(R.id.etFeeTotal)
    EditText mEtFeeTotal;
    @BindView(R.id.etCollectPeople)
    EditText mEtCollectPeople;
    @BindView(R.id.rlFeeOffice)
    RelativeLayout mLayoutFeeOffice;
    @BindView(R.id.etFeeOffice)
    EditText mEtFeeStore;
    @BindView(R.id.etFeeRemark)
    EditText mEtFeeRemark;
    @BindView(R.id.tvFeeOffice)
    TextView mTvFeeOffice;
    @BindView(R.id.rlFeeRemark)
    RelativeLayout mLayoutFeeRemark;
    @BindView(R.id.etBankUserName)
    EditText mEtBankUserName;
    @BindView(R.id.etBankNumber)
    EditText mEtBankNumber;
    @BindView(R.id.etBank)
    EditText mEtBank;
    @BindView(R.id.etBankTypeNumber)
    EditText mEtBankTypeNumber;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.rg_has_invoice)
    RadioGroup mRGHasInvoice;

    /**
     * Display list of pictures, holding local files or full remote URLs. deletePic removes the
     * same position from this list and, when it holds that position, from mUploadImages, so it
     * relies on their entries lining up by index.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server paths of uploaded photos, in the order the server returned them; commitParams sends
     * these, not the shown files.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private AddPicListAdapter mAddpicAdapter;
    private List<String> mFeeTypes = new ArrayList<>();
    private List<String> mProjects = new ArrayList<>();
    private KProgressHUD mProgressHud;
    /**
     * Which list the shared popup is showing: SELECTY_FEE_TYPE or SELECT_FEE_PROJECT; set just
     * before showTypePopView and read again when an item is clicked.
     */
    private String mType;
    public static final String EXTRA_KEY_CHECKBEAN = "check_bean";
    public static final String SELECTY_FEE_TYPE = "fee_type";
    public static final String SELECT_FEE_PROJECT = "fee_project";
    /**
     * Codes sent as "type" and "fee_item"; they come from the clicked popup item, the bean being
     * refiled, or the fixed 302/202 values for the branch and head-office types.
     */
    private int mSelectFeeType;
    private int mSelectProjectType;
    private CustomPopWindow mPopWindow;
    private String mAgentId;
    private ReimbursementBean mCheckListBean;
    private AddReimbursementContract.Presenter mPresenter;
    private int mStoreId;
    /**
     * Cleared only when the store lookup fails with the store-missing message, and set back to
     * true when a later lookup returns data; commit refuses to go on while it is false.
     */
    private boolean mIsCanAdd = true;
    /**
     * -1 until a radio button is picked, then 1 for has-invoice or 0 for none; commit blocks on
     * -1.
     */
    private int mHasInvoice = -1;
    /**
     * Stays 0 unless the store lookup returned an office, and 0 keeps "office_id" out of the
     * request.
     */
    private int mOfficeId;
    /**
     * Agent whose bank card gets paid; null until initData or the agent search sets it.
     */
    private String mPayeeId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The adapter gets the same mSelectImages list object, and later setData calls pass that
        // list again after it has been changed in place.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three photo thumbnails per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        // One HUD is reused for both uploads and commit; the show and hide helpers guard against
        // showing it twice or dismissing it when it is hidden.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // Any other checked id leaves mHasInvoice unchanged, so an invoice choice only moves
        // between 1 and 0 once it has been made.
        mRGHasInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_has) {
                    mHasInvoice = 1;
                } else if (checkedId == R.id.rb_no) {
                    mHasInvoice = 0;
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_reimbursement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before setViewData, because refiling an office or store expense
        // calls getFeeOffice on it.
        mPresenter = new AddReimbursementPresenter(this, this);
        // The presence of the extra alone picks refile mode; if the bean inside is null, the form
        // stays blank and mPayeeId stays null for the bank lookup below.
        if (getIntent().hasExtra(EXTRA_KEY_CHECKBEAN)) {
            mTitle.setText(getString(R.string.reimbursement_commit_again));
            mCheckListBean = (ReimbursementBean) getIntent().getSerializableExtra(EXTRA_KEY_CHECKBEAN);
            if (mCheckListBean != null) {
                setViewData(mCheckListBean);
            }
        } else {
            mTitle.setText(getString(R.string.add_reimbursement));
            // New filing: the logged-in user is both filer and payee by default, so their own card
            // details get prefilled.
            mEtCollectPeople.setText(UserInfoUtils.getUserName(this));
            mAgentId = UserInfoUtils.getAgentId(this);
            mStoreId = UserInfoUtils.getStoreId(this);
            mPayeeId = UserInfoUtils.getAgentId(this);
        }
        // Runs in both modes, so the bank card fields are filled for whichever payee was decided
        // above.
        mPresenter.getAgentBankInfo(mPayeeId);
    }

    /**
     * Rebuilds the form from a reimbursement being refiled, using the same fee-type branches as
     * onItemClick so the project list, visible rows and office lookup match what a fresh choice of
     * that type would give.
     */
    private void setViewData(ReimbursementBean checkListBean) {
        mSelectFeeType = checkListBean.getType();
        mSelectProjectType = checkListBean.getFee_item();
        mEtFeeType.setText(checkListBean.getType_name() + "");
        mEtProjectType.setText(checkListBean.getFee_item_name() + "");
        if (!StringUtils.isEmpty(checkListBean.getType_name())) {
            switch (checkListBean.getType_name()) {
                case "办公室成本":
                    //办公费用
                    mLayoutFeeOffice.setVisibility(View.VISIBLE);
                    mLayoutFeeRemark.setVisibility(View.VISIBLE);
                    mTvFeeOffice.setText("费用承担办公室");
                    mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types1));
                    mPresenter.getFeeOffice(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
                    break;
                case "门店独有成本":
                    //门店独有费用
                    mLayoutFeeOffice.setVisibility(View.VISIBLE);
                    mLayoutFeeRemark.setVisibility(View.VISIBLE);
                    mTvFeeOffice.setText("费用承担门店");
                    mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types2));
                    mPresenter.getFeeOffice(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
                    break;
                case "不计入成本":
                    //不计入费用
                    mLayoutFeeOffice.setVisibility(View.GONE);
                    mLayoutFeeRemark.setVisibility(View.GONE);
                    mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_no_cost_types3));
                    break;
                // Any other type name is treated as a branch or head-office cost: the item is
                // forced to the fixed "other" entry, and the stored fee_item is replaced by 302 or
                // 202 when the name contains the matching text.
                default:
                    mLayoutFeeOffice.setVisibility(View.GONE);
                    mLayoutFeeRemark.setVisibility(View.GONE);
                    mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types3));
                    mEtProjectType.setText("其它费用");
                    if (mEtFeeType.getText().toString().contains("分公司成本")) {
                        mSelectProjectType = 302;
                    }
                    if (mEtFeeType.getText().toString().contains("总部成本")) {
                        mSelectProjectType = 202;
                    }
                    break;
            }
        }
        mEtFeeUsage.setText("" + checkListBean.getPurpose());
        mEtFeeTotal.setText("" + checkListBean.getTotal_fee());
        mEtCollectPeople.setText(checkListBean.getPayee_agent_name() + "");
        // Keeps the original filer, store and payee rather than the logged-in user's, so the
        // resubmitted request carries the same owners.
        mAgentId = checkListBean.getAgent_id() + "";
        mStoreId = checkListBean.getStore_id();
        mPayeeId = checkListBean.getPayee_agent_id() + "";
        // Each stored image goes into both lists in step, the upload list with its bare file name
        // and the display list with a full URL (image host base + record base path + name), so
        // deletePic's size check holds and an unchanged refile resends the same names.
        if (checkListBean.getImage_array() != null && checkListBean.getImage_array().size() > 0) {
            for (ReimbursementBean.ImageArrayBean imageArrayBean : checkListBean.getImage_array()) {
                UploadmageBean uploadmageBean = new UploadmageBean();
                uploadmageBean.setImg_path(imageArrayBean.getImg_name());
                mUploadImages.add(uploadmageBean);
                MediaFile mediaFile = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + checkListBean.getImage_base_url() + imageArrayBean.getImg_name());
                mSelectImages.add(mediaFile);
            }
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    @OnClick({R.id.rly_back, R.id.tvCommit, R.id.etFeeType, R.id.ivFeeType, R.id.etFeeProject, R.id.etCollectPeople, R.id.ivFeeProject})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                this.finish();
                break;
            case R.id.tvCommit:
                commit();
                break;
            case R.id.etFeeType:
            case R.id.ivFeeType:
                mType = SELECTY_FEE_TYPE;
                showTypePopView();
                break;
            case R.id.ivFeeProject:
            case R.id.etFeeProject:
                // The project list is only chosen when a fee type is picked, so asking for
                // projects first would show a stale or empty list.
                if (StringUtils.isEmpty(mEtFeeType.getText().toString())) {
                    ToastUtils.showShort(AddReimbursementActivity.this, "请先选择费用总类型！");
                    return;
                }
                mType = SELECT_FEE_PROJECT;
                showTypePopView();
                break;
            case R.id.etCollectPeople:
                // The picked agent comes back through onActivityResult.
                AgentSearchActivity.start(this, 0);
                break;
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first problem with a toast. The
     * store-missing flag is checked only after the office/store fields, so an empty store field
     * gets the more specific message first.
     */
    private void commit() {
        if (StringUtils.isEmpty(mEtFeeType.getText().toString())) {
            ToastUtils.showShort(this, "请选择费用总类型");
            return;
        }
        if (mEtFeeType.getText().toString().equals("办公室成本")) {
            if (StringUtils.isEmpty(mEtFeeStore.getText().toString())) {
                ToastUtils.showShort(AddReimbursementActivity.this, "请填写费用承担办公室");
                return;
            }
            if (StringUtils.isEmpty(mEtFeeRemark.getText().toString())) {
                ToastUtils.showShort(AddReimbursementActivity.this, "请填写费用承担备注");
                return;
            }
        }
        // Unlike the office case above, this uses contains, so any type name holding the
        // store-cost text needs a store and a remark.
        if (mEtFeeType.getText().toString().contains("门店独有成本")) {
            if (StringUtils.isEmpty(mEtFeeStore.getText().toString())) {
                ToastUtils.showShort(AddReimbursementActivity.this, "请填写费用承担门店");
                return;
            }
            if (StringUtils.isEmpty(mEtFeeRemark.getText().toString())) {
                ToastUtils.showShort(AddReimbursementActivity.this, "请填写费用承担备注");
                return;
            }
        }
        if (!mIsCanAdd) {
            ToastUtils.showShort(this, "无费用承担门店或办公室，不可新增费用报销");
            return;
        }
        if (StringUtils.isEmpty(mEtProjectType.getText().toString())) {
            ToastUtils.showShort(this, "请选择费用项目");
            return;
        }
        if (StringUtils.isEmpty(mEtFeeUsage.getText().toString())) {
            ToastUtils.showShort(this, "请填写详细用途");
            return;
        }
        if (StringUtils.isEmpty(mEtFeeTotal.getText().toString())) {
            ToastUtils.showShort(this, "请填写费用总金额");
            return;
        }
        if (mHasInvoice == -1) {
            ToastUtils.showShort(this, "请选择有无发票");
            return;
        }
        if (StringUtils.isEmpty(mEtBankUserName.getText().toString())) {
            ToastUtils.showShort(this, "请填写收款卡户名");
            return;
        }
        if (StringUtils.isEmpty(mEtBank.getText().toString())) {
            ToastUtils.showShort(this, "请填写收款卡开户行");
            return;
        }
        if (StringUtils.isEmpty(mEtBankTypeNumber.getText().toString())) {
            ToastUtils.showShort(this, "请填写支行行号");
            return;
        }
        if (StringUtils.isEmpty(mEtBankNumber.getText().toString())) {
            ToastUtils.showShort(this, "请填写收款卡卡号");
            return;
        }
        // Counts shown photos; a pending upload still counts until its result trims the list.
        if (mSelectImages.size() <= 0) {
            ToastUtils.showLong(this, "请上传相关图片");
            return;
        }
        // The HUD goes up now and the request is built after a 500 ms delay; the HUD is dismissed
        // by the commit result or by the network error callback.
        showProgressbar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commitParams();
            }
        }, 500);
    }

    /**
     * Flattens the form into the request map for the presenter. Optional text fields are left out
     * when empty, but remark and is_invoice are always put in, so a hidden remark row still sends
     * its (usually empty) text.
     */
    private void commitParams() {
        Map<String, Object> map = new HashMap<>();
        // Only a refile carries "id".
        if (mCheckListBean != null) {
            map.put("id", mCheckListBean.getId());
        }
        map.put("type", mSelectFeeType);
        map.put("fee_item", mSelectProjectType);
        // Sent as the raw typed text, with no parsing into a number.
        map.put("total_fee", mEtFeeTotal.getText().toString());
        if (!StringUtils.isEmpty(mEtFeeUsage.getText().toString())) {
            map.put("purpose", mEtFeeUsage.getText().toString());
        }
        map.put("agent_id", mAgentId);
        map.put("store_id", mStoreId);
        map.put("site_id", UserInfoUtils.getSiteId(AddReimbursementActivity.this));

        if (!StringUtils.isEmpty(mEtBankUserName.getText().toString())) {
            map.put("card_name", mEtBankUserName.getText().toString());
        }
        if (!StringUtils.isEmpty(mEtBank.getText().toString())) {
            map.put("bank", mEtBank.getText().toString());
        }
        if (!StringUtils.isEmpty(mEtBankNumber.getText().toString())) {
            map.put("card_no", mEtBankNumber.getText().toString());
        }
        if (!StringUtils.isEmpty(mEtBankTypeNumber.getText().toString())) {
            map.put("bank_code", mEtBankTypeNumber.getText().toString());
        }
        if (!StringUtils.isEmpty(mPayeeId)) {
            map.put("payee_agent_id", mPayeeId);
        }

        // Paths go as one JSON array string, e.g. two uploads "a.jpg" and "b.jpg" become
        // ["a.jpg","b.jpg"].
        if (mUploadImages.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean uploadmageBean : mUploadImages) {
                jsonArray.put(uploadmageBean.getImg_path());
            }
            map.put("img_arr", jsonArray.toString());
        }
        if (mOfficeId != 0) {
            map.put("office_id",mOfficeId);
        }

        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("remark", mEtFeeRemark.getText().toString());
        map.put("is_invoice", mHasInvoice);
        mPresenter.commit(map);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by CustomPopWindow once it has inflated its layout, which is when the list inside
        // can be wired.
        handlePopUpWindowList(view);
    }


    /**
     * Fills the popup list with fee types or fee items depending on mType, and makes this activity
     * receive the click.
     */
    private void handlePopUpWindowList(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        FeeTypePopListAdapter popListAdapter = new FeeTypePopListAdapter();
        if (mType.equals(SELECTY_FEE_TYPE)) {
            // The list is rebuilt from resources on each opening, so the city entry added below is
            // never added twice.
            mFeeTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.fee_types)));
            // Outside Shanghai a city branch type is added, e.g. city "杭州" adds "杭州分公司成本"; an
            // empty city adds nothing.
            if (!UserInfoUtils.getLocationCity(this).contains("上海") && !StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
                mFeeTypes.add(UserInfoUtils.getLocationCity(this) + "分公司成本");
            }
            //等级为20的用户只能选门店独有成本
            if (UserInfoUtils.getUserLevel(this) == 20) {
                mFeeTypes.clear();
                mFeeTypes.add("门店独有成本");
            }
            if (mFeeTypes != null) {
                popListAdapter.setData(mFeeTypes, mType);
            }

        } else {
            if (mProjects != null) {
                // The item adapter also gets the chosen fee type code.
                popListAdapter.setData(mProjects, mType, mSelectFeeType);
            }
        }
        popListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(popListAdapter);
        popListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the shared bottom popup; a second tap while it is open does nothing, so two windows
     * never stack.
     */
    public void showTypePopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // The popup needs a fixed height, so the layout is inflated once off-screen and measured
        // to get it.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null, false);//用于测量弹窗高度
        DisplayUtil.measureWidthAndHeight(bottomView);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(width, bottomView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)//背景变暗
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root at the bottom with zero offsets.
        mPopWindow.showAtLocation(this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Applies a popup choice. A new fee type clears the item text, because the old item may not
     * exist in the new type's list; commit then requires a new pick. The stored item code is not
     * reset here, except in the branch/head-office case.
     */
    @Override
    public void onItemClick(String str, int fee_type) {
        mPopWindow.dismiss();
        if (mType.equals(SELECTY_FEE_TYPE)) {
            mSelectFeeType = fee_type;
            mEtFeeType.setText(str);
            mEtProjectType.setText("");
            // Office and store costs show the bearer and remark rows and ask the presenter for the
            // bearing office; its answer lands in showGetStoreNameView.
            if (str.equals("办公室成本")) {
                //办公室成本
                mLayoutFeeOffice.setVisibility(View.VISIBLE);
                mLayoutFeeRemark.setVisibility(View.VISIBLE);
                mTvFeeOffice.setText("费用承担办公室");
                mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types1));
                mPresenter.getFeeOffice(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
            } else if (str.equals("门店独有成本")) {
                //门店独有成本
                mLayoutFeeOffice.setVisibility(View.VISIBLE);
                mLayoutFeeRemark.setVisibility(View.VISIBLE);
                mTvFeeOffice.setText("费用承担门店");
                mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types2));
                mPresenter.getFeeOffice(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
            } else if (str.equals("不计入成本")) {
                //不计入费用
                mLayoutFeeOffice.setVisibility(View.GONE);
                mLayoutFeeRemark.setVisibility(View.GONE);
                mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_no_cost_types3));
            } else {
                //分公司，总部 成本
                mLayoutFeeOffice.setVisibility(View.GONE);
                mLayoutFeeRemark.setVisibility(View.GONE);
                mProjects = Arrays.asList(getResources().getStringArray(R.array.fee_poject_types3));
                // The item is filled in automatically. For example "杭州分公司成本" contains the branch
                // text and gets 302, and only the exact text "上海总部成本" gets 202; any other name
                // keeps the previous item code.
                mEtProjectType.setText("其它费用");
                if (mEtFeeType.getText().toString().contains("分公司成本")) {
                    mSelectProjectType = 302;
                }
                if (mEtFeeType.getText().toString().equals("上海总部成本")) {
                    mSelectProjectType = 202;
                }
            }
        } else {
            if (mType.equals(SELECT_FEE_PROJECT)) {
                mEtProjectType.setText(str);
                mSelectProjectType = fee_type;
            }
        }
    }

    /**
     * Deleting is ignored while an upload is pending, because the lists differ in size then. For
     * example, 3 shown and 2 uploaded means nothing is removed until the upload result trims or
     * fills the lists.
     */
    @Override
    public void deletePic(int position) {
        if (mUploadImages.size() != mSelectImages.size()) {
            return;
        }
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // With equal sizes this always holds for a valid position; it keeps the remove from going
        // out of range.
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String str) {
        // The tag comes from the grid adapter: "scan_pic" opens a full-screen viewer at the tapped
        // photo, and "add_pic" opens the album.
        if (str.equals("scan_pic")) {
            Intent mintent = new Intent(this, ImageScanActivity.class);
            mintent.putExtra("images", mSelectImages);
            mintent.putExtra("current_position", position);
            startActivity(mintent);
        } else if (str.equals("add_pic")) {
            if (mSelectImages.size() >= 9) {
                ToastUtils.showShort(this, "最多只能上传9张照片");
            } else {
                // The album is limited to the free slots, e.g. 7 already shown allows 2 more, so
                // the total never goes above 9.
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 9 - mSelectImages.size(), new MediaUtils.OpenMediaListener() {
                    @Override
                    public void mediaResult(List<MediaFile> list) {
                        if (!list.isEmpty()) {
                            // Photos are shown before their upload finishes; showUploadImageView
                            // or showNetErrorView later drops the ones that got no server path.
                            showProgressbar();
                            mPresenter.uploadImage(list);
                            mSelectImages.addAll(list);
                            mAddpicAdapter.setData(mSelectImages);
                        } else {
                            ToastUtils.showShort(AddReimbursementActivity.this, "没有数据");
                        }
                    }
                });
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddReimbursementActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, ReimbursementBean reimbursementBean) {
        Intent intent = new Intent(context, AddReimbursementActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKBEAN, reimbursementBean);
        context.startActivity(intent);
    }

    /**
     * The request and result codes are not checked: any returned intent is read as an agent search
     * result and must carry "agent_key".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            SearchAgent searchAgent = (SearchAgent) data.getSerializableExtra("agent_key");
            mPayeeId = String.valueOf(searchAgent.getId());
            mEtCollectPeople.setText("" + searchAgent.getName());
            // Changing the payee reloads the card fields for that agent.
            mPresenter.getAgentBankInfo(mPayeeId);
        }
    }

    @Override
    public void showCommitResultView(BaseResponse baseResponse) {
        hideProgressbar();
        // Success is the code string "200"; other codes leave the form open and show the server
        // message.
        if (baseResponse.getCode().equals("200")) {
            // Tells listeners to refresh the list for the site that ResimbursementActivity holds,
            // tagged "reim_check_city", before this screen closes.
            RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, ResimbursementActivity.getSiteId(), "reim_check_city"));
            finish();
        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The untyped data is turned back into JSON and read as a list, and the new paths
                // are appended after the ones already there.
                List<UploadmageBean> mUploadmageBeans = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (mUploadmageBeans.size() > 0) {
                    mUploadImages.addAll(mUploadmageBeans);
                }
            }
        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
        // Display entries with no returned server path are dropped so both lists line up.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
        mAddpicAdapter.setData(mSelectImages);
    }

    /**
     * Any failed request ends here, including a commit; besides the base handling it hides the HUD
     * and trims the photos.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hideProgressbar();
        // An upload that fails to reach the server leaves display entries with no server path;
        // they are dropped as well.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
        mAddpicAdapter.setData(mSelectImages);
    }

    /**
     * Handles the bearing-office lookup: data that is not an empty array fills the bearer field
     * and office id. An error whose message contains the store-missing text blocks commit, while
     * other errors only show a toast.
     */
    @Override
    public void showGetStoreNameView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // An empty result prints as "[]" and is treated as no office: the field and id keep
            // their earlier values.
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                mIsCanAdd = true;
                ReimStoreNameBean reimStoreNameBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<ReimStoreNameBean>() {
                });
                mEtFeeStore.setText(reimStoreNameBean.getOffice_address());
                mOfficeId = reimStoreNameBean.getOffice_id();
            }
        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
            if (baseResponse.getMsg().contains("此门店不存在")) {
                mIsCanAdd = false;
            }
        }
    }

    /**
     * Fills the four card fields for the current payee and blanks any the server leaves empty, so
     * one agent's card never carries over to the next. A non-200 code leaves the fields as they
     * were.
     */
    @Override
    public void showGetAgentBankInfoView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                AgentBankBean agentBankBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<AgentBankBean>() {
                });
                if (!StringUtils.isEmpty(agentBankBean.getId_card_name())) {
                    mEtBankUserName.setText(agentBankBean.getId_card_name());
                } else {
                    mEtBankUserName.setText("");
                }
                if (!StringUtils.isEmpty(agentBankBean.getCard_no())) {
                    mEtBankNumber.setText(agentBankBean.getCard_no());
                } else {
                    mEtBankNumber.setText("");
                }
                if (!StringUtils.isEmpty(agentBankBean.getBank())) {
                    mEtBank.setText(agentBankBean.getBank());
                } else {
                    mEtBank.setText("");
                }
                if (!StringUtils.isEmpty(agentBankBean.getBank_code())) {
                    mEtBankTypeNumber.setText(agentBankBean.getBank_code());
                } else {
                    mEtBankTypeNumber.setText("");
                }
            }else {
                mEtBankUserName.setText("");
                mEtBankNumber.setText("");
                mEtBank.setText("");
                mEtBankTypeNumber.setText("");
            }
        }
    }

    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
