/*
 * Runs the promotion application screen. The user picks a target grade from a bottom popup,
 * attaches up to five photos that are uploaded as soon as they are picked, views attendance and
 * performance reference data, and submits. initData creates the presenter and fires the grade,
 * cycle and performance requests, and the results come back through the View callbacks into the
 * adapters and views built in initView. Picked photos wait in mUploadingImages until upload
 * records return. Commit sends the grade, the remark and those records, and success closes the
 * screen with RESULT_OK.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.model.entity.GradeBean;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.promotion.detail.PromotionPerformanceCell;
import com.evlevex.tonglian.ui.home.promotion.detail.PromotionRowTitleCell;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class PromotionApplyActivity extends BaseActivity implements PromotionApplyContract.View,
        CustomPopWindow.ViewInterface, AddPicListAdapter.OnItemClickListener {

    /**
     * Created in initData; the click handlers and showGradeListWindow call it.
     */
    private PromotionApplyPresenter mPresenter;
    /**
     * mAdapter lists the reference performance data; mGradeAdapter feeds the grade popup and is
     * reused each time the popup opens.
     */
    private MultiSortAdapter mAdapter, mGradeAdapter;
    private KProgressHUD mProgressHud;
    private CustomPopWindow mPopWindow;
    /**
     * Stays null until showGradeResult arrives; a null value makes the popup re-request instead of
     * opening.
     */
    private List<GradeBean> mGradesCache;
    /**
     * Set only by a click in the grade popup, and required before commit.
     */
    private GradeBean mSelectedGrade;
    private AddPicListAdapter mAddPicAdapter;
    private ApplyFormDataUtils mFormDataUtils;
    /**
     * Photos shown in the grid; their count enforces the limit of five.
     */
    private final ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Upload records returned by the server; these, not the local files, are sent on commit.
     */
    private final List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * The batch last picked from the album, waiting for its upload result; each new pick replaces
     * it.
     */
    private ArrayList<MediaFile> mUploadingImages = new ArrayList<>();

    @Override
    public void initView() {
        final AppCompatTextView tvGradeName = findViewById(R.id.tvGradeName);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        //选择要晋升的职称
        RxViews.clicks(tvGradeName, 1000, aVoid -> {
            showGradeListWindow();
        });

        // Only GradeCell clicks select a grade. mPopWindow is non-null here because these cells
        // are only shown inside the popup.
        mGradeAdapter = new MultiSortAdapter(new MultiSupport(((cell, position) -> {
            if (cell instanceof GradeCell) {
                mSelectedGrade = ((GradeCell) cell).getGradeBean();
                tvGradeName.setText(mSelectedGrade.getName());
                mPopWindow.dismiss();
            }
        }), com.bumptech.glide.Glide.with(this), this));

        final AppCompatEditText remark = findViewById(R.id.aetRemark);
        // Commit needs a selected grade and at least one upload record; a null Editable passes a
        // null remark.
        RxViews.clicks(findViewById(R.id.tvCommit), 1000, v -> {
            if (mSelectedGrade == null) {
                ToastUtils.showShort(this, "请先选择您要晋升的职称！");
                return;
            }
            if (mUploadImages.isEmpty()) {
                ToastUtils.showShort(this, "请您至少添加1张照片");
                return;
            }
            final Editable text = remark.getText();
            mPresenter.commitApply(mSelectedGrade, text == null ? null : text.toString(), mUploadImages);
        });

        //当前等级
        final AppCompatTextView atvGradeName = findViewById(R.id.atvGradeName);
        final AgentInfo agentInfo = UserInfoUtils.getUserInfoBean(this);
        // Without stored user info, the label shows an empty grade name.
        atvGradeName.setText(String.format("您的当前等级：%s", agentInfo != null ? agentInfo.getGrade_name() : ""));

        //晋升计算规则
        RxViews.clicks(findViewById(R.id.atvApplyRuleView), 1000, v -> {
            Intent intent = new Intent();
            intent.setClass(PromotionApplyActivity.this, MineWebActivity.class);
            intent.putExtra("web_which", "promotion_Rules");
            startActivity(intent);
        });

        this.mAddPicAdapter = new AddPicListAdapter(this, this.mSelectImages, this);
        RecyclerView recyclerViewImage = findViewById(R.id.recyclerViewPic);
        // Three photo columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewImage.setLayoutManager(layoutManager);
        recyclerViewImage.setAdapter(this.mAddPicAdapter);

        this.mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reference list ignores clicks.
        mAdapter = new MultiSortAdapter(new MultiSupport((cell, position) -> {}, Glide.with(this), this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The three requests are issued in turn; each result arrives through its own show method
        // below.
        mPresenter = new PromotionApplyPresenter(this);
        mPresenter.requestGradeList();
        mPresenter.requestCycleData();
        mPresenter.requestStoreGradePerformance();
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showGradeResult(List<GradeBean> response) {
        // Only cached here; cells are built from it when the popup is opened.
        mGradesCache = response;
    }

    @Override
    public void addApplySuccess(String s) {
        ToastUtils.showShort(this, s);
        // Tells the caller the application went through before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProjectData(List<StoreGradePerformanceItemBean> list) {
        // The helper is created lazily in both data callbacks; only the cycle path uses it.
        if (mFormDataUtils == null) {
            mFormDataUtils = new ApplyFormDataUtils();
        }
        // The header and the footer note are always added, so a null or empty list still shows two
        // title rows with nothing between them.
        final List<MultiCell> cellList = new ArrayList<>(list == null ? 0 : list.size());
        cellList.add(new PromotionRowTitleCell("晋升参考数据："));
        if (list != null && list.size() > 0) {
            for (StoreGradePerformanceItemBean bean : list) {
                cellList.add(new PromotionPerformanceCell(bean));
            }
        }
        cellList.add(new PromotionRowTitleCell("*该数据仅显示最近3个自然月的数据，仅供参考。"));
        mAdapter.replaceAll(cellList);
    }

    @Override
    public void showCycleDayData(List<CycleDayBean> list) {
        //门店周期考勤
        if (mFormDataUtils == null) {
            mFormDataUtils = new ApplyFormDataUtils();
        }
        bindView(list);
    }

    @Override
    public void showUploadImageView(List<UploadmageBean> uploadimageBeans) {
        hideProgressbar();
        // Upload results are appended in the order they arrive, and the uploaded photos join the
        // grid with them, so both lists hold the same photos in the same order. The progress hud
        // is hidden even when nothing came back.
        if (uploadimageBeans != null && uploadimageBeans.size() > 0) {
            this.mUploadImages.addAll(uploadimageBeans);
            this.mSelectImages.addAll(this.mUploadingImages);
            this.mAddPicAdapter.setData(this.mSelectImages);
        }
    }

    /**
     * 显示 职称列表
     */
    private void showGradeListWindow() {
        // Without a cached list, a new request is sent and the user must tap again once it
        // arrives.
        if (mGradesCache == null) {
            mPresenter.requestGradeList();
            ToastUtils.showShort(this, "正在获取职称列表...");
            return;
        }
        // Prevents opening a second popup over one already showing.
        if (mPopWindow != null && mPopWindow.isShowing()) return;

        // A throwaway copy of the layout is measured so the popup can be given that height; width
        // fills the parent.
        final View viewTmp = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(viewTmp);

        this.mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, viewTmp.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this).create();

        // Anchored to the activity's content view, at the bottom of the screen.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by CustomPopWindow with the inflated popup view. The adapter is attached before
        // the grade cells are rebuilt; an empty cache leaves whatever cells the adapter already
        // held.
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mGradeAdapter);

        if (mGradesCache == null || mGradesCache.isEmpty()) return;
        final List<MultiCell> cellList = new ArrayList<>(mGradesCache.size());
        for (GradeBean item : mGradesCache) {
            cellList.add(new GradeCell(item));
        }
        mGradeAdapter.replaceAll(cellList);
    }

    /********添加图片start***********************************************************************/
    @Override
    public void deletePic(int position) {
        // Selected images and uploaded records are removed at the same position. They stay aligned
        // because a photo enters the grid only together with its upload record.
        this.mSelectImages.remove(position);
        this.mAddPicAdapter.setData(this.mSelectImages);
        // Guards against the two lists having different lengths, so the second remove cannot go
        // out of range.
        if (position < this.mUploadImages.size()) {
            this.mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String value) {
        // Caps photos at five; the album is asked only for what remains, e.g. 3 selected allows 2
        // more.
        if (this.mSelectImages.size() >= 5) {
            ToastUtils.showShort(this, "您最多只能添加5张照片");
            return;
        }
        MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 5 - this.mSelectImages.size(), list -> {
            // An empty pick uploads nothing and shows no progress.
            if (list.isEmpty()) {
                ToastUtils.showShort(this, "没有数据");
                return;
            }
            // The selected images are shown once uploaded: showUploadImageView adds them with
            // their upload records and hides this hud.
            showProgressbar();
            this.mPresenter.uploadImage(this, list);
            this.mUploadingImages = list;
        });
    }

    private void showProgressbar() {
        // Both helpers check isShowing first, so repeated calls do nothing.
        if (this.mProgressHud != null && !this.mProgressHud.isShowing()) {
            this.mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (this.mProgressHud != null && this.mProgressHud.isShowing()) {
            this.mProgressHud.dismiss();
        }
    }
    /********添加图片end*************************************************************************/

    @Override
    public int getResLayoutId() {
        return R.layout.activity_promotion_apply;
    }

    private void bindView(List<CycleDayBean> dataList) {
        // Looks up the container on each call and hands it to the helper, which shows it only when
        // data exists.
        View layoutTimeData = findViewById(R.id.layoutTimeData);
        mFormDataUtils.genericCycleData(layoutTimeData, dataList);
    }

}
