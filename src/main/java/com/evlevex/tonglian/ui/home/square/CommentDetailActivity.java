/*
 * Shows one top-level comment as a list header with the replies under it, and lets the user post a
 * reply, address a reply to a specific person or delete a reply. initView reads the parent comment
 * and square detail from the intent and builds the adapter, header and footer, and initData
 * creates the presenter and fetches the first page. The presenter answers through
 * showCommentListResultView, showSendCommentResultView, showDeleteCommentResultView and
 * showNetErrorView. mReplyUserId, mIsRefresh, mIsLoading and mHasMore are shared by these
 * callbacks, the scroll and touch listeners and the reply dialog. Together they decide who a reply
 * is addressed to, whether a result replaces or extends the list, and whether another page is
 * requested.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.CommentDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.CommentDetailBean;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;
import com.evlevex.tonglian.model.newentity.home.SquareDetailBean;
import com.evlevex.tonglian.presenter.home.CommentDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        CommentDetailContract.View , CommentDetailAdapter.OnItemClickListener{

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSendComment;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Comes from the required "comment" extra. Its id keys every list request and every sent
     * reply, and its agent id is the default reply target.
     */
    private SquareCommentListBean.DataBean mParentCommentBean;
    private SquareDetailBean mSquareDetail;
    private boolean mIsRefresh;
    /**
     * The person the next reply is addressed to, sent as agent_id_b. Touching the list resets it
     * to the parent comment's author, and choosing Reply in the dialog sets it to that reply's
     * author.
     */
    private int mReplyUserId;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    /**
     * Becomes true when a scroll triggers load-more and stays true until a list result or a
     * network error clears it, so requests do not stack.
     */
    private boolean mIsLoading = false;
    private CommentDetailContract.Presenter mPresenter;
    /**
     * The adapter was built with this list object, so results are added to it in place before
     * notifyDataSetChanged.
     */
    private List<CommentDetailBean.DataBean> mCommnetLists = new ArrayList<>();
    private CommentDetailAdapter mAdapter;
    private View mFooterView;
    private View mHeaderView;
    /**
     * True only when the last page returned at least 15 replies. It drives the footer state and
     * whether scrolling asks for more.
     */
    private boolean mHasMore;
    private BottomCommentActionDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getResources().getString(R.string.square_comment_detail));
        // The "comment" extra is dereferenced at once, so start must pass a non-null comment.
        // "square_detail" may be null and is checked wherever it is used.
        mParentCommentBean = (SquareCommentListBean.DataBean) getIntent().getSerializableExtra("comment");
        mSquareDetail = (SquareDetailBean) getIntent().getSerializableExtra("square_detail");
        mReplyUserId = mParentCommentBean.getAgent_id();
        mAdapter = new CommentDetailAdapter(this, mCommnetLists, mParentCommentBean.getAgent_id());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Header and footer are attached only after mAdapter exists, because both register
        // themselves on it. The footer also creates the rows that showCommentListResultView
        // toggles.
        initHeaderView();
        initViewFooter();
        // Any touch on the list closes the keyboard and points input back at the parent comment.
        // Returning false lets the list still scroll and handle taps.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(CommentDetailActivity.this);
                mEtComment.setHint("发评论");
                mReplyUserId = mParentCommentBean.getAgent_id();
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取所有评论
        mPresenter = new CommentDetailPresenter(this);
        mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mParentCommentBean.getId());
    }

    @Override
    public void onRefresh() {
        // Marks the next list result as a replacement, so showCommentListResultView clears the old
        // replies first.
        mIsRefresh = true;
        mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mParentCommentBean.getId());
    }

    @OnClick({R.id.rly_back, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_send:
                // Empty text is rejected locally with a toast. Otherwise the text is sent as a
                // reply to mReplyUserId under the parent comment.
                if (!StringUtils.isEmpty(mEtComment.getText().toString())) {
                    mPresenter.sendComment(getRequestMap(2));
                } else {
                    ToastUtils.showShort(this, "评论内容不能为空！");
                }
                break;
        }
    }

    @Override
    public void childReplyClick(String replyName, int replyUserId, int position) {
        // With no square detail, this falls back to an empty permission bean and owner id 0. Sort
        // -1 hides the top row unless set_top is 1.
        SquareDetailBean.UserCompetenceBean userCompetenceBean = new SquareDetailBean.UserCompetenceBean();
        if (mSquareDetail != null) {
            userCompetenceBean = mSquareDetail.getUser_competence();
        }
        mDialog = BottomCommentActionDialog.newInstance(replyUserId, -1, userCompetenceBean,
                mSquareDetail != null ? mSquareDetail.getAgent_id() : 0);
        mDialog.show(getSupportFragmentManager(), "upgrade");
        // The callback is attached right after show(). Because show commits a fragment transaction
        // that runs later, the callback is in place before the sheet can be tapped.
        mDialog.setDialogCallback(new BottomCommentActionDialog.DialogCallback() {
            @Override
            public void dialogItemClick(String type) {
                switch (type) {
                    // Top does nothing here. Reply opens the keyboard, addresses the hint to the
                    // tapped person and sets mReplyUserId so the next send targets them. Delete
                    // removes the item at position in mCommnetLists.
                    case BottomCommentActionDialog.TYPE_TOP:
                        break;
                    case BottomCommentActionDialog.TYPE_REPLY:
                        KeyboardUtils.showSoftInput(CommentDetailActivity.this, mEtComment);
                        mEtComment.setHint("回复" + replyName + ":");
                        mReplyUserId = replyUserId;
                        break;
                    case BottomCommentActionDialog.TYPE_DELETE:
                        mPresenter.deleteComment(mCommnetLists.get(position).getId(), 1, UserInfoUtils.getUserToken(CommentDetailActivity.this));
                        break;
                }
            }
        });
    }

    @Override
    public void showCommentListResultView(BaseResponse baseResponse) {
        hideRefreshLoading();
        // Only a "200" code changes the list. Any other code leaves the list as it is, but the
        // footer is still updated and mIsLoading cleared.
        if (baseResponse.getCode().equals("200")) {
            if (mIsRefresh) {
                mCommnetLists.clear();
                mIsRefresh = false;
            }
            // A null payload, or one that prints as "[]", means no more pages. Otherwise the
            // payload is turned back into JSON and parsed as a CommentDetailBean.
            if (baseResponse.getData() == null || baseResponse.getData().toString().equals("[]")) {
                mHasMore = false;
            } else {
                CommentDetailBean commentDetailBeans = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<CommentDetailBean>() {
                });
                if (commentDetailBeans.getData() != null && commentDetailBeans.getData().size() > 0) {
                    if (mIsRefresh) {
                        mCommnetLists = commentDetailBeans.getData();
                    } else {
                        mCommnetLists.addAll(commentDetailBeans.getData());
                    }
                    // A page of 15 or more replies means another page may exist. For example, 15
                    // sets mHasMore to true and 9 sets it to false.
                    if (commentDetailBeans.getData().size() >= 15) {
                        mHasMore = true;
                    } else {
                        mHasMore = false;
                    }
                } else {
                    mHasMore = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows the loading row while another page is expected and the empty tip
        // otherwise, including after replies have loaded.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mIsLoading = false;
    }

    @Override
    public void showSendCommentResultView(BaseResponse baseResponse) {
        // After a successful send, the list is fetched again, the input cleared and the hint
        // reset, and mIsRefresh makes that result replace the list. The server message is shown as
        // a toast in every case.
        if (baseResponse.getCode().equals("200")) {//发送成功后刷新列表
            mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mParentCommentBean.getId());
            KeyboardUtils.hideSoftInput(this);
            mEtComment.setText("");
            mEtComment.setHint("发评论");
            mIsRefresh = true;
        }
        ToastUtils.showShort(this, baseResponse.getMsg());
    }

    @Override
    public void showDeleteCommentResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // A successful delete reloads through onRefresh, so the list is replaced rather than
            // extended.
            onRefresh();
        }
        ToastUtils.showShort(this, baseResponse.getMsg());
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hideRefreshLoading();
        mIsLoading = false;
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Only downward scrolls are checked. The end is reached when visible children plus
                // the first visible position cover every item; for example, 6 + 11 >= 17 triggers
                // a load.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore && !mIsLoading && visibleItemCount + pastVisibleItems >= totalItemCount) {
                        mIsLoading = true;
                        // mIsLoading is set before posting, so repeated scroll events add no
                        // further requests. The presenter's loadMore, which tracks paging itself,
                        // runs 300 ms later.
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
    };

    /**
     * Collects the send request: token, input text, parent comment id, reply target as agent_id_b,
     * and the level passed in. square_id is added only when square detail is known.
     */
    private Map<String, Object> getRequestMap(int level) {
        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("comment", mEtComment.getText().toString());
        params.put("comment_id", mParentCommentBean.getId());
        params.put("agent_id_b", mReplyUserId);
        params.put("level", level);
        if (this.mSquareDetail != null){
            params.put("square_id", mSquareDetail.getId());
        }
        return params;
    }

    /**
     * 初始化头部View的方法
     */
    private void initHeaderView() {
        // Reuses the comment list item layout with its header section made visible. Each text is
        // set only when non-empty, so the layout defaults stay otherwise.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.listitem_square_comment_first, null);
        LinearLayout llHeaderView = mHeaderView.findViewById(R.id.ll_heander_view);
        llHeaderView.setVisibility(View.VISIBLE);
        mAdapter.setHeaderView(mHeaderView);

        TextView tvUser = mHeaderView.findViewById(R.id.tv_comment_user);
        if (!StringUtils.isEmpty(mParentCommentBean.getName())) {
            tvUser.setText(mParentCommentBean.getName());
        }
        TextView tvTime = mHeaderView.findViewById(R.id.tv_time_detail);
        tvTime.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(mParentCommentBean.getCreate_time())) {
            tvTime.setText(mParentCommentBean.getCreate_time());
        }
        TextView tvContent = mHeaderView.findViewById(R.id.tv_comment_content);
        if (!StringUtils.isEmpty(mParentCommentBean.getComment())) {
            tvContent.setText(mParentCommentBean.getComment());
        }
        ImageView ivHeader = mHeaderView.findViewById(R.id.iv_header);
        new ImageManager(this).loadCircleImage(mParentCommentBean.getImg(), ivHeader);
    }

    /**
     * recyclerView添加脚布局
     */
    private void initViewFooter() {
        // The footer starts in its empty state with grey tip text until the first list result
        // decides between loading and empty.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mAdapter.setFooterView(mFooterView);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray));
        mEmptyTipTv.setText(getString(R.string.invite_data_empty));
    }


    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * These extra keys must match the ones initView reads; a null commentBean fails there.
     */
    public static void start(Context context, SquareCommentListBean.DataBean commentBean, SquareDetailBean squareDetailBean) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("comment", commentBean);
        intent.putExtra("square_detail", squareDetailBean);
        context.startActivity(intent);
    }
}
