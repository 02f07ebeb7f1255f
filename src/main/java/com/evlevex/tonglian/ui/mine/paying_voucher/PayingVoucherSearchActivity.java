/*
 * Searches the payment voucher list by a keyword under one selectable condition and shows the
 * results in a paged, pull-to-refresh list. Typing, pulling down, coming back to the screen, a bus
 * event or a result with request code 161 all end in onRefresh. onRefresh sends the keyword,
 * condition, type and status to the presenter, and scrolling near the end asks the presenter for
 * the next page. The presenter answers through showPayVoucherListResultView, which merges the rows
 * into mDatas, the same list the adapter draws. Row actions from the adapter open other screens by
 * the row's ids, and a delete goes through a confirm dialog and the presenter before the row is
 * dropped locally.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PayVoucherContract;
import com.evlevex.tonglian.event.RefreshCheckVoucherListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.PayVoucherListBean;
import com.evlevex.tonglian.presenter.mine.PayVoucherPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientPhoneSelectActivity;
import com.evlevex.tonglian.ui.client.clientnew.InformTheBookActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.clientnew.ReceiptOfPaymentActivity;
import com.evlevex.tonglian.ui.client.clientnew.ReceiptOfPaymentAdjustActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShouKuanDetailWebActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 待收款页面搜索功能
 */
public class PayingVoucherSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PayVoucherContract.View, PayVoucherListAdapter.ItemClickListener {
    private static final int REQUEST_CODE_SELECT = 18;
    //初始父页面
    public static final String PARENT_TYPE = "parent_type";
    public static final String SITE_AGENT_ID = "site_agent_id";
    //搜索框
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
    //mPresenter层
    private PayVoucherContract.Presenter mPresenter;
    /**
     * Condition labels come from the pay_voucher_search string array, and the first one is the
     * default condition.
     */
    private List<String> mConditionList;
    private PopupWindow mPopupWindow;
    //是否加载数据
    private boolean mIsLoading = false;

    //加载中的提示
    private KProgressHUD mProgressHud;
    //适配器
    private PayVoucherListAdapter mAdapter;
    //加载布局
    private View mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;

    //列表
    private List<PayVoucherListBean> mDatas = new ArrayList<>();
    //搜索框条件
    private String mSelectCondition;
    private String mSearchKey;


    /**
     * True from onRefresh until a successful list response arrives; while it is set, that response
     * replaces mDatas instead of adding to it.
     */
    private boolean mIsRefresh;
    //是否有更多（加载下一页）
    private boolean mHasMore;

