/*
 * Shows a client's related records in a swipe-to-refresh RecyclerView and loads further pages as
 * the user scrolls down. initData reads the client id, builds the presenter and calls onRefresh,
 * which sends the token and id. The outcome arrives through the View callbacks showResultView and
 * showNetErrorView. Rows go into mRecords, the same list the adapter holds, and a footer row
 * switches between a loading view and an end-of-list tip. The flags mIsRefresh, mHasMore and
 * mIsLoading are shared by those callbacks and the scroll listener. They decide whether a page
 * replaces or extends the list, and they allow one load-more request at a time.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientRelateRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RelateRecordBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientRelateRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientRelateRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ClientRelateRecordContract.View {

    /**
     * Intent extra key that start writes and initData reads, so both sides must use this constant.
     */
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;

    /**
     * Holds a reference to mRecords rather than a copy, so edits to mRecords show up after
     * notifyDataSetChanged.
     */
    private ClientRelateRecordAdapter mAdapter;

    private int mClientId;

    /**
     * True from a refresh until a 200 response arrives; tells showResultView to replace the list
     * instead of appending to it.
     */
    private boolean mIsRefresh;
    /**
     * Set only by a 200 response: true when the last page had 15 or more rows. The scroll listener
     * asks for more only while it is true.
     */
    private boolean mHasMore;
    /**
     * Set by the scroll listener before the delayed request and cleared by every response or
     * network error, so a request that is still pending blocks another one.
     */
    private boolean mIsLoading = false;

    //加载中尾视图控件
    private RelativeLayout mLoadingView;

    //已无记录提示尾视图控件
    private RelativeLayout mEmptyView;
    //底部视图
    private View mFooterView;
    private TextView mEmptyTipTv;

    //关联记录列表
    private List<RelateRecordBean> mRecords = new ArrayList<>();

    private ClientRelateRecordContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.client_relate_record));
        // The adapter receives mRecords itself, and every later clear or addAll works on that
        // shared list.
        mAdapter = new ClientRelateRecordAdapter(mRecords);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
        //Footer View
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer rows start hidden. A 200 response decides which of them appears.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, the client id is 0 and that value is still sent.
        mClientId = getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0);

        mPresenter = new ClientRelateRecordPresenter(this);

        // The first load starts here without the swipe gesture. hideRefreshLoading checks
        // isRefreshing, so clearing the spinner is harmless when it was never shown.
        onRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_relate_record;
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        Map<String, Object> params = new HashMap<>();
        // The request carries the stored user token plus mClientId under the key user_id.
        params.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        params.put("user_id", mClientId);

        mPresenter.loadRelateRecords(params);
    }

    @Override
    public void showResultView(BaseResponse result) {
        hideRefreshLoading();
        if (result.getCode().equals("200")) {
            // An empty page is detected by the data's string form "[]". That branch skips parsing,
            // clears the list if a refresh is pending, and ends paging.
            if (!result.getData().toString().equals("[]")) {
                // The generic data is written back to JSON and parsed again as a typed
                // RelateRecordBean list.
                List<RelateRecordBean> beans = GsonUtils.fromJson(
                        GsonUtils.toJson(result.getData(), true),
                        new TypeToken<List<RelateRecordBean>>() {
                        });
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }

                if (beans == null || beans.size() <= 0) {
                    mHasMore = false;
                } else {
                    mRecords.addAll(beans);

                    // Any page with 15 or more rows counts as possibly not the last. For example,
                    // 15 rows keep paging on and show the loading footer, while 9 rows end paging
                    // and show the end tip.
                    if (beans.size() >= 15) {
                        mHasMore = true;
                    } else {
                        mHasMore = false;
                    }
                }

            } else {
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }
            // The whole list is redrawn because rows were either replaced or appended.
            mAdapter.notifyDataSetChanged();

            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Only a 200 response updates the footer; other codes clear the flag and show
            // their message.
            mIsLoading = false;
        } else {
            mIsLoading = false;
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        // The footer is left as it is.
        mIsLoading = false;
        // The base class handles the error view first. The swipe spinner is then stopped and the
        // message is shown as a toast.
        super.showNetErrorView(error);
        hideRefreshLoading();
        ToastUtils.showShort(this, error);
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls with a LinearLayoutManager are checked, so scrolling up
                // never triggers a load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    if (mHasMore) {
                        // totalItemCount includes the footer row. With 15 records there are 16
                        // items, so first visible 10 plus 6 children on screen gives 16, which is
                        // at least 16 and fires a load.
                        if (!mIsLoading && ((visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                            // The flag is raised before the post, so scroll events during the 300
                            // ms wait do not queue a second request.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The Handler is created on the UI thread that runs onScrolled, so
                            // loadMore runs on that thread after the delay.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This result is appended, unless a failed refresh left
                                    // mIsRefresh set: then page 1 comes again and replaces the list.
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
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Launch helper: it puts clientId under EXTRA_KEY_CLIENT_ID, which initData reads back.
     */
    public static void start(Activity activity, int clientId) {
        Intent intent = new Intent(activity, ClientRelateRecordActivity.class);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);

        activity.startActivity(intent);
    }


}
