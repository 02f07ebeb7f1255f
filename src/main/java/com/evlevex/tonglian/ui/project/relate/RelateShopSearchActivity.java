/*
 * Lets the user search shops by one of two conditions, page through the results and pick one shop
 * to return to the caller. Pressing the keyboard search action or swiping down calls onRefresh,
 * which passes the keyword and the chosen condition to the presenter. The presenter answers
 * through showProjectListView, which replaces the list after a refresh and appends to it
 * otherwise. Scrolling down to the end asks the presenter for the next page while hasMore is set
 * and no load is pending. Check boxes write into mProjectList, and the commit button returns the
 * id of the first checked shop as a result extra.
 */
package com.evlevex.tonglian.ui.project.relate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.project.RelateShopSearchContract;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.project.RelateShopSearchPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RelateShopSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
    ,RelateShopSearchListAdapter.OnItemClickListener, RelateShopSearchContract.View  {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_project_list)
    RecyclerView mProjectListView;
    @BindView(R.id.ll_project_empty)
    LinearLayout mEmptyLayout;

    /**
     * Parts of the footer inflated in initView: mLoadingView shows while more pages are expected,
     * and mEmptyView shows once the end is reached.
     */
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    /**
     * The two search conditions in display order; handleSelectPopItem matches the chosen entry
     * against these exact strings.
     */
    private List<String> mConditionList;
    private String mSelectCondition;
    private PopupWindow mPopupWindow;

    private RelateShopSearchContract.Presenter mPresenter;
    /**
     * Handed to the adapter in initView and afterwards only changed in place; each item carries
     * its own check state.
     */
    private List<ShopListBean> mProjectList = new ArrayList<>();
    private RelateShopSearchListAdapter mAdapter;
    private View mFooterView;


    /**
     * Paging flags: hasMore allows scroll-triggered loads, isRefresh makes the next result replace
     * the list, and isLoading blocks another page request until showProjectListView clears it.
     */
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.project_relate));
        mAdapter = new RelateShopSearchListAdapter(mProjectList, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mProjectListView.setLayoutManager(new LinearLayoutManager(this));
        mProjectListView.setHasFixedSize(true);
        mProjectListView.setAdapter(mAdapter);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer states start hidden until the first result decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty keyword never reaches the presenter; returning false leaves the
                        // action unconsumed.
                        if (!StringUtils.isEmpty(mSearchEt.getText().toString())) {
                            onRefresh();
                        } else {
                            ToastUtils.showShort(RelateShopSearchActivity.this, "请输入有效关键字");
                        }
                        break;
                }
                return false;
            }
        });

        mProjectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls (positive dy) can start a page load.
                    if (dy > 0) {
                        //只有向下滑动时才触发加载更多
                        //获取当前可见item的数量
                        int lastVisibleItemPosition = layoutManager.getChildCount();
                        //获取第一个可见view的位置
                        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        //获取总共条数item的总数
                        int totalItemCount = layoutManager.getItemCount();
                        if (hasMore && !isLoading){
                            // Loads when the visible child count plus the first visible position
                            // reaches the item count, so the last item is on screen; e.g. 5
                            // children from position 6 with 11 items gives 11 >= 11.
                            if ((lastVisibleItemPosition + firstVisiblePosition) >= totalItemCount){
                                // Set before the delay so that scroll events during the 300 ms
                                // wait do not post duplicate requests.
                                isLoading = true;
                                // Created on the UI thread, where onScrolled runs, so the
                                // presenter call also runs there after 300 ms.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMoreProjectList();
                                    }
                                },300);

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mConditionList = new ArrayList<>();
        mConditionList.add("商铺编号");
        mConditionList.add("商铺地址");
        // Index 0 is the default condition, so both the label and the hint start from it.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);

        // Created last, because nothing calls the presenter before the user searches.
        mPresenter = new RelateShopSearchPresenter(this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_relate_shop_search;
    }

    @OnClick({R.id.tv_search_btn, R.id.tvCommit, R.id.rly_back, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button and the search button both close the screen without setting a
            // result.
            case R.id.rly_back:
            case R.id.tv_search_btn:
                finish();
                break;
            case R.id.tv_search_condition:
                int position = 0;
                // Finds the index of the current condition, or 0 if none matches; it is removed
                // from the copy so the popup offers only the other entries, e.g. with the second
                // one selected only the first remains.
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", "" + i);
                        position = i;
                    }
                }
                List<String> copyList = new ArrayList<>();
                copyList.addAll(mConditionList);
                copyList.remove(position);
                showPopDialog(copyList);
                break;
            case R.id.tvCommit:
                List<String> check = new ArrayList<>();
                // The loop stops at the first checked shop, so at most one id is collected and
                // joined by StringUtils.listToString into the house_id extra.
                for (int i = 0; i < mProjectList.size(); i++) {
                    if (mProjectList.get(i).isCheck()) {
                        check.add(String.valueOf(mProjectList.get(i).getId()));
                        break;
                    }
                }
                // With nothing checked, the activity stays open and only a toast is shown.
                if (check.size() > 0) {
                    Intent intent=new Intent();
                    intent.putExtra("house_id", StringUtils.listToString(check));
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    ToastUtils.showShort(RelateShopSearchActivity.this, "请选择关联的商铺");
                }
                break;
        }
    }

    /**
     * 显示筛选下拉框
     */
    private void showPopDialog(List<String> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String select, int position) {
                // Applies the choice before dismissing; mPopupWindow always holds the most
                // recently built popup.
                handleSelectPopItem(select);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The popup is 120 dp wide and is shown below the condition label, shifted 20 dp to the
        // left.
        mPopupWindow = new PopupWindow(contentView,
                DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * 处理筛选弹框事件
     */
    private void handleSelectPopItem(String type) {
        mSearchConditionTv.setText(type);
        // The keyword is cleared so an old value is not searched under the new condition.
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + type);
        mSelectCondition = type;
        // The first condition limits the keyboard to digits and the second allows text; any other
        // string leaves the input type unchanged.
        switch (type) {
            case "商铺编号":
                mSearchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "商铺地址":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Does nothing for an empty keyword, so isRefresh stays as it was and no request is sent.
        if (!StringUtils.isEmpty(mSearchEt.getText().toString())){
            isRefresh = true;
            mPresenter.updateSearchFilter(mSearchEt.getText().toString(), mSelectCondition);
        }
    }

    @Override
    public void showProjectListView(List<ShopListBean> list) {
        if (mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh result replaces the list; any other result is treated as the next page and
        // appended.
        if (isRefresh){
            //如果是刷新就将数据全部清除调重新加载，否则就直接加载更多
            mProjectList.clear();
            isRefresh = false;
        }
        if (list != null && list.size() > 0) {
            //返回的数据不少于10条时认为还有更多数据
            if (list.size() >= 10){
                hasMore = true;
            }else {
                hasMore = false;
            }
            mProjectList.addAll(list);
        } else {
            hasMore = false;
        }
        mAdapter.notifyDataSetChanged();

        // The footer shows the loading row while more pages are expected and the end row
        // otherwise.
        if (hasMore){
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        }
        // Cleared last so the next scroll to the end can request another page.
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Stops the swipe spinner after the base class has reported the error.
        if (mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCheckClick(int position, boolean isChecked) {
        // Stores the check on the item itself, which is what the commit button reads.
        mProjectList.get(position).setCheck(isChecked);
    }

    @Override
    public void onProjectItemClick(ShopListBean projectBean, int position) {
        // Items with id 0 open no details screen.
        if (projectBean.getId()!=0){
            ProjectDetailsActivity.startForHomeItem(this,
                    projectBean.getShop_type(),
                    projectBean.getId(),
                    projectBean.getTitle());
        }
    }
}
