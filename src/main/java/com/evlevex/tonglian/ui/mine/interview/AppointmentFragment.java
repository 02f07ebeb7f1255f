/*
 * Shows the appointments for one status in a pull-to-refresh list, loads more rows as the user
 * scrolls, and sends finish or cancel updates through a follow-up dialog. The first load and every
 * pull-down go through onRefresh, which asks the presenter for the list; reaching the end of the
 * list calls the presenter's loadMore instead. Every list result arrives in
 * showGetAppointmentResultView, where isRefresh decides whether the page replaces or extends
 * mDatas, the same list object the adapter holds. The hasMore and isLoading flags are shared by
 * the scroll listener and that callback: they keep one load in flight and stop paging after a
 * short page.
 */
package com.evlevex.tonglian.ui.mine.interview;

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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AppointmentListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.MyAppointmentBean;
import com.evlevex.tonglian.presenter.mine.AppointmentListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.interview.dialog.InterviewGenjinDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AppointmentListContract.View, AppointmentListAdapter.ItemClickListener{

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rly_list)
    RecyclerView mRecyclerView;
    private AppointmentListAdapter mAdapter;
    private TextView mEmptyTipTv;
    /**
     * Status filter read from the "status" argument; it is sent with every refresh and passed to
     * the adapter.
     */
    private String mStatus;
    private AppointmentListContract.Presenter mPresenter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    /**
     * True when the last page returned at least 10 items; only then does scrolling to the end ask
     * for more.
     */
    private boolean hasMore = false;
    /**
     * When true, the next successful list result clears mDatas before adding rows, then resets
     * this flag so later pages append.
     */
    private boolean isRefresh = true;
    /**
     * Keeps loadMore calls from overlapping; the scroll listener sets it, and every list result or
     * network error clears it.
     */
    private boolean isLoading = false;
    private List<MyAppointmentBean> mDatas = new ArrayList<>();

    /**
     * The follow-up dialog from the most recent finish or cancel click; showCommitStatusResultView
     * closes this one on success.
     */
    private InterviewGenjinDialog mDialog;

    /**
     * Stores the status in the fragment arguments, which Android keeps when it re-creates the
     * fragment, so initView can read it back.
     */
    public static AppointmentFragment newInstance(String status){
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_appointment;
    }


    @Override
    public void initView(View view) {

        // getArguments is null for a fragment built without arguments, and this line would then
        // throw.
        mStatus = getArguments().getString("status");

        // The adapter gets mDatas itself, not a copy, so later edits to mDatas reach it once it is
        // notified.
        mAdapter = new AppointmentListAdapter(getActivity(),mDatas,mStatus,this);
        mRecyclerView.setAdapter(mAdapter);

        //设置加载圈的颜色
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once for the first load; the result callback or the error callback
        // turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        //载入底部布局
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer becomes the adapter's last row; its loading and end-tip children start
        // hidden, and showGetAppointmentResultView picks which one to show.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        isRefresh = true;
        // The presenter must exist before onRefresh, which uses it straight away.
        mPresenter = new AppointmentListPresenter(this);
        //第一次进来拿到数据
        onRefresh();
        //拖拽加载监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // Fires only while scrolling down, when more pages exist, no load is pending
                    // and the last row is on screen. The count includes the footer: with 10 rows
                    // plus the footer the total is 11, so first visible 5 with 6 visible gives 11
                    // >= 11 and a load starts.
                    if (dy > 0 && hasMore && !isLoading && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                        // Set before the 300 ms delay so scroll events during the wait do not
                        // queue more loads. It is cleared when a result or a network error arrives.
                        isLoading = true;

                        // loadMore runs 300 ms later on the thread that created this Handler,
                        // which is the main thread here because scroll callbacks run on it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {

        // Marks the coming result as a fresh first page, so it replaces the list instead of adding
        // to it.
        isRefresh = true;

        Map<String,Object> map = new HashMap<>();
        // Request parameters: the saved user token and this fragment's status filter.
        map.put("AuthToken", UserInfoUtils.getUserToken(requireActivity()));
        map.put("status",mStatus);
        mPresenter.getAppointmentList(map);

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing the guard lets a later scroll try paging again after a failure.
        isLoading = false;
        //如果刷新控件正在刷新，则停止刷新
        if (mCustomSwipeRefreshLayout != null){
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showGetAppointmentResultView(BaseResponse response) {
        // Stops the spinner whether the result came from a refresh or from loading another page.
        if (mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // Only code "200" counts as success; any other code shows the server message and leaves
        // mDatas unchanged.
        if (response.getCode().equals("200")){

            // Data whose string form is "[]" is handled like null, as an empty page.
            if (response.getData() != null && !response.getData().toString().equals("[]")){
                // Turns the loosely typed data back into JSON and parses it as a MyAppointmentBean
                // list.
                String str = GsonUtils.toJson(response.getData(),true);
                List<MyAppointmentBean> bean = GsonUtils.fromJson(str, new TypeToken<List<MyAppointmentBean>>() {});

                if (isRefresh){
                    mDatas.clear();
                    isRefresh = false;
                }

                mDatas.addAll(bean);

                // A full page means another page may exist: 10 rows sets hasMore, while 7 rows
                // ends paging.
                if (bean.size() >= 10){
                    hasMore = true;
                }else {
                    hasMore = false;
                }
            }else {
                // An empty first page still clears the rows left from an earlier load.
                if (isRefresh){
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }

            // mDatas is already the adapter's list, so the main effect here is a full redraw.
            mAdapter.setData(mDatas);

            // While more pages exist the footer shows the loading row; otherwise it shows the
            // end-of-list tip.
            if (hasMore){
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            isLoading = false;

        }else {
            isLoading = false;
            ToastUtils.showShort(getActivity(),""+response.getMsg());
        }

    }

    @Override
    public void showCommitStatusResultView(BaseResponse response) {
        // On success the dialog text is cleared and the dialog closed, and the list reloads so the
        // row shows its new status.
        if (response.getCode().equals("200")){

            mDialog.clearText();
            mDialog.dismiss();
            onRefresh();
        }else {
            ToastUtils.showShort(getActivity(),""+response.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }


    /**
     * Opens the dialog in finish mode. On commit it sends status 1 for the clicked row, the code
     * the adapter shows as completed. The row is looked up in mDatas by position when commit is
     * pressed, not when the button was clicked.
     */
    @Override
    public void appointFinishClick(int position) {
        //完结
        mDialog = InterviewGenjinDialog.newInstance("finish_interview");
        mDialog.show(getFragmentManager(), "appoint_finish");
        mDialog.setDialogCallback(new InterviewGenjinDialog.OnDialogCallback() {
            @Override
            public void onGenjinCommitClick(String content, List<UploadmageBean> imgIDList, int result) {
                mPresenter.commitStatus(result,content,imgIDList,mDatas.get(position).getId(),1,mDatas.get(position).getUser_id(),UserInfoUtils.getAgentId(getActivity()),UserInfoUtils.getUserToken(getActivity()));
            }
        });
    }

    /**
     * Same flow as appointFinishClick, but in cancel mode and sending status 2, the code the
     * adapter shows as cancelled.
     */
    @Override
    public void cancleAppointClick(int position) {
        //取消
        mDialog = InterviewGenjinDialog.newInstance("cancle_interview");
        mDialog.show(getFragmentManager(), "appoint_cancle");
        mDialog.setDialogCallback(new InterviewGenjinDialog.OnDialogCallback() {
            @Override
            public void onGenjinCommitClick(String content, List<UploadmageBean> imgIDList, int result) {
                mPresenter.commitStatus(result,content,imgIDList,mDatas.get(position).getId(),2,mDatas.get(position).getUser_id(),UserInfoUtils.getAgentId(getActivity()),UserInfoUtils.getUserToken(getActivity()));
            }
        });
    }

    @Override
    public void appointAgainClick(int position) {
        //再次预约，先跳到新增预约界面，传入用户姓名、手机号，用户ID
        AddInterviewActivity.start(getActivity(),mDatas.get(position).getPhone_1(),mDatas.get(position).getName(),mDatas.get(position).getUser_id());
    }
}
