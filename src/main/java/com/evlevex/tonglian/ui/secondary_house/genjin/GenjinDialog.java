/*
 * A cancellable dialog that collects follow-up text and at most one picture, uploading the picture
 * as soon as it is picked. mSelectImages holds the local picks shown in the three-column grid, and
 * mUploadImages holds the server results; the code keeps them index-aligned. A pick goes through a
 * storage-permission request and then the album. The pick is added to the grid, and uploadImage is
 * called on the presenter. The presenter answers in showUploadImageView, which either appends the
 * server results or trims the unconfirmed picks from the grid. Confirm hands the text and
 * mUploadImages, not the local files, to the registered callback.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.project.ProjectDetailGenjinContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.project.ProjectDetailGenjinPresenter;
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

public class GenjinDialog extends BaseFragmentDialog implements GenjinPicListAdapter.OnItemClickListener, ProjectDetailGenjinContract.View {
    private EditText mEtGenjin;
    private TextView mTvConfirm;
    private OnDialogCallback mCallback;
    private GenjinPicListAdapter mAddpicAdapter;
    private RecyclerView mRecyclerViewPic;
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private KProgressHUD mProgressHud;
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private ProjectDetailGenjinContract.Presenter mPrensenter;

    public static GenjinDialog newInstance() {
        GenjinDialog dialog = new GenjinDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
        // The presenter is built in onCreate, before any view exists, so it is ready before any
        // upload can start. The dialog registers itself as the presenter's view, so results arrive
        // in showUploadImageView.
        mPrensenter = new ProjectDetailGenjinPresenter(this, getContext(), "chat");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState ) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_secondary_house_genjin, container, false);
        initView(view);
        return view;
    }
    private void initView(View view) {
        // Cancellable, so the user can hide the spinner while an upload is still pending.
        // hideProgressbar then finds it not showing and does nothing.
        mProgressHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        mRecyclerViewPic = view.findViewById(R.id.recyclerView);
        // The adapter gets the same mSelectImages object and this dialog as its listener, so
        // deletePic and clickLayout below receive its row events.
        mAddpicAdapter = new GenjinPicListAdapter(getContext(), mSelectImages, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        mEtGenjin = view.findViewById(R.id.etGenjin);

        mTvConfirm = view.findViewById(R.id.tvCommit);
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mCallback != null) {
                    // Only confirmed uploads are sent, so a pick whose upload has not returned or
                    // has failed is left out. The live list is passed, so a later clearText also
                    // empties any reference the callback kept.
                    mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(),mUploadImages,mTvConfirm);
                }
            }
        });
    }


    /**
     * Only valid after onCreateView, because mEtGenjin and mAddpicAdapter are assigned in
     * initView.
     */
    public void clearText() {
        mEtGenjin.setText("");
        // The text is always cleared. The picture lists are cleared when a picture is selected or
        // an upload result exists.
        if((mUploadImages != null && mUploadImages.size() > 0) || mSelectImages.size() > 0){
            mUploadImages.clear();
            mSelectImages.clear();
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    /**
     * These presenter view callbacks (loading, network error, invalid token) are left empty.
     * Progress is shown only through mProgressHud around uploads.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetErrorView(String message) {

    }

    @Override
    public void showTokenInvalidView(String message, int code, String operateType) {

    }

    @Override
    public void deletePic(int position) {
        // Both lists are trimmed by the same index; a picture whose upload failed has no entry in
        // mUploadImages.
        mSelectImages.remove(position);

        mAddpicAdapter.setData(mSelectImages);

        // Example: one pick whose upload failed leaves mUploadImages empty, so deleting position 0
        // trims only mSelectImages.
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String pic_type) {
        // "scan_pic" opens the full-screen viewer at the tapped index, and "add_pic" starts the
        // permission and album flow. Any other type is ignored.
        if (pic_type.equals("scan_pic")) {
            Intent intent = new Intent(getContext(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (pic_type.equals("add_pic")) {
            RealRxPermission.getInstance(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new SingleObserver<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Permission permission) {
                    switch (permission.state()) {
                        // Denied: a toast asks the user to enable the permission. Denied and no
                        // longer asked: a tip dialog is shown instead. Any other state continues
                        // to the album.
                        case DENIED:
                            ToastUtils.showShort(getActivity(), "无法使用相机和相册功能，请在设置中开启相机权限！");
                            break;
                        case DENIED_NOT_SHOWN:
                            PermissionTipDialog dialog = PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！");
                            dialog.show(getActivity().getSupportFragmentManager(),  null);
                            break;
                        default:
                            // The limit is one picture, so a second pick is refused with a toast
                            // before the album opens.
                            if (mSelectImages != null && mSelectImages.size() >= 1) {
                                ToastUtils.showShort(getActivity(), "最多只能上传1张照片");
                            } else {
                                // The album count is 1 - size. In this branch size is 0, so
                                // exactly one picture can be chosen.
                                MediaUtils.getInstance().openAlbum(requireActivity(), MediaUtils.MediaType.PHOTO, false, mSelectImages != null ? 1 - mSelectImages.size() : 1, new MediaUtils.AlbumCallBack() {
                                    @Override
                                    public void onSelectCallback(ArrayList<MediaFile> list) {
                                        if (list.isEmpty()) {
                                            ToastUtils.showShort(requireActivity(), "没有数据");
                                        } else {
                                            // The picture enters the grid before the upload
                                            // answers. A failed upload later removes it again in
                                            // showUploadImageView.
                                            showProgressbar();
                                            mPrensenter.uploadImage(list);
                                            mSelectImages.addAll(list);
                                            mAddpicAdapter.setData(mSelectImages);
                                        }
                                    }
                                });
                            }
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });

        }
    }
    @Override
    public void showUploadImageView(BaseResponse uploadResponse) {
        hideProgressbar();
        // The response code is compared as the string "200"; anything else is treated as failure.
        if (uploadResponse.getCode().equals("200")) {
            if (uploadResponse.getData() != null) {
                // The untyped data is serialized back to JSON and parsed as a List<UploadmageBean>
                // to get typed elements.
                String str = GsonUtils.toJson(uploadResponse.getData(), true);
                List<UploadmageBean> mUploadImageList = GsonUtils.fromJson(str, new TypeToken<List<UploadmageBean>>() {
                });

                if (mUploadImageList.size() > 0) {
                    mUploadImages.addAll(mUploadImageList);
                }
            }

        } else {
            // Drops trailing picks that have no upload result. Example: 1 selected and 0 uploaded
            // removes one entry, leaving the grid empty.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(getActivity(), uploadResponse.getMsg());
        }
    }
    public void setDialogCallback(OnDialogCallback callback){
        mCallback = callback;
    }

    public interface OnDialogCallback {
        void onGenjinCommitClick(String content, List<UploadmageBean> uploadImage,TextView textView);
    }

    /**
     * The isShowing checks here and in hideProgressbar make repeated show or hide calls harmless.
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
}
