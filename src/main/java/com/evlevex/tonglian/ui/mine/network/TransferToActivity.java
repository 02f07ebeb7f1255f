/*
 * Transfers an existing network port to another agent, then files a new network request for that
 * agent. The port record comes in through start, the agent is picked in AgentSearchActivity and
 * returned via onActivityResult, and the radio group sets the request type. Submitting validates
 * both fields, shows the spinner, waits 500 ms and calls transferToUser. Only a "200" reply lets
 * showTransferToUserResultView call commitParams, whose result in showCommitResultView hides the
 * spinner and closes the screen. mPeopleId and mRequestType are shared across these steps.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddNetworkRequestContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.mine.NetworkListBean;
import com.evlevex.tonglian.model.newentity.mine.RenewalUserInfo;
import com.evlevex.tonglian.presenter.mine.AddNetworkRequestPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转给他人
 */
public class TransferToActivity extends BaseActivity implements AddNetworkRequestContract.View {

    /**
     * Request code matched in onActivityResult to recognise the agent picker's reply.
     */
    private static final int REQUEST_CODE_AGENT = 21;
    /**
     * Private key, so only start can supply the port record.
     */
    private static final String EXTRA_KEY_DATA = "extra_data";
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.etUsePeople)
    EditText mEtUsePeople;    //使用人
    @BindView(R.id.etNetworkUseName)
    EditText mEtNetworkUseName;  //网络用户名
    @BindView(R.id.etNote)
    EditText mEtRemark;            //备注
    @BindView(R.id.rgRequestType)
    RadioGroup mRgRequestType;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;

    private NetworkListBean.ListBean mData;
    /**
     * mRequestType is 0 until the radio group changes and is sent as apply_type. mPeopleId is 0
     * until an agent is picked and is sent as both to_agent_id and use_agent_id.
     */
    private int mRequestType, mPeopleId;
    private KProgressHUD mProgressHud;
    private AddNetworkRequestContract.Presenter mPresenter;
    /**
     * Network user names returned for the chosen agent; replaced on each successful lookup.
     */
    private List<RenewalUserInfo> mRenewalUserBean = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_transfer_to_request;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.transfer_to_request_network));
        // The spinner is cancellable, but dismissing it does not remove a submit already posted to
        // the handler.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commit();
            }
        });
        mRgRequestType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbNew maps to 0 and rbOverlay to 2. onActivityResult looks up existing user
                // names only for types 1 and 2, so of these two buttons only rbOverlay triggers
                // that lookup.
                if (checkedId == R.id.rbNew) {
                    mRequestType = 0;
                } else if (checkedId == R.id.rbOverlay) {
                    mRequestType = 2;
                }
                // Switching type makes the user name field editable again after a lookup locked
                // it. It also clears both fields, so a name chosen under the old type is not
                // submitted.
                mEtNetworkUseName.setFocusable(true);
                mEtNetworkUseName.setFocusableInTouchMode(true);
                mEtNetworkUseName.requestFocus();
                if (!StringUtils.isEmpty(mEtUsePeople.getText().toString())) {
                    mEtUsePeople.setText("");
                }
                if (!StringUtils.isEmpty(mEtNetworkUseName.getText().toString()) || (mEtNetworkUseName.getText().toString() != null)) {
                    mEtNetworkUseName.setText("");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AddNetworkRequestPresenter(this, this);
        if (getIntent().hasExtra(EXTRA_KEY_DATA)) {
            mData = (NetworkListBean.ListBean) getIntent().getSerializableExtra(EXTRA_KEY_DATA);
        }
    }

    @OnClick({R.id.rly_back, R.id.etUsePeople, R.id.rlSelectUsePeople})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.etUsePeople:
            case R.id.rlSelectUsePeople:
                Intent intent = new Intent(this, AgentSearchActivity.class);
                intent.putExtra("position_key", 0);
                startActivityForResult(intent, REQUEST_CODE_AGENT);
                break;
        }
    }

    /**
     * Checks the agent first, then the user name, and stops with a toast at the first empty one.
     * Only when both are filled does it show the spinner and schedule transferToUser 500 ms later
     * on the main thread.
     */
    private void commit() {
        if (StringUtils.isEmpty(mEtUsePeople.getText().toString())) {
            ToastUtils.showShort(this, "请选择使用人！");
            return;
        }
        if (StringUtils.isEmpty(mEtNetworkUseName.getText().toString())) {
            ToastUtils.showShort(this, "请填写网络用户名！");
            return;
        }
        showProgressbar();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                transferToUser();
            }
        }, 500);
    }

    /**
     * First request: moves the port with mData's id to the selected agent. The follow-up request
     * is sent from showTransferToUserResultView.
     */
    private void transferToUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mData.getId());
        params.put("to_agent_id", mPeopleId);
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.transferToUser(params);
    }

    /**
     * Second request, sent only after a successful transfer. It applies for the chosen type in the
     * port's city and procurement type, with the remark as content and transfer_port_id naming the
     * transferred port. user_info is a one-element JSON array, as a string, pairing the picked
     * agent with the typed or selected user name.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("procurement_type", mData.getProcurement_type());
        params.put("city", mData.getCity());
        params.put("apply_agent_id", UserInfoUtils.getAgentId(this));
        params.put("content", mEtRemark.getText().toString());
        params.put("apply_type", mRequestType);
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        JSONArray userInfo = new JSONArray();
        JSONObject user = new JSONObject();
        try {
            user.put("use_agent_id", mPeopleId);
            user.put("user_name", mEtNetworkUseName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.put(user);
        params.put("user_info", userInfo.toString());
        params.put("transfer_port_id", mData.getId());
        mPresenter.commit(params);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showGetAgentResultView(BaseResponse response, String agentName) {
        if (response.getCode().equals("200")) {
            // Round-trips the response data through JSON so it can be read back as a typed list of
            // RenewalUserInfo.
            mRenewalUserBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<RenewalUserInfo>>() {
            });
            // Two or more names open a picker dialog whose choice fills the field, and exactly one
            // fills it directly when non-empty. None clears the field and asks the user to pick a
            // new network instead. For example, a reply with three entries opens the dialog, while
            // a reply with one entry is copied straight in.
            if (mRenewalUserBean.size() >= 2) {
                NetworkUserNameSelectDialog dialog = NetworkUserNameSelectDialog.newInstance(mRenewalUserBean);
                dialog.show(getSupportFragmentManager(), "");
                dialog.setDialogCallback(new NetworkUserNameSelectDialog.DialogCallback() {
                    @Override
                    public void onConfirmClick(String userName) {
                        mEtNetworkUseName.setText(userName);
                    }
                });
            } else if (mRenewalUserBean.size() == 1) {
                if ((mRenewalUserBean.get(0).getUser_name() != null) && !StringUtils.isEmpty(mRenewalUserBean.get(0).getUser_name())) {
                    mEtNetworkUseName.setText("" + mRenewalUserBean.get(0).getUser_name());
                }
            } else {
                mEtNetworkUseName.setText("");
                ToastUtils.showShort(TransferToActivity.this, "该经纪人无网络用户名，请选择新开网络！");
            }
            mEtNetworkUseName.setFocusable(false); //获取完之后立即让焦点失效 不能通过点击来获取焦点
        }
    }

    @Override
    public void showTransferToUserResultView(BaseResponse response) {
        // Transfer success chains into commitParams without hiding the spinner, so it stays up
        // until showCommitResultView; a failure hides it and shows the server message.
        if (response.getCode().equals("200")) {
            commitParams();
        } else {
            hideProgressbar();
            ToastUtils.showShort(TransferToActivity.this, response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reply without data, such as a cancelled picker, leaves the fields untouched.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_AGENT) {
            // The chosen agent's name fills the field, and its id becomes mPeopleId for both
            // requests.
            SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
            mEtUsePeople.setText(agent.getName());
            mPeopleId = agent.getId();
            // Existing user names are fetched only for request types 1 and 2; the answer comes
            // back through showGetAgentResultView together with the agent name.
            if (mRequestType == 1 || mRequestType == 2) {
                mPresenter.getUseAgentInfo(mData.getCity(),
                        mData.getProcurement_type(), agent.getId(), UserInfoUtils.getUserToken(this), agent.getName());
            }

        }
    }

    /**
     * Hides the spinner when either request fails at the network level, leaving the form open for
     * a retry.
     */
    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        hideProgressbar();
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        // Only "200" closes the screen; any other code keeps the form and shows the server
        // message.
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showShort(TransferToActivity.this, response.getMsg());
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
     * Entry point for other screens; pass the port record that will be transferred.
     */
    public static void start(Context context, NetworkListBean.ListBean dataBean) {
        Intent starter = new Intent(context, TransferToActivity.class);
        starter.putExtra(EXTRA_KEY_DATA, dataBean);
        context.startActivity(starter);
    }
}
