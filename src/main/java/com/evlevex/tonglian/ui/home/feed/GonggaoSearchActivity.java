/*
 * Searches announcements as the user types and shows the matches in a paged list that ends in a
 * footer row. Each text change or keyboard search sets mIsRefresh and asks FeedListPresenter for
 * the first page, using the keyword, the type and state extras from the intent, and the user
 * token. Scrolling to the end sets mIsLoading and asks the presenter for the next page. Results
 * come back through showFeedListGetResultView, which replaces or appends rows, decides from the
 * page size whether more pages exist, and switches the footer between its loading and end states.
 * The inner adapter highlights the keyword in titles and contents.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.evlevex.tonglian.common.uielements.MyTextView;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.FeedListContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.FeedListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告搜索
 */
public class GonggaoSearchActivity extends BaseActivity implements FeedListContract.View {

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.tv_search_btn)
    TextView mSearchTv;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    /**
     * Created in initData, so no search can be sent before initData has run.
     */
    private FeedListContract.Presenter mPresenter;

    private GonggaoSearchAdapter mAdapter;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;
    /**
     * Set from the size of the last page; scroll paging only starts while it is true.
     */
    private boolean mHasMore;
    private boolean mIsLoading;
    /**
     * Marks that the next result belongs to a new search and must replace the list instead of
     * being appended; it is cleared once such a result is shown.
     */
    private boolean mIsRefresh;
    private int type;
    private String mState;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_gonggao_search;
    }

    @Override
    public void initView() {
        mAdapter = new GonggaoSearchAdapter(new ArrayList<>());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        // Inflated without a parent because the adapter adds it as its own last row; the activity
        // toggles its loading and end-of-list parts.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer states start hidden, so the screen shows nothing under the list until a
        // search returns.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both extras are put by start(); a missing type falls back to 0 and a missing state gives
        // null, which is passed on to the presenter as it is.
        mState = getIntent().getStringExtra("state");
        type = getIntent().getIntExtra("type", 0);
        mPresenter = new FeedListPresenter(this);
        // 搜索框的文字变化监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text fires a new first-page request, so typing three
                // characters sends three requests; clearing the box instead empties the list and
                // hides both footer states without any request.
                if (!StringUtils.isEmpty("" + s)) {
                    mClearLayout.setVisibility(View.VISIBLE);
                    mIsRefresh = true;
                    mPresenter.getGonggaoSearchList(mSearchEt.getText().toString(), type, UserInfoUtils.getUserToken(GonggaoSearchActivity.this), mState);
                } else {
                    mClearLayout.setVisibility(View.GONE);
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });

        // 搜索输入框的键盘搜索事件
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; blank input shows a toast instead of
                // sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                        mIsRefresh = true;
                        mPresenter.getGonggaoSearchList(mSearchEt.getText().toString(), type, UserInfoUtils.getUserToken(GonggaoSearchActivity.this), mState);
                    } else {
                        ToastUtils.showShort(GonggaoSearchActivity.this, "请输入有效关键字");
                    }
                }
                // Returning false leaves the event to the editor's default handling as well.
                return false;
            }
        });
        // 列表的滑动监听，加载更多
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls, with dy > 0, can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // mIsLoading blocks repeated triggers while a page is pending. It is
                        // released when a response or a network error arrives.
                        if (mHasMore && !mIsLoading) {
                            // Fires when the last adapter row, footer included, is reached: with
                            // 15 items plus the footer the total is 16, so a first visible
                            // position of 10 with 6 visible children gives 16 >= 16 and a load
                            // starts.
                            if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // The footer already shows loading while the request waits 300 ms
                                // on a Handler of the UI thread before being sent.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMoreGonggaoSearch();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_clear_layout, R.id.tv_search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_clear_layout:
                // Setting empty text runs afterTextChanged, which clears the list and hides the
                // footer states.
                mSearchEt.setText("");
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                // This button closes the screen instead of starting a search.
                finish();
                break;
        }
    }

    /**
     * 搜索展示
     */
    @Override
    public void showFeedListGetResultView(BaseResponse<List<Feed>> response) {
        if (response.getCode().equals("200")) {
            // Data is shown only while the box still has text, so a response that arrives after
            // the box was cleared leaves the list empty; the current text becomes the highlight
            // keyword.
            if (response.getData() != null && !StringUtils.isEmpty(mSearchEt.getText().toString())) {
                mAdapter.setSearchKeyWord(mSearchEt.getText().toString());
                if (mIsRefresh) {
                    mAdapter.refreshAdapter(response.getData());
                    mIsRefresh = false;
                } else {
                    mAdapter.appendAdapter(response.getData());
                }

                // A page of 15 or more rows allows another page to be requested; 14 or fewer ends
                // paging and shows the end-of-list footer.
                if (response.getData().size() >= 15) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }

                if (mHasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
            // Released on every 200 response, even one that carried no data or arrived after the
            // box was cleared, so paging cannot stay blocked.
            mIsLoading = false;
        } else {
            // Any other code clears the list, stops paging and shows the server message in a
            // toast.
            mAdapter.emptyAdapter();
            mHasMore = false;
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Releasing the flag lets a later scroll send the page request again.
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showGetTabListResultView(BaseResponse response) {

    }

    /**
     * 启动公告搜索 Activity
     * 传入两个Extra 数据
     */
    public static void start(Context context, String state, int type) {
        Intent starter = new Intent(context, GonggaoSearchActivity.class);
        // These keys must match the ones read in initData.
        starter.putExtra("state", state);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Shows search results followed by one optional footer row, which always sits at the last
     * position.
     */
    private class GonggaoSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NORMAL = 2;
        private List<Feed> mDataList;
        private View mFooterView;
        private String mKeyword;


        public GonggaoSearchAdapter(List<Feed> dataList) {
            this.mDataList = dataList;
        }

        public void setFooterView(View footerView) {
            mFooterView = footerView;
            // Once the footer is set getItemCount() grows by one, so the footer's position equals
            // the data size; with an empty list that is position 0.
            notifyItemInserted(getItemCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Without a footer every row is a data row.
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            if (mFooterView != null) {
                return mDataList.size() + 1;
            }
            return mDataList.size();
        }

        public void refreshAdapter(List<Feed> dataList) {
            // The adapter keeps the passed list itself, so later appends and clears act on that
            // list.
            this.mDataList = dataList;
            notifyDataSetChanged();
        }

        public void appendAdapter(List<Feed> dataList) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }

        public void emptyAdapter() {
            mDataList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The footer type always wraps the same single footer view.
            if (mFooterView != null && viewType == TYPE_FOOTER) {
                return new FooterVH(mFooterView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gonggao_search, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // With no data nothing is bound, the footer row included; the activity manages the
            // footer's content directly.
            if (mDataList != null && mDataList.size() > 0) {
                if (getItemViewType(position) == TYPE_NORMAL) {

                    if (holder instanceof DataListVH) {
                        DataListVH dataListVH = (DataListVH) holder;
                        // Data rows occupy positions 0 to size - 1, so the position indexes the
                        // list directly.
                        final Feed feed = mDataList.get(position);
                        //设置标题
                        if (!StringUtils.isEmpty(feed.getTitle())) {
                            // When the keyword occurs in the title,
                            // MyTextView.setSpecifiedTextsColor receives the title, the keyword
                            // and red; otherwise the plain title is shown.
                            if (feed.getTitle() != null && !StringUtils.isEmpty(mKeyword) && feed.getTitle().contains(mKeyword)) {
                                int color = Color.parseColor("#FF0000");
                                dataListVH.mTitleTv.setSpecifiedTextsColor(feed.getTitle(), mKeyword, color);
                            } else {
                                dataListVH.mTitleTv.setText(feed.getTitle());
                            }
                        } else {
                            // Empty text is set so that a recycled holder does not keep a previous
                            // row's title.
                            dataListVH.mTitleTv.setText("");
                        }
                        //设置内容
                        if (!StringUtils.isEmpty(feed.getContent())) {
                            if (feed.getContent() != null && !StringUtils.isEmpty(mKeyword) && feed.getContent().contains(mKeyword)) {
                                int color = Color.parseColor("#FF0000");
                                dataListVH.mContentTv.setSpecifiedTextsColor(feed.getContent(), mKeyword, color);
                            } else {
                                dataListVH.mContentTv.setText(feed.getContent());
                            }
                        } else {
                            dataListVH.mContentTv.setText("");
                        }
                        //设置时间
                        dataListVH.mTimeTv.setText(feed.getCreate_time());
                        //跳转到详情页面
                        dataListVH.mListItemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The feed captured for this row is passed to
                                // WebViewActivity.launchFeedIntent together with the two fixed
                                // strings shown.
                                startActivity(WebViewActivity.launchFeedIntent(
                                        GonggaoSearchActivity.this,
                                        "公告",
                                        feed,
                                        "feed_gonggao"
                                ));
                            }
                        });
                    }
                }
            }
        }

        /**
         * Called before each refresh or append, so rows bound afterwards highlight the current
         * search text.
         */
        public void setSearchKeyWord(String keyWord) {
            mKeyword = keyWord;
        }

        private class FooterVH extends RecyclerView.ViewHolder {
            public FooterVH(View itemView) {
                super(itemView);
            }
        }

        private class DataListVH extends RecyclerView.ViewHolder {

            private MyTextView mTitleTv;
            private MyTextView mContentTv;
            private TextView mTimeTv;

            private RelativeLayout mListItemLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mTitleTv = itemView.findViewById(R.id.tvGonggaoTitle);
                mContentTv = itemView.findViewById(R.id.tvContent);
                mTimeTv = itemView.findViewById(R.id.tvTime);

                mListItemLayout = itemView.findViewById(R.id.rl_layout);
            }
        }
    }
}
