/*
 * Shows a read-only renewal request for one network port and submits it. The port record arrives
 * as a serializable intent extra put there by start. initData copies it into the labels, and
 * commitParams later reuses it to build the request map. A submit tap shows the spinner, waits 500
 * ms, then hands the map to the presenter. The presenter answers through showCommitResultView or
 * showNetErrorView, both of which hide the spinner, and a code of "200" closes the screen.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddNetworkRequestContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.NetworkListBean;
import com.evlevex.tonglian.presenter.mine.AddNetworkRequestPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 续费网络端口
 */
public class RenewalRequestActivity extends BaseActivity implements AddNetworkRequestContract.View {

    /**
     * Intent key shared by start and initData; both sides must use this exact string or the port
     * record is never read.
     */
    public static final String EXTRA_KEY_DATA = "data_bean";
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvNetworkType)
    TextView mTvNetworkType;   //服务商
    @BindView(R.id.tvRequestType)
    TextView mTvRequestType;   //申请类型
    @BindView(R.id.tvUsePeople)
    TextView mTvUsePeople;     //使用人
    @BindView(R.id.tvNetworkUseName)
    TextView mTvNetworkUseName;  //网络用户名
    @BindView(R.id.tvCommit)
    TextView mTvCommit;  //提交
    /**
     * Port record being renewed, filled in initData only when the extra is present, otherwise left
     * null.
     */
    private NetworkListBean.ListBean mDataBean;
    private KProgressHUD mProgressHud;
    private AddNetworkRequestContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_request_renewal;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.renewal_request_network));
        // The spinner is cancellable, but dismissing it does not remove the submit already posted
        // to the handler.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showProgressbar();
                // A Handler created without a looper binds to the current thread, here the main
                // thread, so commitParams runs on the UI thread 500 ms after the spinner appears.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        commitParams();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra(EXTRA_KEY_DATA)) {
            mDataBean = (NetworkListBean.ListBean) getIntent().getSerializableExtra(EXTRA_KEY_DATA);
            mTvNetworkType.setText(mDataBean.getProcurement_name());
            // The request type label is fixed text because this screen only ever submits renewals,
            // sent as apply_type "1".
            mTvRequestType.setText("续费网络");
            mTvUsePeople.setText(mDataBean.getAgent_name());
            mTvNetworkUseName.setText(mDataBean.getUser_name());
        }

        // commitParams calls this presenter, so initData must have run before the first submit.
        mPresenter = new AddNetworkRequestPresenter(this, this);
    }

    @OnClick({R.id.rly_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * Builds the renewal payload. Flat fields go straight into the map, while user_info is a JSON
     * array holding one object (use_agent_id and user_name from the port record), sent in its
     * string form. renew_port_id carries the id of the port being renewed.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("procurement_type", mDataBean.getProcurement_type());
        params.put("apply_type", "1");
        params.put("apply_agent_id", UserInfoUtils.getAgentId(this));
        params.put("city", mDataBean.getCity());
        params.put("renew_port_id", mDataBean.getId());
        JSONArray userInfo = new JSONArray();
        JSONObject user = new JSONObject();
        try {
            user.put("use_agent_id", mDataBean.getAgent_id());
            user.put("user_name", mDataBean.getUser_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.put(user);
        params.put("user_info", userInfo.toString());
        mPresenter.commit(params);
    }

    /**
     * This screen only calls commit, so these callbacks of the contract have nothing to do here.
     */
    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showGetAgentResultView(BaseResponse response, String agentName) {

    }

    @Override
    public void showTransferToUserResultView(BaseResponse response) {

    }

    /**
     * Hides the spinner after the base class reports the error, leaving the screen open for
     * another try.
     */
    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        hideProgressbar();
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        // Only the string "200" counts as success; any other code keeps the screen open and shows
        // the server message.
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showShort(RenewalRequestActivity.this, response.getMsg());
        }
    }

    /**
     * The isShowing checks turn repeated show or hide calls into no-ops.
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
     * Entry point for other screens; the bean travels as a Serializable extra under
     * EXTRA_KEY_DATA.
     */
    public static void start(Context context, NetworkListBean.ListBean dataBean) {
        Intent starter = new Intent(context, RenewalRequestActivity.class);
        starter.putExtra(EXTRA_KEY_DATA, dataBean);
        context.startActivity(starter);
    }
}
