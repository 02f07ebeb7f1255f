/*
 * Maps the app's web screens, upload endpoints, image files and payment endpoint to absolute URLs,
 * so callers never put hosts together themselves. Most getters pass a fixed relative path to one
 * of three join helpers. Each helper asks its base getter for the current host and concatenates
 * the two. The pay base and a few constant getters return their value directly. Base getters read
 * SPUtil on every call and keep no cached copy, so a host saved there applies to the next URL
 * built; the only shared state is the lazily created singleton.
 */
package com.evlevex.tonglian.common.manager;

import com.evlevex.tonglian.common.versionupdatenew.utils.SPUtil;

/**
 * Builds absolute URLs by joining one of three bases (admin, API, images) with a relative path.
 * Each base can be changed at runtime through its host stored in SPUtil (API, admin, image and
 * payment host); with none stored, the admin, image and payment bases stay fixed as written.
 */
public class ApiHostManager {
    /**
     * Single shared instance, created by the first getInstance call and never reset; the class
     * keeps no other per-instance state, so every holder builds the same URLs.
     */
    private static ApiHostManager mInstance;
    private static final boolean sIsRelease = true;
    public static final String sServiceVersion = "4.1.1";


    /**
     * The method is synchronized on the class, so two threads racing on the first call cannot both
     * see null and build two instances; later calls just return the stored one.
     */
    public static synchronized ApiHostManager getInstance() {
        if (mInstance == null) {
            synchronized ("ApiHostManager") {
                mInstance = new ApiHostManager();
            }
        }
        return mInstance;
    }

    String withBaseUrl(String parameter) {
        return String.format("%s%s", getBaseUrl(), parameter);
    }

    /**
     * Same joining rule as withBaseUrl but over getNewBaseUrl, so these URLs follow the stored API
     * host rather than the admin host.
     */
    String withNewBaseUrl(String parameter) {
        return String.format("%s%s", getNewBaseUrl(), parameter);
    }

    /**
     * Joins onto getBaseImageUrl with the same rule: the relative path must not begin with a
     * slash.
     */
    String withBaseImageUrl(String parameter) {
        return String.format("%s%s",getBaseImageUrl(), parameter);
    }



    //////////////////////////////////////////Mobile html url for release///////////////////////////////////////
    // 房源搜索应用
    public String getBusinessSearchUrl() {
        return withBaseUrl("mobile4.0/search_business_results_app.html");
    }

    // 房源详情
    public String getBusinessDetailsUrl() {
        // Only a folder: the caller must append the page name and any query before this URL can be
        // loaded.
        return withBaseUrl("mobile4.0/");
    }

    // 资讯内容
    public String getHeadLineDetails() {
        // Paths ending in a question mark expect the caller to append the query pairs directly,
        // without adding another ?; the same holds for every getter below whose path ends that
        // way.
        return withBaseUrl("mobile4.0/news2_app.html?");
    }

    // 教程
    public String getJiaoCheng() {
        return withBaseUrl("mobile4.0/jiaocheng1_app.html");
    }

    // 个人详情
    public String getPersonalDetails() {
        return withBaseUrl("mobile4.0/agentinfo_app.html");
    }

    // 客源详情
    public String getClientDetails() {
        return withBaseUrl("mobile4.0/customerinfo_app.html");
    }

    // 添加好友邀请规则
    public String getAddFriendRule() {
        return withBaseUrl("mobile4.0/invite_rule_app.html");
    }

    // 服务规约
    public String getServiceGuiZe() {
        return withBaseUrl("mobile4.0/treaty_app.html");
    }

    // 海报列表页
    public String getPosterList() {
        return withBaseUrl("mobile4.0/poster_app.html");
    }

    // 分享海报上传
    public String getImgUploadUrl() {
        return withBaseUrl("Houseinfos/new_uploadagentverifyimgs");
    }

    // 海报上传
    public String getImgUploadUrl2() {
        return withBaseUrl("Houseinfos/newtwo_uploadagentverifyimgs");
    }

    //租售意向登记
    public String getDaJiagnTangUrl() {
       // Differs from getWeiHouseBook only in the page file name; both resolve against the admin
       // base.
       return withBaseUrl("mobile4.0/dajiangtang_app.html");
    }

    //看房预约登记
    public String getWeiHouseBook() {
       return withBaseUrl("mobile4.0/dajiangtang2_app.html");
    }

    //上门拜访
    public String getShopVisitUrl(){
        return withBaseUrl("houseinfos/visitAgentShop");
    }

    //所有推广列表
    public String getMyPosterUrl(){
        return withBaseUrl("mobile4.0/poster_my_app.html");
    }

