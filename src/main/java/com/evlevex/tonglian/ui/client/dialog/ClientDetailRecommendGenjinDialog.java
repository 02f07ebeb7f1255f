/*
 * A bottom-level dialog for recording a client follow-up: the user types a note, attaches up to
 * five photos and can tick recommended fitment and certificate companies in two label grids.
 * Photos are uploaded through the presenter as soon as they are picked. Each photo joins the list
 * only when showUploadImageView gets a successful result. When the client bean shows no
 * recommendation yet, the presenter's push list fills both grids through showPushListResultView.
 * On confirm, the note, the uploaded image beans and a map of request fields built from the client
 * bean and the selected labels go to OnDialogCallback, which does the actual submit.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailGenjinContract;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientRequireBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailGenjinPresenter;
import com.evlevex.tonglian.ui.client.clientnew.GenjinPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.dialog.PermissionTipDialog;
import com.evlevex.tonglian.ui.mine.execute.ExecuteLabelCell;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientDetailRecommendGenjinDialog extends BaseFragmentDialog implements GenjinPicListAdapter.OnItemClickListener, ClientDetailGenjinContract.View {

    private OnDialogCallback mCallback;

    private RecyclerView mRecyclerView;
    private LinearLayout mLayoutFitment, mLayoutCertificate;
    private RecyclerView fitmentRecyclerView;
    private RecyclerView verifyRecyclerView;
    private EditText mEtGenjin;
    private TextView mTvConfirm;
    private String mFitment;
    private String mCertificate;
    private MultiSortAdapter mFitmentCompanyAdapter;
    private MultiSortAdapter mVerifyCompanyAdapter;
    /**
     * Adapter positions of the selected fitment labels, in the order they were tapped. The click
     * toggle removes a position that is already present, so no position appears twice.
     */
    private final List<Integer> mFitmentCompanySelectedIndexes = new ArrayList<>();
    private final List<Integer> mVerifyCompanySelectedIndexes = new ArrayList<>();

    /**
     * Picked photos shown as thumbnails. Item i belongs with item i of mUploadImages, because both
     * lists are appended in the same step and trimmed by the same index.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private GenjinPicListAdapter mAddpicAdapter;
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Photos picked from the album and waiting for their upload result. They move into
     * mSelectImages only when the upload succeeds.
     */
    private ArrayList<MediaFile> mPendingImages = new ArrayList<>();
    private ClientDetailGenjinContract.Presenter mPrensenter;
    private ClientRequireBean mClientRequireBean;

    /**
     * 加载动画
     */
    private KProgressHUD mProgressHud;

    public static ClientDetailRecommendGenjinDialog newInstance() {

        ClientDetailRecommendGenjinDialog dialog = new ClientDetailRecommendGenjinDialog();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
        // The presenter reports back to this dialog through the ClientDetailGenjinContract.View
        // methods below.
        mPrensenter = new ClientDetailGenjinPresenter(this, getContext(), "chat");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_detail_recommend_genjin, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        if (getArguments().containsKey("client_require")) {
            mClientRequireBean = (ClientRequireBean) getArguments().getSerializable("client_require");
            mFitment = mClientRequireBean.getPush_fitment_name();
            mCertificate = mClientRequireBean.getPush_certificate_name();

            // The push list is fetched when fitment has no name, or is marked "尚未推荐" with flag 0
            // or 2. Otherwise the same test is made for the certificate. Because of the else-if,
            // at most one request is made, and that single result fills both grids.
            if (mFitment == null || StringUtils.isEmpty(mFitment) || (mFitment.equals("尚未推荐") &&
                    (mClientRequireBean.getIs_push_fitment() == 0 || mClientRequireBean.getIs_push_fitment() == 2))) {
                mPrensenter.getPushList();
            } else if (mCertificate == null || StringUtils.isEmpty(mCertificate) || (mCertificate.equals("尚未推荐") &&
                    (mClientRequireBean.getIs_push_certificate() == 0 || mClientRequireBean.getIs_push_certificate() == 2))) {
                mPrensenter.getPushList();
            }
        }

        // The HUD stays up from the album pick until showUploadImageView. The user can cancel it.
        mProgressHud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mEtGenjin = rootView.findViewById(R.id.etGenjin);
        mTvConfirm = rootView.findViewById(R.id.tvCommit);

        mLayoutFitment = rootView.findViewById(R.id.llFitment);
        mLayoutCertificate = rootView.findViewById(R.id.llCertificate);

        fitmentRecyclerView = rootView.findViewById(R.id.fitmentCompanyRecyclerView);
        verifyRecyclerView = rootView.findViewById(R.id.certificateCompanyRecyclerView);

        mAddpicAdapter = new GenjinPicListAdapter(getContext(), mSelectImages, this);

        // Photo thumbnails are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAddpicAdapter);

        // Each company section is made visible only while that kind of recommendation is still
        // missing. Otherwise it keeps its visibility from the layout.
        if (mFitment == null || StringUtils.isEmpty(mFitment) || mFitment.equals("尚未推荐")) {
            mLayoutFitment.setVisibility(View.VISIBLE);
        }

        if (mCertificate == null || StringUtils.isEmpty(mCertificate) || mCertificate.equals("尚未推荐")) {
            mLayoutCertificate.setVisibility(View.VISIBLE);
        }

        initRecommendCompanyView(rootView);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first and then clearing means that a reopened instance starts with
                // empty text, no remembered selections and, if any uploads were made, no photos.
                dismiss();
                clearText();
            }
        });

        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a callback, a tap does nothing and shows no empty-text toast.
                if (null != mCallback) {
                    if (mEtGenjin.getText().toString().isEmpty()) {
                        ToastUtils.showShort(getActivity(), "请输入跟进信息！");
                        return;
                    }

                    Map<String, Object> map = new HashMap<>();
                    // With no client bean in the arguments, the callback still fires, but the map
                    // is empty.
                    if (mClientRequireBean != null) {
                        map.put("id", mClientRequireBean.getId());
                        map.put("agent_id", UserInfoUtils.getAgentId(getActivity()));
                        map.put("agent_name", UserInfoUtils.getUserName(getActivity()));
                        map.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
                        if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                            ArrayList<MultiCell> multiCells = mFitmentCompanyAdapter.getDataList();
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            // Labels are joined in tap order. For example, if position 4 and then
                            // position 1 were tapped, the ids become "id4,id1" and the names
                            // follow the same order.
                            for (Integer index : mFitmentCompanySelectedIndexes) {
                                MultiCell item = multiCells.get(index);
                                if (item instanceof ExecuteLabelCell) {
                                    ExecuteLabelCell cell = (ExecuteLabelCell) item;
                                    ExecuteLabel label = cell.getLabel();
                                    ids.append(label.getId());
                                    names.append(label.getLabelName());
                                    // Each index is unique, so indexOf gives its place in the
                                    // list. The comma is skipped only after the last selected
                                    // entry.
                                    if (mFitmentCompanySelectedIndexes.indexOf(index) != mFitmentCompanySelectedIndexes.size() - 1) {
                                        ids.append(",");
                                        names.append(",");
                                    }
                                }
                            }
                            // The keys are added only when at least one selected item was a label
                            // cell.
                            if (ids.length() > 0) {
                                map.put("push_fitment_id", ids.toString());
                                map.put("push_fitment_name", names.toString());
                            }
                        }
                        if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                            ArrayList<MultiCell> multiCells = mVerifyCompanyAdapter.getDataList();
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            for (Integer index : mVerifyCompanySelectedIndexes) {
                                MultiCell item = multiCells.get(index);
                                if (item instanceof ExecuteLabelCell) {
                                    ExecuteLabelCell cell = (ExecuteLabelCell) item;
                                    ExecuteLabel label = cell.getLabel();
                                    ids.append(label.getId());
                                    names.append(label.getLabelName());
                                    if (mVerifyCompanySelectedIndexes.indexOf(index) != mVerifyCompanySelectedIndexes.size() - 1) {
                                        ids.append(",");
                                        names.append(",");
                                    }
                                }
                            }
                            if (ids.length() > 0) {
                                map.put("push_certificate_id", ids.toString());
                                map.put("push_certificate_name", names.toString());
                            }
                        }
                    }
                    // The live mUploadImages list is passed, not a snapshot, so later deletes or
                    // clearText calls change what the receiver holds.
                    mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, map);
                }
            }
        });
    }

    private void initRecommendCompanyView(final View rootView) {
        // Tapping a label flips its selected state and adds or removes its position in
        // mFitmentCompanySelectedIndexes. Items that are not label cells ignore taps.
        mFitmentCompanyAdapter = new MultiSortAdapter(new MultiSupport((item, position) -> {
            if (item instanceof ExecuteLabelCell) {
                if (mFitmentCompanySelectedIndexes.contains(position)) {
                    mFitmentCompanySelectedIndexes.remove((Integer) position);
                    ((ExecuteLabelCell) item).setSelect(false);
                } else {
                    mFitmentCompanySelectedIndexes.add(position);
                    ((ExecuteLabelCell) item).setSelect(true);
                }
                // The "SELECT" payload asks the adapter for a partial rebind of only that row.
                mFitmentCompanyAdapter.notifyItemChanged(position, "SELECT");
            }
        }, Glide.with(this), getActivity()));
        fitmentRecyclerView.setAdapter(mFitmentCompanyAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Label cells take one of the three columns. Any other cell, such as a header, spans the
        // full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell item = mFitmentCompanyAdapter.getDataList().get(position);
                return item instanceof ExecuteLabelCell ? 1 : 3;
            }
        });

        fitmentRecyclerView.setLayoutManager(layoutManager);

        mVerifyCompanyAdapter = new MultiSortAdapter(new MultiSupport((item, position) -> {
            if (item instanceof ExecuteLabelCell) {
                if (mVerifyCompanySelectedIndexes.contains(position)) {
                    mVerifyCompanySelectedIndexes.remove((Integer) position);
                    ((ExecuteLabelCell) item).setSelect(false);
                } else {
                    mVerifyCompanySelectedIndexes.add(position);
                    ((ExecuteLabelCell) item).setSelect(true);
                }
                mVerifyCompanyAdapter.notifyItemChanged(position, "SELECT");
            }
        }, Glide.with(this), getActivity()));

        verifyRecyclerView.setAdapter(mVerifyCompanyAdapter);
        GridLayoutManager verifyLayoutManager = new GridLayoutManager(getActivity(), 3);
        verifyLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell item = mVerifyCompanyAdapter.getDataList().get(position);
                return item instanceof ExecuteLabelCell ? 1 : 3;
            }
        });

        verifyRecyclerView.setLayoutManager(verifyLayoutManager);

        // A single horizontal divider instance is shared by both company grids. If the drawable is
        // missing, the default divider is used.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_execute_label_horizontal);
        if (null != drawable) {
            itemDecoration.setDrawable(drawable);
        }

        fitmentRecyclerView.addItemDecoration(itemDecoration);
        verifyRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Clears the note and both selection lists. Photos are cleared only when at least one upload
     * bean exists, and then the thumbnails are cleared too, keeping both lists empty together.
     */
    public void clearText() {
        mEtGenjin.setText("");
        mFitmentCompanySelectedIndexes.clear();
        mVerifyCompanySelectedIndexes.clear();
        if (mUploadImages != null && mUploadImages.size() > 0) {
            mUploadImages.clear();
            mSelectImages.clear();
            mAddpicAdapter.setData(mSelectImages);
        }
    }

    @Override
    public void deletePic(int pos) {
        // The same index is removed from the thumbnail list and the upload list so that they stay
        // aligned.
        mSelectImages.remove(pos);
        mAddpicAdapter.setData(mSelectImages);
        mUploadImages.remove(pos);
    }

    @Override
    public void clickLayout(int pos, String action) {
        // "scan_pic" opens a full-screen viewer at the tapped photo. "add_pic" checks storage
        // permission before opening the album.
        if (action.equals("scan_pic")) {
            Intent intent = new Intent(getContext(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", pos);
            startActivity(intent);
        } else if (action.equals("add_pic")) {
            RealRxPermission.getInstance(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new SingleObserver<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(Permission permission) {
                    // DENIED shows a toast. DENIED_NOT_SHOWN, where the system will no longer
                    // prompt, shows a tip dialog. Any other state opens the album.
                    switch (permission.state()) {
                        case DENIED:
                            ToastUtils.showShort(getActivity(), "无法使用相机和相册功能，请在设置中开启相机权限！");
                            break;
                        case DENIED_NOT_SHOWN:
                            PermissionTipDialog dialog = PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！");
                            dialog.show(getActivity().getSupportFragmentManager(), null);
                            break;
                        default:
                            // At most five photos are allowed in total.
                            if (mSelectImages != null && mSelectImages.size() >= 5) {
                                ToastUtils.showShort(getActivity(), "最多只能上传5张照片");
                            } else {
                                // The album limit is the remaining room. For example, with 3
                                // photos already selected, up to 5 - 3 = 2 more can be picked.
                                MediaUtils.getInstance().openAlbum(requireActivity(),
                                        MediaUtils.MediaType.PHOTO,
                                        false,
                                        (mSelectImages != null) ? 5 - mSelectImages.size() : 5,
                                        new MediaUtils.AlbumCallBack() {
                                            @Override
                                            public void onSelectCallback(ArrayList<MediaFile> photoList) {
                                                if (photoList.isEmpty()) {
                                                    ToastUtils.showShort(requireActivity(), "没有数据");
                                                } else {
                                                    // Thumbnails appear, together with their
                                                    // upload beans, only when showUploadImageView
                                                    // receives a successful upload result.
                                                    showProgressbar();
                                                    // Replaces any earlier pending batch, so the last
                                                    // pick made before a result arrives is the one that
                                                    // gets appended.
                                                    mPendingImages = photoList;
                                                    mPrensenter.uploadImage(photoList);
                                                }
                                            }
                                        });
                            }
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
    public void showGenjinFollowListView(BaseResponse data, String source) {

    }

    @Override
    public void showCommitGenjinResultView(BaseResponse data) {

    }

    @Override
    public void showUploadImageView(BaseResponse data) {
        hideProgressbar();
        // Success is the string code "200". Any other code shows the server message, and the
        // pending photos are not added.
        if (data.getCode().equals("200")) {
            if (data.getData() != null){
                // The generic data payload is turned back into JSON and then parsed as a
                // List<UploadmageBean>.
                String json = GsonUtils.toJson(data.getData(), true);
                List<UploadmageBean> dataList = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>(){});
                // An empty bean list leaves both lists and the pending batch as they were.
                if (dataList.size() > 0) {
                    mUploadImages.addAll(dataList);
                    mSelectImages.addAll(mPendingImages);
                    mPendingImages = new ArrayList<>();
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            ToastUtils.showLong(getActivity(), data.getMsg());
        }
    }

    @Override
    public void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> data) {

        // The first list of the pair fills the fitment grid, and the second fills the certificate
        // grid.
        resolveLabelDates(mFitmentCompanyAdapter, data.first, "已推荐装修公司：");
        resolveLabelDates(mVerifyCompanyAdapter, data.second, "已推荐办证公司：");
    }

    @Override
    public void showSearchIndustryResultView(BaseResponse data) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetErrorView(String msg) {

    }

    @Override
    public void showTokenInvalidView(String msg, int errorCode, String operateType) {

    }

    /**
     * Builds one label cell for each label with a non-empty name and submits the list. Labels with
     * empty names are dropped, so selection positions refer to this filtered list.
     */
    private void resolveLabelDates(MultiSortAdapter adapter,List<ExecuteLabel> data,String title) {
        List<MultiCell> list = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            ExecuteLabel label = data.get(i);
            if (!StringUtils.isEmpty(label.getLabelName())) {
                list.add(new ExecuteLabelCell(label));
            }
        }
        adapter.submitList(list);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * 显示/隐藏加载动画
     */
    private void showProgressbar() {
        // Showing or hiding is skipped when the HUD is already in that state, so repeated calls do
        // nothing.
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
     * Implemented by the host to submit the follow-up. It gets the note, the upload beans, the
     * confirm view and the request-field map.
     */
    public interface OnDialogCallback {

        void onGenjinCommitClick(String desc, List<UploadmageBean> uploadImages, TextView tvCommit, Map<String,Object> map);
    }
}