    /**
     * Status handed to the adapter and sent with every list request; it stays "1" unless the
     * launching intent has a status extra.
     */
    private String mStatus = "1";
    /**
     * Taken from the "type" extra and null when that extra is absent; it goes unchanged to the
     * adapter and the presenter.
     */
    private String mParentState;
    /**
     * Lets onResume skip the refresh on the first resume and refresh on every later one.
     */
    private boolean isFirstLoad = true;
    /**
     * Id of the row whose deletion was last confirmed; showDeletePayVoucherResultView finds the
     * row by this id rather than by position.
     */
    private int mId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_paying_voucher_search;
    }

    @Override
    public void initView() {
        // Both extras are read before the adapter is built, because the adapter takes them in its
        // constructor.
        if (getIntent().hasExtra("type")) {
            mParentState = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("status")) {
            mStatus = getIntent().getStringExtra("status");
        }

        // The adapter is given mDatas itself, so rows added here or removed here appear once a
        // notify or setData call runs.
        mAdapter = new PayVoucherListAdapter(this, mDatas, mParentState, mStatus, this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The footer has two states, a loading row while another page may follow and an end tip
        // once paging stops; both start hidden until the first response.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);

        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
        // The spinner can be cancelled and is shown or hidden only through showProgressbar and
        // hideProgressbar.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PayVoucherPresenter(this);
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.pay_voucher_search));
        // The first label is the starting condition, and the hint becomes the keyword hint text
        // followed by that label.
        mSelectCondition = mConditionList.get(0);
        //第一次进行显示
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_condition://条件按键
                //条件筛选两次点击更改显示
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.pay_voucher_search));
                //找出当前选中条件的位置，弹框中不再显示该条件
                int position = 0;
                // The list is reloaded from resources and the index of the selected condition is
                // found; if nothing matches, position stays 0 and the first entry is left out.
                // Example: entries A, B, C with B selected give position 1, so the popup offers A
                // and C.
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", String.valueOf(i));
                        position = i;
                    }
                }
                List<String> strings = new ArrayList<>();
                strings.addAll(mConditionList);
                strings.remove(position);
                showPopDialog(strings);
                break;
            case R.id.tv_search_btn://取消键
                // This button closes the screen and does not search; searching is driven by
                // typing.
                finish();
                break;
            default:
                break;
        }
    }

    //当pop的条目选中时
    private void handleSelectPopItem(String selectText) {
        mTvSearchCondition.setText(selectText);
        // Clearing the text fires afterTextChanged, which queues a refresh 300 ms later;
        // mSelectCondition is set two steps below, before that refresh reads it, so the search
        // runs under the new condition.
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + selectText);
        mSelectCondition = selectText;
    }

    /**
     * 显示pop条件框
     */
    private void showPopDialog(List<String> data) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rvPop = popView.findViewById(R.id.rcy_pop);
        rvPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter popUpConditionAdapter = new PopUpConditionAdapter(data, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                handleSelectPopItem(text);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        rvPop.setAdapter(popUpConditionAdapter);

        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The popup is 120 dp wide and drops below the condition label, moved 20 dp to the left.
        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with focusable and outside-touchable, lets a touch
        // outside the popup close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        int offsetX = -DisplayUtil.dip2px(this, 20);
        mPopupWindow.showAsDropDown(mTvSearchCondition, offsetX, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag, and each later resume reloads the list with the
        // current keyword.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            onRefresh();
        }
    }

    /**
     * 进行刷新
     */
    @Override
    public void onRefresh() {
        // Marks the next successful response as a replacement of the list, then sends the current
        // field text with the condition, type and status; loadMore takes no arguments, so the
        // presenter keeps these from this call.
        mIsRefresh = true;
        mSearchKey = mEtSearch.getText().toString();
        mPresenter.getPayVoucherList(mSearchKey, mSelectCondition, mParentState, mStatus);
    }

    /**
     * 搜索内容变化后延时刷新列表
     */
    private final Handler mSearchHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 161 && msg.obj instanceof Editable) {
                onRefresh();
            }
        }
    };

    private void setListener() {
        /**
         * 当搜索内容更改时
         */
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts a message that calls onRefresh 300 ms later with whatever text
                // the field holds at that moment.
                mSearchHandler.sendMessageDelayed(mSearchHandler.obtainMessage(161, s), 300);
            }
        });
        //RecyclerView滑动监听，加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore && !mIsLoading) {
                            // Loads when the visible rows reach the last adapter item. Example: 5
                            // rows visible, the first visible at position 6, and 11 items in all
                            // give 5 + 6 = 11 >= 11, so the next page is requested.
                            if ((visibleItemCount + pastVisibleItemPosition) >= totalItemCount) {
                                // Set before the delayed call so further scroll events do not
                                // queue more loads. It is cleared when the list response
                                // arrives.
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);

                                // The request waits 300 ms while the loading row shows.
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
            }
        });
    }

    @Override
    public void showPayVoucherListResultView(BaseResponse response) {
        // The swipe spinner is stopped on success and on failure alike.
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            // A data value whose text is "[]" counts as an empty page; any other value is turned
            // back into JSON and parsed as a list of beans.
            if (!response.getData().toString().equals("[]")) {
                String listDataStr = GsonUtils.toJson(response.getData(), true);

                List<PayVoucherListBean> list = GsonUtils.fromJson(listDataStr, new TypeToken<List<PayVoucherListBean>>() {
                });

                // Ten or more rows mean another page may follow. Example: 10 rows keep paging on,
                // while 7 rows end it and the footer shows the end tip.
                mHasMore = list.size() >= 10;

                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                // Rows whose id is already in mDatas are skipped, so a page that overlaps earlier
                // results adds no duplicates; after a refresh mDatas is empty, so every row is
                // added.
                List<Integer> ids = new ArrayList<>();
                for (PayVoucherListBean share : mDatas) {
                    ids.add(share.getId());
                }

                for (PayVoucherListBean share : list) {
                    if (!ids.contains(share.getId())) {
                        mDatas.add(share);
                    }
                }
            } else {
                // An empty page stops paging; on a refresh it also empties the list, so the
                // earlier results do not stay on screen.
                mHasMore = false;
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may follow and the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            // On a failed response, mIsRefresh keeps its value; mIsLoading is cleared so paging can retry.
            mIsLoading = false;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showDeletePayVoucherResultView(BaseResponse response, int position) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "删除成功");
            // The row whose id was confirmed for deletion is removed, wherever it now sits.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getId() == mId) {
                    mDatas.remove(i);
                    break;
                }
            }
            // If no row has that id, nothing is removed and the list is redrawn unchanged.
            mAdapter.setData(mDatas);
        } else {
            ToastUtils.showShort(this, "删除失败");
        }
    }

    @Override
    public void clientSign(int position) {
        // Opens verification with this row's id, user id, pay log id string, voucher type and
        // phone, marked as coming from the voucher list.
        ClientPhoneSelectActivity.startVertify(this, mDatas.get(position).getId(), mDatas.get(position).getUser_id(), mDatas.get(position).getPay_log_id_str(), "from_voucher", mDatas.get(position).getVoucher_type(), mDatas.get(position).getUser_phone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when a screen started with request code 161 returns RESULT_OK.
        if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void check(int position) {
        // Type 10 is checked before voucher type; a row that is not type 10 and has a voucher type
        // other than 0 or 1 opens nothing.
        if (mDatas.get(position).getType() == 10) {
            //告知书
            InformTheBookActivity.start(this, ApiHostManager.getInstance().getBaseImageUrl() + mDatas.get(position).getImg_path() + mDatas.get(position).getNotification_img(), mDatas.get(position).getPay_id(), mDatas.get(position).getId());

        } else if (mDatas.get(position).getVoucher_type() == 0) {
            //收款单
            ReceiptOfPaymentActivity.start(this, mDatas.get(position).getPay_id(), mDatas.get(position).getId());

        } else if (mDatas.get(position).getVoucher_type() == 1) {
            //调价单
            ReceiptOfPaymentAdjustActivity.start(this, mDatas.get(position).getPay_log_id_str(), mDatas.get(position).getId(), "from_check");
        }
    }
    @Override
    public void collectData(int position) {
        // Opens the voucher detail for this row's id with the "from_check" marker.
        PayVoucherDetailActivity.start(this, "from_check", mDatas.get(position).getId());
    }

    @Override
    public void lookClientData(int position) {
        LookClientDetailActivity.start(this, mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id());
    }

    @Override
    public void toCollectDetail(int position) {
        ShouKuanDetailWebActivity.start(this, mDatas.get(position).getPay_id());
    }

    @Override
    public void toClientDetail(int position) {
        ClientDetailsActivity.start(this, mDatas.get(position).getUser_id());
    }

    @Override
    public void toShopDetail(int position) {
        ProjectDetailsActivity.startForBannerItem(this, mDatas.get(position).getHouse_id(), "");
    }

    @Override
    public void delete(int position) {
        // The dialog receives the row id, which is kept on confirm for removing the row locally
        // afterwards.
        DeleteRemindDialog deleteRemindDialog = DeleteRemindDialog.newInstance(mDatas.get(position).getId());
        deleteRemindDialog.setDialogCallback(new DeleteRemindDialog.DialogCallback() {
            @Override
            public void onConfirmClick(int id) {
                mId = id;
                // The user token, the row id and the position go to the presenter, and the answer
                // comes back in showDeletePayVoucherResultView.
                mPresenter.deletePayVoucher(UserInfoUtils.getUserToken(PayingVoucherSearchActivity.this), id, position);
            }
        });
        deleteRemindDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 显示加载
     */
    private void showProgressbar() {
        // Shows only when it is not already showing, so repeated calls keep a single spinner.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * 隐藏加载
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the app event bus on the main thread and reloads the list only for a
        // RefreshCheckVoucherListEvent whose flag is true; every other event is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof RefreshCheckVoucherListEvent) {
                        if (((RefreshCheckVoucherListEvent) o).getIsRefresh()) {
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void hideRefreshLoading() {
        // Touches the layout only while its spinner is running.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Puts type and status under the keys initView reads; a null status still sets the extra and
     * so replaces the default "1".
     */
    public static void start(Context context, String type, String status) {
        Intent intent = new Intent(context, PayingVoucherSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