    //新建备案
    public String getCaiPanAddUrl(){
        return withBaseUrl("mobile4.0/ondisk_app.html");
    }

    //备案列表
    public String getCaiPanListUrl(){
        return withBaseUrl("mobile4.0/ondisk_list_app.html");
    }

    //备案详情
    public String getCaiPanDetailsUrl(){
        return withBaseUrl("mobile4.0/ondiskinfo_app.html");
    }


    //////////////////////////////////////////////// Api url for release /////////////////////////////////////////////////
    public String getNewBaseUrl() {
        // Read on every call, so a host saved to SPUtil changes the next URL without recreating
        // the singleton; null and an empty string both count as nothing stored.
        String mApiHost= SPUtil.getApiHost();
        if(mApiHost!=null&&!mApiHost.isEmpty()){
            return String.format("%s/",mApiHost);
        }else{
            return "https://api.appservice.example/";
        }
    }

    // 关于我们
    public String getAboutFuJu() {
        // In paths of the form app/dist/#/name, the part after # is a fragment and is never sent
        // to the server, so the screen is chosen by the page itself. Any query a caller appends
        // sits inside that fragment.
        return withNewBaseUrl("app/dist/#/aboutUs");
    }

    // 客源添加
    public String getClientAddNew() {
        return withNewBaseUrl("app_broker/customerinfo_customer_add");
    }

    // 经纪人简介
    public String getAgentDetails() {
        return withNewBaseUrl("app.php/app/agent_detail?");
    }

    // 客源业绩详情
    public String getClientMyDetails() {
        return withNewBaseUrl("app_broker/customerinfo_details_new");
    }

    //跟进信息
    public String getClientDetailFollow() {
        return withNewBaseUrl("app_broker/customerinfo_genjin");
    }

    //本月业绩
    public String getYejiUrl() {
        return withNewBaseUrl("app/dist/index.html#/achieveFork");
    }

    // 我的日志
    public String getMyDaily() {
        return withNewBaseUrl("app_broker/daily_my");
    }

    // 我的日志-房源
    public String getMyDailyHouse() {
        return withNewBaseUrl("app/dist/#/achieveHouseResource");
    }

    // 我的日志-客户
    public String getMyDailyClient() {
        return withNewBaseUrl("app/dist/#/achieveAgentResource");
    }

    // 我的日志-看房
    public String getMyDailyLook() {
        return withNewBaseUrl("app/dist/#/achieveLookatResource");
    }

    // 我的日志-周报-总监或店长

    public String getWeekUrlDianZhang() {
        return withNewBaseUrl("app/dist/#/weekly");
    }

    // 我的日志-日报-业务员
    public String getDayUrlYeWuYuan() {
        return withNewBaseUrl("app_broker/daily_achieve_ywy");
    }

    // 我的日志-日报-店长
    public String getDayUrlDianZhang() {
        return withNewBaseUrl("app_broker/daily_achieve_dz");
    }

    // 我的日志-日报-店长&&总监

    public String getDayUrlShopZongjian() {
        return withNewBaseUrl("app_broker/daily_achieve_mdzj");
    }

    // 房源详情
    public String getHouseDetails() {
        return withNewBaseUrl("index/shareShop?");
    }

    // 议价详情
    public String getBargainDetail() {
        return withNewBaseUrl("app/dist/index.html#/reportDetails?");
    }

    //专业分析
    public String getBusinessListUrl() {
        // The path ends in token=, so the caller must append the token value itself; if nothing is
        // appended, the parameter is present but empty.
        return withNewBaseUrl("app/dist/#/businessCollege?token=");
    }

    //财务报表
    public String getCaiwuReport() {
        return withNewBaseUrl("app/dist/index.html#/priceReport?");
    }

    // 我叨叨---业绩PK接口
    public String getYejiPk() {
        return withNewBaseUrl("app/dist/index.html#/match?");
    }

    // 我叨叨---电话记录接口
    public String getPhoneRecord() {
        return withNewBaseUrl("app/dist/index.html#/phoneDetail?");
    }

    // 我叨叨---打开方圆详情
    public String getSquareDetail() {
        return withNewBaseUrl("app/dist/index.html#openSquareDetails?");
    }

    // 我叨叨---议价详情
    public String getOfficeBargainDetail() {
        return withNewBaseUrl("app/dist/index.html#/officeReportDetails?");
    }

    // 办公室分享房源
    public String getOfficeDetails() {
        return withNewBaseUrl("index/ShareOfficeRoom?");
    }

    /**
     * 收款单详情
     */
    public String getShoukuanOrderDetail() {
        return withNewBaseUrl("app/dist/#/receiveDetail?");
    }

