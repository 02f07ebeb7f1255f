/*
 * Collects a follow-up note in a dialog and hands it to the host through OnDialogCallback when the
 * commit button is pressed. The mode string passed to newInstance decides four things: whether the
 * dialog can be cancelled, which upload category the presenter is built with, which extra section
 * is visible (rental-state radio buttons or a "未打通" tag list), and which callback method the
 * commit button calls. Pictures go through the presenter. mSelectImages grows as soon as a picture
 * is picked, and mUploadImages grows when showUploadImageView reports success. The host should
 * call setState and setCallPosition before showing the dialog, because initView reads mState once.
 * clearText needs the view to exist first.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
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
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as the listener for GenjinPicListAdapter, which calls deletePic and clickLayout. It also
 * acts as the presenter's view, which reports upload results through showUploadImageView.
 */
public class ProjectDetailGenjinDialog extends BaseFragmentDialog implements GenjinPicListAdapter.OnItemClickListener, ProjectDetailGenjinContract.View {

    /**
     * This argument key is read only in onCreate. When it is missing, mFrom keeps
     * FROM_STORE_DETAIL.
     */
    public static final String EXTRA_KEY_FROM = "from_key";
    private static final int REQUEST_CODE_SELECT = 18;
    public static final String FROM_STORE_DETAIL = "from_store_detail"; //来自门店详情
    public static final String FROM_OFFICE_DETAIL = "from_office_detail"; //来自写字楼详情
    public static final String FROM_SECONDARY_DETAIL = "from_secondary_detail"; //来自二手房详情
    public static final String FROM_DETAIL_CALL = "from_detail_call";  //详情呼出跟进
    /**
     * mSelectImages backs the picture grid, and mUploadImages holds the server results. deletePic
     * and the failure path in showUploadImageView both assume that index i in each list refers to
     * the same picture.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    private EditText mEtGenjin;
    private TextView mTvConfirm;
    private RecyclerView mRecyclerViewPic;
    private GenjinPicListAdapter mAddpicAdapter;
    private KProgressHUD mProgressHud;
    private OnDialogCallback mCallback;
    private ProjectDetailGenjinContract.Presenter mPresenter;
    private String mFrom = FROM_STORE_DETAIL;
    private TagAdapter<String> mTagAdapter;
    private List<String> mTypeList = new ArrayList<>(); //全部状态
    private List<String> mSelectList = new ArrayList<>(); //选择的状态
    /**
     * mState stays 0 until setState is called. In that case initView pre-checks neither radio
     * button.
     */
    private int mState;  //2表示已租，1表示求租
    private int mEditState; //修改后的状态，未修改时为0
    private int mPosition; //位置
    private int mFollowId;  //点击item的followid
    private String mPhoneA; //跟进中需要的 隐私电话A
    private String mPhone; //跟进中需要的 第二号码


