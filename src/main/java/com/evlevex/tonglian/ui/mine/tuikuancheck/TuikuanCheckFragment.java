/*
 * Shows one paged list of TuikuanCheckBean records, filtered by the tuikuan and status arguments.
 * From a row the user can open its detail, start a check or attach photos. initData and onRefresh
 * request the first page from TuikuanCheckPresenter with the site id read from
 * TuikuanCheckActivity. Scrolling to the bottom calls loadMore, and showListResultView merges each
 * result under the isFirstIn, isRefresh, hasMore and isLoading flags. Adding photos takes three
 * steps (pick, upload, then commit the returned paths with the row's id), and each result callback
 * triggers the next step. RxBus events for a city change or a report refresh reload the list.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.TuiKuanCheckContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.TuikuanCheckBean;
import com.evlevex.tonglian.presenter.mine.TuikuanCheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.clientnew.TuiKuanActivity;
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

public class TuikuanCheckFragment extends BaseFragment implements TuiKuanCheckContract.View, SwipeRefreshLayout.OnRefreshListener, TuikuanListAdapter.ItemClickListener {
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private TuikuanListAdapter mAdapter;
    private TuiKuanCheckContract.Presenter mPresenter;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True when the last page had at least 10 items. It decides whether scrolling can start a load
     * and whether the footer shows the loading row or the end tip.
     */
    private boolean hasMore = false;
    /**
     * Marks the next list result as a full reload that replaces the list instead of appending to
     * it.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private View mFooterView;
    /**
     * Second list filter, passed to both the presenter and the adapter. It stays 1 when the status
     * argument is missing.
     */
    private int mType = 1;
    /**
     * First list filter, taken from the tuikuan argument. In check it also chooses the house type,
     * where 2 means office.
     */
    private int mParentStatus;
    private List<TuikuanCheckBean> mTuikuanList = new ArrayList<>();
    private KProgressHUD mProgressHud;
    /**
     * Images picked so far across all picks. It is used to cap the total at maxSize and is cleared
     * only after a successful commit.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Upload results accumulated across uploads. commitParams sends all of them, so a second pick
     * commits the earlier paths again along with the new ones.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Id of the row whose add-photo action was last used; commitParams sends it as refund_id.
     */
    private int mId;
    /**
     * While true, the next non-empty result is appended without checking isRefresh or hasMore.
     */
    private boolean isFirstIn = true;

    public TuikuanCheckFragment() {

    }

    /**
     * initView reads both values back: tuikuan becomes mParentStatus and status becomes mType.
     */
    public static TuikuanCheckFragment newInstance(int tuikuan, int status) {
        TuikuanCheckFragment fragment = new TuikuanCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tuikuan", tuikuan);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {
        // Arguments exist when the fragment is built through newInstance. Any key missing from
        // them leaves the field at its default.
        if (getArguments().containsKey("tuikuan")) {
            mParentStatus = getArguments().getInt("tuikuan");
            LogUtils.e("parentStatus==" + mParentStatus);
        }
        if (getArguments().containsKey("status")) {
            mType = getArguments().getInt("status");
        }
        // The adapter holds the same list object as mTuikuanList, so later clear/addAll calls
        // followed by notifyDataSetChanged update it without a new adapter.
        mAdapter = new TuikuanListAdapter(getActivity(), mTuikuanList, mType, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on because initData sends the first request; showListResultView or
        // showNetErrorView turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The footer holds a loading row, shown while more pages may exist, and an empty row with
        // the end tip. Both stay hidden until the first result arrives.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isRefresh = true;
        mPresenter = new TuikuanCheckPresenter(this);
        // Requests the first page. The site id comes from the activity's static field, so it
        // reflects the last city chosen there.
        mPresenter.getTuikuanList(UserInfoUtils.getAgentId(requireActivity()), mParentStatus, mType, UserInfoUtils.getUserToken(getActivity()), TuikuanCheckActivity.getSiteId());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls (dy > 0) can start a load.
                    if (dy > 0) {
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        int totalItemCount = layoutManager.getItemCount();
                        int visibleItemCount = layoutManager.getChildCount();
                        // Example: first visible position 5 and 6 children on screen with 11 items
                        // gives 5 + 6 = 11 >= 11, so a load is scheduled. With hasMore false or a
                        // load already in flight, nothing happens.
                        if (hasMore && !isLoading) {
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) { // 底部了
                                // Set before the delay so further scrolling does not queue more
                                // loads. It is cleared when a list result or a network error
                                // arrives.
                                isLoading = true;
                                Handler handler = new Handler();
                                // The load runs 300 ms later, and isLoading stays true during the
                                // wait.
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
            }

        });
    }

    @Override
    public void onRefresh() {
        // Setting isRefresh makes the next result replace the list. Swipe-to-refresh, the event
        // handlers and the success paths of check and commit all reach this method.
        isRefresh = true;
        mPresenter.getTuikuanList(UserInfoUtils.getAgentId(requireActivity()), mParentStatus, mType, UserInfoUtils.getUserToken(requireActivity()), TuikuanCheckActivity.getSiteId());

    }

    @Override
    public void toDetailClick(int postion) {
        LookClientDetailActivity.start(UserInfoUtils.getAgentId(requireActivity()), mTuikuanList.get(postion).getOrder_id(), mTuikuanList.get(postion).getHouse_id(), getActivity());
    }

    @Override
    public void check(int position) {
        String houseType = "";
        // Example: a fragment created with tuikuan 2 sends office; any other value, including 1,
        // sends store.
        if (mParentStatus == 2) {
            houseType = "office";
        } else {
            houseType =  "store";
        }
        // Passes the row's order id, order number, report id, address, id and pay log id, plus a
        // fixed true flag and the chosen house type.
        TuiKuanActivity.start(getActivity(), String.valueOf(mTuikuanList.get(position).getOrder_id()), mTuikuanList.get(position).getOrder_no(),
                String.valueOf(mTuikuanList.get(position).getReport_id()), mTuikuanList.get(position).getHouse_address(),
                mTuikuanList.get(position).getId(), true,
                 mTuikuanList.get(position).getPay_log_id(),houseType);
    }

    @Override
    public void continueAddPic(int postion, int maxSize) {
        mId = mTuikuanList.get(postion).getId();
        // Example with maxSize 9: once 9 images have been picked, the toast blocks further picks;
        // with 3 picked, the album allows up to 9 - 3 = 6 more.
        if (mSelectImages != null && mSelectImages.size() >= maxSize) {
            ToastUtils.showShort(getActivity(), "最多只能上传" + maxSize + "张照片");
        } else {
            MediaUtils.getInstance().openAlbum(requireActivity(), MediaUtils.MediaType.PHOTO, true, maxSize - mSelectImages.size(), mediaFiles -> {
                if (!mediaFiles.isEmpty()) {
                    showProgressbar();
                    // The upload starts before the picked files join mSelectImages. The progress
                    // indicator stays up until the upload or commit callback hides it.
                    mPresenter.uploadImage(mediaFiles);
                    mSelectImages.addAll(mediaFiles);
                } else {
                    ToastUtils.showShort(requireActivity(), "没有数据");
                }
            });
        }

    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        // Clears isLoading so that scrolling can try the failed page load again.
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showListResultView(BaseResponse response, int type) {
        // The spinner stops for every response, successful or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            List<TuikuanCheckBean> mInfos;
            // A null payload, or one whose string form is [], counts as empty: a pending refresh
            // clears the list, and paging stops.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                mInfos = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<TuikuanCheckBean>>() {
                });
                // After the first load, a refresh replaces the list. Otherwise the page is
                // appended only if the previous result left hasMore true, so a load after the last
                // page is dropped.
                if(!isFirstIn){
                    if (isRefresh) {
                        mTuikuanList.clear();
                        mTuikuanList.addAll(mInfos);
                        isRefresh = false;
                    } else if (hasMore) {
                        mTuikuanList.addAll(mInfos);
                    }
                }else {
                    mTuikuanList.addAll(mInfos);
                    isRefresh = false;
                }
                // A page of 10 or more items means another page may exist. For example, 10 rows
                // set hasMore and show the loading row, while 7 rows clear it and show the end
                // tip.
                if (mInfos != null && mInfos.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                isFirstIn = false;
            } else {
                if (isRefresh) {
                    mTuikuanList.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // The spinner has already been stopped above; the list and footer are left unchanged.
            isLoading = false;
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    @Override
    public void showCheckResult(BaseResponse response) {
        // After a successful check, the list reloads here and a CheckRefreshListEvent tagged
        // from_open is posted for TuikuanCheckActivity's subscription.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "审核成功");
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_open"));
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        List<UploadmageBean> mImgPath;
        // On success, the returned paths are added to mUploadImages and committed right away, and
        // showCommitResultView later hides the progress indicator. A null payload or an empty list
        // commits nothing.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                mImgPath = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (mImgPath.size() > 0) {
                    mUploadImages.addAll(mImgPath);
                    commitParams();
                }
            }
        } else {
            hideProgressbar();
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            // Clearing both lists resets the photo cap and keeps the committed paths out of the
            // next commit.
            mUploadImages.clear();
            mSelectImages.clear();
            onRefresh();
        } else {
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
    }

    /**
     * Builds the commit body: refund_id from mId, remark_img as a JSON array string of every
     * accumulated path, and the user token as AuthToken. For example, two paths p1 and p2 become
     * the string ["p1","p2"]. mParentStatus is passed to the presenter alongside the map.
     */
    private void commitParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("refund_id", mId);
        if (mUploadImages.size() > 0) {
            JSONArray imgsArray = new JSONArray();
            for (UploadmageBean uploadmageBean : mUploadImages) {
                imgsArray.put(uploadmageBean.getImg_path());
            }
            map.put("remark_img", imgsArray.toString());
        }
        map.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        mPresenter.commit(map, mParentStatus);
    }

    /**
     * The city event is matched on tuikuan_check_city, the tag TuikuanCheckActivity posts after a
     * site is picked, and onRefresh then reads the new site id. Any RefreshReportEvent reloads the
     * list without checking its contents.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                            if (event.getIsRefresh() && event.getRefreshType().equals("tuikuan_check_city")) {
                                onRefresh();
                            }
                        } else if (o instanceof RefreshReportEvent) {
                            RefreshReportEvent event = (RefreshReportEvent) o;
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions when the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Creates the HUD on first use and shows it only when it is not already showing, so calls
     * during upload and commit do not stack.
     */
    private void showProgressbar() {
        if (mProgressHud == null) {
            mProgressHud = KProgressHUD.create(requireActivity());
        }
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * Does nothing when the HUD was never created or is already hidden.
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
