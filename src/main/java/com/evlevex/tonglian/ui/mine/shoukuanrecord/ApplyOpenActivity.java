/*
 * Collects and submits an application tied to a payment record. The settlement-type extra ("1" or
 * "0") chooses the title, note and radio labels; the user writes a note, picks a request type and
 * adds up to three photos. Photos are uploaded through the presenter as soon as they are picked,
 * and mUploadingImages marks a pending upload, which blocks adding, deleting and submitting until
 * showUploadImageView or showNetErrorView clears it. postEnterPlace validates the form, builds a
 * parameter map from the intent extras, note, type and uploaded image paths, and passes it to the
 * presenter. showApplyResultView closes the screen on code "200" and otherwise restores the submit
 * button.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.evlevex.tonglian.contract.mine.ApplyOpenContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.ApplyOpenPresenter;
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

public class ApplyOpenActivity extends BaseActivity implements ApplyOpenContract.View,AddPicListAdapter.OnItemClickListener {

    /**
     * Intent extra keys, shared by start1 (writer) and initData (reader).
     */
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";
    private static final String EXTRA_KEY_BARGAIN_ID = "bargain_id";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_PAY_LOG_ID = "pay_log_id";
    private static final String EXTRA_KEY_HOUSE_ADDRESS = "house_address";
    private static final String EXTRA_KEY_SETTLMENT_TYPE = "settlment_type";
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;
    @BindView(R.id.btn_summit_next)
    Button mConfirmBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.edit_jiesuan_type)
    EditText mEtJiesuanType;
    @BindView(R.id.radioGroupRequestType)
    RadioGroup mRgRequestType;
    @BindView(R.id.rbType1)
    RadioButton mRbType1;
    @BindView(R.id.rbType2)
    RadioButton mRbType2;
    private ApplyOpenContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private static final int REQUEST_CODE_SELECT = 0x12;
    /**
     * mSelectImages holds the local picks shown in the grid. mUploadImages holds the server
     * results, in the order responses arrive. deletePic removes the same index from both (from
     * mUploadImages only when it holds that index).
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    // Batch whose upload response has not arrived yet; null when no upload is running.
    private ArrayList<MediaFile> mUploadingImages;
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Ids and address come from the launching intent; mSelectType is set only by the radio group
     * and stays null until a button is checked.
     */
    private String mHouseId,mBargainId,mReportId,mOrderId,mPayLogId,mAddress,mSelectType,mSettlmentType;

    @Override
    public void initView() {
        // Cancellable, so the user can dismiss the spinner while an upload or submission is still
        // running.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // The adapter is given mSelectImages itself, and later setData calls pass that same list
        // back after it changes.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three columns, matching the three-photo limit in clickLayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        mPresenter = new ApplyOpenPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mReportId = intent.getStringExtra(EXTRA_KEY_REPORT_ID);
        mOrderId = intent.getStringExtra(EXTRA_KEY_ORDER_ID);
        mHouseId = intent.getStringExtra(EXTRA_KEY_HOUSE_ID);
        mBargainId = intent.getStringExtra(EXTRA_KEY_BARGAIN_ID);
        mPayLogId = intent.getStringExtra(EXTRA_KEY_PAY_LOG_ID);
        mAddress = intent.getStringExtra(EXTRA_KEY_HOUSE_ADDRESS);

        // start1 always writes this key, so this branch runs for screens opened through it; any
        // value other than "1" or "0" leaves the labels from the layout.
        if (intent.hasExtra(EXTRA_KEY_SETTLMENT_TYPE)){//settlment_type【1:项目 0:散铺】
            mSettlmentType = intent.getStringExtra(EXTRA_KEY_SETTLMENT_TYPE);
            if (mSettlmentType.equals("1")){
                mTitleTv.setText(getResources().getString(R.string.open_apply));
                mTvNote.setText(getResources().getString(R.string.open_beizhu));
                mEtJiesuanType.setText("项目");
                mRbType1.setText("该收款单独开业");
                mRbType2.setText("该商铺全部开业");
            }else if (mSettlmentType.equals("0")){
                mTitleTv.setText(getResources().getString(R.string.open_jiaofang));
                mTvNote.setText(getResources().getString(R.string.jiaofang_beizhu));
                mEtJiesuanType.setText("散铺");
                mRbType1.setText("该收款单独交房");
                mRbType2.setText("该商铺全部交房");
            }
        }

        mRgRequestType.setOnCheckedChangeListener(onCheckedChangeListener);

        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Connectivity is checked before any validation, so an offline tap shows only the
                // network message.
                if (!NetWorkUtil.isNetConnected(ApplyOpenActivity.this)) {
                    ToastUtils.showShort(ApplyOpenActivity.this, getString(R.string.net_not_connected));
                } else {
                    postEnterPlace();
                }
            }
        });
    }


    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        if(v.getId()==R.id.rly_back){
            finish();
        }
    }

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked button to the request type sent as "type".
            if (checkedId == R.id.rbType1) {
                mSelectType = "1";
            } else if (checkedId == R.id.rbType2) {
                mSelectType = "2";
            }
        }
    };

    private void postEnterPlace() {
        // Appending "" turns the Editable into a String.
        String shopContent = mBeiZhuEt.getText()+"";
        // Checks run in order: note, request type, at least one photo, then all uploads finished;
        // the first failure shows its message and stops.
        if (StringUtils.isEmpty(shopContent)){
            if (mSettlmentType.equals("1")){
                ToastUtils.showShort(ApplyOpenActivity.this,"请输入开业说明！");
            }else if (mSettlmentType.equals("0")){
                ToastUtils.showShort(ApplyOpenActivity.this,"请输入交房说明！");
            }
            return;
        }
        if (StringUtils.isEmpty(mSelectType)){
            ToastUtils.showShort(ApplyOpenActivity.this,"请选择申请类型！");
            return;
        }
        if(mSelectImages == null || mSelectImages.size() == 0){
            ToastUtils.showShort(ApplyOpenActivity.this,"请选择上传图片!");
            return;
        }
        // Blocks while a batch is pending or fewer results than picks have arrived: 3 picked with
        // 2 results means 2 < 3, so submission waits.
        if (mUploadingImages != null || mUploadImages.size() < mSelectImages.size()) {
            ToastUtils.showShort(ApplyOpenActivity.this,"图片未上传完成，请稍候!");
            return;
        }
        if (mProgressHud!=null){
            mProgressHud.show();
        }
        Map<String, Object> requestMap = new HashMap<>();

        if (!StringUtils.isEmpty(mSelectType)){//1该收款单独开业  2.该商铺全部开业
            requestMap.put("type", mSelectType);
        }
        if (!StringUtils.isEmpty(mSettlmentType)){//settlment_type【1:项目 0:散铺】
            requestMap.put("account_type", mSettlmentType);
        }
        requestMap.put("pay_log_id", mPayLogId);
        requestMap.put("report_id", mReportId);
        requestMap.put("bargain_id", mBargainId);
        requestMap.put("order_id", mOrderId);
        requestMap.put("agent_id", UserInfoUtils.getAgentId(ApplyOpenActivity.this));
        requestMap.put("house_id", mHouseId);
        requestMap.put("intro", mBeiZhuEt.getText().toString());
        requestMap.put("house_address", mAddress);

        if (mUploadImages.size() > 0) {
            // Uploaded server paths go out as one JSON array string under "open_img", in the order
            // the upload responses arrived.
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean uploadmageBean : mUploadImages) {
                jsonArray.put(uploadmageBean.getImg_path());
            }
            requestMap.put("open_img", jsonArray.toString());
        }

        // Logged before the token is added, so the token is absent from the log line.
        LogUtils.e("requestMap",requestMap+"");
        String userToken = UserInfoUtils.getUserToken(ApplyOpenActivity.this);
        // The user token travels inside the same map as the form fields.
        requestMap.put("AuthToken", userToken);
        mPresenter.applyOpen(requestMap);
        //确定按钮置灰
        mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }

    @Override
    public void clickLayout(final int position,String type) {
        // "scan_pic" opens the viewer on the whole selection at the tapped index; "add_pic" opens
        // the album.
        if(type.equals("scan_pic")){
            Intent intent = new Intent(ApplyOpenActivity.this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        }else if(type.equals("add_pic")){
            // Only one batch may upload at a time, because showUploadImageView attributes a
            // response to the single batch stored in mUploadingImages.
            if (mUploadingImages != null) {
                ToastUtils.showShort(ApplyOpenActivity.this, "图片上传中，请稍候");
                return;
            }

            int maxCount = 3;
            if(mSelectImages != null){
                // The album limit is what remains of three: with 2 already selected, maxCount is
                // 1.
                maxCount = 3 - mSelectImages.size();
            }
            MediaUtils.getInstance().openAlbum(ApplyOpenActivity.this, MediaUtils.MediaType.PHOTO, true, maxCount, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> mediaFiles) {
                    // Picks are added to the grid right away, before the upload result comes back.
                    // A failed upload removes them from the grid again.
                    if (!mediaFiles.isEmpty()) {
                        showProgressbar();
                        // A copy of the batch is stored before the request starts, so the response
                        // handler can find which files to drop if the upload fails.
                        mUploadingImages = new ArrayList<>(mediaFiles);
                        mPresenter.uploadImage(mediaFiles);
                        mSelectImages.addAll(mediaFiles);
                        mAddpicAdapter.setData(mSelectImages);
                    } else {
                        ToastUtils.showShort(ApplyOpenActivity.this, "没有数据");
                    }
                }
            });
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_open;
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        // The marker is cleared before branching, so success and failure both unblock adding,
        // deleting and submitting.
        ArrayList<MediaFile> uploadingImages = mUploadingImages;
        mUploadingImages = null;
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // The response data is turned back into JSON and parsed as a list of
                // UploadmageBean to get typed results.
                String images = GsonUtils.toJson(response.getData(),true);
                List<UploadmageBean> mImages = GsonUtils.fromJson(images, new TypeToken<List<UploadmageBean>>() {});
                if (mImages.size()>0){
                    // Results are appended, which keeps them index-aligned with mSelectImages only
                    // while batches finish in the order they were picked.
                    mUploadImages.addAll(mImages);
                }
            }
        } else {
            hideProgressbar();
            ToastUtils.showLong(ApplyOpenActivity.this, response.getMsg());
            // Only the failed batch leaves the grid; earlier successful picks stay.
            removeFailedImages(uploadingImages);
        }
    }

    /**
     * Removes by element equality; does nothing for null, which is the case when no batch is
     * pending.
     */
    private void removeFailedImages(ArrayList<MediaFile> images) {
        if (images != null) {
            mSelectImages.removeAll(images);
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    @Override
    public void showNetErrorView(String error) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // Restores the normal submit background that postEnterPlace greyed out.
        mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        // Reads mUploadingImages before clearing it, so the pending batch is removed from the grid
        // first.
        removeFailedImages(mUploadingImages);
        mUploadingImages = null;
        super.showNetErrorView(error);
    }

    @Override
    public void showApplyResultView(BaseResponse response) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // On success the screen closes; on failure the server message is shown and the button gets
        // its normal background back.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(ApplyOpenActivity.this, "提交成功");
            finish();
        } else {
            ToastUtils.showShort(ApplyOpenActivity.this, "" + response.getMsg());
            mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        }
    }

    @Override
    public void deletePic(int position) {
        // Deleting while a batch is pending would shift indices that the pending results are
        // expected to line up with.
        if (mUploadingImages != null) {
            ToastUtils.showShort(ApplyOpenActivity.this, "图片上传中，请稍候");
            return;
        }
        // The same index is removed from both lists: deleting position 1 of 3 selected and 3
        // uploaded leaves 2 in each.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showProgressbar() {
        // The isShowing check avoids calling show on a spinner that is already visible.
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
     * Writes every extra initData reads; argument order differs from the order of the extra keys,
     * so callers must match the parameter names.
     */
    public static void start1(Context context, String order_id, String bargain_id, String report_id,String pay_log_id,String house_id, String house_address,String settlment_type) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyOpenActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, order_id);
        intent.putExtra(EXTRA_KEY_BARGAIN_ID, bargain_id);
        intent.putExtra(EXTRA_KEY_REPORT_ID, report_id);
        intent.putExtra(EXTRA_KEY_PAY_LOG_ID, pay_log_id);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, house_id);
        intent.putExtra(EXTRA_KEY_HOUSE_ADDRESS, house_address);
        intent.putExtra(EXTRA_KEY_SETTLMENT_TYPE, settlment_type);
        context.startActivity(intent);
    }
}
