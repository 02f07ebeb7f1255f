/*
 * Hosts one in-app WebView screen whose page, title bar and share options are chosen by a string
 * key in the launching Intent, with user token, agent id and other extras built into each page's
 * URL. initView configures the WebView, its chrome client (file choosing and progress bar) and its
 * URL client, registers the JavaScript bridge and prepares the share dialog; initData then picks
 * the page. Pages call back through the "android" bridge to open native screens, return results,
 * copy text or start an image share. A share downloads the image through a main-thread Handler,
 * stores its local path in shareImagePath and shows the bottom dialog, whose buttons send the file
 * to WeChat or save it. The file-chooser callbacks are parked in fields until onActivityResult
 * answers them.
 */
package com.evlevex.tonglian.ui.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.client.clientnew.ClientWebDetailContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.client.clientnew.ClientWebDetailPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.location.LocationActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the presenter's View contract so ClientWebDetailPresenter can report the agent-status
 * check started by the "my_client_details" page through showAgentStatusResultView.
 */
public class MineWebActivity extends BaseActivity implements ClientWebDetailContract.View {

    /**
     * 页面提示点
     */
    public static final String WITCH_URL = "web_which";
    /**
     * Intent extra keys read by initData and the bridge; each page key uses only the extras its
     * own branch reads, and a missing int extra falls back to 0.
     */
    public static final String COMMISSION_ID = "commission_id";
    public static final String BARGAIN_ID = "bargain_id";
    public static final String EXTRA_KEY_FANGDONG_ID = "fangdong_id";
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";
    /**
     * EXTRA_KEY_AGENT_ID and AGENT_ID hold the same key, so both name one extra; the month-data
     * pages read it as an int and "agent_details" reads it as a String.
     */
    public static final String EXTRA_KEY_AGENT_ID = "agent_id";
    public static final String EXTRA_KEY_DISTRICT_ID = "disctrict_id";
    public static final String EXTRA_KEY_STORE_ID = "store_id";
    public static final String EXTRA_KEY_NAME = "extra_key_name";
    public static final String EXTRA_KEY_AUTH_LEVEL = "extra_key_auth_level";
    public static final String CONSUMER_ID = "consumer_id";
    /**
     * Carries a complete URL that the detail pages load exactly as given, with nothing appended.
     */
    public static final String EXTRA_KEY_URL = "url";
    public static final String PAY_ID = "pay_id";
    public static final String AGENT_ID = "agent_id";

    /**
     * 控件
     */
    @BindView(R.id.ll_mine_top)
    LinearLayout mTopLayout;
    /**
     * A Tencent smtt WebView, so its settings and clients come from com.tencent.smtt.sdk rather
     * than android.webkit.
     */
    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    /**
     * Shown while a page loads. It is faded out and set to GONE when the load nears completion,
     * and onProgressChanged makes it visible again on the next load.
     */
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * Pending chooser callback for the single-Uri openFileChooser variants. It is answered and
     * cleared in onActivityResult when uploadMessageAboveL is null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser. It takes priority in onActivityResult, which always
     * answers it, with null on cancel, and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Created in initView. It is only used by the "my_client_details" page to fetch the agent
     * status before loading that page.
     */
    private ClientWebDetailContract.Presenter mPresenter;
    /**
     * The page key from WITCH_URL. It selects the page in initData and decides whether the back
     * button finishes directly or walks the WebView history.
     */
    private String mWhichUrl;

    private String mTitle;

    private BottomShareFragmentDialog mShareDialog;
    private IWXAPI mWXApi;

    private String mImageUrl; // 分享的图片链接

