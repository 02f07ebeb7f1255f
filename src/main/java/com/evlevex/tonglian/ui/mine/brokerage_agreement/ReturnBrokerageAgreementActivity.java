/*
 * Lets the user attach up to five camera photos and then submit them with an optional remark for
 * the record id passed in the launching intent. Each photo is uploaded as soon as it is taken. It
 * goes from the camera callback to the presenter's uploadImage, and showUploadImageView then adds
 * the server paths to mUploadImages and the local file to mSelectImages. The grid adapter shares
 * mSelectImages, so every change to that list is followed by setData. On commit, the code checks
 * the network and requires at least one uploaded path. It then builds the request map, and the
 * presenter's reply arrives in showCommitResultView or showNetErrorView.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evlevex.tonglian.contract.mine.ReturnBrokerageAgreementContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.ReturnBrokerageAgreementPresenter;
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

import org.json.JSONArray;

/**
 * 佣金协议
 */
public class ReturnBrokerageAgreementActivity extends BaseActivity implements ReturnBrokerageAgreementContract.View, AddPicListAdapter.OnItemClickListener {

    private static final int REQUEST_CODE_SELECT = 18;
    /**
     * Intent extra key written by start and read by initData; a launch without it gives id 0.
     */
    private static final String EXTRA_KEY_ID = "id";

    private ReturnBrokerageAgreementContract.Presenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.etRemark)
    EditText mBeiZhuEt;
    @BindView(R.id.tvCommit)
    TextView mConfirmBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Local photos, in the order they were taken. A photo joins this list only when its upload
     * reply appends its server paths to mUploadImages, and deletePic removes the same index from
     * both lists (from mUploadImages only when it holds that index).
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server image records from successful uploads; each entry's img_path becomes one element of
     * image_array on submit.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Photo of the upload in flight, as a one-element list that each new photo replaces; a
     * successful upload reply appends it to mSelectImages.
     */
    private ArrayList<MediaFile> mUploadingImages = new ArrayList<>();
    /**
     * Spinner for uploads and submit; it is created in initView, which is why showProgressbar and
     * hideProgressbar check for null.
     */
    private KProgressHUD mProgressHud;
    /**
     * Record id sent as "id" in the commit request.
     */
    private int mId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_return_brokerage_agreement;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_brokerage_agreement_retuen));
        // Cancellable means back or an outside tap dismisses only the spinner; nothing here stops
        // the pending request.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        // The adapter holds the same mSelectImages list and reports grid taps back through
        // deletePic and clickLayout.
        mAddpicAdapter = new AddPicListAdapter(ReturnBrokerageAgreementActivity.this, mSelectImages, this);

        // Three photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(ReturnBrokerageAgreementActivity.this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        // Offline, only a toast is shown and nothing is sent.
        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtil.isNetConnected(ReturnBrokerageAgreementActivity.this)) {
                    ToastUtils.showShort(ReturnBrokerageAgreementActivity.this, getString(R.string.net_not_connected));
                } else {
                    postEnterPlace();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReturnBrokerageAgreementPresenter(this, this);
        // Missing extra falls back to 0.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
    }


    @OnClick({R.id.rly_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back: {
                finish();
                break;
            }
        }
    }

    /**
     * At least one photo must have an uploaded server path before submitting. Other upload replies
     * may still be pending, and image_array then holds only the paths received so far.
     */
    private void postEnterPlace() {
        if (mSelectImages != null && mSelectImages.size() != 0 && mUploadImages.size() != 0) {
            postEnterParams();
        } else {
            ToastUtils.showShort(this, "请上传图片！");
        }
    }

    private void postEnterParams() {
        showProgressbar();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", mId);
        //备注
        String mRemark = mBeiZhuEt.getText() + "";
        if (!StringUtils.isEmpty(mRemark)) {
            requestMap.put("remark", mBeiZhuEt.getText().toString());
        }
        //图片
        if (mUploadImages.size() > 0) {
            // Two uploaded beans with paths a and b give the JSON text of the two-element array
            // [a, b] as a single string value.
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean bean : mUploadImages) {
                jsonArray.put(bean.getImg_path());
            }
            requestMap.put("image_array", jsonArray.toString());
        }
        //token
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        // log the request without the auth token
        Map<String, Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", logMap + "");
        mPresenter.commit(requestMap);
        // Grays the button once the request is sent; showNetErrorView restores it, and
        // showCommitResultView leaves it as it is.
        mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }

    @Override
    public void deletePic(int position) {
        // remove(int) shifts later photos down one index before the grid is redrawn.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // The bound check keeps a tap on a photo beyond the uploaded count from throwing.
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // The adapter sends "scan_pic" for a photo tap, which opens the viewer at that index, and
        // "add_pic" for the add cell, which opens the camera.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(ReturnBrokerageAgreementActivity.this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            // The cap of 5 counts the uploaded photos shown in the grid.
            if (mSelectImages.size() < 5) {
                MediaUtils.getInstance().openCamera(ReturnBrokerageAgreementActivity.this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
                    @Override
                    public void onTakeCallback(MediaFile file) {
                        // The photo is listed once uploaded: showUploadImageView adds it with
                        // its server path. The spinner stays up until showUploadImageView or
                        // showNetErrorView hides it.
                        showProgressbar();
                        ArrayList<MediaFile> data = new ArrayList<>();
                        data.add(file);
                        mPresenter.uploadImage(data);
                        // Kept so the success reply knows which local file to add to the grid.
                        mUploadingImages = data;
                    }
                });
            } else {
                ToastUtils.showShort(ReturnBrokerageAgreementActivity.this, "最多可上传5张照片");
            }
        }
    }


    @Override
    public void showCommitResultView(BaseResponse entity) {
        hideProgressbar();
        // The code is compared as the string "200": success closes the screen, and any other code
        // shows the server message and keeps the screen open.
        if (entity.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功");
            finish();
        } else {
            ToastUtils.showShort(this, entity.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse entity) {
        hideProgressbar();
        if (entity.getCode().equals("200")) {
            if (entity.getData() != null) {
                // The payload is serialized and parsed again to turn the untyped data into a list
                // of UploadmageBean.
                List<UploadmageBean> imgJson
                        = GsonUtils.fromJson(GsonUtils.toJson(entity.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                // An empty list changes neither list, so the photo never appears in the grid.
                if (imgJson.size() > 0) {
                    mUploadImages.addAll(imgJson);
                    mSelectImages.addAll(mUploadingImages);
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            // On failure, trailing local photos are dropped until the counts match; for example, 3
            // local and 2 uploaded drops the last local one.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, entity.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        hideProgressbar();
        // Restores the button background grayed in postEnterParams before the base class reports
        // the error.
        mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        super.showNetErrorView(error);
    }


    private void showProgressbar() {
        // Showing only when hidden, and dismissing only when showing, lets nested calls be
        // harmless.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Launcher that passes the record id read back in initData.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ReturnBrokerageAgreementActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        context.startActivity(intent);
    }
}
