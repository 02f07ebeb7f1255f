/*
 * Shows a patch-card or leave application and its approval log, and offers the actions that fit
 * who is viewing it. initView reads the entry values from the intent and sets up the list.
 * initData asks the presenter for the detail of mId, and showGetDetailView turns the response into
 * cells and decides which buttons to show. Revoke, comment, refuse and agree go through the
 * presenter. A successful revoke or comment reloads the detail. A successful review instead
 * fetches the next record waiting for review and either loads it in place or closes the screen.
 * Tapping a picture opens ImageScanActivity.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.mine.PatchCardApplyDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MineApplyDetailBean;
import com.evlevex.tonglian.model.newentity.mine.MineAttendanceApplyRecordListBean;
import com.evlevex.tonglian.presenter.mine.PatchCardApplyDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApplyInfoCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApplyLeaveCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApplyOrder;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApprovalBottomCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApprovalDividerCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.ApprovalTopCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.DividerCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.UserCell;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell.UserCommentCell;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 补卡/请假申请详情：申请信息和审批记录，按入口显示撤销、补充图片，或同意、拒绝、评论。
 * from is "from_clock" (补卡) or "from_leave" (请假). parentType 0 is my own application; parentType
 * 1 with childType 0 is an application waiting for my review, at checkLevel.
 */
public class PatchCardApplyDetailActivity extends BaseActivity implements PatchCardApplyDetailContract.View {

    /**
     * Keys written by start and read back in initView; the two sides must match.
     */
    private static final String EXTRA_KEY_FROM = "record_from";
    private static final String EXTRA_KEY_PARENT_TYPE = "record_type_parent";
    private static final String EXTRA_KEY_CHILD_TYPE = "record_type_child";
    private static final String EXTRA_KEY_ID = "id";
    private static final String EXTRA_KEY_CHECK_LEVEL = "child_level";