    /**
     * Edge in pixels of the square thumbnail attached to a WeChat image message.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Local path of the last downloaded share image. It is set when a download succeeds, set to
     * null when it fails, and both sharing and saving refuse to run while it is empty.
     */
    private String shareImagePath;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_webview;
    }

    @Override
    public void initView() {

        // The presenter is created before any page loads because initData may call it straight
        // away for "my_client_details".
        mPresenter = new ClientWebDetailPresenter(this);

        /**settings**/
        WebSettings settings = mWebView.getSettings();
        // Overview mode with a wide viewport scales pages to the screen width. The duplicate
        // setLoadWithOverviewMode call below sets the same value again.
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE sends every load to the network, so pages always show fresh data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);//设置支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);

        // Hardware layers on KitKat and newer, software below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A static call on android.webkit.WebView, so it applies to system WebViews rather
            // than to the smtt view's own settings.
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 不允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        /**set webchomeclient**/
        mWebView.setWebChromeClient(new WebChromeClient() {

            // The openFileChooser overloads serve the older single-file path. Each one stores its
            // callback and opens the same image picker with request code 15.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                selectImage();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                selectImage();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                selectImage();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                selectImage();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // With no network, the method shows a toast and returns before touching the bar or
                // calling super, so the bar stays in whatever state it was in.
                if (!MyUtils.isNetworkAvailable(MineWebActivity.this)) {
                    ToastUtils.showShort(MineWebActivity.this, "未获取到网络，请返回重新进入。");
                    return;
                }

                if (mProgressBar == null) return;
                // The bar may be GONE after the previous load's fade-out, so it is shown again
                // before new progress is drawn.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // At 80% or more, the bar is animated to 100 over 1000 ms and then faded out.
                // isContinue blocks a second animation while one is running: progress 85 starts
                // it, and 90 and 100 then return early until onEnd clears the flag.
                if (i >= 80) {
                    if (isContinue) return;
                    mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                        @Override
                        public void onEnd() {
                            finishOperation(true);
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else {
                    // Below 80, the bar tracks the raw progress value directly.
                    mProgressBar.setNormalProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 处理拨打电话跳转系统界面事件
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links are handed to the system dialer through ACTION_VIEW instead of being
                // loaded as pages.
                if (url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // 其它站点的链接交给系统打开，js接口只留给本应用的页面
                String host = Uri.parse(url).getHost();
                // The host is compared, ignoring case, with both API base URLs. Any other host
                // opens in an outside app, so the "android" bridge stays with the app's own pages.
                // A URL with no host, where getHost returns null, falls through and loads here.
                if (host != null && !host.equalsIgnoreCase(Uri.parse(ApiHostManager.getInstance().getNewBaseUrl()).getHost())
                        && !host.equalsIgnoreCase(Uri.parse(ApiHostManager.getInstance().getBaseUrl()).getHost())) {
                    try {
                        // If no app can handle the URL, the exception is swallowed and true is
                        // still returned, so the WebView stays on the current page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开它的应用，留在当前页
                    }
                    return true;
                }

                // Same-host links are loaded in this WebView, which keeps them in its back history
                // for goBack.
                view.loadUrl(url);
                return true;
            }
        });


        // Pages reach InJavaScriptLocalObj as window.android. Its methods may run off the main
        // thread, so bridge code that touches the WebView posts to the UI thread.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
        // initShare must run here, before initData, because several page branches call
        // mShareDialog.setShareType and would hit a null dialog otherwise.
        initShare();
    }

    private void selectImage() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooserIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(chooserIntent, "Image Chooser"), 15);
    }

    /**
     * True while the bar's end animation toward 100 is running. It keeps repeated progress
     * callbacks of 80 or more from restarting that animation.
     */
    private boolean isContinue = false;

    @Override
    public void initData(Bundle bundle) {

        // The top bar is visible by default; most branches below hide it so the page draws its own
        // header.
        mTopLayout.setVisibility(View.VISIBLE);

        /**
         * 获取到的网页地址返回指示值
         */
        mWhichUrl = getIntent().getStringExtra(WITCH_URL);
        // An absent or empty key skips the switch, as does an unknown key through the default
        // branch. The WebView then loads nothing and the title keeps its layout value.
        if (!StringUtils.isEmpty(mWhichUrl)) {
            switch (mWhichUrl) {
                /**
                 * 个人资料
                 */
                case "personal_details":
                    mTitleTv.setText("个人资料");
                    // The token is sent as a query parameter; this getter's URL gets a leading "?"
                    // here, while many later getters are expected to already end with a separator
                    // because only "name=value" pairs are appended to them.
                    mWebView.loadUrl(ApiHostManager.getInstance().getPersonalDetails() + "?token=" + UserInfoUtils.getUserToken(this) + "");
                    break;
                /**
                 * 使用教程
                 */
                case "jiao_cheng":
                    mTitleTv.setText("使用教程");
                    mWebView.loadUrl(ApiHostManager.getInstance().getJiaoCheng());
                    break;
                /**
                 * 业绩周报
                 */
                case "ye_ji_zhou_bao":
                    mTitleTv.setText("业绩周报");
                    mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getWeekUrlDianZhang() + "?token=" + UserInfoUtils.getUserToken(this));
                    // The share type set on the dialog tells it which kind of page is being
                    // shared. Only the weekly report, daily report, power analysis and my-daily
                    // pages set it.
                    mShareDialog.setShareType("ye_ji_zhou_bao");

                    break;
                /**
                 * 业绩日报
                 */
                case "ye_ji_day_paper":
                    mTitleTv.setText("业绩日报");
                    mTopLayout.setVisibility(View.GONE);
                    mShareDialog.setShareType("ye_ji_day_paper");

                    // The daily report URL depends on the user's level, so it is chosen in
                    // refreshDayPaper rather than inline.
                    refreshDayPaper();

                    break;

                /**
                 * 添加客户
                 */
                case "add_new_client":
                    mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getClientAddNew() + "?token=" + UserInfoUtils.getUserToken(this) + "");
                    break;
                  /**
                 * 客户详情
                 */
                case "my_client_details":
                    mTopLayout.setVisibility(View.GONE);
                    // No URL is loaded here. The page is loaded later in showAgentStatusResultView
                    // once the presenter returns, or replaced by the login flow.
                    mPresenter.getAgentStatus(UserInfoUtils.getAgentId(this), CommonUtils.getDeviceId(this), UserInfoUtils.getUserToken(this));
                    break;
                /**
                 * 经纪人详情
                 */
                case "agent_details":
                    mTopLayout.setVisibility(View.GONE);
                    // The agent id is read as a String extra; without it the URL carries
                    // agentId=0. getAgentDetails must end with "?" or "&", since the parameters
                    // are appended without one.
                    if (getIntent().hasExtra(AGENT_ID)){
                        mWebView.loadUrl(ApiHostManager.getInstance().getAgentDetails() + "agentId=" + getIntent().getStringExtra(AGENT_ID) + "&token=" + UserInfoUtils.getUserToken(this));
                    }else {
                        mWebView.loadUrl(ApiHostManager.getInstance().getAgentDetails() + "agentId=" + 0 + "&token=" + UserInfoUtils.getUserToken(this));
                    }

                    break;
                   /**
                 * 客户评价记录
                 */
                case "client_comment_record":
                    mTitleTv.setText("全部评价");
                    mWebView.loadUrl(ApiHostManager.getInstance().getNewBaseUrl()+"app_broker/agent_pingjia?token=" + UserInfoUtils.getUserToken(this)+"&agentId="+UserInfoUtils.getAgentId(this));
                    break;
                  /**
                 * 财务报告
                 */
                case "caiwu_report":
                    mTopLayout.setVisibility(View.GONE);
                    // Sends token, agent name, agent id, store id, a fixed is_store=0 and the site
                    // id. Values are concatenated without URL encoding, so a name with "&" or
                    // spaces reaches the page as it is.
                    mWebView.loadUrl(ApiHostManager.getInstance().getCaiwuReport()+"token=" + UserInfoUtils.getUserToken(this)+"&agent_name="+UserInfoUtils.getUserName(this)+"&agent_id="+UserInfoUtils.getAgentId(this)+"&store_id="+UserInfoUtils.getStoreId(this)+"&is_store=0&site_id="+UserInfoUtils.getSiteId(this));

                    break;
                  /**
                 * 业绩PK
                 */
                case "yeji_pk":
                    mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getYejiPk()+"agent_id=" + UserInfoUtils.getAgentId(this) +"&token="+UserInfoUtils.getUserToken(this));

                    break;
                 /**
                 * 电话记录
                 */
                case "phone_record":
                    mTopLayout.setVisibility(View.GONE);
                    // The branch is chosen by which extra is present, with the listing id checked
                    // before the client id. Example: an intent carrying both sends only id=, while
                    // one carrying neither sends only token and agents_id.
                    if (getIntent().hasExtra(EXTRA_KEY_FANGDONG_ID)) // 房源详情的电话记录
                        mWebView.loadUrl(ApiHostManager.getInstance().getPhoneRecord()+"token="+UserInfoUtils.getUserToken(this)+"&agents_id="+UserInfoUtils.getAgentId(this) +"&id="+getIntent().getIntExtra(EXTRA_KEY_FANGDONG_ID,0));
                    else if (getIntent().hasExtra(EXTRA_KEY_CLIENT_ID)) // 客户详情的电话记录
                        mWebView.loadUrl(ApiHostManager.getInstance().getPhoneRecord()+"token="+UserInfoUtils.getUserToken(this) + "&agents_id="+UserInfoUtils.getAgentId(this) +"&user_id="+getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID,0));
                    else // 个人中心的电话记录
                        mWebView.loadUrl(ApiHostManager.getInstance().getPhoneRecord()+"token="+UserInfoUtils.getUserToken(this) + "&agents_id="+UserInfoUtils.getAgentId(this));

                    break;
                /**
                 * 估价
                 */
                case "assessment_of_value":
                    mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getAssessmentOfValue()+"name=" + UserInfoUtils.getUserName(this) + "&token=" +UserInfoUtils.getUserToken(this) + "&agent_id=" + UserInfoUtils.getAgentId(this));
                    break;

                   /**
                 * 质量评估
                 */
                case "quality_assessment":
                    mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getQualityAssessment()+"name=" + UserInfoUtils.getUserName(this) + "&token=" +UserInfoUtils.getUserToken(this) + "&agent_id=" + UserInfoUtils.getAgentId(this));
                    break;
                    case "method analysis":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMethodAnalysis()+"name=" + UserInfoUtils.getUserName(this) + "&token=" +UserInfoUtils.getUserToken(this) + "&agent_id=" + UserInfoUtils.getAgentId(this));
                    break;
                    case "taoshanghaoke":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineTaoshanghaoke()+"city=" + UserInfoUtils.getLocationCity(this));
                    break;
                    case "PAY_MONEY":
                     mTopLayout.setVisibility(View.GONE);
                     mTitleTv.setText("支付");
                    // Loads a fixed payment URL directly rather than one built from
                    // ApiHostManager.
                    mWebView.loadUrl("https://qr.alipay.com/YOUR_PAYMENT_CODE");
                    break;
                     case "loyal_and_honest":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineLoyalAndHonest()+"name=" + UserInfoUtils.getUserName(this) + "&token=" +UserInfoUtils.getUserToken(this) + "&agent_id=" + UserInfoUtils.getAgentId(this));
                    break;

                    case "zongjian_manager":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineDailyManagerZongjian()+"token=" +UserInfoUtils.getUserToken(this) + "&id=" + UserInfoUtils.getAgentId(this) + "&phone=" + UserInfoUtils.getUserPhone(this));
                    break;
                    case "dianzhang_manager":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineDailyManagerDianzhang()+"token=" +UserInfoUtils.getUserToken(this) + "&id=" + UserInfoUtils.getAgentId(this) + "&phone=" + UserInfoUtils.getUserPhone(this));
                    break;
                    case "yewuyuan_manager":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineDailyManagerYewuyuan()+"token=" +UserInfoUtils.getUserToken(this)+ "&id=" + UserInfoUtils.getAgentId(this));
                    break;
                    case "high_zongjian_manager":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getMineDailyManagerHighZongjian()+"token=" +UserInfoUtils.getUserToken(this) + "&id=" + UserInfoUtils.getAgentId(this)+ "&phone=" + UserInfoUtils.getUserPhone(this));
                    break;
                    case "vertify":
                     mTopLayout.setVisibility(View.GONE);
                    // The only page keyed by device id alone, with no user token.
                    mWebView.loadUrl(ApiHostManager.getInstance().getVertifyHtml()+"device_id=" + CommonUtils.getDeviceId(this));
                    break;
                    case "fenhong_detail":
                     mTopLayout.setVisibility(View.GONE);
                    // Both ids are int extras defaulting to 0, so a missing extra is sent as
                    // bargain_id=0 or partial_commission_id=0.
                    mWebView.loadUrl(ApiHostManager.getInstance().getFenhongDetail()+"token=" + UserInfoUtils.getUserToken(this)+ "&bargain_id=" + getIntent().getIntExtra(BARGAIN_ID,0) + "&partial_commission_id=" + getIntent().getIntExtra(COMMISSION_ID,0));
                    break;

                     // 主管查看经纪人，门店，片区的数据页
                    case "month_data_user":
                     mTopLayout.setVisibility(View.GONE);
                        // The three month-data pages read the same five extras and differ only in
                        // base URL. A missing EXTRA_KEY_NAME is a null String, which the
                        // concatenation writes as the text "null".
                        int agentId = getIntent().getIntExtra(EXTRA_KEY_AGENT_ID,0);
                        int storeId = getIntent().getIntExtra(EXTRA_KEY_STORE_ID,0);
                        int districtID = getIntent().getIntExtra(EXTRA_KEY_DISTRICT_ID,0);
                        String name = getIntent().getStringExtra(EXTRA_KEY_NAME);
                        int level = getIntent().getIntExtra(EXTRA_KEY_AUTH_LEVEL,0);
                        mWebView.loadUrl(ApiHostManager.getInstance().getMonthDataUser()+"token=" + UserInfoUtils.getUserToken(this) + "&id=" + agentId +"&storeId="+storeId+"&districtId="+districtID + "&name=" + name +"&level=" + level);

                    break;

                    case "month_data_store":
                     mTopLayout.setVisibility(View.GONE);
                        int agentId2 = getIntent().getIntExtra(EXTRA_KEY_AGENT_ID,0);
                        int storeId2 = getIntent().getIntExtra(EXTRA_KEY_STORE_ID,0);
                        int districtID2 = getIntent().getIntExtra(EXTRA_KEY_DISTRICT_ID,0);
                        String name2 = getIntent().getStringExtra(EXTRA_KEY_NAME);
                        int level2 =getIntent().getIntExtra(EXTRA_KEY_AUTH_LEVEL,0);
                        mWebView.loadUrl(ApiHostManager.getInstance().getMonthDataStore()+"token=" + UserInfoUtils.getUserToken(this) + "&id=" + agentId2 +"&storeId="+storeId2+"&districtId="+districtID2+ "&name=" + name2 +"&level=" + level2);

                    break;
                      case "month_data_department":
                     mTopLayout.setVisibility(View.GONE);
                        int agentId4 = getIntent().getIntExtra(EXTRA_KEY_AGENT_ID,0);
                        int storeId4 = getIntent().getIntExtra(EXTRA_KEY_STORE_ID,0);
                        int districtID4 = getIntent().getIntExtra(EXTRA_KEY_DISTRICT_ID,0);
                        String name4 = getIntent().getStringExtra(EXTRA_KEY_NAME);
                        int level4 = getIntent().getIntExtra(EXTRA_KEY_AUTH_LEVEL,0);
                        mWebView.loadUrl(ApiHostManager.getInstance().getMonthDataDepartment()+"token=" + UserInfoUtils.getUserToken(this) + "&id=" + agentId4 +"&storeId="+storeId4+"&districtId="+districtID4+ "&name=" + name4 +"&level=" + level4);

                    break;
                    case "read_over_daily":
                     mTopLayout.setVisibility(View.GONE);
                    mWebView.loadUrl(ApiHostManager.getInstance().getReadOverDaily()+"token=" + UserInfoUtils.getUserToken(this));
                    break;

                     case "pay_voucher_data_time":
                     int payId = getIntent().getIntExtra(PAY_ID,0);
                     mTopLayout.setVisibility(View.GONE);
                     // This page takes its token as AuthToken and adds a fixed referrer_source=20
                     // alongside the pay id.
                     mWebView.loadUrl(ApiHostManager.getInstance().getPaymentVoucherTime()+"AuthToken=" + UserInfoUtils.getUserToken(this) +"&pay_id="+payId+"&referrer_source=20");
                    break;

                    case "mine_ye_ji_day_paper_list":
                     mTopLayout.setVisibility(View.GONE);
                     mWebView.loadUrl(ApiHostManager.getInstance().getMyDailyList()+"token=" + UserInfoUtils.getUserToken(this));
                    break;

                    case "other_work_week":
                        mTopLayout.setVisibility(View.GONE);
                        // The "other_" pages share one getter and differ only by type: 2 for
                        // weekly, 3 for quality, 4 for method analysis, 5 for valuation and 6 for
                        // the loyalty page.
                        mWebView.loadUrl(ApiHostManager.getInstance().getOtherRead()+"token=" + UserInfoUtils.getUserToken(this) +"&type=2");
                        break;

                    case "other_method analysis":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getOtherRead()+"token=" + UserInfoUtils.getUserToken(this) +"&type=4");
                        break;

                    case "other_quality_assessment":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getOtherRead()+"token=" + UserInfoUtils.getUserToken(this) +"&type=3");
                        break;

                    case "other_assessment_of_value":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getOtherRead()+"token=" + UserInfoUtils.getUserToken(this) +"&type=5");
                        break;

                    case "other_loyal_and_honest":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getOtherRead()+"token=" + UserInfoUtils.getUserToken(this) +"&type=6");
                        break;
                    case "power_analysis":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getPowerAnalysis()+"token=" + UserInfoUtils.getUserToken(this) +"&agent_id="+UserInfoUtils.getAgentId(this));
                        mShareDialog.setShareType("power_analysis");
                        break;

                     case "data_analysis":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getDataAnalysis());
                        break;

                    case "promotion_Rules":
                        mTopLayout.setVisibility(View.GONE);
                        mWebView.loadUrl(ApiHostManager.getInstance().getPromotionRules()+"agent_id="+UserInfoUtils.getAgentId(this)+"&AuthToken="+UserInfoUtils.getUserToken(this));
                        break;

                        case "relation_type":
                        // Keeps the top bar visible, unlike most pages, and loads the getter's URL
                        // with no user parameters.
                        mWebView.loadUrl(ApiHostManager.getInstance().getRelationType());
                        break;

                        case "my_daily_achivement":
                        mTopLayout.setVisibility(View.GONE);
                        String url = ApiHostManager.getInstance().getMyDaily()+"?token=" + UserInfoUtils.getUserToken(this);
                        mWebView.loadUrl(url);
                        // Shares as "ye_ji_day_paper", the same type used by the daily report
                        // page.
                        mShareDialog.setShareType("ye_ji_day_paper");
                        break;

                        case "my_daily_achivement_detail":
                        mTopLayout.setVisibility(View.GONE);
                        // Loads the caller-supplied URL. If the extra is missing, loadUrl receives
                        // null.
                        String getUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
                        mWebView.loadUrl(getUrl);
                        break;

                        case "collect_detail":
                        mTopLayout.setVisibility(View.GONE);
                        String getUrl1 = getIntent().getStringExtra(EXTRA_KEY_URL);
                        mWebView.loadUrl(getUrl1);
                        break;

                default:
                    break;

            }
        }
    }

    /**
     * 根据职权判断加载的地址
     */
    private void refreshDayPaper() {
        // The int level is turned into a String to switch on it. Example: level 40 falls into the
        // same branch as 30. Any level other than 10, 20, 30 or 40 loads nothing, leaving the page
        // blank.
        switch (UserInfoUtils.getUserLevel(this) + "") {
            case "10":
                /**
                 * 业务员
                 */
                mWebView.loadUrl(ApiHostManager.getInstance().getDayUrlYeWuYuan() + "?token=" + UserInfoUtils.getUserToken(this) + "&agent_name=" + UserInfoUtils.getUserName(this));
                break;
            case "20":
                /**
                 * 店长
                 */
                mWebView.loadUrl(ApiHostManager.getInstance().getDayUrlDianZhang() + "?token=" + UserInfoUtils.getUserToken(this) + "&agent_name=" + UserInfoUtils.getUserName(this));
                break;
            case "30":
            case "40":
                /**
                 *总监
                 */
                mWebView.loadUrl(ApiHostManager.getInstance().getDayUrlShopZongjian() + "?token=" + UserInfoUtils.getUserToken(this) + "&agent_name=" + UserInfoUtils.getUserName(this));
                break;
        }
    }

    /**
     * 接收文件选择结果，回传给网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 15 matches selectImage. If neither callback is pending, for example after
        // the page has already been answered, the result is ignored.
        if (requestCode == 15) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri uri = null;
            // A cancelled pick, or one with no data, leaves uri null, and null is still passed on
            // so the page learns that nothing was chosen.
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }
            // The array callback is checked first, so it wins if both are set; only the single-Uri
            // callback is answered in the else branch.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * Builds the Uri array from the pick result and always answers and clears uploadMessageAboveL,
     * passing null when the result is not RESULT_OK or data is null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 15 || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-item ClipData fills one entry per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a single entry. Example:
                // a ClipData of two plus a data string gives an array of one.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:

                // These four pages close at once on the title-bar back button instead of stepping
                // back through their WebView history.
                if (!StringUtils.isEmpty(mWhichUrl)) {
                    if ((mWhichUrl.equals("jiao_cheng")) ||(mWhichUrl.equals("quality_assessment"))
                            ||(mWhichUrl.equals("method analysis"))||(mWhichUrl.equals("assessment_of_value"))) {
                        finish();
                        return;
                    }
                }

                // Otherwise the WebView history is used first, and the activity finishes only when
                // there is nothing left to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Only "jiao_cheng" closes at once on the system back key. The other three pages that skip
        // history on the title-bar button still step back here.
        if (!StringUtils.isEmpty(mWhichUrl)) {
            if (mWhichUrl.equals("jiao_cheng")) {
                finish();
                return;
            }
        }

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void showAgentStatusResultView(BaseResponse response) {
        // Code "102" clears the stored user info and opens login without loading a page. Any other
        // code loads the client detail page with CONSUMER_ID, or customerId=0 when that extra is
        // absent.
        if (response.getCode().equals("102")) {
            ToastUtils.showLong(MineWebActivity.this, response.getMsg());
            UserInfoUtils.clearUserInfo(MineWebActivity.this);
            LoginActivity.start(MineWebActivity.this);
        } else {
            if (getIntent().hasExtra(CONSUMER_ID)) {
                mWebView.loadUrl(ApiHostManager.getInstance().getClientMyDetails() + "?token=" + UserInfoUtils.getUserToken(this) + "&customerId=" + getIntent().getIntExtra(CONSUMER_ID, 0));
            } else {
                mWebView.loadUrl(ApiHostManager.getInstance().getClientMyDetails() + "?token=" + UserInfoUtils.getUserToken(this) + "&customerId=" + 0);
            }
        }
    }

    /**
     * Called from the progress bar's onEnd. It pins the bar at 100 and then fades it out.
     */
    private void finishOperation(boolean isSuccess) {

        if (mProgressBar == null) return;

        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * The bar is set GONE only after the fade finishes, so it stays on screen at full alpha until
     * then.
     */
    private void hideProgressWithAnim() {
        if (mProgressBar == null) return;

        AnimationSet dismissAnim = getDismissAnim(this);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mProgressBar.startAnimation(dismissAnim);
    }

    private AnimationSet getDismissAnim(Context context) {
        // A one-element AnimationSet fading alpha from 1 to 0 over 1000 ms.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(1000);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * js接口
     */
    private final class InJavaScriptLocalObj {

        /**
         * Opens MineWebInnerActivity, passing the page's content under "mineweb_inner". An empty
         * content string does nothing.
         */
        @JavascriptInterface
        public void onItemClick(String content) {
            LogUtils.e("mineweb_inner", content);
            if (StringUtils.isEmpty(content)) {
                return;
            }
            Intent intent = new Intent(MineWebActivity.this, MineWebInnerActivity.class);
            intent.putExtra("mineweb_inner", content);
            startActivity(intent);
        }

        /**
         * 微信分享
         *
         * @param imageUrl
         */
        @JavascriptInterface
        public void onShareClick(final String imageUrl) {
            LogUtils.e("imageUrl", imageUrl);
            if (StringUtils.isEmpty(imageUrl)) {
                return;
            }

            mImageUrl = imageUrl;

            showLoading("图片加载中...");

            // Message code 1 is the only case MyHandler handles, and it carries the image URL in
            // obj.
            Message message = new Message();
            message.what = 1;
            message.obj = imageUrl;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void propagandaName(String content) {
            LogUtils.e("content", content);
            if (StringUtils.isEmpty(content)) {
                return;
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
            getWechatApi();
        }

        /**
         * 项目报备
         *
         * @param projectId
         * @param projectName
         * @param districtName
         * @param projectType
         */
        @JavascriptInterface
        public void onProjectReport(String projectId, String projectName, String districtName, int projectType) {
            ReportActivity.startForClient(MineWebActivity.this, projectId, projectName, projectType, "store");
        }

        /**
         * 拨打电话
         *
         * @param phone
         * @param isBroker
         */
        @JavascriptInterface
        public void onPhoneCall(String phone, int isBroker) {
            if (!StringUtils.isEmpty(phone)) {
                PhoneUtil.call(MineWebActivity.this, phone);
            } else {
                ToastUtils.showShort(MineWebActivity.this, getString(R.string.phone_is_not_empty));
            }
        }

        /**
         * 客户编辑
         */
        @JavascriptInterface
        public void onClientEdit(String clientId) {
            AddClientActivity.startEdit(MineWebActivity.this, Integer.valueOf(clientId), false);
        }

        /**
         * 发送客户名片
         */
        @JavascriptInterface
        public void onSendClick(String type, String chat_id, String name, String avatar) {
            StorePhoneSearchActivity.startForChat(MineWebActivity.this,
                    "chat_client", chat_id);
        }

        /**
         * 微信分享
         *
         * @param imageUrl
         */
        @JavascriptInterface
        public void evalShareImage(final String imageUrl) {
            LogUtils.e("imageUrl", imageUrl);
            if (StringUtils.isEmpty(imageUrl)) {
                return;
            }

            mImageUrl = imageUrl;
            showLoading("图片加载中...");

            Message message = new Message();
            message.what = 1;
            message.obj = imageUrl;
            mHandler.sendMessage(message);
        }

        /**
         * 提示到首页成交报告入口查看
         *
         * @param value
         */
        @JavascriptInterface
        public void onCollectionClick(int value) {
            ToastUtils.showShort(MineWebActivity.this, "请到首页成交报告入口查看");
        }

        @JavascriptInterface
        public void onBackPressed() {
            LogUtils.e("backpressed", "back");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * 确认输入内容，带结果返回上一页
         *
         * @param content
         */
        @JavascriptInterface
        public void onSureClick(String content) {
            if (!StringUtils.isEmpty(content)) {
                Intent intent = new Intent();
                intent.putExtra("content", content);

                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }

            ToastUtils.showShort(MineWebActivity.this, "请输入内容");
        }

        /**
         * js页面取消，关闭当前页面
         */
        @JavascriptInterface
        public void onCancle() {
            finish();
        }

        @JavascriptInterface
        public void onLocationClick(String lon, String lat) {
            LocationActivity.start(MineWebActivity.this, lon, lat);
        }

        @JavascriptInterface
        public void onProjectDetailClick(String id, String name) {
            // The project id string is parsed to int; the name goes to the details screen as it
            // is.
            ProjectDetailsActivity.startForBannerItem(MineWebActivity.this, Integer.valueOf(id), name);
        }

        @JavascriptInterface
        public void onClientDetailClick(String clientId) {
            ClientDetailsActivity.start(MineWebActivity.this, Integer.valueOf(clientId));
        }

        @JavascriptInterface
        public void onClientTakeLookClick(String clientId, String custId) {
            // Both ids must be numeric strings, since each is parsed with Integer.valueOf.
            LookClientDetailActivity.start(MineWebActivity.this, Integer.valueOf(clientId), Integer.valueOf(custId));
        }
    }


    /*
    * 分享
    * */
    private void initShare() {
        // Creates the share dialog and registers the WeChat API. Each listener button either sends
        // the downloaded image to a WeChat scene or saves it locally; the two image and circle
        // callbacks do nothing.
        mShareDialog = BottomShareFragmentDialog.newInstance();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWXApi.registerApp("YOUR_WX_APP_ID");

        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // WXSceneSession sends to a chat, while the next listener uses WXSceneTimeline for
                // the friends feed.
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onSharePicSave() {
                savePic();
            }

            @Override
            public void onWeiChatImageClick() {

            }

            @Override
            public void onWeiCircleClick() {

            }
        });

    }

    /**
     * 生成图片保存到sd卡
     */
    private void savePic() {
        String mFileName;
        // Needs both a share URL and a downloaded local file. Example: after a failed download
        // shareImagePath is null, so this shows the "null" toast.
        if (!StringUtils.isEmpty(mImageUrl) && !StringUtils.isEmpty(shareImagePath)) {

            // The saved file name is everything after the last "/". Example: "/sdcard/app/b.png"
            // saves as "b.png", and a path with no "/" is used whole since lastIndexOf gives -1.
            mFileName = shareImagePath.substring(shareImagePath.lastIndexOf("/") + 1, shareImagePath.length());

            // Glide decodes the local file as a Bitmap and hands it to the target on the main
            // thread, where FileManagerUtils writes it and a toast shows success or failure.
            Glide.with(this)
                    .asBitmap()
                    .load(shareImagePath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            if (resource != null) {
                                boolean issave = FileManagerUtils.saveBitmap(MineWebActivity.this, resource, mFileName);
                                ToastUtils.showShort(MineWebActivity.this, issave ? getResources().getString(R.string.invite_qr_save_success) : getResources().getString(R.string.invite_qr_save_failed));

                            } else {
                                ToastUtils.showShort(MineWebActivity.this, getResources().getString(R.string.invite_qr_save_null));
                            }
                        }
                    });

        } else {
            ToastUtils.showShort(MineWebActivity.this, getResources().getString(R.string.invite_qr_save_null));
        }
    }

    /**
     * 微信分享
     *
     * @param flag 分享种类
     */
    private void weChatShare(int flag) {

        // Without a downloaded file there is nothing to send, so the method stops with a toast
        // before building the message.
        if (TextUtils.isEmpty(shareImagePath)) {
            ToastUtils.showShort(MineWebActivity.this, getResources().getString(R.string.invite_qr_save_null));
            return;
        }

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(shareImagePath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The full image is decoded only to make a 150x150 thumbnail, then recycled at once. The
        // message still points to the file through setImagePath.
        Bitmap bmp = BitmapFactory.decodeFile(shareImagePath);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        // The thumbnail becomes the message's preview bytes; the true flag is passed to WXUtil,
        // which is expected to release the bitmap after encoding.
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with a transaction id made of "img" followed by the current millisecond
        // count, so a WeChat response can be matched to its request.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives a bare millisecond count, and any other type is used as a prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs the share-image download started by the bridge. Messages arrive on the main looper
     * because the handler is created during the activity's construction.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    mImageUrl = (String) msg.obj;
                    // The download keeps the URL's last path segment as its file name. Example:
                    // ".../img/x.jpg" is saved as "x.jpg" in DEFAULT_PROJECT_FILE_PATH.
                    final String filename = mImageUrl.substring(mImageUrl.lastIndexOf("/") + 1, mImageUrl.length());
                    final String fileUrl = FileManagerUtils.DEFAULT_PROJECT_FILE_PATH;

                    // The request is tagged with the handler, so OkGo can group or cancel it by
                    // that tag.
                    OkGo.<File>get(mImageUrl)
                            .tag(this)
                            .execute(new FileCallback(fileUrl, filename) {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    Log.e("file-path", file.getAbsolutePath());

                                    // The path is stored before the dialog opens, so the dialog
                                    // buttons find the file ready.
                                    shareImagePath = file.getAbsolutePath();
                                    MineWebActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the dialog is already added, it is not shown
                                            // again. The loading dialog is also left up in that
                                            // case.
                                            if (!mShareDialog.isAdded()) {
                                                hideLoading();
                                                mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    MineWebActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing the path makes later share or save taps
                                            // show the "null" toast rather than reuse an older
                                            // image.
                                            shareImagePath = null;
                                            hideLoading();
                                            ToastUtils.showShort(MineWebActivity.this, "图片加载失败，无法分享");
                                        }
                                    });
                                }
                            });
                    break;

            }

        }


    }

    /**
     * Created as a field initializer, so the handler binds to the thread that constructs the
     * activity, which is the main thread.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * Opens WeChat's launcher screen by explicit component in a new task. If WeChat is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(this, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the app event bus on the main thread. A RefreshReportEvent reloads the client
        // detail page, but only when CONSUMER_ID is present, so other pages ignore it.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof RefreshReportEvent) {
                            /**
                             * 刷新页面
                             */
                            if (getIntent().hasExtra(CONSUMER_ID)) {
                                mWebView.loadUrl(ApiHostManager.getInstance().getClientMyDetails() + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this) + "&customerId=" + getIntent().getIntExtra(CONSUMER_ID, 0));
                            }

                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /*
  * 跳转通知栏拉起动作 action
  * */
    public static Intent launchNotificationIntent(Context context, int consumerId, String whichUrl) {
        Intent intent = new Intent(context, MineWebActivity.class);
        // The fixed action marks the intent as coming from a notification; the page itself is
        // chosen only by WITCH_URL.
        intent.setAction("com.notification.url");
        intent.putExtra(WITCH_URL, whichUrl);
        intent.putExtra(CONSUMER_ID, consumerId);
        return intent;
    }

    /**
     * Like the overload above but with no CONSUMER_ID, so pages that read it fall back to 0 or
     * skip event refreshes.
     */
    public static Intent launchNotificationIntent(Context context, String whichUrl) {
        Intent intent = new Intent(context, MineWebActivity.class);
        intent.setAction("com.notification.url");
        intent.putExtra(WITCH_URL, whichUrl);
        return intent;
    }

}
