/*
 * Shows the agent's client appointments in a pull-to-refresh list with paged loading, and lets the
 * agent add a follow-up note to an entry or convert it through AppointmentPresenter. Requests go
 * out through mPresenter and results return through the AppointmentContract.View callbacks.
 * isRefresh decides whether a returned page replaces the list or is appended, and isLoading blocks
 * a second load-more until a result or error arrives. initData needs initView to have run first,
 * because the refresh results and the scroll listener use the adapter and footer views that
 * initView creates. The footer shows a loading row while more pages are expected and an end tip
 * otherwise.
 */
package com.evlevex.tonglian.ui.mine.appointment;

import android.content.Context;
import android.content.Intent;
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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AppointmentContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AppointBaobeiBean;
import com.evlevex.tonglian.model.newentity.mine.AppointmentsBean;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.presenter.mine.AppointmentPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself serves as the swipe listener, both dialog callbacks, the presenter's view
 * and the adapter's click listener.
 */
public class ClientAppointmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppointGenjinDialog.OnDialogCallback,
        AppointmentContract.View, AppointmentListAdapter.OnItemClickListener, ProjectDetailYinhaoDialog.OnDialogCallback {

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.rcy_client_appointment)
    RecyclerView mListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private TextView mEmptyTipTv;

    private AppointmentListAdapter mAdapter;
    private AppointmentContract.Presenter mPresenter;
    private AppointGenjinDialog mDialog;
    /**
     * Created with the activity; its delayed tasks are removed in onDestroy.
     */
    private final Handler mHandler = new Handler();

    /**
     * Buttons disabled while a request is in flight and re-enabled in the matching result or error
     * callback.
     */
    private TextView mTvConfirm, mTvBaobei;

    private int userId;
    /**
     * Index into mDatas used by the phone-binding flow to look up the house id and entry id.
     */
    private int mCallPosition;
    /**
     * Set from the size of the last returned page; gates load-more in the scroll listener.
     */
    private boolean mHasMore = false;
    /**
     * True from the moment load-more is triggered until a list result or network error arrives.
     */
    private boolean isLoading = false;
    /**
     * Set by onRefresh so the next list result replaces the data instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * The same list instance is handed to the adapter, so both start out sharing it.
     */
    private List<AppointmentsBean> mDatas = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_client_appointment));

        mAdapter = new AppointmentListAdapter(this, mDatas, this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        //设置固定大小
        mListView.setHasFixedSize(true);
        //设置适配器
        mListView.setAdapter(mAdapter);

        // Inflated with no parent because the adapter hosts it as its footer row.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer rows start hidden and are shown only once the first list result decides
        // which applies.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner shows during the first load and is cleared by hideRefreshLoading on a result
        // or error.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // One dialog instance is reused for every follow-up entry.
        mDialog = AppointGenjinDialog.newInstance();
        mDialog.setDialogCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before onRefresh, which calls it immediately.
        mPresenter = new AppointmentPresenter(this);
        onRefresh();

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    //获取当前可见条目数量
                    int childCount = layoutManager.getChildCount();
                    //获取所有条目数量
                    int itemCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore && !isLoading) {
                        // Loads when the last visible row reaches the end. For example, 6 visible
                        // rows starting at position 5 with 11 items (10 entries plus the footer)
                        // gives 11 >= 11. Note that itemCount includes the footer.
                        if (childCount + firstVisibleItem >= itemCount) {
                            // Set before the 300 ms delay so scroll events arriving during the
                            // wait cannot queue extra loads.
                            isLoading = true;

                            //显示正在加载
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            //加载更多
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // isRefresh is false on this path, so the result is appended
                                    // to the current list.
                                    mPresenter.loadMoreList();
                                }
                            }, 300);
                        }

                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back})
    void onClick() {
        finish();
    }

    @Override
    public void onCallCommitClick(String phone, TextView textView) {
        // Sends the phone number with the house id of the entry at mCallPosition; the reply
        // arrives in showBindPhoneResultView.
        mPresenter.bindPhone(phone, userId, UserInfoUtils.getUserToken(this),"1",mDatas.get(mCallPosition).getHouse_id(),1);
    }

    @Override
    public void clickGenjin(AppointmentsBean appointmentBean, int position) {
        // A tap while the dialog is already added dismisses it instead of showing it; the target
        // position and entry id are updated in both cases.
        if (mDialog != null) {
            if (mDialog.isAdded()) {
                mDialog.dismiss();
            } else {
                mDialog.show(getSupportFragmentManager(), "genjin");
            }
            mDialog.setGenjinPosition(position, appointmentBean.getId());
        }
    }

    @Override
    public void clickBaobei(AppointmentsBean appointmentBean, int position, TextView tvBaobei) {
        mTvBaobei = tvBaobei;
        // Disabled to block repeat taps until showBaobeiResultView or showNetErrorView re-enables
        // it.
        mTvBaobei.setEnabled(false);
        //发起报备
        mPresenter.commitBaobei(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this), appointmentBean.getId(), position);

    }


    @Override
    public void onGenjinCommitClick(String content, int position, TextView textView, int itemId) {
        mTvConfirm = textView;
        // Kept disabled until showGenjinResultView re-enables it.
        mTvConfirm.setEnabled(false);
        mPresenter.commitGenjin(content, itemId, position, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void onRefresh() {
        // Also called by the swipe gesture; the flag makes the next list result replace the data.
        isRefresh = true;
        mPresenter.getAppointmentList(UserInfoUtils.getAgentId(this),
                UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showGetAppointmentListResultView(BaseResponse baseResponse) {
        // The spinner is hidden whatever the response code.
        hideRefreshLoading();
        // On a code other than "200" the list is left untouched, but the footer below is still set
        // from the current mHasMore.
        if (baseResponse.getCode().equals("200")) {
            List<AppointmentsBean> dataChange = new ArrayList<>();
            // An empty array payload skips parsing, so dataChange stays empty and mHasMore becomes
            // false.
            if (!baseResponse.getData().toString().equals("[]")) {
                // Round-trips the untyped data through JSON to get a typed list.
                dataChange = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<AppointmentsBean>>() {
                        });
                // A page of 10 or more entries means another page may follow: 10 sets true, while
                // 7 sets false and shows the end tip.
                if (dataChange.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            if (isRefresh) {
                mDatas = dataChange;
                mAdapter.refreshAdapter(dataChange);
            } else {
                mDatas.addAll(dataChange);
                mAdapter.appendAdapter(dataChange);
            }
        }
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Both flags are cleared here so the next scroll or swipe can request again.
        isLoading = false;
        isRefresh = false;
    }

    @Override
    public void showBaobeiResultView(BaseResponse baseResponse, final int position) {
        if (baseResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, "成功转为报备");
            // Captured before onRefresh so the delayed task uses this entry even if the refresh
            // result has replaced mDatas by then.
            final AppointmentsBean item = mDatas.get(position);
            onRefresh();
            final AppointBaobeiBean baobei = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<AppointBaobeiBean>() {
                    });
            // After one second the button is re-enabled and LookClientDetailActivity opens with
            // the user and order ids from the response and the entry's house id.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvBaobei.setEnabled(true);
                    //成功转为报备  跳转报备订单
                    LookClientDetailActivity.start(String.valueOf(baobei.getUser_id()), baobei.getOrder_id(), item.getHouse_id(), ClientAppointmentActivity.this);
                }
            }, 1000);
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
            mTvBaobei.setEnabled(true);
        }
    }

    @Override
    public void showGenjinResultView(BaseResponse baseResponse, int position) {
        if (baseResponse.getCode().equals("200")) {
            // On success the dialog is cleared, closed and the list reloaded; the confirm button
            // is re-enabled on either outcome.
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            onRefresh();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void showBindPhoneResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // Converts the untyped data to CallPhone through a JSON round trip; dialing
                // happens only for a non-empty number.
                CallPhone mCallPhone = new Gson().fromJson(new Gson().toJson(baseResponse.getData()), CallPhone.class);
                if (!StringUtils.isEmpty(mCallPhone.getPhone())) {
                    PhoneUtil.call(this, mCallPhone.getPhone(), new PhoneUtil.DialCallBack() {
                        @Override
                        public void onCallBack() {
                            // Once the dial callback fires, the follow-up dialog is toggled 100 ms
                            // later for the entry at mCallPosition.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDialog != null) {
                                        if (mDialog.isAdded()) {
                                            mDialog.dismiss();
                                        } else {
                                            mDialog.show(getSupportFragmentManager(), "genjin");
                                        }
                                        mDialog.setGenjinPosition(mCallPosition, mDatas.get(mCallPosition).getId());
                                    }
                                }
                            }, 100);
                        }
                    });

                }
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Clears both flags so paging and pull-to-refresh can be retried; mTvBaobei is re-enabled
        // only if a convert tap has stored it.
        hideRefreshLoading();
        isLoading = false;
        isRefresh = false;
        ToastUtils.showShort(this, msg);
        if (mTvBaobei != null) {
            mTvBaobei.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending load-more and navigation tasks so they do not run after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.unSubscribe();
    }

    private void showRefreshLoading() {
        // Sets refreshing only when the spinner is not already showing.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ClientAppointmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the intent without starting it, tagged with an action string.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent intent = new Intent(context, ClientAppointmentActivity.class);
        intent.setAction("com.notification.appointment");
        return intent;
    }

    /**
     * This three-argument overload is left empty.
     */
    @Override
    public void onCallCommitClick(String phone, TextView textView, String extra) {
    }
}
