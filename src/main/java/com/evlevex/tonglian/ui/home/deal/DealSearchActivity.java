/*
 * Searches deal records and shows them in a paged list with pull-to-refresh and loading on scroll.
 * In keyword mode, each edit of the search box or the keyboard's search key sends the text, the
 * agent id and the chosen condition code to the presenter. In order mode, set by a non-zero order
 * id extra, the search bar is hidden and one order's deals are fetched at once. Replies arrive in
 * showResultView, which parses the data and passes a count and rows to showMyDealListView. The
 * flags isRefresh, isLoading and hasMore are shared by the scroll listener, the search and refresh
 * paths and the reply handlers. Together they decide whether rows replace or extend the list and
 * when another page may be requested.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyDealContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.MyDealsPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh listener and the adapter's item click listener, so
 * all three call back into this one instance.
 */
public class DealSearchActivity extends BaseActivity implements MyDealContract.View, SwipeRefreshLayout.OnRefreshListener, MyDealsAdapter.ItemClickListener {


    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tvNoSearchData)
    TextView mTvNoData;
    @BindView(R.id.llSearchBar)
    LinearLayout mLayoutSearchBar;
    @BindView(R.id.rlTopBar)
    LinearLayout mLayoutTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    /**
     * Display names of the search conditions, loaded from a string array resource; the entry equal
     * to mSelectCondition is the active one.
     */
    private List<String> mConditionList;

    /**
     * True when the last reply's count equals 20, which lets the scroll listener ask for another
     * page.
     */
    private boolean hasMore = false;
    /**
     * Set before a new search or refresh so the next reply replaces the list instead of extending
     * it; showMyDealListView clears it.
     */
    private boolean isRefresh = false;
    /**
     * Stays true from the moment a load-more is scheduled until a reply or error arrives, so only
     * one page request is pending at a time.
     */
    private boolean isLoading = false;

    private MyDealsAdapter mAdapter;
    /**
     * The adapter is given this same list, which is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<MyDealsBean.ResultBean> mMyDeals = new ArrayList<>();
    private MyDealContract.Presenter mPresenter;
    /**
     * Non-zero switches the screen into order mode.
     */
    private int mOrderId;
    /**
     * Agent id sent as a string with every keyword search.
     */
    private String mSiteAgnetId;
    /*移动到尾部的view*/
    private View mFooterView;
    /*加载更多的view*/
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    /*没有更多的view*/
    private RelativeLayout mEmptyView;
    /**
     * Extra key for the order id; when it is present and non-zero, the screen runs in order mode.
     */
    public static final String ORDRE_ID = "order_id";
    /**
     * Result code returned with the picked deal when the screen is used for picking (see
     * itemClick).
     */
    public static final int RESULT_CODE_DEAL_SEARCH = 1011;
    private String mTagFrom;
    public static final String SITE_AGENT_ID = "site_agent_id";

    /**
     * Name of the active condition, kept in step with mCondition by handleSelectPopItem.
     */
    private String mSelectCondition;
    private int mCondition;
    // 1---商铺ID;2---商铺地址;3---成交报告ID;4---带看ID;5---客户ID 默认1
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_deal_search;
    }

    @Override
    public void initView() {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mAdapter = new MyDealsAdapter(this, null, mMyDeals, this);
        mListView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer holds both a loading row and an end-of-list row; both start hidden, and
        // showMyDealListView shows one of them after each reply.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without this extra, mOrderId stays 0 and the screen runs in keyword mode.
        if (getIntent().hasExtra(ORDRE_ID)) {
            mOrderId = getIntent().getIntExtra(ORDRE_ID, 0);
        }

        if (getIntent().hasExtra(SITE_AGENT_ID)) {
            mSiteAgnetId = String.valueOf(getIntent().getIntExtra(SITE_AGENT_ID, 0));
        }
        // A site agent id of 0 is replaced by the logged-in agent's id.
        if (mSiteAgnetId.equals("0")) {
            mSiteAgnetId = UserInfoUtils.getAgentId(this);
        }

        if (getIntent().hasExtra("tag_from")) {
            mTagFrom = getIntent().getStringExtra("tag_from");
        }


        //弹出框条件选择
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.deal_order_search));
        // The first array entry is the default condition, matching the code 1 set below.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);
        mCondition = 1;

        // The presenter has to exist before the text watcher, the scroll listener and the userId
        // prefill at the end can start a search.
        mPresenter = new MyDealsPresenter(this, mTagFrom);
        if (mOrderId != 0) {
            mLayoutTopBar.setVisibility(View.VISIBLE);
            mTvTitle.setText("带看订单");
            mLayoutSearchBar.setVisibility(View.GONE);
            // Order mode fetches page 1 at once; showResultView parses that reply as a plain list.
            mPresenter.searchOrder(mOrderId, 1, UserInfoUtils.getUserToken(this));
        }

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change that leaves text starts a fresh search, with isRefresh set and
                // unSubscribe called on the presenter first; clearing the box empties the adapter
                // instead.
                if (!StringUtils.isEmpty(editable + "")) {
                    isRefresh = true;
                    mPresenter.unSubscribe();
                    mPresenter.searchDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(DealSearchActivity.this), mCondition);
                } else {
                    mPresenter.unSubscribe();
                    mAdapter.emptyAdapter();
                }
            }
        });

        // The keyboard search key runs the same search, but an empty box shows a toast instead;
        // returning true marks the action as handled.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                    isRefresh = true;
                    mPresenter.searchDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(DealSearchActivity.this), mCondition);
                } else {
                    ToastUtils.showShort(DealSearchActivity.this, "请输入有效关键字");
                }
                return true;
            }
            return false;
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) mLayoutManager;
                    //dy>0：首次显示的Item条目数+自上而下滑动的Item条目数 >= 所有Item条目总数
                    if (dy > 0 && hasMore && !isLoading) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int pastVisibleItems = llm.findFirstVisibleItemPosition();
                        // Loads more once the last item is on screen: with 5 children visible,
                        // first visible position 16 and 21 items, 5 + 16 = 21 >= 21 triggers it;
                        // dy > 0 limits this to scrolling down.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Set before the delayed call so later scroll events in the 300 ms
                            // window don't queue another loadMore. showMyDealListView, a non-200
                            // reply or a network error clears it.
                            isLoading = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // new Handler() binds to the current thread's looper, the UI
                                    // thread here, so loadMore runs there after 300 ms.
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });

        // A userId extra, set only by the four-argument start, selects the customer ID condition
        // and fills the box. handleSelectPopItem runs first because it clears the text. Setting
        // the text afterwards fires the text watcher, which searches with code 5.
        int userId = getIntent().getIntExtra("userId", -1);
        if (userId != -1) {
            handleSelectPopItem("客户ID");
            mSearchEt.setText(String.valueOf(userId));
        }
    }


    @OnClick({R.id.tv_search_btn, R.id.rly_back, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {

            // The search button only hides the keyboard and closes the screen; searching itself
            // happens in the text watcher.
            case R.id.tv_search_btn:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_search_condition: {

                int position = 0;
                // Finds the active condition's index so the popup can leave it out; if nothing
                // matches, position stays 0.
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.deal_order_search));
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        position = i;
                        LogUtils.e("position", "" + position);

                    }
                }
                List<String> list = new ArrayList<>();
                list.addAll(mConditionList);
                // remove(int) removes by index here, not by value.
                list.remove(position);
                showPopDialog(list);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reruns the current mode's query with isRefresh set, so the reply replaces the shown
        // rows.
        isRefresh = true;
        if (mOrderId != 0) {
            mPresenter.searchOrder(mOrderId, 1, UserInfoUtils.getUserToken(this));
        } else {
            mPresenter.searchDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(this), mCondition);
        }
    }

    private void showPopDialog(List<String> list) {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView mRecyclerView = mPopView.findViewById(R.id.rcy_pop);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Picking an entry applies it and dismisses the window held in mPopupWindow.
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int postion) {
                handleSelectPopItem(condition);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mPopView.setFocusable(true);
        mPopView.setFocusableInTouchMode(true);
        // The popup is 120 dp wide and as tall as its rows; the transparent background together
        // with outside-touchable lets a tap outside close it.
        mPopupWindow = new PopupWindow(mPopView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Anchored below the condition label, shifted 20 dp to the left.
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Applies a chosen condition: it updates the label and hint, clears the box and maps the name
     * to the code sent with searches. Clearing the text fires the text watcher, which empties the
     * list. A name not in the switch leaves mCondition unchanged.
     */
    private void handleSelectPopItem(String condition) {
        mSearchConditionTv.setText(condition);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + condition);
        mSelectCondition = condition;
        switch (condition) {
            case "商铺ID":
                mCondition = 1;
                break;
            case "商铺地址":
                mCondition = 2;
                break;
            case "成交报告ID":
                mCondition = 3;
                break;
            case "带看ID":
                mCondition = 4;
                break;
            case "客户ID":
                mCondition = 5;
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(MyDealsBean.ResultBean bean) {
        // A caller that sets a "from" extra gets the picked deal back with
        // RESULT_CODE_DEAL_SEARCH; otherwise the deal's detail screen opens.
        if (getIntent().hasExtra("from")) {
            Intent intent = new Intent();
            intent.putExtra("search_bean", bean);
            setResult(RESULT_CODE_DEAL_SEARCH, intent);
            finish();
        } else {
            MyBargainDetailWebViewActivity.start(this, bean, mTagFrom);
        }
    }


    public void showMyDealListView(int totalCount, List<MyDealsBean.ResultBean> resultBeans) {
        // Called only after a 200 reply. A refresh clears the shown rows first; other replies,
        // such as a loadMore page, are appended.
        if (isRefresh) {
            mMyDeals.clear();
            isRefresh = false;
        }

        // More pages are assumed only when the count is exactly 20. In order mode the count is the
        // list size; in keyword mode it is the reply's total.
        if (totalCount == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        if (resultBeans != null) {
            mMyDeals.addAll(resultBeans);
        }

        mAdapter.notifyDataSetChanged();

        // The footer shows the loading row while more may come and the end-of-list tip otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared last, so the scroll listener can request again only once the new rows are in
        // place.
        isLoading = false;
    }

    @Override
    public void showCheckTypeView(BaseResponse baseResponse) {

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A failed request has to release isLoading, or the scroll listener would never load
        // again.
        isLoading = false;
    }

    @Override
    public void showResultView(BaseResponse baseResponse) {
        // The spinner stops on every reply, whether it succeeded or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (baseResponse.getCode().equals("200")) {

            if (mOrderId != 0) {
                // Order mode: the data is a JSON list of deals, serialized again and parsed into
                // beans.
                List<MyDealsBean.ResultBean> list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<MyDealsBean.ResultBean>>() {
                });

                showMyDealListView(list.size(), list);
            } else {
                // Keyword mode: an empty data array, detected by its string form, is shown as zero
                // results. The end tip then appears, and during a refresh the list is emptied.
                if (!baseResponse.getData().toString().equals("[]")) {

                    // Otherwise the data is an object carrying a total and a result list.
                    MyDealsBean dealsBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<MyDealsBean>() {
                    });
                    if (dealsBean != null) {


                        showMyDealListView(dealsBean.getTotal(), dealsBean.getResult());

                    }
                } else {


                    showMyDealListView(0, null);
                }
            }
        } else {
            // Non-200 replies release isLoading and show the server's message.
            isLoading = false;
            ToastUtils.showShort(this, baseResponse.getMsg() + "");
        }
    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {

    }


    /**
     * Opens keyword search for the given site agent; passing 0 makes initData use the logged-in
     * agent.
     */
    public static void start(Context context, int siteAgentId, String tagfrom) {
        Intent intent = new Intent(context, DealSearchActivity.class);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        intent.putExtra("tag_from", tagfrom);
        context.startActivity(intent);
    }

    /**
     * Same as above, plus a customer id that initData turns into a prefilled customer ID search.
     */
    public static void start(Context context, int siteAgentId, String tagfrom, int userId) {
        Intent intent = new Intent(context, DealSearchActivity.class);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        intent.putExtra("tag_from", tagfrom);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

}
