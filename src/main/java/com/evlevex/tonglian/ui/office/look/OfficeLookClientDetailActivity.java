/*
 * Shows one viewing order's client details. The intent supplies an order id, a house id and an
 * optional site-agent id. initData sends three presenter requests: client info, progress list and
 * action permissions. The presenter answers through the show...View callbacks, which parse each
 * BaseResponse with Gson and fill the list header, the progress adapter and the bottom action bar.
 * Pull-to-refresh and any RefreshReportEvent on the RxBus reload only info and progress, never
 * permissions. Many click handlers read mClientInfo, which the info callback sets, so they either
 * skip while it is null or assume the info reply has already arrived.
 */
package com.evlevex.tonglian.ui.office.look;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.office.OfficeLookClientDetailContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.entity.client.BaegainState;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientInfo;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.model.newentity.client.PermissionBean;
import com.evlevex.tonglian.model.newentity.client.ShowAdjustBean;
import com.evlevex.tonglian.presenter.office.OfficeLookClientDetailPresenter;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AdjustActivity;
import com.evlevex.tonglian.ui.client.clientnew.BargainActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.client.clientnew.TuiKuanActivity;
import com.evlevex.tonglian.ui.client.clientnew.WebClientFollowActivity;
import com.evlevex.tonglian.ui.client.dialog.BargainDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as its own click listener, progress-item listener, refresh listener and presenter view,
 * so every user action and every server reply lands on this one instance.
 */
