/*
 * Adds a building contact to a shop. The user picks a building from the shop's list, types the
 * market-staff name, optionally attaches photos, then confirms. postDataToServer validates the
 * input, checks connectivity and shows a spinner. With photos, it has the presenter upload them
 * first, and registration follows once success is reported through showUploadImageSuccessView or
 * the local upload broadcast; without photos, it registers at once. On status 0,
 * showRegisterHouseResultView either broadcasts a refresh or opens ConnectionPersonListActivity,
 * then finishes. mSelectId and mLocateSelectPosition carry the building choice from the dialog to
 * the submit.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.ShopRegisterSecondContract;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterHouse;
import com.evlevex.tonglian.presenter.mine.ShopRegisterSecondPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.dialog.HouseFragmentDialog;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：HouseConnectionPersonActivity
 * 功能描述：添加门店楼盘联系人页面
 */
public class HouseConnectionPersonActivity extends BaseActivity implements ShopRegisterSecondContract.View {

    private static final int IMAGE_PICKER = 17;

    private static final String EXTRA_KEY_SHOP_ID = "extra_key_shop_id";
    /**
     * Only the presence of this extra matters: showRegisterHouseResultView checks hasExtra to
     * choose between broadcasting a refresh and opening the contact list. The stored value is just
     * the key itself.
     */
    private static final String EXTRA_KEY_FROM_SHOP_DETAILS = "extra_key_from_shop_details";

