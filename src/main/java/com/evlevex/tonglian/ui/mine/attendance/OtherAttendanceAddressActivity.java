/*
 * Shows a list of other clock-in addresses for the signed-in agent and returns the one the user
 * taps to the calling activity. initView builds the adapter over mDatas. initData creates the
 * presenter and requests the addresses with the stored agent id and token. The presenter's
 * callback, showOtherClockAddressResultView, appends the parsed results to mDatas. Tapping a row
 * sends the selected bean back under EXTRA_KEY_SELECT_BEAN with RESULT_OK and closes the screen.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OtherClockAddressContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.OtherClockAddressBean;
import com.evlevex.tonglian.presenter.mine.OtherClockAddressPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OtherAttendanceAddressActivity extends BaseActivity implements OtherClockAddressContract.View, OtherAttendanceAddressAdapter.ItemClickListener {

    /**
     * Intent extra key under which onItemClick returns the chosen OtherClockAddressBean. Callers
     * read the result with this key.
     */
    public static final String EXTRA_KEY_SELECT_BEAN = "extra_key_select_bean";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rvOtherAddress)
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter, which is given this same instance. onItemClick indexes
     * into it by adapter position.
     */
    private List<OtherClockAddressBean> mDatas = new ArrayList<>();
    private OtherClockAddressContract.Presenter mPresenter;
    private OtherAttendanceAddressAdapter mAdapter;

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.other_clock_type));

        // mAdapter must exist before the result callback runs, because that callback calls
        // mAdapter.setData.
        mAdapter = new OtherAttendanceAddressAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mAdapter.setItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OtherClockAddressPresenter(this);
        mPresenter.getOtherClockAddress(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_other_clock_address;
    }

    @OnClick({R.id.rly_back})
    void onClick(View v) {
        if (v.getId() == R.id.rly_back) {
            finish();
        }
    }


    @Override
    public void showOtherClockAddressResultView(BaseResponse data) {
        // Only code "200" counts as success. Any other code shows the server message as a toast.
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        if (data.getCode().equals("200")) {
            if (data.getData() != null) {
                // An empty list is detected by its string form "[]" and skipped. Otherwise the
                // data is turned back into JSON and parsed as a list of OtherClockAddressBean.
                if (!data.getData().toString().equals("[]")) {
                    List<OtherClockAddressBean> otherAddressList = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<List<OtherClockAddressBean>>() {
                    });
                    // Results are appended rather than replaced, so a second successful response
                    // adds its rows after the first.
                    mDatas.addAll(otherAddressList);
                    mAdapter.setData(mDatas);
                }
            }

        } else {
            ToastUtils.showShort(this, "" + data.getMsg());
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // position comes from the adapter, which binds rows from this same list, so it picks the
        // bean the user saw.
        intent.putExtra(EXTRA_KEY_SELECT_BEAN, mDatas.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
