/*
 * Shows a non-cancelable dialog that collects a required remark and, for every type except
 * WORK_LEAVE, up to two pictures, then hands them with the type to a callback set by the caller.
 * Pictures picked from the album are shown at once and uploaded through the presenter, one request
 * per pick. Each pick waits in a queue until the presenter reports back through
 * showUploadImageView or showNetErrorView, and both take the oldest entry. Successful results are
 * stored next to their files, so a later delete can drop both together.
 */
package com.evlevex.tonglian.ui.mine.interview.dialog;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.InterviewlGenjinContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.InterviewGenjinPresenter;
import com.evlevex.tonglian.ui.client.clientnew.GenjinPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.dialog.PermissionTipDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the picture adapter's click listener and as the presenter's view, so grid taps and
 * upload results all update the fields below.
 */
public class WorkSureDialog extends BaseFragmentDialog implements GenjinPicListAdapter.OnItemClickListener, InterviewlGenjinContract.View {

    /**
     * Only WORK_LEAVE and WORK_CANCEL are compared in initView; WORK_SURE, like any other value,
     * keeps the picture area and the layout's own title.
     */
    public static final String WORK_SURE = "work_sure";
    public static final String WORK_LEAVE = "work_leave";
    public static final String WORK_CANCEL = "work_cancel";

    public static final String EXTRA_KEY_TYPE = "type";

    private GenjinPicListAdapter mAddpicAdapter;
    /**
     * Pictures shown in the grid, including those still uploading; the adapter is handed this same
     * list.
     */
    private final ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Null until setDialogCallback is called, and while it is null the commit button does nothing.
     */
    private OnDialogCallback mCallback;
    private EditText mEtRemark;

    private InterviewlGenjinContract.Presenter mPresenter;

    private String mType;
    /**
     * Upload results sent on commit, kept index-aligned with mUploadedFiles.
     */
    private final List<UploadmageBean> mUploadImages = new ArrayList<>();
    // The selected file of each entry in mUploadImages, at the same position.
    private final List<MediaFile> mUploadedFiles = new ArrayList<>();
    // Files of each upload request still waiting for its result, oldest first.
    private final List<List<MediaFile>> mPendingUploads = new ArrayList<>();
    private KProgressHUD mProgressHud;

