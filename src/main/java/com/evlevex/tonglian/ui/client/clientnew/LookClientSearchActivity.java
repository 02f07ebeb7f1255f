/*
 * Searches look-client records by a chosen condition and keyword, shows each page in a
 * pull-to-refresh list, and opens or returns the tapped record. initView and initData build the
 * adapter, the footer and the starting condition. The search button, the keyboard search action
 * and pull-to-refresh send mSelect, the agent id, the keyword and the parent state to the
 * presenter, which replies through showLookClientSearchListView. That callback merges results into
 * the shared mClients list: mIsRefresh decides whether to replace the list, mHasMore drives scroll
 * paging, and mIsLoading stops a second load-more from starting before the first reply.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.LookClientSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;
import com.evlevex.tonglian.presenter.client.clientnew.LookClientSearchPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookClientSearchActivity extends BaseActivity implements LookClientListAdapter.ClientListClickListener, SwipeRefreshLayout.OnRefreshListener, LookClientSearchContract.View {
    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_btn)
    TextView mTvSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    private PopupWindow mPopupWindow;
    /**
     * Numeric field code sent to the presenter. It is set alongside mSelectCondition in initData
     * and handleSelectPopItem, and the two must describe the same condition.
     */
    private int mSelect;  //选择筛选条件的ID
    private List<String> mConditionList;    //筛选条件列表
    private String mSelectCondition;    //选中的筛选条件
    public static final String SITE_AGENT_ID = "site_agent_id";     // 集团ID
    public static final String SITE_ID = "site_id";     //商场ID
    private String mSiteAgnetId;    //集团ID
    private int mSiteId;    //商场ID
    private LookClientSearchContract.Presenter mPresenter;
    private LookClientListAdapter mAdapter;
    private String mSearchKey;
    /**
     * True when the last page held at least 10 records; the scroll listener loads more only while
     * it is set.
     */
    private boolean mHasMore;
    /**
     * Set before a fresh search or pull-to-refresh so the next successful reply clears mClients
     * before adding records, instead of appending a page.
     */
    private boolean mIsRefresh;
    /**
     * Passed to the adapter's constructor and to updata, and cleared and refilled in place rather
     * than reassigned.
     */
    private List<LookClientBean> mClients = new ArrayList<>();      //客户数据
    private View mFooterView;       //footView
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private String mParentState;
    /**
     * Caller kind from the tag_from extra, store by default. It picks the condition array, the
     * presenter mode and what a row tap does.
     */
    private String mTagFrom = "store";
    /**
     * Guards load-more. The scroll listener sets it when it starts a request, and
     * showLookClientSearchListView releases it on both success and error.
     */
    private boolean mIsLoading = false;
    /**
     * Result code used when the screen was opened with a from extra.
     */
    public static final int RESULT_CODE_LOOK_SEARCH = 1012;
    private TextView mEmptyTipTv;

    @Override
    public void initView() {
        if (getIntent().hasExtra("parent_look_state"))
            mParentState = getIntent().getStringExtra("parent_look_state");
        mAdapter = new LookClientListAdapter(mClients,this,this,mParentState);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The footer holds two alternate rows: rly_loading while more pages may come and rly_empty
        // as the end-of-list tip. The code below shows at most one of them at a time.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both rows start hidden, so the footer is blank until the first reply or a clear.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The agent id extra is read as an int and turned into a string, so a passed 0 becomes "0"
        // and then falls back to the logged-in user's agent id.
        if (getIntent().hasExtra(SITE_AGENT_ID))
            mSiteAgnetId = String.valueOf(getIntent().getIntExtra(SITE_AGENT_ID, 0));
        if (getIntent().hasExtra(SITE_ID))
            mSiteId = getIntent().getIntExtra(SITE_ID, 0);
        if (mSiteAgnetId.equals("0")) {
            mSiteAgnetId = UserInfoUtils.getAgentId(this);
        }
        if (getIntent().hasExtra("tag_from"))
            mTagFrom = getIntent().getStringExtra("tag_from");
        // tag_from must be read before the presenter is built, because the presenter receives it.
        mPresenter = new LookClientSearchPresenter(this, this , mTagFrom);
        // For add_invoice the default is the first entry of client_search_1 with code 3. Otherwise
        // it is the seventh entry of client_search with code 7. These codes must match what
        // handleSelectPopItem gives for the same labels, or the first search queries a field other
        // than the one shown.
        if (mTagFrom.equals("add_invoice")){
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search_1));
            mSelectCondition = mConditionList.get(0);
            mSelect = 3;
            mTvSearchCondition.setText(mConditionList.get(0));
        }else {
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search));
            //商铺
            mSelectCondition = mConditionList.get(6);
            mSelect = 7;
            mTvSearchCondition.setText(mConditionList.get(6));
        }
        // The hint is the keyword prefix string followed by the condition label.
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_search_condition,R.id.tv_search_btn,R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_condition:  //条件
                // The array is reloaded and the current condition is found and removed, so the
                // popup only offers the other conditions. If several entries match, the last index
                // wins. If none match, position stays 0 and the first entry is dropped.
                int position = 0;
                if (mTagFrom.equals("add_invoice")) {
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search_1));
                }else {
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search));
                }
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", "" + i);
                        position = i;
                    }
                }
                List<String> mConditionPopData = new ArrayList<>();
                mConditionPopData.addAll(mConditionList);
                mConditionPopData.remove(position);
                showPopDialog(mConditionPopData);
                break;
            case R.id.iv_clear:
                // Clearing empties the field and the list and shows the end-of-list row. No
                // request is sent.
                mEtSearch.setText("");
                mClients.clear();
                mAdapter.emptyAdapter();
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search_btn:
                // Text starts a fresh search. Empty text closes the screen, which matches the
                // cancel label that afterTextChanged gives the button.
                if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.loadSearchClient(mSelect, mSiteAgnetId, mSearchKey , mParentState);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }




    /**
     * 处理筛选的条件
     *
     * @param item
     * @param position
     */
    private void handleSelectPopItem(String item, int position) {
        mTvSearchCondition.setText(item);
        // The old keyword is cleared because the new condition may use a different input type and
        // length limit.
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + item);
        mSelectCondition = item;
        // 恢复可编辑长度
        mEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Each label maps to a field code for the presenter; for example 客户电话 gives 0 with a phone
        // keypad and an 11-digit cap. A label not listed here changes the shown condition but
        // leaves mSelect and the input type as they were.
        if (item.equals("客户电话")) {
            mSelect = 0;
            mEtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
            // 设置只可编辑长度为11位
            mEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (item.equals("客户姓名")) {
            mSelect = 1;
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (item.equals("报备人电话")) {
            mSelect = 2;
            mEtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
            // 设置只可编辑长度为11位
            mEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (item.equals("报备人姓名")) {
            mSelect = 3;
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (item.equals("商铺地址")) {
            mSelect = 5;
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (item.equals("客户编号")) {
            mSelect = 6;
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (item.equals("商铺编号")) {
            mSelect = 7;
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (item.equals("带看id")) {
            mSelect = 8;
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (item.equals("收款id")) {
            mSelect = 9;
            mEtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * 弹出筛选条件
     *
     * @param data
     */
    private void showPopDialog(List<String> data) {
        // The content is inflated again on each open and the new popup replaces mPopupWindow, so
        // the item listener dismisses the latest popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rcyPopView = contentView.findViewById(R.id.rcy_pop);
        rcyPopView.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(data, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                handleSelectPopItem(item, position);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        rcyPopView.setAdapter(adapter);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Fixed width of 120dp; the height wraps the items.
        mPopupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with the focusable and outside-touchable settings
        // below, lets a tap outside dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the condition label, shifted 20dp to the left.
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    @Override
    public void onRefresh() {
        // mIsRefresh is set even when no request goes out, so the next successful reply replaces
        // the list.
        mIsRefresh = true;
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            // The keyword is read again from the field, so a refresh uses the current text even if
            // it was never submitted.
            mSearchKey = mEtSearch.getText().toString();
            mPresenter.loadSearchClient(mSelect, mSiteAgnetId, mSearchKey,mParentState);
        }
    }

    @Override
    public void showLookClientSearchListView(BaseResponse response) {
        // The swipe spinner stops on every reply, success or error.
        hideRefreshLoading();
        // On a non-200 code a toast is shown and the loading gate is released, and the list and
        // footer stay as they were.
        if (response.getCode().equals("200")) {
            List<LookClientBean> temps = new ArrayList<>();
            // An empty data array is not parsed, so temps stays an empty list and mHasMore is
            // cleared.
            mHasMore = false;
            if (!response.getData().toString().equals("[]")) {
                // The data is turned back into JSON and parsed as a list of LookClientBean.
                temps = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<LookClientBean>>() {
                });
                // A full page is taken as a sign that more may follow: 10 records set mHasMore, 7
                // records clear it.
                if (temps.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            }
            // A fresh search replaces the list, and a load-more reply (mIsRefresh false) appends
            // to it.
            if (mIsRefresh) {
                mClients.clear();
                mIsRefresh = false;
            }
            if (temps != null) {
                mClients.addAll(temps);
            }
            mAdapter.updata(mClients);
            // The footer shows the loading row while more may come and the end tip otherwise.
            if (mHasMore) {
                //有更多，显示加载中
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                //无更多，显示已加载
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            mIsLoading = false;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with "" turns the Editable into a String for the empty check.
                if (!StringUtils.isEmpty(editable + "")) {
                    // Non-empty text gives the button its search label and shows the clear icon.
                    // Empty text gives it the cancel label and hides the icon, matching the two
                    // branches of onClick.
                    mTvSearch.setText("搜索");
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mTvSearch.setText("取消");
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int itemCount = layoutManager.getChildCount();
                    int totalCount = layoutManager.getItemCount();
                    // lastPos holds the first visible position. First visible plus the visible
                    // child count reaching the item count means the end is on screen: first
                    // visible 12, 8 children and 20 items give 20 >= 20, so a load starts.
                    int lastPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore && !mIsLoading) {
                        if ((lastPos + itemCount) >= totalCount) {
                            // Set at once so further scroll events queue no more loads during the
                            // 300 ms delay and the request.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the keyword is passed here, not the condition code,
                                    // agent id or parent state.
                                    mPresenter.loadMoreSearchClientList(mSearchKey);
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searches like the button but without its empty-text check, so an empty keyword
                // is still sent.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    //搜索
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.loadSearchClient(mSelect, mSiteAgnetId, mSearchKey , mParentState);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 客户列表条目点击
     * @param client client
     * @param position pos
     */
    @Override
    public void clientClick(LookClientBean client, int position) {

        // A from extra means the caller wants the tapped record back with RESULT_CODE_LOOK_SEARCH.
        // start never adds this extra.
        if (getIntent().hasExtra("from")) {
            Intent intent = new Intent();
            intent.putExtra("search_bean", client);
            setResult(RESULT_CODE_LOOK_SEARCH, intent);
            finish();
        } else {
            // Otherwise tag_from decides. store and office open their detail screens and keep this
            // one open, add_invoice returns the record with RESULT_OK, and any other value does
            // nothing.
            if (mTagFrom.equals("store")) {
                LookClientDetailActivity.start(null, client.getOrder_id(), client.getHouse_id(),mSiteId,this);
            } else if (mTagFrom.equals("office")) {
                OfficeLookClientDetailActivity.start(null, client.getOrder_id(), client.getHouse_id(),this);
            }else if (mTagFrom.equals("add_invoice")) {
                Intent intent = new Intent();
                intent.putExtra("client_bean", client);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 电话
     * @param entity
     * @param position
     */
    @Override
    public void phoneCallClick(LookClientBean entity, int position) {
        // Rows without a phone number are ignored.
        if (!StringUtils.isEmpty(entity.getUser_phone())) {
            PhoneUtil.call(this, entity.getUser_phone());
        }
    }

    /**
     * 隐藏下拉刷新
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 启动
     * @param context
     * @param siteAgnetId
     * @param siteId
     */
    public static void start(Context context, int siteAgnetId, int siteId, String parentState , String tagFrom) {
        // Adds the int ids and the state and tag extras read in initData and initView. No from
        // extra is added, so clientClick takes the tag_from path.
        Intent intent = new Intent(context, LookClientSearchActivity.class);
        intent.putExtra(SITE_AGENT_ID, siteAgnetId);
        intent.putExtra(SITE_ID, siteId);
        intent.putExtra("parent_look_state" , parentState);
        intent.putExtra("tag_from",tagFrom);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_look_client_search;
    }

    @Override
    public void showTagDialog() {

    }
}
