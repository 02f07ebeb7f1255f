/*
 * Shows a paged, pull-to-refresh list of reimbursement records for the status and type given in
 * the fragment arguments. The user can approve or reject a record through a dialog, resubmit it,
 * or add photos to it. initView builds the adapter, the footer and a default dialog. initData
 * creates the presenter, asks for the first page and adds a scroll listener that asks for later
 * pages. Presenter results arrive in the show callbacks, which share hasMore, isRefresh and
 * isLoading with the listener to decide whether to replace or append. An image upload is chained
 * into a commit of the returned server paths, and a success on either path reloads the list.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ReimbursementContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.ReimbursementBean;
import com.evlevex.tonglian.presenter.mine.ReimbursementCheckPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ResimbursementChildFragment extends BaseFragment implements ReimbursementContract.View, SwipeRefreshLayout.OnRefreshListener, ReimbursementAdapter.ItemClickListener, ReimCheckDialog.OnDialogCallback {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private ReimbursementAdapter mAdapter;
    private ReimbursementContract.Presenter mPresenter;
    /**
     * True only when the last non-empty page held at least 10 items. The scroll listener requests
     * the next page only while this is set.
     */
    private boolean hasMore = false;
    /**
     * When true, the next list result replaces mReimList instead of appending to it. Each list
     * result that is handled clears it again.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ReimbursementBean> mReimList = new ArrayList<>();
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private TextView mEmptyTipTv;

    private ReimCheckDialog mCheckDialog;
    /**
     * Read from the "status" argument. It is required, because initView calls equals on it without
     * a null check.
     */
    private String mStatus;
    private String mParentType;


    /**
     * Photos picked for record mId since the last successful commit. Failures trim this list back
     * to the length of mUploadImages.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server results for the uploaded photos. These collect across uploads until a commit
     * succeeds, and commitParams sends all of them.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private KProgressHUD mProgressHud;
    private static final int REQUEST_CODE_SELECT = 18;
    /**
     * Id of the record whose photos are being collected. It starts at 0, and commitParams sends it
     * as "id".
     */
    private int mId;


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {

        // getArguments() must be non-null here, since both lookups dereference it.
        if(getArguments().containsKey("status")){
            mStatus= getArguments().getString("status");
        }
        if(getArguments().containsKey("type")){
            mParentType= getArguments().getString("type");
        }


        mAdapter=new ReimbursementAdapter(getActivity(),mReimList,mStatus,mParentType,this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The footer is inflated without a parent. Its loading row and its end-of-list row both
        // stay hidden until the first list result.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // This default dialog is replaced in check() and refuse() before anything is shown. For
        // status "6" it is created with "5" instead.
        if(mStatus.equals("6")){
            mCheckDialog = ReimCheckDialog.newInstance(0,"5");
        }else{
            mCheckDialog = ReimCheckDialog.newInstance(0,mStatus);
        }
        mCheckDialog.setDialogCallback(this);


        // Cancellable spinner shown while photos upload and commit. The upload, commit and error
        // callbacks hide it.
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isRefresh = true;
        mPresenter = new ReimbursementCheckPresenter(this);
        // First page request. isRefresh is already true, so an empty result clears the list.
        mPresenter.getReimList(mParentType,mStatus,UserInfoUtils.getUserToken(getActivity()), ResimbursementActivity.getSiteId());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int totalItemCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int mCurrentFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Fires when the last item is on screen. For example, 6 children plus first
                    // visible 4 against 10 items gives 10 >= 10. isLoading is set before posting
                    // so later scroll events queue no second loadMore. The list result resets
                    // it.
                    if (hasMore && !isLoading && totalItemCount + mCurrentFirstVisiblePosition >= itemCount) {
                        isLoading = true;
                        // The Handler binds to the looper of the thread running onScrolled, which
                        // is the main thread. loadMore therefore runs on it 300 ms later.
                        new Handler().postDelayed(new Runnable() {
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

    @Override
    public void onRefresh() {
        // The next result replaces the list. hasMore is only updated once that result arrives.
        isRefresh = true;
        mPresenter.getReimList(mParentType,mStatus,UserInfoUtils.getUserToken(getActivity()), ResimbursementActivity.getSiteId());
    }


    @Override
    public void toDetailClick(int position) {

    }

    @Override
    public void check(int position) {
        // The position and the record's return_type, as a string, go into the dialog. The position
        // comes back in onCommitClick.
        mCheckDialog = ReimCheckDialog.newInstance(position,(mReimList.get(position).getReturn_type())+"");
        mCheckDialog.setDialogCallback(this);
        mCheckDialog.show(getActivity().getSupportFragmentManager(), "check");
    }

    @Override
    public void refuse(int position) {
        // A rejection always opens the dialog with "6", whatever the record's own type.
        mCheckDialog = ReimCheckDialog.newInstance(position,"6");
        mCheckDialog.setDialogCallback(this);
        mCheckDialog.show(getActivity().getSupportFragmentManager(), "refuse");
    }

    /**
     * 重新提交
     */
    @Override
    public void commitAgain(int position) {
        AddReimbursementActivity.start(getActivity(),mReimList.get(position));
    }

    /**
     * 继续上传图片
     */
    @Override
    public void continueAddPic(int position, int max) {
        int id = mReimList.get(position).getId();
        // Switching to another record throws away the photos picked for the previous one. That
        // keeps the limit and the committed paths per record.
        if (id != mId) {
            mUploadImages.clear();
            mSelectImages.clear();
        }
        mId = id;
        // The limit counts images selected for this record since the last successful commit,
        // because mSelectImages is cleared in showCommitResultView or when the record changes.
        if (mSelectImages != null && mSelectImages.size() >= max) {
            ToastUtils.showShort(getActivity(), "最多只能上传" + max + "张照片");
        } else {
            MediaUtils.getInstance().openAlbum(requireActivity(), MediaUtils.MediaType.PHOTO, true, max, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> mediaFileList) {
                    // The upload starts before the files are added to mSelectImages. A failure
                    // later trims the list by comparing it with mUploadImages.
                    if (!mediaFileList.isEmpty()) {
                        showProgressbar();
                        mPresenter.uploadImage(mediaFileList);
                        mSelectImages.addAll(mediaFileList);
                    }else{
                        Toast.makeText(getActivity(),"没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // The null check covers errors that arrive before the views are bound or after they are
        // cleared.
        if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        hideProgressbar();
        // Pictures whose upload failed do not count against the record's limit.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
    }

    private boolean isFirstIn = true;

    @Override
    public void showListResultView(BaseResponse response, String state) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // An empty page is detected by null data or by data whose toString is "[]".
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                hasMore = false;
                // An empty result during a refresh empties the list. During a load-more it only
                // stops paging.
                if (isRefresh) {
                    mReimList.clear();
                    isRefresh = false;
                }
            } else {
                List<ReimbursementBean> List = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<ReimbursementBean>>() {
                        });
                // Pages are taken to hold 10 items. A page of 10 sets hasMore and allows another
                // request. A page of 7, or one that fails to parse, ends paging.
                if (List == null || List.size() < 10) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                // Before the first non-empty page, results are appended and isRefresh is cleared.
                // After it, isRefresh chooses between replacing and appending.
                if (!isFirstIn) {
                    if (isRefresh) {
                        mReimList.clear();
                        mReimList.addAll(List);
                        isRefresh = false;
                    } else {
                        mReimList.addAll(List);
                    }
                } else {
                    mReimList.addAll(List);
                    isRefresh = false;
                }
                isFirstIn = false;

            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages are expected. Otherwise it shows
            // the end-of-list tip.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Clearing this re-enables the scroll listener, so the next page can be requested once
            // the list end is reached again.
            isLoading = false;

        } else {
            // On a non-200 code the list and the footer are left unchanged. A pending load-more is
            // ended so that scrolling can request the page again.
            isLoading = false;
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
        }
    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    @Override
    public void showGetTotalResultView(BaseResponse response) {

    }

    @Override
    public void showCheckResult(BaseResponse response) {
        if (response.getCode().equals("200")) {

            ToastUtils.showShort(getActivity(), "审核成功");
            // A successful check reloads this list. It also posts CheckRefreshListEvent with
            // "from_open" so that RxBus subscribers can refresh.
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true,"from_open"));
        }else{
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Uploaded paths are chained into commitParams, and the spinner stays up until
            // showCommitResultView. Data that is null or yields no items just hides the spinner.
            if(response.getData()!=null){
                List<UploadmageBean> List = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {});
                if (List.size()>0){
                    mUploadImages.addAll(List);
                    commitParams();
                    return;
                }

            }
            hideProgressbar();
        } else {
            hideProgressbar();
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
        // Pictures that got no server path do not count against the record's limit.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        // On success both photo lists are emptied, so the next continueAddPic counts from zero. On
        // failure they are kept and resent with the next upload.
        if (response.getCode().equals("200")) {
            onRefresh();
            mUploadImages.clear();
            mSelectImages.clear();
        } else {
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
    }

    /**
     * Builds the commit request for record mId. With paths a and b collected, img_arr is the JSON
     * text ["a","b"]. Without paths, img_arr is left out.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        if (mUploadImages.size() > 0) {
            JSONArray mFileArray = new JSONArray();
            for (UploadmageBean item : mUploadImages
            ) {
                mFileArray.put(item.getImg_path());
            }
            params.put("img_arr", mFileArray.toString());

        }
        params.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        mPresenter.commit(params);
    }

    /**
     * 审核
     */
    @Override
    public void onCommitClick(int position, String status, String remark, TextView tvCommit) {
        // position is the list position from check()/refuse(), which is mapped to the record id here.
        mCheckDialog.clearText();
        mCheckDialog.dismiss();
        // The dialog's status and remark are sent with the record id. showCheckResult receives the
        // response.
        mPresenter.check(mReimList.get(position).getId(), remark, status);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's subscriptions end with the fragment, so no callback reaches a destroyed
        // view.
        mPresenter.unSubscribe();
    }

    private void showProgressbar() {
        // The isShowing checks make show and hide safe to call repeatedly from the chained upload
        // and commit callbacks.
        if (null != mProgressHud && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (null != mProgressHud && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread. Only a CheckOpenCityRefreshListEvent with its
        // refresh flag set and type "reim_check_city" reloads the list; every other event is
        // ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent mEvent = (CheckOpenCityRefreshListEvent) object;
                            if (mEvent.getIsRefresh() && mEvent.getRefreshType().equals("reim_check_city")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