    /**
     * The dialog must be built here, since onCreate reads the type from the arguments and initView
     * calls equals on it.
     */
    public static WorkSureDialog newInstance(String type) {
        WorkSureDialog dialog = new WorkSureDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside taps do not close the dialog; only ivClose or the caller does.
        setCancelable(false);
        mType = getArguments().getString(EXTRA_KEY_TYPE);
        mPresenter = new InterviewGenjinPresenter(this, getContext(), "chat");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_work_sure, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Created here because it needs a context; the show and hide helpers skip it while it is
        // null.
        mProgressHud = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        RelativeLayout rlPic = view.findViewById(R.id.rl_pic);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // With WORK_LEAVE the picture area is hidden, so the grid cannot be used to add pictures
        // and mUploadImages stays empty.
        if (mType.equals(WORK_LEAVE)) {
            rlPic.setVisibility(View.GONE);
            tvTitle.setText("标记离职");
        } else {
            rlPic.setVisibility(View.VISIBLE);
            if (mType.equals(WORK_CANCEL)) {
                tvTitle.setText("取消入职");
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mAddpicAdapter = new GenjinPicListAdapter(getContext(), mSelectImages, this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAddpicAdapter);

        mEtRemark = view.findViewById(R.id.etRemark);

        TextView tvCommit = view.findViewById(R.id.tvCommit);
        tvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mCallback != null) {
                    // The remark is the only required input and pictures are optional. The dialog
                    // stays open after commit, so the caller decides when to dismiss it or reset
                    // it with clearText.
                    if (StringUtils.isEmpty(mEtRemark.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写备注！");
                    } else {
                        // The dialog's own result list is passed, not a copy, so a later clearText
                        // also empties what the callback received; pictures still uploading are
                        // not in it yet.
                        mCallback.onWorkSureCommitClick(mEtRemark.getText().toString(), mUploadImages, mType);
                    }

                }
            }
        });

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view1 -> dismiss());
    }

    /**
     * Resets the remark and pictures for reuse; call it only after the view exists, since
     * mEtRemark is set in initView.
     */
    public void clearText() {
        mEtRemark.setText("");
        // Local pictures are cleared when any were selected or uploaded.
        if (mUploadImages.size() > 0 || mSelectImages.size() > 0) {
            mUploadImages.clear();
            mUploadedFiles.clear();
            mSelectImages.clear();
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    @Override
    public void deletePic(int position) {
        // Example: after A and B finish uploading, mUploadedFiles is [A, B]; deleting A finds
        // index 0 and removes it from both lists, so B's result stays aligned. A picture still
        // uploading gives -1 here, and its late result is skipped by the contains check in
        // showUploadImageView.
        MediaFile removed = mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // The upload result, if any, is found through the file it belongs to.
        int index = mUploadedFiles.indexOf(removed);
        if (index >= 0) {
            mUploadedFiles.remove(index);
            mUploadImages.remove(index);
        }
    }

    @Override
    public void clickLayout(int position, String flag) {
        // The adapter reports taps by flag: scan_pic opens ImageScanActivity with all selected
        // pictures and the tapped position, while add_pic starts picking.
        if (flag.equals("scan_pic")) {
            Intent intent = new Intent(getContext(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (flag.equals("add_pic")) {

            // Storage permission is requested on every add tap; the subscription handle and any
            // error are ignored.
            RealRxPermission.getInstance(getActivity())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new SingleObserver<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Permission permission) {
                            switch (permission.state()) {
                                case DENIED:
                                    ToastUtils.showShort(getActivity(), "无法使用相机和相册功能，请在设置中开启相机权限！");
                                    break;
                                // When the system prompt was not shown, a tip dialog replaces the
                                // toast; any other state, such as granted, goes on to the album.
                                case DENIED_NOT_SHOWN:
                                    PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！")
                                            .show(getActivity().getSupportFragmentManager(), null);
                                    break;
                                default:
                                    // At most two pictures can be attached
                                    if (mSelectImages.size() >= 2) {
                                        ToastUtils.showShort(getActivity(), "最多只能上传2张照片");
                                        return;
                                    }
                                    // The album is limited to the free slots: with one picture
                                    // already chosen, 2 - 1 allows one more.
                                    MediaUtils.getInstance().openAlbum(requireActivity(),
                                            MediaUtils.MediaType.PHOTO,
                                            true,
                                            2 - mSelectImages.size(), new MediaUtils.AlbumCallBack() {
                                        @Override
                                        public void onSelectCallback(ArrayList<MediaFile> mediaFiles) {
                                            if (!mediaFiles.isEmpty()) {
                                                showProgressbar();
                                                // The batch is queued before the request so that the
                                                // response can take it, and copied so the queue
                                                // holds its own list; the pictures appear at once,
                                                // before the upload ends.
                                                mPendingUploads.add(new ArrayList<>(mediaFiles));
                                                mPresenter.uploadImage(mediaFiles);
                                                mSelectImages.addAll(mediaFiles);
                                                mAddpicAdapter.setData(mSelectImages);
                                            } else {
                                                ToastUtils.showShort(requireActivity(), "没有数据");
                                            }
                                        }
                                    });
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

        }
    }

    @Override
    public void showUploadImageView(BaseResponse mResponse) {
        hideProgressbar();
        // An empty queue yields an empty batch, so a success then adds nothing.
        List<MediaFile> batch = mPendingUploads.isEmpty() ? new ArrayList<>() : mPendingUploads.remove(0);
        if (mResponse.getCode().equals("200")) {
            if (mResponse.getData() != null) {
                List<UploadmageBean> datas = GsonUtils.fromJson(GsonUtils.toJson(mResponse.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                // An empty result list adds nothing; otherwise each result is appended with its
                // file, unless that picture was deleted meanwhile.
                if (datas.size() > 0) {
                    for (int i = 0; i < datas.size() && i < batch.size(); i++) {
                        if (mSelectImages.contains(batch.get(i))) {
                            mUploadedFiles.add(batch.get(i));
                            mUploadImages.add(datas.get(i));
                        }
                    }
                }

            }
        } else {
            // Any code other than "200" shows the server message and adds no results. The
            // pictures of the failed upload are taken off again.
            mSelectImages.removeAll(batch);
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(getActivity(), mResponse.getMsg());
        }
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * The presenter's loading hooks do nothing here; the HUD is driven by showProgressbar and
     * hideProgressbar instead.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetErrorView(String message) {
        // Only uploads are requested here: the oldest one failed, and its pictures are taken off.
        hideProgressbar();
        if (!mPendingUploads.isEmpty()) {
            mSelectImages.removeAll(mPendingUploads.remove(0));
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    /**
     * Token expiry reported by the presenter is ignored by this dialog.
     */
    @Override
    public void showTokenInvalidView(String message, int errCode, String operateType) {

    }

    /**
     * Implemented by the caller to receive the remark, the current upload results and the type.
     */
    public interface OnDialogCallback {
        void onWorkSureCommitClick(String text, List<UploadmageBean> upLoadImages, String type);
    }

    /**
     * Shows the HUD only once even when several uploads start, so a single hide from any result
     * closes it while other uploads may still be pending.
     */
    private void showProgressbar() {
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }
}
