/*
 * Shows the signed-in agent's profile header and four grids of module buttons, and sends each tap
 * to a screen, a module handler or a chain of warning checks. initView creates the presenter, the
 * image loader and the four grid adapters, and turns on the refresh spinner. initData then loads
 * the base button labels, asks the presenter for user info and registers a local broadcast
 * receiver; because it uses the presenter, it relies on initView having run first. The presenter
 * answers through showRefreshUserInfoResultView, which stores the AgentInfo and calls setView to
 * grow the label lists and fill the header. A refresh is triggered by a swipe, the local
 * broadcast, an RxBus RefreshPersonalInfoEvent, or activity result 2/3.
 */
package com.evlevex.tonglian.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MineContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.CheckWarningBean;
import com.evlevex.tonglian.presenter.mine.MinePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceSearchActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.invitefriend.InviteFriendActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.mine.transfer_warning.TransferWarningActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends BaseFragment implements MineContract.View, SwipeRefreshLayout.OnRefreshListener, GridMineCenterLayoutAdapter.ItemClickCallback {

    /**
     * Action string for the local broadcast. Any intent with this action sent through
     * LocalBroadcastManager reaches RefreshBroadCastReceiver and reloads user info.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "mine_refresh";

    private ImageManager mManager;
    /**
     * Registered in initData and unregistered in onDestroy. Both use the activity's
     * LocalBroadcastManager.
     */
    private RefreshBroadCastReceiver mBroadCastReceiver;

    @BindView(R.id.img_head)
    ImageView mHeadPic;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_mine_center_button_business)
    RecyclerView mRecyclerViewNormal;
    @BindView(R.id.rcy_mine_center_button_feedback)
    RecyclerView mRecyclerViewFeedBack;
    @BindView(R.id.rcy_mine_center_button_submit)
    RecyclerView mRecyclerViewSubmit;
    @BindView(R.id.rcy_mine_center_button_check)
    RecyclerView mRecyclerViewCheck;
    @BindView(R.id.tvUserNick)
    TextView mUserName;
    @BindView(R.id.tvUserLevel)
    TextView mUserType;
    @BindView(R.id.tv_the_title)
    TextView mTvTheTitle;
    @BindView(R.id.tv_the_role)
    TextView mTvTheRole;
    @BindView(R.id.tv_the_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.tv_city)
    TextView mTvCity;

    /**
     * Each adapter backs one grid. All four report taps to this fragment through onItemClick.
     */
    private GridMineCenterLayoutAdapter mAdapterBusiness;
    private GridMineCenterLayoutAdapter mAdapterFeedBack;
    private GridMineCenterLayoutAdapter mAdapterSubmit;
    private GridMineCenterLayoutAdapter mAdapterCheck;
    /**
     * Label lists for the four grids. initData replaces them with growable copies of string
     * arrays, and setView then appends to them. Each add in setView is guarded by a contains
     * check, so repeated refreshes never duplicate a label.
     */
    private List<String> mDatasNormal = new ArrayList<>();
    private List<String> mDatasFeedBack = new ArrayList<>();
    private List<String> mDatasSubmit = new ArrayList<>();
    private List<String> mDatasCheck = new ArrayList<>();
    /**
     * Latest profile from the presenter. It stays null until the first non-null result, and it is
     * replaced on every later refresh.
     */
    private AgentInfo mAgentInfo;

    private MineContract.Presenter mPresenter;
    /**
     * Handles every grid label that onItemClick does not treat itself.
     */
    private ModuleClickUtils clickUtils;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while attached.
        clickUtils = new ModuleClickUtils(requireContext());

        // Arrays.asList alone returns a fixed-size list, and setView's add calls would throw
        // UnsupportedOperationException on it. Copying into an ArrayList makes the list growable.
        mDatasNormal = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.source_mine_button_normal)));
        mDatasFeedBack = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.source_mine_button_feeback)));
        mDatasSubmit = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.source_mine_button_submit)));
        mDatasCheck = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.source_mine_button_check)));
        // First user-info request. The outcome arrives in showRefreshUserInfoResultView,
        // showGetUserInfoErrorView or showNetErrorView, and each of them stops the spinner started
        // in initView.
        mPresenter.getUserInfo(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        mBroadCastReceiver = new RefreshBroadCastReceiver();
        IntentFilter filter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadCastReceiver, filter);


    }

    private void getPermission() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(AppApplication.getInstance().getApplicationContext());
        notification.areNotificationsEnabled();
    }


    @Override
    public void initView(View view) {
        // The presenter is created here, and initData, onRefresh, the RxBus handler and the
        // warning chain all use it.
        mPresenter = new MinePresenter(this, getActivity());
        mManager = new ImageManager(getActivity());
        mAdapterBusiness = new GridMineCenterLayoutAdapter(mDatasNormal, getActivity());
        // Each grid lays out four buttons per row. For example, ten labels give rows of 4, 4 and
        // 2.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerViewNormal.setLayoutManager(manager);
        mRecyclerViewNormal.setAdapter(mAdapterBusiness);
        mAdapterBusiness.setItemClickListener(this);
        mAdapterFeedBack = new GridMineCenterLayoutAdapter(mDatasFeedBack, getActivity());
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 4);
        mRecyclerViewFeedBack.setLayoutManager(manager1);
        mRecyclerViewFeedBack.setAdapter(mAdapterFeedBack);
        mAdapterFeedBack.setItemClickListener(this);
        mAdapterSubmit = new GridMineCenterLayoutAdapter(mDatasSubmit, getActivity());
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 4);
        mRecyclerViewSubmit.setLayoutManager(manager2);
        mRecyclerViewSubmit.setAdapter(mAdapterSubmit);
        mAdapterSubmit.setItemClickListener(this);
        mAdapterCheck = new GridMineCenterLayoutAdapter(mDatasCheck, getActivity());
        GridLayoutManager manager3 = new GridLayoutManager(getActivity(), 4);
        mRecyclerViewCheck.setLayoutManager(manager3);
        mRecyclerViewCheck.setAdapter(mAdapterCheck);
        mAdapterCheck.setItemClickListener(this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once because initData's request is already expected. The result
        // or error handlers turn it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Re-fetches the profile with the stored agent id and token. The same call runs on a
        // swipe, on the local broadcast, after activity result 2/3, and on
        // RefreshPersonalInfoEvent.
        mPresenter.getUserInfo(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showLoginAgainView() {
        ToastUtils.showShort(getActivity(), getString(R.string.retry_login));
    }

    @Override
    public void showRefreshUserInfoResultView(AgentInfo info) {
        // The spinner is cleared whether or not data came back. A null info leaves the previous
        // profile and grids as they were.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        if (info != null) {
            mAgentInfo = info;
            setView();
        }
    }

    @Override
    public void showGetUserInfoErrorView(String string) {
        // Same spinner handling as a success, then the presenter's message is shown as a toast.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showShort(getActivity(), string);
    }

    /**
     * Receives each step of the warning chain that the 业绩日报 tap starts, and `from` names the step.
     * Only code "200" is processed, and any other code shows the server message. The untyped data
     * is turned into CheckWarningBean by serialising it to JSON and parsing it back. With code 200
     * and an unrecognised `from`, nothing happens.
     */
    @Override
    public void showCheckWarningDataResultView(BaseResponse baseResponse, String from) {
        if (baseResponse.getCode().equals("200")) {
            CheckWarningBean warningBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<CheckWarningBean>() {
            });
            // Transaction step. A positive office or shop total opens the transaction warning
            // screen and ends the chain. When both totals are zero, the transfer check runs, and
            // its answer comes back here with from "transfer".
            if (from.equals("transcation")) {
                if (warningBean.getTotal_list().getOffice_total() > 0 || warningBean.getTotal_list().getShop_total() > 0) {
                    TranscationWarningActivity.start(getActivity(), "from_mine_check_transcation_warning");
                } else {
                    mPresenter.checkTransferWarningData(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
                }
                return;
            }
            if (from.equals("transfer")) {
                // Transfer step. A positive count opens the transfer warning screen. A count of
                // zero moves on to the fine-account check.
                if (warningBean.getCount() > 0) {
                    TransferWarningActivity.start(getActivity(), "from_mine_check_transfer_warning");
                } else {
                    mPresenter.checkFineAccountWarningData(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
                }
                return;
            }
            // Last step. It reads mAgentInfo for the add-amercement permission passed to
            // FineAccountActivity. So MineWebActivity with web_which "ye_ji_day_paper" is reached
            // only when this total, and each earlier step in the chain, reported zero.
            if (from.equals("fine_account")) {
                if (warningBean.getTotal() > 0) {
                    FineAccountActivity.start(getActivity(), "0", mAgentInfo.getIs_can_add_amercement(), "from_mine_check_fine_account");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MineWebActivity.class);
                    intent.putExtra("web_which", "ye_ji_day_paper");
                    startActivity(intent);
                }
                return;
            }
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
    }

    /**
     * Rebuilds the grids and header from mAgentInfo. Labels are only ever added, never removed. A
     * label added on one refresh therefore stays even if a later refresh reports its flag as
     * anything other than 1.
     */
    private void setView() {
        if (mAgentInfo != null) {
            // Extra modules depend on the agent level; new reports go before the last three submit entries
            switch (mAgentInfo.getLevel()) {
                // Level 10 gets only the 财务日报 submit entry, and only when show_daily is 1. A level
                // not matched by any case adds nothing in this switch.
                case 10:
                    if (!mDatasSubmit.contains("财务日报")) {
                        if (mAgentInfo.getShow_daily() == 1) {
                            // Insertion at size() - 3 needs at least three entries, or add throws
                            // IndexOutOfBoundsException. Example with [a,b,c,d,e]: size 5 puts the
                            // label at index 2, giving [a,b,X,c,d,e]. A second insert at 6 - 3 = 3
                            // gives [a,b,X,Y,c,d,e], so both land before the last three in
                            // insertion order. On a later refresh the labels appended at the end
                            // below also count toward size(), so a late insert lands at a
                            // different place.
                            mDatasSubmit.add(mDatasSubmit.size() - 3, "财务日报");
                        }
                    }
                    break;
                // Level 30 adds the weekly report unconditionally, 财务日报 under the show_daily rule,
                // and two review entries to the check grid.
                case 30:
                    if (!mDatasSubmit.contains("业绩周报")) {
                        mDatasSubmit.add(mDatasSubmit.size() - 3, "业绩周报");
                    }
                    if (!mDatasSubmit.contains("财务日报")) {
                        if (mAgentInfo.getShow_daily() == 1) {
                            mDatasSubmit.add(mDatasSubmit.size() - 3, "财务日报");
                        }
                    }
                    if (!mDatasCheck.contains("升级铺数")) {
                        mDatasCheck.add("升级铺数");
                    }
                    if (!mDatasCheck.contains("开业审核")) {
                        mDatasCheck.add("开业审核");
                    }
                    break;
                // Levels 20 and 40 get everything level 30 gets, plus two extra entries in the
                // business grid.
                case 20:
                case 40:
                    if (!mDatasSubmit.contains("业绩周报")) {
                        mDatasSubmit.add(mDatasSubmit.size() - 3, "业绩周报");
                    }
                    if (!mDatasSubmit.contains("财务日报")) {
                        if (mAgentInfo.getShow_daily() == 1) {
                            mDatasSubmit.add(mDatasSubmit.size() - 3, "财务日报");
                        }
                    }
                    if (!mDatasCheck.contains("升级铺数")) {
                        mDatasCheck.add("升级铺数");
                    }
                    if (!mDatasCheck.contains("开业审核")) {
                        mDatasCheck.add("开业审核");
                    }
                    if (!mDatasNormal.contains("网络套餐")) {
                        mDatasNormal.add("网络套餐");
                    }
                    if (!mDatasNormal.contains("门店新增客户")) {
                        mDatasNormal.add("门店新增客户");
                    }
                    break;
            }

            // From here on the flags are compared with 1 exactly. Any other value, including 0,
            // leaves that label out.
            if (mAgentInfo.getShow_cost_list() == 1) {
                if (!mDatasCheck.contains("费用报销")) {
                    mDatasCheck.add("费用报销");
                }
            }

            // Labels with no flag check, such as this one, are appended for every agent, whatever
            // the level.
            if (!mDatasCheck.contains("退款审核")) {
                mDatasCheck.add("退款审核");
            }
            if (mAgentInfo.getIs_banding() == 1) {
                if (!mDatasCheck.contains("设备绑定")) {
                    mDatasCheck.add("设备绑定");
                }
            }
            if (mAgentInfo.getShow_auth_group() == 1) {
                if (!mDatasCheck.contains("角色设置")) {
                    mDatasCheck.add("角色设置");
                }
            }
            if (mAgentInfo.getUpdate_status() == 1) {
                if (!mDatasCheck.contains("账号状态")) {
                    mDatasCheck.add("账号状态");
                }
            }
            if (mAgentInfo.getIs_read_daily() == 1) {
                if (!mDatasCheck.contains("批阅日报")) {
                    mDatasCheck.add("批阅日报");
                }
            }
            if (mAgentInfo.getIs_read_other() == 1) {
                if (!mDatasCheck.contains("其他批阅")) {
                    mDatasCheck.add("其他批阅");
                }
            }
            if (!mDatasCheck.contains("收款凭证审核")) {
                mDatasCheck.add("收款凭证审核");
            }
            if (!mDatasCheck.contains("撤销成交审核")) {
                mDatasCheck.add("撤销成交审核");
            }
            if (!mDatasNormal.contains("分红记录")) {
                mDatasNormal.add("分红记录");
            }
            if (mAgentInfo.getIs_invoice() == 1) {
                if (!mDatasSubmit.contains("开票申请")) {
                    mDatasSubmit.add("开票申请");
                }
            }
            if (mAgentInfo.getIs_store_inventory() == 1) {
                if (!mDatasSubmit.contains("门店财产")) {
                    mDatasSubmit.add("门店财产");
                }
            }
            if (mAgentInfo.getIs_office_inventory() == 1) {
                if (!mDatasSubmit.contains("办公室财产")) {
                    mDatasSubmit.add("办公室财产");
                }
            }
            if (mAgentInfo.getIs_look_user() == 1) {
                if (!mDatasNormal.contains("客被看日志")) {
                    mDatasNormal.add("客被看日志");
                }
            }
            if (mAgentInfo.getIs_look_shop() == 1) {
                if (!mDatasNormal.contains("房被看日志")) {
                    mDatasNormal.add("房被看日志");
                }
            }
            if (!mDatasCheck.contains("成交推迟审核")) {
                mDatasCheck.add("成交推迟审核");
            }
            if (mAgentInfo.getIs_candidate() == 1) {
                if (!mDatasCheck.contains("面试")) {
                    mDatasCheck.add("面试");
                }
            }
            if (!mDatasNormal.contains("订阅房源")) {
                mDatasNormal.add("订阅房源");
            }
            if (!mDatasNormal.contains("开盘广场")) {
                mDatasNormal.add("开盘广场");
            }
            if (mAgentInfo.getIs_manage_phone() == 1) {
                if (!mDatasCheck.contains("手机号管理")) {
                    mDatasCheck.add("手机号管理");
                }
            }
            if (!mDatasNormal.contains("二手房")) {
                mDatasNormal.add("二手房");
            }
            if (mAgentInfo.getIs_show_agreement_broker() == 1) {
                if (!mDatasCheck.contains("居间协议")) {
                    mDatasCheck.add("居间协议");
                }
            }

            // The lists have changed in place, so they are handed to the adapters again to redraw
            // all four grids. The business adapter also receives the two fine amounts to show.
            mAdapterBusiness.refreshAdapter(mDatasNormal);
            mAdapterFeedBack.refreshAdapter(mDatasFeedBack);
            mAdapterSubmit.refreshAdapter(mDatasSubmit);
            mAdapterCheck.refreshAdapter(mDatasCheck);
            mAdapterBusiness.setFineAccount(mAgentInfo.getAmercement(), mAgentInfo.getAmercementManage());
            // Empty fields leave the previous text in place. Only the level label hides its view
            // when the value is empty.
            if (!StringUtils.isEmpty(mAgentInfo.getName())) {
                mUserName.setText(mAgentInfo.getName());
            }
            if (!StringUtils.isEmpty(mAgentInfo.getLevel_name())) {
                mUserType.setVisibility(View.VISIBLE);
                mUserType.setText(mAgentInfo.getLevel_name());
            } else {
                mUserType.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mAgentInfo.getStore_name())) {
                mCompany.setText(mAgentInfo.getStore_name());
            }
            if (!StringUtils.isEmpty(mAgentInfo.getPhone())) {
                mPhone.setText("TEL:" + mAgentInfo.getPhone());
            }
            // With no image URL, the local default head icon is loaded instead.
            if (!StringUtils.isEmpty(mAgentInfo.getImg())) {
                mManager.loadCircleImage(mAgentInfo.getImg(), mHeadPic);
            } else {
                mManager.loadResImage(R.drawable.icon_head, mHeadPic);
            }

            mTvTheTitle.setText("职称：" + mAgentInfo.getPosition_name());
            if (!StringUtils.isEmpty(mAgentInfo.getAuth_group_name())) {
                mTvTheRole.setText("角色：" + mAgentInfo.getAuth_group_name());
            }
            if (!StringUtils.isEmpty(mAgentInfo.getGrade_name())) {
                mTvGradeName.setText("级别:" + mAgentInfo.getGrade_name());
            }
            // The city comes from stored user info, not from AgentInfo.
            mTvCity.setText("城市：" + UserInfoUtils.getLocationCity(getActivity()));
        }
    }

    /**
     * ButterKnife wires these four views to this handler. The avatar and the personal row share
     * one action.
     */
    @OnClick({R.id.img_head, R.id.ll_mine_personal, R.id.ivSetting, R.id.ivInvite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivInvite:
                InviteFriendActivity.start(getActivity());
                break;
            case R.id.ivSetting:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.img_head:
            case R.id.ll_mine_personal:
                launchPersonalInfoActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until a profile has been loaded, so a tap before the first response is ignored.
     */
    private void launchPersonalInfoActivity() {
        if (mAgentInfo == null || TextUtils.isEmpty(String.valueOf(mAgentInfo.getLevel()))) {
            return;
        }
        startActivity(PersonalOtherInfoActivity.launchIntent(getActivity()));
    }

    /**
     * Receives the label text of the tapped grid button. Only the two labels below are handled
     * here, and every other label goes to clickUtils.
     */
    @Override
    public void onItemClick(String type) {
        switch (type) {
            // The report can start only after the profile checks pass, in this order: ID images
            // and number, ID expiry date, expiry not yet passed, emergency contact, bank card. The
            // first failure shows a toast and opens the profile page. An expired ID only shows the
            // toast. Only when every check passes does the warning chain begin.
            case "业绩日报":
                if (StringUtils.isEmpty(mAgentInfo.getId_card_image_back()) || StringUtils.isEmpty(mAgentInfo.getId_card_image_front()) || StringUtils.isEmpty(mAgentInfo.getId_card())) {
                    ToastUtils.showShort(getActivity(), "请先在我的-个人资料页填写身份证信息！");
                    launchPersonalInfoActivity();
                    break;
                }
                if (StringUtils.isEmpty(mAgentInfo.getValidity_date_end())) {
                    ToastUtils.showShort(getActivity(), "请先在我的-个人资料页填写身份证到期时间！");
                    launchPersonalInfoActivity();
                    break;
                }
                // The expiry text is parsed with the yyyy-MM-dd pattern and compared with the
                // current time in milliseconds. Once now is later than that instant, the report is
                // blocked.
                long endMills = TimeUtils.string2Millis(mAgentInfo.getValidity_date_end(), "yyyy-MM-dd");
                long nowMills = TimeUtils.getNowMills();
                if (nowMills > endMills) {
                    ToastUtils.showShort(getActivity(), "身份证已到期！");
                    break;
                }
                // A relation value of 0 counts as not filled in, just like an empty name or phone.
                if (StringUtils.isEmpty(mAgentInfo.getEmergency_contact()) || StringUtils.isEmpty(mAgentInfo.getUrgency_phone()) || mAgentInfo.getRelation() == 0) {
                    ToastUtils.showShort(getActivity(), "请先在我的-个人资料页填写紧急联系人信息！");
                    launchPersonalInfoActivity();
                    break;
                }

                if (StringUtils.isEmpty(mAgentInfo.getCard_no())) {
                    ToastUtils.showShort(getActivity(), "请先在我的-个人资料页填写银行卡号信息！");
                    launchPersonalInfoActivity();
                    break;
                }
                // Starts the warning chain, and its result arrives in
                // showCheckWarningDataResultView.
                mPresenter.checkWarningData(UserInfoUtils.getUserToken(requireContext()));
                break;
            case "设备绑定":
                // Opens the device search screen with "from_bind" as its origin tag.
                BindDeviceSearchActivity.start(requireContext(), "from_bind");
                break;
            default:
                clickUtils.onModuleClick(type);
                break;
        }
    }

    /**
     * An inner, non-static class, so it can call this fragment's onRefresh directly.
     */
    private class RefreshBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                onRefresh();
            }
        }
    }

    /**
     * The base class handles the network error first. The null check lets this run even when the
     * views are not bound.
     */
    @Override
    public void showNetErrorView(String string) {
        super.showNetErrorView(string);
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 2 with result code 3 triggers a reload. Posting to a Handler on the
        // current thread's looper runs onRefresh after onActivityResult has returned.
        if (requestCode == 2 && resultCode == 3) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran, so there is nothing to
        // unregister.
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadCastReceiver);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshPersonalInfoEvent) {
                            mPresenter.getUserInfo(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