    /**
     * Action that UploadImageSuccessBroadcastReceiver listens for; a local broadcast with this
     * action triggers the register request.
     */
    public static final String BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO = "upload.image.receiver.two";

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_house_select)
    TextView mHouseTv;
    @BindView(R.id.edit_invite_name)
    EditText mInviteEt;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.ll_vertical_container)
    LinearLayout mVerticalContainer;

    private ShopRegisterSecondContract.Presenter mPresenter;

    //选中的楼盘ID
    private String mSelectId;

    private KProgressHUD mProgressHud;

    /**
     * The last building list received from the server; it is copied into a new ArrayList each time
     * the dialog is shown.
     */
    private List<ShopRegisterHouse> mShopHouses;
    /**
     * Builds up across album picks: each selection is appended, and the delete icons remove items
     * by index.
     */
    private ArrayList<MediaFile> mSelectImages;

    /**
     * Index of the building last chosen in the dialog, or -1 before any choice; it is passed back
     * into newInstance each time the dialog is reopened.
     */
    private int mLocateSelectPosition = -1;

    private HouseFragmentDialog houseFragmentDialog;

    private UploadImageSuccessBroadcastReceiver mBroadCastReceiver;

    /**
     * Plain entry: after a successful registration, the contact list is opened for this shop.
     */
    public static void start(Activity context, String shopId){
        Intent intent = new Intent(context, HouseConnectionPersonActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    /**
     * Entry from the shop details: on success, a refresh broadcast is sent instead of opening the
     * list.
     */
    public static void startFromShopDetails(Activity context, String shopId){
        Intent intent = new Intent(context, HouseConnectionPersonActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        intent.putExtra(EXTRA_KEY_FROM_SHOP_DETAILS, EXTRA_KEY_FROM_SHOP_DETAILS);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_second;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_mendian_second_title));

        // Cancellable spinner shown during upload or registration; showNetErrorView and
        // showRegisterHouseResultView dismiss it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroy; both use the local
        // manager, so only in-process broadcasts reach it.
        mPresenter = new ShopRegisterSecondPresenter(this);
        mSelectImages = new ArrayList<>();
        mBroadCastReceiver = new UploadImageSuccessBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);
    }

    @OnClick({R.id.rly_back, R.id.ic_pic_add, R.id.tv_add_again, R.id.tv_house_select, R.id.btn_confirm_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_confirm_register:
                postDataToServer();
                break;
            case R.id.ic_pic_add:
                // Picked files are appended to earlier picks rather than replacing them, then the
                // thumbnail row is rebuilt; an empty pick only shows a toast.
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 15,new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> mediaFileList) {
                        if (!mediaFileList.isEmpty()) {
                            mSelectImages.addAll(mediaFileList);
                            updateImageLayout();
                        } else {
                            ToastUtils.showShort(HouseConnectionPersonActivity.this, "没有数据");
                        }
                    }
                });
                break;
            case R.id.tv_add_again:
                // Each tap appends one more inflated house row to mVerticalContainer.
                updateHouseLayout();
                break;
            case R.id.tv_house_select:
                // The building list is requested only when a non-empty shop id was passed;
                // otherwise the tap does nothing. The dialog opens in showHouseGetResultView once
                // the list arrives.
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)
                        && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID))){
                    LogUtils.e("shop_id", getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                    mPresenter.getHouseList(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                break;
        }
    }

    @Override
    public void showHouseGetResultView(ResponseT<List<ShopRegisterHouse>> houseResponse) {
        if (houseResponse.getStatus() == 0) {
            mShopHouses = houseResponse.getData();

            // A new list is built for each opening, so the dialog gets its own list rather than
            // mShopHouses itself.
            ArrayList<ShopRegisterHouse> shopRegisterHouses = new ArrayList<>();
            shopRegisterHouses.addAll(mShopHouses);
            houseFragmentDialog = HouseFragmentDialog.newInstance(shopRegisterHouses, mLocateSelectPosition);
            houseFragmentDialog.show(getSupportFragmentManager(), null);
            houseFragmentDialog.setHouseClickListener(new HouseFragmentDialog.HouseClickCallback() {
                @Override
                public void houseClick(int position, ShopRegisterHouse info) {
                    // The position is remembered so the next opening of the dialog receives it;
                    // mSelectId and the label are what the submit uses.
                    mLocateSelectPosition = position;

                    mSelectId = info.getId();
                    mHouseTv.setText(info.getTitle());
                }
            });
        } else {
            ToastUtils.showShort(this, houseResponse.getMsg());
        }
    }

    @Override
    public void showUploadImageSuccessView() {
        // Photos are uploaded, so registration now goes out with the shop id, the chosen building
        // and the typed name; appending "" turns the Editable into a String.
        mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID),
                mSelectId, mInviteEt.getText()+"");
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void showRegisterHouseResultView(Response response) {
        // The spinner is hidden for both outcomes before the status is checked.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        if (response.getStatus() == 0) {
            // Success finishes the page only when a shop id was passed. For example, when opened
            // through startFromShopDetails, the refresh broadcast lets listening screens reload
            // and this page then closes.
            if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)){
                if (getIntent().hasExtra(EXTRA_KEY_FROM_SHOP_DETAILS)){
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_caster_refresh_action"));
                }else {
                    ConnectionPersonListActivity.start(this, getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }
                finish();
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 刷新图片的展示
     */
    private void updateImageLayout() {
        // Rebuilds every thumbnail from mSelectImages on each change, so each captured position
        // matches the list order at build time.
        mContainer.removeAllViews();
        for (int i = 0; i < mSelectImages.size(); i++) {
            View container = LayoutInflater.from(this).inflate(R.layout.item_image_pick_layout, null);
            ImageView image = container.findViewById(R.id.iv_selected_image);
            ImageView delete = container.findViewById(R.id.iv_delete_image);
            // Copies i so the listeners can capture it. After a delete, the whole row is rebuilt
            // and the indices are renumbered: with three images, deleting index 0 leaves two,
            // rebuilt as 0 and 1.
            int position = i;

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseConnectionPersonActivity.this, ImageScanActivity.class);
                    // Sends the full list and the tapped index, so ImageScanActivity can open at
                    // that image.
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", position);
                    startActivity(intent);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectImages.remove(position);
                    updateImageLayout();
                }
            });

            // Loads the file path with a rounded transform of 4; the font_black_6 colour is shown
            // while loading and on error.
            Glide.with(this).load(mSelectImages.get(i).path())
                    .placeholder(R.color.font_black_6).error(R.color.font_black_6)
                    .transform(new GlideRoundTransform(4))
                    .into(image);

            mContainer.addView(container);
        }
    }

    private void updateHouseLayout(){
        View child = LayoutInflater.from(this).inflate(R.layout.listitem_mine_house_add, null);
        mVerticalContainer.addView(child);
    }

    private void postDataToServer() {
        // Checks run in order and stop at the first failure: a building is selected, then the name
        // is non-empty, then the network is up. Only after all three does the spinner appear and a
        // request go out.
        if (StringUtils.isEmpty(mSelectId)){
            ToastUtils.showShort(this, "请选择楼盘");
        }else if (StringUtils.isEmpty(mInviteEt.getText() + "")){
            ToastUtils.showShort(this, "请输入市场部人员名称");
        }else {
            if (NetWorkUtil.isNetConnected(this)) {
                if (mProgressHud != null) {
                    mProgressHud.show();
                }
                // With photos, the upload runs first and registration waits for its success
                // callback; with none, registration is sent immediately.
                if (mSelectImages != null && mSelectImages.size()>0) {
                    mPresenter.uploadImageToSever(mSelectImages);
                } else {
                    mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID),
                            mSelectId, mInviteEt.getText()+"");
                }

            } else {
                ToastUtils.showShort(this, "网络未连接");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the receiver is then removed so later upload broadcasts no
        // longer reach applyRegisterHouse.
        mPresenter.unSubscribe();

        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
    }

    /**
     * An inner class, so it can read the activity's intent, mSelectId and mInviteEt when a
     * broadcast arrives.
     */
    private class UploadImageSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; the equals check is a second
            // guard.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_UPLOAD_ACTION_TWO)) {
                LogUtils.e("receiver_upload_pic", "upload_pic_success");
                mPresenter.applyRegisterHouse(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID),
                        mSelectId, mInviteEt.getText().toString());
            }
        }
    }
}
