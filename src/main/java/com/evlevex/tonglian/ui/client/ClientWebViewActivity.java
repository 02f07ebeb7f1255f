/*
 * Shows a server page in a Tencent X5 WebView and lets the page drive native actions. initData
 * reads the WITCH_URL extra and either builds a client details URL from the API host, user token
 * and client id, or loads a URL passed in directly. Scripts call back through window.android. A
 * consult tap goes through the main-thread handler to the presenter, whose reply may open a chat
 * room. Other calls dial, share text to WeChat, open project details or close the screen. The
 * page's file chooser requests wait in fields until the image picker returns under request code
 * 15.
 */
package com.evlevex.tonglian.ui.client;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.ClientDetailsContract;
import com.evlevex.tonglian.model.entity.GroupId;
import com.evlevex.tonglian.presenter.client.ClientDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ClientWebViewActivity extends BaseActivity implements ClientDetailsContract.View {

    /**
     * Intent extra naming which page to load, either client_details or client_details_from_yeji;
     * any other value or a missing extra leaves the WebView empty.
     */
    public static final String WITCH_URL = "web_which";

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.web_view)
    WebView mWebView;

    private ClientDetailsContract.Presenter mPresenter;

    /**
     * Pending callback from the openFileChooser overloads, answered with one Uri or null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered with an array of Uris or null; when a
     * result comes back it is answered in preference to uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private IWXAPI mWXApi;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_webview;
    }

    @Override
    public void initView() {
        // The presenter reports back through this activity's ClientDetailsContract.View methods.
        mPresenter = new ClientDetailsPresenter(this);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Hardware layer on API 19 and above, software layer below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Every chooser entry point stores its callback and opens the same image picker; the
        // answer is delivered later from onActivityResult.
        mWebView.setWebChromeClient(new WebChromeClient() {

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
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                    fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                selectImage();
                // Returning true tells the WebView that this callback will be answered.
                return true;
            }

        });

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the loading indicator shown when the details URL is requested.
                hideLoading();
            }
        });

        // Page scripts reach the InJavaScriptLocalObj methods as window.android.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");

        // 创建IWXAPI的实例
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String mWebIndex = getIntent().getStringExtra(WITCH_URL);
        if (!StringUtils.isEmpty(mWebIndex)) {
            switch (mWebIndex) {
                case "client_details":
                    mTitleTv.setText("客户详情");
                    showLoading("加载中");
                    // The cache is cleared before each load, on top of LOAD_NO_CACHE above, so the
                    // page is fetched fresh.
                    mWebView.clearCache(true);
                    // For token T and id 42 the query is ?token=T&id=42&appVersion=1.2.0; a
                    // missing id extra is concatenated as the text null.
                    mWebView.loadUrl(ApiHostManager.getInstance().getClientDetails()
                            + "?token=" + UserInfoUtils.getUserToken(this)
                            + "&id=" + getIntent().getStringExtra("id")
                            + "&appVersion=1.2.0");
                    // The logged URL carries only the id, not the token.
                    LogUtils.e("client_details_url",ApiHostManager.getInstance().getClientDetails()
                            + "?id=" + getIntent().getStringExtra("id"));
                    break;
                case "client_details_from_yeji":
                    String url = getIntent().getStringExtra("url");
                    LogUtils.e("url--client_details",""+url);
                    // A null or empty url loads nothing and shows no loading indicator.
                    if (!TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取聊天群成功信息
     * @param mGroupId
     */
    @Override
    public void showGetGroupIdResultView(GroupId mGroupId) {
        hideLoading();
        // The chat opens only when the status is 0 and chatting is allowed; otherwise a
        // no-permission toast is shown.
        if(mGroupId.getStauts() == 0 && mGroupId.isCan_chat()) {
            String groupId = mGroupId.getGroup_id();
            String groupName = mGroupId.getGroupname();
            // A permitted reply without a group id shows a join-failure toast instead of opening
            // the chat.
            if(!StringUtils.isEmpty(groupId)){
                // 成功加入聊天群
                Intent to_chat_room_intent = new Intent(this, ChatRoomActivity.class);
                to_chat_room_intent.putExtra("group_id", groupId);
                to_chat_room_intent.putExtra("group_name", groupName);
                startActivity(to_chat_room_intent);

            }else {
                ToastUtils.showShort(this,"加入群组失败！");
            }
        }else{
            ToastUtils.showShort(this,"您没权限咨询！");
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Also closes the indicator opened by the consult request or by the page load.
        hideLoading();
    }

    /**
     * 图片选择
     */
    private void selectImage() {
        // Picks one image through any app that can open content; request code 15 is the value
        // onActivityResult matches.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15) {
            // A result with no pending callback is dropped.
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            // Null when the user cancelled or the picker returned no intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array-based callback is answered in preference to the single-Uri one.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
            else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared after answering, so the next chooser request starts with no stale
                // callback.
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 15 || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // A multi-item pick yields one Uri per clip item.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, that single Uri replaces the clip list;
                // this is the usual shape of a one-image pick.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Called with null on cancel or failure, so the page sees an empty selection.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.rly_back:
                // The toolbar back button behaves like the device back key: it steps back through
                // page history first, then closes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * 按下设备上Back按钮时触发
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 微信分享
     * @param flag sence
     *  0:分享到微信好友
     *  1:分享到微信朋友圈
     * @param content
     */
    private void weChatShare(int flag,String content) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = flag;
        // 调用api接口发送数据到微信
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The prefix is followed by the current time in milliseconds, so "text" and 123 give
        // "text123"; a null type leaves only the number.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Description: 原生与Js的交互
     */
    private final class InJavaScriptLocalObj {

        /**="javascript:window.android.onItemClick()" 点击空白区域->关闭当前页面
         *
         * @param str
         */
        @JavascriptInterface
        public void onItemClick(String str) {
            // Closes the screen; the argument is not used.
            finish();
        }

        /**
         * 点击咨询按钮
         * @param roomId 群组ID
         */
        @JavascriptInterface
        public void onConsultationClick(String roomId){
            // roomId is not used; the handler sends the client id from this activity's intent
            // instead. Posting through the handler makes the presenter call and the loading
            // indicator run on the main thread.
            handler.sendEmptyMessage(0);
        }

        /**
         * 点击拨打电话
         * @param phoneNo 电话号码
         */
        @JavascriptInterface
        public void onCallClick(String phoneNo)  {
            // Null or empty numbers are ignored.
            if (!StringUtils.isEmpty(phoneNo)) {
                LogUtils.e(phoneNo);
                PhoneUtil.startPanel(ClientWebViewActivity.this, phoneNo);
            }

        }

        /**
         * 点击分享按钮
         * @param content 分享内容信息
         */
        @JavascriptInterface
        public void onShareClick(String content){
            LogUtils.e("share_content",content);
            // 微信分享
            weChatShare(0,content);

        }

        /**
         * 点击楼盘详情
         * @param building 楼盘名称
         * @param buildingId 楼盘ID
         */
        @JavascriptInterface
        public void onHouseInfoClick(String building, String buildingId) {
            // buildingId must be a decimal integer; Integer.valueOf throws NumberFormatException
            // otherwise, including for null.
            ProjectDetailsActivity.startForBannerItem(ClientWebViewActivity.this,
                    Integer.valueOf(buildingId),building);
        }

        /**
         * 点击 “进场邀请函”
         * @param inviteName 邀请函标题
         * @param inviteId 邀请函ID
         */
        @JavascriptInterface
        public void onEnterPlaceClick(String inviteName, String inviteId) {
        }

    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper. Only what 0 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {

                showLoading("加载中...");

                //联络
                LogUtils.e("consumer_chat_request", getIntent().getStringExtra("id") + " " + UserInfoUtils.getUserType(ClientWebViewActivity.this) + " " + UserInfoUtils.getAgentId(ClientWebViewActivity.this));
                // The reply arrives in showGetGroupIdResultView, or in showNetErrorView on
                // failure, and both close the indicator shown above.
                mPresenter.getChatGroupId(getIntent().getStringExtra("id"),
                        UserInfoUtils.getUserType(ClientWebViewActivity.this),
                        UserInfoUtils.getAgentId(ClientWebViewActivity.this));
            }
        }
    };
}
