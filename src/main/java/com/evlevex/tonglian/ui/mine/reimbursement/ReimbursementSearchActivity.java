/*
 * Searches reimbursement records by keyword under a chosen condition, and lets the user check,
 * refuse or resubmit a record, or add photos to it. Typing in the search box or pulling to refresh
 * sends the keyword, condition, parent type, status and user token to the presenter. Its list
 * responses replace or extend mReimList, which the adapter shows, and scrolling to the end asks
 * the presenter for the next page. Adding photos takes two steps: the picked images are uploaded,
 * then their returned paths are committed for the record held in mId. Check and refuse go through
 * ReimCheckDialog, whose callback sends the decision to the presenter.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ReimbursementContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.ReimbursementBean;
import com.evlevex.tonglian.presenter.mine.ReimbursementCheckPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Serves as the presenter's view, the adapter's item-action listener and the check dialog's
 * callback, so all three report back into the methods below.
 */
public class ReimbursementSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ReimbursementContract.View, ReimbursementAdapter.ItemClickListener, ReimCheckDialog.OnDialogCallback {

    /**
     * Intent extra key under which start stores its id argument.
     */
    public final static String SITE_AGENT_ID = "site_agent_id";
    /**
     * Extra key for the parent type. The parent type picks the first dialog's type and is sent
     * with every search request.
     */
    public final static String PARENT_TYPE = "parent_type";
    /**
     * Extra key for the status, which goes to the adapter and is sent with every search request.
     */
    private final static String STATUS="status";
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
    // 搜索关键词
    private String mSearchKey;
    /**
     * 标记下拉刷新事件
     */
    private boolean mIsRefresh;
    /**
     * Footer row that stays visible while another page is expected or being fetched.
     */
    private RelativeLayout mLoadingView;
    /**
     * Footer row with the end-of-list tip, shown once a successful response reports no further
     * pages.
     */
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * 查询条件列表
     */
    private List<String> mConditionList;

    // 查询条件
    private String mSelectCondition;
    // 是否有更多数据
    private boolean mHasMore;
    /**
     * 标记加载更多事件
     */
    private boolean mIsLoading = false;

