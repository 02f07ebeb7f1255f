/*
 * Shows one shop's details for the shop id passed in the launching Intent: its name, the shop it
 * belongs to, its owner, and a list built from getInvithousetable. initData registers a local
 * broadcast receiver and asks the presenter for the details, sending that id and the user's token.
 * The reply arrives in showShopDetailsGetResultView, which fills the views and keeps the
 * ShopDetails for the invite click. Any local broadcast with BROAD_CASTER_RECEIVER_REFRESH_ACTION
 * repeats the same request, so other screens can make this one reload. onDestroy calls unSubscribe
 * on the presenter and unregisters the receiver.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopDetailsContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;
import com.evlevex.tonglian.presenter.mine.ShopDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.ShopVisitActivity;
import com.evlevex.tonglian.ui.mine.shopregister.HouseConnectionPersonActivity;

import java.util.ArrayList;

/**
 * 店铺 店铺信息界面
 */
public class ShopDetailsActivity extends BaseActivity implements ShopDetailsContract.View{

    /**
     * Intent extra holding the shop id; start writes it, and initData, the right-area click and
     * the refresh receiver each read it back only after hasExtra confirms it is there.
     */
    public static final String EXTRA_KEY_SHOP_ID = "EXTRA_KEY_SHOP_ID";
    /**
     * Action of the local broadcast that reloads this screen; the receiver is registered only with
     * LocalBroadcastManager, so a sender must post through it too.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "broad_caster_refresh_action";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;

    /** 店铺名称 */
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    /**（所属）店铺 */
    @BindView(R.id.tv_shop_fendian)
    TextView mShopFenDianTv;
    /** 店铺负责人 */
    @BindView(R.id.tv_shop_owner)
    TextView mShopOwnerTv;

    /** 对接人列表 */
    @BindView(R.id.rcy_shop_list)
    RecyclerView mShopListView;
    /** 对接人标题 */
    @BindView(R.id.tv_shop_duijieren)
    TextView mDuiJieRenTitleTv;

    /** 邀约 */
    @BindView(R.id.btn_shop_invite)
    Button mInviteBtn;

    private ShopDetailsContract.Presenter mPresenter;
    private ConnectionPersonAdapter mAdapter;
    /**
     * Data from the last status 0 reply; it stays null until such a reply arrives, and the invite
     * click does nothing while it is null.
     */
    private ShopDetails mShopDetails;

    private RefreshBroadcastReceiver mBroadCastReceiver;

    /**
     * 启动当前Activity
     * @param activity
     * @param shopId ShopId
     */
    public static void start(Activity activity,String shopId){
        Intent intent = new Intent(activity,ShopDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID,shopId);
        activity.startActivity(intent);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initView() {
        //用户只有管理员才可以看见邀约按钮
        if ("admins".equals(UserInfoUtils.getUserType(this))){
            // Only the "admins" user type makes the button visible here; for any other type the
            // button keeps the visibility the layout gives it.
            mInviteBtn.setVisibility(View.VISIBLE);
        }

        mTitleTv.setText(getString(R.string.shop_details));
        mRightTv.setText(getString(R.string.shop_add_house));

        //初始化对接人列表
        mShopListView.setHasFixedSize(true);
        // Scrolling is turned off in both directions, so the list never scrolls on its own inside
        // the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        mShopListView.setLayoutManager(linearLayoutManager);

        // Starts with no rows; rows are supplied only through refreshAdapter in
        // showShopDetailsGetResultView.
        mAdapter = new ConnectionPersonAdapter(new ArrayList<>(0),this);
        mShopListView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBroadCastReceiver = new RefreshBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        // onDestroy unregisters this receiver, and its null check there skips the call when this
        // registration never happened.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);

        mPresenter = new ShopDetailsPresenter(this);

        // Without the extra no request is sent, and the views keep what the layout gives them.
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)){
            mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.rly_right, R.id.btn_shop_invite,R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right://添加房源对接人

                // Opens the add screen for this shop's id; without the extra the click does
                // nothing.
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)){
                    HouseConnectionPersonActivity.startFromShopDetails(this,getIntent().getStringExtra(EXTRA_KEY_SHOP_ID));
                }

                break;
            case R.id.btn_shop_invite://邀约
                // The invite screen gets the owner's phone, name and shop name from the last
                // loaded details, so a click before the first status 0 reply is ignored.
                if (mShopDetails != null){
                    ShopVisitActivity.startForCaseManager(this
                            ,mShopDetails.getPhone()
                            ,mShopDetails.getRealname()
                            ,mShopDetails.getAgentshopname());
                }
                break;
        }
    }

    @Override
    public void showShopDetailsGetResultView(ResponseT<ShopDetails> response) {
        // Status 0 counts as success; any other status only shows the server message and leaves
        // the views and mShopDetails as they were.
        if (response.getStatus() == 0){
            mShopDetails = response.getData();

            // Fields that StringUtils reports as empty are set to "" instead of being skipped, so
            // a reload never leaves an earlier value on screen.
            if (!StringUtils.isEmpty(response.getData().getRealname())){
                mShopOwnerTv.setText(response.getData().getRealname());
            }else{
                mShopOwnerTv.setText("");
            }

            if (!StringUtils.isEmpty(response.getData().getAgentshopname())){
                mShopNameTv.setText(response.getData().getAgentshopname());
            }else{
                mShopNameTv.setText("");
            }

            if (!StringUtils.isEmpty(response.getData().getSub_shopname())){
                mShopFenDianTv.setText(response.getData().getSub_shopname());
            }else{
                mShopFenDianTv.setText("");
            }

            // The list title shows only when there is at least one row; a null or empty list hides
            // the title and hands refreshAdapter an empty list instead of the earlier rows.
            if (response.getData().getInvithousetable() != null && response.getData().getInvithousetable().size() > 0){
                mDuiJieRenTitleTv.setVisibility(View.VISIBLE);
                mAdapter.refreshAdapter(response.getData().getInvithousetable());
            }else{
                mDuiJieRenTitleTv.setVisibility(View.GONE);
                mAdapter.refreshAdapter(new ArrayList<>(0));
            }
        }else{
            ToastUtils.showShort(this,response.getMsg());
        }
    }


    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        // Unregistering here means a refresh broadcast no longer reaches this activity once it is
        // destroyed.
        if (mBroadCastReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
        super.onDestroy();
    }



    /**
     * 创建一个广播接收器
     */
    private class RefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats initData's request with the same extra and a token read again at this
            // moment, and the reply refills the screen through showShopDetailsGetResultView.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)){
                if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)){
                    mPresenter.getShopDetails(getIntent().getStringExtra(EXTRA_KEY_SHOP_ID), UserInfoUtils.getUserToken(ShopDetailsActivity.this));
                }
            }
        }
    }

}
