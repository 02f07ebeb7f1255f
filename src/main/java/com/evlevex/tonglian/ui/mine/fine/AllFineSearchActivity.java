/*
 * Lets the user search a fine list by either fine ID or the fined person's name, and shows paged
 * results in a pull-to-refresh list. Fine type and parent state arrive as intent extras and join a
 * shared request map with the agent ID and token. The search button, the keyboard search action
 * and pull-to-refresh each validate the key, put it under "id" or "name" and ask the presenter for
 * the list. Results come back in showFineAccountListResultView, which replaces or appends rows
 * based on the refresh flag. Scrolling near the bottom triggers loadMore, and cancelling a fine
 * from a row goes through FineCancelCheckDialog and then reruns the search.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.FineAccountContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FineListBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.presenter.mine.FineAccountPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 罚款搜索
 */
public class AllFineSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FineAccountContract.View, FineAccountAdapter.ItemClickListener {

    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_search_btn)
    TextView mTvSearch;

    /**
     * mIsLoading blocks repeated loadMore calls until a result or error resets it; mIsRefresh
     * makes the next result replace the list instead of appending; mHasMore is set when the last
     * page returned at least 10 rows.
     */
    private boolean mIsLoading = false, mIsRefresh, mHasMore;

    private TextView mEmptyTipTv;

    private RelativeLayout mEmptyView;

    private RelativeLayout mLoadingView;

    private List<String> mConditionList;
    private String mSelectCondition, mSearchKey;
    private PopupWindow mPopupWindow;

    /**
     * Read from the intent extras and sent as "amercement_type" and "status"; both stay null when
     * the extras are absent.
     */
    private String mFineType, mParentState;

    /**
     * The same list instance is given to the adapter and passed to setData, so clearing it here
     * also empties the adapter's source.
     */
    private List<FineListBean> mDatas = new ArrayList<>();
    private FineAccountAdapter mAdapter;
    private View mFooterView;
    private KProgressHUD mProgressHud;
    /**
     * Intent extra keys written by start() and read back in initView().
     */
    public static final String PARENT_TYPE = "parent_type";
    public static final String STATE = "state";
    private FineAccountContract.Presenter mPresenter;
    /**
     * Reused for every list request, so keys persist between searches; handleSelectPopItem removes
     * whichever of "name" or "id" does not match the chosen condition.
     */
    private Map<String, Object> mRequestMap = new HashMap<>();

    /**
     * Created once in setListener and reused for every cancel action.
     */
    private FineCancelCheckDialog mCancelCheckDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_all_fine_search;
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra(PARENT_TYPE)) {
            mFineType = getIntent().getStringExtra(PARENT_TYPE);
        }
        if (getIntent().hasExtra(STATE)) {
            mParentState = getIntent().getStringExtra(STATE);
        }

        // Built only after the extras are read, because the adapter receives mFineType.
        mAdapter = new FineAccountAdapter(this, mDatas, mFineType, this);
        // 设置下拉进度的主题颜色
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The footer holds both a loading row and an end-of-list row; both stay hidden until the
        // first result decides which one to show.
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
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new FineAccountPresenter(this);
        // The first entry of the condition array is the default condition, and the input starts as
        // numeric.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition));
        mSelectCondition = mConditionList.get(0);
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
        mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Base request keys set once; the search key is added per search.
        mRequestMap.put("agent_id", UserInfoUtils.getAgentId(this));
        mRequestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        mRequestMap.put("status", mParentState);
        mRequestMap.put("amercement_type", mFineType);
    }

    @OnClick({R.id.tv_search_condition, R.id.iv_delete, R.id.tv_search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Finds the index of the current condition so the popup lists only the other choices,
            // e.g. with three conditions and index 1 selected, entries 0 and 2 are shown; if
            // nothing matches, position stays 0 and the first entry is dropped.
            case R.id.tv_search_condition:
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.fine_search_condition));
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        position = i;
                        LogUtils.e("position", position + "");
                    }
                }
                List<String> removeStrings = new ArrayList<>();
                removeStrings.addAll(mConditionList);
                // remove(int) removes by index, not by value.
                removeStrings.remove(position);
                showPopDialog(removeStrings);
                break;
            case R.id.iv_delete:
                // Clearing the text fires the text watcher, which hides the delete icon and
                // switches the button to its cancel text.
                mEtSearch.setText("");
                mDatas.clear();
                mAdapter.emptyAdapter();
                mIvDelete.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search_btn:
                // With empty input the button shows the cancel text, so a tap closes the screen
                // instead of searching.
                if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
                    finish();
                    return;
                }
                mIsRefresh = true;
                mSearchKey = mEtSearch.getText().toString();
                // Name searches need at least two characters; a shorter key shows a toast and
                // sends no request.
                if (mSelectCondition.equals("被罚款人姓名")) {
                    if (mSearchKey.length() < 2) {
                        ToastUtils.showShort(AllFineSearchActivity.this, "请输入不少于2个字");
                        return;
                    } else {
                        mRequestMap.put("name", mSearchKey);
                    }
                } else {
                    mRequestMap.put("id", mSearchKey);
                }

                // The answer arrives asynchronously in showFineAccountListResultView; mIsRefresh
                // makes it replace the current rows.
                mPresenter.getFineAccountList(mRequestMap);
                break;
            default:
                break;
        }
    }

    /**
     * "罚款ID" switches to numeric input and drops "name"; any other condition switches to text
     * input and drops "id", so only the key for the chosen condition is sent. Clearing the text
     * also resets the delete icon and button text through the watcher.
     */
    private void handleSelectPopItem(String msg) {
        mTvSearchCondition.setText(msg);
        if (msg.equals("罚款ID")) {
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
            mRequestMap.remove("name");
        } else {
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
            mRequestMap.remove("id");
        }
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + msg);
        mSelectCondition = msg;
    }

    /**
     * The popup is 120dp wide and drops down 20dp left of the condition label; the transparent
     * background plus outside-touchable setting lets a tap outside dismiss it.
     */
    private void showPopDialog(List<String> strings) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView popRecycler = popView.findViewById(R.id.rcy_pop);
        popRecycler.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(strings, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String info, int position) {
                // Old results belong to the previous condition, so the list is emptied on every
                // selection.
                handleSelectPopItem(info);
                mDatas.clear();
                mAdapter.emptyAdapter();

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        popRecycler.setAdapter(adapter);
        // 设置弹窗视图
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // 设置PopupWindow弹窗
        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Mirrors the search button's validation, but it also stops the spinner, because the swipe
     * gesture has already started it.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mSearchKey = mEtSearch.getText().toString();
        if (mSelectCondition.equals("被罚款人姓名")) {
            if (mSearchKey.length() < 2) {
                ToastUtils.showShort(AllFineSearchActivity.this, "请输入不少于2个字");
                hideRefreshLoading();
                return;
            } else {
                mRequestMap.put("name", mSearchKey);
            }
        } else {
            mRequestMap.put("id", mSearchKey);
        }

        mPresenter.getFineAccountList(mRequestMap);
    }


    private void setListener() {
        mCancelCheckDialog = FineCancelCheckDialog.newInstance();
        // On confirm, sends the fine's id and the remarks, adding the token only when it is
        // non-null; success comes back in showCancelPayResultView.
        mCancelCheckDialog.setDialogCallback((bean, remarks) -> {
            Map<String, Object> map = new HashMap<String, Object>(2);
            map.put("id", bean.getId());
            map.put("remarks", remarks);
            String authToken = UserInfoUtils.getUserToken(AllFineSearchActivity.this);
            if (authToken != null) {
                map.put("AuthToken", authToken);
            }
            mPresenter.cancelPay(map);
        });


        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; the previous action closes the screen
                // and falls through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchKey = mEtSearch.getText().toString();
                    if (mSelectCondition.equals("被罚款人姓名")) {
                        if (mSearchKey.length() < 2) {
                            ToastUtils.showShort(AllFineSearchActivity.this, "请输入不少于2个字");
                            hideRefreshLoading();
                            return true;
                        } else {
                            mRequestMap.put("name", mSearchKey);
                        }
                    } else {
                        mRequestMap.put("id", mSearchKey);
                    }
                    mIsRefresh = true;
                    mPresenter.getFineAccountList(mRequestMap);
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                    finish();
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with an empty string turns the Editable into a String for the
                // emptiness check.
                if (StringUtils.isEmpty(editable + "")) {
                    mIvDelete.setVisibility(View.GONE);
                    mTvSearch.setText(getString(R.string.client_search_cancel));
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                    mTvSearch.setText(getString(R.string.client_search));
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Upward scrolls and layout passes with dy 0 never trigger paging.
                    if (dy <= 0) {
                        return;
                    }
                    int visibleItemCount = layoutManager.getChildCount();
                    //获取RecyclerView的全部条目
                    int totalItemCount = layoutManager.getItemCount();
                    //得到当前显示的第一个item的位置
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Fires when the last item is on screen, e.g. 10 items with 6 visible starting
                    // at position 4 gives 6 + 4 >= 10. It requires more pages and no request in
                    // flight.
                    if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The Handler runs on the current (UI) thread's looper and calls loadMore
                        // after 300 ms, while the loading footer is already visible.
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

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFineAccountListResultView(BaseResponse responseData) {
        hideRefreshLoading();
        // Only code "200" counts as success; any other code shows the server message and keeps the
        // current rows.
        if (responseData.getCode().equals("200")) {
            // 解析是否有更多数据
            List<FineListBean> results = new ArrayList<>();
            // An empty array is detected by its string form; anything else is re-serialized and
            // parsed into FineListBean rows. A page of 7 rows sets mHasMore false, while a page of
            // 10 or more sets it true.
            if (!responseData.getData().toString().equals("[]")) {
                String jsonString = GsonUtils.toJson(responseData.getData(), true);
                TypeToken<List<FineListBean>> type = new TypeToken<List<FineListBean>>() {
                };
                results = GsonUtils.fromJson(jsonString, type);
                if (results.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            // 加载列表数据
            if (mIsRefresh) {
                mDatas.clear();
                mIsRefresh = false;
            }
            // Guards against a null result from the JSON parse.
            if (results != null) {
                mDatas.addAll(results);
            }
            mAdapter.setData(mDatas);
            // 设置列表没有更多数据的标志
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            ToastUtils.showShort(this, responseData.getMsg());
            // Resets the flag so a later scroll can retry paging.
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelPayResultView() {
        ToastUtils.showShort(this, "取消成功");
        // Reruns the current search so the cancelled fine shows its new state; a name key shorter
        // than two characters only toasts.
        onRefresh();
    }

    @Override
    public void showPayCommitResultView(BaseResponsePay responseData) {

    }

    @Override
    public void showSaveFinePayOrder(BaseResponse responseData, FinePayMessageBean bean) {

    }

    @Override
    public void showGetFinePayOrder(BaseResponse responseData) {

    }

    @Override
    public void showGetBatchPayamercementIdResultView(BaseResponse responseData) {

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Null checks allow this to run even if views are not bound; the refresh spinner and
        // paging footer are reset so the user can retry.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        mIsLoading = false;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen is destroyed.
        mPresenter.unSubscribe();
    }

    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Entry point that puts the two extras initView reads.
     */
    public static void start(Context context, String fineType, String state) {
        Intent intent = new Intent(context, AllFineSearchActivity.class);
        intent.putExtra(PARENT_TYPE, fineType);
        intent.putExtra(STATE, state);
        context.startActivity(intent);
    }

    // region List中元素点击回调

    @Override
    public void cancelPay(int index) {
        // The index refers to mDatas; the confirmed dialog reports back through the callback set
        // in setListener.
        FineListBean bean = mDatas.get(index);
        mCancelCheckDialog.setCancelBean(bean);
        mCancelCheckDialog.show(getSupportFragmentManager(), "mCancelCheckDialog");
    }

    @Override
    public void toDetailClick(int index) {

    }

    @Override
    public void commitPay(int index) {

    }

    @Override
    public void continueAddPic(int index, int picCount) {

    }

    @Override
    public void callPhone(String number) {

    }

    // endregion

}
