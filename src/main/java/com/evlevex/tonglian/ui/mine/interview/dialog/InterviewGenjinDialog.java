/*
 * Shows a form for a text note plus up to three pictures, in one of three modes taken from the
 * argument: FROM_GENJIN, FROM_CANCLE_INTERVIEW or FROM_FINISH_INTERVIEW. Finish mode also shows a
 * tips image and a radio group for the intention result. Adding pictures requests storage
 * permission, opens the album for the free slots and hands the files to the presenter for upload.
 * showUploadImageView or showNetErrorView then keeps two parallel lists in step: mSelectImages
 * (local files in the grid) and mUploadImages (server results). Commit checks the input for the
 * current mode and passes text, upload results and mResult to OnDialogCallback; it does not close
 * the dialog.
 */
package com.evlevex.tonglian.ui.mine.interview.dialog;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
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

public class InterviewGenjinDialog extends BaseFragmentDialog implements GenjinPicListAdapter.OnItemClickListener, InterviewlGenjinContract.View {

    /**
     * Argument key holding one of the three FROM_ constants; onCreate copies it into mFrom.
     */
    public static final String EXTRA_KEY_FROM = "from_key";

    public static final String FROM_GENJIN = "genjin";

    public static final String FROM_CANCLE_INTERVIEW = "cancle_interview";

    public static final String FROM_FINISH_INTERVIEW = "finish_interview";

    private OnDialogCallback mCallback;

    /**
     * Spinner shown while a picture upload is running.
     */
    private KProgressHUD mProgressHud;

    private TextView mTvConfirm;

    private EditText mEtGenjin;

    /**
     * Local files shown in the picture grid; the adapter is given this list in initView and again
     * through setData after each change.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();

    private RecyclerView mRecyclerViewPic;

    private GenjinPicListAdapter mAddpicAdapter;

    /**
     * Server results for uploaded pictures, one per entry of mSelectImages at the same index;
     * handed unchanged to the commit callback.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    /**
     * Files of the upload in progress; they move into mSelectImages only when the upload succeeds.
     */
    private ArrayList<MediaFile> mUploadingImages = new ArrayList<>();

    private InterviewlGenjinContract.Presenter mPresenter;

    /**
     * Read with equals() in initView and on commit without null checks, so newInstance must be
     * given a non-null mode.
     */
    private String mFrom;

    // 是否有意向 0 无 1 有 2 考虑中
    private int mResult = -1;

