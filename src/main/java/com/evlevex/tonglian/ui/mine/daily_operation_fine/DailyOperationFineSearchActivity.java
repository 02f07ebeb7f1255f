/*
 * Runs a search screen over fine records for one site agent, parent state and state, all three
 * read from the launching intent. Typing a non-empty keyword, or pulling to refresh, sends the
 * keyword and the selected condition to the presenter, and the list comes back through
 * showListResultView. That callback replaces mDatas after a refresh or appends to it after a
 * scroll-triggered loadMore, and mIsRefresh, mIsLoading and mHasMore coordinate the two paths. Row
 * actions open the shared price and cancel dialogs, or start an online payment chain: getMeridMsg,
 * payCommit, saveFinePayOrder, then a PaySelectDialog. The steps of that chain all read the row
 * kept in mFineListBean.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DailtOperationFineContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.DailyManageFine;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMetaBean;
import com.evlevex.tonglian.model.newentity.mine.MeridBean;
import com.evlevex.tonglian.presenter.mine.DailyOperationFinePresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.fine.PaySelectDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the adapter's row-click listener and the commit callback of both
 * dialogs, so every user action and server reply funnels through this one instance and mPresenter.
 */
public class DailyOperationFineSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DailtOperationFineContract.View, DailyOperationFineAdapter.ItemClickListener, GaijiaDialog.OnDialogCallback, CancleDialog.OnDialogCallback {

    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_record_list)
    RecyclerView mRecyclerView;

    //分页footerview
    private View mFooterView;
    /**
     * Two halves of the list footer: a loading spinner shown while more pages may exist, and an
     * end-of-list tip shown once they are exhausted; at most one is visible at a time.
     */
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private List<String> mConditionList;
    private String mSelectCondition;
    private PopupWindow mPopupWindow;

    /**
     * Blocks a second loadMore while one is pending; set by the scroll listener, cleared by
     * showListResultView and showNetErrorView.
     */
    private boolean mIsLoading = false;
    /**
     * When true, the next list result replaces mDatas instead of appending; showListResultView
     * resets it after using it.
     */
    private boolean mIsRefresh;
    /**
     * True when the last page held 10 or more rows, which enables paging on scroll.
     */
    private boolean mHasMore;
    private DailtOperationFineContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private GaijiaDialog mGaijiaDialog;
    private CancleDialog mCancleDialog;
    private FinePayMetaBean mPayMetaBean;

    private DailyOperationFineAdapter mAdapter;
    /**
     * Passed unchanged with every search request and to the adapter.
     */
    private String mSiteAgnetId;
    private String mParentState;
    private String mState;

    public static final String SITE_AGENT_ID = "site_agent_id";
    public static final String PARENT_TYPE = "parent_type";
    public static final String STATE = "state";
    private List<DailyManageFine> mDatas = new ArrayList<>();
    /**
     * Row chosen by payOnLine; the later pay callbacks read its id, amount and type name, and it
     * is only assigned there.
     */
    private DailyManageFine mFineListBean;
    private String mSearchKey;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_reimbursement_search;
    }

    @Override
    public void initView() {


        // Extras are read before the adapter is built because the adapter takes mParentState and
        // mSiteAgnetId.
        if (getIntent().hasExtra(SITE_AGENT_ID)) {
            mSiteAgnetId = getIntent().getStringExtra(SITE_AGENT_ID);
        }
        if (getIntent().hasExtra(PARENT_TYPE)) {
            mParentState = getIntent().getStringExtra(PARENT_TYPE);
        }
        if (getIntent().hasExtra(STATE)) {
            mState = getIntent().getStringExtra(STATE);
        }

        mAdapter = new DailyOperationFineAdapter(this, mDatas, mParentState, mSiteAgnetId, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        //设置分页footerview
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
        setListener();
        // Both dialogs are created once here and reused for every row; the row is supplied later
        // through their set...Position methods.
        mGaijiaDialog = GaijiaDialog.newInstance();
        mGaijiaDialog.setDialogCallback(this);
        mCancleDialog = CancleDialog.newInstance();
        mCancleDialog.setDialogCallback(this);
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new DailyOperationFinePresenter(this);
        // A parent state of "0" switches to the shorter condition array and disables the condition
        // selector; any other value offers the full array.
        if (mParentState.equals("0")) {
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition_mine));
            mTvSearchCondition.setEnabled(false);
        } else {
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition));
        }
        // The first entry is the default condition, and the hint is the keyword hint followed by
        // that condition's text.
        mSelectCondition = mConditionList.get(0);
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
        // Input starts numeric; handleSelectPopItem changes it once another condition is picked.
        mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The list is rebuilt and the current condition is located so the popup offers only
            // the other choices; for example, with conditions [A, B, C] and B selected, the popup
            // shows [A, C]. If nothing matches, position stays 0 and the first entry is dropped.
            case R.id.tv_search_condition:
                int position = 0;
                if (mParentState.equals("0")) {
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition_mine));
                    mTvSearchCondition.setEnabled(false);
                } else {
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition));
                }
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", "" + i);
                        position = i;
                    }
                }

                List<String> mList = new ArrayList<>();
                mList.addAll(mConditionList);
                mList.remove(position);

                showPopDialog(mList);
                break;
            // The search button only closes the screen, because searching already happens as the
            // user types.
            case R.id.tv_search_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void handleSelectPopItem(String selectCondition) {
        mTvSearchCondition.setText(selectCondition);
        // Only the literal condition 罚款ID keeps numeric input; every other condition allows free
        // text.
        if (selectCondition.equals("罚款ID")) {
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Clearing the box fires afterTextChanged with empty text, which the watcher ignores, so
        // changing condition does not start a search by itself.
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + selectCondition);
        mSelectCondition = selectCondition;
    }

    /**
     * A new PopupWindow is built on each open; mPopupWindow keeps the latest one so that an item
     * click can dismiss it.
     */
    private void showPopDialog(List<String> conditionList) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rcyPop = (RecyclerView) popView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpConditionAdapter(conditionList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int position) {
                handleSelectPopItem(condition);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);

        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 120), WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // close it; the popup is 120dp wide and shifted 20dp left of the condition text.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    /*******************************
     * 监听
     *******************************/
    @Override
    public void onRefresh() {
        // Used both for pull-to-refresh and after a successful check, price change or cancel; the
        // current box text is sent as is, even when empty.
        mIsRefresh = true;
        mSearchKey = mEtSearch.getText().toString();
        mPresenter.getDailyManageFineListSearch(mSiteAgnetId, mParentState, mState, UserInfoUtils.getUserToken(this), mSearchKey, mSelectCondition);
    }

    private void setListener() {

        //输入内容变化时搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sends no request, so clearing the box leaves the previous results on
                // screen.
                if (StringUtils.isEmpty(editable + "")) {

                } else {
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.getDailyManageFineListSearch(mSiteAgnetId, mParentState, mState, UserInfoUtils.getUserToken(DailyOperationFineSearchActivity.this), mSearchKey, mSelectCondition);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滑动事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls are checked; paging triggers once the last visible
                // position reaches the item count, for example 5 visible items starting at
                // position 8 with 13 items in total.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    if (mHasMore && !mIsLoading) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The flag is set before posting, so further scroll events cannot
                            // queue a second loadMore. It is cleared when showListResultView or
                            // showNetErrorView reports the result.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // loadMore runs 300 ms later with no arguments, and the footer spinner
                            // is shown right away.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }

            }
        });

    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse entity, String dataType) {
        hideRefreshLoading();
        // Only the code "200" counts as success; other codes show the server message and leave the
        // list unchanged.
        if (entity.getCode().equals("200")) {
            List<DailyManageFine> mList = new ArrayList<>();
            // A payload whose text is "[]" is treated as an empty page, so mList stays empty and
            // paging stops.
            if (!entity.getData().toString().equals("[]")) {
                mList = GsonUtils.fromJson(GsonUtils.toJson(entity.getData(), true), new TypeToken<List<DailyManageFine>>() {
                });
                // A full page of 10 or more rows means another page may follow; 7 rows, for
                // example, ends paging.
                if (mList.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            // After a refresh the old rows are dropped before the new ones are added; a loadMore
            // result is appended to what is already shown.
            if (mIsRefresh) {
                mDatas.clear();
                mIsRefresh = false;
            }
            // Guards against a null result from the JSON parse before appending.
            if (mList != null) {
                mDatas.addAll(mList);
            }
            mAdapter.setData(mDatas);
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;

        } else {
            // Clearing the flag lets a later scroll retry loading more.
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, entity.getMsg());
        }
    }

    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse entity, int payeeId) {

    }

    @Override
    public void showCityResultView(BaseResponse entity) {

    }

    /**
     * On success the list reloads here, and a CheckRefreshListEvent is posted so that other RxBus
     * subscribers can refresh too.
     */
    @Override
    public void showCheckResult(BaseResponse entity) {
        if (entity.getCode().equals("200")) {
            ToastUtils.showShort(this, "审核成功");
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_open"));
        } else {
            ToastUtils.showShort(this, entity.getMsg());
        }
    }

    @Override
    public void showPayCommitResultView(BaseResponsePay entity) {
        // The meta is parsed first because the order save needs its tran flow and timestamp.
        mPayMetaBean = GsonUtils.fromJson(GsonUtils.toJson(entity.getMeta(), true), new TypeToken<FinePayMetaBean>() {
        });
        // A non-empty payload leads to saving the order for the row in mFineListBean, with the
        // progress HUD still showing; an empty payload ends the chain with the HUD hidden and no
        // message.
        if (!entity.getData().toString().equals("[]")) {
            FinePayMessageBean mBean = GsonUtils.fromJson(GsonUtils.toJson(entity.getData(), true), new TypeToken<FinePayMessageBean>() {
            });
            mPresenter.saveFinePayOrder(mBean, mFineListBean.getId(), mPayMetaBean.getTran_flow(), 1, mFineListBean.getMoney_sum(), String.valueOf(mPayMetaBean.getTran_timestamp()), UserInfoUtils.getUserToken(this), 1);
        } else {
            hideProgressbar();
        }
    }

    @Override
    public void showSaveFinePayOrder(BaseResponse entity, FinePayMessageBean baseReturnMessBean) {
        // Ends the pay chain; the payinfo returned for the saved order is passed to
        // PaySelectDialog as its share URL.
        hideProgressbar();
        if (entity.getCode().equals("200")) {
            PaySelectDialog.Builder builder = new PaySelectDialog.Builder();
            builder.setShareUrl(baseReturnMessBean.getPayinfo());
            PaySelectDialog mShareDialog = builder.create();
            mShareDialog.show(getSupportFragmentManager(), "pay");
        } else {
            ToastUtils.showShort(this, entity.getMsg());
        }
    }

    @Override
    public void showChangePriceResultView(BaseResponse entity, int position) {
        // On success the dialog is cleared, closed and the list reloaded; on failure it stays open
        // with its text so the user can retry.
        if (entity.getCode().equals("200")) {
            ToastUtils.showShort(this, "修改成功");
            mGaijiaDialog.clearText();
            mGaijiaDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(this, entity.getMsg() + "");
        }
    }

    @Override
    public void showCancleResultView(BaseResponse entity) {
        // Same pattern as the price change: success closes and clears the dialog and reloads,
        // failure keeps the dialog open.
        if (entity.getCode().equals("200")) {
            ToastUtils.showShort(this, "取消成功");
            mCancleDialog.clearText();
            mCancleDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(this, entity.getMsg() + "");
        }
    }

    @Override
    public void showGetMeridMsgResultView(BaseResponse entity) {
        if (entity.getCode().equals("200")) {
            MeridBean bean = GsonUtils.fromJson(GsonUtils.toJson(entity.getData(), true), new TypeToken<MeridBean>() {
            });
            // Builds the payment request: merid from this response, tranamt and the single product
            // entry from the row in mFineListBean, and serverurl as the current API base URL plus
            // the pay-status path. productlist holds an object that wraps an array of one product.
            Map<String, Object> mTransMap = new HashMap<String, Object>();
            mTransMap.put("merid", bean.getMerid());
            mTransMap.put("tranamt", mFineListBean.getMoney_sum());
            mTransMap.put("serverurl", ApiHostManager.getInstance().getNewBaseUrl() + "broker/getPayStatusByCurl");

            JSONArray mJsonArray = new JSONArray();
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("productname", mFineListBean.getType_name());
                mJsonObject.put("productnum", mFineListBean.getId());
                mJsonObject.put("productamt", mFineListBean.getMoney_sum());
                mJsonArray.put(mJsonObject);
                JSONObject mArrayObject = new JSONObject();
                mArrayObject.put("productlist", mJsonArray);
                mTransMap.put("productlist", mArrayObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTransMap.put("remark", "beizhu");
            mPresenter.payCommit(mTransMap);

        } else {
            // A failure here ends the chain, so the HUD shown by payOnLine is hidden.
            hideProgressbar();
            ToastUtils.showShort(this, entity.getMsg());
        }
    }


    @Override
    public void checkPay(int position) {

    }

    @Override
    public void changePrice(int position) {
        // Clicking while the dialog is already added closes it instead; the row position and fine
        // id are set in both cases.
        if (mGaijiaDialog != null) {
            if (mGaijiaDialog.isAdded()) {
                mGaijiaDialog.dismiss();
            } else {
                mGaijiaDialog.show(getSupportFragmentManager(), "gaijia");
            }
            mGaijiaDialog.setGaijiaPosition(position, mDatas.get(position).getId());
        }
    }

    @Override
    public void batchCancle(int position) {

    }

    @Override
    public void cancle(int position) {
        // Same toggle as changePrice; only the fine id, as a string, is passed to the dialog.
        if (mCancleDialog != null) {
            if (mCancleDialog.isAdded()) {
                mCancleDialog.dismiss();
            } else {
                mCancleDialog.show(getSupportFragmentManager(), "cancle");
            }
            mCancleDialog.setCanclePosition(String.valueOf(mDatas.get(position).getId()));
        }
    }

    @Override
    public void payOnLine(int position) {
        // Starts the pay chain; the HUD shown here is hidden by whichever later callback ends it.
        showProgressbar();
        mFineListBean = mDatas.get(position);
        mPresenter.getMeridMsg(mFineListBean.getId(), mFineListBean.getPayee_id(), mFineListBean.getAgent_id(), UserInfoUtils.getUserToken(this), 1);
    }


    /**
     * 回调
     */
    @Override
    public void onGaijiaCommitClick(String price, int position, TextView textView, int fineId) {
        // textView is not used. The presenter gets the price, the fine id and the row position.
        mPresenter.changePrice(price, fineId, position);
    }

    @Override
    public void onCancleCommitClick(String reason, TextView mTvCancle, String fineId) {
        // The result comes back through showCancleResultView.
        mPresenter.cancleFine(reason, fineId);
    }


    /**
     * 加载 界面的错误显示
     **/
    @Override
    public void showNetErrorView(String msg) {
        // Stops the refresh spinner and the footer spinner, and clears mIsLoading so that
        // scrolling can retry the page.
        super.showNetErrorView(msg);
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
        mIsLoading = false;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unSubscribe when the screen is destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Both HUD helpers check isShowing first, so repeated calls are harmless.
     */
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
     * The parentId argument is stored under PARENT_TYPE and read back as mParentState; all three
     * extras are always put, so hasExtra is true for each even when a value is null.
     */
    public static void start(Context activity, String siteAgentId, String parentId, String state) {
        Intent starter = new Intent(activity, DailyOperationFineSearchActivity.class);
        starter.putExtra(SITE_AGENT_ID, siteAgentId);
        starter.putExtra(PARENT_TYPE, parentId);
        starter.putExtra(STATE, state);
        activity.startActivity(starter);
    }

}
