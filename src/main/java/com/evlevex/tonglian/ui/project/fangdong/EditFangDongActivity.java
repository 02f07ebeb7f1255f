/*
 * Lists the landlord entries of one house and opens AddFangdongActivity either to add an entry or
 * to edit a tapped one. The house id comes from the "house_id" extra, which start builds, and is
 * passed on with every AddFangdongActivity launch. onResume asks the presenter for the list each
 * time the screen returns to the foreground, so commits made in AddFangdongActivity appear once it
 * finishes. The reply arrives in showGetLandlordPhoneList, which hands the new entries to the
 * adapter.
 */
package com.evlevex.tonglian.ui.project.fangdong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.EditFangdongContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.model.newentity.project.EditFangdongBean;
import com.evlevex.tonglian.presenter.project.EditFangdongPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 编辑房东
 */
public class EditFangDongActivity extends BaseActivity implements ProjectFangDongListAdapter.OnCustomerClickListener, EditFangdongContract.View {
    /**
     * Starts empty for the adapter and is replaced as a whole, not edited in place, when a reply
     * arrives.
     */
    private List<AddFangdongBean> mFangDongList = new ArrayList<>();
    private ProjectFangDongListAdapter mAdapter;
    @BindView(R.id.rvAddFangdong)
    RecyclerView mRecyclerViewFangdong;
    @BindView(R.id.tv_right)
    TextView mTvAdd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private EditFangdongContract.Presenter mPresenter;
    private int mHouseId;
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.project_edit_fangdong));
        mTvAdd.setText(getString(R.string.project_add_fangdong));

        mAdapter = new ProjectFangDongListAdapter(this, mFangDongList, this, "from_edit");
        mRecyclerViewFangdong.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFangdong.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new EditFangdongPresenter(this);
        // Defaults to 0 when the extra is absent, and that 0 is then used for both the list
        // request and the launches.
        mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0);
    }

    /**
     * Runs on every return to this screen, including after AddFangdongActivity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 每次回到页面时刷新房东列表
         */
        mPresenter.getLandlordPhoneList(mHouseId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.rly_right})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                // Without a "fangdong" extra, AddFangdongActivity opens in add mode.
                Intent intent = new Intent(this, AddFangdongActivity.class);
                intent.putExtra(EXTRA_KEY_HOUSE_ID, mHouseId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取房东列表
     *
     * @param baseResponse
     */
    @Override
    public void showGetLandlordPhoneList(BaseResponse baseResponse) {
        // Only code "200" with non-empty data changes the list. An empty array or any other code
        // keeps the entries last shown. The untyped data is turned back into JSON and parsed as
        // EditFangdongBean to get typed entries.
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                EditFangdongBean editFangdongBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<EditFangdongBean>() {
                });
                if (editFangdongBean.getLandlord_data() != null) {
                    // The field gets the new list, and setData passes it to the adapter, because
                    // the adapter was built with the earlier list.
                    mFangDongList = editFangdongBean.getLandlord_data();
                    mAdapter.setData(mFangDongList, 0);
                }
            }
        }
    }

    @Override
    public void showEditResultView(BaseResponse baseResponse) {

    }

    @Override
    public void onCall(int position, AddFangdongBean item) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_fangdong;
    }

    public static void start(Context context, int houseId) {
        Intent intent = new Intent();
        intent.setClass(context, EditFangDongActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        context.startActivity(intent);
    }

    @Override
    public void actionButton(AddFangdongBean item) {
        // The "fangdong" extra switches AddFangdongActivity into edit mode for this item.
        Intent intent = new Intent(this, AddFangdongActivity.class);
        intent.putExtra("fangdong", item);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, mHouseId);
        startActivity(intent);
    }
}