    public static InterviewGenjinDialog newInstance(String from) {
        InterviewGenjinDialog instance = new InterviewGenjinDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_FROM, from);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_FROM)) {
            mFrom = getArguments().getString(EXTRA_KEY_FROM);
        }
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
        // Back press and outside touches do not close the dialog; the close icon or dismiss() from
        // the host does.
        setCancelable(false);
        // The presenter reports upload results back through this dialog's View methods, such as
        // showUploadImageView and showNetErrorView.
        mPresenter = new InterviewGenjinPresenter(this, getContext(), "chat");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_candidate_detail_genjin, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mProgressHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        mRecyclerViewPic = rootView.findViewById(R.id.recyclerView);

        mAddpicAdapter = new GenjinPicListAdapter(getContext(), mSelectImages, this);
        // Three columns, matching the limit of three pictures enforced in clickLayout.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewPic.setLayoutManager(manager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        mEtGenjin = rootView.findViewById(R.id.etGenjin);
        mTvConfirm = rootView.findViewById(R.id.tvCommit);
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a callback set, a tap does nothing, not even the input checks.
                if (mCallback != null) {
                    String content = mEtGenjin.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort(getActivity(), "请填写内容！");
                        return;
                    }
                    // Checks run in order: empty text, then no intention chosen in finish mode,
                    // then no uploaded picture in the other two modes. The first failure shows a
                    // toast and stops. Finish mode does not require pictures.
                    if (mFrom.equals(FROM_FINISH_INTERVIEW) && mResult == -1) {
                        ToastUtils.showShort(getActivity(), "请选择是否有意向！");
                        return;
                    }
                    if ((mFrom.equals(FROM_CANCLE_INTERVIEW) || mFrom.equals(FROM_GENJIN)) && mUploadImages.size() <= 0) {
                        ToastUtils.showShort(getActivity(), "请上传图片！");
                        return;
                    }
                    // mResult stays -1 unless finish mode's radio group was used; the form is not
                    // cleared here, and clearText is public for that.
                    mCallback.onGenjinCommitClick(content, mUploadImages, mResult);
                }
            }
        });

        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);

        // Only the three known modes set a title; any other value keeps the layout's title and
        // leaves the finish-mode views hidden.
        if (mFrom.equals(FROM_GENJIN)) {
            tvTitle.setText(getResources().getString(R.string.print_genjin));
        } else if (mFrom.equals(FROM_CANCLE_INTERVIEW)) {
            tvTitle.setText(getResources().getString(R.string.cancle_appoint_interview));
        } else if (mFrom.equals(FROM_FINISH_INTERVIEW)) {
            rootView.findViewById(R.id.interViewTips).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.llAppointInterView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ivAppointInterview).setOnClickListener(v -> {
                // Builds an android.resource URI from the drawable's package, type and entry
                // names, so ImageScanActivity can open the bundled image through a MediaFileImp
                // like any other picture path.
                Uri imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        getResources().getResourcePackageName(R.drawable.pic_finish_appoint_interview) + '/' +
                        getResources().getResourceTypeName(R.drawable.pic_finish_appoint_interview) + '/' +
                        getResources().getResourceEntryName(R.drawable.pic_finish_appoint_interview) );
                Intent intent = new Intent(requireContext(), ImageScanActivity.class);
                ArrayList<MediaFile> images = new ArrayList<>();
                images.add(new MediaFileImp(imageUri.toString()));
                // Same extras that clickLayout uses for "scan_pic", so the viewer gets one image
                // and opens it at index 0.
                intent.putExtra("images", images);
                intent.putExtra("current_position", 0);
                startActivity(intent);
            });
            tvTitle.setText(getResources().getString(R.string.finish_appoint_interview));
            RadioGroup rgState = rootView.findViewById(R.id.rgState);
            rgState.setVisibility(View.VISIBLE);
            // Checking any button replaces the initial -1 with its code, which lets the
            // finish-mode check on commit pass.
            rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                    if (checkId == R.id.rbHave) {
                        mResult = 1;
                    } else if (checkId == R.id.rbNo) {
                        mResult = 0;
                    } else if (checkId == R.id.rbUnderConsideration) {
                        mResult = 2;
                    }
                }
            });
        }
    }

    /**
     * Resets the form for reuse; the image lists and adapter are refreshed only when some image
     * had been selected or uploaded.
     */
    public void clearText() {
        mEtGenjin.setText("");

        if ((mUploadImages != null && mUploadImages.size() > 0) || mSelectImages.size() > 0) {
            mUploadImages.clear();
            mSelectImages.clear();
            // The adapter gets the now-empty list so the grid shows no pictures.
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    // 删除图片
    @Override
    public void deletePic(int position) {
        // Removes the same index from the selected and (when it holds that index) the uploaded
        // lists; both hold matching images in the same order, as an image is selected only
        // together with its upload result.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String clickType) {
        // The adapter reports taps on a picture as "scan_pic" and taps on the add slot as
        // "add_pic"; other values are ignored.
        if (clickType.equals("scan_pic")) {
            Intent intent = new Intent(getContext(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (clickType.equals("add_pic")) {
            // 权限申请 (动态权限)
            RealRxPermission.getInstance(getActivity())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new SingleObserver<Permission>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(Permission permission) {
                            switch (permission.state()) {
                                // The default branch covers every state except the two denied
                                // cases, including a granted permission.
                                default: //权限允许
                                    if (mSelectImages != null && mSelectImages.size() >= 3) {
                                        ToastUtils.showShort(getActivity(), "最多只能上传3张照片");
                                        return;
                                    }
                                    // Free slots left, for example one picture already chosen
                                    // gives 3 - 1 = 2 more from the album.
                                    int picCount = mSelectImages != null ? 3 - mSelectImages.size() : 3;
                                    MediaUtils.getInstance().openAlbum(requireActivity(), MediaUtils.MediaType.PHOTO, true, picCount, new MediaUtils.AlbumCallBack() {
                                        @Override
                                        public void onSelectCallback(ArrayList<MediaFile> selectPath) {
                                            if (!selectPath.isEmpty()) {
                                                // The spinner stays up until showUploadImageView
                                                // runs; selected images show only when the upload
                                                // response arrives, together with mUploadImages.
                                                showProgressbar();
                                                // 上传图片
                                                mPresenter.uploadImage(selectPath);

                                                // Saved so that showUploadImageView can append these
                                                // files once the server answers.
                                                mUploadingImages = selectPath;

                                            } else {
                                                // Leaving the album with nothing picked starts no
                                                // upload and shows a toast.
                                                ToastUtils.showShort(requireActivity(), "没有数据");
                                            }
                                        }
                                    });

                                    break;
                                case DENIED: // 权限拒绝
                                    // Denied for now: only a toast, so the user can ask again
                                    // later.
                                    ToastUtils.showShort(getActivity(), "无法使用相机和相册功能，请在设置中开启相机权限！");

                                    break;
                                case DENIED_NOT_SHOWN: // 权限拒绝（不再弹出申请框）
                                    // Denied with the request prompt no longer shown: a tip dialog
                                    // is shown instead of a toast.
                                    PermissionTipDialog dialog = PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！");
                                    dialog.show(getActivity().getSupportFragmentManager(), null);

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
    public void showUploadImageView(BaseResponse responseData) {
        hideProgressbar();
        // Only the code string "200" counts as success; every other code rolls back the grid and
        // shows the server message.
        if (responseData.getCode().equals("200")) {
            if (responseData.getData() != null) {
                // The response data goes through JSON and back to turn the untyped payload into a
                // list of UploadmageBean.
                String json = GsonUtils.toJson(responseData.getData(), true);
                List<UploadmageBean> data = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>() {
                });
                // With results, both lists grow together, for example two pictures picked and two
                // results returned add two entries to each; an empty result changes nothing.
                if (data.size() > 0) {
                    mUploadImages.addAll(data);
                    mSelectImages.addAll(mUploadingImages);
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            // Pictures without an upload result are taken off, so both lists stay in step.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            // Shown after the grid is rolled back, with the server's message.
            ToastUtils.showLong(getActivity(), responseData.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // The upload is the only request here; pictures without an upload result are taken off.
        hideProgressbar();
        // Example: three files shown but two results held removes the last file, leaving two in
        // each list.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
        mAddpicAdapter.setData(mSelectImages);
    }

    /**
     * An invalid token is not handled in this dialog.
     */
    @Override
    public void showTokenInvalidView(String msg, int errorCode, String operateType) {

    }

    /**
     * Upload progress uses showProgressbar and hideProgressbar instead, so these contract hooks do
     * nothing.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Must be set before commit; without it the commit button does nothing.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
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

    public interface OnDialogCallback {
        /**
         * content is non-empty, imageUrls are the server upload results, and result is 0, 1, 2 or
         * -1 outside finish mode.
         */
        void onGenjinCommitClick(String content, List<UploadmageBean> imageUrls, int result);
    }

}
