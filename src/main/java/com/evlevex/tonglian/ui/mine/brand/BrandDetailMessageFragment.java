/*
 * Shows a brand's detail page: a web view with the brand description plus native text for
 * franchise, consumption and store-requirement data. newInstance stores the brand id in the
 * arguments, and initData reads it back and asks BrandDetailPresenter for the detail with the user
 * token. The presenter answers through showGetBrandDetailMessageView, which turns a successful,
 * non-empty response into a BrandDetailBean and passes it to setClientView. setClientView loads
 * the web page and fills the text views, while initView only configures the WebView.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.MoreLineTextView;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrandDetailBean;
import com.evlevex.tonglian.presenter.mine.BrandDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BrandDetailMessageFragment extends BaseFragment implements BrandDetailContract.View {
    @BindView(R.id.web_view)
    WebView mWebView; //关于我们
    @BindView(R.id.tvOfficialWebsite)
    TextView mTvOfficialWebSite;//品牌官网
    @BindView(R.id.tvStoreNumberEveryYear)
    TextView mTvStoreNumberEveryYear;//全年预计开店
    @BindView(R.id.tvExpandedWuye)
    MoreLineTextView mExpandWuye;//物业店铺要求
    @BindView(R.id.tvExpandedOther)
    MoreLineTextView mExpandOther;//其他店铺要求
    @BindView(R.id.tvInvestmentBudget)
    TextView mTvInvestmentBudget;//投资预算
    @BindView(R.id.tvJoinFee)
    TextView mTvJoinFee;//加盟费用
    @BindView(R.id.tvAveragePrice)
    TextView mTvAveragePrice;//人均消费
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;//创立时间
    @BindView(R.id.rlBrandInfo)
    RelativeLayout mRlBrandInfo;//是否显示所有信息
    //加盟优势
    @BindView(R.id.ftJoinAdvantage)
    TagFlowLayout mTagFlowLayout;
    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String EXTRA_BRAND_ID = "brand_id";
    private BrandDetailContract.Presenter mPresenter;
    private TagAdapter mTagAdapter;
    /**
     * Stays 0 if the arguments lack the key; it is sent to the presenter and appended to the
     * description URL.
     */
    private int mBrandId;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    //标签名字数组
    private List<String> mLabelArrays = new ArrayList<>();

    /**
     * The id travels in the arguments Bundle, so initData can read it again when the fragment is
     * recreated.
     */
    public static BrandDetailMessageFragment newInstance(int brandId) {
        BrandDetailMessageFragment brandDetailMessageDialogFragment = new BrandDetailMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BRAND_ID, brandId);
        brandDetailMessageDialogFragment.setArguments(bundle);
        return brandDetailMessageDialogFragment;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_brand_detail_message;
    }

    @Override
    public void initView(View view) {
        // Enables JavaScript, DOM storage, file access and a wide viewport for the description
        // page, and turns off caching so each load fetches the page again.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // 设置 H5(Html) 的支持
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //不使用缓存
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置Html 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API
        webSettings.setUseWideViewPort(true);//支持 viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);//不阻止网络图片
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速
        // Remote WebView debugging is turned on only when the app is built debuggable.
        if ((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        // Mixed content mode exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is dereferenced directly, which relies on the fragment having been created
        // through newInstance.
        if (getArguments().containsKey(EXTRA_BRAND_ID)) {
            mBrandId = getArguments().getInt(EXTRA_BRAND_ID);
        }
        mPresenter = new BrandDetailPresenter(this);
        mPresenter.getBrandDetail(mBrandId, UserInfoUtils.getUserToken(getActivity()));

    }

    @Override
    public void showGetBrandDetailMessageView(BaseResponse response) {
        // Only code "200" with data that does not print as "[]" (an empty list) reaches the views;
        // any other response leaves them as they are. The data object is written back to JSON and
        // parsed again with a TypeToken to get a typed BrandDetailBean.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                BrandDetailBean mBrandDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<BrandDetailBean>() {
                        });
                setClientView(mBrandDetailBean);
            }

        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
    }

    public void setClientView(BrandDetailBean mBrandDetailBean) {
        //品牌详情的页面
        String tempUrl = ApiHostManager.getInstance().getBrandDesc() +
                "token=" + UserInfoUtils.getUserToken(requireActivity()) + "&id=" + mBrandId;
        // The page URL is the brand-description base from ApiHostManager with token and id
        // appended directly, so that base must already end where query parameters can follow.
        mWebView.loadUrl(tempUrl);
        //品牌信息
        if (mBrandDetailBean.getSet_up_shop_type().contains("加盟")) {
            mRlBrandInfo.setVisibility(View.VISIBLE);

            // Budget bounds are rounded to two decimals only to test for zero, and the original
            // strings are what get displayed. For start "10" and end "20" the text becomes
            // "投资预算：10-20万"; a start of "0.004" rounds to 0.00 and is left out, giving
            // "投资预算：-20万". A non-numeric bound makes BigDecimal throw NumberFormatException.
            StringBuilder budget = new StringBuilder();
            budget.append("投资预算：");
            if (!StringUtils.isEmpty(mBrandDetailBean.getBudget_start()) &&
                    (new BigDecimal(mBrandDetailBean.getBudget_start()).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue() != 0) {
                budget.append(mBrandDetailBean.getBudget_start());
            }
            if (!StringUtils.isEmpty(mBrandDetailBean.getBudget_end()) && (new BigDecimal(mBrandDetailBean.getBudget_end()).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue() != 0) {
                budget.append("-");
                budget.append(mBrandDetailBean.getBudget_end());
            }
            // The prefix is five characters, so a longer string means at least one bound was
            // appended and the unit is added; with no bounds the label stands alone.
            if (budget.toString().length() > 5)
                budget.append("万");//投资预算
            mTvInvestmentBudget.setText(budget.toString());
            // A zero or missing league cost leaves the fee view with the text its layout already
            // had.
            if (!StringUtils.isEmpty(mBrandDetailBean.getLeague_cost()) && (new BigDecimal(mBrandDetailBean.getLeague_cost()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != 0)) {
                mTvJoinFee.setText("加盟费用：" + mBrandDetailBean.getLeague_cost() + "万");//加盟费用
            }

            // Blank label names are dropped. The tag adapter is set only when at least one label
            // remains, and each label is inflated into its own tag view.
            if (mBrandDetailBean.getLeague_label_array() != null && mBrandDetailBean.getLeague_label_array().size() > 0) {
                List<String> labelArrays = new ArrayList<>();//标签列表
                for (BrandDetailBean.LeagueLabelArrayBean bean : mBrandDetailBean.getLeague_label_array()) {
                    if (!StringUtils.isEmpty(bean.getLabel_name()))
                        labelArrays.add(bean.getLabel_name());
                }
                if (labelArrays.size() > 0) {
                    //加盟优势
                    mTagAdapter = new TagAdapter<String>(labelArrays) {
                        @Override
                        public View getView(FlowLayout parent, int position, String label) {
                            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_more_tag_filter_dialog, parent, false);
                            TextView textView = (TextView) convertView.findViewById(R.id.tv_tag);
                            textView.setText(label);
                            return convertView;
                        }
                    };

                    mTagFlowLayout.setAdapter(mTagAdapter);
                    mTagFlowLayout.setMaxSelectCount(0);
                }

            }

        } else {
            mRlBrandInfo.setVisibility(View.GONE);
        }

//        品牌信息
        mTvCreateTime.setText("创立时间：" + mBrandDetailBean.getFound_date());//创立时间

//        品牌信息2
        float start = 0;
        // Consumption bounds are parsed as floats, and the range is shown only when both are
        // non-zero. "30" and "80" give "人均消费：30-80元/人/次", while a missing or zero bound leaves
        // just the label. A non-numeric value makes Float.valueOf throw NumberFormatException.
        float end = 0;
        StringBuilder averageConsumer = new StringBuilder();//平均消费
        if (!StringUtils.isEmpty(mBrandDetailBean.getConsume_start())) {
            start = Float.valueOf(mBrandDetailBean.getConsume_start());
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getConsume_end())) {
            end = Float.valueOf(mBrandDetailBean.getConsume_end());
        }
        if (start != 0 && end != 0) {
            averageConsumer.append(mBrandDetailBean.getConsume_start()).append("-").append(mBrandDetailBean.getConsume_end()).append("元/人/次");
        }
        if (!StringUtils.isEmpty(averageConsumer.toString())) {
            mTvAveragePrice.setText("人均消费：" + averageConsumer.toString());
        } else {
            mTvAveragePrice.setText("人均消费：");
        }
        // A missing store count falls back to the bare label, so the field always shows its
        // caption.
        if (!StringUtils.isEmpty(mBrandDetailBean.getPredict_set_up_num())) {
            mTvStoreNumberEveryYear.setText("全年预计开店：" + mBrandDetailBean.getPredict_set_up_num());//全年预计开店数量
        } else {
            mTvStoreNumberEveryYear.setText("全年预计开店：");
        }

        mTvOfficialWebSite.setText("品牌官网：" + mBrandDetailBean.getOfficial_website());

        // The requirement texts go into MoreLineTextView and are set to empty text when missing.
        if (!StringUtils.isEmpty(mBrandDetailBean.getProperty_require()))
            mExpandWuye.setText(mBrandDetailBean.getProperty_require());
        else
            mExpandWuye.setText("");
        if (!StringUtils.isEmpty(mBrandDetailBean.getOther_require()))
            mExpandOther.setText(mBrandDetailBean.getOther_require());
        else
            mExpandOther.setText("");
    }
}
