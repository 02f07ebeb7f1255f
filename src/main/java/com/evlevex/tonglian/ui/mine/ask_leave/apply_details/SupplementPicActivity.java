/*
 * Shows a screen where the user attaches a picture to an existing clock-in or leave record and
 * submits it. Each picture picked from the album goes into mSelectImages and the three-column grid
 * at once, and is also sent to the presenter for upload. Each successful upload appends its server
 * entries to mUploadImages. After every upload result or network error, dropUnuploadedImages trims
 * the pick list so both lists stay index-aligned. Submitting sends the user token, the record id,
 * a type derived from the launch origin and, when present, the first uploaded image path. The
 * presenter is created in initData and released in onDestroy.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ApplySupplementPicContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.ApplySupplementPicPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplementPicActivity extends BaseActivity implements ApplySupplementPicContract.View,
        AddPicListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerViewPic)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.btn_summit_next)
    Button mBtCommit;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.edit_comment)
    EditText mEtComment;
    private ApplySupplementPicContract.Presenter mPresenter;

    private AddPicListAdapter mAddpicAdapter;
    private KProgressHUD mProgressHud;

    /**
     * Local picks backing the picture grid, passed to the adapter at creation and again through
     * setData after every change; an entry is added before its upload finishes.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server entries for uploaded pictures, appended in upload order; position i matches position
     * i of mSelectImages once dropUnuploadedImages has run.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    private static final int REQUEST_CODE_SELECT = 18;
    private int mId;
    /**
     * Record type sent with the submission: 3 when launched with "from_clock", 2 with
     * "from_leave", and 0 for any other origin.
     */
    private int mType;
    private static final String EXTRA_KEY_ID = "id";

    /**
     * Packs the record id and the origin tag into the intent; initData calls equals on the tag, so
     * callers must pass a non-null value.
     */
    public static void start(Context context, int id, String from) {
        Intent intent = new Intent(context, SupplementPicActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra("record_from", from);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.patch_card_btn_comment));
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Submission runs only when the device reports a connection; otherwise a toast is shown
        // and nothing is sent.
        mBtCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtil.isNetConnected(SupplementPicActivity.this)) {
                    ToastUtils.showShort(SupplementPicActivity.this, getString(R.string.net_not_connected));
                } else {
                    //发送请求
                    postDataToServer();
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing id extra yields 0, which is then sent as the record id.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        String record_from = getIntent().getStringExtra("record_from");
        if (record_from.equals("from_clock")) {
            mType = 3;
        } else if (record_from.equals("from_leave")) {
            mType = 2;
        }

        // Created here and used by the upload and submit paths; onDestroy calls unSubscribe on it.
        mPresenter = new ApplySupplementPicPresenter(this, this);
    }

    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void postDataToServer() {
        // With no stored token the method returns silently, with no request and no message.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
            requestMap.put("id", mId);
            requestMap.put("type", mType);
            // Only the first uploaded image goes to the server; with no upload done, the
            // image_name key is omitted entirely.
            if (mUploadImages.size() > 0) {
                requestMap.put("image_name", mUploadImages.get(0).getImg_path());
            }
            // 日志中不输出令牌
            Map<String, Object> logMap = new HashMap<>(requestMap);
            logMap.remove("AuthToken");
            LogUtils.e("requestMap", logMap + "");
            // The outcome arrives in showSupplementPicResultView, which finishes the screen on
            // code "200".
            mPresenter.applySupplementPic(requestMap);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_supplement_pic;
    }

    /**
     * The upload list is trimmed only when it reaches that position, because the last pick may
     * still be uploading. Example: with 2 picks and 1 upload, deleting position 1 changes only
     * mSelectImages.
     */
    @Override
    public void deletePic(int position) {
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String mTag) {
        // "scan_pic" opens the viewer on the whole pick list at the tapped position; "add_pic"
        // opens the album.
        if (mTag.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);

        } else if (mTag.equals("add_pic")) {
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 1, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> images) {
                    // Picks are shown before the upload answers, and the non-cancellable progress
                    // HUD blocks the screen until a result or network error hides it.
                    if (!images.isEmpty()) {
                        showProgressbar();
                        mPresenter.uploadImage(images);
                        mSelectImages.addAll(images);
                        mAddpicAdapter.setData(mSelectImages);
                    } else {
                        ToastUtils.showShort(SupplementPicActivity.this, "暂无数据");
                    }
                }
            });

        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        // The status code is compared as the string "200"; any other code shows the server
        // message.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // The untyped data payload is serialised back to JSON and parsed with a TypeToken
                // to obtain a typed list.
                String result = GsonUtils.toJson(response.getData(), true);
                List<UploadmageBean> resultList = GsonUtils.fromJson(result, new TypeToken<List<UploadmageBean>>() {
                });
                if (resultList.size() > 0) {
                    mUploadImages.addAll(resultList);
                }
            }

        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
        // Runs on both success and failure. Example: 3 picks with 2 upload entries removes the
        // last pick; a failed upload removes the pick just added.
        dropUnuploadedImages();
    }

    @Override
    public void showSupplementPicResultView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        // A network error also trims picks whose upload never completed.
        hideProgressbar();
        dropUnuploadedImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    /**
     * The checks stop a second show or a dismiss of a hidden HUD; both are no-ops in those cases.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    private void dropUnuploadedImages() {
        // Keeps mSelectImages index-aligned with mUploadImages by removing picks that were not uploaded.
        if (mSelectImages.size() > mUploadImages.size()) {
            // Picks are removed from the end because new picks are appended last. Example: 4 picks
            // and 2 uploads removes indexes 3 and 2.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
        }
    }
}
