/*
 * Shows one page of the payment-voucher list with pull-to-refresh and scroll paging, and routes
 * row actions from the adapter to other screens or to deletion. The type and status arguments
 * select which list the presenter fetches. Every load starts in onRefresh or the presenter's
 * loadMore, and every answer comes back through showPayVoucherListResultView. That callback uses
 * the shared flags isFirstIn, isRefresh, hasMore and isLoading to decide whether rows replace or
 * extend mDatas, and which footer to show. Deletion passes through a confirm dialog, the presenter
 * and showDeletePayVoucherResultView, and an event-bus message or a new city can force a reload.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.event.RefreshCheckVoucherListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.PayVoucherListBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientPhoneSelectActivity;
import com.evlevex.tonglian.ui.client.clientnew.InformTheBookActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.clientnew.ReceiptOfPaymentActivity;
import com.evlevex.tonglian.ui.client.clientnew.ReceiptOfPaymentAdjustActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShouKuanDetailWebActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PayVoucherChildFragment extends BaseFragment implements com.evlevex.tonglian.contract.mine.PayVoucherContract.View, SwipeRefreshLayout.OnRefreshListener, PayVoucherListAdapter.ItemClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    /**
     * Set when the last page returned at least ten rows; it gates the scroll listener and picks
     * the footer.
     */
    private boolean hasMore = false;// 是否有更多
    /**
     * True while the next list response should replace the rows rather than append them. onRefresh
     * sets it, and it is cleared once a successful response is applied.
     */
    private boolean isRefresh = true;   //是否刷新
    /**
     * Stays true from scheduling loadMore until the list response arrives, so scrolling cannot
     * queue a second request.
     */
    private boolean isLoading = false;  //是否加载
    /**
     * Backing list shared with the adapter; the adapter's row positions index into it for every
     * action below.
     */
    private List<PayVoucherListBean> mDatas = new ArrayList<>();
    private PayVoucherListAdapter mAdapter;

    private com.evlevex.tonglian.contract.mine.PayVoucherContract.Presenter mPresenter;

    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    private TextView mEmptyTipTv;  //空提示语

    private String mParentStatus;
    /**
     * Defaults to "1" when the arguments carry no status.
     */
    private String mStatus = "1";
    /**
     * Until the first successful non-empty response, results replace the list whatever isRefresh
     * says.
     */
    private boolean isFirstIn = true;  //首次进入
    /**
     * Id confirmed in the delete dialog, kept so the success callback can find the row even if
     * positions have shifted.
     */
    private int mDeleteId;

    public static PayVoucherChildFragment newInstance(String type, String status) {
        PayVoucherChildFragment fragment = new PayVoucherChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        if (getArguments().containsKey("type")) {
            mParentStatus = getArguments().getString("type");
        }
        if (getArguments().containsKey("status")) {
            mStatus = getArguments().getString("status");
        }

        // The adapter receives this same mDatas instance, so changes to the list show once
        // notifyDataSetChanged is called.
        mAdapter = new PayVoucherListAdapter(getActivity(), mDatas, mParentStatus, mStatus, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on because onResume issues the first request, and the response turns
        // it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        //添加footerView
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        // The footer holds both a loading row and an end tip; both start hidden, and the list
        // callback shows one of them.
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new com.evlevex.tonglian.presenter.mine.PayVoucherPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A CityBean stored under "CITY" in the arguments, if present, is set on the presenter
            // before onResume triggers the first request.
            CityBean cityBean = (CityBean) bundle.getSerializable("CITY");
            if (cityBean != null) {
                mPresenter.setCity(cityBean);
            }
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls of a LinearLayoutManager list are checked.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {

                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();

                    // Loads more once the visible window reaches the end. With 20 items, first
                    // visible 14 and 6 children on screen, 14 + 6 = 20 triggers it. isLoading is
                    // set at once, so further scroll events before the response do nothing.
                    if (hasMore && !isLoading
                            && (visibleItemCount + lastVisibleItem) >= totalItemCount) {
                        isLoading = true;

                        //延迟0.3s加载更多
                        new Handler().postDelayed(() -> mPresenter.loadMore(), 300);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the start, so changes made on screens opened from this list
        // show on return; this relies on mPresenter from initData.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the next response as replacing the list; loadMore leaves this false, so its
        // response appends.
        isRefresh = true;
        mPresenter.getPayVoucherList(mParentStatus, mStatus);
    }

    @Override
    public void showPayVoucherListResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        String code = response.getCode();
        if (code.equals("200")) {
            List<PayVoucherListBean> datas;
            // An empty JSON array is treated as no data. Other data is converted to JSON and
            // parsed back as a list of PayVoucherListBean.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                String jsonResponse = GsonUtils.toJson(response.getData(), true);
                datas = GsonUtils.fromJson(jsonResponse, new TypeToken<List<PayVoucherListBean>>() {
                });
                // After the first load, a refresh replaces the rows, and a load-more appends them
                // only while hasMore is still true from the previous page.
                if (!isFirstIn) {
                    if (isRefresh) {
                        mDatas.clear();
                        mDatas.addAll(datas);
                        isRefresh = false;
                    } else {
                        if (hasMore) {
                            mDatas.addAll(datas);
                        }
                    }
                } else {
                    mDatas.clear();
                    mDatas.addAll(datas);
                }
                // A full page means there may be more. 10 rows set hasMore and show the loading
                // footer; 7 rows clear it and show the end tip.
                if (datas != null && datas.size() >= 10) {
                    hasMore = true; //有更多数据
                } else {
                    hasMore = false;
                }
                isFirstIn = false;
                isRefresh = false;
            } else {
                // With no rows, a refresh empties the list, and paging stops either way.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Cleared on both success and error so scrolling can request again.
            isLoading = false;
        } else {
            isLoading = false;
            // On a non-200 code the rows and footer stay as they were, and the server message is
            // shown.
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
        }
    }

    @Override
    public void showDeletePayVoucherResultView(BaseResponse response, int position) {
        String code = response.getCode();
        if (code.equals("200")) {
            ToastUtils.showShort(getActivity(), "删除成功");
            // Removes the row whose id was confirmed for deletion, wherever it now sits.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getId() == mDeleteId) {
                    mDatas.remove(i);
                    break;
                }
            }
            // The adapter is handed the list again after the removal so it redraws.
            mAdapter.setData(mDatas);
        } else {
            ToastUtils.showShort(getActivity(), "删除失败");
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide bus on the main thread. A RefreshCheckVoucherListEvent whose
        // flag is true reloads this page; other events are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    if (s instanceof RefreshCheckVoucherListEvent) {
                        if (((RefreshCheckVoucherListEvent) s).getIsRefresh()) {
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the presenter's unSubscribe once the fragment is destroyed; mPresenter must have
        // been created in initData.
        mPresenter.unSubscribe();
    }


    //--------adapter------
    @Override
    public void clientSign(int position) {  //客户签单
        // Passes the row's id, user, payment-log ids, voucher type and phone, with "from_voucher"
        // as the origin.
        ClientPhoneSelectActivity.startVertify(getActivity(), mDatas.get(position).getId(), mDatas.get(position).getUser_id(), mDatas.get(position).getPay_log_id_str(), "from_voucher", mDatas.get(position).getVoucher_type(), mDatas.get(position).getUser_phone());
    }

    @Override
    public void check(int position) {   //审核
        // Type 10 rows open the notice screen with an image URL joined from the base image host,
        // the row's image path and its notification image. Other rows branch on voucher_type 0 or
        // 1, and any other voucher_type does nothing.
        if (mDatas.get(position).getType() == 10) {
            InformTheBookActivity.start(getActivity(), ApiHostManager.getInstance().getBaseImageUrl() + mDatas.get(position).getImg_path() + mDatas.get(position).getNotification_img(), mDatas.get(position).getPay_id(), mDatas.get(position).getId());
        } else {
            if (mDatas.get(position).getVoucher_type() == 0) {  //凭证
                ReceiptOfPaymentActivity.start(getActivity(), mDatas.get(position).getPay_id(), mDatas.get(position).getId());
            } else if (mDatas.get(position).getVoucher_type() == 1) {    //调整单
                ReceiptOfPaymentAdjustActivity.start(getActivity(), mDatas.get(position).getPay_log_id_str(), mDatas.get(position).getId(), "from_check");

            }
        }
    }

    @Override
    public void collectData(int position) { //采集资料
        // Opens the voucher detail with origin "from_check".
        PayVoucherDetailActivity.start(getActivity(), "from_check", mDatas.get(position).getId());
    }

    @Override
    public void lookClientData(int position) {  //查看客户资料
        LookClientDetailActivity.start(getActivity(), mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id());
    }

    @Override
    public void toCollectDetail(int position) { //采集详情
        ShouKuanDetailWebActivity.start(getActivity(), mDatas.get(position).getPay_id());
    }

    @Override
    public void toClientDetail(int position) { //客户详情
        ClientDetailsActivity.start(getActivity(), mDatas.get(position).getUser_id());
    }

    @Override
    public void toShopDetail(int position) {    //门店详情
        ProjectDetailsActivity.startForBannerItem(getActivity(), mDatas.get(position).getHouse_id(), "");

    }

    @Override
    public void delete(int position) {  //删除
        // The dialog returns the id it was created with. Only on confirm is that id stored and the
        // delete request sent, carrying the user token and the row position.
        DeleteRemindDialog dialog = DeleteRemindDialog.newInstance(mDatas.get(position).getId());
        dialog.setDialogCallback(new DeleteRemindDialog.DialogCallback() {
            @Override
            public void onConfirmClick(int id) {
                mDeleteId = id;
                mPresenter.deletePayVoucher(UserInfoUtils.getUserToken(getActivity()), id, position);
            }
        });
        // Shown through the child fragment manager with no tag.
        dialog.show(getChildFragmentManager(),null);
    }

    /**
     * Sets the new city on the presenter and reloads from the start with the spinner showing.
     */
    public void refreshCity(CityBean city) {
        mPresenter.setCity(city);
        mCustomSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
}
