/*
 * Lets the user submit a banner request with up to three photos, a date and time, and a receiver.
 * Photos are compressed and uploaded through the presenter as soon as they are picked.
 * mSelectImages and mUploadImages grow only when an upload reply returns records. The commit step
 * builds a parameter map from the chosen time, the user token, the uploaded image paths and the
 * receiver. The presenter's callbacks (onImageUploadFinish, onBannerCommitFinish,
 * showNetErrorView) then drive the spinner, the commit button and the move to the record list.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public class BannerCommitActivity extends BaseActivity implements AddPicListAdapter.OnItemClickListener,
        BannerCommitContract.View {

    private static final int REQUEST_CODE_SELECT = 0x12;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The header's right-hand text opens the commit record list.
     */
    @BindView(R.id.tv_right)
    TextView mTvCommitRecord;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.bannerTime)
    AppCompatTextView mBannerTime;
    @BindView(R.id.bannerReceiver)
    AppCompatTextView mBannerReceiver;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;

    /**
     * Created in initData. Upload and commit clicks both go through it.
     */
    private BannerCommitContract.Presenter mPresenter;

    /**
     * Starts as the logged-in user in initData and is replaced by the agent returned to
     * onActivityResult. When it is not null, its id and name are added to the commit.
     */
    private SearchAgent mReceiver;

    /**
     * 选中图片
     */
    private final ArrayList<MediaFile> mSelectImages = new ArrayList<>();

    /**
     * Server image records from finished uploads. Only these go into the commit, not
     * mSelectImages. A photo joins mSelectImages only with its record, so both lists hold the
     * same photos in the same order.
     */
    private final ArrayList<UploadmageBean> mUploadImages = new ArrayList<>();

    /**
     * Photos of the upload still waiting for its answer.
     */
    private ArrayList<MediaFile> mUploadingImages = new ArrayList<>();

    /**
     * 上传照片列表
     */
    private AddPicListAdapter mAddPicAdapter;

    /**
     * 选择时间弹窗
     */
    private TimePickerView mTimePickerView;

    /**
     * loading gif
     */
    private KProgressHUD mProgressHud;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_banner_commit;
    }

    /**
     * Sets the header texts, a three-column grid of photos fed from mSelectImages, the date picker
     * and a cancellable spinner. The adapter is given mSelectImages and is refreshed through
     * setData after every change to that list.
     */
    @Override
    public void initView() {
        mTvTitle.setText("锦旗提交");
        mTvCommitRecord.setText("提交记录");
        mTvCommitRecord.setTextColor(Color.parseColor("#FF8018"));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mAddPicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        mRecyclerViewPic.setAdapter(mAddPicAdapter);
        initDateSelectDialog();

        // The spinner exists only after this line. Until then toggleProgressbar returns without
        // doing anything.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    /**
     * Builds the picker once. It shows year to minute with seconds off, and Calendar months count
     * from zero, so 11 in the end date is the last month of the year. Its callback writes the
     * chosen moment as yyyy-MM-dd HH:mm into mBannerTime. That text is the only source of the
     * commit time.
     */
    private void initDateSelectDialog() {
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        mTimePickerView = new TimePickerView.Builder(this, (date, v) -> {
            mBannerTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setSubmitText("确定")
                .setContentSize(18).setTitleSize(20).setTitleText("").setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray)).setDate(selectedDate)
                .setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false).build();
    }

    /**
     * The default receiver is the logged-in user, built from the stored agent id, phone and name,
     * and its name is shown at once. The presenter is created here and holds this activity as its
     * view.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        String agentId = UserInfoUtils.getAgentId(this);
        String name = UserInfoUtils.getUserName(this);
        String phoneNum = UserInfoUtils.getUserPhone(this);
        mReceiver = new SearchAgent(agentId, phoneNum, name);
        mBannerReceiver.setText(mReceiver.getName());
        mPresenter = new BannerCommitPresenterImp(this, this);
    }

    /**
     * Drops the photo at position from the shown list and the record at the same index. Example:
     * with three photos and three records, deleting position 1 removes the second of each, so the
     * third photo and its record both move to index 1.
     */
    @Override
    public void deletePic(int position) {
        mSelectImages.remove(position);
        mAddPicAdapter.setData(mSelectImages);
        // Both lists are aligned, as a photo is shown only once its upload record has come.
        if (!mUploadImages.isEmpty() && mUploadImages.size() > position)
            mUploadImages.remove(position);
    }

    /**
     * Callback from the photo adapter. "scan_pic" opens the full-screen viewer with all selected
     * photos at the tapped index. "add_pic" opens the album for the slots left. Any other type
     * string does nothing.
     */
    @Override
    public void clickLayout(int position, String strType) {
        if (strType.equals("scan_pic")) {
            Intent intent = new Intent(BannerCommitActivity.this,
                    ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (strType.equals("add_pic")) {
            // Example: with two photos shown, the album opens with room for 3 - 2 = 1 more. With
            // three shown, only the toast appears.
            if (mSelectImages.size() >= 3) {
                ToastUtils.showShort(this, "最多只能上传3张照片");
            } else {
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true,
                        3 - mSelectImages.size(), new MediaUtils.AlbumCallBack() {
                            @Override
                            public void onSelectCallback(ArrayList<MediaFile> imgList) {
                                if (!imgList.isEmpty()) {
                                    // Upload starts right away. The spinner stays until
                                    // onImageUploadFinish or showNetErrorView, and the photos
                                    // are shown once onImageUploadFinish adds their records.
                                    toggleProgressbar(true);
                                    mPresenter.upLoadImages(imgList);
                                    // The list is replaced, not appended, and onImageUploadFinish
                                    // adds it to mSelectImages. Setting it after the call still
                                    // comes before the reply, because the reply is delivered by a
                                    // later main-thread message.
                                    mUploadingImages = imgList;
                                } else {
                                    ToastUtils.showShort(BannerCommitActivity.this, "暂无数据");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Takes the agent from the agent_key extra of any returned Intent, without checking
     * requestCode or resultCode. An Intent without that extra only shows a toast. A null Intent
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getSerializableExtra("agent_key") != null) {
                mReceiver = (SearchAgent) data.getSerializableExtra("agent_key");
                mBannerReceiver.setText(mReceiver.getName());
            } else {
                ToastUtils.showShort(this, "暂无数据");
            }
        }
    }

    /**
     * One handler for the header buttons, the time and receiver fields and the commit button,
     * chosen by view id.
     */
    @OnClick({R.id.tv_right, R.id.rly_back, R.id.bannerTime, R.id.bannerReceiver, R.id.tvCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bannerTime:
                //选择日期
                mTimePickerView.setDate(Calendar.getInstance());
                mTimePickerView.show();
                break;
            case R.id.bannerReceiver:
                //选择接收人
                AgentSearchActivity.start(this, 0);
                break;
            case R.id.tv_right:
                //跳转到锦旗提交记录列表
                startActivity(new Intent(BannerCommitActivity.this,
                        BannerRecordListActivity.class));
                break;
            case R.id.rly_back:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.tvCommit:
                // The time is checked first, then the uploaded images, so at most one warning
                // toast appears per tap.
                CharSequence time = mBannerTime.getText();
                if (time == null || time.toString().isEmpty()) {
                    ToastUtils.showShort(this, "请选择锦旗时间！");
                    return;
                }
                //提交锦旗申请, 判断上传的图片，去拿接口返回的json字符串放到提交的参数， 然后调用提交接口
                if (mUploadImages == null || mUploadImages.isEmpty()) {
                    ToastUtils.showShort(this, "请至少上传一张锦旗图片！");
                    return;
                }

                // The shown text is parsed with the same pattern the picker wrote. Dividing by
                // 1000 gives whole seconds, for example 1700000040000 ms becomes 1700000040 in
                // get_date.
                long timeStamp = TimeUtils.string2Millis(time.toString(), "yyyy-MM-dd HH:mm");

                Map<String, Object> params = new HashMap<>();
                params.put("get_date", timeStamp / 1000);
                // Throws NullPointerException before any request is sent when no token is stored.
                params.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(this)));

                // Only the server paths from the upload records are sent, as one JSON array
                // string. Example: records with paths a and b give ["a","b"] in the image field.
                if (mUploadImages.size() > 0) {
                    JSONArray imagesArray = new JSONArray();
                    for (UploadmageBean bean : mUploadImages) {
                        imagesArray.put(bean.getImg_path());
                    }
                    params.put("image", imagesArray.toString());
                }

                if (mReceiver != null) {
                    params.put("agent_id", mReceiver.getId());
                    params.put("agent_name", mReceiver.getName());
                }
                mPresenter.commitBanner(params);
                // Disabled to block a second submit. showNetErrorView or a failed commit response
                // enables it again; on success the screen finishes.
                mTvCommit.setEnabled(false);
                break;
        }
    }

    /**
     * Hides the spinner first, whatever the outcome. On code 200 the data is turned into upload
     * records. Records and pending photos are added together only when at least one record came
     * back. With null or empty data, nothing is added and the pending photos are not shown. Other
     * codes show the server message.
     */
    @Override
    public void onImageUploadFinish(BaseResponse baseResponse) {
        toggleProgressbar(false);
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The data is a generic object, so it is written back to JSON and read with a
                // TypeToken to get a typed list of records.
                String ret = GsonUtils.toJson(baseResponse.getData(), true);
                List<UploadmageBean> imageList = GsonUtils.fromJson(ret,
                        new TypeToken<List<UploadmageBean>>() {
                        });
                if (imageList.size() > 0) {
                    mUploadImages.addAll(imageList);
                    mSelectImages.addAll(mUploadingImages);
                    mAddPicAdapter.setData(mSelectImages);
                }
            }
        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
    }

    /**
     * Shows the server message in every case. On 200 it opens the record list and closes this
     * screen. Otherwise it enables again the commit button that the tap disabled.
     */
    @Override
    public void onBannerCommitFinish(BaseResponse baseResponse) {
        ToastUtils.showShort(this, baseResponse.getMsg());
        if (baseResponse.getCode().equals("200")) {
            startActivity(new Intent(BannerCommitActivity.this,
                    BannerRecordListActivity.class));
            finish();
        } else {
            mTvCommit.setEnabled(true);
        }
    }

    /**
     * Shows the spinner only when asked and it is not yet showing. Every other call dismisses it,
     * including a show request while it is already visible. Example: two calls with true in a row
     * show it and then hide it.
     */
    private void toggleProgressbar(boolean bShow) {
        if (mProgressHud == null) return;
        if (bShow && !mProgressHud.isShowing()) {
            mProgressHud.show();
        } else {
            mProgressHud.dismiss();
        }
    }

    /**
     * The presenter reports here when compression, upload or commit fails. The spinner and the
     * commit button are both reset, so either step can be tried again.
     */
    @Override
    public void showNetErrorView(String netError) {
        super.showNetErrorView(netError);
        toggleProgressbar(false);
        mTvCommit.setEnabled(true);
        ToastUtils.showShort(this, netError);
    }
}
