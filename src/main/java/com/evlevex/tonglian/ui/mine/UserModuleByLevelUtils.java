/*
 * Turns one AgentInfo into the ordered cells of the Mine page. bind adds an info cell when
 * agentInfo is present and then an invite cell. It builds four name lists and extends them by
 * level and by each flag equal to 1. Finally it concatenates the lists and wraps each name with
 * its icon from getIcon. The class has no fields, so each call builds a new list.
 */
package com.evlevex.tonglian.ui.mine;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.home.modules.HomeModule;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按用户信息生成我的页面的条目：个人信息、邀请入口和功能模块。
 * The modules follow the Mine tab's rules: four base groups (业务、反馈、提交、审核), plus the
 * entries that the agent's level and permission flags (value 1) allow. Every label must match a
 * case in ModuleClickUtils, which handles the taps.
 */
public class UserModuleByLevelUtils {

    /**
     * Builds the full cell list for one agent. All cells have order 0, so they show in the order
     * they are added: info row, invite row, then the module icons group by group.
     */
    public List<MultiCell> bind(AgentInfo agentInfo) {
        List<MultiCell> cells = new ArrayList<>();
        if (agentInfo != null) {
            // The info row needs the agent's data, so it is skipped when agentInfo is null and the
            // invite row comes first.
            cells.add(new MineInfoCell(agentInfo));
        }
        cells.add(new MineInvitedCell());

        // Each group is copied into an ArrayList because a list from Arrays.asList is fixed-size,
        // and the add calls below would throw on it.
        List<String> normal = new ArrayList<>(Arrays.asList("我的商铺", "收藏商铺", "我的客户", "收藏客户",
                "我的办公楼", "收藏办公楼", "客户预约", "客户找房", "委托出租", "问候客户", "需求跟进", "会员对接",
                "二手房跟进", "商铺跟进", "淘尚好客", "经营方法论", "日培训视频", "定位图"));
        List<String> feedback = new ArrayList<>(Arrays.asList("客户评价", "通话记录", "派报监督", "业绩PK榜",
                "转化率分析", "竞争力分析", "统计数据", "亏损经纪人", "价值考核", "晋升参考", "忠诚诚信", "锦旗提交"));
        List<String> submit = new ArrayList<>(Arrays.asList("业绩日报", "收款记录", "成长基金", "日经营",
                "日经营罚款", "考勤", "请假"));
        // Base check group. The level cases and the flags below append to its end in the order
        // their calls run.
        List<String> check = new ArrayList<>(Arrays.asList("视频审核", "成交预警处理", "转定预警处理", "考勤审核",
                "开单奖审核", "升级地址数", "修改手机号", "账号转勤", "工作周报"));

        if (agentInfo != null) {
            // New reports go before the last three submit entries (日经营罚款、考勤、请假).
            switch (agentInfo.getLevel()) {
                case 10:
                    if (agentInfo.getShow_daily() == 1) {
                        // Example: submit starts with 7 entries, so index 7 - 3 = 4 puts 财务日报
                        // right after 日经营.
                        submit.add(submit.size() - 3, "财务日报");
                    }
                    break;
                case 30:
                    // Worked order for level 30 with show_daily 1: 业绩周报 goes to index 4, the size
                    // becomes 8, and 财务日报 goes to index 5. The result is 日经营, 业绩周报, 财务日报, 日经营罚款,
                    // 考勤, 请假.
                    submit.add(submit.size() - 3, "业绩周报");
                    if (agentInfo.getShow_daily() == 1) {
                        submit.add(submit.size() - 3, "财务日报");
                    }
                    // These land at the end of check, after 工作周报 and before the entries added
                    // after the switch.
                    check.add("升级铺数");
                    check.add("开业审核");
                    break;
                // Levels 20 and 40 get what level 30 gets, plus two business modules.
                case 20:
                case 40:
                    submit.add(submit.size() - 3, "业绩周报");
                    if (agentInfo.getShow_daily() == 1) {
                        submit.add(submit.size() - 3, "财务日报");
                    }
                    check.add("升级铺数");
                    check.add("开业审核");
                    // These follow the base normal entries and come before 分红记录 and the other
                    // normal entries added below.
                    normal.add("网络套餐");
                    normal.add("门店新客");
                    break;
                default:
                    break;
            }

            // From here on, every agent gets 退款审核, 收款凭证审核, 撤销成交审核, 成交推迟审核, 分红记录, 订阅房源, 开盘广场 and
            // 二手房. Each other entry needs its flag to equal exactly 1, so any other value, such as
            // 0 or 2, leaves it out.
            if (agentInfo.getShow_cost_list() == 1) {
                check.add("费用报销");
            }
            check.add("退款审核");
            if (agentInfo.getIs_banding() == 1) {
                check.add("设备绑定");
            }
            if (agentInfo.getShow_auth_group() == 1) {
                check.add("角色设置");
            }
            if (agentInfo.getUpdate_status() == 1) {
                check.add("账号状态");
            }
            if (agentInfo.getIs_read_daily() == 1) {
                check.add("批阅日报");
            }
            if (agentInfo.getIs_read_other() == 1) {
                check.add("其他批阅");
            }
            check.add("收款凭证审核");
            check.add("撤销成交审核");
            normal.add("分红记录");
            if (agentInfo.getIs_invoice() == 1) {
                // These use a plain add, so they land after 请假 at the end of submit, unlike the
                // reports inserted above.
                submit.add("开票申请");
            }
            if (agentInfo.getIs_store_inventory() == 1) {
                submit.add("门店财产");
            }
            if (agentInfo.getIs_office_inventory() == 1) {
                submit.add("办公室财产");
            }
            if (agentInfo.getIs_look_user() == 1) {
                normal.add("客被看日志");
            }
            if (agentInfo.getIs_look_shop() == 1) {
                normal.add("房被看日志");
            }
            check.add("成交推迟审核");
            if (agentInfo.getIs_candidate() == 1) {
                check.add("面试");
            }
            normal.add("订阅房源");
            normal.add("开盘广场");
            if (agentInfo.getIs_manage_phone() == 1) {
                check.add("手机号管理");
            }
            normal.add("二手房");
            if (agentInfo.getIs_show_agreement_broker() == 1) {
                check.add("居间协议");
            }
        }

        // The groups appear on screen in the order normal, feedback, submit, check. Within a
        // group, names keep the order in which they were added.
        List<String> names = new ArrayList<>();
        names.addAll(normal);
        names.addAll(feedback);
        names.addAll(submit);
        names.addAll(check);
        for (String name : names) {
            cells.add(new HomeModuleCell(new HomeModule(getIcon(name), name), false));
        }
        return cells;
    }