    /**
     * review_type sent to supplementCardReview: 1 同意，2 拒绝
     */
    private static final int REVIEW_AGREE = 1;
    private static final int REVIEW_REFUSE = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rvPatchCard)
    RecyclerView rvMain;
    @BindView(R.id.tv_revoke)
    TextView mTvRevoke;
    @BindView(R.id.tv_supplement_pic)
    TextView mTvSupplementPic;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    /**
     * Its whole content is replaced on every successful detail load.
     */
    private MultiSortAdapter adapter;
    private PatchCardApplyDetailContract.Presenter mPresenter;
    /**
     * Null until the first successful load; the picture click handler checks for this.
     */
    private MineApplyDetailBean mDetailBean;

    private String mFrom;
    private int mParentType;
    private int mChildType;
    /**
     * Can be replaced in showGetMineCheckedRecordView, after which every reload and action targets
     * the new record.
     */
    private int mId;
    private int mCheckLevel;

    /**
     * Starts this screen with all five entry values in the intent.
     */
    public static void start(Context context, String from, int parentType, int childType, int id, int checkLevel) {
        Intent intent = new Intent(context, PatchCardApplyDetailActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, from);
        intent.putExtra(EXTRA_KEY_PARENT_TYPE, parentType);
        intent.putExtra(EXTRA_KEY_CHILD_TYPE, childType);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_CHECK_LEVEL, checkLevel);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_patch_card_apply_detail;
    }

    @Override
    public void initView() {
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        mParentType = getIntent().getIntExtra(EXTRA_KEY_PARENT_TYPE, 0);
        // Defaults matter: a missing child type gives -1, so the review buttons never show, and a
        // missing parent type gives 0, which counts as the user's own application.
        mChildType = getIntent().getIntExtra(EXTRA_KEY_CHILD_TYPE, -1);
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mCheckLevel = getIntent().getIntExtra(EXTRA_KEY_CHECK_LEVEL, 0);

        // Any value other than "from_leave", null included, gets the patch-card title.
        mTvTitle.setText("from_leave".equals(mFrom) ? "请假详情" : "补卡详情");

        MultiSupport support = new MultiSupport(new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell multiCell, int position) {
                // The info cells and the comment cells report taps on their pictures.
                if (multiCell instanceof ApplyInfoCell || multiCell instanceof ApplyLeaveCell) {
                    if (mDetailBean != null) {
                        // Leave applications keep their pictures in getLeave_image and patch cards
                        // in getImg; showImages adds the base URL to each path.
                        showImages("from_leave".equals(mFrom) ? mDetailBean.getLeave_image() : mDetailBean.getImg());
                    }
                } else if (multiCell instanceof UserCommentCell) {
                    // A comment's image is passed on as it is, without the base URL and without a
                    // start position.
                    String image = ((UserCommentCell) multiCell).getImage();
                    if (image != null) {
                        ArrayList<MediaFile> images = new ArrayList<>();
                        images.add(new MediaFileImp(image));
                        Intent intent = new Intent(PatchCardApplyDetailActivity.this, ImageScanActivity.class);
                        intent.putExtra("images", images);
                        startActivity(intent);
                    }
                }
            }
        }, Glide.with(this), this);
        adapter = new MultiSortAdapter(support);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(adapter);

        // Buttons stay hidden until the detail tells which ones apply.
        mTvRevoke.setVisibility(View.GONE);
        mTvSupplementPic.setVisibility(View.GONE);
        mTvComment.setVisibility(View.GONE);
        mTvRefuse.setVisibility(View.GONE);
        mTvAgree.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initView having already read mFrom and mId from the intent.
        mPresenter = new PatchCardApplyDetailPresenter(this, mFrom);
        mPresenter.getDetail(mId, UserInfoUtils.getUserToken(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from SupplementPicActivity: the added picture shows in the approval log.
        mPresenter.getDetail(mId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.tv_revoke, R.id.tv_supplement_pic, R.id.tv_comment, R.id.tv_refuse, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_revoke:
                // Revoke asks for confirmation first; the result arrives in showRevokeResultView.
                new AlertDialog.Builder(this)
                        .setMessage("确定撤销该申请吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> mPresenter.revoke(mId, UserInfoUtils.getUserToken(this)))
                        .show();
                break;
            case R.id.tv_supplement_pic:
                // The id and mFrom go along so the added picture is attached to this application.
                SupplementPicActivity.start(this, mId, mFrom);
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.tv_refuse:
                // Refuse and agree are sent without confirmation; both results arrive in
                // showRefuseOrAgreeResultView.
                mPresenter.refuseOrAgree(REVIEW_REFUSE, mId, UserInfoUtils.getUserToken(this));
                break;
            case R.id.tv_agree:
                mPresenter.refuseOrAgree(REVIEW_AGREE, mId, UserInfoUtils.getUserToken(this));
                break;
            default:
                break;
        }
    }

    private void showCommentDialog() {
        // A fresh input box is built for each dialog, so earlier text is never carried over.
        final EditText editText = new EditText(this);
        editText.setHint("请输入评论内容");
        new AlertDialog.Builder(this)
                .setTitle("评论")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String content = editText.getText().toString();
                    // An AlertDialog button closes the dialog after its listener runs, so empty
                    // input shows a toast, the dialog closes and nothing is sent.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort(this, "请输入评论内容");
                        return;
                    }
                    // commentSupplementCard takes AuthToken, comment and supplement_id in this order.
                    mPresenter.comment(UserInfoUtils.getUserToken(this), content, mId);
                })
                .show();
    }

    private void showImages(List<String> paths) {
        // A null or empty list opens nothing.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<MediaFile> images = new ArrayList<>();
        for (String path : paths) {
            // Each server path is appended to the base image URL to form the address the viewer
            // loads.
            images.add(new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + path));
        }
        Intent intent = new Intent(this, ImageScanActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    @Override
    public void showGetDetailView(BaseResponse response) {
        // Any code other than "200" shows the message and leaves the list and buttons as they
        // were.
        if (!"200".equals(response.getCode())) {
            ToastUtils.showShort(this, response.getMsg());
            return;
        }
        // The untyped data is written back to JSON and parsed again to get a MineApplyDetailBean.
        mDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                new TypeToken<MineApplyDetailBean>() {
                });
        if (mDetailBean == null) {
            return;
        }
        List<MultiCell> cells = new ArrayList<>();
        // The application info is always the first cell.
        cells.add("from_leave".equals(mFrom) ? new ApplyLeaveCell(mDetailBean) : new ApplyInfoCell(mDetailBean));
        List<MineApplyDetailBean.CheckLogBean> logs = mDetailBean.getCheck_log();
        // Without log entries only the info cell is shown, with no divider, top or bottom cell.
        if (logs != null && !logs.isEmpty()) {
            cells.add(new DividerCell());
            cells.add(new ApprovalTopCell());
            // One entry per log with a divider between entries: User(3), Divider(4), User(5)...
            int order = ApplyOrder.ORDER_USER_START;
            for (int i = 0; i < logs.size(); i++) {
                MineApplyDetailBean.CheckLogBean log = logs.get(i);
                // Comments (source type 3) and added pictures (status "-1") have their own cell.
                if (log.getSource_type() == 3 || (log.getStatus() != null && log.getStatus().contains("-1"))) {
                    cells.add(new UserCommentCell(order, log));
                } else {
                    cells.add(new UserCell(order, log));
                }
                // No divider follows the last entry: with starting order s and three logs the
                // orders are s, s+1, s+2, s+3 and s+4.
                if (i != logs.size() - 1) {
                    cells.add(new ApprovalDividerCell(order + 1));
                }
                order += 2;
            }
            cells.add(new ApprovalBottomCell());
        }
        adapter.replaceAll(cells);
        // Runs after the cells are in place and uses the mDetailBean just parsed.
        updateButtons();
    }

    /**
     * 审批状态：1-待审核，2-审核中，3-审核通过，4-驳回，5-撤销待审核，6-撤销审核中，7-撤销完成
     */
    private void updateButtons() {
        // For example, an own application at status 2 shows revoke and supplement, at status 3
        // only revoke, and at status 4 to 7 nothing. A record waiting for review shows comment,
        // refuse and agree at any status. Parent type 1 with any other child type shows no button.
        int status = mDetailBean.getStatus();
        boolean mine = mParentType == 0;
        boolean toReview = mParentType == 1 && mChildType == 0;
        mTvRevoke.setVisibility(mine && status >= 1 && status <= 3 ? View.VISIBLE : View.GONE);
        mTvSupplementPic.setVisibility(mine && (status == 1 || status == 2) ? View.VISIBLE : View.GONE);
        mTvComment.setVisibility(toReview ? View.VISIBLE : View.GONE);
        mTvRefuse.setVisibility(toReview ? View.VISIBLE : View.GONE);
        mTvAgree.setVisibility(toReview ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGetMineCheckedRecordView(BaseResponse response) {
        // Asked for one record still waiting for my review; it is shown next, or the screen closes.
        if ("200".equals(response.getCode()) && response.getData() != null
                && !response.getData().toString().equals("[]")) {
            // Only the first record of the list is used.
            List<MineAttendanceApplyRecordListBean> data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<MineAttendanceApplyRecordListBean>>() {
                    });
            if (data != null && !data.isEmpty()) {
                // Only the id changes; mFrom, mChildType and mCheckLevel stay as they were for the
                // next record.
                mId = data.get(0).getId();
                mPresenter.getDetail(mId, UserInfoUtils.getUserToken(this));
                return;
            }
        }
        // Reached on any other code, empty data or an empty parsed list.
        finish();
    }

    @Override
    public void showRefuseOrAgreeResultView(BaseResponse response, int status) {
        // The message is shown whether or not the review succeeded.
        ToastUtils.showShort(this, response.getMsg());
        if ("200".equals(response.getCode())) {
            // mChildType and mCheckLevel choose which waiting list is asked for.
            mPresenter.getGetMineCheckedRecordList(UserInfoUtils.getUserToken(this), mChildType, mCheckLevel);
        }
    }

    @Override
    public void showCommentResultView(BaseResponse response) {
        ToastUtils.showShort(this, response.getMsg());
        if ("200".equals(response.getCode())) {
            // The reload brings the new comment into the approval log.
            mPresenter.getDetail(mId, UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    public void showRevokeResultView(BaseResponse response) {
        ToastUtils.showShort(this, response.getMsg());
        if ("200".equals(response.getCode())) {
            // The reload picks up the new status, so updateButtons hides the actions that no
            // longer apply.
            mPresenter.getDetail(mId, UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because the presenter is created only in initData.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
