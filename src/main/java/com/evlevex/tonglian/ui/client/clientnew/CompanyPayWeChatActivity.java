/*
 * Shows a payment-in summary (amount, entry type, shop id and address) and draws a QR code for the
 * customer to scan and pay. The launch data comes in through Intent extras that start writes and
 * initData reads back; initData also creates the presenter. When showMerIdResult gets the merchant
 * id, it builds the payment parameters. By QR type it then either draws a QR of a URL that carries
 * those parameters (type 1) or submits them through the presenter (type 2). For type 2 the commit
 * result goes to saveFinePayOrder, and a save answered with code 200 draws the QR from the
 * returned pay info.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdatenew.utils.LogUtil;
import com.evlevex.tonglian.contract.client.clientnew.CompanyPayWeChatContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMetaBean;
import com.evlevex.tonglian.presenter.client.clientnew.CompanyPayWeChatPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司支付界面（微信扫码支付）
 */
public class CompanyPayWeChatActivity extends BaseActivity implements CompanyPayWeChatContract.View {

    /**
     * Extra keys shared by start and initData; if a key is renamed on one side only, initData
     * silently falls back to its default.
     */
    private static final String EXTRA_KEY_ID = "id";
    private static final String EXTRA_KEY_MONEY = "input_money";
    private static final String EXTRA_KEY_MONEY_TYPE = "input_money_type";
    private static final String EXTRA_KEY_SHOP_ID = "shop_id";
    private static final String EXTRA_KEY_SHOP_ADDRESS = "shop_address";
    private static final String EXTRA_KEY_PAY_QR_TYPE = "pay_qr_type";
    @BindView(R.id.tv_right)
    TextView tvRightBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qr_wechat_pay)
    ImageView mIvWechayPayQR;  //微信支付二维码
    @BindView(R.id.tv_input_money)
    TextView mTvInputMoney;
    @BindView(R.id.tv_input_money_type)
    TextView mTvInputMoneyType;
    @BindView(R.id.tv_shop_id)
    TextView mTvShopId;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    private CompanyPayWeChatContract.Presenter mPresenter;
    /**
     * Payment id from the launch extras; sent as pay_id in the type 1 QR URL and passed to
     * saveFinePayOrder.
     */
    private int mId;
    /**
     * Chooses how showMerIdResult makes the QR: 1 encodes a URL here, 2 goes through the order
     * payment commit, and any other value draws nothing.
     */
    private int mPayQrType;
    private String mInputMoney;
    private int mInputType;
    private int mShopId;
    private String mShopAddress;
    /**
     * Set from the response meta in showPayCommitResultView and read there for the flow number and
     * the timestamp sent with saveFinePayOrder.
     */
    private FinePayMetaBean mPayMetaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_company_pay_we_chat;
    }

    @Override
    public void initView() {
        tvRightBtn.setText(getResources().getString(R.string.close));
        tvTitle.setText(getResources().getString(R.string.company_pays_wechat_code));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing int extras default to 0 and missing strings to null; setPayInfoView then prints
        // a null string as the text null.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mInputMoney = getIntent().getStringExtra(EXTRA_KEY_MONEY);
        mInputType = getIntent().getIntExtra(EXTRA_KEY_MONEY_TYPE, 0);
        mShopId = getIntent().getIntExtra(EXTRA_KEY_SHOP_ID, 0);
        mShopAddress = getIntent().getStringExtra(EXTRA_KEY_SHOP_ADDRESS);
        mPayQrType = getIntent().getIntExtra(EXTRA_KEY_PAY_QR_TYPE, 0);
        // Created here, so every later use of mPresenter depends on initData having run first.
        mPresenter = new CompanyPayWeChatPresenter(this);
        setPayInfoView();
    }

    private void setPayInfoView() {
        // Index 5 is the space after the full-width colon, so the orange span covers the space,
        // the amount and the unit; with amount 100 the text has 10 chars and chars 5 to 10 are
        // coloured.
        SpannableString spanStr = new SpannableString("入账金额： " + mInputMoney + "元");
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")),
                5, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvInputMoney.setText(spanStr);
        // Only codes 10, 30, 91, 92 and 93 set a label; any other code leaves the view with its
        // layout text.
        switch (mInputType) {
            case 10:
                mTvInputMoneyType.setText("入账类型： 意向金");
                break;
            case 30:
                mTvInputMoneyType.setText("入账类型： 保管金");
                break;
            case 91:
                mTvInputMoneyType.setText("入账类型： 中介费");
                break;
            case 92:
                mTvInputMoneyType.setText("入账类型： 案场费");
                break;
            case 93:
                mTvInputMoneyType.setText("入账类型： 会员费");
                break;
        }
        mTvShopId.setText("商铺ID： " + mShopId);
        mTvShopAddress.setText("商铺地址： " + mShopAddress);
    }

    /**
     * The back area and the right-hand close button both just finish the screen.
     */
    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                finish();
                break;
        }
    }


    @Override
    public void showGetFinePayOrder(BaseResponse response) {

    }

    @Override
    public void showPayCommitResultView(BaseResponsePay response) {
        // The meta object is written to JSON and parsed back to map the generic response onto
        // FinePayMetaBean.
        mPayMetaBean = GsonUtils.fromJson(GsonUtils.toJson(response.getMeta(), true), new TypeToken<FinePayMetaBean>() {
        });
        // An empty data array, which prints as [], means there is no pay message, so
        // saveFinePayOrder is skipped; this check ignores the response code.
        if (!response.getData().toString().equals("[]")) {
            FinePayMessageBean finePayMessageBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<FinePayMessageBean>() {
            });
            // Sends the flow number and the timestamp as a string, together with the amount, the
            // user token and the constant arguments 1 and 4.
            mPresenter.saveFinePayOrder(finePayMessageBean, mId, mPayMetaBean.getTran_flow(), 1, mInputMoney, String.valueOf(mPayMetaBean.getTran_timestamp()), UserInfoUtils.getUserToken(this), 4);
        }
        // Code 10001 only adds a toast with the server message.
        if (response.getCode().equals("10001")) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showSaveFinePayOrder(BaseResponse response, FinePayMessageBean finePayMessageBean) {
        // Only code 200 draws the QR: the pay info string is encoded at 700 by 700 pixels, with
        // the decoded drawable passed to CodeUtils as the logo.
        if (response.getCode().equals("200")) {
            String payUrl = finePayMessageBean.getPayinfo();
            LogUtil.e("alipay-url====" + payUrl);
            Bitmap mBitmap;
            mBitmap = CodeUtils.createImage(payUrl, 700, 700,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_pay_alipay_2));
            mIvWechayPayQR.setImageBitmap(mBitmap);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showMerIdResult(String result) {  //获取支付商户号
        Map<String, Object> params = new HashMap<>();
        // A null merchant id is sent as an empty string rather than left out.
        params.put("merid", result == null ? "" : result);
        params.put("tranamt", mInputMoney);
        JSONArray products = new JSONArray();
        JSONObject product = new JSONObject();
        JSONObject product_list = new JSONObject();
        try {
            // Both the product name and the product number take the shop id, and the product
            // amount repeats the total.
            product.put("productname", mShopId);
            product.put("productnum", mShopId);
            product.put("productamt", mInputMoney);
            products.put(product);
            product_list.put("productlist", products);
            // If a JSONException is thrown, productlist is never put into params and the flow goes
            // on without it.
            params.put("productlist", product_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mPayQrType == 2) {  //判断生成二维码途径
            params.put("serverurl", ApiHostManager.getInstance().getNewBaseUrl() + "broker/getPayStatusByCurl");
            mPresenter.payCommit(params);  //走订单支付接口
        } else if (mPayQrType == 1) {
            // Type 1 adds pay_id, then serialises the whole map, nested product list included, as
            // JSON placed after postParams in the QR URL; the JSON is not URL-encoded here.
            params.put("pay_id", mId);
            JSONObject dataJson = new JSONObject(params);
            String newUrl = ApiHostManager.getInstance().getPayQrCodeView() + "?postParams=" + dataJson.toString();
            LogUtil.e("url====" + newUrl);
            Bitmap mBitmap;
            mBitmap = CodeUtils.createImage(newUrl, 700, 700,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_pay_weichat));
            mIvWechayPayQR.setImageBitmap(mBitmap);
        }
    }

    /**
     * Launcher that packs its arguments under the same keys initData reads; the amount stays a
     * string and is shown exactly as given.
     */
    public static void start(Context context, int id, String amount, int type, int shopId, String shopAddress, int qrType) {
        Intent intent = new Intent(context, CompanyPayWeChatActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_MONEY, amount);
        intent.putExtra(EXTRA_KEY_MONEY_TYPE, type);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        intent.putExtra(EXTRA_KEY_SHOP_ADDRESS, shopAddress);
        intent.putExtra(EXTRA_KEY_PAY_QR_TYPE, qrType);
        context.startActivity(intent);
    }
}