    /**
     * Replaced on each showPopDialog call, so an item click dismisses the popup that is currently
     * open.
     */
    private PopupWindow mPopupWindow;
    private ReimbursementContract.Presenter mPresenter;
    private ReimbursementAdapter mAdapter;
    /**
     * Backing list for the adapter. A refresh response clears it, and every successful list
     * response appends its page.
     */
    private List<ReimbursementBean> mReimList = new ArrayList<>();
    /**
     * check and refuse each replace this with a new instance before showing it, and onCommitClick
     * dismisses whichever instance is current.
     */
    private ReimCheckDialog mCheckDialog;
    private KProgressHUD mProgressHud;

    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Paths returned by uploads that are waiting for commitParams to send them.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private View mFooterView;
    private String mParentType;
    private String mStatus;
    /**
     * Id of the record that photos are being added to. continueAddPic sets it, and commitParams
     * sends it as "id".
     */
    private int mId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_reimbursement_search;
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra(PARENT_TYPE)) {
            mParentType = getIntent().getStringExtra(PARENT_TYPE);
        }

        mStatus=getIntent().getStringExtra(STATUS);
        // The adapter gets the status and parent type along with the list, and this activity as
        // its listener for item actions.
        mAdapter = new ReimbursementAdapter(this, mReimList,mStatus,mParentType, this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated without a parent and attached by setFooterView below. Both of its
        // rows stay hidden until the first list response decides which one to show.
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

        // A parent type of "6" gives this first dialog the type "5", and any other value is passed
        // through unchanged.
        if(mParentType.equals("6"))
            mCheckDialog = ReimCheckDialog.newInstance(0,"5");
        else
            mCheckDialog = ReimCheckDialog.newInstance(0,mParentType);
        mCheckDialog.setDialogCallback(this);

        // The HUD can be cancelled by the user. showProgressbar and hideProgressbar check
        // isShowing, so repeated calls do no harm.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReimbursementCheckPresenter(this);

        // The first entry of the resource array is the default condition, so the array must hold
        // at least one entry. That entry is shown on the label and appended to the hint.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.reim_search_condition));

        mSelectCondition=mConditionList.get(0);
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint)+mSelectCondition);
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn})
    public void onClick(View v) {
        // The search button only closes the screen. Searches start from text edits and from
        // pull-to-refresh.
        switch (v.getId()) {
            case R.id.tv_search_btn:
                finish();
                break;
            case R.id.tv_search_condition:
                // The popup items are every condition except the selected one. For example, with
                // A, B and C and B selected, position becomes 1 and the popup shows A and C. If
                // nothing matches, position stays 0 and the first entry is dropped.
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.reim_search_condition));
                List<String> items = new ArrayList<>();
                int position=0;
                for (int i=0;i<mConditionList.size();i++){
                    if(mConditionList.get(i).equals(mSelectCondition)){
                        LogUtils.e("position",""+i);
                        position=i;
                    }
                }
                items.addAll(mConditionList);
                items.remove(position);
                showPopDialog(items);
                break;
        }
    }

    /**
     * mSelectCondition is updated only after the text is cleared, so any watcher callback fired by
     * that setText still sees the old condition.
     */
    private void handleSelectPopItem(String condition) {
        mTvSearchCondition.setText(condition);
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint)+condition);

        mSelectCondition = condition;
    }

    /**
     * 显示POP
     */
    private void showPopDialog(List<String> items) {
        // Shows the options as a dropdown 120dp wide, shifted 20dp left under the condition label.
        // The transparent background together with outside touch lets a tap outside dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rcyPop = (RecyclerView) view.findViewById(R.id.rcy_pop);

        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpConditionAdapter(items, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                handleSelectPopItem(item);
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        }));

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        mPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    @Override
    public void onRefresh() {
        // Sets mIsRefresh so that the next successful list response replaces the rows instead of
        // appending them. It is also called after a successful check or commit.
        mIsRefresh = true;
        mSearchKey = mEtSearch.getText().toString();
        mPresenter.getReimSearchList(mSearchKey, mSelectCondition,mParentType,mStatus, UserInfoUtils.getUserToken(this));
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that passes the emptiness check starts a new search, one request per
                // change. mIsRefresh is set so the result replaces the list.
                if(!StringUtils.isEmpty(""+s)){
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.getReimSearchList(mSearchKey, mSelectCondition,mParentType,mStatus, UserInfoUtils.getUserToken(ReimbursementSearchActivity.this));
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {

                    // Only downward scrolls can trigger loading another page.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // Load more once the last adapter position is on screen. For example, 10
                        // items with the first visible at 4 and 6 children visible gives 4 + 6 >=
                        // 10. mIsLoading blocks repeat triggers while scrolling and is reset by
                        // the list response.
                        if (mHasMore && !mIsLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            mIsLoading = true;

                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // loadMore runs 300 ms later on a Handler bound to the thread that
                            // delivers scroll events. Meanwhile the loading footer is already
                            // visible.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner if it is running. Both refresh and load-more responses
     * pass through here.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showCityResultView(BaseResponse result) {

    }

    @Override
    public void showListResultView(BaseResponse result,String state) {
        hideRefreshLoading();

        // On any code other than "200" a toast shows and the list keeps its values. A pending
        // load-more is ended so that scrolling can request the page again.
        if(result.getCode().equals("200")){

            List<ReimbursementBean> temps = new ArrayList<>();
            mHasMore = false;
            // When the data prints as "[]", parsing is skipped, so temps stays empty and mHasMore
            // stays false. A page of 10 or more rows means more may follow: 10 rows keep the
            // loading footer visible, while 7 rows show the end tip.
            if(!result.getData().toString().equals("[]")){
                String json = GsonUtils.toJson(result.getData(), true);
                temps = GsonUtils.fromJson(json, new TypeToken<List<ReimbursementBean>>() {
                });

                if(temps.size() >= 10)
                    mHasMore = true;
                else
                    mHasMore = false;
            }

            // A refresh clears the list before adding, so a new search replaces the rows, while
            // load-more pages append to them.
            if (mIsRefresh) {
                mReimList.clear();
                mIsRefresh = false;
            }
            if(temps!=null){
                mReimList.addAll(temps);
            }

            mAdapter.setData(mReimList);

            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            // Clearing the flag lets the scroll listener request the next page.
            mIsLoading = false;
        }else{
            if (mIsLoading) {
                mIsLoading = false;
                mLoadingView.setVisibility(View.GONE);
            }
            ToastUtils.showShort(this,result.getMsg());
        }
    }

    @Override
    public void showGetTotalResultView(BaseResponse result) {

    }

    @Override
    public void showCheckResult(BaseResponse result) {
        // On success the list is searched again, and CheckRefreshListEvent is posted so other
        // RxBus subscribers can refresh too.
        if(result.getCode().equals("200")){
            ToastUtils.showShort(this,"审核成功");
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_open"));
        }else{
            ToastUtils.showShort(this,result.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse result) {
        // Uploaded paths are added to mUploadImages, and then everything gathered so far is
        // committed for mId. The list is cleared after every commit result, so paths are never
        // sent again with a later upload.
        if (result.getCode().equals("200")) {
            if (null != result.getData()) {
                String json = GsonUtils.toJson(result.getData(), true);
                List<UploadmageBean> temps = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>() {
                });
                // An upload result with no paths falls through: the HUD is hidden and the picked
                // images are cleared without a commit.
                if (temps.size() > 0) {
                    mUploadImages.addAll(temps);
                    commitParams();
                    return;
                }
            }
            hideProgressbar();
            mSelectImages.clear();
        } else {
            hideProgressbar();
            mSelectImages.clear();
            ToastUtils.showLong(this, result.getMsg());
        }
    }

    @Override
    public void showCommitResultView(BaseResponse result) {
        // Success and failure both empty the picked and uploaded lists, and only success searches
        // again.
        hideProgressbar();
        if (result.getCode().equals("200")) {
            onRefresh();
            mUploadImages.clear();
            mSelectImages.clear();
        } else {
            mUploadImages.clear();
            mSelectImages.clear();
            ToastUtils.showLong(this, result.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // The base class handles the error message; the lines below reset this screen's upload
        // state.
        super.showNetErrorView(msg);
        // An upload or commit that fails on the network ends like a refused one.
        hideProgressbar();
        mUploadImages.clear();
        mSelectImages.clear();
    }

    /**
     * img_arr is sent as a JSON array string of the uploaded paths, for example ["a.jpg","b.jpg"]
     * for two uploads. The key is left out when no paths are held, but the one call site adds
     * paths first.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        if (mUploadImages.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean bean : mUploadImages) {
                jsonArray.put(bean.getImg_path());
            }
            params.put("img_arr", jsonArray.toString());
        }
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.commit(params);
    }

    @Override
    public void check(int position) {
        // The dialog type is the record's return type, and the position is passed so that
        // onCommitClick can find the record again.
        mCheckDialog = ReimCheckDialog.newInstance(position,mReimList.get(position).getReturn_type()+"");
        mCheckDialog.setDialogCallback(this);
        mCheckDialog.show(getSupportFragmentManager(), "check");
    }

    @Override
    public void refuse(int position) {
        // Refusal always opens the dialog with the type "6".
        mCheckDialog = ReimCheckDialog.newInstance(position,"6");
        mCheckDialog.setDialogCallback(this);
        mCheckDialog.show(getSupportFragmentManager(), "refuse");
    }

    @Override
    public void commitAgain(int position) {
        // Opens the add screen with the record at this position.
        AddReimbursementActivity.start(this, mReimList.get(position));
    }

    @Override
    public void continueAddPic(int position, int size) {
        int id = mReimList.get(position).getId();
        // Switching to a different record drops the pending picks of the previous one, so its
        // count does not apply here.
        if (id != mId) {
            mSelectImages.clear();
        }
        mId=id;
        // mSelectImages counts the photos picked for this item whose upload or commit is still
        // pending. It is checked against the item's limit size.
        if(null!=mSelectImages&&mSelectImages.size()>=size){
            ToastUtils.showShort(this, "最多只能上传" + size + "张照片");
        }else{
            // size is passed as the album's selection limit.
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, size, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> selectList) {
                    if (!selectList.isEmpty()) {
                        // The picks are counted toward the limit as soon as their upload starts.
                        showProgressbar();
                        mPresenter.uploadImage(selectList);
                        mSelectImages.addAll(selectList);
                    } else {
                        ToastUtils.showShort(ReimbursementSearchActivity.this, "没有数据");
                    }
                }
            });
        }

    }

    @Override
    public void toDetailClick(int position) {

    }

    @Override
    public void onCommitClick(int position, String status, String remark,TextView view) {
        // position indexes mReimList, so the list must not have changed since the dialog opened.
        // The dialog is cleared and dismissed before the check request goes out.
        mCheckDialog.clearText();
        mCheckDialog.dismiss();
        mPresenter.check(mReimList.get(position).getId(), remark, status);
    }

    private void showProgressbar() {
        if (null != mProgressHud && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (null != mProgressHud && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Packs the id, parent type and status into the extras that initView reads.
     */
    public static void start(Context context, int id, String parentType, String status){
        Intent starter = new Intent(context, ReimbursementSearchActivity.class);
        starter.putExtra(SITE_AGENT_ID,id);
        starter.putExtra(PARENT_TYPE,parentType);
        starter.putExtra(STATUS,status);
        context.startActivity(starter);
    }
}
