/*
 * Shows a list of MediaFile images in a swipeable pager with a position title such as 3/7. It is
 * opened with the list, a start position and an optional delete flag in the intent extras. When
 * the delete extra is present, a delete button appears, and a presenter sends the current image's
 * name with the user token. showDeleteResultView then removes that image locally. If the delete
 * flag is true, leaving through the back control or the back button posts the remaining list on
 * RxBus so another screen can refresh its images.
 */
package com.evlevex.tonglian.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.ZoomOutPageTransformer;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.DeletePropertyPicContract;
import com.evlevex.tonglian.event.AddPropertyImageRefreshEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.DeletePropertyPicPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.adapter.ImageScanPagerAdapter;
import com.jasonxu.fuju.library.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 功能：查看图片详细页
 */
public class ImageScanActivity extends BaseActivity implements DeletePropertyPicContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    private ArrayList<MediaFile> mImageLists;
    private ImageScanPagerAdapter mAdapter;
    private int mCurrentPosition;
    /**
     * Kept in a field because the request finishes later in showDeleteResultView, which has no
     * other record of which index was sent.
     */
    private int mDeletePosition;
    /**
     * Created only when the delete extra is present, which is also the only case where the delete
     * button is visible.
     */
    private DeletePropertyPicContract.Presenter mPresenter;
    private boolean mIsDelete; // 判断是否删除图片

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_image_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra("current_position")) {
            mCurrentPosition = getIntent().getIntExtra("current_position", 0);
        }
        if (getIntent().hasExtra("delete")){
            mPresenter = new DeletePropertyPicPresenter(this);
            // The button appears whenever the extra exists, but the refresh event is posted only
            // when the extra's value is true.
            mIsDelete =  getIntent().getBooleanExtra("delete",false);
            mIvDelete.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra("images") && getIntent().getSerializableExtra("images") != null) {
            mImageLists = (ArrayList<MediaFile>) getIntent().getSerializableExtra("images");
            if (mImageLists != null && mImageLists.size() > 0) {
                mAdapter = new ImageScanPagerAdapter(mImageLists, this);
                mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
                mViewPager.setAdapter(mAdapter);
                // Without a start position the title is not set here and only gets its n/total
                // text after the first page change. Example: current_position 2 with five images
                // opens on the third image and shows 3/5.
                if (getIntent().hasExtra("current_position")) {
                    mViewPager.setCurrentItem(mCurrentPosition);
                    mTitle.setText(mCurrentPosition + 1 + "/" + mImageLists.size());
                }
                mViewPager.addOnPageChangeListener(mPageChangeListener);
            }
        }
    }


    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mImageLists != null && mImageLists.size() > 0) {
                mTitle.setText(position + 1 + "/" + mImageLists.size());
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @OnClick({R.id.rly_back,R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // finish only schedules the activity to close, so the event below still gets
                // posted.
                finish();
                if (mIsDelete){
                    //发RxBus 刷新图片
                    RxBus.getInstance().post(new AddPropertyImageRefreshEvent(mImageLists));
                }
                break;

            case R.id.iv_delete:
                //发送删除图片请求
                mDeletePosition = mViewPager.getCurrentItem();
                // Sends the name of the image currently shown; the local list is changed only when
                // the result arrives.
                mPresenter.deletePic(mImageLists.get(mDeletePosition).name(),UserInfoUtils.getUserToken(ImageScanActivity.this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mIsDelete){
            //发RxBus 刷新图片
            RxBus.getInstance().post(new AddPropertyImageRefreshEvent(mImageLists));
        }
    }

    /**
     * Only code "200" removes the image the delete was tapped on. Any other code leaves the list
     * and pager unchanged.
     */
    @Override
    public void showDeleteResultView(BaseResponse response) {
        if (response.getCode().equals("200")){
            mImageLists.remove(mDeletePosition);
            if (mImageLists.size()>0){
                // Example: deleting one of three images leaves two, so the total in the title
                // drops from 3 to 2 and the pager rebuilds its pages.
                mTitle.setText(mViewPager.getCurrentItem()+1+"/"+mImageLists.size());
                mAdapter.notifyDataSetChanged();
            }else {
                // Removing the last image closes the screen through onBackPressed, which also
                // posts the now empty list when mIsDelete is true.
                onBackPressed();
            }
        }
    }
}
