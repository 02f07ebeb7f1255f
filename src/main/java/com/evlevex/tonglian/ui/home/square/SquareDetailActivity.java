/*
 * Shows one square post: its HTML body, author and time, an optional linked shop card, and a paged
 * comment list under it, with a bar to comment, reply, pin or delete and a WeChat share sheet.
 * initView builds the list, header and footer, and initData creates the presenter and asks for the
 * post and the first comment page. Each presenter answer comes back through a show…ResultView
 * method. The flags mIsRefresh, mHasMore and mIsLoading are shared between those callbacks, the
 * pull-to-refresh listener and the scroll listener, and they decide whether a result replaces or
 * extends mCommnetLists. Send, pin and delete all re-request the list with mIsRefresh set, so the
 * whole list is redrawn.
 */
package com.evlevex.tonglian.ui.home.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.home.SquareDetailContract;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;
import com.evlevex.tonglian.model.newentity.home.SquareDetailBean;
import com.evlevex.tonglian.presenter.home.SquareDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SquareDetailContract.View, SquareLDetailAdapter.OnItemClickListener {
    /**
     * The R.id.iv_search and rly_search views in the shared title bar are used as the share button
     * here; initView swaps in the share icon and makes the layout visible.
     */
    @BindView(R.id.iv_search)
    ImageView mIvShare;
    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSendComment;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    /**
     * Header row of the adapter, inflated in initHeaderView; the views below are looked up inside
     * it, not bound by ButterKnife.
     */
    private View mHeaderView;
    //含有标题和内容栏目的头部布局
    TextView mTvTitle;
    TextView mTvCity;
    TextView mTvDepartment;
    ObservableWebView mWebView;
    TextView mTvNameTime;

    TextView mTvShopName;
    TextView mTvShopId;
    TextView mTvShopArea;
    TextView mTvPrice;
    TextView mTvDujia;
    TextView mTvVip;
    TextView mTagOneTv;
    TextView mTagTwoTv;
    TextView mTagThreeTv;

    /**
     * The empty, loading and tip views live in the footer row and are toggled by
     * showCommentListResultView according to mHasMore.
     */
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;

    private SquareLDetailAdapter mAdapter;
    private View mFooterView;
    /**
     * Created again on each childReplyClick so it carries that comment's pin state and the user's
     * rights.
     */
    private BottomCommentActionDialog mDialog;
    private RelativeLayout mLayoutShopInfo;

    /**
     * Set before a full reload so the next list result clears the old comments instead of
     * appending to them.
     */
    private boolean mIsRefresh;
    /**
     * True only when the last page held at least 15 comments; the scroll listener will not page
     * without it.
     */
    private boolean mHasMore;
    /**
     * Guards against firing loadMore twice while a page is in flight; showCommentListResultView
     * resets it on every answer.
     */
    private boolean mIsLoading = false;
    /**
     * mReplyUserId and mReplyCid below are meaningful only while this is true; touching the list
     * or a successful send resets it.
     */
    private boolean mIsReplyComment;//判断是发表评论 还是回复评论 true回复评论  false发表评论

    /**
     * The same list instance is handed to the adapter, so addAll and clear here are what the
     * adapter draws after notifyDataSetChanged.
     */
    private List<SquareCommentListBean.DataBean> mCommnetLists = new ArrayList<>();
    private SquareDetailContract.Presenter mPresenter;
    private SquareDetailBean mSquareDetail;

    /**
     * Post id from the "id" extra; defaults to 0 when the extra is missing and is sent unchanged
     * in every request.
     */
    private int mId;
    private int mReplyUserId;
    private int mReplyCid;

    /**
     * Created and registered once in initShare and used by weChatShare for each send.
     */
    private IWXAPI mWXApi;
    private static final int THUMB_SIZE = 150;

    private BottomShareFragmentDialog mShareDialog;
    /**
     * Share fields filled when the share button is clicked and read later by weChatShare when a
     * WeChat target is chosen.
     */
    private String mUrl;
    private String mTitle;
    private String mDescription;


    /**
     * Both entry points put the post id under the "id" key, which initView reads back.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, SquareDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Returns the Intent instead of starting it, so a notification can wrap it; the
     * "com.notification.square" action tells it apart from a normal start.
     */
    public static Intent launchNotificationIntent(Context context, int id) {
        Intent intent = new Intent(context, SquareDetailActivity.class);
        intent.setAction("com.notification.square");
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_square_detail;
    }

    /**
     * Order matters here: the adapter must exist before initHeaderView and initViewFooter attach
     * rows to it, and mWebView is only found inside the header, so the WebSettings calls must come
     * after initHeaderView.
     */
    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.square_detail));
        mId = getIntent().getIntExtra("id", 0);
        mTvLine.setVisibility(View.GONE);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mIvShare.setImageResource(R.drawable.ic_project_share);
        mAdapter = new SquareLDetailAdapter(this, mCommnetLists);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        initHeaderView();
        initViewFooter();
        WebSettings settings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);

        // Caching is off and LOAD_NO_CACHE is set, so the post body shown is always what the
        // latest detail response delivered.
        settings.setAppCacheEnabled(false);
        // 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止缩放
        settings.setSupportZoom(false);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        // Touching the list leaves reply mode and hides the keyboard; returning false lets the
        // RecyclerView still handle the touch and scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SquareDetailActivity.this);
                mIsReplyComment = false;
                mEtComment.setHint("发评论");
                return false;
            }
        });

        initShare();
    }

    /**
     * Creates the presenter and sends the detail and first comment requests; onRefresh, the scroll
     * listener and every click that talks to the server rely on mPresenter set here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SquareDetailPresenter(this);
        mPresenter.getSquareDetail(UserInfoUtils.getUserToken(this), mId);
        mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mId);
    }

    /**
     * Inflated with no parent, so the adapter takes the view as its header row.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_square_detail_header, null);
        mTvTitle = mHeaderView.findViewById(R.id.tv_desc_title);
        mTvCity = mHeaderView.findViewById(R.id.tv_city);
        mTvDepartment = mHeaderView.findViewById(R.id.tv_department);
        mTvNameTime = mHeaderView.findViewById(R.id.tv_name_time);
        mWebView = mHeaderView.findViewById(R.id.webView);

        mTvShopName = mHeaderView.findViewById(R.id.tv_shop_name);
        mTvShopId = mHeaderView.findViewById(R.id.tv_shop_id);
        mTvShopArea = mHeaderView.findViewById(R.id.tv_shop_area);
        mTvPrice = mHeaderView.findViewById(R.id.tv_shop_price);
        mTvDujia = mHeaderView.findViewById(R.id.tv_tag_dujia);
        mTvVip = mHeaderView.findViewById(R.id.tv_tag_vip);
        mTagOneTv = mHeaderView.findViewById(R.id.tv_tag_one);
        mTagTwoTv = mHeaderView.findViewById(R.id.tv_tag_two);
        mTagThreeTv = mHeaderView.findViewById(R.id.tv_tag_three);
        mLayoutShopInfo = mHeaderView.findViewById(R.id.rl_shop_info);

        mAdapter.setHeaderView(mHeaderView);
        // The click does nothing until showSquareDetailResultView has set mSquareDetail; then it
        // opens the project page for the post's house id and internal title.
        mLayoutShopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSquareDetail != null) {
                    ProjectDetailsActivity.startForBannerItem(SquareDetailActivity.this, mSquareDetail.getHouse_id(), mSquareDetail.getInternal_title());
                }
            }
        });
    }

    /**
     * The footer starts in its empty state with the empty tip text; showCommentListResultView
     * switches it to loading when more pages exist.
     */
    private void initViewFooter() {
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


    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            // The share URL is the square detail address from ApiHostManager with "id=" and the
            // post id added, e.g. id 42 gives "…id=42". If the detail has not loaded yet, mTitle
            // keeps its previous value, null on the first share.
            case R.id.rly_search:
                mUrl = ApiHostManager.getInstance().getSquareDetail() + "id=" + mId;

                if (mSquareDetail != null){
                    mTitle = mSquareDetail.getTitle();
                }
                mDescription = "开盘广场";
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;
            // Reply mode sends level-2 data built from the stored ids and needs no post detail; a
            // new comment needs mSquareDetail because getRequestMap(1) reads the author id from
            // it, so that path stops quietly until the detail has loaded.
            case R.id.tv_send:
                if (mIsReplyComment) {//回复评论
                    if (!StringUtils.isEmpty(mEtComment.getText().toString())) {
                        mPresenter.sendComment(getRequestMap(2));
                    } else {
                        ToastUtils.showShort(this, "评论内容不能为空！");
                    }
                } else {//发表评论
                    if (mSquareDetail == null) {
                        break;
                    }
                    if (!StringUtils.isEmpty(mEtComment.getText().toString())) {
                        mPresenter.sendComment(getRequestMap(1));
                    } else {
                        ToastUtils.showShort(this, "评论内容不能为空！");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The share dialog is created once with the "from_square" source and reused on every share
     * click.
     */
    private void initShare() {
        mShareDialog = BottomShareFragmentDialog.newInstance("from_square");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        initShareData();
    }

    /**
     * Only the two WeChat targets do anything; the remaining listener callbacks are left empty, so
     * choosing them does nothing here.
     */
    private void initShareData() {
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // Scene 0 is the WeChat chat session and 1 the moments timeline in the WeChat
                // SDK's SendMessageToWX.Req constants.
                weChatShare(0);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(1);
            }

            @Override
            public void onWeiCircleClick() {
            }

            @Override
            public void onWeiChatImageClick() {
            }

            @Override
            public void onSharePicSave() {

            }
        });
    }

    /**
     * 微信分享的方法
     */
    private void weChatShare(int flag) {

        // Builds a web-page message from the fields set in onClick; the thumbnail is the launcher
        // icon scaled to 150 by 150.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = mTitle;
        msg.description = mDescription;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size decode is recycled as soon as the scaled copy exists, since only the 150
        // px thumbnail goes into thumbData.
        bmp.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        mWXApi.sendReq(req);
    }

    /**
     * Adds the current millisecond count to the type so each request gets its own transaction tag,
     * e.g. "webpage" at 12345 ms gives "webpage12345"; a null type yields the bare number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Pages the comment list when the user scrolls toward its end.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Only a positive dy, which moves toward later items, can start a page load, so
                // scrolling back up never pages.
                if (dy > 0) {//dy > 0 表示向下滑动
                    int firstVisibleItem = 0;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if (layoutManager instanceof LinearLayoutManager) {
                        firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }
                    // Fires when the last visible position reaches the item count, e.g. first
                    // visible 10 plus 6 visible children against 16 items gives 16 >= 16.
                    // mIsLoading is set right away so further scroll events do not queue another
                    // load before the answer arrives.
                    if ((mHasMore && !mIsLoading)
                            && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        mIsLoading = true;
                        // loadMore runs after a 300 ms delay on the main thread; its answer lands
                        // in showCommentListResultView, which appends the page and clears
                        // mIsLoading.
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
        }
    };

    /**
     * Marks the request as a refresh so the answer replaces the list; the spinner is stopped in
     * showCommentListResultView.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mId);
    }

    /**
     * flag 1 builds a top-level comment addressed to the post's agent id; flag 2 builds a level-2
     * reply with the comment id and the replied user's id stored by childReplyClick. Token, text
     * and square id are always sent.
     */
    private Map<String, Object> getRequestMap(int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("comment", mEtComment.getText().toString());
        map.put("square_id", mId);
        if (flag == 1) {
            map.put("author_id", mSquareDetail.getAgent_id());
        } else if (flag == 2) {
            map.put("comment_id", mReplyCid);
            map.put("agent_id_b", mReplyUserId);
            map.put("level", 2);
        }
        return map;
    }

    /**
     * Toggles the pin: a comment with sort 0 is sent with 1, any other sort with 0. The list is
     * reloaded in showTopCommentResultView.
     */
    @Override
    public void topClick(int position) {
        if (mCommnetLists.get(position).getSort() == 0) {
            mPresenter.topComment(1, mCommnetLists.get(position).getId(), UserInfoUtils.getUserToken(this));
        } else {
            mPresenter.topComment(0, mCommnetLists.get(position).getId(), UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    public void childReplyClick(final String replyName, final int replyUserId, final int cid, final int position, final int childCid) {
        if (mSquareDetail == null) {
            return;
        }
        mDialog = BottomCommentActionDialog.newInstance(replyUserId, mCommnetLists.get(position).getSort(), mSquareDetail.getUser_competence(),
                mSquareDetail.getAgent_id());
        mDialog.show(getSupportFragmentManager(), "upgrade");
        // The callback captures this comment's ids and position; "reply" only arms reply mode and
        // the keyboard, and the actual send happens later from the send button.
        mDialog.setDialogCallback(new BottomCommentActionDialog.DialogCallback() {
            @Override
            public void dialogItemClick(String flag) {
                if (flag.equals("top")) {
                    topClick(position);
                } else if (flag.equals("reply")) {
                    mIsReplyComment = true;
                    mReplyUserId = replyUserId;
                    mReplyCid = cid;
                    mEtComment.setHint("回复" + replyName + ":");
                    KeyboardUtils.showSoftInput(SquareDetailActivity.this, mEtComment);
                } else if (flag.equals("delete")) {
                    // A non-zero childCid means a reply inside a thread was chosen, so that child
                    // is deleted with type 1; otherwise the top-level comment cid is deleted with
                    // type 0.
                    if (childCid != 0) {
                        mPresenter.deleteComment(childCid, 1, UserInfoUtils.getUserToken(SquareDetailActivity.this));
                    } else {
                        mPresenter.deleteComment(cid, 0, UserInfoUtils.getUserToken(SquareDetailActivity.this));
                    }
                }
            }
        });
    }

    @Override
    public void clickToCommentDetail(SquareCommentListBean.DataBean comment) {
        // The post detail is passed along as well and may still be null if it has not loaded.
        CommentDetailActivity.start(this, comment, mSquareDetail);
    }

    @Override
    public void chatClick(SquareCommentListBean.DataBean comment) {
        mPresenter.getUserChatId(comment, "1", 2);
    }

    /**
     * The data is turned back into JSON and parsed as SquareDetailBean. Non-200 codes and null
     * data leave the screen and mSquareDetail unchanged, so clicks that need the detail stay
     * inert.
     */
    @Override
    public void showSquareDetailResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                String jsonStr = GsonUtils.toJson(response.getData(), true);
                mSquareDetail = GsonUtils.fromJson(jsonStr, new TypeToken<SquareDetailBean>() {
                });

                // Each text field is set only when non-empty, so an empty value keeps whatever the
                // header layout already showed.
                if (!StringUtils.isEmpty(mSquareDetail.getTitle())) {
                    mTvTitle.setText(mSquareDetail.getTitle());
                }
                if (!StringUtils.isEmpty(mSquareDetail.getSite_name())) {
                    mTvCity.setText(mSquareDetail.getSite_name());
                }
                if (!StringUtils.isEmpty(mSquareDetail.getDistrict_lable_name())) {
                    mTvDepartment.setText(mSquareDetail.getDistrict_lable_name());
                }
                mTvNameTime.setText(mSquareDetail.getName() + "  " + mSquareDetail.getCreate_time());

                String fromJson = mSquareDetail.getContent();
                // The content string is HTML and is loaded with no base URL, so relative links
                // inside it do not resolve against a server.
                mWebView.loadDataWithBaseURL(null, fromJson, "text/html", "utf-8", null);

                // A house id of 0 means no shop is linked and the whole shop card is hidden;
                // otherwise every shop field below is filled.
                if (mSquareDetail.getHouse_id() == 0) {
                    mLayoutShopInfo.setVisibility(View.GONE);
                } else {
                    showPriceView(mSquareDetail.getRent_type(), mSquareDetail.getRent_price());

                    showTagView(mSquareDetail.getShop_sign());

                    if (!StringUtils.isEmpty(mSquareDetail.getInternal_title())) {
                        mTvShopName.setText(mSquareDetail.getInternal_title() + mSquareDetail.getFloor() + "楼");
                    }
                    if (mSquareDetail.getHouse_id() != 0) {
                        mTvShopId.setText("ID：" + mSquareDetail.getHouse_id());
                    }

                    // Shop type 0 shows an area range, e.g. start 20 and end 50 gives "20-50㎡", or
                    // "0-50㎡" with only an end. Other types show one value, preferring the start.
                    if (mSquareDetail.getShop_type() == 0) {
                        if (StringUtils.isEmpty(mSquareDetail.getShop_area_start() + "") && StringUtils.isEmpty(mSquareDetail.getShop_area_end() + "")) {
                            mTvShopArea.setText("0㎡");
                        } else if (!StringUtils.isEmpty(mSquareDetail.getShop_area_start() + "") && !StringUtils.isEmpty(mSquareDetail.getShop_area_end() + "")) {
                            mTvShopArea.setText(mSquareDetail.getShop_area_start() + "-" + mSquareDetail.getShop_area_end() + "㎡");
                        } else if (!StringUtils.isEmpty(mSquareDetail.getShop_area_start() + "")) {
                            mTvShopArea.setText(mSquareDetail.getShop_area_start() + "㎡");
                        } else if (!StringUtils.isEmpty(mSquareDetail.getShop_area_end() + "")) {
                            mTvShopArea.setText("0-" + mSquareDetail.getShop_area_end() + "㎡");
                        }
                    } else {
                        if (StringUtils.isEmpty(mSquareDetail.getShop_area_start() + "") && StringUtils.isEmpty(mSquareDetail.getShop_area_end() + "")) {
                            mTvShopArea.setText("0㎡");
                        } else if (!StringUtils.isEmpty(mSquareDetail.getShop_area_start() + "")) {
                            mTvShopArea.setText(mSquareDetail.getShop_area_start() + "㎡");
                        } else if (!StringUtils.isEmpty(mSquareDetail.getShop_area_end() + "")) {
                            mTvShopArea.setText(mSquareDetail.getShop_area_end() + "㎡");
                        }
                    }


                    // Any non-zero exclusive type shows the exclusive tag, while the VIP tag needs
                    // is_vip to be exactly 1.
                    if (mSquareDetail.getIs_exclusive_type() == 0) {
                        mTvDujia.setVisibility(View.GONE);
                    } else {
                        mTvDujia.setVisibility(View.VISIBLE);
                    }

                    if (mSquareDetail.getIs_vip() == 1) {
                        mTvVip.setVisibility(View.VISIBLE);
                    } else {
                        mTvVip.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stops the refresh spinner first, even on a failed code, and always updates the footer and
     * clears mIsLoading at the end, so a failed page does not block later scroll loads.
     */
    @Override
    public void showCommentListResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // On a refresh the old comments are dropped and the flag is cleared, so the page below
            // is appended to an empty list.
            if (mIsRefresh) {
                mCommnetLists.clear();
                mIsRefresh = false;
            }
            mHasMore = false;
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                String jsonStr = GsonUtils.toJson(response.getData(), true);
                SquareCommentListBean list = GsonUtils.fromJson(jsonStr, new TypeToken<SquareCommentListBean>() {
                });

                if (list.getData() != null && list.getData().size() > 0) {
                    if (mIsRefresh) {
                        mCommnetLists = list.getData();
                    } else {
                        mCommnetLists.addAll(list.getData());
                    }
                    // A full page of 15 or more means another page may exist, e.g. 15 items allow
                    // more loading, while 7 end the paging.
                    if (list.getData().size() >= 15) {
                        mHasMore = true;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        // With more pages the footer shows the loading row, otherwise the empty tip; this runs
        // after the list is updated, so the footer matches the last page.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mIsLoading = false;
    }

    /**
     * On success the comment box and reply mode are reset and the list is reloaded as a refresh;
     * the server message is shown either way.
     */
    @Override
    public void showSendCommentResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mId);
            KeyboardUtils.hideSoftInput(this);
            mEtComment.setText("");
            mEtComment.setHint("发评论");
            mIsReplyComment = false;
            mIsRefresh = true;
        }
        ToastUtils.showShort(this, response.getMsg());
    }

    /**
     * Pinning changes the order, so the whole list is reloaded as a refresh rather than patched in
     * place.
     */
    @Override
    public void showTopCommentResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mId);
            mIsRefresh = true;
        }
        ToastUtils.showShort(this, response.getMsg());
    }

    @Override
    public void showDeleteCommentResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mPresenter.getCommentList(UserInfoUtils.getUserToken(this), mId);
            mIsRefresh = true;
        }
        ToastUtils.showShort(this, response.getMsg());
    }


    /**
     * An empty price clears the text. Otherwise rentType picks the unit, e.g. type 1 with "5000"
     * gives "5000（元/月）" and type 2 with "5" gives "营业额扣点5%"; unknown types fall back to per-month.
     */
    private void showPriceView(int rentType, String price) {
        if (StringUtils.isEmpty(price)) {
            mTvPrice.setText("");
        } else {
            switch (rentType) {
                case 1:
                    mTvPrice.setText(price + "（元/月）");
                    break;//租金
                case 2:
                    mTvPrice.setText("营业额扣点" + price + "%");
                    break;//扣点
                case 3:
                    mTvPrice.setText(price + "元/天/㎡");
                    break;
                case 4:
                    mTvPrice.setText(price + "元/年");
                    break;
                case 5:
                    mTvPrice.setText(price + "元/月/㎡");
                    break;
                default:
                    mTvPrice.setText(price + "元/月");
                    break;
            }
        }
    }


    /**
     * Shows the first three comma-separated tags and ignores the rest, e.g. "a,b,c,d" shows a, b
     * and c; a null result or no tags hides all three views.
     */
    private void showTagView(String shopSign) {
        String[] tags = StringUtils.splitString(shopSign, ",");
        LogUtils.e("tag", tags + "");
        if (tags != null && tags.length == 1) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);

            mTagOneTv.setText(tags[0]);
        } else if (tags != null && tags.length == 2) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.GONE);

            mTagOneTv.setText(tags[0]);
            mTagTwoTv.setText(tags[1]);
        } else if (tags != null && tags.length >= 3) {
            mTagOneTv.setVisibility(View.VISIBLE);
            mTagTwoTv.setVisibility(View.VISIBLE);
            mTagThreeTv.setVisibility(View.VISIBLE);

            mTagOneTv.setText(tags[0]);
            mTagTwoTv.setText(tags[1]);
            mTagThreeTv.setText(tags[2]);
        } else {
            mTagOneTv.setVisibility(View.GONE);
            mTagTwoTv.setVisibility(View.GONE);
            mTagThreeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetUserChatIdResultView(BaseResponse response, SquareCommentListBean.DataBean info) {
        // The data is converted into ChatUserOnlyId. A null or empty only_id does nothing, and an
        // id equal to the user's own chat id is refused, so a chat opens only with someone else.
        if (response.getCode().equals("200")) {
            if (response.getData() == null) {
                ToastUtils.showShort(this, "无法咨询");
            } else {
                Gson gson = new Gson();
                ChatUserOnlyId onlyId = gson.fromJson(gson.toJson(response.getData()).toString(), ChatUserOnlyId.class);
                if (onlyId.getOnly_id() != null && !StringUtils.isEmpty(onlyId.getOnly_id())) {
                    if (!onlyId.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this))) {
                        ChatRoomActivity.start(this, onlyId.getOnly_id(), info.getName(), info.getImg(), info.getPhone());
                    } else {
                        ToastUtils.showShort(this, "自己无法跟自己聊天");
                    }
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }


    /**
     * Shows the same fixed message as a null data result, ignoring the message passed in.
     */
    @Override
    public void showGetUserChatIdErrorView(String msg) {
        ToastUtils.showShort(this, "无法咨询");
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