    // 评估表-新建评估表
    public String getAssessmentOfValue() {
        return withNewBaseUrl("app/dist/#/eval_table?");
    }
    // 评估表-房源品质评估
    public String getQualityAssessment() {
        return withNewBaseUrl("app/dist/#/eval_sz?");
    }
    // 评估表-改善方法分析
    public String getMethodAnalysis() {
        return withNewBaseUrl("app/dist/#/eval_function?");
    }
    // 评估表-方法性提交
    public String getMineSubmit() {
        return withNewBaseUrl("app/dist/#/eval_list?");
    }

    // 淘上好课
    public String getMineTaoshanghaoke() {
        // Served from the distTL folder instead of dist, though still under the API base.
        return withNewBaseUrl("app/distTL/#/homePage?");
    }

    // 德行评估
    public String getMineLoyalAndHonest() {
        return withNewBaseUrl("app/dist/#/eval_faith?");
    }

    // 总监日志列表
    public String getMineDailyManagerZongjian() {
        return withNewBaseUrl("app/dist/#/directorDailyOperation?");
    }

    // 店长日志列表
    public String getMineDailyManagerDianzhang() {
        return withNewBaseUrl("app/dist/#/managerDailyOperation?");
    }

    //业务员日志列表
    public String getMineDailyManagerYewuyuan(){
        return withNewBaseUrl("app/dist/#/salesmanDailyOperation?");
    }

    //店长总监日志列表
    public String getMineDailyManagerHighZongjian(){
        return withNewBaseUrl("app/dist/#/directorAndManagerDailyOperation?");
    }

    // 照片认证接口
    public String getVertifyHtml(){
        return withNewBaseUrl("app/dist/#/imageAuthentication?");
    }

    // 佣金明细-分红记录
    public String getFenhongDetail(){
        return withNewBaseUrl("app/dist/#/bonusDetail?");
    }

    // 我叨叨-生成收款码
    public String getPayQrCodeView(){
        return withNewBaseUrl("app/dist/#/weChatPay");
    }
    //月绩效-经纪人月绩效
    public String getMonthDataUser(){
        return withNewBaseUrl("app/dist/#/agentEvaluation?");
    }
    //月绩效-督导及门店角色
    public String getMonthDataStore(){
        return withNewBaseUrl("app/dist/#/managerEvaluation?");
    }
    //月绩效-部门角色
    public String getMonthDataDepartment(){
        return withNewBaseUrl("app/dist/#/directoEvaluation?");
    }
    //阅读反馈列表
    public String getReadOverDaily(){
        return withNewBaseUrl("app/dist/#/reviewDailyList?");
    }
    //汇款凭证
    public String getPaymentVoucherTime(){
        return withNewBaseUrl("app/dist/#/payRecordTimeLine?");
    }
    //我的日志列表
    public String getMyDailyList(){
        // Goes through the API base even though the path starts with admin.php, so it follows the
        // stored API host, not the admin host used by withBaseUrl.
        return withNewBaseUrl("admin.php/app_broker/daily_my?");
    }
    //其它人的日志列表
    public String getOtherRead(){
        return withNewBaseUrl("app/dist/#/otherReviewList?");
    }

    //竞争力分析
    public String getPowerAnalysis(){
        return withNewBaseUrl("app/dist/#/eval_competitive?");
    }

    //我的数据统计
    public String getDataAnalysis(){
        return withNewBaseUrl("app/dist/#/statisticsData");
    }

    //客户筛选标准
    public String getReportRole(){
        return withNewBaseUrl("app/dist/#/customerCriteria");
    }


    //注册用户协议
    public String getLoginProtocal(){
        return withNewBaseUrl("app/dist/#/userAgreement");
    }

    //隐私政策
    public String getLoginPrivacyPolicy(){
        return withNewBaseUrl("app/dist/#/privacyAgreement");
    }

    //招聘入口
    public String getPromotionRules(){
        return withNewBaseUrl("app/dist/#/promotionRules?");
    }

    //简介页面(合伙人/合伙店)
    public String getBrandDesc(){
        return withNewBaseUrl("app/dist/#/brandDetailApp?");
    }

    //收款单详情页面(加盟用)
    public String getCollectDetailUrl(){
        // Same path as getShoukuanOrderDetail, so both return identical URLs; editing one path
        // leaves the other unchanged.
        return withNewBaseUrl("app/dist/#/receiveDetail?");
    }

    //个人业绩
    public String getMineAchievement(){
        return withNewBaseUrl("app/dist/#/achieveAgent?");
    }

    //门店业绩
    public String getStoreAchievement(){
        return withNewBaseUrl("app/dist/#/achieveRegion_peiyangren?");
    }

