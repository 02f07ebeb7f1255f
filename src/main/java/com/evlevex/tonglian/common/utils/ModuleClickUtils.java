/*
 * Turns a module's display name into the screen it opens, and starts that screen from the context
 * held by the instance. One instance keeps that context and caches the signed-in agent's info. The
 * info is loaded through UserInfoUtils on the first click and kept once it is non-null. Most names
 * start a dedicated activity, either through its static start helper or an explicit Intent. Many
 * others open MineWebActivity with a "web_which" key that selects its content. A few entries read
 * the cached agent's level or permission flags to pick a target screen, show a no-permission
 * toast, or do nothing.
 */
package com.evlevex.tonglian.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.home.achievement.AchievementListActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementAgentActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementDirectorActivity;
import com.evlevex.tonglian.ui.home.achievement.dailypaper.AchievementShopownerActivity;
import com.evlevex.tonglian.ui.home.attendance_sure.AttendanceSureActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardActivity;
import com.evlevex.tonglian.ui.home.business.BusinessCollegeActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.long_leave.LongLeaveAndDepartureActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.SoftwareQASearchActivity;
import com.evlevex.tonglian.ui.home.promotion.PromotionActivity;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.home.second.SecondInCommandActivity;
import com.evlevex.tonglian.ui.home.square.SquareListActivity;
import com.evlevex.tonglian.ui.home.taxes_fee.TaxesFeeActivity;
import com.evlevex.tonglian.ui.message.ContactsActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskForLeaveTypeActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.attendance_check.CheckActivity;
import com.evlevex.tonglian.ui.mine.banner.BannerCommitActivity;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceSearchActivity;
import com.evlevex.tonglian.ui.mine.brand.BrandStoreHouseActivity;
import com.evlevex.tonglian.ui.mine.brokerage_agreement.BrokerageAgreementActivity;
import com.evlevex.tonglian.ui.mine.cancle_deal_check.CancleDealCheckActivity;
import com.evlevex.tonglian.ui.mine.clientfind.ClientFindShopActivity;
import com.evlevex.tonglian.ui.mine.clientrent.ClientRentActivity;
import com.evlevex.tonglian.ui.mine.collect.ClientCollectActivity;
import com.evlevex.tonglian.ui.mine.collect.OfficeCollectActivity;
import com.evlevex.tonglian.ui.mine.collect.ShopCollectActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.delay_check.CollectDelayCheckActivity;
import com.evlevex.tonglian.ui.mine.demand_follow_up.DemandFollowUpActivity;
import com.evlevex.tonglian.ui.mine.edit_phone.EditPhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.execute.ExecuteActivity;
import com.evlevex.tonglian.ui.mine.fenhong.FenhongRecordActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.greet_custmer.GreetCustomerActivity;
import com.evlevex.tonglian.ui.mine.interview.InterviewActivity;
import com.evlevex.tonglian.ui.mine.invoice_request.InvoiceRequestActivity;
import com.evlevex.tonglian.ui.mine.location.LocationActivity;
import com.evlevex.tonglian.ui.mine.loss_agent.LossAgentListActivity;
import com.evlevex.tonglian.ui.mine.member_docking.MemberDockingActivity;
import com.evlevex.tonglian.ui.mine.month_date.MonthDataActivity;
import com.evlevex.tonglian.ui.mine.myclient.MyClientActivity;
import com.evlevex.tonglian.ui.mine.network.NetworkActivity;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenActivity;
import com.evlevex.tonglian.ui.mine.other_marking.OtherMarkingActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.PayVoucherActivity;
import com.evlevex.tonglian.ui.mine.phone_management.PhoneManageSearchActivity;
import com.evlevex.tonglian.ui.mine.property_list.PropertyListActivity;
import com.evlevex.tonglian.ui.mine.reimbursement.ResimbursementActivity;
import com.evlevex.tonglian.ui.mine.seelog.SeeLogActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.ShiftDutySearchActivity;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShoukuanListActivity;
import com.evlevex.tonglian.ui.mine.store.AddStoreFirstActivity;
import com.evlevex.tonglian.ui.mine.store.MyStoreListActivity;
import com.evlevex.tonglian.ui.mine.store_new_client.StoreNewClientActivity;
import com.evlevex.tonglian.ui.mine.subscribe.SubcribeRecordListActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.mine.transfer_warning.TransferWarningActivity;
import com.evlevex.tonglian.ui.mine.tuikuancheck.TuikuanCheckActivity;
import com.evlevex.tonglian.ui.mine.upgrad_look_address.UpgradeAgentLookAddressActivity;
import com.evlevex.tonglian.ui.mine.upgrade_look_shop.UpgradeAgentActivity;
import com.evlevex.tonglian.ui.mine.videocheck.CheckVideoActivity;
import com.evlevex.tonglian.ui.office.MyOfficeListActivity;
import com.evlevex.tonglian.ui.office.OfficeClientFollowActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.evlevex.tonglian.ui.secondary_house.SecondaryHouseListActivity;
import com.evlevex.tonglian.ui.secondary_house.genjin.SecondaryHouseFollowActivity;

