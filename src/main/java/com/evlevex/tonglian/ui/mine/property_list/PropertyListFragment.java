/*
 * Shows one tab of the property-check list: it reads parent_state and type from its arguments,
 * builds a PropertyListAdapter over mDatas with a footer that shows either a loading row or an end
 * tip, and asks PropertyListPresenter for data. Pull-to-refresh and every onResume call onRefresh,
 * which sets isRefresh so the next successful result replaces mDatas instead of appending to it. A
 * scroll listener asks the presenter for the next page while hasMore is true, guarded by
 * isLoading. showGetListResultView merges results, updates the footer, clears the loading flag and
 * can post an RxBus event to hide the add button.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PropertyListContract;
import com.evlevex.tonglian.event.AddButtonRefreshEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.PropertyListBean;
import com.evlevex.tonglian.presenter.mine.PropertyListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.property_list.detail.DetailActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts at once as the swipe-refresh listener, the presenter's view and the adapter's row-click
 * listener.
 */
public class PropertyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PropertyListContract.View,
        PropertyListAdapter.ItemClickListener {

    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView, mEmptyView;

    private PropertyListContract.Presenter mPresenter;

    private View mFooterView;
    private PropertyListAdapter mAdapter;
    private boolean hasMore = false;    //是否需要加载更多
    /**
     * Stays true until the first successful result after a refresh has cleared mDatas.
     */
    private boolean isRefresh = true;
    /**
     * Set when the scroll listener requests a page and cleared by showGetListResultView, so one
     * request is in flight at a time.
     */
    private boolean isLoading = false;

    // 列表相关
    private List<PropertyListBean> mDatas = new ArrayList<>();

    /**
     * Default used when the arguments carry no parent_state.
     */
    private String mParentState = "0";

    private String mType;

    /**
     * Stores both values in the arguments bundle so initView can read them back after the fragment
     * is recreated.
     */
    public static PropertyListFragment newInstance(String parentState, String type) {
        PropertyListFragment fragment = new PropertyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_state", parentState);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_property_list;
    }

    @Override
    public void initView(View view) {
        // getArguments must not be null here; newInstance always sets them.
        if (getArguments().containsKey("parent_state")) {
            mParentState = getArguments().getString("parent_state");
        }
        if (getArguments().containsKey("type")) {
            mType = getArguments().getString("type");
        }

        // The adapter gets the same mDatas instance, so clear and addAll on it followed by
        // notifyDataSetChanged update the screen.
        mAdapter = new PropertyListAdapter(getActivity(), mDatas, mType);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows before the first load and is stopped by either a list result or a
        // network error.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        // Both footer indicators stay hidden until the first result decides which one applies.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PropertyListPresenter(this);

        // 加载更多监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolling can trigger paging.
                    if (dy > 0) {
                        int lastVisibleItemCount = layoutManager.getChildCount();
                        int allItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // Fires when the last visible row reaches the end; for example 5 visible
                        // children starting at position 16 with 21 items (20 rows plus footer)
                        // gives 21 >= 21.
                        if (hasMore && !isLoading && (lastVisibleItemCount + firstVisibleItemPosition >= allItemCount)) {
                            isLoading = true;
                            // The 300 ms delay runs loadMore on the main thread after the scroll
                            // settles; isLoading is already set so repeated scroll events do not
                            // queue more requests.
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
    public void onRefresh() {
        isRefresh = true;
        // Requests the first page for this type and parent state with the signed-in agent's id and
        // token.
        mPresenter.getPropertyList(mType, mParentState, UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page.
        onRefresh();
    }

    @Override
    public void showNetErrorView(String errorStr) {
        super.showNetErrorView(errorStr);
        // The null check covers results arriving when the bound view field is null.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showGetListResultView(BaseResponse baseResponse) {
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The code is compared as a string, so getCode must not be null.
        if (baseResponse.getCode().equals("200")) {
            // 成功请求到数据，开始分析数据，加载不同UI状态
            //将json字符串转为List列表
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                // Serialises data back to JSON and parses it as a typed list, since getData holds
                // an untyped object.
                List<PropertyListBean> temp = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<PropertyListBean>>() {
                        });    //解析data数据，
                // Only the first result after a refresh clears the list; later pages append.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(temp);
            }else{
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                // Missing or empty data ends paging, so the footer switches to the end tip.
                hasMore = false;
            }

            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages exist and the end tip otherwise.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);    //加载更多时显示
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;

            for(PropertyListBean bean: mDatas){
                // Looks for a status-2 record whose month from TimeUtils.getMonth(date) equals
                // TimeUtils.getMonth() plus one.
                if(bean.getStatus() == 2 && TimeUtils.getMonth(bean.getDate()) == TimeUtils.getMonth() + 1){
                    // 本月已有店长签名的记录，本月核查按钮消失
                    RxBus.getInstance().post(new AddButtonRefreshEvent(false));
                    // Returning after the first match posts at most one event per result.
                    return;
                }
            }

        } else {
            // Any other code only shows the server message; the list and flags are left as they
            // were.
            ToastUtils.showShort(getActivity(), "" + baseResponse.getMsg());
        }
    }

    @Override
    public void clickToItemDetail(int position) {
        // Type "1" opens the detail by store id, any other type by office id; position indexes
        // mDatas directly because only data rows report taps.
        if (mType.equals("1")) {    //门店
            DetailActivity.start(getActivity(), mType, mDatas.get(position).getStore_id(), mDatas.get(position).getDate(),
                    mParentState, mDatas.get(position).getStatus());
        } else {
            DetailActivity.start(getActivity(), mType, mDatas.get(position).getOffice_id(), mDatas.get(position).getDate(),
                    mParentState, mDatas.get(position).getStatus());
        }
    }
}
