/*
 * Shows the current user's personal and shop profile and lets them manage up to four shop photos.
 * initData creates the presenter and asks it for the profile. showGetPersonalInfoResultView fills
 * the views and rebuilds mSelectImages, the list the photo grid draws. Tapping the add tile opens
 * the album and uploads each chosen file, and each successful upload reply appends one image.
 * Tapping a tile's close button records that image in mPendingDeletes under its index and asks the
 * presenter to delete it; the delete reply then removes the recorded image, and a
 * RefreshPersonalInfoEvent on RxBus reloads the whole profile.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.PersonalInfoContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.PersonalInfo;
import com.evlevex.tonglian.model.entity.microbean.UploadImage;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.PersonalInfoPresenter;
import com.evlevex.tonglian.ui.common.adapter.GridImageAddAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.dialog.ConfirmFragmentDialog;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.shopregister.ConnectionPersonListActivity;
import com.jasonxu.fuju.library.widget.CircleImageView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 管家信息展示
 */
public class PersonalManagerInfoActivity extends BaseActivity implements PersonalInfoContract.View{

    /**
     * Cap on shop photos; the add tile refuses to open the album once mSelectImages reaches it.
     */
    private static final int MAX_SELECT_SIZE = 4;      // 默认最多四张

    @BindView(R.id.tv_title)
    TextView mTitleTv;                  // 标题

    @BindView(R.id.ll_add_pic_layout)
    LinearLayout mAddPicLayout;         // 添加照片的布局

    @BindView(R.id.ll_invite_layout)
    LinearLayout mInviteLayout;         // 邀请连接人布局

    @BindView(R.id.tv_personal_name)
    TextView mNameTv;                   // 姓名

    @BindView(R.id.tv_personal_phone)
    TextView mPhoneTv;                  // 电话

    @BindView(R.id.tv_stores_id)
    TextView mStoreIdTv;                // 所属店铺

    @BindView(R.id.tv_house_tip)
    TextView mHouseTipTv;               // 绑定店铺提示

    @BindView(R.id.img_head)
    CircleImageView mHeadView;          // 头像

    @BindView(R.id.tv_shop_id)
    TextView mShopIdTv;                 // 店铺ID

    @BindView(R.id.tv_shop_fendian)
    TextView mShopFenDianTv;            // 店铺分点

    @BindView(R.id.tv_shop_details)
    TextView mShopDetailsTv;            // 店铺详细地址

    @BindView(R.id.tv_select_city)
    TextView mShopCityTv;               // 城市

    @BindView(R.id.tv_select_details)
    TextView mSelectDetailsTv;          // 具体地址

    @BindView(R.id.tv_size_select)
    TextView mScaleTv;                  // 规模

    @BindView(R.id.ll_shop_location)
    LinearLayout mShopLocationLayout;   // 所在地区布局

    @BindView(R.id.rcy_pic_list)
    RecyclerView mPicListView;          // 图片


    /**
     * Draws mSelectImages as a three-column grid; its callbacks drive upload, delete and preview.
     */
    private GridImageAddAdapter mAdapter;
    /**
     * Photos shown in the grid; created in initData, replaced on each profile load, grown by
     * upload replies and shrunk by delete replies.
     */
    private ArrayList<MediaFile> mSelectImages;     // 选择的图片
    /**
     * Maps the index at tap time to the image sent for deletion; a second delete at the same index
     * before the first reply overwrites the entry.
     */
    private final SparseArray<MediaFile> mPendingDeletes = new SparseArray<>();   // 待删除的图片
    private static final int IMAGE_PICKER = 17;     // 图片选择
    private PersonalInfoContract.Presenter mPresenter;
    /**
     * Set from the profile's head_portrait and passed to the head picture screen; null until a
     * profile loads with status 0.
     */
    private String mHeadPicUrl;         // 头像图片地址
    /**
     * Set from the profile's father_id and passed to the edit and contact screens; null until a
     * profile loads with status 0.
     */
    private String mShopId;             // 店铺ID
    private ImageManager mManager;
    /**
     * Spinner shown while a photo upload or delete is in flight; the user can cancel it.
     */
    private KProgressHUD mProgressHud;        // 提示


