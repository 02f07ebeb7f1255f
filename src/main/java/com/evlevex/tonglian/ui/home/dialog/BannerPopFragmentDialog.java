/*
 * Shows a full-screen, cancelable dialog that pages through a list of banner images, with a row of
 * dots marking the current page. newInstance puts the banner list into the arguments. Once the
 * view exists, initView makes the close button and the background dismiss the dialog, and
 * updateDialogView reads the list back, hands it to BannerFragmentPagerAdapter and draws one dot
 * per banner. Each page is a BannerFragment that loads its image with Glide; on a tap it reports
 * the click to the server and opens http links in WebViewActivity. BannerPagerChangeListener
 * redraws the dots from the shared banners field whenever a page is selected.
 */
package com.evlevex.tonglian.ui.home.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.model.data.HouseModel;
import com.evlevex.tonglian.model.entity.HouseBanner;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.WebViewActivity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Banner弹窗Fragment
 */
public class BannerPopFragmentDialog extends AppCompatDialogFragment {

    private ViewPager mBannerViewPager;
    private LinearLayout mDotContainerLayout;
    private BannerPopDialogCallback mCallback;
    /**
     * Replaced by the list read from the arguments; the page listener uses its size as the dot
     * count, so it is the same list object the adapter pages through.
     */
    private ArrayList<BannerListBean> banners = new ArrayList<>();
    private BannerFragmentPagerAdapter mAdapter;


    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";

    /**
     * The title goes under TITLE_KEY and the list under CONTENT_KEY. The list is stored with
     * putSerializable, so its BannerListBean items must be serializable too.
     */
    public static BannerPopFragmentDialog newInstance(String title, ArrayList<BannerListBean> content) {
        BannerPopFragmentDialog fragmentDialog = new BannerPopFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(TITLE_KEY, title);
        args.putSerializable(CONTENT_KEY, content);
        fragmentDialog.setArguments(args);
        return fragmentDialog;
    }

