/*
 * Shows one category of system messages in a paged, swipe-to-refresh list and opens a related
 * screen when a message is tapped. The category string comes from the Intent extra that start
 * writes. initView and onRefresh ask the presenter for the first page, and the scroll listener
 * calls loadMore near the end of the list. showGetSystemMsgResultView receives each response and
 * merges it into mDatas, which the adapter also holds. Three flags coordinate this: isRefresh
 * decides whether a response replaces or appends, while mHasMore and isLoading decide when another
 * page may be requested.
 */
package com.evlevex.tonglian.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.message.SystemMessageContract;
import com.evlevex.tonglian.event.RefreshChatMsgEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.SystemMessageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.presenter.message.SystemMessagePresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementAgentActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementDirectorActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementShopownerActivity;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.home.square.SquareDetailActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskLeaveRecordActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.delay_check.CollectDelayCheckActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.BankInfoEditActivity;
import com.evlevex.tonglian.ui.mine.reimbursement.ResimbursementActivity;
import com.evlevex.tonglian.ui.mine.videocheck.CheckVideoActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        SystemMessageContract.View,
        SystemMessageAdapter.OnItemClickListener {

    /**
     * Key of the Intent extra holding the category string; start writes it and initView reads it.
     */
    private static final String EXTRA_MSG_TYPE_KEY = "extra_msg_type";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_message_list)
    RecyclerView mSystemListView;

    private SystemMessageAdapter mAdapter;
    private SystemMessageContract.Presenter mPresenter;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Set when the last successful page held at least 10 messages; the scroll listener requests
     * more only while it is true.
     */
    private boolean mHasMore = false;
    /**
     * True from a scroll-triggered loadMore until a "200" response arrives, so repeated scroll
     * events do not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Set before each first-page request so the next successful response clears mDatas instead of
     * appending to it.
     */
    private boolean isRefresh = false;

    /**
     * Same list instance the adapter displays; positions passed to onMsgItemClick index into it.
     */
    private List<SystemMessageBean> mDatas = new ArrayList<>();
    /**
     * Ids of messages tapped since this activity was created, stored as strings without
     * duplicates. It starts empty, so cacheIds only ever writes ids tapped since then.
     */
    private List<String> mLookedIds = new ArrayList<>();
    private String mSystemMsgType;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_message_system;
    }

    @Override
    public void initView() {
        // start always sets this extra. Launching without it makes the equals calls below throw a
        // NullPointerException.
        mSystemMsgType = getIntent().getStringExtra(EXTRA_MSG_TYPE_KEY);
        mPresenter = new SystemMessagePresenter(this, this);

        // Each of the five category strings maps to one presenter request and one title. Any other
        // string sends no request and sets no title, yet the spinner is still turned on further
        // down.
        if (mSystemMsgType.equals("message_shop")) {
            // 商城消息
            mPresenter.getShopSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));

            mTitleTv.setText(getString(R.string.message_system_title_shop));
        } else if (mSystemMsgType.equals("message_client")) {
            // 客户消息
            mPresenter.getClientSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));

            mTitleTv.setText(getString(R.string.message_system_title_client));
        } else if (mSystemMsgType.equals("message_look")) {
            // 带看消息
            mPresenter.getLookSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));

            mTitleTv.setText(getString(R.string.message_system_title_look));
        }else if (mSystemMsgType.equals("message_square")) {
            // 广场消息
            mPresenter.getSquareSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));

            mTitleTv.setText(getString(R.string.message_system_title_subcribe));
        } else if(mSystemMsgType.equals("message_check")){
            //核单通知
            mPresenter.getCheckSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));

            mTitleTv.setText(getString(R.string.message_system_title_check));
        }

        // The adapter gets the category too, along with the shared list and this activity as its
        // click listener.
        mAdapter = new SystemMessageAdapter(this, mDatas, mSystemMsgType, this);

        mSystemListView.setHasFixedSize(true);
        mSystemListView.setLayoutManager(new LinearLayoutManager(this));
        mSystemListView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // The footer is inflated with no parent. It contains a loading row and an end-of-list row,
        // which the scroll listener and the response callback switch between. Both rows stay
        // hidden until the first response.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Marks the first response as a replacement and shows the spinner until the response
        // callback stops it.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSystemListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore && !isLoading) {
                            // Fires when the last item is in view. Example: 8 visible children
                            // starting at position 12 in an adapter of 20 gives 8 + 12 = 20 >= 20,
                            // so the next page is requested.
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                // Set before the request so that later scroll events are ignored
                                // until the response resets it.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);

                                // isRefresh stays false here, so the response is appended to the
                                // current list.
                                mPresenter.loadMore(mSystemMsgType);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats the same category-specific first-page request as initView and marks the result
        // as a replacement.
        isRefresh = true;

        if (mSystemMsgType.equals("message_shop")) {
            // 商城消息
            mPresenter.getShopSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));
        } else if (mSystemMsgType.equals("message_client")) {
            // 客户消息
            mPresenter.getClientSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));
        } else if (mSystemMsgType.equals("message_look")) {
            mPresenter.getLookSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));
        } else if (mSystemMsgType.equals("message_square")) {
            // 广场消息
            mPresenter.getSquareSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));
        }else if(mSystemMsgType.equals("message_check")){
            //核单消息
            mPresenter.getCheckSystemMsgList(UserInfoUtils.getAgentId(this),
                    UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * Bound by the ButterKnife binding class, with a debouncing listener.
     */
    @OnClick({R.id.rly_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Joins the tapped ids with commas, so ids 5 and 9 become "5,9". The string is stored under
     * "systemMsgId" in the private "chat_info" preferences, and apply writes it asynchronously.
     */
    private void cacheIds() {
        String systemMsgId = StringUtils.join(",", mLookedIds);
        SharedPreferences chatInfoCache = getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = chatInfoCache.edit();
        editor.putString("systemMsgId", systemMsgId);
        editor.apply();
    }

    @Override
    public void onMsgItemClick(SystemMessageBean systemMessageBean, int position) {
        // Ids are compared as strings, which keeps the list free of duplicates when the same
        // message is tapped again.
        if (!mLookedIds.contains(String.valueOf(systemMessageBean.getId()))) {
            mLookedIds.add(String.valueOf(systemMessageBean.getId()));
        }

        // Marks the message read locally, then redraws the whole list so its read state shows at
        // once.
        mDatas.get(position).setIs_read(1);
        mAdapter.notifyDataSetChanged();

        // The id is persisted first, then a RefreshChatMsgEvent is posted on the RxBus.
        cacheIds();
        RxBus.getInstance().post(new RefreshChatMsgEvent("true"));

        // The destination depends first on the category and then on the message's numeric type.
        if (mSystemMsgType.equals("message_shop")) {
            // 商城消息
            ProjectDetailsActivity.startForBannerItem(this, systemMessageBean.getHouse_id(), "");
        } else if (mSystemMsgType.equals("message_client")) {
            // 客户消息
            ClientDetailsActivity.start(this, systemMessageBean.getUser_id());
        } else if (mSystemMsgType.equals("message_look")) {
            // 带看消息
            if (mDatas.get(position).getType() == 17 || mDatas.get(position).getType() == 21 || mDatas.get(position).getType() == 22
                    ||mDatas.get(position).getType() == 23) {
                // Look types 17, 21, 22 and 23 open the detail screen with the order and house
                // ids. Type 8 opens the appointment list, and any other type opens nothing.
                LookClientDetailActivity.start(SystemMessageActivity.this,
                        systemMessageBean.getOrder_id(), systemMessageBean.getHouse_id());
            } else if(mDatas.get(position).getType() == 8){ //在线预约
                ClientAppointmentActivity.start(this);
            }

        } else if (mSystemMsgType.equals("message_square")) {
            // 广场消息
            if (mDatas.get(position).getType() == 25 || mDatas.get(position).getType() == 31 || mDatas.get(position).getType() == 32) {

            } else {
                // Types 25, 31 and 32 skip the square detail screen; every other type opens it
                // with the message's square id.
                SquareDetailActivity.start(this, systemMessageBean.getSquare_id());
            }

            //类型32跳转工资确认界面
            if(mDatas.get(position).getType() == 32){
                // Type 32 opens the salary confirmation screen instead of the square detail.
                Intent intent = new Intent(SystemMessageActivity.this, SalarySureActivity.class);
                startActivity(intent);
            }
            
        }else if(mSystemMsgType.equals("message_check")){
            //核单通知
            switch (mDatas.get(position).getType()){
                // Check-notice types not listed in this switch, such as 16, open nothing.
                case 1:
                case 3:
                    LookClientDetailActivity.start(this, systemMessageBean.getOrder_id(), systemMessageBean.getHouse_id());
                    break;
                case 2:
                case 4:
                    // The office detail takes the agent id first and the context last, unlike the
                    // call above it.
                    OfficeLookClientDetailActivity.start(UserInfoUtils.getAgentId(this), systemMessageBean.getOrder_id(),
                            systemMessageBean.getHouse_id(),this);
                    break;
                case 5:
                case 6:
                case 10:
                case 11:
                case 12:
                    ResimbursementActivity.start(this, 0);
                    break;
                case 7:
                    CheckOpenActivity.start(this);
                    break;
                case 8:
                case 9:
                    FineAccountActivity.start(this,"0",1);
                    break;
                case 13:
                    CheckVideoActivity.start(this);
                    break;
                case 14:
                    // Picks the achievement screen from the stored user's level: 10, 20, or 30/40.
                    // Any other level leaves the intent null, and nothing opens.
                    Intent achievementIntent = null;
                    AgentInfo userInfoBean = UserInfoUtils.getUserInfoBean(this);
                    switch (userInfoBean.getLevel()) {
                        case 10:
                            achievementIntent = new Intent(this, AchievementAgentActivity.class);
                            break;
                        case 20:
                            achievementIntent = new Intent(this, AchievementShopownerActivity.class);
                            break;
                        case 30:
                        case 40:
                            achievementIntent = new Intent(this, AchievementDirectorActivity.class);
                            break;
                    }
                    if (achievementIntent != null)
                        startActivity(achievementIntent);
                    break;
                case 15:
                    //每日罚款
                    DailyOperationFineActivity.start(this);
                    break;
                case 17:
                case 18:
                    CollectDelayCheckActivity.start(this);
                    break;
                case 19: {
                    //换绑银行卡
                    String acitonUserInfoJson = UserInfoUtils.getUserInfo(this);
                    // Parses the stored user JSON into AgentInfo to prefill the bank edit screen.
                    // Without stored info, nothing opens.
                    if (acitonUserInfoJson != null) {
                        TypeToken<AgentInfo> type = new TypeToken<AgentInfo>() {
                        };
                        AgentInfo agentInfo = GsonUtils.fromJson(acitonUserInfoJson, type);
                        BankInfoEditActivity.startForScaleEdit(this, agentInfo.getBank(), agentInfo.getCard_no(),
                                agentInfo.getAccount(), agentInfo.getBank_name(), agentInfo.getBank_code());
                    }
                    break;
                }
                case 20: {
                    //考勤排班
                    String useInfoJson = UserInfoUtils.getUserInfo(this);
                    if (useInfoJson != null) {
                        TypeToken<AgentInfo> type = new TypeToken<AgentInfo>() {
                        };
                        AgentInfo agentInfo = GsonUtils.fromJson(useInfoJson, type);
                        // The attendance screen is given the clock-in type from the stored user
                        // info.
                        AttendanceActivity.start(this, agentInfo.getClock_in_type());
                    }
                    break;
                }
                case 21:
                    AskLeaveRecordActivity.start(this);
                    break;

            }
        }
    }

    @Override
    public void showGetSystemMsgResultView(BaseResponse baseResponse) {
        // The spinner is stopped for every response, including ones whose code is not "200".
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // Only a "200" response changes the list, the footer or the paging flags.
        if (baseResponse.getCode().equals("200")) {
            List<SystemMessageBean> systemMessageBeans = new ArrayList<>();

            // An empty array leaves systemMessageBeans empty. Otherwise the data is serialized
            // back to JSON and parsed into a list of SystemMessageBean.
            if (!baseResponse.getData().toString().equals("[]")) {
                TypeToken<List<SystemMessageBean>> type = new TypeToken<List<SystemMessageBean>>(){};
                String activeCheckLogJson = GsonUtils.toJson(baseResponse.getData(), true);
                systemMessageBeans = GsonUtils.fromJson(activeCheckLogJson, type);
            }

            // First-page responses replace the old list, and the flag is cleared so that later
            // pages append.
            if (isRefresh) {
                mDatas.clear();
                isRefresh = false;
            }

            // A full page of 10 or more means more may follow. For example, 7 messages set
            // mHasMore to false, and the end-of-list row is shown.
            if (systemMessageBeans.size() >= 10) {
                mHasMore = true;
            } else {
                mHasMore = false;
            }

            if (systemMessageBeans != null && systemMessageBeans.size() > 0) {
                mDatas.addAll(systemMessageBeans);
            }

            // Passes the same mDatas instance back to the adapter after merging.
            mAdapter.setData(mDatas);

            // The footer shows the loading row while more pages may come, and the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            // Re-enables scroll-triggered loading.
            isLoading = false;
        }
    }

    /**
     * Launches the activity for a category. msgType must be one of the five category strings that
     * initView checks, or no data is loaded.
     */
    public static void start(Activity activity, String msgType) {
        Intent intent = new Intent(activity, SystemMessageActivity.class);
        intent.putExtra(EXTRA_MSG_TYPE_KEY, msgType);
        activity.startActivity(intent);
    }
}