    /**
     * Starts this screen directly; launchIntent returns the same intent for callers that start it
     * themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalManagerInfoActivity.class));
    }

    public static Intent launchIntent(Context context) {
        return new Intent(context, PersonalManagerInfoActivity.class);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_personal_info;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_title));

        // 照片列表展示部分
        mAdapter = new GridImageAddAdapter(new ArrayList<>(), this);
        // Three columns, with both scroll directions turned off so the grid never scrolls on its
        // own.
        mPicListView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mPicListView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new GridImageAddAdapter.ItemClickCallback() {
            @Override
            public void onItemCloseClick(MediaFile mediaFile, int position) {
                showProgressLoading();
                // 删除照片
                mPendingDeletes.put(position, mSelectImages.get(position));
                // The tile's name() is sent as the identifier to delete, and the position travels
                // with the request so it returns in the reply.
                mPresenter.deleteShopPhoto(mSelectImages.get(position).name(), UserInfoUtils.getUserToken(AppApplication.getInstance()), position);

            }

            @Override
            public void onItemClick(MediaFile mediaFile, int position) {
                // 如果点击加号
                if ("image_add_type".equals(mediaFile.path())){

                    if (mSelectImages != null && mSelectImages.size() >= MAX_SELECT_SIZE){
                        ToastUtils.showShort(PersonalManagerInfoActivity.this, "只能上传四张照片");
                    }else{
                        int maxSelectSize;
                        if (mSelectImages != null){
                            // Only the free slots may be picked: with 3 photos shown, 4 - 3 = 1.
                            maxSelectSize = MAX_SELECT_SIZE - mSelectImages.size();
                        }else{
                            maxSelectSize = MAX_SELECT_SIZE;
                        }

                        MediaUtils.getInstance().openAlbum(PersonalManagerInfoActivity.this, MediaUtils.MediaType.PHOTO, true, maxSelectSize, new MediaUtils.AlbumCallBack() {
                            @Override
                            public void onSelectCallback(ArrayList<MediaFile> dataList) {
                                // One upload request per chosen file, all under a single spinner;
                                // each successful reply adds one tile.
                                if (!dataList.isEmpty()){
                                    showProgressLoading();

                                    for (MediaFile file : dataList){

                                        mPresenter.uploadShopPhoto(UserInfoUtils.getUserToken(AppApplication.getInstance()), file.path());
                                    }
                                }else{
                                    ToastUtils.showShort(PersonalManagerInfoActivity.this, "没有数据");
                                }
                            }
                        });
                    }
                }else{
                    // Any other tile opens the full-screen viewer on the whole list, starting at
                    // the tapped index.
                    Intent intent = new Intent(PersonalManagerInfoActivity.this, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mSelectImages is only created here, and the delete callback set up in initView reads it
        // directly.
        mSelectImages = new ArrayList<>();
        mManager = new ImageManager(this);
        mPresenter = new PersonalInfoPresenter(this, this);
        // Starts the profile load; the result comes back through showGetPersonalInfoResultView.
        mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(this));

        // Built after the load request; showProgressLoading and hideProgressLoading skip it while
        // it is null.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    /**
     * Name, phone and bound shop are not edited here: tapping them only shows a confirm dialog
     * with the matching text. Location, address, scale and the contact list open other screens
     * with mShopId.
     */
    @OnClick({R.id.rly_back, R.id.ll_head_layout, R.id.ll_name_layout, R.id.ll_phone_layout, R.id.ll_mendian_layout, R.id.ll_shop_location_main, R.id.ll_shop_details, R.id.ll_shop_scale, R.id.ll_invite_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                // 返回
                finish();
                break;

            case R.id.ll_head_layout:
                // 头像
                PersonalHeadPicActivity.start(this, mHeadPicUrl);
                break;

            case R.id.ll_name_layout:
                // 姓名
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_title)).show(getSupportFragmentManager(), "dialog");
                break;

