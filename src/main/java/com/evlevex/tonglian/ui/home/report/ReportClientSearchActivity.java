/*
 * Searches report clients by keyword under a chosen search condition and lets the user pick one.
 * Each text change, or the keyboard search action, asks the presenter for a fresh first page.
 * Scrolling to the end asks it for the next page. Results come back through
 * showReportClientListView, which replaces or appends rows depending on mIsRefresh and switches
 * the footer between a loading row and an end tip depending on hasMore. The condition popup lists
 * the other conditions and resets the field's keyboard type and length limit. Tapping a row posts
 * that client on RxBus and closes the screen.
 */
package com.evlevex.tonglian.ui.home.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ReportClientSearchContract;
import com.evlevex.tonglian.event.ReportClientInfoEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.presenter.home.ReportClientSearchPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportClientSearchActivity extends BaseActivity implements ReportClientSearchContract.View {

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.tv_search_btn)
    TextView mSearchTv;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    @BindView(R.id.add_client)
    ImageButton mAddClientBtn;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    private ReportClientSearchPresenter mPresenter;
    private ReportClientSearchAdapter mAdapter;
    /**
     * Load-more runs only while this is true. It starts false and is set from each result.
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more is posted and cleared by either result callback, so the scroll listener
     * sends at most one page request at a time.
     */
    private boolean mIsLoading;
    /**
     * Rebuilt on every showPopDialog call; an item click dismisses the most recent one.
     */
    private PopupWindow mPopupWindow;
    private List<String> mConditionList;
    /**
     * Condition sent with every query; it starts as the first entry of the condition array and
     * changes only in handleSelectPopItem.
     */
    private String mSelectCondition;
    /**
     * Footer row placed after the data rows; its loading and end-tip children are toggled so that
     * at most one of them shows.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True while the next result should replace the list instead of extending it; set before each
     * keyword search and cleared once a non-null list has been applied.
     */
    private boolean mIsRefresh;

    @Override
    public void initView() {
        // Starts with an empty mutable list so that emptyAdapter and appendAdapter can change it
        // before the first refresh.
        List<TotalClientBean.UserDateBean> dataList = new ArrayList<>(0);
        mAdapter = new ReportClientSearchAdapter(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mListView.setItemAnimator(itemAnimator);
        mListView.setAdapter(mAdapter);
        // Inflated without a parent because the adapter places it in the list as the footer row.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer states stay hidden until a search returns.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReportClientSearchPresenter(this);
        // Arrays.asList gives a fixed-size list, which is why onClick copies it before removing
        // the selected entry; the array needs at least one item for get(0).
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_report_search));
        mSelectCondition = mConditionList.get(0);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = "" + s;
                // Every non-empty edit starts a new first-page search with the whole field text.
                // Clearing the field instead drops all rows and hides both footer states, so empty
                // input sends no request.
                if (!StringUtils.isEmpty(content)){
                    mIsRefresh=true;
                    LogUtils.e("user_id",UserInfoUtils.getAgentId(ReportClientSearchActivity.this));
                    mPresenter.getReportClientList(mSearchEt.getText().toString(),mSelectCondition,UserInfoUtils.getUserToken(ReportClientSearchActivity.this));
                }else {
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }

            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击软键盘上的搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = "" + mSearchEt.getText();
                    // Empty input here only shows a toast; a non-empty keyword runs the same
                    // refresh search as the text watcher.
                    if (!StringUtils.isEmpty(content)){
                        mIsRefresh=true;
                        mPresenter.getReportClientList(mSearchEt.getText().toString(),mSelectCondition,UserInfoUtils.getUserToken(ReportClientSearchActivity.this));
                    }else {
                        ToastUtils.showShort(ReportClientSearchActivity.this,"请输入有效关键字");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    //dy>0 表示向下滑动

                    LinearLayoutManager lLayout = (LinearLayoutManager) layoutManager;
                    // The last item is on screen once the visible child count plus the first
                    // visible position reaches the item count, footer included. For example, 5
                    // children starting at position 16 with 21 items gives 16+5=21, which triggers
                    // a load.
                    int childSize = layoutManager.getChildCount();
                    int totalItem = layoutManager.getItemCount();
                    int firstVisibleItem = lLayout.findFirstVisibleItemPosition();
                    // mIsLoading blocks repeat triggers from later scroll events until a result or
                    // error callback clears it.
                    if (mHasMore && !mIsLoading && childSize + firstVisibleItem >= totalItem){
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The request runs 300 ms later on this thread's looper, after the loading
                        // footer is shown. mIsRefresh stays false here, so the result is appended.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMoreReportClientList();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_report_client_search_main;
    }

    @Override
    public void showReportClientListView(List<TotalClientBean.UserDateBean> list, boolean hasMore) {

        // A null list leaves the rows unchanged but still updates the footer and the loading flag
        // below.
        if (list!=null){
            if (mIsRefresh){
                // A refresh adopts the given list as the adapter's backing list, and later pages
                // are added to that same list.
                mAdapter.refreshAdapter(list);
                mIsRefresh=false;
            }else {
                mAdapter.appendAdapter(list);
            }

        }

        // When hasMore is true the loading footer stays visible for the next page; when false the
        // end tip shows.
        mHasMore = hasMore;
        if (mHasMore){
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mIsLoading = false;
    }

    @Override
    public void showGetReportClientErrorView(String message) {
        // mHasMore keeps its previous value, so if more pages were expected a later scroll tries
        // loading again.
        ToastUtils.showShort(this,message);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mIsLoading = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportClientSearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_search_condition,R.id.tv_search_btn,R.id.add_client})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_search_condition:
                // The loop keeps the index of the last entry equal to the current condition, or 0
                // when none matches. That entry is left out of the popup: with three conditions
                // and the second selected, the popup shows the first and third.
                int conditionIndex=0;
                for (int i = 0; i < mConditionList.size() ; i++) {
                    String item = mConditionList.get(i);
                    if (item.equals(mSelectCondition)){
                        LogUtils.e("position", "" + i);
                        conditionIndex=i;
                    }
                }
                List<String> otherList = new ArrayList<>();
                // Copied into an ArrayList because removing from the fixed-size list returned by
                // Arrays.asList would throw.
                otherList.addAll(mConditionList);
                otherList.remove(conditionIndex);
                showPopDialog(otherList);
                break;
            case R.id.tv_search_btn:
                // The search button only closes the screen.
                finish();
                break;
            case R.id.add_client:
                AddClientActivity.start(this);
                break;
            default:
        }
    }

    private void showPopDialog(List<String> conditionList) {

        // Inflated with no parent because the popup window hosts it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rcy_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        PopUpConditionAdapter popAdapter = new PopUpConditionAdapter(conditionList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String conditionItem,int position) {
                handleSelectPopItem(conditionItem);
                if (mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(popAdapter);
        inflate.setFocusable( true);
        inflate.setFocusableInTouchMode(true);
        // Width is 120 dp converted to pixels; height wraps the list.
        mPopupWindow = new PopupWindow(inflate, DisplayUtil.dip2px(this,120.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, focus and outside-touch settings let a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the condition label, shifted 20 dp to the left.
        mPopupWindow.showAsDropDown(mSearchConditionTv,-DisplayUtil.dip2px(this,20.0f),0);
    }

    private void handleSelectPopItem(String conditionItem) {

        mSearchConditionTv.setText(conditionItem);
        // Clearing the text fires afterTextChanged with empty input, which empties the list before
        // the new condition is stored.
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.client_keyword_hint)+conditionItem);
        this.mSelectCondition=conditionItem;
        // The 100-character limit is set before the branches so that leaving the phone condition
        // restores it; the phone branch then replaces it with an 11-character limit.
        InputFilter[] contentFilters = new InputFilter[1];
        InputFilter.LengthFilter contentLengthFilter = new InputFilter.LengthFilter(100);
        contentFilters[0] = contentLengthFilter;
        mSearchEt.setFilters(contentFilters);

        // Conditions are matched by their literal text, so these branches apply only when the
        // chosen entry equals one of these literals. Any other entry gets a plain text keyboard.
        if (conditionItem.equals("客户电话")) {
            mSearchEt.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = new InputFilter[1];
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            filters[0] = lengthFilter;
            mSearchEt.setFilters(filters);
        } else if (conditionItem.equals("客户编号")) {
            mSearchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }


    }

    /**
     * Shows the result rows plus an optional footer as the last position. It keeps the list it is
     * given and changes that list in place on append and clear.
     */
    private class ReportClientSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_NORMAL = 2;
        private static final int TYPE_FOOTER = 1;
        private List<TotalClientBean.UserDateBean> mDataList;
        private View mFooterView;

        public ReportClientSearchAdapter(List<TotalClientBean.UserDateBean> list) {
            this.mDataList = list;
        }

        public void setFooterView(View footerView) {
            this.mFooterView = footerView;
            // Announces the footer as the newly added last position.
            notifyItemInserted(getItemCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            // With a footer set, the last position is the footer: 3 rows give 4 items, and
            // position 3 is TYPE_FOOTER.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            if (mFooterView != null){
                return mDataList.size()+1;
            }else {
                return mDataList.size();
            }
        }

        public void refreshAdapter(List<TotalClientBean.UserDateBean> userDateBeans) {
            // Stores the caller's list itself, not a copy.
            this.mDataList = userDateBeans;
            notifyDataSetChanged();
        }

        public void appendAdapter(List<TotalClientBean.UserDateBean> userDateBeans) {
            mDataList.addAll(userDateBeans);
            notifyDataSetChanged();
        }

        public void emptyAdapter(){
            // Clears the current backing list in place; after a refresh, that is the list the
            // result callback passed in.
            mDataList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 如果是 BOTTOM VIEW 返回这种 ViewHolder
            if (mFooterView != null && viewType == TYPE_FOOTER) {
                return new FooterVH(mFooterView);
            }
            // 普通列表项布局
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_report_client_search, parent, false);
            return new DataListVH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // With no rows nothing is bound. The footer never needs binding because the activity
            // drives its views directly.
            if (mDataList==null||mDataList.size()<=0){
                return;
            }
            int viewType = getItemViewType(position);
            // Only data rows are bound, since the footer position lies past the end of mDataList
            // and must not reach get(position).
            if (viewType == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH findAreaListVH = (DataListVH) holder;
                    TotalClientBean.UserDateBean userData = mDataList.get(position);

                    // Empty fields are set to "" explicitly because a recycled holder would
                    // otherwise keep the previous row's text.
                    if (!StringUtils.isEmpty(userData.getUser_phone())){
                        findAreaListVH.mPhoneTv.setText(PhoneUtil.xinPhone(userData.getUser_phone()));
                    }else {
                        findAreaListVH.mPhoneTv.setText("");
                    }

                    if (!StringUtils.isEmpty(userData.getUser_nick())){
                        findAreaListVH.mNameTv.setText(userData.getUser_nick());
                    }else {
                        findAreaListVH.mNameTv.setText("");
                    }

                    findAreaListVH.mTvID.setText("ID:"+userData.getUser_id());

                    //点击列表项
                    findAreaListVH.mListItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the chosen entry as a ReportClientInfoEvent and closes the
                            // search, so any subscriber to that event receives the selection.
                            RxBus.getInstance().post(new ReportClientInfoEvent(userData));
                            finish();
                        }
                    });

                }
            }
        }


        /**
         * Looks up the row's views once per holder so binding does not search again.
         */
        private class DataListVH extends RecyclerView.ViewHolder {
            private TextView mPhoneTv;
            private TextView mNameTv;
            private LinearLayout mListItemLayout;
            private TextView mTvID;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mPhoneTv = itemView.findViewById(R.id.tv_phone);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mListItemLayout = itemView.findViewById(R.id.ll_client_list_item);
                mTvID = itemView.findViewById(R.id.tv_id);
            }
        }

        /**
         * Wraps the shared footer view; nothing in it is bound per position.
         */
        private class FooterVH extends RecyclerView.ViewHolder {

            public FooterVH(@NonNull View itemView) {
                super(itemView);
            }
        }

    }
}
