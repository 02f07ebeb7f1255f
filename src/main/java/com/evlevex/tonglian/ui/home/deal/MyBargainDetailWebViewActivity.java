/*
 * Shows a deal detail page in a Tencent X5 WebView and lets the page's JavaScript call back into
 * the app through an object registered as "android". onResume builds the page URL from a host, the
 * user token and the deal id, picking the store or office host by the "tag_from" extra, or loads a
 * raw "url" extra when no deal was passed. A collection click from the page goes through the
 * presenter's money check for store deals, or straight to a bottom popup for office deals. The
 * popup then opens the collection screen with the remainder held in mCollectRemainMoney. File
 * inputs on the page open the system image chooser, whose result returns through onActivityResult
 * to whichever pending callback is set, while a flag stops onResume from reloading the page on
 * return.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DetailBargainContract;
import com.evlevex.tonglian.event.RefreshAddRoleEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BargainCollectMoneyVertify;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.DetailBargainPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.dialog.OtherCollectTypeWarningDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ApplyOpenActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the presenter's view, receiving the collection-money check, and as the popup's view
 * interface, so getChildView can wire the collect-type buttons.
 */
public class MyBargainDetailWebViewActivity extends BaseActivity implements DetailBargainContract.View, CustomPopWindow.ViewInterface {
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set once progress reaches 80 so later progress events in the same load do not restart the
     * one-second finishing animation; cleared when that animation ends.
     */
    private boolean isContinue = false;
    private MyDealsBean.ResultBean mMyDealBean;
    private static final String MY_BARGAIN_KEY = "my_bargain_key";
    /**
     * Selects the page host and the detail screen; defaults to "store" and is replaced only when
     * the intent carries "tag_from". With a deal set, a value other than "store" or "office" makes
     * onResume load nothing.
     */
    private String mTagFromm = "store";
    /**
     * Deal id reported by the page on a collection click, passed on to the collection screen.
     */
    private int mBargainId;
    private CustomPopWindow mPopWindow;
    /**
     * Remaining amount to collect handed to CollectionActivity; -1 when there is no known
     * remainder (office flow or an empty check result).
     */
    private double mCollectRemainMoney = -1;
    /**
     * Set just before the image chooser opens so the onResume that follows it skips clearing and
     * reloading, keeping the page whose file input is waiting.
     */
    private boolean mReturnFromChooser = false;
    private DetailBargainContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_bargain;
    }

    @Override
    public void initView() {
        // Enables JavaScript and DOM storage and turns caching off, so each load fetches fresh
        // content.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Hardware layers from KitKat on, software rendering below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        // Page scripts reach InJavaScriptLocalObj as window.android; its methods run on the
        // JavaScript bridge thread, not the UI thread.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter answers through this activity's DetailBargainContract.View methods, such
        // as showCollectAllMoneyResultView.
        mPresenter = new DetailBargainPresenter(this);

        if (getIntent().hasExtra("tag_from")) {
            mTagFromm = getIntent().getStringExtra("tag_from");
        }

        // The deal is kept only when the extra is present and non-null; otherwise mMyDealBean
        // stays null and onResume falls back to the "url" extra.
        if (getIntent().hasExtra(MY_BARGAIN_KEY)
                && (MyDealsBean.ResultBean) getIntent().getSerializableExtra(MY_BARGAIN_KEY) != null) {
            mMyDealBean = (MyDealsBean.ResultBean) getIntent().getSerializableExtra(MY_BARGAIN_KEY);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the image chooser: keep the current page so the file-input callback can
        // still deliver its result.
        if (mReturnFromChooser) {
            mReturnFromChooser = false;
            return;
        }
        // Otherwise the cache is cleared and the page reloaded on every resume, so changes made in
        // screens opened from it show up on return.
        mWebView.clearCache(true);
        if (mMyDealBean != null) {
            if (mTagFromm.equals("store")) {
                // The host string is used as given and the parameters are appended directly, so
                // any '?' must already be part of it; for deal id 12 the tail is
                // token=<token>&bargain_id=12.
                mWebView.loadUrl(ApiHostManager.getInstance().getBargainDetail()
                        + "token=" + UserInfoUtils.getUserToken(this) + "&bargain_id="
                        + mMyDealBean.getId());
            } else if (mTagFromm.equals("office")) {
                mWebView.loadUrl(ApiHostManager.getInstance().getOfficeBargainDetail()
                        + "token=" + UserInfoUtils.getUserToken(this) + "&bargain_id="
                        + mMyDealBean.getId());
            }

        } else {
            // With no deal the page comes from the "url" extra; the start(Context, String)
            // overload puts only "tag_from".
            String url = getIntent().getStringExtra("url");
            mWebView.loadUrl(url);
        }
    }

    /**
     * Methods here are called by the page off the UI thread, so view work is posted with
     * runOnUiThread, while methods that only start activities call them directly.
     */
    private final class InJavaScriptLocalObj {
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

        @JavascriptInterface
        public void onClickRevocationBargain(String url) {
        }

        @JavascriptInterface
        public void onShopClick() {

            if (mTagFromm.equals("store")) {
                ProjectDetailsActivity.startForBannerItem(MyBargainDetailWebViewActivity.this, mMyDealBean.getHouse_id(),
                        mMyDealBean.getInternal_title());
            } else if (mTagFromm.equals("office")) {
                OfficeDetailsActivity.startForBannerItem(MyBargainDetailWebViewActivity.this, mMyDealBean.getHouse_id(),
                        mMyDealBean.getInternal_title());
            }


        }

        @JavascriptInterface
        public void onClientClick() {
            ClientDetailsActivity.start(MyBargainDetailWebViewActivity.this, mMyDealBean.getUser_id());
        }

        @JavascriptInterface
        public void onCollectionClick(int bargainId) {
            mBargainId = bargainId;

            if (mTagFromm.equals("store")) {
                mPresenter.checkMoneyAll(bargainId, UserInfoUtils.getUserToken(MyBargainDetailWebViewActivity.this));
            } else if (mTagFromm.equals("office")) {
                mCollectRemainMoney = -1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCollectTypePopView();
                    }
                });
            }


        }

        @JavascriptInterface
        public void onClickToDetail(String client_id, String intention_id) {
            LookClientDetailActivity.start(MyBargainDetailWebViewActivity.this,
                    Integer.valueOf(client_id), Integer.valueOf(intention_id));
        }

        @JavascriptInterface
        public void onClickApplyOpen(String bargain_id, String dealno, String invoice, String json, String money, String price, String bank_name) {
            ApplyOpenActivity.start1(MyBargainDetailWebViewActivity.this, bargain_id, dealno, invoice, json, money, price, bank_name);
        }

        @JavascriptInterface
        public void onClickAdjust(int client_id, int intention_id) {
            LookClientDetailActivity.start(MyBargainDetailWebViewActivity.this, client_id, intention_id);
        }

    }


    /**
     * Keeps navigated links inside this WebView and handles load and certificate errors.
     */
    private class MyWebClient extends WebViewClient {


        /**
         * Loads the URL in the same view and returns true, so no external browser is asked to
         * handle it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            System.out.println("网络连接失败 ,请检查网络！");

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
            System.out.println("onReceivedSslError======" + sslError);
        }

    }

    /**
     * Called when the bar's animated run to 100 ends: it pins the bar at 100 and then fades it
     * out.
     */
    private void finishOperation(boolean isHidden) {
        if (mProgressBar == null) return;
        mProgressBar.setNormalProgress(100);
        // 隐藏进度条（开启）
        hideProgressWithAnim();
    }

    /**
     * Fades the bar out over the 1000 ms animation from getDismissAnim and sets it GONE when the
     * fade ends, so it takes no space afterwards.
     */
    private void hideProgressWithAnim() {
        if (mProgressBar == null) return;

        AnimationSet animationSet = getDismissAnim(this);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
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
        mProgressBar.startAnimation(animationSet);  //设置进度条的动画（开启后）
    }

    private AnimationSet getDismissAnim(Context context) {
        // 渐隐的透明度动画效果
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1F, 0F);
        alpha.setDuration(1000);
        set.addAnimation(alpha);
        return set;
    }


    /**
     * Pending file-input callbacks: uploadMessage for the openFileChooser entry points taking a
     * single Uri, uploadMessageAboveL for onShowFileChooser taking an array. Each is cleared once
     * it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Every file-chooser entry point stores its callback and opens the same image picker;
         * which field is set decides how onActivityResult answers.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            uploadMessage = uploadFile;
            selectImage();

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            selectImage();


        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            selectImage();

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the callback will be answered, here from
            // onActivityResultAboveL.
            uploadMessageAboveL = uploadMsg;
            selectImage();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is ignored while offline, so the bar stays as it was.
            if (!MyUtils.isNetworkAvailable(MyBargainDetailWebViewActivity.this)) return;
            if (mProgressBar == null) return;

            // The bar is made visible again because an earlier load's fade left it GONE.
            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // At 80 or more the bar animates to 100 over 1000 ms once per load, then fades out;
            // below 80 it jumps to the reported value. Example: events 30, 60, 85, 100 set 30 and
            // 60, start the animation at 85, and the 100 event returns early because isContinue is
            // true.
            if (newProgress >= 80) {

                if (isContinue) {
                    return;
                }
                mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                isContinue = true;

            } else {
                mProgressBar.setNormalProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }

    }

    /**
     * Opens the system chooser to pick an image for the page's file input.
     */
    private void selectImage() {
        // The flag is set before launching so the next onResume keeps the page; request code 0x0F
        // is matched in onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mReturnFromChooser = true;
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 0X0F);
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chooser result is handled, and only while a file input is still waiting for it.
        if (requestCode == 0x0F) {
            if (null == uploadMessage && null == uploadMessageAboveL){
                return ;
            }
            Uri result;
            // A cancelled pick or missing data answers the single-Uri callback with null, so the
            // page's input gets no file.
            if (intent == null || resultCode != RESULT_OK) {
                result = null;
            }else{
                result = intent.getData();
            }
            // The array callback takes precedence and builds its own result from the intent.
            if(uploadMessageAboveL != null){
                onActivityResultAboveL(requestCode, resultCode, intent);
            }else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }


    /**
     * Builds the array from the clip data items when several files come back, but a non-null data
     * string replaces it with a single element. Example: two clip items plus a data string give
     * one Uri; two clip items and no data string give two. A cancel sends null, and the callback
     * is then cleared so it is answered only once.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 0x0F|| uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};

            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }



    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshAddRoleEvent) {
                            if (((RefreshAddRoleEvent) o).mIsRefresh && mMyDealBean != null) {
                                mWebView.loadUrl((mTagFromm.equals("office")
                                        ? ApiHostManager.getInstance().getOfficeBargainDetail()
                                        : ApiHostManager.getInstance().getBargainDetail())
                                        + "token=" + UserInfoUtils.getUserToken(AppApplication.getInstance()) + "&bargain_id="
                                        + mMyDealBean.getId());
                            }
                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    @Override
    public void showGetBargainDetailResultView(BaseResponse response) {
    }

    @Override
    public void showCheckBargainResultView(BaseResponse response, int type) {

    }

    /**
     * Called by CustomPopWindow with its inflated layout; wires the buttons of the collect-type
     * popup.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    // 收款类型选择
    public void showCollectTypePopView() {

        // Returns early while the popup is already showing, so repeated clicks from the page do
        // not stack popups.
        if (mPopWindow != null
                && mPopWindow.isShowing()) return;

        // This copy is inflated only to measure its height; the builder is given the layout id,
        // not this view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_select_collect_type, null);
        DisplayUtil.measureWidthAndHeight(view);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_select_collect_type)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Both collection options dismiss the popup and open CollectionActivity with the deal's order
     * data, mBargainId and mCollectRemainMoney. They differ only in the last argument, "normal" or
     * "other", and "other" first needs confirmation in a warning dialog.
     */
    private void handlePopUpWindowList(View view) {
        TextView tvNormal = (TextView)view.findViewById(R.id.tv_normal);
        TextView tvOther = (TextView)view.findViewById(R.id.tv_other);
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);

        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

                CollectionActivity.start(MyBargainDetailWebViewActivity.this, mMyDealBean.getOrder_id(),
                        mMyDealBean.getOrder_no(), mMyDealBean.getReport_id(),
                        mBargainId, mMyDealBean.getPrice(), mMyDealBean.getHouse_id(),
                        mMyDealBean.getInternal_address(), mTagFromm, mCollectRemainMoney, "normal");
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                final OtherCollectTypeWarningDialog warningDialog = OtherCollectTypeWarningDialog.newInstance();
                warningDialog.show(getSupportFragmentManager(), "pay_types");
                warningDialog.setDialogCallback(new OtherCollectTypeWarningDialog.DialogCallback() {
                    @Override
                    public void click() {
                        warningDialog.dismiss();
                        CollectionActivity.start(MyBargainDetailWebViewActivity.this, mMyDealBean.getOrder_id(),
                                mMyDealBean.getOrder_no(), mMyDealBean.getReport_id(),
                                mBargainId, mMyDealBean.getPrice(), mMyDealBean.getHouse_id(),
                                mMyDealBean.getInternal_address(), mTagFromm, mCollectRemainMoney, "other");
                    }
                });

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }



    @Override
    public void showCollectAllMoneyResultView(final BaseResponse response, int type) {
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {

                final BargainCollectMoneyVertify bargainCollectMoneyVertifyBean = GsonUtils.fromJson(GsonUtils.toJson
                        (response.getData(), true), new TypeToken<BargainCollectMoneyVertify>() {
                });

                if (bargainCollectMoneyVertifyBean.getMoney() > 0) {
                    VertifyMoneyDialog dialog = VertifyMoneyDialog.newInstance(String.valueOf(bargainCollectMoneyVertifyBean.getMoney()));

                    dialog.setDialogCallback(new VertifyMoneyDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            mCollectRemainMoney = bargainCollectMoneyVertifyBean.getMoney();
                            showCollectTypePopView();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "client_not_collect");
                }
            } else {
                mCollectRemainMoney = -1;
                showCollectTypePopView();
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }

    }

    /**
     * Opens the page for a given deal; tagFromm picks the store or office host and detail screen.
     */
    public static void start(Context context, MyDealsBean.ResultBean myDealBean, String tagFromm) {
        Intent starter = new Intent(context, MyBargainDetailWebViewActivity.class);
        starter.putExtra(MY_BARGAIN_KEY, myDealBean);
        starter.putExtra("tag_from", tagFromm);
        context.startActivity(starter);
    }

    /**
     * Opens the page without a deal, so onResume loads the "url" extra, which this overload does
     * not put.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, MyBargainDetailWebViewActivity.class);
        starter.putExtra("tag_from", type);
        context.startActivity(starter);
    }

}
