/*
 * Shows a three-page onboarding pager. All three page views are inflated once and kept in a list
 * that the adapter adds and removes by position. Selecting a page decodes that page's GIF from
 * resources into the page's image view. The text on the last page routes to the main screen if a
 * user token is stored, or to login otherwise. It then records the first launch and closes this
 * screen. Leaving the screen pauses any GIF that is playing.
 */
package com.evlevex.tonglian.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StatusBarUtil;
import com.evlevex.tonglian.common.utils.StatusBarUtil2;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 新手引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mGuideViewPager;
    private View viewOne;
    private View viewTwo;
    private View viewThree;
    private GifImageView mGuideGifOne;
    private GifImageView mGuideGifTwo;
    private GifImageView mGuideGifThree;
    private GifDrawable mGifDrawableOne;
    private GifDrawable mGifDrawableTwo;
    private GifDrawable mGifDrawableThree;
    /**
     * List order is page order. The adapter and the page listener both rely on index 0, 1 and 2
     * matching the three guide layouts.
     */
    private List<View> mViewList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_guide_main;
    }

    /**
     * The list must be filled before setAdapter, because the adapter's count is read from its
     * size.
     */
    @Override
    public void initView() {
        viewOne = LayoutInflater.from(this).inflate(R.layout.view_guide_one_layout, null);
        mGuideGifOne = viewOne.findViewById(R.id.image_loading_one);
        viewTwo = LayoutInflater.from(this).inflate(R.layout.view_guide_two_layout, null);
        mGuideGifTwo = viewTwo.findViewById(R.id.image_loading_two);
        viewThree = LayoutInflater.from(this).inflate(R.layout.view_guide_three_layout, null);
        mGuideGifThree = viewThree.findViewById(R.id.image_loading_three);
        // The explicit indexes keep the pages in the order that the position == 2 check and the
        // onPageSelected switch expect.
        mViewList.add(0, viewOne);
        mViewList.add(1, viewTwo);
        mViewList.add(2, viewThree);
        mGuideViewPager.setAdapter(new GuidePagerAdapter());
        // GIFs are decoded only in response to page-selection events, not here in initView.
        mGuideViewPager.addOnPageChangeListener(new GuidePagerChangeListener());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always three here, one per inflated page.
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its own View, so identity comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same View instance is re-added each time its page comes back. This works because
            // destroyItem removes it from the container first, and a View can have only one
            // parent.
            container.addView(mViewList.get(position));
            // Position 2 is the last page. The click listener is set again each time that page is
            // instantiated, replacing the earlier one.
            if (position == 2) {
                TextView mOpenText = mViewList.get(position).findViewById(R.id.tv_guide_open);
                mOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-empty stored token goes straight to the main screen with a zoom
                        // transition. An empty or absent token opens login instead.
                        if(!StringUtils.isEmpty(UserInfoUtils.getUserToken(GuideActivity.this))){
                            MainActivity.start(GuideActivity.this);
                            GuideActivity.this.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                        }else{
                            LoginActivity.start(GuideActivity.this, true);
                        }
                        // Runs on both branches, before finish, so the guide is marked as seen
                        // whichever screen follows.
                        UserInfoUtils.updateFirstLaunch(GuideActivity.this);
                        GuideActivity.this.finish();
                    }
                });
            }
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. It stays in mViewList for reuse when the page is
            // instantiated again.
            container.removeView((View) object);
        }
        private Uri resourceIdToUri(int resourceId) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + resourceId);
        }
    }

    private class GuidePagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Each selection decodes a fresh GifDrawable and overwrites the field. If decoding
            // throws IOException, the stack trace is printed and the field keeps its earlier
            // value, which is null before the first success. Positions outside 0 to 2 do nothing.
            switch (i) {
                case 0:
                    try {
                        mGifDrawableOne = new GifDrawable(getResources(), R.drawable.ic_gif_one);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mGuideGifOne.setImageDrawable(mGifDrawableOne);
                    break;
                case 1:
                    try {
                        mGifDrawableTwo = new GifDrawable(getResources(), R.drawable.ic_gif_two);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mGuideGifTwo.setImageDrawable(mGifDrawableTwo);
                    break;
                case 2:
                    try {
                        mGifDrawableThree = new GifDrawable(getResources(), R.drawable.ic_gif_three);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mGuideGifThree.setImageDrawable(mGifDrawableThree);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each drawable is checked separately, because a page that was never selected has no
        // drawable yet.
        if (mGifDrawableOne != null && mGifDrawableOne.isPlaying()) {
            mGifDrawableOne.pause();
        }
        if (mGifDrawableTwo != null && mGifDrawableTwo.isPlaying()) {
            mGifDrawableTwo.pause();
        }
        if (mGifDrawableThree != null && mGifDrawableThree.isPlaying()) {
            mGifDrawableThree.pause();
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and switches it to light mode, so the guide images can
        // draw beneath it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil2.StatusBarLightMode(this);
    }

    /**
     * 启动页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Starts the guide with a plain intent, with no extras or flags.
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

}
