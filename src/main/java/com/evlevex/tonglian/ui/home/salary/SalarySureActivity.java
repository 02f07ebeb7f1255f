/*
 * Screen where an agent confirms receipt for a salary period and can attach up to three photos. On
 * start it asks SalarySurePresenter for the period, and showGetSalaryInfoResultView fills in the
 * texts. It then shows either the confirm button with the photo picker, or the confirmed details
 * with the saved photos. Picked photos go to the presenter for compression and upload. Only after
 * a successful upload are they added to the picker grid, with their upload records kept in
 * mUploadImages at the same indexes as mSelectImages. The confirm button sends those records, and
 * a successful confirm reloads the period.
 */
package com.evlevex.tonglian.ui.home.salary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.SalarySureBean;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 薪酬确认
 */

public class SalarySureActivity extends BaseActivity implements SalarySureContract.View, AddPicListAdapter.OnItemClickListener {

    /**
     * Created in initData and used by the confirm tap, the photo upload and the reload after a
     * successful confirm.
     */
    private SalarySurePresenter mPresenter;
    private AddPicListAdapter mAddpicAdapter;
    private ImageAdapter mConfirmAdapter;
    /**
     * Images already uploaded and shown in the picker grid. It is created in the constructor so
     * initView can hand it to both adapters.
     */
    private ArrayList<MediaFile> mSelectImages;
    /**
     * Latest period from the server. It is null until the first load succeeds, and the confirm tap
     * does nothing while it is null.
     */
    private SalarySureBean mSalarySureBean;
    /**
     * Server records for the uploaded images, kept at the same indexes as mSelectImages and sent
     * with the confirm.
     */
    private List<UploadmageBean>mUploadImages = new ArrayList<>();
    /**
     * Images picked in the album whose upload result has not arrived yet.
     */
    private ArrayList<MediaFile> mPendingImages = new ArrayList<>();

    @BindView(R.id.tvCommit)
    AppCompatTextView  mTvSure;
    @BindView(R.id.tvComputationPeriod)
    AppCompatTextView  mTvCompputePeriod;
    @BindView(R.id.tvPeriodId)
    AppCompatTextView  mTvPeriodId;
    @BindView(R.id.tvConfirmTime)
    AppCompatTextView  mTvConfirmTime;
    @BindView(R.id.tvConfirmPerson)
    AppCompatTextView  mTvConfirmPerson;
    @BindView(R.id.llImage)
    LinearLayout  mLayoutImage;
    @BindView(R.id.recyclerView)
    RecyclerView  mRecyclerViewPic;
    @BindView(R.id.llConfirmImage)
    LinearLayout  mLayoutConfirmImage;
    @BindView(R.id.rvConfirm)
    RecyclerView  mRecyclerViewConfirm;