            case R.id.ll_phone_layout:
                // 电话
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_phone)).show(getSupportFragmentManager(), "dialog");
                break;

            case R.id.ll_mendian_layout:
                // 绑定店铺
                ConfirmFragmentDialog.newInstance(getString(R.string.confirm_dialog_bind_shop)).show(getSupportFragmentManager(), "dialog");
                break;

            case R.id.ll_shop_location_main:
                // 所在地区
                PersonalInfoEditActivity.startForLocationEdit(this, mShopId);
                break;

            case R.id.ll_shop_details:
                // 详细地址
                PersonalInfoEditActivity.startForDetailsEdit(this, mShopId);
                break;

            case R.id.ll_shop_scale:
                // 规模
                PersonalInfoEditActivity.startForScaleEdit(this, mShopId);
                break;

            case R.id.ll_invite_layout:
                // 连接人
                ConnectionPersonListActivity.start(this, mShopId);
                break;

                default:
                    break;
        }
    }

    @Override
    public void showGetPersonalInfoResultView(PersonalInfo personalInfo) {
        if (personalInfo == null){
            return;
        }

        // Status 0 fills the screen, 1 means the token is no longer valid and goes to the token
        // handler, and any other status shows the server message.
        if (personalInfo.getStatus() == 0){
            // 成功的时候
            mHeadPicUrl = personalInfo.getData().getHead_portrait();
            mShopId = personalInfo.getData().getFather_id();
            // 头像
            if (!TextUtils.isEmpty(personalInfo.getData().getHead_portrait())){
                mManager.loadUrlImage3(personalInfo.getData().getHead_portrait(), mHeadView);
            }else{
                mManager.loadResImage(R.drawable.icon_head, mHeadView);
            }

            // 电话
            if (!TextUtils.isEmpty(personalInfo.getData().getPhone())){
                mPhoneTv.setText(personalInfo.getData().getPhone());
            }

            // 姓名
            if (!TextUtils.isEmpty(personalInfo.getData().getRealname())){
                mNameTv.setText(personalInfo.getData().getRealname());
            }

            // 店铺ID
            if (!TextUtils.isEmpty(personalInfo.getData().getFather_id())){
                // Shown as "ID:" followed by father_id, for example "ID:1024"; empty fields here
                // and below show "暂无" instead.
                mShopIdTv.setText("ID:" + personalInfo.getData().getFather_id());
            }else{
                mShopIdTv.setText("暂无");
            }

            // 所属
            if (!TextUtils.isEmpty(personalInfo.getData().getAgentshopname())){
                mStoreIdTv.setText(personalInfo.getData().getAgentshopname());
            }else{
                mStoreIdTv.setText("暂无");
            }

            // 所属分点
            if (!TextUtils.isEmpty(personalInfo.getData().getSub_shopname())){
                mShopFenDianTv.setText(personalInfo.getData().getSub_shopname());
            }else{
                mShopFenDianTv.setText("暂无");
            }


            // 店铺所在城市
            if (!TextUtils.isEmpty(personalInfo.getData().getProvince())){
                // Only the province is tested; the city is appended after a space.
                mShopCityTv.setText(personalInfo.getData().getProvince() + " " + personalInfo.getData().getCity());
            } else {
                mShopCityTv.setText("暂无");
            }

            // 具体地址
            if (!TextUtils.isEmpty(personalInfo.getData().getLandmark())){
                // A non-empty landmark shows the whole location row; an empty one hides the row
                // along with its text.
                mSelectDetailsTv.setVisibility(View.VISIBLE);
                mShopLocationLayout.setVisibility(View.VISIBLE);
                mSelectDetailsTv.setText(personalInfo.getData().getLandmark());
            }else{
                // 如果没有地址
                mShopLocationLayout.setVisibility(View.GONE);
                mSelectDetailsTv.setVisibility(View.GONE);
                mSelectDetailsTv.setText("暂无");
            }

            // 店铺详细地址
            if (!TextUtils.isEmpty(personalInfo.getData().getAddress())){
                mShopDetailsTv.setText(personalInfo.getData().getAddress());
            }else{
                mShopDetailsTv.setText("暂无");
            }

            // 店铺规模
            if (!TextUtils.isEmpty(personalInfo.getData().getScale())){
                mScaleTv.setText(personalInfo.getData().getScale());
            } else {
                mScaleTv.setText("暂无");
            }

            // 照片
            if (personalInfo.getData().getImg() != null && personalInfo.getData().getImg().size() > 0){
                // Cleared first so a reload replaces the grid rather than appending to it; each
                // entry takes the image id as its first argument and the image name as its second.
                mSelectImages.clear();
                for (PersonalInfo.DataBean.ImgBean imgBean : personalInfo.getData().getImg()){
                    String path = imgBean.getImagename();
                    String name = imgBean.getId();
                    mSelectImages.add(new MediaFileImp(name, path));
                }
                mAdapter.refreshAdapter(mSelectImages);
            }else{
                // With no photos the grid is emptied, so images from an earlier load disappear.
                mSelectImages.clear();
                mAdapter.refreshAdapter(mSelectImages);
            }

        }else if (personalInfo.getStatus() == 1){
            // 如果Token无效
            showTokenInvalidView(personalInfo.getMsg(), personalInfo.getStatus(), "mine_fragment");
        }else{
            // 其他错误
            ToastUtils.showShort(this, personalInfo.getMsg());
        }
    }

    @Override
    public void showGetAgentInfoResultView(BaseResponse<Object> response) {

    }

    @Override
    public void showUploadShopPhotoView(ResponseT<UploadImage> responseT) {
        // The spinner is hidden on every reply, whether the upload succeeded or not.
        hideProgressLoading();
        if (responseT.getStatus() == 0){
            String name = responseT.getData().getImg();
            String url = responseT.getData().getId();
            // Keeps the argument order used when loading the profile: server id first, image
            // second.
            mSelectImages.add(new MediaFileImp(url, name));
            mAdapter.refreshAdapter(mSelectImages);
        }else{
            ToastUtils.showShort(this, responseT.getMsg());
        }
    }

    @Override
    public void showUploadIdCardImageView(BaseResponse response, String type) {

    }

    @Override
    public void showUploadIdcardImageResultView(BaseResponse response, String postType) {

    }

    @Override
    public void showDeleteShopPhotoResultView(Response response, int position) {
        hideProgressLoading();
        // Read and removed before the status check, so a failed delete leaves no stale entry and
        // the photo stays in the grid.
        MediaFile deleted = mPendingDeletes.get(position);
        mPendingDeletes.remove(position);
        if (response.getStatus() == 0){
            // Removes the photo that was at the tapped index when the close button was tapped.
            if (deleted != null){
                mSelectImages.remove(deleted);
            }
            mAdapter.refreshAdapter(mSelectImages);
        }else{
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        // Also hides the spinner, so a network failure during an upload or delete doesn't leave it
        // showing.
        super.showNetErrorView(errorMessage);
        hideProgressLoading();
    }

    @Override
    public void showUploadShopPhotoErrorView(String message) {
        // Toasts only a non-empty message; the spinner is hidden either way.
        if (!StringUtils.isEmpty(message)){
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        hideProgressLoading();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Any RefreshPersonalInfoEvent posted on the bus reloads the profile from the server;
        // other event types pass through untouched.
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof RefreshPersonalInfoEvent){
                            mPresenter.getPersonalInfo(UserInfoUtils.getUserToken(PersonalManagerInfoActivity.this));
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null until initData runs, hence the check before unSubscribe.
        if (mPresenter != null){
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    private void showProgressLoading() {
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    private void hideProgressLoading() {
        // Dismisses only a spinner that is showing, so several replies may each call it.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
