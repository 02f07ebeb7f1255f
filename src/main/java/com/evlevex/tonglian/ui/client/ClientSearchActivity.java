/*
 * Lets the user search clients by keyword and by a chosen search condition, and shows the results
 * page by page in a pull-to-refresh list. initView builds the adapter over mClientList and
 * installs a footer holding a loading section and an empty section. initData reads the optional
 * "status" extra, creates the presenter with the condition label and that status, and wires up the
 * keyword box, the keyboard search key and the scroll listener. Each search clears mClientList and
 * asks the presenter; results come back through showClientListView, which appends them and records
 * hasMore, and scrolling to the end asks for the next page, guarded by isLoading. The search
 * button also serves as cancel: its label, driven by the keyword text, decides whether it searches
 * or closes the screen.
 */
package com.evlevex.tonglian.ui.client;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.ClientSearchContract;
import com.evlevex.tonglian.model.entity.Client;
import com.evlevex.tonglian.presenter.client.ClientSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClientSearchActivity extends BaseActivity implements ClientSearchContract.View,
        SwipeRefreshLayout.OnRefreshListener, ClientSearchListAdapter.ClientListClickListener {
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    @BindView(R.id.edit_search_keyWords)
    EditText mKeyWordsEt;

    @BindView(R.id.rcy_client_list)
    RecyclerView mClientListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;   // 刷新
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    private ClientSearchContract.Presenter mPresenter;
    /**
     * Labels from the client_search string array, offered as choices in the condition popup.
     */
    private List<String> mConditionList;
    /**
     * Created on the first showPopDialog call and reused on later calls.
     */
    private PopupWindow mPopupWindow;
    private ClientSearchListAdapter mAdapter;
    /**
     * Shared with mAdapter; each search or refresh clears it, and each page of results is appended
     * to it.
     */
    private List<Client> mClientList;
    /**
     * Set when a next-page request starts and cleared in showClientListView or showNetErrorView, so scrolling cannot
     * start a second page request while one is pending.
     */
    private boolean isLoading = false; // 是否再加载

    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    /**
     * The last value reported by the presenter; the scroll listener asks for more only while it is
     * true.
     */
    private boolean hasMore;
    /**
     * Optional status filter from the launching Intent; it stays null when the extra is absent.
     */
    private String mStatus;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_search_main;
    }


    @Override
    public void initView() {
        mClientList = new ArrayList<>();
        // The activity serves as both the click listener and the context for the adapter.
        mAdapter = new ClientSearchListAdapter(mClientList, this, this);

        // 刷新
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mClientListView.setLayoutManager(new LinearLayoutManager(this));
        mClientListView.setAdapter(mAdapter);

        // Inflated without a parent; its loading and empty sections both start hidden until
        // showClientListView reveals one of them.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getIntent().hasExtra("status")){
            mStatus = getIntent().getStringExtra("status");
        }

        mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_search));

        // The condition label's current text becomes the first search condition; appending ""
        // turns the CharSequence into a String.
        mPresenter = new ClientSearchPresenter(this, mSearchConditionTv.getText() + "", mStatus);



        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword turns the button into cancel, which searchClientByKeyWord
                // treats as closing the screen.
                if (!StringUtils.isEmpty(s+"")){
                    mSearchBtn.setText(getString(R.string.client_search));
                }else{
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                }
            }
        });

        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button, but never acts as
                // cancel.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    //匹配关键词
                    if (!StringUtils.isEmpty(mKeyWordsEt.getText() + "") && mKeyWordsEt.getText().toString().trim().length() != 0){
                        mCustomSwipeRefreshLayout.setRefreshing(true);
                        // The list is cleared before the request so the presenter's results
                        // replace the old ones instead of adding to them.
                        mClientList.clear();
                        mAdapter.notifyDataSetChanged();
                        mPresenter.updateSearchKeyWord(mKeyWordsEt.getText().toString());
                    }else{
                        ToastUtils.showShort(ClientSearchActivity.this, "请输入搜索有效关键字");
                    }
                    // Returning true consumes the search action so the keyboard does not handle it
                    // again.
                    return true;
                }
                return false;
            }
        });

        mClientListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can reach the end of the list.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount(); //recycler的孩子数量
                        int totalItemCount = layoutManager.getItemCount();  //recycler总数量
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // More is loaded once the visible rows reach the last item; 8 visible
                            // children starting at position 12, against 20 items, gives 8 + 12 >=
                            // 20.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                isLoading = true;
                                mPresenter.loadMoreClientList();
                            }
                        }
                    }
                }
            }
        });

    }


    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_btn:   // 搜索
                searchClientByKeyWord();
                break;
            case R.id.tv_search_condition:  // 搜索条件选择
                showPopDialog(mConditionList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh empties the list and hides both footer sections before calling the
        // presenter's subscribe.
        mClientList.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mPresenter.subscribe();
    }

    @Override
    public void showClientListView(List<Client> clientList, boolean hasMore) {
        // Stops the refresh spinner whether this page came from a search, a refresh or a scroll.
        if (mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        this.hasMore = hasMore;
        if (null != clientList && clientList.size() > 0) {
            mClientList.addAll(clientList);
            mAdapter.notifyDataSetChanged();
        } else{
            // An empty page still notifies, so a list just cleared by a new search is redrawn
            // empty.
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows its loading section while more pages exist and its empty section once
        // none remain.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
        // isLoading is reset for any message so paging can try again, but the spinner and footer
        // are reset only when there is a message.
        if (!StringUtils.isEmpty(msg)) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyKeyWordView() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showTokenInvalidView(String msg, int code, String operateType) {
        super.showTokenInvalidView(msg, code, operateType);
        if (mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clientClick(Client client, int position) {
        // Details open in ClientWebViewActivity, chosen by the web_which value and the client id.
        Intent intent = new Intent(ClientSearchActivity.this, ClientWebViewActivity.class);
        intent.putExtra("web_which", "client_details");
        intent.putExtra("id", client.getId());
        startActivity(intent);
    }

    @Override
    public void phoneCallClick(Client client, int position) {
        // No dialler is opened for a client without a phone number.
        if (!StringUtils.isEmpty(client.getPhone())){
            PhoneUtil.startPanel(ClientSearchActivity.this, client.getPhone());
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    private void searchClientByKeyWord() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        // The label set by the keyword watcher picks the action: search while there is text,
        // otherwise finish the activity.
        if (mSearchBtn.getText().toString().equals(getString(R.string.client_search))){
            //匹配关键词
            if (!StringUtils.isEmpty(mKeyWordsEt.getText() + "") && mKeyWordsEt.getText().toString().trim().length() != 0){
                mCustomSwipeRefreshLayout.setRefreshing(true);
                mClientList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.updateSearchKeyWord(mKeyWordsEt.getText().toString());
            }else{
                ToastUtils.showShort(ClientSearchActivity.this, "请输入搜索有效关键字");
            }
        }else{
            finish();
        }
    }


    private void showPopDialog(List<String> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rcy = view.findViewById(R.id.rcy_pop);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Picking a condition updates the label and the presenter's condition, then closes the
        // popup; it does not itself clear the list or start a search.
        rcy.setAdapter(new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int position) {
                mSearchConditionTv.setText(condition);
                mPresenter.updateSearchCondition(condition);
                if (mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        }));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The window is built once, 120dp wide with a transparent background, and reused on later
        // calls.
        if (null == mPopupWindow) {
            mPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 120f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置popWindow的背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        mPopupWindow.setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the condition label, shifted 20dp to the left.
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20f), 0);
    }

    
}
