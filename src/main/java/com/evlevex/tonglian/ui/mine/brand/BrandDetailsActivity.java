/*
 * Shows one brand's details. The brand id comes from the launching intent and is handed to three
 * tab pages, and a presenter is asked for the brand's data. When the presenter answers, the
 * response is parsed into a bean, the header views are filled from it, and the share action is
 * unlocked. start writes the id that initView reads. initData relies on mBrandId having been set
 * already, and onDestroy unsubscribes the presenter.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrandDetailBean;
import com.evlevex.tonglian.presenter.mine.BrandDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseShareActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailsActivity extends BaseShareActivity implements BrandDetailContract.View {

    /**
     * Intent key shared by start, which writes the brand id, and initView, which reads it back.
     */
    private static final String EXTRA_BRAND_ID = "brand_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.tvBrandName)
    TextView mTvBrandName;
    @BindView(R.id.tvIndustry)
    TextView mTvIndustry;
    @BindView(R.id.tvId)
    TextView mTvID;
    @BindView(R.id.tvLevel)
    TextView mTvLevel;
    @BindView(R.id.tvRequestArea)
    TextView mTvRequwsrArea;
    @BindView(R.id.tvStoreOpenType)
    TextView mTvStoreOpenType;
    @BindView(R.id.tvRelateNumber)
    TextView mTvRelateNumber;

    @BindView(R.id.main_content)
    RelativeLayout mLayoutParent;

    @BindView(R.id.iv_brand_logo)
    RoundImageView mIvBeandLogo;

    @BindView(R.id.imageBtn_share)
    ImageButton mBtnShare;

    /**
     * Brand id from the intent. It is 0 when the extra is absent, and the share click treats any
     * value not above 0 as invalid.
     */
    private int mBrandId;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    private BrandDetailContract.Presenter mPresenter;

    /**
     * Stays null until a response with code "200" and non-empty data is parsed, and the share
     * click returns early while it is null.
     */
    private BrandDetailBean mBrandDetailBean;


    BrandDetailFollowFragment fragment1;
    BrandDetailLookStateFragment fragment2;
    BrandDetailMessageFragment fragment3;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText(getResources().getString(R.string.brand_detail));
        Intent intent = getIntent();
        // Yields 0 if the intent has no brand_id extra; start always supplies one.
        mBrandId = intent.getIntExtra(EXTRA_BRAND_ID,0);
        List<Fragment> fragmentList = new ArrayList<>();
        fragment1 = BrandDetailFollowFragment.newInstance("0",mBrandId);
        fragment2 = BrandDetailLookStateFragment.newInstance("1",mBrandId);
        fragment3 = BrandDetailMessageFragment.newInstance(mBrandId);

        // Insertion order fixes page order, and the tab titles set below by index 0, 1 and 2
        // assume this follow, look-state, message sequence.
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) through getTabAt(2)
        // therefore exist only because exactly three fragments were added, and setting the titles
        // afterwards replaces whatever titles the adapter supplied.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(getString(R.string.client_detail_genjin_list));
        mTabLayout.getTabAt(1).setText(getString(R.string.client_detail_look_list));
        mTabLayout.getTabAt(2).setText(getString(R.string.client_detail_message));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter gets this activity as its view and reports back through
        // showGetBrandDetailMessageView or showNetErrorView. The request uses mBrandId, which must
        // already hold the intent value.
        mPresenter = new BrandDetailPresenter(this);
        mPresenter.getBrandDetail(mBrandId, UserInfoUtils.getUserToken(this));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_details;
    }

    /**
     * One handler serves three views, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.imageBtn_share, R.id.ivBack,R.id.tvMore})
    void click(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMore:
                BrandRelateActivity.start(this,mBrandId);
                break;
            case R.id.imageBtn_share:
                // Sharing needs both a loaded detail and a positive id; otherwise the click does
                // nothing.
                if (mBrandDetailBean == null || mBrandId <= 0)
                    return;
                // For id 42 the link is the new base URL followed by app/dist/#/brandDetail?id=42.
                // The title and the description both reuse the brand name.
                mShareTargetUrl = ApiHostManager.getInstance().getNewBaseUrl() + "app/dist/#/brandDetail?id=" + mBrandId;
                mShareTitle = mBrandDetailBean.getBrand_name();
                mShareDescription = mBrandDetailBean.getBrand_name();
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetBrandDetailMessageView(BaseResponse response) {
        // Only code "200" with data that does not print as an empty array is accepted. Any other
        // response leaves the previous bean and views unchanged.
        if (response.getCode().equals("200")
                && !response.getData().toString().equals("[]")) {
            // The untyped data is serialized back to JSON and parsed again through a TypeToken,
            // which turns whatever structure the response holds into a BrandDetailBean.
            mBrandDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<BrandDetailBean>() {
                    });
            setClientView();
        }
    }


    /**
     * Each text is built from optional parts, and empty parts are skipped. Brand name and level
     * keep their previous text when empty, while industry, area and open type are cleared. The
     * logo falls back to a bundled drawable when no logo path is given.
     */
    private void setClientView() {
        StringBuilder sb;
        sb = new StringBuilder();
        if (!StringUtils.isEmpty(mBrandDetailBean.getBrand_logo())) {
            new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + mBrandDetailBean.getBrand_logo(), mIvBeandLogo);
        } else {
            new ImageManager(this).loadResImage(R.drawable.icon_brand_logo,mIvBeandLogo);
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getBrand_name())) {
            sb.append(mBrandDetailBean.getBrand_name());
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getBrand_abbreviation())) {
            // Name "Brand A" with abbreviation "BA" gives "Brand A（BA）". With only an
            // abbreviation, the text begins with the full-width bracket.
            sb.append("（").append(mBrandDetailBean.getBrand_abbreviation()).append("）");
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            mTvBrandName.setText(sb.toString());
        }
        sb = new StringBuilder();
        // Up to three industry levels are joined by slashes, so A, B, C gives A/B/C. If the first
        // level is empty but a later one is not, the text starts with a slash.
        if (!StringUtils.isEmpty(mBrandDetailBean.getCode_1_str())) {
            sb.append(mBrandDetailBean.getCode_1_str());
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getCode_2_str())) {
            sb.append("/").append(mBrandDetailBean.getCode_2_str());
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getCode_3_str())) {
            sb.append("/").append(mBrandDetailBean.getCode_3_str());
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            mTvIndustry.setText(sb.toString());
        } else {
            mTvIndustry.setText("");
        }
        mTvID.setText("ID：" + mBrandDetailBean.getId());
        if (!StringUtils.isEmpty(mBrandDetailBean.getBrand_grade())) {
            mTvLevel.setText(mBrandDetailBean.getBrand_grade());
        }
        sb = new StringBuilder();
        // Start 50 and end 120 give 50-120㎡. The unit is appended only together with the end, so a
        // start alone shows as a bare number.
        if (!StringUtils.isEmpty(mBrandDetailBean.getArea_start())) {
            sb.append(mBrandDetailBean.getArea_start());
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getArea_end())) {
            sb.append("-").append(mBrandDetailBean.getArea_end()).append("㎡");
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            mTvRequwsrArea.setText(sb.toString());
        } else {
            mTvRequwsrArea.setText("");
        }
        if (!StringUtils.isEmpty(mBrandDetailBean.getSet_up_shop_type())) {
            mTvStoreOpenType.setText(mBrandDetailBean.getSet_up_shop_type());
        } else {
            mTvStoreOpenType.setText("");
        }
        // The count is inserted as-is between full-width brackets, so 3 gives 品牌联系人（3）.
        mTvRelateNumber.setText("品牌联系人（"+mBrandDetailBean.getBrand_user_num()+"）");

        // This is the only place the share button is made visible, and only when the open type
        // contains 加盟. No code here hides it again.
        if (mBrandDetailBean.getSet_up_shop_type() != null
                && mBrandDetailBean.getSet_up_shop_type().contains("加盟")){
            mBtnShare.setVisibility(View.VISIBLE);
        }

    }




    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
    }

    /**
     * Entry point for other screens. The id becomes the intent extra that initView reads.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, BrandDetailsActivity.class);
        intent.putExtra(EXTRA_BRAND_ID, id);
        context.startActivity(intent);
    }

    @Override
    public String getShareType() {
        return "share_url";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases the presenter's subscriptions for this screen.
        mPresenter.unSubscribe();
    }
}