    /**
     * Builds an intent that opens this screen with the action "com.notification.salary" set.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent intent = new Intent(context, SalarySureActivity.class);
        intent.setAction("com.notification.salary");
        return intent;
    }

    public SalarySureActivity() {
        mSelectImages = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_salary_sure;
    }

    @Override
    public void initView() {
        //初始化Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> SalarySureActivity.this.getOnBackPressedDispatcher().onBackPressed());


        //初始化图片RecyclerView
        mAddpicAdapter = new AddPicListAdapter(SalarySureActivity.this, mSelectImages, SalarySureActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SalarySureActivity.this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);


        // This adapter starts on the same mSelectImages list as the picker grid, until
        // showGetSalaryInfoResultView gives it the list of saved confirmation images.
        mConfirmAdapter = new ImageAdapter(SalarySureActivity.this, mSelectImages);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(SalarySureActivity.this, 3);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewConfirm.setLayoutManager(gridLayoutManager1);
        mRecyclerViewConfirm.setAdapter(mConfirmAdapter);


        // Taps are routed through RxViews.clicks. Nothing is sent unless a period with at least
        // one agent entry has loaded, and the first agent entry's id is the one sent.
        RxViews.clicks(mTvSure, 1000L, new Action1<View>() {
            @Override
            public void call (View v){
                if (mSalarySureBean != null && mSalarySureBean.getAgent_list() != null && mSalarySureBean.getAgent_list().size() > 0) {
                    // Type 1 is sent only when is_store_confirm and is_confirm_all are both 1. Any
                    // other combination, for example 1 and 0, sends type 2. mUploadImages goes
                    // with either type and is empty if no photos were added.
                    if (mSalarySureBean.getIs_store_confirm() ==1 && mSalarySureBean.getIs_confirm_all() ==1){
                        mPresenter.doConfirm(1, UserInfoUtils.getAgentId(SalarySureActivity.this), UserInfoUtils.getSiteId(SalarySureActivity.this),
                                mSalarySureBean.getId(), mSalarySureBean.getAgent_list().get(0).getId(), UserInfoUtils.getUserToken(SalarySureActivity.this),mUploadImages);
                    } else {
                        mPresenter.doConfirm(2, UserInfoUtils.getAgentId(SalarySureActivity.this), UserInfoUtils.getSiteId(SalarySureActivity.this),
                                mSalarySureBean.getId(), mSalarySureBean.getAgent_list().get(0).getId(), UserInfoUtils.getUserToken(SalarySureActivity.this),mUploadImages);
                    }

                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SalarySurePresenter(this, this);
        // Loads the period for the stored site, agent and token. The result arrives in
        // showGetSalaryInfoResultView, or in showError for a failure.
        mPresenter.getGetSalaryInfo(UserInfoUtils.getSiteId(this), UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showGetSalaryInfoResultView(SalarySureBean salarySureBean) {
        if (salarySureBean != null) {
            mSalarySureBean = salarySureBean;
            mTvCompputePeriod.setText(String.format("%s%s%s%s",  "计算周期：", salarySureBean.getStart_date(), "-", salarySureBean.getEnd_date()));
            mTvPeriodId.setText(String.format("%s%d", "周期ID：", salarySureBean.getId()));
            if (salarySureBean.getAgent_list() != null && salarySureBean.getAgent_list().size() > 0) {
                // Every agent entry sets the same views, so when there are several entries the
                // last one decides what is shown.
                for (SalarySureBean.AgentListBean bean : salarySureBean.getAgent_list()) {
                    // A non-zero confirm_agent_id marks the entry as confirmed. Its time and
                    // person are shown, and the confirm button and photo picker are hidden.
                    if (bean.getConfirm_agent_id() != 0) {
                        mTvConfirmTime.setVisibility(View.VISIBLE);
                        mTvConfirmPerson.setVisibility(View.VISIBLE);
                        mTvConfirmTime.setText(String.format("确认收到时间：%s",bean.getConfirm_date()));
                        mTvConfirmPerson.setText(String.format("确认人：%s",bean.getConfirm_agent_name()));
                        mTvSure.setVisibility(View.GONE);
                        mLayoutImage.setVisibility(View.GONE);

                    } else {
                        mTvConfirmTime.setVisibility(View.GONE);
                        mTvConfirmPerson.setVisibility(View.GONE);
                        mTvSure.setVisibility(View.VISIBLE);
                        mLayoutImage.setVisibility(View.VISIBLE);

                    }

                    // Saved confirmation photos replace the picker area, which stays hidden even
                    // for an unconfirmed entry. The photo grid gets a fresh list of full URLs,
                    // each made from the base image URL plus the file name.
                    if (bean.getConfirm_image() != null && bean.getConfirm_image().size() > 0) {
                        mLayoutConfirmImage.setVisibility(View.VISIBLE);
                        if (mLayoutImage.getVisibility() == View.VISIBLE){
                            mLayoutImage.setVisibility(View.GONE);
                        }
                        ArrayList<MediaFile> list = new ArrayList<>();
                        for (SalarySureBean.ConfirmImage bean1 : bean.getConfirm_image()) {
                            MediaFileImp mediaFile = new MediaFileImp();
                            mediaFile.setPath(ApiHostManager.getInstance().getBaseImageUrl() + bean1.getFile_name());
                            list.add(mediaFile);
                        }
                        mConfirmAdapter.setData(list);
                    } else {
                        mLayoutConfirmImage.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no agent entries there is nothing to confirm, so the button and both photo
                // areas are hidden.
                mTvSure.setVisibility(View.GONE);
                mLayoutImage.setVisibility(View.GONE);
                mLayoutConfirmImage.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showConfirmSuccessResultView() {
        // Reloading after success moves the screen to the confirmed state, with the confirm time
        // and person shown.
        mPresenter.getGetSalaryInfo(UserInfoUtils.getSiteId(this), UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        // Hidden first so the loading indicator shown when the upload started goes away for both
        // success and failure codes.
        hideLoading();
        // Uploaded image records are appended in the order the responses arrive, and the picked
        // images join the grid with them. doConfirm sends all of them.
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The data object is turned back into JSON and read as a list of UploadmageBean
                // records.
                String json = GsonUtils.toJson(baseResponse.getData(), true);
                List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>() {
                });
                // An empty record list adds nothing, so the pending images stay out of the grid.
                if (uploadmageBeans.size() > 0) {
                    mUploadImages.addAll(uploadmageBeans);
                    mSelectImages.addAll(mPendingImages);
                    // Cleared so a later upload result cannot add the same images a second time.
                    mPendingImages = new ArrayList<>();
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            ToastUtils.showLong(SalarySureActivity.this,baseResponse.getMsg());
        }

    }

    @Override
    public void deletePic(int position) {
        // The same index is removed from both lists. Images join the grid only with their upload
        // records, so both stay in the same order. An upload record is removed only when one
        // exists at that index.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // "scan_pic" opens the viewer on the tapped picker image and "add_pic" opens the album.
        // Any other type is ignored.
        if (type.equals("scan_pic")) {
            Intent intent = new Intent(SalarySureActivity.this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {
            // The album limit is what is left of three, counting only uploaded images. For
            // example, with one image uploaded, at most two more can be picked.
            MediaUtils.getInstance().openAlbum(SalarySureActivity.this,  MediaUtils.MediaType.PHOTO, true, 3 - mSelectImages.size(), list -> {
                //此页面无音频与视频
                if (list.isEmpty()) {
                    // An empty pick shows a toast and starts no upload.
                    ToastUtils.showShort(SalarySureActivity.this, "没有数据");
                    return;
                }
                showLoading("图片提交中...");
                // Picked images appear in the grid only when showUploadImageView receives a
                // successful upload result.
                mPendingImages = list;
                // The presenter compresses and uploads the list, and the result comes back in
                // showUploadImageView.
                mPresenter.uploadImage(list);
            });

        }
    }
}
