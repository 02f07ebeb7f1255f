/*
 * Shows the contact persons linked to one shop. The shop id arrives in the launching intent. The
 * presenter fetches that shop's details with the user's token, and showShopDetailsGetResultView
 * puts the details' invited-house list into the RecyclerView or shows an empty tip instead. The
 * right title-bar button opens HouseConnectionPersonActivity for the same shop. Leaving through
 * the back button or system back sends a local "broad_caster_refresh_action" broadcast before
 * finishing, so listeners for that action can reload.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopDetailsContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;
import com.evlevex.tonglian.presenter.mine.ShopDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shopretrieve.ConnectionPersonAdapter;

import java.util.ArrayList;

/**
 * 类名：ConnectionPersonListActivity
 * 功能描述：门店详情-楼盘联系人列表
 */
public class ConnectionPersonListActivity extends BaseActivity implements ShopDetailsContract.View {

    /**
     * Intent extra key for the shop id: start writes it, and initData and onNewIntent read it.
     */
    public static final String EXTRA_KEY_SHOP_ID = "extra_key_shop_id";

    /**
     * Stays null until an intent carries the shop id; the right-button click checks it, so the add
     * page is never opened without an id.
     */
    private String mShopId = null;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTv;
    @BindView(R.id.rcy_connection_person_list)
    RecyclerView mConnectionPersonListView;

    /**
     * Created in initData and unsubscribed in onDestroy; it reports back through
     * showShopDetailsGetResultView.
     */
    private ShopDetailsContract.Presenter mPresenter;
    private ConnectionPersonAdapter mAdapter;

    /**
     * Stores shopId under EXTRA_KEY_SHOP_ID so that initData can load that shop's contacts.
     */
    public static void start(Activity context, String shopId){
        Intent intent = new Intent(context, ConnectionPersonListActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_connection_person_list;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_house_person));
        mRightTv.setText(getString(R.string.mine_shop_house_add));

        mConnectionPersonListView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // refreshAdapter fills it later.
        mAdapter = new ConnectionPersonAdapter(new ArrayList<>(0), this);
        mConnectionPersonListView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ShopDetailsPresenter(this);
        // Without the extra, no request is made, mShopId stays null and the list keeps its empty
        // initial state.
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_ID)){
            mShopId = getIntent().getStringExtra(EXTRA_KEY_SHOP_ID);
            mPresenter.getShopDetails(mShopId, UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Repeats the initData load for a newly delivered intent and replaces mShopId, so the add
        // button then targets the new shop.
        if (intent.hasExtra(EXTRA_KEY_SHOP_ID)){
            mShopId = intent.getStringExtra(EXTRA_KEY_SHOP_ID);
            mPresenter.getShopDetails(mShopId, UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // Asks other screens to reload before closing; onBackPressed sends the same
                // action, so both ways out behave alike.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_caster_refresh_action"));
                finish();
                break;
            case R.id.rly_right:
                if (mShopId != null){
                    HouseConnectionPersonActivity.start(this, mShopId);
                }
                break;
        }
    }

    @Override
    public void showShopDetailsGetResultView(ResponseT<ShopDetails> shopDetailsResponse) {
        // Status 0 counts as success; any other status shows the server message and the empty tip,
        // but leaves the adapter's earlier items in place.
        if (shopDetailsResponse.getStatus() == 0){
            // A null list and an empty list both count as "no contacts": the list is hidden, the
            // tip is shown and the adapter is cleared.
            if (shopDetailsResponse.getData().getInvithousetable() != null
                    && shopDetailsResponse.getData().getInvithousetable().size() > 0){
                mConnectionPersonListView.setVisibility(View.VISIBLE);
                mEmptyTv.setVisibility(View.GONE);
                mAdapter.refreshAdapter(shopDetailsResponse.getData().getInvithousetable());
            }else {
                mConnectionPersonListView.setVisibility(View.GONE);
                mEmptyTv.setVisibility(View.VISIBLE);
                mAdapter.emptyAdapter();
            }
        }else {
            ToastUtils.showShort(this, shopDetailsResponse.getMsg());

            mConnectionPersonListView.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_caster_refresh_action"));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions, pairing with its creation in initData.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