    /**
     * 模块图标，与旧版我的页面的图标一致
     */
    private int getIcon(String name) {
        // Labels are matched by exact string, so an unmatched label gets the default icon instead
        // of failing.
        switch (name) {
            case "我的商铺":
                return R.drawable.icon_mine_shop;
            case "收藏商铺":
                return R.drawable.icon_mine_collect_shop;
            case "我的客户":
                return R.drawable.icon_mine_client;
            case "收藏客户":
                return R.drawable.icon_mine_collect_client;
            case "我的办公楼":
                return R.drawable.icon_mine_building;
            case "收藏办公楼":
                return R.drawable.icon_mine_collect_building;
            case "派报监督":
                return R.drawable.icon_mine_supervise;
            case "通话记录":
                return R.drawable.icon_mine_call_record;
            case "业绩PK榜":
                return R.drawable.icon_mine_pk_list;
            case "收款记录":
                return R.drawable.icon_mine_payment_records;
            case "日经营":
                return R.drawable.icon_mine_daily_operation;
            case "成长基金":
                return R.drawable.icon_mine_fine;
            case "淘尚好客":
                return R.drawable.icon_mine_taoshang;
            case "客户预约":
                return R.drawable.icon_mine_client_appointment;
            case "客户找房":
                return R.drawable.icon_mine_find_shop;
            case "委托出租":
                return R.drawable.icon_mine_client_rent;
            case "客户评价":
                return R.drawable.icon_mine_client_comment;
            case "业绩日报":
                return R.drawable.icon_mine_daily_performance;
            case "业绩周报":
                return R.drawable.icon_mine_week_performance;
            case "财务日报":
                return R.drawable.icon_mine_daily_financial;
            case "价值考核":
                return R.drawable.icon_mine_value;
            case "经营方法论":
                return R.drawable.icon_mine_method_analysis;
            case "视频审核":
                return R.drawable.icon_mine_check_video;
            case "升级铺数":
                return R.drawable.icon_mine_shop_number;
            case "开业审核":
                return R.drawable.icon_mine_check_open;
            case "费用报销":
                return R.drawable.icon_mine_baoxiao;
            case "退款审核":
                return R.drawable.icon_mine_check_tuikuan;
            case "设备绑定":
                return R.drawable.icon_mine_device_bind;
            case "定位图":
                return R.drawable.icon_mine_location;
            case "忠诚诚信":
                return R.drawable.icon_mine_fidelity;
            case "问候客户":
                return R.drawable.icon_mine_greet;
            case "角色设置":
                return R.drawable.icon_mine_character_set;
            case "日经营罚款":
                return R.drawable.icon_mine_daily_fine;
            case "账号状态":
                return R.drawable.icon_mine_account_state;
            case "分红记录":
                return R.drawable.icon_mine_fenhong;
            case "考勤":
                return R.drawable.icon_supplement;
            case "请假":
                return R.drawable.icon_leave;
            case "网络套餐":
                return R.drawable.icon_mine_network;
            case "转化率分析":
                return R.drawable.icon_mine_month_data;
            case "批阅日报":
                return R.drawable.icon_mine_read_over;
            case "收款凭证审核":
                return R.drawable.icon_mine_paying_voucher_check;
            case "撤销成交审核":
                return R.drawable.icon_mine_backout_check;
            case "成交预警处理":
                return R.drawable.icon_mine_warning_deal;
            case "开票申请":
                return R.drawable.icon_mine_invoice;
            case "转定预警处理":
                return R.drawable.icon_mine_transfer_warning;
            case "其他批阅":
                return R.drawable.icon_mine_other_read;
            case "门店财产":
                return R.drawable.mine_store_property;
            case "办公室财产":
                return R.drawable.mine_office_property;
            case "客被看日志":
                return R.drawable.icon_mine_client_log;
            case "房被看日志":
                return R.drawable.icon_mine_shop_log;
            case "成交推迟审核":
                return R.drawable.icon_mine_delay_check;
            case "门店新客":
                return R.drawable.icon_mine_new_add_client;
            case "面试":
                return R.drawable.icon_mine_interview;
            case "竞争力分析":
                return R.drawable.icon_mine_power_analysis;
            case "亏损经纪人":
                return R.drawable.icon_mine_loss;
            case "开盘广场":
                return R.drawable.icon_mine_square;
            case "统计数据":
                return R.drawable.icon_mine_analysis;
            case "订阅房源":
                return R.drawable.icon_mine_subcribe;
            case "晋升参考":
                return R.drawable.icon_mine_jishen;
            case "手机号管理":
            // Fall-through: 手机号管理 and 二手房跟进 share this icon, and 修改手机号 below returns it too.
            case "二手房跟进":
                return R.drawable.icon_mine_phone_manage;
            case "二手房":
                return R.drawable.icon_mine_secondary_house;
            case "日培训视频":
                return R.drawable.icon_mine_daily_train_video;
            case "需求跟进":
                return R.drawable.icon_mine_demand_follow_up;
            case "会员对接":
                return R.drawable.icon_mine_member_docking;
            case "锦旗提交":
                return R.drawable.icon_mine_banner_commit;
            case "居间协议":
                return R.drawable.icon_mine_brokerage_agreement;
            case "商铺跟进":
                return R.drawable.ic_home_module_demand_follow;
            case "考勤审核":
                return R.drawable.ic_home_module_attendence_sure;
            case "开单奖审核":
                return R.drawable.ic_home_billing_award;
            // This label reuses the icon of 升级铺数, just as 账号转勤 below reuses the one for 账号状态.
            case "升级地址数":
                return R.drawable.icon_mine_shop_number;
            case "修改手机号":
                return R.drawable.icon_mine_phone_manage;
            case "账号转勤":
                return R.drawable.icon_mine_account_state;
            case "工作周报":
                return R.drawable.ic_home_module_work_report;
            default:
                // Every name that bind can produce has a case above. Only a name with no case
                // reaches this generic icon.
                return R.drawable.ic_home_module_more;
        }
    }
}
