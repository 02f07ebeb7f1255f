/*
 * Builds the fixed catalogue of home modules in four groups, each entry pairing a drawable
 * resource with a display name. Every getter creates a new ArrayList on each call, so a caller may
 * reorder or remove entries without affecting later calls. Entries come back in the order they are
 * added. One name can appear in more than one group, e.g. 锦旗提交 is in both daily business and
 * personnel with different icons. Two entries in one group can also share an icon, which matters
 * because HomeModuleCell builds its id from icon plus name.
 */
package com.evlevex.tonglian.ui.home.modules;

import com.evlevex.tonglian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块辅助类
 */
public final class HomeModuleHelper {

    /**
     * 获取日常业务功能
     */
    public static List<HomeModule> getDailyBusiness() {

        // The blank lines below only group the source; the returned list is flat, holding 27
        // entries in insertion order.
        List<HomeModule> list = new ArrayList<>();

        list.add(new HomeModule(R.drawable.ic_home_module_collection_record, "收款记录"));
        list.add(new HomeModule(R.drawable.ic_home_module_paibao_control, "派报监督"));
        list.add(new HomeModule(R.drawable.ic_home_module_dial_record, "通话记录"));
        list.add(new HomeModule(R.drawable.ic_home_module_performance_pk, "业绩PK榜"));
        list.add(new HomeModule(R.drawable.ic_home_module_location_map, "定位图"));
        list.add(new HomeModule(R.drawable.ic_home_module_dividend_record, "分红记录"));

        list.add(new HomeModule(R.drawable.ic_home_module_deal_warning, "成交预警处理"));
        list.add(new HomeModule(R.drawable.ic_home_module_transfer_warning, "转定预警处理"));
        list.add(new HomeModule(R.drawable.ic_home_module_jinqi_submission, "锦旗提交"));

        list.add(new HomeModule(R.drawable.ic_home_module_be_seen_record, "房被看记录"));
        list.add(new HomeModule(R.drawable.ic_home_module_house_susbcribe, "订阅房源"));

        list.add(new HomeModule(R.drawable.ic_home_module_training_video, "日培训视频"));
        list.add(new HomeModule(R.drawable.icon_home_taxex_fee, "税费明细"));
        list.add(new HomeModule(R.drawable.ic_home_module_software, "软件问答"));
        list.add(new HomeModule(R.drawable.ic_home_billing_award, "开单奖"));

        list.add(new HomeModule(R.drawable.ic_home_module_add_customer, "新增客户"));
        list.add(new HomeModule(R.drawable.ic_home_module_add_store, "新增商铺"));
        list.add(new HomeModule(R.drawable.ic_home_module_my_customer, "我的客户"));
        list.add(new HomeModule(R.drawable.ic_home_module_my_store, "我的商铺"));
        list.add(new HomeModule(R.drawable.ic_home_module_deal_report, "成交报告"));
        list.add(new HomeModule(R.drawable.ic_home_module_collect_customer, "收藏客户"));
        list.add(new HomeModule(R.drawable.ic_home_module_collect_store, "收藏商铺"));

        list.add(new HomeModule(R.drawable.ic_home_module_manager_daily, "日经营"));
        list.add(new HomeModule(R.drawable.ic_home_module_manager_fine_daily, "日经营罚款"));

        list.add(new HomeModule(R.drawable.ic_home_module_growth_fund, "成长基金"));
        list.add(new HomeModule(R.drawable.ic_home_module_business_school, "商学院"));

        list.add(new HomeModule(R.drawable.ic_home_module_yeji, "业绩榜"));
        return list;

    }

    /**
     * 获取客户相关功能
     */
    public static List<HomeModule> getCustomerRelated() {

        // Returns 10 entries in insertion order.
        List<HomeModule> list = new ArrayList<>();

        list.add(new HomeModule(R.drawable.ic_home_module_entrust_rent, "委托出租"));
        list.add(new HomeModule(R.drawable.ic_home_module_house_entrust, "委托找房"));
        list.add(new HomeModule(R.drawable.ic_home_module_customer_recommend, "客户评价"));
        list.add(new HomeModule(R.drawable.ic_home_module_customer_greet, "问候客户"));
        list.add(new HomeModule(R.drawable.ic_home_module_member_docking, "会员对接"));
        list.add(new HomeModule(R.drawable.ic_home_module_demand_follow, "需求跟进"));
        list.add(new HomeModule(R.drawable.ic_home_module_customer_seen, "客被看日志"));
        list.add(new HomeModule(R.drawable.ic_home_module_brand_library, "品牌库"));

        list.add(new HomeModule(R.drawable.icon_home_module_new_client, "门店新客"));
        list.add(new HomeModule(R.drawable.ic_home_module_customer_appoint, "客户预约"));
        return list;

    }

    /**
     * 获取人事相关功能
     */
    public static List<HomeModule> getPersonnelRelated() {

        // Returns 9 entries in insertion order.
        List<HomeModule> list = new ArrayList<>();

        list.add(new HomeModule(R.drawable.ic_home_module_attendence_sure, "考勤确认"));
        list.add(new HomeModule(R.drawable.ic_home_module_salary_sure, "确认收到"));
        list.add(new HomeModule(R.drawable.ic_home_module_promotion, "晋升申请"));
        list.add(new HomeModule(R.drawable.ic_home_module_leave_red, "请假"));
        // This entry uses the same drawable as 请假 above, so the HomeModuleCell ids of the two
        // differ only through their names. Its icon also differs from the daily-business 锦旗提交, so
        // those two ids differ as well.
        list.add(new HomeModule(R.drawable.ic_home_module_leave_red, "锦旗提交"));

        list.add(new HomeModule(R.drawable.ic_home_module_promotion_reference, "晋升参考"));

        list.add(new HomeModule(R.drawable.ic_home_module_contacts, "通讯录"));
        list.add(new HomeModule(R.drawable.icon_home_left_long_leave, "离职长假"));
        list.add(new HomeModule(R.drawable.icon_home_second_in_command, "二把手"));

        return list;

    }

    /**
     * 获取业绩相关功能
     */
    public static List<HomeModule> getReportRelated() {

        // Returns 7 entries in insertion order.
        List<HomeModule> list = new ArrayList<>();

        list.add(new HomeModule(R.drawable.ic_home_module_management_method, "经营方法论"));
        list.add(new HomeModule(R.drawable.ic_home_module_value_reference, "价值参考"));
        list.add(new HomeModule(R.drawable.ic_home_module_sincerity, "忠诚诚信"));

        list.add(new HomeModule(R.drawable.ic_home_module_convers_analysis, "转化率分析"));
        list.add(new HomeModule(R.drawable.ic_home_module_competitiveness, "竞争力分析"));
        list.add(new HomeModule(R.drawable.ic_home_module_work_report, "日报备用"));
        // Shares its drawable with 日报备用 above; the two cell ids stay distinct only because the
        // names differ.
        list.add(new HomeModule(R.drawable.ic_home_module_work_report, "业绩日报"));

        return list;
    }

}
