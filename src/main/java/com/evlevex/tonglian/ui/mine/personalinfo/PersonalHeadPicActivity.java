/*
 * Activity for viewing and replacing the user's avatar. The current URL arrives as an extra
 * through start and is shown in the circular image, and tapping the image opens ImageScanActivity
 * with that single picture. A photo from the camera or the album is cropped to a square file in
 * the cache directory. In onActivityResult the crop result goes to handleCrop, which sends the
 * file path and user token to the presenter. showUpdateHeadPortraitView then shows the new URL and
 * posts an RxBus event plus a local "mine_refresh" broadcast so other screens reload the avatar.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.PersonalHeadPicContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.entity.microbean.HeadPic;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.PersonalHeadPicPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.widget.CircleImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

public class PersonalHeadPicActivity extends BaseActivity implements PersonalHeadPicContract.View {
    private static final String EXTRA_KEY_HEAD_PIC = "head_pic";
    private static final int IMAGE_PICKER = 0x11;
    @BindView(R.id.img_head)
    CircleImageView mHeadPicImage;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private PersonalHeadPicContract.Presenter mPresenter;
    private ArrayList<MediaFile> mSelectImages;
    private ImageManager mImageManager;

    private KProgressHUD mProgressHud;
    /**
     * Holds the URL currently shown. It is replaced after a successful upload, so a tap previews
     * the new avatar.
     */
    private String mHeadPicUrl;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_headpic;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_setting_headPic));
        // Cancellable, so back can dismiss the spinner while a crop or upload is pending.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PersonalHeadPicPresenter(this);
        mSelectImages = new ArrayList<>();
        mImageManager = new ImageManager(this);
        // A missing or empty URL falls back to the bundled default icon and leaves mHeadPicUrl
        // null.
        if (getIntent().hasExtra(EXTRA_KEY_HEAD_PIC) && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC))) {
            mHeadPicUrl = getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC);
            mImageManager.loadUrlImage3(getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC), mHeadPicImage);
        } else
            mImageManager.loadResImage(R.drawable.icon_head, mHeadPicImage);
    }

    @OnClick({R.id.img_head,
            R.id.ll_photo_album,
            R.id.ll_take_photo,
            R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                // The preview receives a one-item list and starts at index 0.
                Intent intent = new Intent(this, ImageScanActivity.class);
                ArrayList<MediaFile> images = new ArrayList<>();
                images.add(new MediaFileImp(mHeadPicUrl));
                intent.putExtra("images", images);
                intent.putExtra("current_position", 0);
                startActivity(intent);
                break;
            case R.id.ll_take_photo:
                //拍照
                MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
                    @Override
                    public void onTakeCallback(MediaFile media) {
                        mSelectImages.add(media);
                        showProgressLoading();
                        LogUtils.e("picker_path", media.path());
                        beginCrop(Uri.fromFile(new File(media.path())));
                    }
                });
                break;
            case R.id.ll_photo_album:
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 1, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> images) {
                        // An empty result only shows a toast. When several images come back, only
                        // the first is cropped.
                        if (!images.isEmpty()) {
                            mSelectImages.addAll(images);
                            if(images.size() > 0){
                                showProgressLoading();
                                LogUtils.e("picker_path", images.get(0).path());
                                beginCrop(Uri.fromFile(new File(images.get(0).path())));
                            }
                        } else {
                            ToastUtils.showShort(PersonalHeadPicActivity.this, "没有数据");
                        }
                    }
                });
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        hideProgressLoading();
    }

    @Override
    public void showUpdateHeadPortraitView(BaseResponse<HeadPic> response) {
        hideProgressLoading();
        // The server message is toasted for success and failure alike.
        ToastUtils.showShort(this, response.getMsg());
        // The image refresh, event and broadcast happen only when the code is "200" and the
        // returned URL is non-empty.
        if (response.getCode().equals("200") && !TextUtils.isEmpty(response.getData().getUser_header())) {
            mHeadPicUrl = response.getData().getUser_header();
            mImageManager.loadUrlImage3(response.getData().getUser_header(), mHeadPicImage);
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            //通知刷新头像
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("mine_refresh"));
        }
    }

    private void beginCrop(Uri source) {
        // The file name is fixed, so each crop overwrites the previous one in the cache directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        // asSquare forces a 1:1 crop. start launches the crop screen under Crop.REQUEST_CROP,
        // which onActivityResult matches.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // On success, the real file path resolved from the output Uri is uploaded, and the spinner
        // stays up until the presenter replies.
        if (resultCode == RESULT_OK) {
            LogUtils.e("crop_url",Crop.getOutput(result) + "");
            LogUtils.e("real_path", FileUtils.getRealFilePath(this,Crop.getOutput(result))+"");
            mPresenter.updateHeadPortrait(UserInfoUtils.getUserToken(this), FileUtils.getRealFilePath(this, Crop.getOutput(result)));
        } else if (resultCode == Crop.RESULT_ERROR) {
            hideProgressLoading();
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            hideProgressLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void showProgressLoading() {
        if (mProgressHud != null)
            mProgressHud.show();
    }

    private void hideProgressLoading() {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }

    public static void start(Context context, String headPic) {
        Intent starter = new Intent(context, PersonalHeadPicActivity.class);
        // The URL may be null or empty, in which case initData shows the default icon.
        starter.putExtra(EXTRA_KEY_HEAD_PIC, headPic);
        context.startActivity(starter);
    }
}
