/*
 * Shows one tab of daily-operation fines as a paged, pull-to-refresh list and drives single and
 * batch actions on them through a presenter whose replies come back as the show* callbacks. The
 * parent status argument picks the role: "0" enables batch payment and "1" enables batch
 * cancellation, and only while the status argument is "0". An online payment is a chain of calls:
 * fetch the merchant id, commit the payment map, save the pay order, then open a PaySelectDialog
 * with the returned pay info. mPayType, mFineListBean, mAmercementIdBean and mTotalMoney carry
 * state between these steps, so they must be set before the chain starts. RxBus events from other
 * screens trigger a refresh.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DailtOperationFineContract;
import com.evlevex.tonglian.event.CheckFinePayListEvent;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.AmercementIdBean;
import com.evlevex.tonglian.model.newentity.mine.DailyManageFine;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMetaBean;
import com.evlevex.tonglian.model.newentity.mine.MeridBean;
import com.evlevex.tonglian.presenter.mine.DailyOperationFinePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.fine.PaySelectDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Is the view for the presenter, the refresh listener for the swipe layout, the click target for
 * adapter rows, and the receiver for the price-change and cancel dialogs.
 */
public class DailyOperationFineFragment extends BaseFragment implements DailtOperationFineContract.View, SwipeRefreshLayout.OnRefreshListener, DailyOperationFineAdapter.ItemClickListener, GaijiaDialog.OnDialogCallback, CancleDialog.OnDialogCallback {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    /**
     * Set only by showListResultView; it is true when the last page had at least 10 items, and it
     * gates both scroll loading and whether a reply gets appended.
     */
    private boolean hasMore = false;
    /**
     * True means the next list reply replaces mDatas instead of being appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Set when a scroll load starts and cleared by any list reply or network error, so only one
     * loadMore is pending at a time.
     */
    private boolean isLoading = false;

    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivBatchClose)
    ImageView mIvBatchPayClose;
    @BindView(R.id.rlBatchPay)
    RelativeLayout mRlBatchPay;
    @BindView(R.id.ivBatchPayment)
    TextView mTvBatch;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;


    private DailtOperationFineContract.Presenter mPresenter;
    private DailyOperationFineAdapter mAdapter;
    /**
     * Role from the "daily_operation_fine" argument; "0" and "1" pick batch pay or batch cancel
     * for the bottom bar.
     */
    private String mParentStatus;
    /**
     * Stays "0" unless the "status" argument overrides it; the batch bar is visible only when this
     * is "0".
     */
    private String mStatus = "0";
    /**
     * The adapter receives this same list, so changes here need notifyDataSetChanged or setData to
     * appear.
     */
    private List<DailyManageFine> mDatas = new ArrayList<>();
    private GaijiaDialog mGaijiaDialog;
    private CancleDialog mCancleDialog;
    private boolean isFirstIn = true;
    /**
     * Rows ticked in batch mode, in tap order; element 0 supplies the payee, agent and type name
     * for a batch payment.
     */
    private List<DailyManageFine> mCheckDatas = new ArrayList<>();
    private BatchPayDialog mBatchPayDialog;

    private FinePayMetaBean mPayMetaBean;
    private DailyManageFine mFineListBean;
    /**
     * 1 for a single online payment and 3 for a batch payment; later callbacks read it to choose
     * which id and amount to send.
     */
    private int mPayType = 1;
    /**
     * Holds the merge id returned for a batch, which is used in place of a single fine id when
     * mPayType is 3.
     */
    private AmercementIdBean mAmercementIdBean;
    private KProgressHUD mProgressHud;
    /**
     * Batch total as a string, rounded to two places when the batch dialog opens.
     */
    private String mTotalMoney;
    private String mSiteAgentId;

    /**
     * The three arguments go in under the keys "daily_operation_fine", "status" and "agent_id",
     * which initView reads back.
     */
    public static DailyOperationFineFragment newInstance(String type, String status, String site_id) {
        DailyOperationFineFragment fragment = new DailyOperationFineFragment();
        Bundle args = new Bundle();
        args.putString("daily_operation_fine", type);
        args.putString("status", status);
        args.putString("agent_id", site_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }


    @Override
    public void initView(View view) {
        if (getArguments().containsKey("daily_operation_fine")) {
            mParentStatus = getArguments().getString("daily_operation_fine");
        }
        if (getArguments().containsKey("status")) {
            mStatus = getArguments().getString("status");
            // The same visibility-and-label block appears again in onResume and
            // showListResultView, so the bar is reset each time the tab resumes or a non-empty
            // list arrives.
            if (mParentStatus.equals("0")) {
                if ("0".equals(mStatus)) {
                    mRlBatchPay.setVisibility(View.VISIBLE);
                    mTvBatch.setText("批量\n付款");
                } else{
                    mRlBatchPay.setVisibility(View.GONE);
                }

            } else if (mParentStatus.equals("1")) {
                if ("0".equals(mStatus)) {
                    mRlBatchPay.setVisibility(View.VISIBLE);
                    mTvBatch.setText("批量\n取消");
                } else{
                    mRlBatchPay.setVisibility(View.GONE);
                }
            }
        }
        if (getArguments().containsKey("agent_id")) {
            mSiteAgentId = getArguments().getString("agent_id");
        }

        // mSiteAgentId goes only to the adapter; the list requests use
        // DailyOperationFineActivity.getSiteAgentId() instead.
        mAdapter = new DailyOperationFineAdapter(getActivity(), mDatas, mParentStatus, mSiteAgentId, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once because onResume fires the first list request;
        // showListResultView or showNetErrorView stops it.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        //创建脚布局
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer holds both a loading row and an end-of-list tip; showListResultView shows one
        // or the other depending on hasMore.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mGaijiaDialog = GaijiaDialog.newInstance();
        mGaijiaDialog.setDialogCallback(this);

        mCancleDialog = CancleDialog.newInstance();
        mCancleDialog.setDialogCallback(this);

        // Not cancellable, so the user cannot dismiss the spinner while a pay or list request is
        // running.
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
    }

    @OnClick({R.id.ivBatchClose, R.id.rlBatchPay})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBatchClose:
                // Closing batch mode turns the bar clickable again, hides the close icon, drops
                // row check boxes and empties the selection.
                if (!mRlBatchPay.isClickable()){
                    mRlBatchPay.setClickable(true);
                }
                mIvBatchPayClose.setVisibility(View.GONE);
                mAdapter.setBatchPay(false);
                mCheckDatas.clear();
                break;
            case R.id.rlBatchPay:
                // A first tap with nothing ticked only enters selection mode, through the else
                // branch below; a later tap with ticked rows starts the batch action.
                if (mIvBatchPayClose.getVisibility() == View.GONE) {
                    mIvBatchPayClose.setVisibility(View.VISIBLE);
                }
                if (mCheckDatas.size() > 0) {
                    StringBuilder mSbId = new StringBuilder();
                    List<String> mTimeList = new ArrayList<>();
                    if (mParentStatus.equals("0")) {
                        // For batch pay, the bar stays unclickable until the dialog is closed, a
                        // pay step fails or finishes, or a list reply arrives. This way a second
                        // tap cannot start another batch.
                        mRlBatchPay.setClickable(false);
                        // Skips rows with an empty amount. Example: amounts "10" and "5" sum to
                        // 15.0f, and after rounding String.valueOf gives "15.0".
                        Float mSumPrice = 0f;
                        for (int i = 0; i < mCheckDatas.size(); i++) {
                            mTimeList.add(mCheckDatas.get(i).getCreate_time());
                            if (!StringUtils.isEmpty(mCheckDatas.get(i).getMoney_sum())) {
                                mSumPrice = mSumPrice + Float.valueOf(mCheckDatas.get(i).getMoney_sum());
                            }
                            // Joins ids with commas and no trailing comma, e.g. ids 3, 7 and 9
                            // give "3,7,9".
                            if (i == mCheckDatas.size() - 1) {
                                mSbId.append(mCheckDatas.get(i).getId());
                            } else {
                                mSbId.append(mCheckDatas.get(i).getId()).append(",");
                            }
                        }
                        // Converts the float sum through BigDecimal with HALF_UP at two places and
                        // back to float, so mTotalMoney is the amount shown in the dialog and
                        // later sent as tranamt.
                        mTotalMoney = String.valueOf(new BigDecimal(mSumPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

                        mBatchPayDialog = BatchPayDialog.newInstance(mTotalMoney, mSbId.toString(), mTimeList);
                        mBatchPayDialog.setDialogCallback(new BatchPayDialog.OnDialogCallback() {
                            @Override
                            public void onPayCommitClick(String money, String ids) {
                                showProgressbar();
                                // Must be set before the merge-id request because the following
                                // callbacks branch on mPayType to pick merge id and mTotalMoney.
                                mPayType = 3;
                                // The payee comes from the first ticked row; checkPay only admits
                                // rows with that same payee, so one payee covers the whole batch.
                                mPresenter.getBatchPayAmercementMergeId(UserInfoUtils.getAgentId(getActivity()), ids, money, mCheckDatas.get(0).getPayee_id(), 1, UserInfoUtils.getUserToken(getActivity()));
                            }

                            @Override
                            public void onCloseClick() {
                                if (mRlBatchPay.getVisibility() == View.VISIBLE) {
                                    if (!mRlBatchPay.isClickable()){
                                        mRlBatchPay.setClickable(true);
                                    }

                                }
                            }
                        });
                        mBatchPayDialog.show(getActivity().getSupportFragmentManager(), "batch_pay");
                    } else {
                        for (int i = 0; i < mCheckDatas.size(); i++) {
                            if (i == mCheckDatas.size() - 1) {
                                mSbId.append(mCheckDatas.get(i).getId());
                            } else {
                                mSbId.append(mCheckDatas.get(i).getId()).append(",");
                            }
                        }
                        // If the cancel dialog is already showing, this tap dismisses it; the id
                        // string is still stored so the next show uses it.
                        if (mCancleDialog != null) {
                            if (mCancleDialog.isAdded()) {
                                mCancleDialog.dismiss();
                            } else {
                                mCancleDialog.show(getActivity().getSupportFragmentManager(), "cancle");
                            }
                            // The joined ids travel back in onCancleCommitClick as its id, which
                            // batchCancleFine receives while mCheckDatas is not empty.
                            mCancleDialog.setCanclePosition(mSbId.toString());
                        }
                    }
                } else {
                    mAdapter.setBatchPay(true);
                }
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        isRefresh = true;
        mPresenter = new DailyOperationFinePresenter(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {

                    // Only downward scrolls can trigger paging, so scrolling up never loads more.
                    if (dy > 0) { // 大于0表示，正在向下滚动
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // 滑到底部
                        if (hasMore && !isLoading &&  visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Example: 5 visible rows starting at position 15 with 20 items gives
                            // 20 >= 20, so loading starts; isLoading blocks repeat triggers until
                            // a reply arrives.
                            isLoading = true;

                            // The Handler is created on the scroll callback's thread, so loadMore
                            // runs on the main thread after a 300 ms delay.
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

    @Override
    public void onResume() {
        super.onResume();
        if (mParentStatus.equals("0")) {
            if ("0".equals(mStatus)) {
                mRlBatchPay.setVisibility(View.VISIBLE);
                mTvBatch.setText("批量\n付款");
            } else{
                mRlBatchPay.setVisibility(View.GONE);
            }

        } else if (mParentStatus.equals("1")) {
            if ("0".equals(mStatus)) {
                mRlBatchPay.setVisibility(View.VISIBLE);
                mTvBatch.setText("批量\n取消");
            } else{
                mRlBatchPay.setVisibility(View.GONE);
            }
        }
        // Every resume reloads the first page and replaces the list, so changes made in other
        // screens show up on return.
        isRefresh = true;
        mPresenter.getDailyManageFineList(DailyOperationFineActivity.getSiteAgentId(), mParentStatus, mStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onRefresh() {
        // A refresh drops the ticked selection, since the reloaded rows are new objects.
        mCheckDatas.clear();
        isRefresh = true;
        showProgressbar();
        mPresenter.getDailyManageFineList(DailyOperationFineActivity.getSiteAgentId(), mParentStatus, mStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    /**
     * 改价
     */
    @Override
    public void changePrice(int position) {
        if (mGaijiaDialog != null) {
            if (mGaijiaDialog.isAdded()) {
                mGaijiaDialog.dismiss();
            } else {
                mGaijiaDialog.show(getActivity().getSupportFragmentManager(), "gaijia");
            }
            // Passes the row's fine id along with the position; the dialog returns both in
            // onGaijiaCommitClick.
            mGaijiaDialog.setGaijiaPosition(position, mDatas.get(position).getId());
        }
    }

    /**
     * 取消罚单
     */
    @Override
    public void cancle(int position) {
        if (mCancleDialog != null) {
            if (mCancleDialog.isAdded()) {
                mCancleDialog.dismiss();
            } else {
                mCancleDialog.show(getActivity().getSupportFragmentManager(), "cancle");
            }
            // A single cancel passes one id as a string, the same format as a comma-joined batch
            // of one.
            mCancleDialog.setCanclePosition(String.valueOf(mDatas.get(position).getId()));
        }
    }

    @Override
    public void payOnLine(int position) {
        //进行线上付款
        showProgressbar();
        // Blocks the batch bar so a batch cannot start while this single payment chain is running;
        // each pay callback turns it back on when it ends or fails.
        mRlBatchPay.setClickable(false);
        mPayType = 1;
        // Kept in a field because showGetMeridMsgResultView and showPayCommitResultView read its
        // id, amount and type name later.
        mFineListBean = mDatas.get(position);
        mPresenter.getMeridMsg(mFineListBean.getId(), mFineListBean.getPayee_id(), mFineListBean.getAgent_id(), UserInfoUtils.getUserToken(getActivity()), 1);
    }

    @Override
    public void checkPay(int position) {
        //勾选罚单
        if (mDatas.get(position).isCheck()) {
            // Unticking removes every entry with a matching id; i-- keeps the index on the next
            // element after a removal.
            mDatas.get(position).setCheck(false);
            for (int i = 0; i < mCheckDatas.size(); i++) {
                if (mDatas.get(position).getId() == mCheckDatas.get(i).getId()) {
                    mCheckDatas.remove(i--);
                }
            }
        } else {
            if (mCheckDatas.size() > 0) {
                // A row is added only if its payee matches the first ticked row; otherwise it
                // stays unticked and a toast explains why.
                if (mDatas.get(position).getPayee_id() == mCheckDatas.get(0).getPayee_id()) {
                    mDatas.get(position).setCheck(true);
                    mCheckDatas.add(mDatas.get(position));
                } else {
                    ToastUtils.showShort(getActivity(), "收款方不是同一个人，该笔单子无法进行批量付款！");
                }
            } else {
                mDatas.get(position).setCheck(true);
                mCheckDatas.add(mDatas.get(position));
            }
        }
        mAdapter.setData(mDatas);
        LogUtils.e("batchpay_datas==" + mDatas.toString());
    }

    @Override
    public void batchCancle(int position) {
        //勾选罚单
        if (mDatas.get(position).isCheck()) {
            // Same untick logic as checkPay, but ticking has no payee check because cancellation
            // does not need a single payee.
            mDatas.get(position).setCheck(false);
            for (int i = 0; i < mCheckDatas.size(); i++) {
                if (mDatas.get(position).getId() == mCheckDatas.get(i).getId()) {
                    mCheckDatas.remove(i--);
                }
            }
        } else {
            mDatas.get(position).setCheck(true);
            mCheckDatas.add(mDatas.get(position));
        }
        mAdapter.setData(mDatas);
        LogUtils.e("batchcancle_datas==" + mDatas.toString());
    }

    @Override
    public void onGaijiaCommitClick(String price, int position, TextView tv, int fineId) {
        mPresenter.changePrice(price, fineId, position);
    }

    @Override
    public void onCancleCommitClick(String reason, TextView tv, String id) {
        // A non-empty selection means the dialog came from the batch bar, so the id string is a
        // comma-joined list; otherwise it is one row's id.
        if (mCheckDatas.size() > 0) {
            mPresenter.batchCancleFine(reason, id);
        } else {
            mPresenter.cancleFine(reason, id);
        }
    }

    @Override
    public void showNetErrorView(String result) {
        // Resets every busy state so the user can retry: spinner, progress HUD, paging flag and
        // the batch bar.
        super.showNetErrorView(result);
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
        hideProgressbar();
        isLoading = false;
        if (mRlBatchPay != null) {
            mRlBatchPay.setClickable(true);
        }
    }


    @Override
    public void showListResultView(BaseResponse response, String status) {

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        hideProgressbar();

        if (response.getCode().equals("200")) {
            // A null body or one that serialises as "[]" counts as no rows and takes the else
            // branch.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // Round-trips the untyped data through JSON to get a typed list of
                // DailyManageFine.
                List<DailyManageFine> mListBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<DailyManageFine>>() {
                });
                // The first successful reply always replaces the list. After that, a refresh
                // replaces it, a page with hasMore still true from the previous reply is appended,
                // and any other reply is dropped.
                if (!isFirstIn) {
                    if (isRefresh) {
                        mDatas.clear();
                        mDatas.addAll(mListBean);
                        isRefresh = false;
                    } else if (hasMore) {
                        mDatas.addAll(mListBean);
                    }
                } else {
                    mDatas.clear();
                    mDatas.addAll(mListBean);
                }
                if (mParentStatus.equals("0")) {
                    if ("0".equals(mStatus)) {
                        mRlBatchPay.setVisibility(View.VISIBLE);
                        mTvBatch.setText("批量\n付款");
                    } else{
                        mRlBatchPay.setVisibility(View.GONE);
                    }

                } else if (mParentStatus.equals("1")) {
                    if ("0".equals(mStatus)) {
                        mRlBatchPay.setVisibility(View.VISIBLE);
                        mTvBatch.setText("批量\n取消");
                    } else{
                        mRlBatchPay.setVisibility(View.GONE);
                    }
                }

                // 10 is the page-size threshold: a full page of 10 or more means another page may
                // exist.
                if (mListBean == null) {
                    hasMore = false;
                } else if (mListBean.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                isFirstIn = false;
                isRefresh = false;

            } else {
                // An empty reply clears the list only on a refresh; an empty page during load-more
                // leaves the rows already shown.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;

                // Tells listeners that the pay-pending list of this tab is empty.
                if (mParentStatus.equals("0") && mStatus.equals("0")) {
                    RxBus.getInstance().post(new CheckFinePayListEvent(true, "daily_operation_fine"));
                }

            }

            mAdapter.notifyDataSetChanged();
            // With more pages the footer shows the loading row; otherwise it shows the end-of-list
            // tip, also when the list is empty.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            isLoading = false;
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
            isLoading = false;
        }
        // Runs for every list reply, success or error code, which releases a bar locked by a batch
        // or single payment.
        mRlBatchPay.setClickable(true);
    }

    @Override
    public void showCheckResult(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "审核成功");
            onRefresh();
            // Posts with source "from_open"; this fragment's own subscriber refreshes only on
            // "from_pay", so it does not react to this event.
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_open"));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    /**
     * 线上付款提交后，返回标志
     *
     * @param response
     */
    @Override
    public void showPayCommitResultView(BaseResponsePay response) {

        // The meta block carries the transaction flow number and timestamp that saveFinePayOrder
        // needs.
        mPayMetaBean = GsonUtils.fromJson(GsonUtils.toJson(response.getMeta(), true), new TypeToken<FinePayMetaBean>() {
        });
        if (!response.getData().toString().equals("[]")) {
            FinePayMessageBean mFinePayMessageBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<FinePayMessageBean>() {
            });

            // The single path sends the fine id and its amount; the batch path sends the merge id
            // and mTotalMoney.
            if (mPayType == 1) {
                mPresenter.saveFinePayOrder(mFinePayMessageBean, mFineListBean.getId(), mPayMetaBean.getTran_flow(), 1, mFineListBean.getMoney_sum(), String.valueOf(mPayMetaBean.getTran_timestamp()), UserInfoUtils.getUserToken(getActivity()), mPayType);
            } else if (mPayType == 3) {
                mPresenter.saveFinePayOrder(mFinePayMessageBean, mAmercementIdBean.getMerge_id(), mPayMetaBean.getTran_flow(), 1, mTotalMoney, String.valueOf(mPayMetaBean.getTran_timestamp()), UserInfoUtils.getUserToken(getActivity()), mPayType);
            }
            // The toast appears as soon as the save request is sent, before showSaveFinePayOrder
            // reports its outcome.
            ToastUtils.showShort(getActivity(), "支付成功，请不要重复支付，五分钟后返回支付结果！");

        } else {
            // Data equal to "[]" ends the chain here without saving an order, so the HUD and bar
            // are released.
            hideProgressbar();
            mRlBatchPay.setClickable(true);
        }
    }

    /**
     * 保存支付订单成功回调
     *
     * @param response
     */
    @Override
    public void showSaveFinePayOrder(BaseResponse response, FinePayMessageBean mFineMessageBean) {

        if (response.getCode().equals("200")) {
            PaySelectDialog.Builder mBuilder = new PaySelectDialog.Builder();
            // The pay info from the commit step becomes the dialog's URL; it is passed in by the
            // presenter because this method keeps no copy of it.
            mBuilder.setShareUrl(mFineMessageBean.getPayinfo());
            PaySelectDialog mDialog = mBuilder.create();
            mDialog.show(getActivity().getSupportFragmentManager(), "pay");
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
        hideProgressbar();
        // The bar is re-enabled only while visible, the same guard used by the batch dialog's
        // close and by the other pay callbacks.
        if (mRlBatchPay.getVisibility() == View.VISIBLE) {
            if (!mRlBatchPay.isClickable()){
                mRlBatchPay.setClickable(true);
            }

        }
    }

    /**
     * 改价后结果返回
     *
     * @param response
     * @param position
     */
    @Override
    public void showChangePriceResultView(BaseResponse response, int position) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "修改成功");
            // Clears and closes the dialog only on success, so on failure the typed price stays
            // for a retry.
            mGaijiaDialog.clearText();
            mGaijiaDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    /**
     * 取消后结果返回
     *
     * @param response
     */
    @Override
    public void showCancleResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "取消成功");
            // On success both single and batch cancels end here; onRefresh then empties
            // mCheckDatas as well.
            mCancleDialog.clearText();
            mCancleDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    /**
     * 批量罚单提交
     *
     * @param response
     */
    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse response, int payeeId) {
        if (response.getCode().equals("200")) {
            // Closes the batch dialog only once the merge id exists; on failure the dialog stays
            // open.
            mBatchPayDialog.dismiss();
            // The merge id is stored in a field because showPayCommitResultView and
            // showGetMeridMsgResultView need it later.
            mAmercementIdBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AmercementIdBean>() {
            });
            // Continues into the same merchant-id step as a single payment, with mPayType still 3.
            mPresenter.getMeridMsg(mAmercementIdBean.getMerge_id(), payeeId, mCheckDatas.get(0).getAgent_id(), UserInfoUtils.getUserToken(getActivity()), mPayType);
        } else {
            hideProgressbar();
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
            if (mRlBatchPay.getVisibility() == View.VISIBLE) {
                if (!mRlBatchPay.isClickable()){
                    mRlBatchPay.setClickable(true);
                }

            }
        }
    }

    /**
     * 获取MerID结果返回
     *
     * @param response
     */
    @Override
    public void showGetMeridMsgResultView(BaseResponse response) {

        if (response.getCode().equals("200")) {
            Map<String, Object> map = new HashMap<String, Object>();
            MeridBean mMeridBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<MeridBean>() {
            });

            // Builds the payment commit map: merchant id, amount, callback URL, a product list and
            // a remark.
            map.put("merid", mMeridBean.getMerid());

            if (mPayType == 1) {
                map.put("tranamt", mFineListBean.getMoney_sum());
            } else if (mPayType == 3) {
                map.put("tranamt", mTotalMoney);
            }

            // The callback URL is the current new base URL with the pay-status path appended, so
            // it follows host changes in ApiHostManager.
            map.put("serverurl", ApiHostManager.getInstance().getNewBaseUrl() + "broker/getPayStatusByCurl");

            // Shape sent: productlist maps to an object whose "productlist" key holds a
            // one-element array of name, number and amount.
            JSONArray productArray = new JSONArray();
            JSONObject productObj = new JSONObject();

            try {
                if (mPayType == 1) {
                    productObj.put("productname", mFineListBean.getType_name());
                    productObj.put("productnum", mFineListBean.getId());
                    productObj.put("productamt", mFineListBean.getMoney_sum());
                } else if (mPayType == 3) {
                    productObj.put("productname", mCheckDatas.get(0).getType_name());
                    productObj.put("productnum", mAmercementIdBean.getMerge_id());
                    productObj.put("productamt", mTotalMoney);
                }

                productArray.put(productObj);
                JSONObject productlist = new JSONObject();
                productlist.put("productlist", productArray);
                map.put("productlist", productlist);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            map.put("remark", "beizhu");

            // Its reply arrives in showPayCommitResultView.
            mPresenter.payCommit(map);
        } else {
            hideProgressbar();
            if (mRlBatchPay.getVisibility() == View.VISIBLE) {
                if (!mRlBatchPay.isClickable()){
                    mRlBatchPay.setClickable(true);
                }

            }
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    @Override
    protected Subscription subscribeEvents() {

        // Events are handled on the main thread because each branch can call onRefresh, which
        // touches views.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof CheckOpenCityRefreshListEvent) {
                    CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) object;
                    // City refreshes apply only when the refresh type is
                    // "daily_operation_fine_city".
                    if (event.getIsRefresh() && event.getRefreshType().equals("daily_operation_fine_city")) {
                        onRefresh();
                    }
                } else if (object instanceof RefreshReportEvent) {
                    RefreshReportEvent event = (RefreshReportEvent) object;
                    // Any RefreshReportEvent refreshes, whatever its contents.
                    onRefresh();
                } else if (object instanceof CheckRefreshListEvent) {
                    CheckRefreshListEvent event = (CheckRefreshListEvent) object;
                    // Pay refreshes apply only when the source is "from_pay".
                    if (event.getIsRefresh() && event.getRefreshFrom().equals("from_pay")) {
                        onRefresh();
                    }
                }
            }

        }).subscribe(RxBus.defaultSubscriber());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes presenter work so no callback tries to update this fragment after it is
        // destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * 显示正在加载
     */
    private void showProgressbar() {
        // The isShowing check lets several steps of a pay chain call this without stacking HUDs.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * 隐藏正在加载
     */
    private void hideProgressbar() {
        // Safe to call when nothing is showing, which the error paths rely on.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

}
