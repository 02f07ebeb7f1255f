/*
 * Shows an agent's fines for one status and fine type, with pull-to-refresh, paging on scroll,
 * cancel, single pay and batch pay. List replies reach showFineAccountListResultView, which
 * replaces mReimList after a refresh or appends to it after a load-more. A single pay runs
 * commitPay, then showPayCommitResultView, then showSaveFinePayOrder, which opens the pay dialog.
 * A batch pay first gets a merge id in showGetBatchPayamercementIdResultView and then joins that
 * chain. mPayType, mFineListBean, mAmercementIdBean and mPayMetaBean hold the pending payment
 * until onResume asks for its status and showGetFinePayOrder clears it.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.FineAccountContract;
import com.evlevex.tonglian.event.CheckFinePayListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.AmercementIdBean;
import com.evlevex.tonglian.model.newentity.mine.FineListBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMetaBean;
import com.evlevex.tonglian.model.newentity.mine.PayResultBean;
import com.evlevex.tonglian.presenter.mine.FineAccountPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.BatchPayDialog;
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

//经纪人违规单账户
public class FineAccountFragment extends BaseFragment implements FineAccountContract.View,
        SwipeRefreshLayout.OnRefreshListener, FineAccountAdapter.ItemClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    /**
     * Disabled on tap to block a second batch dialog; it is re-enabled by the dialog's close, by a
     * list result while it is visible, by a 10001 or empty pay reply, by the save-order result, or by a
     * failed merge-id request.
     */
    @BindView(R.id.rlBatchPay)
    RelativeLayout mRlBatchPay;//批量支付罚款
    /**
     * Created anew on each batch tap; showGetBatchPayamercementIdResultView dismisses it once the
     * merge id arrives with code "200".
     */
    private BatchPayDialog mBatchPayDialog;
    /**
     * Set from every pay-commit reply; while it holds a non-empty tran_flow, each onResume asks
     * for that order's status, and it is nulled once the status comes back as 1 or 2.
     */
    private FinePayMetaBean mPayMetaBean;
    /**
     * Amount of the pending payment: a row's money_sum for a single pay, the rounded sum for a
     * batch; it is the batch tranamt and is passed to PayResultActivity.
     */
    private String mTotalMoney;
    /**
     * Also picks which id saveFinePayOrder receives and which pending bean is cleared after a
     * final status.
     */
    private int mPayType = 0;//默认0标示 单一支付 ，3标示批量支付
    /**
     * Holds the merge id returned for a batch; that id is the product number and the saved order
     * id of a batch pay.
     */
    private AmercementIdBean mAmercementIdBean;
    /**
     * The row being paid singly; its id and money_sum go into saveFinePayOrder, and onResume only
     * queries a single pay while it is set.
     */
    private FineListBean mFineListBean;

    /**
     * Read from the "fine_type" argument and sent as amercement_type; with status "0", only type
     * "0" shows the batch button when rows exist.
     */
    private String mFineType;//列表类型

    private RelativeLayout mLoadingView, mEmptyView;
    private FineAccountContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    /**
     * True when the last page had 10 or more rows; it gates the scroll load-more and picks the
     * loading footer over the end tip.
     */
    private boolean hasMore = false;//是否有更多
    /**
     * Starts true so the first list reply replaces the list; onRefresh sets it again and a data
     * reply clears it, so load-more replies append.
     */
    private boolean isRefresh = true;//判断是否正在刷新数据
    /**
     * Set by the scroll listener before a load-more and cleared by a "200" list reply or a network
     * error, so one scroll does not queue several requests.
     */
    private boolean isLoading = false; //是否正在加载更多

    private FineAccountAdapter mAdapter;

    private String mParentStatus;//状态

    /**
     * The rows shown by the adapter; a refresh reply replaces this reference with the parsed list,
     * so no other code should keep an older one.
     */
    private List<FineListBean> mReimList = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {
        //获取启动参数值
        Bundle arguments = getArguments();
        // status and fine_type become request parameters in onRefresh and decide whether the batch
        // button shows; without them the fields stay null.
        if (arguments != null && arguments.containsKey("status")) {
            mParentStatus = arguments.getString("status");
        }
        if (arguments != null && arguments.containsKey("fine_type")) {
            mFineType = arguments.getString("fine_type");
        }
        // This fragment is the adapter's ItemClickListener, so pay, cancel and phone taps on a row
        // come back to commitPay, cancelPay and callPhone with the row's position.
        mAdapter = new FineAccountAdapter(getActivity(), mReimList, mFineType, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(),
                R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once; the first list reply or a network error turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The footer holds a loading row and an end-of-list row; both start hidden and every "200"
        // list reply shows one of them by hasMore.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = footerView.findViewById(R.id.rly_loading);
        mEmptyView = footerView.findViewById(R.id.rly_empty);
        TextView rvWithFooterEmptyTitle = footerView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(footerView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        rvWithFooterEmptyTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_house_gray2));
        rvWithFooterEmptyTitle.setText(getString(R.string.shop_visit_record_end_tip2));
        //Progressbar
        mProgressHud = KProgressHUD.create(requireContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
        //取消dialog
        mCancelCheckDialog = FineCancelCheckDialog.newInstance();
        // The confirm callback reads mPresenter when it fires, so it relies on initData having
        // run; it sends the row id and typed reason, adding AuthToken only when a token exists,
        // and success returns in showCancelPayResultView.
        mCancelCheckDialog.setDialogCallback(new FineCancelCheckDialog.DialogCallback() {
            @Override
            public void onConfirmClick(FineListBean bean, String message) {
                Map<String, Object> map = new HashMap<>(2);
                map.put("id", bean.getId());
                map.put("remarks", message);
                String authToken = UserInfoUtils.getUserToken(requireContext());
                if (authToken != null) {
                    map.put("AuthToken", authToken);
                }
                mPresenter.cancelPay(map);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isRefresh = true;
        mPresenter = new FineAccountPresenter(this);
        // 上拉加载
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                //只有向下滚动才会进行自动加载
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    // lastVisibleItemPos holds the number of attached children, not a position;
                    // the test fires when that count plus the first visible index reaches the item
                    // count, e.g. 6 children from index 5 against 11 items gives 11 >= 11.
                    int lastVisibleItemPos = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // 判断是否滚动到底部
                    if (hasMore && !isLoading && (lastVisibleItemPos + firstVisibleItemPos >= totalItemCount)) {
                        //加载更多功能的代码
                        isLoading = true;

                        // The Handler is bound to the looper of the thread running onScrolled and
                        // delays loadMore by 300 ms; isLoading is already true, so scrolls in that
                        // gap start nothing.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);

                    }
                }
            }
        });
    }

    @OnClick({R.id.rlBatchPay, R.id.ivBatchClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBatchPay:
                mRlBatchPay.setClickable(false);
                if (mReimList.size() > 0) {//点击弹出批量支付弹框
                    // Rows with an empty money_sum are skipped, but any other non-numeric value
                    // makes parseDouble throw.
                    double price = 0;
                    // Ids are joined with commas in list order with no trailing comma, e.g. ids 5,
                    // 8 and 9 give "5,8,9"; time collects each row's create_time in the same order
                    // for the dialog.
                    StringBuilder sb = new StringBuilder();
                    List<String> time = new ArrayList<>();
                    for (int i = 0; i < mReimList.size(); i++) {
                        time.add(mReimList.get(i).getCreate_time());
                        if (!StringUtils.isEmpty(mReimList.get(i).getMoney_sum())) {
                            price += Double.parseDouble(mReimList.get(i).getMoney_sum());
                        }
                        if (i == mReimList.size() - 1) {
                            sb.append(mReimList.get(i).getId());
                        } else {
                            sb.append(mReimList.get(i).getId()).append(",");
                        }
                    }

                    BigDecimal bigDecimal = new BigDecimal(price);
                    // Rounds the double sum half-up to 2 decimals, e.g. 12.5 + 30.25 = 42.75;
                    // String.valueOf then gives "42.75", or "40.0" for a whole amount.
                    double newPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mTotalMoney = String.valueOf(newPrice);//支付总金额

                    mBatchPayDialog = BatchPayDialog.newInstance(mTotalMoney, sb.toString(), time);
                    mBatchPayDialog.setDialogCallback(new BatchPayDialog.OnDialogCallback() {
                        @Override
                        public void onPayCommitClick(String money, String ids) {
                            //获取支付数据
                            showProgressbar();
                            // Set before the request so the later pay reply takes the batch branch
                            // and saves against the merge id.
                            mPayType = 3;
                            // The merge-id reply lands in showGetBatchPayamercementIdResultView,
                            // which goes on to payCommit.
                            mPresenter.getBatchPayAmercementMergeId(UserInfoUtils.getAgentId(requireContext()), ids,
                                    money, 0, 0,
                                    UserInfoUtils.getUserToken(requireContext()));
                        }

                        @Override
                        public void onCloseClick() {
                            mRlBatchPay.setClickable(true);
                        }
                    });
                    mBatchPayDialog.show(requireActivity().getSupportFragmentManager(), "batch_pay");
                }
                break;
            case R.id.ivBatchClose:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks the next list reply as a fresh first page so it replaces rows instead of
        // appending.
        isRefresh = true;
        showProgressbar();

        // status and amercement_type go in as read from the arguments and may be null when those
        // were missing.
        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", UserInfoUtils.getAgentId(requireContext()));
        map.put("AuthToken", UserInfoUtils.getUserToken(requireContext()));
        map.put("status", mParentStatus);
        map.put("amercement_type", mFineType);
        mPresenter.getFineAccountList(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, so a row paid or cancelled elsewhere shows its new state.
        onRefresh();

        // Asks for a pending payment's status by tran_flow only while the bean for the current
        // mPayType is set; showGetFinePayOrder clears both after a final status, so a finished
        // payment is not asked for again.
        if (mPayMetaBean != null && !StringUtils.isEmpty(mPayMetaBean.getTran_flow())) {
            if (mPayType == 0) {
                if (mFineListBean != null) {
                    mPresenter.getFinePayOrder(mPayMetaBean.getTran_flow(), UserInfoUtils.getUserToken(requireContext()));
                }
            } else if (mPayType == 3) {
                if (mAmercementIdBean != null) {
                    mPresenter.getFinePayOrder(mPayMetaBean.getTran_flow(), UserInfoUtils.getUserToken(requireContext()));
                }
            }
        }
    }

    /**
     * 支付
     */
    @Override
    public void commitPay(int position) {
        // Locks the batch button while a single pay runs; the save-order result, an empty or 10001
        // pay reply, or a network error unlock it.
        if (mRlBatchPay.getVisibility() == View.VISIBLE && mRlBatchPay.isClickable()) {
            mRlBatchPay.setClickable(false);
        }

        showProgressbar();
        //默认0标示 单一支付 ，3标示批量支付
        mPayType = 0;

        // The row and its amount are kept for saveFinePayOrder and the result screen.
        mFineListBean = mReimList.get(position);
        mTotalMoney = mFineListBean.getMoney_sum();

        // merid comes from ApiHostManager, tranamt is the row's money_sum, serverurl is the new
        // base URL plus "broker/getPayStatusByCurl", and productlist is
        // {"productlist":[{productname, productnum, productamt}]} describing this one fine.
        Map<String, Object> map = new HashMap<>();
        map.put("merid", ApiHostManager.getInstance().getAliPayShopNum());
        map.put("tranamt", mReimList.get(position).getMoney_sum());
        map.put("serverurl", ApiHostManager.getInstance().getNewBaseUrl() + "broker/getPayStatusByCurl");

        JSONArray jsonArray = new JSONArray();
        JSONObject itemObject = new JSONObject();
        try {
            itemObject.put("productname", mReimList.get(position).getType_name());
            itemObject.put("productnum", mReimList.get(position).getId());
            itemObject.put("productamt", mReimList.get(position).getMoney_sum());
            jsonArray.put(itemObject);
            JSONObject finalObject = new JSONObject();
            finalObject.put("productlist", jsonArray);
            map.put("productlist", finalObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("remark", "beizhu");
        mPresenter.payCommit(map);
    }

    private FineCancelCheckDialog mCancelCheckDialog;

    @Override
    public void cancelPay(int position) {
        // The chosen row goes to the dialog; its confirm callback, set in initView, sends the
        // cancel request.
        FineListBean reimListBean = mReimList.get(position);
        mCancelCheckDialog.setCancelBean(reimListBean);
        mCancelCheckDialog.show(requireActivity().getSupportFragmentManager(), "mCancelCheckDialog");
    }

    @Override
    public void showCancelPayResultView() {
        ToastUtils.showShort(requireActivity(), "取消成功");

        // Reloads so the cancelled row's new state shows.
        onRefresh();
    }

    @Override
    public void continueAddPic(int position, int remainCount) {
    }

    @Override
    public void toDetailClick(int position) {
    }

    @Override
    public void callPhone(String phone) {
        // A null or empty number is ignored instead of dialled.
        if (!StringUtils.isEmpty(phone)) {
            PhoneUtil.call(getActivity(), phone);
        }
    }

    @Override
    public void showNetErrorView(String error) {
        // Any failed request clears the refresh spinner, the HUD and isLoading and unlocks the
        // batch button, so the screen can be used again.
        super.showNetErrorView(error);
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        hideProgressbar();
        isLoading = false;
        if (mRlBatchPay != null) {
            mRlBatchPay.setClickable(true);
        }
    }

    @Override
    public void showFineAccountListResultView(BaseResponse result) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        hideProgressbar();

        // Only code "200" touches the list; other codes toast the message and leave rows, footer
        // and isLoading as they were.
        if (result.getCode().equals("200")) {
            // Null data, or data whose string form is "[]", counts as an empty page.
            if (result.getData() != null && !result.getData().toString().equals("[]")) {

                // data is written back to JSON and read again as a typed list of FineListBean.
                String json = GsonUtils.toJson(result.getData(), true);
                List<FineListBean> dataList = GsonUtils.fromJson(json, new TypeToken<List<FineListBean>>() {
                });

                if (isRefresh) {
                    isRefresh = false;
                    mReimList = dataList;
                } else {
                    mReimList.addAll(dataList);
                }

                // A page of 10 or more rows means more may follow, e.g. 10 rows give true and 7
                // give false.
                hasMore = dataList != null && dataList.size() >= 10;

                // The batch button shows only for status "0", fine type "0" and a non-empty list.
                if (mParentStatus.equals("0") && "0".equals(mFineType)) {
                    if (mReimList != null && mReimList.size() > 0) {
                        mRlBatchPay.setVisibility(View.VISIBLE);
                    } else {
                        mRlBatchPay.setVisibility(View.GONE);
                    }
                } else {
                    mRlBatchPay.setVisibility(View.GONE);
                }

            } else {
                hasMore = false;
                // An empty page clears the rows only on a refresh; an empty load-more keeps what
                // is shown.
                if (isRefresh) {
                    mReimList.clear();
                }

                // Here only status is checked; when the list ends up empty a
                // CheckFinePayListEvent(true, "account_fine") is posted on RxBus for other
                // listeners.
                if (mParentStatus.equals("0")) {
                    if (mReimList.size() > 0) {
                        mRlBatchPay.setVisibility(View.VISIBLE);
                    } else {
                        mRlBatchPay.setVisibility(View.GONE);
                        RxBus.getInstance().post(new CheckFinePayListEvent(true, "account_fine"));
                    }
                } else {
                    mRlBatchPay.setVisibility(View.GONE);
                }
            }

            // Runs for both data and empty pages, so the adapter always gets the current mReimList
            // reference.
            mAdapter.setData(mReimList);

            if (hasMore) {//是否有更多数据
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;

        } else {
            ToastUtils.showShort(getActivity(), "" + result.getMsg());
        }

        if (mRlBatchPay.getVisibility() == View.VISIBLE && !mRlBatchPay.isClickable()) {
            mRlBatchPay.setClickable(true);
        }
    }

    @Override
    public void showPayCommitResultView(BaseResponsePay result) {
        // The meta is kept even when data is empty, so its tran_flow can still start a status
        // query on the next resume.
        String json = GsonUtils.toJson(result.getMeta(), true);
        mPayMetaBean = GsonUtils.fromJson(json, new TypeToken<FinePayMetaBean>() {
        });

        // Calls toString on data, so data must be non-null; a "[]" reply hides the HUD and unlocks
        // the button, while a real message is saved as an order and the HUD stays until
        // showSaveFinePayOrder.
        if (!result.getData().toString().equals("[]")) {
            String metaJson = GsonUtils.toJson(result.getData(), true);
            FinePayMessageBean finePayMessageBean = GsonUtils.fromJson(metaJson, new TypeToken<FinePayMessageBean>() {
            });

            // A single pay saves with the row id and its money_sum, a batch with the merge id and
            // mTotalMoney; both pass tran_flow, the fixed value 1, and tran_timestamp as text.
            if (mPayType == 0) {
                mPresenter.saveFinePayOrder(finePayMessageBean, mFineListBean.getId(),
                        mPayMetaBean.getTran_flow(), 1, mFineListBean.getMoney_sum(),
                        String.valueOf(mPayMetaBean.getTran_timestamp()),
                        UserInfoUtils.getUserToken(requireContext()), mPayType);
            } else if (mPayType == 3) {
                mPresenter.saveFinePayOrder(finePayMessageBean, mAmercementIdBean.getMerge_id(),
                        mPayMetaBean.getTran_flow(), 1, mTotalMoney,
                        String.valueOf(mPayMetaBean.getTran_timestamp()),
                        UserInfoUtils.getUserToken(requireContext()), mPayType);
            }

            // Shown as soon as the save request is sent, before its reply arrives.
            ToastUtils.showShort(getActivity(), "支付成功，请不要重复支付，五分钟后返回支付结果！");
        } else {
            hideProgressbar();
            if (mRlBatchPay.getVisibility() == View.VISIBLE && !mRlBatchPay.isClickable()) {
                mRlBatchPay.setClickable(true);
            }
        }

        // Code 10001 is toasted here and the progress HUD is dismissed.
        if (result.getCode().equals("10001")) {
            hideProgressbar();
            ToastUtils.showShort(getActivity(), result.getMsg());

            if (mRlBatchPay.getVisibility() == View.VISIBLE && !mRlBatchPay.isClickable()) {
                mRlBatchPay.setClickable(true);
            }
        }
    }

    @Override
    public void showSaveFinePayOrder(BaseResponse res, FinePayMessageBean data) {
        // On "200" opens PaySelectDialog with the payinfo of the message saved with the order;
        // other codes toast the message.
        if (res.getCode().equals("200")) {
            PaySelectDialog.Builder builder = new PaySelectDialog.Builder();
            builder.setShareUrl(data.getPayinfo());
            PaySelectDialog payDialog = builder.create();
            payDialog.show(requireActivity().getSupportFragmentManager(), "pay");
        } else {
            ToastUtils.showShort(getActivity(), res.getMsg());
        }
        hideProgressbar();

        if (mRlBatchPay.getVisibility() == View.VISIBLE && !mRlBatchPay.isClickable()) {
            mRlBatchPay.setClickable(true);
        }
    }

    @Override
    public void showGetFinePayOrder(BaseResponse res) {
        if (res.getCode().equals("200")) {
            String json = GsonUtils.toJson(res.getData(), true);
            PayResultBean payResultBean = GsonUtils.fromJson(json, new TypeToken<PayResultBean>() {
            });
            // Only statuses 1 and 2 open the result screen and clear the pending state; any other
            // status keeps it, so the next onResume asks again.
            if (payResultBean.getStatus() == 1 || payResultBean.getStatus() == 2) {
                PayResultActivity.start(getActivity(), payResultBean, mTotalMoney);
                mPayMetaBean = null;
                if (mPayType == 0) {
                    mFineListBean = null;
                } else if (mPayType == 3) {
                    mAmercementIdBean = null;
                }
            }

        } else {
            ToastUtils.showShort(getActivity(), res.getMsg());
        }
    }

    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse res) {
        if (res.getCode().equals("200")) {
            // The batch dialog closes only on success; on failure it stays open and the button is
            // unlocked.
            mBatchPayDialog.dismiss();

            String json = GsonUtils.toJson(res.getData(), true);
            mAmercementIdBean = GsonUtils.fromJson(json, new TypeToken<AmercementIdBean>() {
            });

            // Same request shape as commitPay, but tranamt and productamt are mTotalMoney and
            // productnum is the merge id; mPayType is still 3, so the pay reply saves against that
            // id.
            Map<String, Object> map = new HashMap<>();
            map.put("merid", ApiHostManager.getInstance().getAliPayShopNum());
            map.put("tranamt", mTotalMoney);
            map.put("serverurl", ApiHostManager.getInstance().getNewBaseUrl() + "broker/getPayStatusByCurl");

            JSONArray jsonArray = new JSONArray();
            JSONObject itemObject = new JSONObject();
            try {
                itemObject.put("productname", "成长基金罚款：" + mAmercementIdBean.getMerge_id());
                itemObject.put("productnum", mAmercementIdBean.getMerge_id());
                itemObject.put("productamt", mTotalMoney);
                jsonArray.put(itemObject);
                JSONObject finalObject = new JSONObject();
                finalObject.put("productlist", jsonArray);
                map.put("productlist", finalObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("remark", "beizhu");

            mPresenter.payCommit(map);


        } else {
            hideProgressbar();
            ToastUtils.showShort(getActivity(), "" + res.getMsg());

            if (mRlBatchPay.getVisibility() == View.VISIBLE && !mRlBatchPay.isClickable()) {
                mRlBatchPay.setClickable(true);
            }
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Handles events on the main thread; only a CheckRefreshListEvent with isRefresh true from
        // "from_pay" reloads the list, other events are ignored here.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof CheckRefreshListEvent) {
                        CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                        if (event.getIsRefresh() && event.getRefreshFrom().equals("from_pay")) {
                            //刷新
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Shows the HUD only when it is not already showing, so repeated calls across one chain leave
     * one HUD.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh spinner and clears its animation as the view is torn down.
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }
}
