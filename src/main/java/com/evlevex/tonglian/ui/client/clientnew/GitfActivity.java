/*
 * Collects a gift choice, a remark and up to nine photos, then submits them. Photos are uploaded
 * as soon as they are picked. The server paths that come back build up in mUploadImages, kept
 * index-aligned with the shown local files in mSelectImages, and failed uploads trim the shown
 * list back to match. On submit, the entered fields and those server paths go to the presenter as
 * one parameter map. A reply with code "200" posts RefreshReportEvent and closes the screen; any
 * other reply shows the server message and re-enables the button's look.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.GiftContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.GiveGiftPresenter;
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

public class GitfActivity extends BaseActivity implements GiftContract.View, AddPicListAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.edit_beizhu)
    EditText mBeiZhuEt;
    @BindView(R.id.rg_select_gift)
    RadioGroup mRbSelectGift;
    @BindView(R.id.btn_summit_next)
    Button mConfirmBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;


    private KProgressHUD mProgressHud;
    /**
     * These keys are written by start() and read back in initData().
     */
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_BARGAIN_ID = "bargain_id";
    private GiftContract.Presenter mPresenter;
    private AddPicListAdapter mAddpicAdapter;
    private int mReportId;
    private int mOrderId;
    private int mBargainId;
    /**
     * The adapter holds this same list, so every change here is followed by mAddpicAdapter.setData
     * to redraw the grid.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private static final int REQUEST_CODE_SELECT = 0x12;
    /**
     * Null until a radio button is checked, and postEnterPlace refuses to submit while it is
     * empty.
     */
    private String mGiftType;

    /**
     * Server-side image records in upload order; entry i is meant to match mSelectImages entry i,
     * so that deletePic can remove the same index from both lists.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.client_gift);
        // Cancellable, so the user can dismiss the spinner while a request is still running.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(mLayoutManager);

        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        // The presenter reports back through showUploadImageView, showGiveGiftResultView and
        // showNetErrorView on this activity.
        mPresenter = new GiveGiftPresenter(this, this);

        mRbSelectGift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked button other than rb_cat maps to type "2".
                if (i == R.id.rb_cat) {
                    mGiftType = "1";
                } else {
                    mGiftType = "2";
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, and those zeros are sent unchanged in the submit
        // parameters.
        mReportId = getIntent().getIntExtra(EXTRA_KEY_REPORT_ID, 0);
        mOrderId = getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0);
        mBargainId = getIntent().getIntExtra(EXTRA_KEY_BARGAIN_ID, 0);
        mConfirmBtn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When offline, only a toast is shown; nothing is validated or sent.
                if (!NetWorkUtil.isNetConnected(GitfActivity.this)) {
                    ToastUtils.showShort(GitfActivity.this, getString(R.string.net_not_connected));
                    return;
                }
                postEnterPlace();
            }
        });
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // Only "scan_pic" and "add_pic" are acted on; any other type is ignored.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            // The album is asked for at most 9 minus the current count; with 4 images chosen, up
            // to 5 more can be picked.
            if (mSelectImages.size() >= 9) {
                ToastUtils.showShort(this, "最多只能选择9张照片");
            } else {
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 9 - mSelectImages.size(), new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> callbackMediaList) {
                        if (!callbackMediaList.isEmpty()) {
                            // The images are shown at once, before the upload answers; if it
                            // fails, the result views trim them off again.
                            showProgressbar();
                            mPresenter.uploadImage(callbackMediaList);
                            mSelectImages.addAll(callbackMediaList);
                            mAddpicAdapter.setData(mSelectImages);
                        } else {
                            Toast.makeText(GitfActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void showGiveGiftResultView(BaseResponse baseResponse) {
        // Closes the spinner that postEnterPlace opened.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // The code is compared as the string "200", not as a number.
        if (baseResponse.getCode().equals("200")) {
            RxBus.getInstance().post(new RefreshReportEvent(true));
            finish();
        } else {
            ToastUtils.showShort(GitfActivity.this, baseResponse.getMsg() + "");
            // Restores the normal background after postEnterPlace greyed the button.
            mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.mine_setting_btn_shape));
        }
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The untyped data is turned back into JSON and parsed again to get a typed list
                // of UploadmageBean.
                String listString = GsonUtils.toJson(baseResponse.getData(), true);
                List<UploadmageBean> imageList = GsonUtils.fromJson(listString, new TypeToken<List<UploadmageBean>>() {
                });
                if (imageList.size() > 0) {
                    mUploadImages.addAll(imageList);
                }
            }
        } else {
            // Drops the unmatched tail. For example, with 3 uploaded and 5 shown after picking 2
            // more, a refusal removes the last 2, leaving 3.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(GitfActivity.this, baseResponse.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String message) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // Resets the button from its grey waiting look, as a refused submit does.
        mConfirmBtn.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        // An upload that fails to reach the server leaves shown images with no server path; they
        // are dropped as on a refused upload, so deletePic's index matches both lists.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
        mAddpicAdapter.setData(mSelectImages);
        // The base class handles displaying the message.
        super.showNetErrorView(message);
    }

    private void postEnterPlace() {

        // Checks run in order: gift type first, then at least one selected and uploaded image.
        // Progress is shown only after both pass.
        if (StringUtils.isEmpty(mGiftType)) {
            ToastUtils.showShort(this, "请选择礼物");
            return;
        }

        // An empty mUploadImages also blocks submitting while the first upload is still pending.
        if (mSelectImages == null || mSelectImages.size() == 0 || mUploadImages.size() == 0) {
            ToastUtils.showShort(this, "请选择拍照上传图片");
            return;
        }

        if (mProgressHud != null) {
            mProgressHud.show();
        }

        // Values are sent as entered; the remark text goes under the key "remake".
        Map<String, Object> params = new HashMap<>();
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("agent_name", UserInfoUtils.getUserName(this));
        params.put("report_id", mReportId);
        params.put("order_id", mOrderId);
        params.put("bargain_id", mBargainId);
        params.put("type", mGiftType);
        params.put("remake", mBeiZhuEt.getText().toString());
        // img_arr holds server paths from mUploadImages, not local files. Two paths give a string
        // such as ["a.jpg","b.jpg"].
        if (mUploadImages.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (UploadmageBean uploadmageBean : mUploadImages) {
                String imagePath = uploadmageBean.getImg_path();
                jsonArray.put(imagePath);
            }
            params.put("img_arr", jsonArray.toString());
        }
        // The user token is sent as an ordinary parameter next to the form fields.
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.giveGift(params);
        // The grey look stays until showGiveGiftResultView or showNetErrorView resets it; on
        // success the screen closes instead.
        mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }

    @Override
    public void deletePic(int position) {
        // The position comes from the adapter and indexes mSelectImages directly.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // a failed upload leaves no matching entry here
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    /**
     * Opens the spinner only if it is not already showing, so overlapping uploads do not open it
     * twice.
     */
    private void showProgressbar() {
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    /**
     * Safe to call when the spinner is already hidden, as happens when a submit result closed it
     * first.
     */
    private void hideProgressbar() {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    /**
     * The three ids given here are read back in initData and sent with the gift request.
     */
    public static void start(Context context, int reportId, int orderId, int bargainId) {
        Intent intent = new Intent();
        intent.setClass(context, GitfActivity.class);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_BARGAIN_ID, bargainId);
        context.startActivity(intent);
    }
}