    /**
     * The mode travels in the arguments Bundle rather than a field, so onCreate can read it back
     * when the fragment is recreated.
     */
    public static ProjectDetailGenjinDialog newInstance(String from) {
        ProjectDetailGenjinDialog dialog = new ProjectDetailGenjinDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_FROM, from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_FROM)) {
            mFrom = getArguments().getString(EXTRA_KEY_FROM);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // In call mode the dialog cannot be dismissed without committing. The tag list is seeded
        // with a single "未打通" entry, and the size check stops a second copy being added if
        // onCreate runs again on the same instance.
        if (mFrom.equals(FROM_DETAIL_CALL)) {
            setCancelable(false);
            if (mTypeList.size() <= 0) {
                mTypeList.add("未打通");
            }
        } else {
            setCancelable(true);
        }
        // The presenter's third argument depends on the mode: "rooms" for secondary-house details
        // and "shop_image_depot" for every other mode.
        if (mFrom.equals(FROM_SECONDARY_DETAIL)) {
            mPresenter = new ProjectDetailGenjinPresenter(this, getContext(), "rooms");
        } else {
            mPresenter = new ProjectDetailGenjinPresenter(this, getContext(), "shop_image_depot");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shop_detail_genjin, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mProgressHud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mRecyclerViewPic = view.findViewById(R.id.recyclerView);
        mAddpicAdapter = new GenjinPicListAdapter(getContext(), mSelectImages, this);
        // The picture grid has three columns, although clickLayout never lets more than one
        // picture be added.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        mEtGenjin = view.findViewById(R.id.etGenjin);
        mTvConfirm = view.findViewById(R.id.tvCommit);
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If no callback was set, pressing commit does nothing.
                if (mCallback != null) {
                    if (mFrom.equals(FROM_STORE_DETAIL)) {
                        // Example: with mState 1 (求租), checking rbYizu sets mEditState to 2, so 2
                        // is passed. Checking rbQiuzu again makes mEditState 1, which equals
                        // mState, so 0 is passed, meaning no status change.
                        if (mState == mEditState || mEditState == 0) {
                            mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, mPosition, mFollowId, 0);
                        } else {
                            mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, mPosition, mFollowId, mEditState);
                        }
                    } else if (mFrom.equals(FROM_DETAIL_CALL)) {
                        // Only the first selected tag is checked. Because the list holds just
                        // "未打通", the selection is either empty or that tag. The invalid-call path
                        // sends the phone numbers instead of images.
                        if (mSelectList.size() > 0 && mSelectList.get(0).equals("未打通")) {
                            mCallback.onCallInvalidClick(mEtGenjin.getText().toString(), mTvConfirm, mPosition, mFollowId, mPhoneA, mPhone);
                        } else {
                            mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, mPosition, mFollowId, 0);
                        }
                    } else {
                        // Office and secondary-house modes always pass house_status 0.
                        mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, mPosition, mFollowId, 0);
                    }
                }
            }
        });
        //门店详情中可修改状态：求租、已租
        if (mFrom.equals(FROM_STORE_DETAIL)) {
            LinearLayout llState = view.findViewById(R.id.llState);
            llState.setVisibility(View.VISIBLE);
            RadioGroup rgState = view.findViewById(R.id.rgState);
            // The radio group is set from mState only once, when the view is built. Calling
            // setState after that does not move the check.
            if (mState == 2) {
                rgState.check(R.id.rbYizu);
            } else if (mState == 1) {
                rgState.check(R.id.rbQiuzu);
            }
            // This listener only records the choice. The commit handler reads mEditState when it
            // runs.
            rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rbYizu) {
                        mEditState = 2;
                    } else if (checkedId == R.id.rbQiuzu) {
                        mEditState = 1;
                    }
                }
            });
        }
        if (mFrom.equals(FROM_DETAIL_CALL)) {
            // Call mode hides the picture area, so no picture can be added and mUploadImages stays
            // as it is.
            RelativeLayout rl_pic = view.findViewById(R.id.rl_genjin_pic);
            rl_pic.setVisibility(View.GONE);
            TagFlowLayout flowLayout = view.findViewById(R.id.flow_type_layout);
            flowLayout.setVisibility(View.VISIBLE);
            // The tag adapter reads mTypeList directly, so the positions in selectPosSet index
            // straight into that list.
            mTagAdapter = new TagAdapter<String>(mTypeList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View layout = LayoutInflater.from(getContext()).inflate(R.layout.item_store_type_view, parent, false);
                    TextView tvType = layout.findViewById(R.id.tv_type_name);
                    tvType.setText(s);
                    return layout;
                }
            };
            flowLayout.setAdapter(mTagAdapter);
            flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // The selection list is rebuilt from the full position set on every change.
                    // The contains check skips positions that hold the same text.
                    mSelectList.clear();
                    for (int position : selectPosSet) {
                        if (!mSelectList.contains(mTypeList.get(position))) {
                            mSelectList.add(mTypeList.get(position));  //选中的type 类型，可能多选
                        }
                    }
                    LogUtils.e("typeSelectListSize", mSelectList.size() + "");
                }
            });
        }
    }


    //设置跟进所需的位置、跟进id和电话
    public void setCallPosition(int position, int followId, String phoneA, String phone) {
        // These values are stored as they are and forwarded unchanged to whichever callback the
        // commit button calls.
        mPosition = position;
        mFollowId = followId;
        mPhoneA = phoneA;
        mPhone = phone;
    }

    /**
     * Example: setState(0) or setState(-1) gives mState 2 (已租), and setState(3) gives mState 1
     * (求租).
     */
    public void setState(int state) {
        if (state <= 0)  //小于等于0为已租，否则为求租
            mState = 2;   //已租
        else
            mState = 1;  //求租
    }

    //重置
    public void clearText() {
        mEtGenjin.setText("");
        // Pictures are cleared when uploaded or selected images exist. mEtGenjin is set in
        // initView, so call this only after the view is created.
        if ((mUploadImages != null && mUploadImages.size() > 0) || mSelectImages.size() > 0) {
            mUploadImages.clear();
            mSelectImages.clear();
            // The adapter is given the same list instance, which is now empty, so the grid shows
            // no pictures.
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    @Override
    public void deletePic(int position) {
        // Removes the same index from both picture lists; a picture whose upload failed has no
        // entry in mUploadImages.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    /**
     * 点击图片项：查看或添加图片
     */
    @Override
    public void clickLayout(int position, final String action) {
        // The adapter reports taps as the action strings "scan_pic" and "add_pic". Any other
        // action string is ignored.
        if (action.equals("scan_pic")) {
            Intent intent = new Intent(getContext(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            // The viewer receives the whole picture list plus the tapped index, so it opens on
            // that picture.
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (action.equals("add_pic")) { //添加图片
            // The permission request returns a single result. Both onSubscribe and onError are
            // empty, so a failed request shows nothing to the user.
            RealRxPermission.getInstance(getActivity())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new SingleObserver<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Permission permission) {
                            // The default branch comes first and handles every state other than
                            // DENIED and DENIED_NOT_SHOWN, including a granted permission.
                            switch (permission.state()) {
                                default:
                                    if (mSelectImages == null || mSelectImages.size() < 1) {
                                        // Pictures are capped at one. With an empty list,
                                        // availablePics = 1 - 0 = 1. With one picture already
                                        // picked, the else branch shows the limit toast instead.
                                        int availablePics = mSelectImages != null ? 1 - mSelectImages.size() : 1;
                                        MediaUtils.getInstance().openAlbum(requireActivity(), MediaUtils.MediaType.PHOTO, false, availablePics, new MediaUtils.AlbumCallBack() {
                                            @Override
                                            public void onSelectCallback(ArrayList<MediaFile> imageList) {
                                                // If the user leaves the album without picking
                                                // anything, a toast is shown and no upload starts.
                                                if (imageList.isEmpty()) {
                                                    ToastUtils.showShort(requireActivity(), "没有数据");
                                                    return;
                                                }
                                                //把选择的图片上传到服务器
                                                showProgressbar();
                                                mPresenter.uploadImage(imageList);
                                                // Pictures are added to mSelectImages right away,
                                                // but mUploadImages only grows when
                                                // showUploadImageView gets a "200" response; a
                                                // refused upload takes its pictures off again.
                                                mSelectImages.addAll(imageList);
                                                mAddpicAdapter.setData(mSelectImages);
                                            }
                                        });
                                    } else {
                                        ToastUtils.showShort(getActivity(), "最多只能上传1张照片");
                                    }
                                    break;
                                case DENIED:
                                    // A plain denial only shows a toast, so the user can be asked
                                    // again next time.
                                    ToastUtils.showShort(getActivity(), "无法使用相机和相册功能，请在设置中开启相机权限！");
                                    break;
                                case DENIED_NOT_SHOWN:
                                    // When the system will no longer show the prompt, a dialog
                                    // points the user to the settings instead.
                                    PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！")
                                            .show(getActivity().getSupportFragmentManager(), null);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * 图片上传结果
     */
    @Override
    public void showUploadImageView(BaseResponse genericResponse) {
        // The progress HUD is hidden whether the upload succeeded or failed. No other method in
        // this class hides it.
        hideProgressbar();
        // The response code is compared as the string "200".
        if (genericResponse.getCode().equals("200")) {
            if (genericResponse.getData() != null) {
                // getData has no concrete list type here, so it is turned back into JSON and
                // parsed as a list of UploadmageBean.
                List<UploadmageBean> imageList = GsonUtils.fromJson(GsonUtils.toJson(genericResponse.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (imageList.size() > 0) {
                    mUploadImages.addAll(imageList);
                }
            }
        } else {
            // Example: one picture picked and none uploaded gives sizes 1 and 0, so the last
            // picture is removed until both sizes are 0.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(getActivity(), genericResponse.getMsg());
        }
    }

    /**
     * Token, network and loading events from the presenter cause no change in this dialog.
     */
    @Override
    public void showTokenInvalidView(String msg, int errorCode, String operateType) {

    }

    @Override
    public void showNetErrorView(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Set this before the user can press commit, or the commit button does nothing.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Both progress helpers do nothing before initView has created the HUD. They also skip showing
     * it twice or dismissing it when it is already hidden.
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

    /**
     * The host receives the typed text, the uploaded picture results and the commit button view,
     * along with the position and followId from setCallPosition.
     */
    public interface OnDialogCallback {
        /**
         * house_status is 0 when the state is unchanged or the mode is not store details.
         * Otherwise it is 1 (求租) or 2 (已租).
         */
        void onGenjinCommitClick(String content, List<UploadmageBean> mImages, TextView btnView, int position, int followId, int house_status);


        /**
         * This is called only in call mode when "未打通" is selected. It carries both phone numbers
         * but no pictures.
         */
        void onCallInvalidClick(String content, TextView btnView, int position, int followId, String phoneA, String phone);
    }
}