    //部门业绩
    public String getDepartmentAchievement(){
        return withNewBaseUrl("app/dist/#/achieveRegion?");
    }

    //培养人业绩
    public String getTrainAchievement(){
        return withNewBaseUrl("app/dist/#/cultivatePersonList?");
    }

    //业绩对比
    public String getResultAchievement(){
        return withNewBaseUrl("app/dist/#/performanceContrast?");
    }
    //////////////////////////////////////////////// Images url for release /////////////////////////////////////////////////

    public String getBaseMsgImageUrl() {
        // Ends in a folder slash, so callers append the chat image file name to this prefix.
        return withBaseImageUrl("static/chat_image/");
    }

    // 身份证图片地址
    public String getBasePersonalImageUrl() {
        return withBaseImageUrl("static/user_id_card/");
    }

    // 收款码
    public String getWeixinPayUrl() {
        // The payment QR images below all resolve against the image base, so any stored image host
        // must serve the same static/pay_img/ files.
        return withBaseImageUrl("static/pay_img/icon_weixin_pay.png");
    }
    // 支付宝
    public String getAlipayPayUrl() {
        return withBaseImageUrl("static/pay_img/icon_alipay.png");
    }


    // 收款码
    public String getWeixinPayUrl2() {
        return withBaseImageUrl("static/pay_img/icon_weixin_pay_lin.png");
    }
    // 支付宝
    public String getAlipayPayUrl2() {
        return withBaseImageUrl("static/pay_img/icon_alipay_lin.png");
    }


    // 收款码
    public String getWeixinPayUrl3() {
        return withBaseImageUrl("static/pay_img/icon_weixin_yun.jpeg");
    }
    // 支付宝
    public String getAlipayPayUrl3() {
        return withBaseImageUrl("static/pay_img/icon_alipay_yun_new.png");
    }


    // 收款码
    public String getWeixinPayUrl4() {
        return withBaseImageUrl("static/pay_img/icon_weixin_pay_chen.jpg");
    }
    // 支付宝
    public String getAlipayPayUrl4() {
        return withBaseImageUrl("static/pay_img/icon_alipay_chen.jpg");
    }
    // 支付宝
    public String getAlipayPayUrl5() {
        return withBaseImageUrl("static/pay_img/icon_alipay_qiong.png");
    }

    // 收款码
    public String getWeixinPayUrl5() {
        return withBaseImageUrl("static/pay_img/icon_weixin_qiong.png");
    }
    // 收款码
    public String getWeixinPayUrl6() {
        return withBaseImageUrl("static/pay_img/icon_weixin_pay_lin_new.png");
    }

    // 房源照片图片地址
    public String getAddHousePhotoUrl() {
        // Folder prefix as well: callers append the photo file name after the trailing slash.
        return withBaseImageUrl("resource/lib/Attachments/images/");
    }

    ///////////////////////////////////////////////////////支付////////////////////////////////////////////////////////
    public String getBaseAliPayUrl() {
        // Fixed host that does not follow the stored API host; only a stored pay host replaces it.
        String mPayHost= SPUtil.getPayHost();
        if(mPayHost!=null&&!mPayHost.isEmpty()){
            return String.format("%s/api/",mPayHost);
        }
        return "https://pay1.paygateway.example/api/";
    }

    /**
     * Returned exactly as written; no SPUtil value overrides it, unlike the base URLs.
     */
    public String getWeChatPayShopNum() {
        return "YOUR_WECHAT_PAY_SHOP_NUM";
    }

    public String getAliPayShopNum() {
        return "YOUR_ALIPAY_SHOP_NUM";
    }

    public String getBaseImageUrl() {
        // Read per call, like the other bases: an image host saved to SPUtil is picked up by the
        // next withBaseImageUrl call.
        String mImageHost= SPUtil.getImageHost();
        if(mImageHost!=null&&!mImageHost.isEmpty()){
            return String.format("%s/",mImageHost);
        }
        return "https://images.appservice.example/";
    }

    /**
     * Though marked deprecated, this is still the base behind every withBaseUrl getter, so
     * removing it would break all the mobile4.0 and Houseinfos URLs above.
     */
    @Deprecated
    public String getBaseUrl() {
        String mAdminHost= SPUtil.getAdminHost();
        if(mAdminHost!=null&&!mAdminHost.isEmpty()){
            return String.format("%s/",mAdminHost);
        }
        return "https://admin.appservice.example/";
    }

  public String getRelationType(){
      // A complete fixed URL, not built through getNewBaseUrl, so a stored API host does not
      // change it; its query parameters are fixed in the string too.
      return "https://api.appservice.example/app/dist/#/softwareDetail?token=YOUR_TOKEN&id=376&share=1";
  }


}
