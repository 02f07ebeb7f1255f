/*
 * Shows a paged, swipe-to-refresh list of deal revocation requests for one review stage, and lets
 * the user approve a request, open its detail screens, and add or delete its images. User actions
 * arrive from the adapter through ItemClickListener and are passed to the presenter with the row's
 * entry id. Results return through the contract's show...ResultView methods, which edit mDatas and
 * hand it back to the adapter. The list reloads on resume, on swipe, when the page becomes visible
 * after creation, and after a successful approval or revocation. Scrolling to the end loads the
 * next page, and the shared flags decide whether a result replaces the list or extends it.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.CancleDealCheckContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.CancleDealCheckBean;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.CancleDealCheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.deal.BargainDetailActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CancleDealCheckFragment extends BaseFragment implements CancleDealCheckContract.View, SwipeRefreshLayout.OnRefreshListener, CancleDealCheckListAdapter.ItemClickListener{

    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rvCancleDealCheck)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private CancleDealCheckListAdapter mAdapter;
    private CancleDealCheckContract.Presenter mPresenter;
    /**
     * hasMore is true while the last page held a full 10 entries. isLoading blocks a second
     * loadMore until a result or network error clears it. isRefresh makes the next successful
     * result replace the list instead of appending to it; a failed one clears it.
     */
    private boolean hasMore = false;
    private boolean isRefresh = true;
    private boolean isLoading = false;

    private List<CancleDealCheckBean.ListBean> mDatas = new ArrayList<>();
    private View mFooterView;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView, mEmptyView;

    /**
     * Defaults to "store" unless the "parent_state" argument overrides it. It chooses the detail
     * screen in clickToLookDetail and is passed to the presenter and to BargainDetailActivity as
     * "from".
     */
    private String mShopType = "store";
    /**
     * Stays null unless a "type" argument is given. The adapter calls equals on it for every bound
     * row, so the argument must be supplied.
     */
    private String mType;

    /**
     * Stays true until the first result with code "200". That first result is appended without
     * clearing, even though isRefresh is set.
     */
    private boolean isFirstIn = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets setUserVisibleHint ignore visibility changes that arrive before the fragment has
        // been created.
        isCreated = true;
    }

    @Override
    public void initView(View view) {

        // getArguments() is dereferenced directly, so the fragment has to be created with an
        // arguments bundle.
        if (getArguments().containsKey("parent_state")) {
            mShopType = getArguments().getString("parent_state");
        }

        if(getArguments().containsKey("type")){
            mType = getArguments().getString("type");
        }

        // The adapter receives the same mDatas instance, so clearing or adding to mDatas changes
        // what it shows once it is notified.
        mAdapter = new CancleDealCheckListAdapter(getActivity(), mDatas, mType, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once and is stopped by the first list result or by a network error.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The footer becomes the adapter's last row. Its loading part and end-tip part stay hidden
        // until the first result decides which one applies.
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

        mPresenter = new CancleDealCheckPresenter(this, mShopType, requireActivity());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {

                        int visibleCount = layoutManager.getChildCount();
                        int totalCount = layoutManager.getItemCount();
                        // Despite its name, lastCursor is the first visible position. The first
                        // visible position plus the number of visible children reaches the total
                        // only when the last row, the footer, is on screen. For example, with 10
                        // entries plus the footer the total is 11, and first visible 5 with 6
                        // children gives 11, which triggers a load.
                        int lastCursor = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (hasMore && !isLoading && (visibleCount + lastCursor) >= totalCount) {
                            // isLoading is set before the delayed post, so scroll events during
                            // the 300 ms wait cannot queue more loadMore calls.
                            isLoading = true;

                            // A no-argument Handler binds to the current thread's looper, which
                            // here is the main thread that runs onScrolled.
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
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_cancle_deal_check;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The token is read fresh on every refresh, and the result arrives in showListResultView.
        mPresenter.getCancleDealCheckList(mType, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, so changes made on a detail screen appear when
        // the user returns.
        onRefresh();
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        isRefresh = false;
        isLoading = false;

        // The null check covers an error that arrives after the view bindings have been cleared.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse response, String type) {

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                String json = GsonUtils.toJson(response.getData(), true);
                // The untyped data object is converted to a CancleDealCheckBean by serialising it
                // to JSON and parsing it back.
                CancleDealCheckBean bean = GsonUtils.fromJson(json, new TypeToken<CancleDealCheckBean>() {
                });

                if(bean.getList() != null){
                    List<CancleDealCheckBean.ListBean> list = bean.getList();

                    // A later result clears the list only when isRefresh is set, so a loadMore
                    // page is appended. For example, 10 rows plus a page of 10 gives 20 rows,
                    // while a refresh that returns 3 rows leaves 3.
                    if (!isFirstIn) {
                        if (isRefresh) {
                            mDatas.clear();
                            isRefresh = false;
                        }
                        mDatas.addAll(list);
                    } else {
                        mDatas.addAll(list);
                        isRefresh = false;
                    }

                    // A page is assumed to hold 10 entries: a page of 10 keeps paging on, while 9
                    // or fewer ends it.
                    if (list.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }else {
                    // When the list is null, a refresh empties the shown rows but a loadMore keeps
                    // them, and paging stops in both cases.
                    if (isRefresh) {
                        mDatas.clear();
                        isRefresh = false;
                    }

                    hasMore = false;
                }

                // is_check comes with every response, and for stages "2" and "3" it decides
                // whether the approve button appears.
                mAdapter.setIsCheck(bean.getIs_check());
                mAdapter.setData(mDatas);
            }
            // isFirstIn is cleared even when the response had no data.
            isFirstIn = false;

            // The footer shows the loading row while more pages may follow and the end tip
            // otherwise. If the data was null, hasMore keeps its previous value.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            this.isLoading = false;

        } else {
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
            this.isRefresh = false;
            this.isLoading = false;
        }
    }

    @Override
    public void showCancleCheckResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showLong(getActivity(), "审核通过！");
            // Reloads so that the approved entry's new state is shown.
            onRefresh();
        }else {
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response, int bargain_id) {
        // Hides the dialog that clickAddPic showed before uploading.
        hideLoading();

        if (response.getCode().equals("200")) {
            if(response.getData() != null){
                String json = GsonUtils.toJson(response.getData(), true);
                List<UploadmageBean> beans = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>() {});

                // The uploaded image paths are sent to revocationBargain as one JSON array string,
                // such as ["p1","p2"]. The "image" key is left out when the upload returned no
                // images.
                Map<String,Object> params = new HashMap<>();
                params.put("bargain_id", bargain_id);
                params.put("AuthToken",  UserInfoUtils.getUserToken(requireActivity()));

                if (beans.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (UploadmageBean bean : beans) {
                        array.put(bean.getImg_path());
                    }

                    params.put("image", array.toString());
                }

                // No revocation call is made when the upload response has no data.
                mPresenter.revocationBargain(params, mShopType);
            }

        } else {
            hideLoading();
            ToastUtils.showLong(requireActivity(), response.getMsg());
        }
    }

    @Override
    public void showRevocationBargainResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Reloads so that the entry's new images and state appear.
            onRefresh();
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    @Override
    public void showDeletePicResultView(BaseResponse response, int position, int deletePosition) {
        if (response.getCode().equals("200")) {
            // The image is removed from the local model without a refetch. position is the list
            // row and deletePosition is the image index within that row.
            mDatas.get(position).getImage().remove(deletePosition);
            mAdapter.setData(mDatas);
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers bindings that may already have been cleared.
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void checkOk(int position) {
        // Approval takes no input from the user. Its outcome returns through
        // showCancleCheckResultView.
        mPresenter.cancleCheck(mDatas.get(position).getId(),mType,3,20, "", UserInfoUtils.getUserToken(getActivity()),mShopType);
    }

    @Override
    public void clickToLookDetail(int position) {
        // Only the shop type "store" opens LookClientDetailActivity, and any other value opens the
        // office variant.
        if (mShopType.equals("store")) {
            LookClientDetailActivity.start(getActivity(), mDatas.get(position).getOrder_id(),mDatas.get(position).getHouse_id());
        }else{
            OfficeLookClientDetailActivity.start(null, mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id(), getActivity());
        }
    }

    @Override
    public void clickToBargainDetail(int position) {
        // Only the id is set on the bean, so the order_no and report_id extras carry whatever the
        // getters return for unset fields.
        MyDealsBean.ResultBean resultBean = new MyDealsBean.ResultBean();
        resultBean.setId(mDatas.get(position).getId());

        Intent intent = new Intent(requireActivity(), BargainDetailActivity.class);
        intent.putExtra("bargain_id", resultBean.getId());
        intent.putExtra("order_no", resultBean.getOrder_no());
        intent.putExtra("report_id", resultBean.getReport_id());
        intent.putExtra("from", mShopType);
        requireActivity().startActivity(intent);
    }

    @Override
    public void deletePic(int deletePosition, int position) {
        // The image's server id is needed for the request, while the two indexes are kept so the
        // local copy can be trimmed on success.
        int id = ((CancleDealCheckBean.ImageBean) mDatas.get(position).getImage().get(deletePosition)).getId();
        mPresenter.deletePic(position, deletePosition, UserInfoUtils.getUserToken(requireActivity()), id);
    }

    @Override
    public void clickAddPic(int position, int num) {
        // num is the selection limit reported by the row's image grid. An empty selection only
        // shows a toast and uploads nothing.
        MediaUtils.getInstance().openAlbum(getActivity(), MediaUtils.MediaType.PHOTO, true, num, mediaFiles -> {

            if (mediaFiles.isEmpty()) {
                ToastUtils.showShort(getActivity(), "没有数据");
                return;
            }

            // The loading dialog stays up until showUploadImageView hides it.
            showLoading("请稍等...");
            mPresenter.uploadImage(mediaFiles, mDatas.get(position).getId());
        });
    }

    /**
     * Set in onCreate, and checked so that visibility hints before creation cause no refresh.
     */
    protected boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isCreated) {
            return;
        }

        // Inside a pager, the list reloads each time this page becomes visible.
        if (isVisibleToUser) {
            onRefresh();
        }
    }
}