/**
 * Stateful helper: build one per context and call onModuleClick for every tap. The cached agent
 * info lives as long as the instance, so an existing instance keeps the first non-null profile it
 * loaded, while a new instance reads the profile again.
 */
public class ModuleClickUtils {

    /**
     * Serves as the source context for every Intent built here and as the argument to every
     * activity start helper. The two no-permission toasts cast it to Activity, so a non-Activity
     * context makes those two branches throw ClassCastException.
     */
    private final Context mContext;
    /**
     * Filled lazily in onModuleClick and stays null until UserInfoUtils returns a profile. Each
     * branch that reads it checks for null first.
     */
    private AgentInfo mAgentInfo;

    /**
     * Only stores the context; the agent profile is not fetched until the first onModuleClick
     * call.
     */
    public ModuleClickUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Opens the screen that belongs to the module with the given display name.
     */
    public void onModuleClick(String moduleName) {
        // The profile is reloaded only while nothing is cached. After a non-null AgentInfo is
        // stored, this instance never refreshes it, so later changes to level or permission flags
        // show up only in a new instance. If the lookup returns null, the next click simply tries
        // again.
        if (mAgentInfo == null) {
            mAgentInfo = UserInfoUtils.getUserInfoBean(mContext);
        }

        // Shared by the branches that build their Intent late: leave and departure,
        // second-in-command, the daily reports, and the check and confirmation screens. Starting
        // at null lets the daily report branch tell when no level matched.
        Intent intent = null;

        // Cases match by String equality, so a name must match its label character for character.
        // A null moduleName throws NullPointerException from the switch itself, and a name with no
        // case leaves the switch without any effect. Stacked case labels let one screen be reached
        // under two names.
        switch (moduleName) {
            case "客户预约":
                ClientAppointmentActivity.start(mContext);
                break;
            case "收藏商铺":
                ShopCollectActivity.start(mContext);
                break;
            case "收藏客户":
                ClientCollectActivity.start(mContext);
                break;
            // Only this entry in this part of the switch enforces a level rule before opening its
            // screen.
            case "门店新客":
                // Without a profile the level can't be checked, so the method returns silently and
                // opens nothing.
                if (mAgentInfo == null) {
                    return;
                }
                int level = mAgentInfo.getLevel();
                // Only LEVEL_INT_DIANZHANG and LEVEL_INT_HIGH_ZONGJIAN pass. Any other level, for
                // example LEVEL_INT_ZONGJIAN or LEVEL_INT_YEWUYUAN, gets the short toast, and the
                // break skips the start call below.
                if (level != Constants.UserLevel.LEVEL_INT_DIANZHANG && level != Constants.UserLevel.LEVEL_INT_HIGH_ZONGJIAN) {
                    Toast.makeText(mContext, "缺少权限！", Toast.LENGTH_SHORT).show();
                    break;
                }
                StoreNewClientActivity.start(mContext);
                break;
            case "我的商铺":
                MyStoreListActivity.start(mContext);
                break;
            case "我的客户":
                MyClientActivity.start(mContext);
                break;

            case "成交报告":
                // MyDealActivity is started in its "store" mode; the string is handed through
                // unchanged.
                MyDealActivity.start(mContext, "store");
                break;

            case "商铺跟进":
                // OfficeClientFollowActivity is opened with the fixed "shopFollow" mode string,
                // not by a dedicated shop follow-up screen.
                OfficeClientFollowActivity.start(mContext, "shopFollow");
                break;

            // Both labels open the same log screen. The second argument picks which list is shown:
            // "type_client" for this pair and "type_shop" for the next pair.
            case "客被看记录":
            case "客被看日志":
                SeeLogActivity.start(mContext, "type_client");
                break;
            case "房被看记录":
            case "房被看日志":
                SeeLogActivity.start(mContext, "type_shop");
                break;

            case "面试":
                InterviewActivity.start(mContext);
                break;
            case "开单奖":
                // BillingAwardActivity serves two entries. Its "from" extra is "home" for this one
                // and "mine" for the review entry below, and that value is the only difference
                // between them.
                Intent intent1 = new Intent(mContext, BillingAwardActivity.class);
                intent1.putExtra("from", "home");
                mContext.startActivity(intent1);
                break;
            case "派报监督":
                ExecuteActivity.start(mContext);
                break;
            // Same activity as the entry above, only with "from" set to "mine", so the screen must
            // branch on that extra to behave differently.
            case "开单奖审核":
                Intent intent14 = new Intent(mContext, BillingAwardActivity.class);
                intent14.putExtra("from", "mine");
                mContext.startActivity(intent14);
                break;
            case "成交预警处理":
                TranscationWarningActivity.start(mContext);
                break;
            case "转定预警处理":
                TransferWarningActivity.start(mContext);
                break;
            // Many entries below use this pattern: a single MineWebActivity plus a "web_which"
            // string extra that names what to show. A new entry of this kind needs only a key that
            // MineWebActivity already handles.
            case "通话记录":
                Intent intent2 = new Intent();
                intent2.setClass(mContext, MineWebActivity.class);
                intent2.putExtra("web_which", "phone_record");
                mContext.startActivity(intent2);
                break;
            case "客户评价":
                Intent intent3 = new Intent();
                intent3.setClass(mContext, MineWebActivity.class);
                intent3.putExtra("web_which", "client_comment_record");
                mContext.startActivity(intent3);
                break;
            case "业绩周报":
                Intent intent4 = new Intent();
                intent4.setClass(mContext, MineWebActivity.class);
                intent4.putExtra("web_which", "ye_ji_zhou_bao");
                mContext.startActivity(intent4);
                break;
            case "财务日报":
                Intent intent5 = new Intent();
                intent5.setClass(mContext, MineWebActivity.class);
                intent5.putExtra("web_which", "caiwu_report");
                mContext.startActivity(intent5);
                break;
            case "业绩PK榜":
                Intent intent6 = new Intent();
                intent6.setClass(mContext, MineWebActivity.class);
                intent6.putExtra("web_which", "yeji_pk");
                mContext.startActivity(intent6);
                break;
            // The "web_which" key depends on the agent's level. LEVEL_INT_YEWUYUAN gives
            // "yewuyuan_manager", LEVEL_INT_DIANZHANG gives "dianzhang_manager", and the two
            // ZONGJIAN levels get their own keys.
            case "日经营":
                Intent intent7 = new Intent();
                intent7.setClass(mContext, MineWebActivity.class);
                if (mAgentInfo != null) {
                    switch (mAgentInfo.getLevel()) {
                        case Constants.UserLevel.LEVEL_INT_YEWUYUAN:
                            intent7.putExtra("web_which", "yewuyuan_manager");
                            break;
                        case Constants.UserLevel.LEVEL_INT_DIANZHANG:
                            intent7.putExtra("web_which", "dianzhang_manager");
                            break;
                        case Constants.UserLevel.LEVEL_INT_ZONGJIAN:
                            intent7.putExtra("web_which", "zongjian_manager");
                            break;
                        case Constants.UserLevel.LEVEL_INT_HIGH_ZONGJIAN:
                            intent7.putExtra("web_which", "high_zongjian_manager");
                            break;
                    }
                }
                // This start runs even when the profile is null or the level matches none of the
                // four cases. In that case MineWebActivity opens with no "web_which" extra at all.
                mContext.startActivity(intent7);
                break;
            case "定位图":
                LocationActivity.start(mContext);
                break;
            case "成长基金":
                // Passes a fixed "0" together with the agent's is_can_add_amercement flag. With no
                // cached profile the tap does nothing.
                if (mAgentInfo != null) {
                    FineAccountActivity.start(mContext, "0", mAgentInfo.getIs_can_add_amercement());
                }
                break;
            case "离职长假":
                // Three-way rule on is_apply_for_agent_status: 1 opens the leave and departure
                // screen and 0 shows the no-permission toast. Any other value, or a null profile,
                // does nothing and gives no feedback.
                if (mAgentInfo != null && mAgentInfo.getIs_apply_for_agent_status() == 1) {
                    intent = new Intent(mContext, LongLeaveAndDepartureActivity.class);
                    mContext.startActivity(intent);
                } else if (mAgentInfo != null && mAgentInfo.getIs_apply_for_agent_status() == 0) {
                    // This toast goes through ToastUtils with the context cast to Activity, unlike
                    // the level check above, which uses Toast directly.
                    ToastUtils.showShort((Activity) mContext, "暂无权限");
                }
                break;
            case "二把手":
                // Same three-way rule on is_edit_store: 1 opens SecondInCommandActivity and 0
                // shows the toast. Other values are ignored.
                if (mAgentInfo != null && mAgentInfo.getIs_edit_store() == 1) {
                    intent = new Intent(mContext, SecondInCommandActivity.class);
                    mContext.startActivity(intent);
                } else if (mAgentInfo != null && mAgentInfo.getIs_edit_store() == 0) {
                    ToastUtils.showShort((Activity) mContext, "暂无权限");
                }
                break;
            case "客户找房":
            case "委托找房":
                ClientFindShopActivity.start(mContext);
                break;
            case "委托出租":
                ClientRentActivity.start(mContext);
                break;
            case "工作日报":
            // The braces limit level1 to these two labels. A null profile returns early because
            // the target screen depends on the level.
            case "业绩日报": {
                if (mAgentInfo == null) {
                    return;
                }
                int level1 = mAgentInfo.getLevel();
                // Picks the report screen by level: LEVEL_INT_YEWUYUAN opens
                // AchievementAgentActivity, LEVEL_INT_DIANZHANG opens
                // AchievementShopownerActivity, and both ZONGJIAN levels share
                // AchievementDirectorActivity.
                switch (level1) {
                    case Constants.UserLevel.LEVEL_INT_YEWUYUAN:
                        intent = new Intent(mContext, AchievementAgentActivity.class);
                        break;
                    case Constants.UserLevel.LEVEL_INT_DIANZHANG:
                        intent = new Intent(mContext, AchievementShopownerActivity.class);
                        break;
                    case Constants.UserLevel.LEVEL_INT_HIGH_ZONGJIAN:
                    case Constants.UserLevel.LEVEL_INT_ZONGJIAN:
                        intent = new Intent(mContext, AchievementDirectorActivity.class);
                        break;
                }
                // A level outside those four leaves intent null, so nothing starts and no message
                // is shown.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
            break;
            case "网络套餐":
                // NetworkActivity gets a fixed "0" argument; the agent profile is not consulted.
                NetworkActivity.start(mContext, "0");
                break;
            case "日经营罚款":
                DailyOperationFineActivity.start(mContext);
                break;
            case "费用报销":
                // Passes the agent's show_cost_list value through to the screen. Without a cached
                // profile the tap is ignored.
                if (mAgentInfo != null) {
                    ResimbursementActivity.start(mContext, mAgentInfo.getShow_cost_list());
                }
                break;
            case "升级铺数":
                UpgradeAgentActivity.start(mContext);
                break;
            case "升级地址数":
                UpgradeAgentLookAddressActivity.start(mContext);
                break;
            case "转化率分析":
                MonthDataActivity.start(mContext);
                break;
            case "问候客户":
                GreetCustomerActivity.start(mContext);
                break;
            // Like the voucher and delay pairs below, this pair of labels opens one screen for
            // both names, with no argument to tell them apart.
            case "撤销成交":
            case "撤销成交审核":
                CancleDealCheckActivity.start(mContext);
                break;
            case "收款记录":
                ShoukuanListActivity.start(mContext);
                break;
            case "退款审核":
                TuikuanCheckActivity.start(mContext);
                break;
            case "收款凭证审核":
            case "收款凭证":
                PayVoucherActivity.start(mContext);
                break;
            case "开票申请":
                InvoiceRequestActivity.start(mContext);
                break;
            case "成交推迟审核":
            case "成交推迟":
                CollectDelayCheckActivity.start(mContext);
                break;
            case "其他批阅":
                OtherMarkingActivity.start(mContext);
                break;
            // Another MineWebActivity entry, selected by the "read_over_daily" key.
            case "批阅日报":
                Intent intent10 = new Intent();
                intent10.setClass(mContext, MineWebActivity.class);
                intent10.putExtra("web_which", "read_over_daily");
                mContext.startActivity(intent10);
                break;
            case "二手房跟进":
                SecondaryHouseFollowActivity.start(mContext);
                break;
            case "二手房":
                SecondaryHouseListActivity.start(mContext);
                break;
            case "经营方法论":
                Intent intent11 = new Intent();
                intent11.setClass(mContext, MineWebActivity.class);
                // The key here contains a space, unlike the underscore keys around it, and must
                // match MineWebActivity's handling exactly.
                intent11.putExtra("web_which", "method analysis");
                mContext.startActivity(intent11);
                break;
            case "晋升参考":
                Intent intent12 = new Intent();
                intent12.setClass(mContext, MineWebActivity.class);
                intent12.putExtra("web_which", "promotion_Rules");
                mContext.startActivity(intent12);
                break;
            case "晋升申请":
                Intent intent13 = new Intent(mContext, PromotionActivity.class);
                mContext.startActivity(intent13);
                break;
            case "分红记录":
                // Passes the agent's is_hand_out_money value. Without a profile nothing opens.
                if (mAgentInfo != null) {
                    FenhongRecordActivity.start(mContext, mAgentInfo.getIs_hand_out_money());
                }
                break;
            case "日培训视频":
                // Builds a fresh ShopVideosLengthBean with the fixed start and end strings "15"
                // and "20". It goes to the daily-training entry point with the
                // "daily_training_video" tag, and nothing from the agent profile is used.
                ShopDetailBean.ShopVideosLengthBean bean = new ShopDetailBean.ShopVideosLengthBean();
                bean.setS_video_start_time("15");
                bean.setS_video_end_time("20");
                UploadVideoActivity.startFromDailyTrain(mContext, bean, "daily_training_video");
                break;
            // One search screen serves three entries, told apart only by the mode string:
            // "from_bind" here, "from_set" and "from_account_state" in the next two.
            case "设备绑定":
                BindDeviceSearchActivity.start(mContext, "from_bind");
                break;
            case "角色设置":
                BindDeviceSearchActivity.start(mContext, "from_set");
                break;
            case "账号状态":
                BindDeviceSearchActivity.start(mContext, "from_account_state");
                break;
            case "手机号管理":
                PhoneManageSearchActivity.start(mContext);
                break;
            case "视频审核":
                CheckVideoActivity.start(mContext);
                break;
            case "开业审核":
                CheckOpenActivity.start(mContext);
                break;
            case "通讯录":
                ContactsActivity.start(mContext);
                break;
            case "修改手机号":
                EditPhoneSearchActivity.start(mContext);
                break;
            // This branch and the two confirmation branches assign the shared intent variable.
            // Each call starts it at null and only one branch runs per call, so no value carries
            // over between entries.
            case "考勤审核":
                intent = new Intent(mContext, CheckActivity.class);
                mContext.startActivity(intent);
                break;
            case "请假":
                AskForLeaveTypeActivity.start(mContext);
                break;
            case "考勤":
                // Passes the agent's clock_in_type to the attendance screen. Without a profile the
                // tap is ignored.
                if (mAgentInfo != null) {
                    AttendanceActivity.start(mContext, mAgentInfo.getClock_in_type());
                }
                break;
            case "确认收到":
                intent = new Intent(mContext, SalarySureActivity.class);
                mContext.startActivity(intent);
                break;
            case "考勤确认":
                intent = new Intent(mContext, AttendanceSureActivity.class);
                mContext.startActivity(intent);
                break;
            case "品牌库":
                BrandStoreHouseActivity.start(mContext);
                break;
            case "竞争力分析":
                // Same MineWebActivity pattern; this key and the statistics key below differ only
                // in the "web_which" value.
                Intent intent19 = new Intent();
                intent19.setClass(mContext, MineWebActivity.class);
                intent19.putExtra("web_which", "power_analysis");
                mContext.startActivity(intent19);
                break;
            case "统计数据":
                Intent intent20 = new Intent();
                intent20.setClass(mContext, MineWebActivity.class);
                intent20.putExtra("web_which", "data_analysis");
                mContext.startActivity(intent20);
                break;
            case "开盘广场":
                SquareListActivity.start(mContext);
                break;
            case "我的办公楼":
                MyOfficeListActivity.start(mContext);
                break;
            case "收藏办公楼":
                OfficeCollectActivity.start(mContext);
                break;
            case "需求跟进":
                Intent intent21 = new Intent(mContext, DemandFollowUpActivity.class);
                mContext.startActivity(intent21);
                break;
            case "会员对接":
                Intent intent22 = new Intent(mContext, MemberDockingActivity.class);
                mContext.startActivity(intent22);
                break;
            case "锦旗提交":
                Intent intent23 = new Intent(mContext, BannerCommitActivity.class);
                mContext.startActivity(intent23);
                break;
            case "居间协议":
                Intent intent24 = new Intent(mContext, BrokerageAgreementActivity.class);
                mContext.startActivity(intent24);
                break;
            case "工作周报":
                Intent intent25 = new Intent();
                intent25.setClass(mContext, MineWebActivity.class);
                intent25.putExtra("web_which", "other_work_week");
                mContext.startActivity(intent25);
                break;
            case "日报备用":
                Intent intent26 = new Intent();
                intent26.setClass(mContext, MineWebActivity.class);
                intent26.putExtra("web_which", "ye_ji_day_paper");
                mContext.startActivity(intent26);
                break;
            case "业绩榜":
                Intent intent27 = new Intent(mContext, AchievementListActivity.class);
                mContext.startActivity(intent27);
                break;
            case "商学院":
                BusinessCollegeActivity.start(mContext);
                break;
            case "软件问答":
                Intent intent31 = new Intent(mContext, SoftwareQASearchActivity.class);
                mContext.startActivity(intent31);
                break;
            case "账号转勤":
                Intent intent32 = new Intent(mContext, ShiftDutySearchActivity.class);
                mContext.startActivity(intent32);
                break;
            case "新增客户":
                AddClientActivity.start(mContext);
                break;
            case "新增商铺":
                AddStoreFirstActivity.start(mContext);
                break;
            // Both labels lead to the same "assessment_of_value" page.
            case "价值考核":
            case "价值参考":
                Intent intent15 = new Intent();
                intent15.setClass(mContext, MineWebActivity.class);
                intent15.putExtra("web_which", "assessment_of_value");
                mContext.startActivity(intent15);
                break;
            case "淘尚好客":
                Intent intent16 = new Intent();
                intent16.setClass(mContext, MineWebActivity.class);
                intent16.putExtra("web_which", "taoshanghaoke");
                mContext.startActivity(intent16);
                break;
            case "忠诚诚信":
                Intent intent17 = new Intent();
                intent17.setClass(mContext, MineWebActivity.class);
                intent17.putExtra("web_which", "loyal_and_honest");
                mContext.startActivity(intent17);
                break;
            // PropertyListActivity gets "1" for this entry and "2" for the office entry that
            // follows. The string is the only difference between them.
            case "门店财产":
                PropertyListActivity.start(mContext, "1");
                break;
            case "办公室财产":
                PropertyListActivity.start(mContext, "2");
                break;
            case "亏损经纪人":
                LossAgentListActivity.start(mContext);
                break;
            case "订阅房源":
                SubcribeRecordListActivity.start(mContext);
                break;
            // To add a module, add a case with its exact display label here. Duplicate labels are
            // a compile error in a Java switch, so each label maps to exactly one branch.
            case "税费明细":
                TaxesFeeActivity.start(mContext);
                break;
        }
    }
}