    public void setBannerDialogCallback(BannerPopDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialoge的主题 STYLE_NO_FRAME:无边框、无标题，STYLE_NO_TITLE无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        //获取dialog
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            //获取dialog的LayoutParams属性设置宽度与高度
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // MATCH_PARENT on both axes makes the dialog window cover the screen, so taps outside
            // the banner land on fly_bg inside the layout, which dismisses.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Zero dim means the window adds no darkening over the activity behind it.
            layoutParams.dimAmount = 0.0f;
            dialogWindow.setAttributes(layoutParams);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view to its dialog
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pop_house_banner, container, false);
        //设置创建的dialog可以取消
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because updateDialogView uses the pager and dot container it
        // finds.
        initView(view);
        updateDialogView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a translucent dialog theme; onStart later stretches this window to full size.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    /**
     * Finds the pager and dot container and makes both the close button and the background frame
     * dismiss the dialog.
     */
    private void initView(View rootView) {
        mBannerViewPager = (ViewPager) rootView.findViewById(R.id.banner_viewpager);
        mDotContainerLayout = (LinearLayout) rootView.findViewById(R.id.ll_dot_container);
        ImageButton close = (ImageButton) rootView.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        FrameLayout flyBg = (FrameLayout) rootView.findViewById(R.id.fly_bg);
        flyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void updateDialogView() {
        // getArguments is read without a null check; it is set whenever the dialog is made through
        // newInstance.
        if (getArguments().containsKey(CONTENT_KEY)) {
            banners = (ArrayList<BannerListBean>) getArguments().getSerializable(CONTENT_KEY);
            // If the stored list is null or empty, no adapter, listener or dots are set and the
            // pager stays blank.
            if (banners != null && banners.size() > 0) {
                // The child fragment manager hosts each page fragment inside this dialog fragment,
                // so the pages follow the dialog's lifecycle.
                mAdapter = new BannerFragmentPagerAdapter(getChildFragmentManager(), banners);
                mBannerViewPager.setAdapter(mAdapter);
                mBannerViewPager.addOnPageChangeListener(new BannerPagerChangeListener());
                // Clears dots left from an earlier call before drawing one per banner.
                mDotContainerLayout.removeAllViews();
                // The 6 dp dot size is converted to pixels, while the 5 side margins are passed as
                // raw pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 6), DisplayUtil.dip2px(getActivity(), 6));
                params.setMargins(5, 0, 5, 0);
                for (int i = 0; i < banners.size(); i++) {
                    View view = new View(getActivity());
                    // The first dot starts selected because the pager opens on page 0. For
                    // example, three banners give select, unselect, unselect.
                    if (i == 0) {
                        view.setBackgroundResource(R.drawable.banner_house_dot_select);
                    } else {
                        view.setBackgroundResource(R.drawable.banner_house_dot_unselect);
                    }
                    // All dots share one params object, so every dot gets the same size and
                    // margins.
                    view.setLayoutParams(params);
                    mDotContainerLayout.addView(view);
                }
            }
        }
    }

    /**
     * Fragment实现
     */
    public static class BannerFragment extends BaseFragment {
        private ImageView mPopImage;
        /**
         * Collects the click-report subscriptions so onDestroy can cancel any that are still
         * running.
         */
        private CompositeSubscription mSubscriptions;

        /**
         * Creates the subscription set before any click can use it, then loads the banner's
         * pic_path into the image with Glide.
         */
        @Override
        public void initView(View rootView) {
            mSubscriptions = new CompositeSubscription();
            mPopImage = (ImageView) rootView.findViewById(R.id.banner_image);
            // The key is the one BannerFragmentPagerAdapter.getFragment writes; a page built any
            // other way shows no image.
            if (getArguments().containsKey("house_banner")) {
                BannerListBean houseBanner = (BannerListBean) getArguments().getSerializable("house_banner");
                if (houseBanner != null) {
                    Glide.with(getActivity()).load(houseBanner.getPic_path()).into(mPopImage);
                }
            }

        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // Uses mPopImage as found in initView. On each click the handler rereads the banner
            // from the arguments rather than keeping it from initView.
            mPopImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getArguments().containsKey("house_banner")) {
                        BannerListBean houseBanner = (BannerListBean) getArguments().getSerializable("house_banner");
                        if (houseBanner == null) {
                            return;
                        }
                        LogUtils.e("id",houseBanner.getId());
                        // Every tapped banner is reported, whether or not its URL goes on to open
                        // a page.
                        recordBannerClickNum(houseBanner.getId());
                        // Only URLs that contain "http" open WebViewActivity; any other URL is
                        // only counted. getUrl must not return null here.
                        if (houseBanner.getUrl().contains("http")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WebViewActivity.class);
                            intent.putExtra("url_data", houseBanner.getUrl());
                            intent.putExtra("url_witch", "banner_url");
                            intent.putExtra("house_title", houseBanner.getTitle());
                            intent.putExtra("banner_description", houseBanner.getTitle());
                            intent.putExtra("banner_thump_image", houseBanner.getPic_path());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Banner被点击后统计次数
         */
        private void recordBannerClickNum(String bannerId) {
            // Runs the report on the io scheduler and delivers on the main thread. Completion and
            // errors are ignored, and a response is only logged.
            Subscription subscription = HouseModel.getInstance()
                    .recordBannerClickNum(bannerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Response response) {
                            LogUtils.e("record_banner_click2", response + "");
                        }
                    });
            // Adding the subscription lets onDestroy cancel the request if the page goes away
            // first.
            mSubscriptions.add(subscription);
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            // clear unsubscribes everything added but leaves the set usable.
            if (mSubscriptions.hasSubscriptions()) {
                mSubscriptions.clear();
            }
        }

        @Override
        public int getResLayoutId() {
            return R.layout.fragment_dialog_popup_banner;
        }
    }

    /**
     * BannerFragment Adapter
     */
    private class BannerFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object the dialog keeps in banners, so getCount and the number of dots
         * agree.
         */
        private ArrayList<BannerListBean> houseBanners;

        public BannerFragmentPagerAdapter(FragmentManager fm, ArrayList<BannerListBean> houseBanners) {
            super(fm);
            this.houseBanners = houseBanners;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment yet for a position.
            // Each new page is then a fresh BannerFragment carrying one banner in its arguments.
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return houseBanners.size();
        }

        /**
         * Puts the banner at the given position under "house_banner", the key BannerFragment
         * reads.
         */
        private Fragment getFragment(int position) {
            BannerFragment bannerFragment = new BannerFragment();
            Bundle args = new Bundle();
            args.putSerializable("house_banner", houseBanners.get(position));
            bannerFragment.setArguments(args);
            return bannerFragment;
        }
    }

    /**
     * 监听ViewPager变化
     */
    private class BannerPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * Rebuilds every dot instead of toggling two, marking only the one at position. For
         * example, selecting position 2 of four banners gives unselect, unselect, select,
         * unselect.
         */
        @Override
        public void onPageSelected(int position) {
            mDotContainerLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 6), DisplayUtil.dip2px(getActivity(), 6));
            params.setMargins(5, 0, 5, 0);
            for (int i = 0; i < banners.size(); i++) {
                View view = new View(getActivity());
                if (i == position) {
                    view.setBackgroundResource(R.drawable.banner_house_dot_select);
                } else {
                    view.setBackgroundResource(R.drawable.banner_house_dot_unselect);
                }
                view.setLayoutParams(params);
                mDotContainerLayout.addView(view);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Set through setBannerDialogCallback and kept in mCallback.
     */
    public interface BannerPopDialogCallback {
        void closeClick();

        void imageClick(HouseBanner houseBanner);
    }
}
