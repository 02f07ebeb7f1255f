/*
 * Lets the user pick stores for a new report. The stores already chosen come in through the
 * launching Intent and show as a horizontal strip. A typed keyword plus the chosen search
 * condition goes to the presenter, and its responses fill a vertical result list that loads
 * further pages as the user scrolls down. Tapping a result toggles its flag and rebuilds the strip
 * from the result list's selected and unselected items, dropping duplicate ids. Confirm posts the
 * strip's list on RxBus as a TransferReportHouseEvent, and a RefreshHouseSearchEvent from the bus
 * also merges into the strip.
 */
package com.evlevex.tonglian.ui.home.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.evlevex.tonglian.contract.home.ReportStoreSelectContract;
import com.evlevex.tonglian.event.RefreshHouseSearchEvent;
import com.evlevex.tonglian.event.TransferReportHouseEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.home.ReportStoreSelectPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 报备新增时，选择门店
 */
public class ReportStoreSelectActivity extends BaseActivity implements ReportStoreSelectContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.edit_search)
    EditText mSearchEt;//搜索框
    @BindView(R.id.rcy_store_list)//选中门店列表
            RecyclerView mStoreListView;
    @BindView(R.id.rly_store_search_list)//搜索结果列表
            RecyclerView mSearchListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    /**
     * Kept as a field so the popup's item listener can dismiss it; a new window replaces it each
     * time the condition menu opens.
     */
    private PopupWindow mPopupWindow;
    private StoreListAdapter mStoreListAdapter;
    private SearchListAdapter mSearchListAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private static final String EXTRA_KEY_HOUSE_LIST = "house_list";
    /**
     * Stores shown in the top strip and posted on confirm. initData replaces this empty list with
     * the Intent extra, and distinctByComplete's result is reassigned here; StoreListAdapter reads
     * this field on every bind, so both stay visible to it.
     */
    private List<ShopListBean> mHouseList = new ArrayList<>();//选中的门店列表
    /**
     * Passed by reference to SearchListAdapter and only cleared and refilled in place, never
     * reassigned, so the adapter always sees the current results.
     */
    private List<ShopListBean> mSearchHouseList = new ArrayList<>();//根据关键词获得的门店列表
    private List<ShopListBean> mUnSelectList = new ArrayList<>();//未选中的门店集合

    private String mSelectCondition;// 用于保存选中的搜索条件
    private List<String> mConditionList;// 搜索条件筛选list
    private String mTagFrom;// 用于标识从哪一个页面跳转过来

    /**
     * Set from the last successful response: true only when that page held 15 or more items. The
     * scroll listener requests another page only while it is true.
     */
    private boolean mHasMore = false;
    /**
     * True when the next response must replace the result list instead of being appended to it;
     * showHouseListView resets it after clearing.
     */
    private boolean mIsRefresh;
    private boolean mIsLoading = false;//是否在加载更多，防止重复加载
    private ReportStoreSelectContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_report_store_select;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.report_store_add_title));//门店
        mRightTv.setText(getString(R.string.report_store_add_confirm));

        //选中门店列表
        mStoreListView.setHasFixedSize(true);
        // Horizontal layout with vertical scrolling switched off, so the strip of chosen stores
        // only scrolls sideways.
        mStoreListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //搜索结果列表
        mSearchListView.setHasFixedSize(true);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListAdapter = new SearchListAdapter(mSearchHouseList);
        mSearchListView.setAdapter(mSearchListAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // One footer view is reused as the last row of the result list; its loading part and its
        // "no more" part are toggled by the scroll listener and showHouseListView, and both start
        // hidden.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));// 没有更多
        // Runs after the adapter is attached, so the result list shows one row, the footer, even
        // before any search.
        mSearchListAdapter.setFooterView(mFooterView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReportStoreSelectPresenter(this);
        // The cast needs the extra to be an ArrayList, which start() supplies under the same key.
        mHouseList = (ArrayList<ShopListBean>) this.getIntent().getSerializableExtra(EXTRA_KEY_HOUSE_LIST);
        mTagFrom = getIntent().getStringExtra("tag_from");
        mStoreListAdapter = new StoreListAdapter();
        mStoreListView.setAdapter(mStoreListAdapter);

        mConditionList = Arrays.asList(getResources().getStringArray(R.array.shop_report_search));// 取数组中的数值
        // The first entry of the resource array is the default search condition.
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
                // Every edit that sends a search marks the next response as a fresh list. An empty
                // field sends no request, so clearing the text leaves the previous results on screen.
                if (!TextUtils.isEmpty(s + "") && s.toString().length() > 0) {
                    mIsRefresh = true;
                    LogUtils.e("length", s.toString().length() + "");
                    mPresenter.getHouseByKeyword(mSearchEt.getText() + "", mSelectCondition, mTagFrom);
                }
            }
        });

        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked, so scrolling back up never triggers a page
                // load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: 15 results plus the footer give totalItemCount 16; with 8 rows
                    // visible from position 8, 8 + 8 = 16 >= 16 and the next page is asked for.
                    // mIsLoading is set first so later scroll events during the delay queue no
                    // further request.
                    if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The presenter call runs 300 ms after the loading footer appears, posted
                        // on a Handler bound to the current thread's looper.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMoreList();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {//刷新
        // Pull-to-refresh reruns the current keyword and condition as a fresh list; unlike the
        // text watcher it sends the request even when the keyword is empty.
        mIsRefresh = true;
        mPresenter.getHouseByKeyword(mSearchEt.getText() + "", mSelectCondition, mTagFrom);
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.tv_search_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                RxBus.getInstance().post(new TransferReportHouseEvent(mHouseList));
                finish();
                break;
            case R.id.tv_search_condition://搜索条件pop
                // Finds the current condition so the popup lists only the others. If no entry
                // matches, position stays 0 and the first entry is left out. Example: [A, B, C]
                // with B selected shows [A, C].
                int position = 0;
                for (int index = 0; index < mConditionList.size(); index++){//找到当前选中条件的位置，弹窗中不再显示该条件
                    if (mConditionList.get(index).equals(mSelectCondition)){
                        position = index;
                        LogUtils.e("position", position + "");
                    }
                }
                // A copy is needed because Arrays.asList returns a fixed-size list, whose remove
                // throws UnsupportedOperationException.
                List<String> newConditionList = new ArrayList<>();
                newConditionList.addAll(mConditionList);
                newConditionList.remove(position);
                showPopDialog(newConditionList);
                break;
        }
    }

    private void showPopDialog(List<String> conditionList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView mRcyPop = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        mRcyPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter mPopUpConditionAdapter = new PopUpConditionAdapter(conditionList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String clickItem, int position) {
                handleSelectPopItem(clickItem);
                if (mPopupWindow != null)
                    mPopupWindow.dismiss();
            }
        });
        mRcyPop.setAdapter(mPopUpConditionAdapter);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The popup is 120 dp wide, converted to pixels, with wrap-content height, and drops down
        // 20 dp to the left of the condition label.
        mPopupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 120f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        // With the transparent background and focus set above, a touch outside the menu closes it
        // without choosing an item.
        mPopupWindow.setOutsideTouchable(true);//可触摸菜单外区域以取消弹层
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20f), 0);
    }

    /**
     * Switching the condition clears the keyword and puts the condition in the hint. The cleared
     * text reaches afterTextChanged, which sends nothing for an empty field, so the old results
     * stay until a new keyword is typed.
     */
    private void handleSelectPopItem(String item) {
        mSearchConditionTv.setText(item);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.client_keyword_hint) + item);
        mSelectCondition = item;
    }

    @Override
    public void showHouseListView(BaseResponse houseListResponse) {
        // The refresh spinner stops whether or not the response succeeds.
        hideRefreshLoading();
        // Only code "200" counts as success. Any other code shows the server message and leaves
        // the list and the other flags as they were, and allows loading more again.
        if (houseListResponse.getCode().equals("200")) {
            List<ShopListBean> houseList = new ArrayList<>();
            // The generic payload is turned into JSON and back to get typed ShopListBean items. An
            // empty array leaves houseList empty and sets mHasMore to false.
            if (houseListResponse.getData() != null && !houseListResponse.getData().toString().equals("[]")) {
                String data = GsonUtils.toJson(houseListResponse.getData(), true);
                houseList = GsonUtils.fromJson(data, new TypeToken<List<ShopListBean>>() {
                });
                // Page-size rule: 15 items sets mHasMore and shows the loading footer; 9 items
                // clears it and shows the "no more" text.
                if (houseList.size() >= 15) {// 满15条认为还有更多
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }

            // A refresh or a new keyword replaces the list; a load-more page is appended to it.
            if (mIsRefresh) {
                mSearchHouseList.clear();
                mIsRefresh = false;
            }
            if (houseList != null) mSearchHouseList.addAll(houseList);
            // Results whose id matches a store already in the strip get their flag set, so earlier
            // choices show the filled circle. Every result is checked against every chosen store.
            for (int i = 0; i < mSearchHouseList.size(); i++) {
                for (int j = 0; j < mHouseList.size(); j++) {
                    if (mHouseList.get(j).getId() == mSearchHouseList.get(i).getId()){
                        mSearchHouseList.get(i).setSelect(true);
                    }
                }
            }
            mSearchListAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may exist, and the "no more" text
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(this, houseListResponse.getMsg());
        }
        // Reset on both success and failure so scrolling can ask for the next page again.
        mIsLoading = false;
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Every bus event passes through here, but only RefreshHouseSearchEvent changes this
        // screen.
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshHouseSearchEvent) {
                    updateHouseListView((RefreshHouseSearchEvent) o);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Drops strip entries whose title matches an entry in the event's unselected list, then
     * appends the event's selected list and removes id duplicates. Matched entries are also
     * removed from the event's unselected list, so that list is changed by this call.
     */
    private void updateHouseListView(RefreshHouseSearchEvent event) {
        List<ShopListBean> mUnSelectHouseList = event.mUnSelectHouseList;
        for (int i = 0; i < mHouseList.size(); i++){
            for (int j = 0; j < mUnSelectHouseList.size(); j++){
                if (mHouseList.get(i).getTitle().equals(mUnSelectHouseList.get(j).getTitle())){
                    mHouseList.remove(i);
                    mUnSelectHouseList.remove(j);
                }
            }
        }
        mHouseList.addAll(event.mHouseList);
        mHouseList = distinctByComplete(mHouseList);
        mStoreListAdapter.notifyDataSetChanged();
    }
    /**
     * Same merge as updateHouseListView, but each strip entry stops at its first title match. Each
     * tap in the result list calls it with lists freshly split from the results, so the strip
     * follows the circles: untick B and B's title leaves the strip, then the still-selected
     * results are re-added and duplicates dropped.
     */
    private void updateHouseListViewTwo(List<ShopListBean> unSelectHouseList, List<ShopListBean> selectHouseList) {
        for (int i = 0; i < mHouseList.size(); i++){
            for (int j = 0; j < unSelectHouseList.size(); j++){
                if (mHouseList.get(i).getTitle().equals(unSelectHouseList.get(j).getTitle())){
                    mHouseList.remove(i);
                    unSelectHouseList.remove(j);
                    break;
                }
            }
        }
        mHouseList.addAll(selectHouseList);
        mHouseList = distinctByComplete(mHouseList);
        mStoreListAdapter.notifyDataSetChanged();
    }
    // 去掉list里面的重复元素，并保持list原有的顺序
    public List<ShopListBean> distinctBySetOrder(List<ShopListBean> list) {
        // Duplicates here are judged by the bean's own equals and hashCode, while
        // distinctByComplete compares ids.
        Set<ShopListBean> set = new HashSet<>();
        List<ShopListBean> newList = new ArrayList<>();
        for (ShopListBean cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }

    /**
     * Keeps the first occurrence of each id and removes later ones from the same list in place,
     * which it then returns. j runs from the end so a removal never shifts an index still to be
     * visited. Example: ids [1,2,1,3,2] become [1,2,3,2] for i = 0, then [1,2,3] for i = 1.
     */
    private List<ShopListBean> distinctByComplete(List<ShopListBean> list) {
        for(int i=0;i<list.size()-1;i++){
            for(int j=list.size()-1;j>i;j--){
                if (list.get(j).getId() == list.get(i).getId()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 已选中的门店列表
     */
    private class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_report_house_add, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH dataListVH = (DataListVH) holder;
            // The title is set only when the list is non-empty and the title has text.
            if (mHouseList.size() > 0 && !StringUtils.isEmpty(mHouseList.get(position).getTitle())) {
                dataListVH.mHouseNameTv.setText(mHouseList.get(position).getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return mHouseList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            private TextView mHouseNameTv;

            public DataListVH(View itemView) {
                super(itemView);
                mHouseNameTv = (TextView) itemView.findViewById(R.id.tv_house_name);
            }
        }
    }

    /**
     * 搜索门店结果列表
     */
    private class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type codes; the footer code is used only for the last position while a footer is
         * set.
         */
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NORMAL = 2;
        /**
         * This field hides the activity's mHouseList: inside this adapter it is the search results
         * shared with mSearchHouseList, not the chosen stores.
         */
        private List<ShopListBean> mHouseList;
        private View mFooterView;

        SearchListAdapter(List<ShopListBean> houseList) {
            mHouseList = houseList;
        }

        public void setFooterView(View footerView) {
            mFooterView = footerView;
            // With the footer set, getItemCount grows by one, so the footer's position is
            // announced as inserted.
            notifyItemInserted(getItemCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {// item类型
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            // With zero results the footer is position 0 and is the only row.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mFooterView != null && viewType == TYPE_FOOTER) {
                return new FooterVH(mFooterView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_search_view, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // An empty result list binds nothing; the footer holder needs no binding.
            if (mHouseList != null && mHouseList.size() > 0) {
                if (getItemViewType(position) == TYPE_NORMAL) {
                    if (holder instanceof DataListVH) {
                        DataListVH dataListVH = (DataListVH) holder;
                        if (!StringUtils.isEmpty(mHouseList.get(position).getTitle())) {
                            dataListVH.mHouseNameTv.setText(mHouseList.get(position).getTitle());
                        }
                        if (mHouseList.get(position).isSelect()) {
                            dataListVH.mCircleBtn.setImageResource(R.drawable.ic_report_yuan_select);
                        } else {
                            dataListVH.mCircleBtn.setImageResource(R.drawable.ic_report_yuan_normal);
                        }
                        dataListVH.mTvId.setText("ID：" + mHouseList.get(position).getId());
                        // The listener captures the position it was bound with. A tap flips that
                        // result's flag, rebuilds the strip from all results split into selected
                        // and unselected, then redraws every row so the circle updates.
                        dataListVH.mHouseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mHouseList.get(position).isSelect()) {
                                    mHouseList.get(position).setSelect(false);
                                } else {
                                    mHouseList.get(position).setSelect(true);
                                }
                                updateHouseListViewTwo(getUnSelectSearchHouseList(), getSelectSearchHouseList());
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        /**
         * Collects the results whose flag is set, in list order, as a new list.
         */
        private List<ShopListBean> getSelectSearchHouseList(){
            List<ShopListBean> list = new ArrayList<>();
            for (ShopListBean bean : mHouseList){
                if (bean.isSelect()){
                    list.add(bean);
                }
            }
            return list;
        }
        /**
         * Collects the results whose flag is clear; updateHouseListViewTwo removes entries from
         * this list, so a fresh copy is built for each tap.
         */
        private List<ShopListBean> getUnSelectSearchHouseList(){
            List<ShopListBean> list = new ArrayList<>();
            for (ShopListBean bean : mHouseList){
                if (!bean.isSelect()){
                    list.add(bean);
                }
            }
            return list;
        }
        @Override
        public int getItemCount() {
            // One extra row for the footer.
            if (mFooterView != null){
                return mHouseList.size() + 1;
            }else {
                return mHouseList.size();
            }
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            private TextView mHouseNameTv;
            private ImageButton mCircleBtn;
            private RelativeLayout mHouseLayout;
            private TextView mTvId;

            public DataListVH(View itemView) {
                super(itemView);
                mHouseNameTv = (TextView) itemView.findViewById(R.id.tv_house_name);
                mCircleBtn = (ImageButton) itemView.findViewById(R.id.imageBtn_house);
                mHouseLayout = (RelativeLayout) itemView.findViewById(R.id.ll_house_layout);
                mTvId = (TextView) itemView.findViewById(R.id.tv_house_id);
            }
        }

        private class FooterVH extends RecyclerView.ViewHolder {

            public FooterVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Launch helper: the chosen stores go into the Intent under EXTRA_KEY_HOUSE_LIST and the
     * origin tag under "tag_from"; initData reads both back, and the tag is passed unchanged to
     * every keyword search.
     */
    public static void start(Context context, ArrayList<ShopListBean> selectHouseList, String tagFrom) {
        Intent intent = new Intent(context, ReportStoreSelectActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_LIST, selectHouseList);
        intent.putExtra("tag_from", tagFrom);
        context.startActivity(intent);
    }

}