public class OfficeLookClientDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ClientDetailListAdapter.ItemClickListener, OfficeLookClientDetailContract.View, View.OnClickListener {
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvConsult)
    TextView mTvConnsult;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;

    /**
     * Inflated once in initHeaderView and handed to the adapter; setClientView later looks up its
     * text rows and click targets by id.
     */
    private View mHeaderView;

    private ClientDetailListAdapter mAdapter;
    /**
     * Starts empty and is shared with the adapter; showLookClientProgressView replaces the
     * reference with the parsed list and passes that list on through update.
     */
    private List<LookClientProgressBean> mClientProgress = new ArrayList<>();

    private OfficeLookClientDetailContract.Presenter mPresenter;

    /**
     * Null until a successful, non-empty info reply; later refreshes overwrite it only under the
     * same conditions and never clear it.
     */
    private LookClientInfo mClientInfo;
    /**
     * Both ids default to 0 when the launching intent lacks the extra, and 0 is still sent to the
     * presenter.
     */
    private int mOrderId;
    private int mHouseId;
    private BargainDialog mDialog;
    /**
     * Extra keys shared by start, launchNotificationIntent and initData, so renaming one changes
     * both launch paths and the reader together.
     */
    private static final String ORDER_ID = "order_id";
    private static final String HOUSE_ID = "house_id";

    private static final String SITE_AGENT_ID = "site_agent_id";
    /**
     * Stays null when the intent carries no site-agent extra; showLookClientPermission then skips
     * its owner check.
     */
    private String mSiteAgentId;

    private KProgressHUD mProgressHud;//加载动画

    @BindView(R.id.llButtom)
    LinearLayout mLayoutButtom;
    @BindView(R.id.rlEnter)
    RelativeLayout mRlEnter;
    @BindView(R.id.rlShoukuan)
    RelativeLayout mRlShouKuan;
    @BindView(R.id.rlTuikuan)
    RelativeLayout mRlTuiKuan;
    @BindView(R.id.rlBargain)
    RelativeLayout mRlBargain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_office_look_client_detail;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.look_client_detail));
        mAdapter = new ClientDetailListAdapter(mClientProgress, this, this);
        mAdapter.setFrom("office");

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Must follow adapter creation, since it calls setHeaderView on mAdapter.
        initHeaderView();
        // Wires the back bar, consult button, the four bottom actions and the follow link; the
        // header's two click targets are wired later, in setClientView.
        setListener();

        //初始化加载动画
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    private void setListener() {
        mTvConnsult.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
        // These ids are looked up by findViewById even where a bound field exists; tvFollow has no
        // bound field at all.
        this.findViewById(R.id.rlEnter).setOnClickListener(this);
        this.findViewById(R.id.rlShoukuan).setOnClickListener(this);
        this.findViewById(R.id.rlTuikuan).setOnClickListener(this);
        this.findViewById(R.id.rlBargain).setOnClickListener(this);
        this.findViewById(R.id.tvFollow).setOnClickListener(this);
    }

    private void initHeaderView() {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        mHeaderView = LayoutInflater.from(OfficeLookClientDetailActivity.this).inflate(R.layout.layout_client_list_detail_header, null);
        mAdapter.setHeaderView(mHeaderView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OfficeLookClientDetailPresenter(this, this);
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        mHouseId = getIntent().getIntExtra(HOUSE_ID, 0);
        // Assigns only when present, keeping mSiteAgentId null otherwise; the null, "0" and match
        // test in showLookClientPermission depends on that.
        if (getIntent().getStringExtra(SITE_AGENT_ID) != null) {
            mSiteAgentId = getIntent().getStringExtra(SITE_AGENT_ID);
        }
        //显示加载动画
        showProgressbar();
        // Nothing here orders the three replies, which is why the click handlers and setClientView
        // each deal with mClientInfo themselves.
        mPresenter.loadClientInfo(mOrderId, UserInfoUtils.getUserToken(this));
        mPresenter.loadClientProgress(mOrderId, UserInfoUtils.getUserToken(this));
        // Permissions are keyed by the logged-in agent id and the house id rather than the order
        // id, and are loaded only here.
        mPresenter.loadClientPermission(UserInfoUtils.getAgentId(this), mHouseId, UserInfoUtils.getUserToken(this));
    }

    /**
     * Receives every RxBus event on the main thread; only a RefreshReportEvent triggers a reload,
     * and other event types are ignored.
     */
    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshReportEvent) {
                            onRefresh();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Reloads info and progress but not permissions, so the bottom bar keeps its first result; the
     * HUD is not shown again, and either reply clears the swipe spinner.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadClientInfo(mOrderId, UserInfoUtils.getUserToken(this));
        mPresenter.loadClientProgress(mOrderId, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Header target registered in setClientView, so mClientInfo is already set when this
            // fires; the user id string is parsed with Integer.valueOf.
            case R.id.rlClientMsg:
                ClientDetailsActivity.start(this, Integer.valueOf(mClientInfo.getUser_id()));
                break;
            case R.id.rly_back:
                finish();
                break;
            // Also wired in setClientView, so mClientInfo is set here.
            case R.id.rlShop:
                OfficeDetailsActivity.startForBannerItem(this, mClientInfo.getHouse_id(), mClientInfo.getHouse_title());
                break;
            case R.id.tvConsult:
                if (mClientInfo == null) break;
                // The reply arrives in showGetUserChatIdResultView, which opens the chat or
                // refuses a chat with oneself.
                mPresenter.getUserChatId(mClientInfo.getUser_id(), mClientInfo.getUser_phone(), "1", 2);
                break;
            //打开客户跟进公告（h5）
            case R.id.tvFollow:
                // Returning instead of breaking has the same effect here, because nothing follows
                // the switch.
                if (mClientInfo == null || StringUtils.isEmpty(String.valueOf(mClientInfo.getReport_id()))) {
                    return;
                } else {
                    WebClientFollowActivity.start(this, String.valueOf(mClientInfo.getReport_id()));
                }
                break;
            // Each bottom action skips silently until the info reply has arrived, then opens its
            // screen with "office" as the caller tag.
            case R.id.rlEnter://进场
                if (mClientInfo == null) break;
                EnterPlaceActivity.start(this, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(),"office");
                break;
            case R.id.rlShoukuan://收款
                if (mClientInfo == null) break;
                CollectionActivity.start(this, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(),"office");
                break;
            case R.id.rlTuikuan://退款
                if (mClientInfo == null) break;
                // Refund from the bottom bar passes a null progress bean, false and 0, where
                // tuikuan and clickRefundEdit pass the tapped bean's data.
                TuiKuanActivity.startFrom(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(), String.valueOf(mClientInfo.getReport_id()), mClientInfo.getHouse_address(), null, false, 0, "office");
                break;
            case R.id.rlBargain://议价
                // The request needs no mClientInfo, but the reply handler drops the result while
                // it is still null.
                mPresenter.getBargainState(mOrderId);
                break;
        }
    }

    //打开大图
    @Override
    public void picClick(String url) {
        // Wraps the single url in a one-item list and opens the viewer with extras images and
        // current_position 0.
        ArrayList<String> listData = new ArrayList<>();
        listData.add(url);
        Intent intent = new Intent();
        intent.setClass(OfficeLookClientDetailActivity.this, ImageScanActivity.class);
        intent.putExtra("images", listData);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    //保存图片
    @Override
    public void savePic(MediaFile mediaFile) {

    }

    //拨打电话
    @Override
    public void reportPhoneClick(String phoneNum) {
        // The number goes straight to PhoneUtil.call without any check here.
        PhoneUtil.call(this, phoneNum);
    }

    @Override
    public void application(LookClientProgressBean bean) {

    }

    //跳转收佣详情
    @Override
    public void toCollectDetail(int payLogId) {

    }

    //取消报备
    @Override
    public void cancleReportClick(int reportId) {

    }

    //继续加图
    @Override
    public void continueAddPic(int parentPosition, int remainCount) {
    }

    //打开二维码支付页
    @Override
    public void payQRCode(LookClientProgressBean bean) {
    }

    //调整-打开调整页面
    @Override
    public void tiaozheng(LookClientProgressBean bean) {
        //请求权限
        mPresenter.getAdjustPermission(bean.getList().get(0).getId(), UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this), bean);

    }

    //退款
    @Override
    public void tuikuan(LookClientProgressBean bean) {
        // Reads mClientInfo without a null check, so this assumes the info reply arrived before a
        // progress item was tapped.
        TuiKuanActivity.startFrom(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(), String.valueOf(mClientInfo.getReport_id()), mClientInfo.getHouse_address(), bean, false, 0, "office");
    }

    //收佣金-跳转收佣页面
    @Override
    public void shouYongjin(LookClientProgressBean bean, int bargainId) {
        // Opens collection for one bargain: the amount is the bean's price, and the house id and
        // address come from mClientInfo, followed by 0.00 and "normal".
        CollectionActivity.start(this, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), bargainId, bean.getPrice(), mClientInfo.getHouse_id(), mClientInfo.getHouse_address(),"office",0.00,"normal");
    }

    //编辑-跳转退款编辑页面（修改退款信息）
    @Override
    public void clickRefundEdit(LookClientProgressBean bean) {
        // Edit mode: passes the bean's id, true and its pay_log_id, which the bottom-bar refund
        // replaces with a null bean, false and 0.
        TuiKuanActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(), String.valueOf(mClientInfo.getReport_id()), mClientInfo.getHouse_address(), bean.getId(), true, bean.getPay_log_id(),"office");
    }

    //项目进度点击函数
    @Override
    public void itemClick(LookClientProgressBean bean, int position) {

    }

    @Override
    public void showLookClientInfoView(BaseResponse response) {
        // Clears only the swipe spinner; the HUD waits for the progress reply.
        hideRefreshLoading();
        // A 200 reply whose data prints as "[]" counts as no record and only toasts the server
        // message, keeping the previous mClientInfo.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                // Data arrives as a generic object, so it is serialized back to JSON and parsed
                // again into LookClientInfo.
                mClientInfo = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<LookClientInfo>() {
                });
                setClientView();
            } else {
                ToastUtils.showShort(this, response.getMsg());
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showLookClientProgressView(BaseResponse response) {
        // Dismisses the HUD shown in initData, so the HUD stays up until this reply, whatever
        // happens with the info reply.
        hideProgressbar();
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            // On "[]" the list keeps its earlier rows and no toast appears, unlike the info
            // callback.
            if (!response.getData().toString().equals("[]")) {
                // Builds a new list instead of filling the one the adapter was built with, so the
                // adapter must be handed it through update.
                mClientProgress = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<LookClientProgressBean>>() {
                });
                mAdapter.update(mClientProgress);
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Runs after each successful info parse. An empty nick or address leaves the old name and shop
     * text in place, while the number row and the phone/id row are always rewritten.
     */
    private void setClientView() {
        TextView tvName = mHeaderView.findViewById(R.id.tvName);
        if (!StringUtils.isEmpty(mClientInfo.getUser_nick())) {
            tvName.setText(mClientInfo.getUser_nick());
        }
        TextView tvNumber = mHeaderView.findViewById(R.id.tvNumber);
        tvNumber.setText("带看ID：" + mClientInfo.getId());
        TextView tvPhoneAndId = mHeaderView.findViewById(R.id.tvPhoneAndId);
        if (!StringUtils.isEmpty(mClientInfo.getUser_phone())) {
            // With a phone, the row shows PhoneUtil.xinPhone's result followed by the client id;
            // without one, it shows only the client id.
            tvPhoneAndId.setText(PhoneUtil.xinPhone(mClientInfo.getUser_phone()) + ",  客户ID：" + mClientInfo.getUser_id());
        } else {
            tvPhoneAndId.setText("客户ID：" + mClientInfo.getUser_id());
        }
        TextView tvShopName = mHeaderView.findViewById(R.id.tvShopName);
        if (!StringUtils.isEmpty(mClientInfo.getHouse_address())) {
            tvShopName.setText(mClientInfo.getHouse_address() + ",  商铺ID：" + mClientInfo.getHouse_id());
        }
        // These header targets are registered only here, so their onClick branches always see a
        // non-null mClientInfo.
        mHeaderView.findViewById(R.id.rlClientMsg).setOnClickListener(this);
        mHeaderView.findViewById(R.id.rlShop).setOnClickListener(this);
    }

    @Override
    public void showGetUserChatIdResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // A 200 reply with null data does nothing, with no toast and no chat.
            if (response.getData() != null) {
                ChatUserOnlyId onlyId = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ChatUserOnlyId>() {
                });
                // A target only_id equal to the logged-in user's own chat id is refused with a
                // toast; otherwise the room opens with the client's nick, avatar, phone and house
                // id.
                if (!onlyId.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this))) {
                    ChatRoomActivity.startForShop(this, onlyId.getOnly_id(), mClientInfo.getUser_nick(), mClientInfo.getUser_pic(), mClientInfo.getUser_phone(), String.valueOf(mClientInfo.getHouse_id()));
                } else {
                    ToastUtils.showShort(this, "自己无法跟自己聊天");
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showLookClientPermission(BaseResponse response) {
        // A null response leaves the bottom bar exactly as it was.
        if (response != null) {
            if (response.getCode().equals("200")) {
                if (response.getData() != null) {
                    // Data "[]" means no permission object, so the whole bar is hidden.
                    if (response.getData().toString().equals("[]")) {
                        mLayoutButtom.setVisibility(View.GONE);
                    } else {
                        mLayoutButtom.setVisibility(View.VISIBLE);
                        PermissionBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PermissionBean>() {
                        });
                        // Each flag toggles only its own button; the refund button's visibility is
                        // not changed here.
                        if (bean.isMarchIn()) {
                            mRlEnter.setVisibility(View.VISIBLE);
                        } else {
                            mRlEnter.setVisibility(View.GONE);
                        }
                        if (bean.isCollectingBill()) {
                            mRlShouKuan.setVisibility(View.VISIBLE);
                        } else {
                            mRlShouKuan.setVisibility(View.GONE);
                        }
                        if (bean.isBargain()) {
                            mRlBargain.setVisibility(View.VISIBLE);
                        } else {
                            mRlBargain.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutButtom.setVisibility(View.GONE);
                }
            } else {
                mLayoutButtom.setVisibility(View.GONE);
            }
//      siteAgent           服务商ID           用户ID                是否显示按钮
//                      服务商用户              不等于            不能操作              隐藏按钮
//                      服务商用户              相等              可以操作              显示按钮

            if (mSiteAgentId != null) {
                // Applied after the flags: a non-null site-agent id other than "0" that differs
                // from the logged-in agent id hides the bar even if permissions allowed it. For
                // example, "12" against agent "15" hides the bar, while "12" against "12", or "0",
                // keeps the permission result.
                if (!mSiteAgentId.equals("0")) {
                    if (!mSiteAgentId.equals(UserInfoUtils.getAgentId(this))) {
                        LogUtils.e("siteAgentId==" + mSiteAgentId + " " + " loginUserId==" + UserInfoUtils.getAgentId(this));
                        //隐藏按钮
                        mLayoutButtom.setVisibility(View.GONE);
                        return;
                    }
                }
            }
//              普通用户 siteAgent=0    可以操作              显示按钮
        }

    }

    @Override
    public void showBargainStateResult(BaseResponse response) {
        // Drops the reply while client info is missing, since both launch variants need its id,
        // order number and report id.
        if (mClientInfo == null) return;
        if (response.getCode().equals("200")) {
            // A saved bargain state passes its house number, open flag and industry type;
            // otherwise the shorter overload is used. Non-200 replies are ignored without a toast.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                BaegainState state = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<BaegainState>() {
                });
                BargainActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(), String.valueOf(mClientInfo.getReport_id()), state.getHouse_number(), state.getIs_open(), state.getIndustry_type(),"office");
            } else {
                BargainActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(), String.valueOf(mClientInfo.getReport_id()),"office");
            }
        }
    }

    @Override
    public void showAdjustPermissionResult(BaseResponse response, LookClientProgressBean bean) {
        // The is_show flag chooses between opening AdjustActivity with the tapped bean and the
        // client info, or showing a no-permission toast.
        if (response.getCode().equals("200")) {
            ShowAdjustBean adjustBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ShowAdjustBean>() {
            });
            if (adjustBean.isIs_show()) {
                AdjustActivity.start(this, bean, mClientInfo,"office");
            } else {
                ToastUtils.showShort(this, "暂无权限");
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String message) {
        // Only the HUD is hidden here; a running swipe spinner is not reset by this method.
        super.showNetErrorView(message);
        hideProgressbar();
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    //入口1
    public static void start(String siteAgentId, int orderId, int houseId, Activity activity) {
        // Launch from another screen; a null siteAgentId ends up as a null mSiteAgentId in
        // initData.
        Intent intent = new Intent(activity, OfficeLookClientDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        activity.startActivity(intent);
    }

    //入口2
    public static Intent launchNotificationIntent(int orderId, int houseId,String siteAgentId, Context activity) {
        // Notification launch: returns the intent instead of starting it, and sets an action
        // string. siteAgentId comes last here but first in start.
        Intent intent = new Intent(activity, OfficeLookClientDetailActivity.class);
        intent.setAction("com.notification.lookdetail");
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        return intent;
    }

    private void showProgressbar() {
        // The isShowing guards make repeated show or hide calls from initData, the progress reply
        // and network errors do nothing extra.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
