/*
 * Shows a searchable list of interview appointments, filtered by candidate name or phone according
 * to a condition picked from a drop-down popup. Typing switches the right-hand button between
 * searching and closing the screen. A search or pull-to-refresh builds a request map for the
 * presenter, which answers through showGetAppointmentResultView or showNetErrorView. Scrolling to
 * the end while mHasMore is set asks the presenter for the next page, and mIsLoading and
 * mIsRefresh decide whether results append to or replace mDatas. Row actions open a follow-up
 * dialog whose commit goes to the presenter and, on success, reruns the search.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AppointmentListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.MyAppointmentBean;
import com.evlevex.tonglian.presenter.mine.AppointmentListPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.interview.dialog.InterviewGenjinDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面试预约搜索
 */
public class AppointSearchActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener, AppointmentListContract.View,AppointmentListAdapter.ItemClickListener {
    public static final String SITE_AGENT_ID = "site_agent_id";
    public static final String PARENT_TYPE = "parent_type";

    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_btn)
    TextView mTvSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;


    private AppointmentListAdapter mAdapter;
    /**
     * 分页加载：是否正在加载更多
     */
    private boolean mIsLoading = false;

    private PopupWindow mPopupWindow;
    private List<String> mConditionList;
    private String mSelectCondition;
    private String mSearchKey;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Set by onRefresh so the next successful result replaces mDatas instead of appending to it;
     * cleared once a result has consumed it.
     */
    private boolean mIsRefresh;

    private List<MyAppointmentBean> mDatas = new ArrayList<>();
    /**
     * True when the last page returned at least 10 items; gates the scroll-triggered load-more and
     * decides whether the footer shows the spinner or the end-of-list tip.
     */
    private boolean mHasMore;
    private AppointmentListContract.Presenter mPresenter;
    /**
     * The dialog opened most recently by a row action; showCommitStatusResultView clears and
     * dismisses it, so one of the row handlers must have set it before a commit result arrives.
     */
    private InterviewGenjinDialog mDialog;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_interview_search;
    }

    @Override
    public void initView() {
        // The adapter is built over mDatas with this activity as its row action listener.
        mAdapter = new AppointmentListAdapter(this, mDatas,"",this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The footer holds both a loading row and an end-of-list row; both start hidden, and each
        // successful result shows exactly one of them.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);

        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
        // Runs after the footer is inflated because the scroll listener toggles mLoadingView and
        // mEmptyView.
        setListener();

    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new AppointmentListPresenter(this);

        // The first entry of the condition array is the default filter, and the hint is the
        // keyword prompt followed by that condition's name.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.interview_appointment_search));
        mSelectCondition = mConditionList.get(0);
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
    }

    @OnClick({R.id.tv_search_btn,R.id.tv_search_condition,R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtSearch.setText("");
                mDatas.clear();
                mAdapter.emptyAdapter();

                break;
            case R.id.tv_search_btn:
                // The label is set by afterTextChanged, so an empty field makes this button close
                // the screen and a non-empty one starts a search.
                if (mTvSearch.getText().equals("取消")) {
                    finish();
                } else if (mTvSearch.getText().equals("搜索")) {
                    onRefresh();
                }
                break;
            case R.id.tv_search_condition:
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.interview_appointment_search));
                // Finds the current condition so it can be left out of the popup; if no entry
                // matches, position stays 0 and the first entry is dropped. For example, with
                // conditions [name, phone] and phone selected, position is 1 and the popup lists
                // only name.
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        position = i;
                    }
                }
                List<String> data = new ArrayList<>();
                data.addAll(mConditionList);
                data.remove(position);
                showPopDialog(data);
                break;

            default:
                break;
        }
    }

    private void handleSelectPopItem(String data) {
        mTvSearchCondition.setText(data);
        // Clearing the text fires afterTextChanged, which turns the button back to cancel and
        // hides the clear icon.
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + data);
        mSelectCondition = data;
        // The 100-character limit is reapplied on every change and then narrowed to 11 with a
        // phone keypad for the phone condition, so switching back to name restores the wider
        // limit.
        mEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        if (data.equals("候选人手机号")){
            mEtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else {
            mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        }
}


    private void showPopDialog(List<String> data) {
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView mPopRv = mView.findViewById(R.id.rcy_pop);
        mPopRv.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(data, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                handleSelectPopItem(data);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopRv.setAdapter(adapter);

        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        // The popup is 120dp wide and drops below the condition label shifted 20dp left; being
        // focusable with a transparent background lets touches outside dismiss it.
        mPopupWindow = new PopupWindow(mView, DisplayUtil.dip2px(this, 120f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20f), 0);
    }


    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The keyword is read when the search runs, not while typing. Only the name or phone key
        // is added, so for any other condition the map carries just the token and an empty status.
        mSearchKey = mEtSearch.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("status", "");
        if (mSelectCondition.equals("候选人姓名")){
            map.put("name", mSearchKey);
        }else if(mSelectCondition.equals("候选人手机号")){
            map.put("phone", mSearchKey);
        }
        mPresenter.getAppointmentList(map);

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
                if (!StringUtils.isEmpty(editable + "")) {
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
                // Only downward scrolls (dy > 0) can trigger a page load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // mIsLoading blocks repeat requests from later scroll events until a
                    // result or a failure clears it.
                    if (mHasMore && !mIsLoading && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The presenter call is posted 300 ms later on the UI thread's looper, so
                        // the spinner shows before the request starts.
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

    /*
     * 隐藏刷新View
     */
    private void hideRefreshLoading() {
        // The null check covers calls after the view fields have been cleared, such as from
        // onDestroy.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void start(Context context) {
        // Starts the screen with no extras.
        Intent intent = new Intent(context, AppointSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        //加载失败，结束下拉刷新动画
        hideRefreshLoading();
        // Clearing the flag lets the next scroll to the end retry the page load.
        mIsLoading = false;
    }

    @Override
    public void showGetAppointmentResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // Data counts as empty when it is null or its string form is "[]".
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data is turned back into JSON and parsed as a typed list of
                // MyAppointmentBean.
                List<MyAppointmentBean> data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<MyAppointmentBean>>() {
                        });
                // A refresh empties the list before adding, while a load-more page is appended.
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                mDatas.addAll(data);

                // Pages are assumed to hold 10 items; a reply of 7 sets mHasMore to false and the
                // footer shows the end tip.
                if (data.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                // An empty refresh still clears the list, so a search with no hits shows no rows.
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }
            mAdapter.setData(mDatas);

            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);

            }

            mIsLoading = false;
        } else {
            // On a non-200 code the loading flag is cleared so scrolling can retry, and the server
            // message is shown.
            mIsLoading = false;
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showCommitStatusResultView(BaseResponse response) {
        // On success the dialog is cleared and closed, and the search reruns with the current
        // keyword and condition.
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束下拉刷新动画
        hideRefreshLoading();

    }

    @Override
    public void appointFinishClick(final int position) {
        mDialog =
                InterviewGenjinDialog.newInstance("finish_interview");
        mDialog.show(getSupportFragmentManager(), "appoint_finish");
        mDialog.setDialogCallback(new InterviewGenjinDialog.OnDialogCallback() {
            @Override
            public void onGenjinCommitClick(String content, List<UploadmageBean> data, int result) {
                // Position is looked up in mDatas when commit is pressed, not when the dialog
                // opened. This handler passes 1 as the action code, and cancleAppointClick passes
                // 2.
                mPresenter.commitStatus(result,content,data, mDatas.get(position).getId(),1,mDatas.get(position).getUser_id(),UserInfoUtils.getAgentId(AppointSearchActivity.this),UserInfoUtils.getUserToken(AppointSearchActivity.this));
            }
        });
    }

    @Override
    public void cancleAppointClick(final int position) {
        mDialog =
                InterviewGenjinDialog.newInstance("cancle_interview");
        mDialog.show(getSupportFragmentManager(), "appoint_cancle");
        mDialog.setDialogCallback(new InterviewGenjinDialog.OnDialogCallback() {
            @Override
            public void onGenjinCommitClick(String content, List<UploadmageBean> data, int result) {
                mPresenter.commitStatus(result,content,data, mDatas.get(position).getId(),2,mDatas.get(position).getUser_id(),UserInfoUtils.getAgentId(AppointSearchActivity.this),UserInfoUtils.getUserToken(AppointSearchActivity.this));
            }
        });
    }

    @Override
    public void appointAgainClick(int position) {
        // Opens AddInterviewActivity prefilled with the row's first phone, name and user id.
        AddInterviewActivity.start(this,mDatas.get(position).getPhone_1(),mDatas.get(position).getName(),mDatas.get(position).getUser_id());
    }
}
