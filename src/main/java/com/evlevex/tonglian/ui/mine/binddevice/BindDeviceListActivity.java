/*
 * Shows the devices tied to one agent, passed in through the intent, and lets the user bind or
 * unbind them. The radio group picks which list status is loaded. MultiSortAdapter drives refresh
 * and paging, and BindDeviceListPresenter makes the requests and answers through the show
 * callbacks below. Unbinding a row is sent at once. Binding first asks for the account's phone
 * and, when the server flags an SMS code, collects it through SmsVerificationCodeDialog before the
 * same bindDeviceCommit path sends the request. After a successful change the current list is
 * fetched again.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BindDeviceListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;
import com.evlevex.tonglian.model.newentity.mine.AuthUserPhoneBean;
import com.evlevex.tonglian.model.newentity.mine.BindDeviceBean;
import com.evlevex.tonglian.presenter.mine.BindDeviceListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.SmsVerificationCodeDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindDeviceListActivity extends BaseActivity implements BindDeviceListContract.View, SmsVerificationCodeDialog.OnDialogCallback {

    /**
     * Intent extra key under which start stores the selected agent and initData reads it back.
     */
    public static final String SELECT_AGENT_EXTRA = "agent_key";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_store_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tvTextView)
    TextView mTvTextView;

    private  BindDeviceListContract.Presenter mPresenter;
    /**
     * List status sent with each list request: 0 while rbBind is checked and 1 while rbUnBind is
     * checked. It starts at 0.
     */
    private int mBindStatus;
    /**
     * Holds only the most recently parsed page, which cellsFormat turns into cells.
     */
    private List<BindDeviceBean> mDatas = new ArrayList<>();
    private MultiSortAdapter mAdapter;

    private ContactSearchBean.DataBean mAgentBean;
    /**
     * Id of the row last clicked. bindDeviceCommit sends it, so a row click must set it before any
     * bind or unbind request.
     */
    private int mBindDeviceId;
    /**
     * Kept so onCommitClick and showVertifyAuthCodeResultView can close the dialog that
     * showGetAuthPhoneResultView opens.
     */
    private SmsVerificationCodeDialog mSmsVertifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        mTitle.setText(getString(R.string.device_bind));

        //解除绑定状态选择
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBind) {
                    mTvTextView.setText(String.format("%s", getString(R.string.device_model)));
                    mBindStatus = 0;
                } else if (checkedId == R.id.rbUnBind) {
                    mTvTextView.setText(String.format("%s", getString(R.string.device_address)));
                    mBindStatus = 1;
                }
                mAdapter.autoRefresh(true);
            }
        });

        //adapter初始化
        mAdapter = new MultiSortAdapter(this, (multiCell, integer) -> {
            if (multiCell instanceof BindDeviceListItemCell) {
                BindDeviceBean dataBean = ((BindDeviceListItemCell) multiCell).getDataBean();
                mBindDeviceId = dataBean.getId();

                if (dataBean.getIs_forbidden() == 0) {
                    bindDeviceCommit(2,"",1);
                }else if(dataBean.getIs_forbidden() == 1){
                    //获取手机号以验证短信
                    mPresenter.getAuthPhone(4, UserInfoUtils.getAgentId(BindDeviceListActivity.this), UserInfoUtils.getUserToken(BindDeviceListActivity.this));
                }
            }

        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without an agent from the intent, nothing is requested and the header stays
                // empty.
                if (mAgentBean != null) {
                    mTvName.setText(mAgentBean.getName());
                    mTvPhone.setText(mAgentBean.getPhone());
                    mPresenter.getGetBindDeviceList(mBindStatus, mAgentBean.getAgent_id(),UserInfoUtils.getUserToken(BindDeviceListActivity.this));
                }
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }

            @Override
            public boolean enableLoadMore() {
                return true;
            }

            @Override
            public int getPageCount() {
                // Number reported to MultiSortAdapter as the page count for load-more.
                return 15;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    public void initData(Bundle bundle) {
        mAgentBean = (ContactSearchBean.DataBean) getIntent().getSerializableExtra(SELECT_AGENT_EXTRA);
        // The presenter is created before autoRefresh because the refresh callback calls
        // mPresenter. mAdapter comes from initView, so initView must already have run.
        mPresenter = new BindDeviceListPresenter(this);
        mAdapter.autoRefresh(true);
    }


    @OnClick(R.id.rly_back)
    void onClick(View view) {
        //返回
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }

    /**
     * Opens this screen for the given agent, which travels as a Serializable extra.
     */
    public static void start(Activity activity, ContactSearchBean.DataBean agentBean) {
        Intent intent = new Intent(activity, BindDeviceListActivity.class);
        intent.putExtra(SELECT_AGENT_EXTRA, agentBean);
        activity.startActivity(intent);
    }


    /**
     * 弹窗中点击按钮
     * @param vCode  验证码
     * @param phoneVertify 验证短信是否发送：1：是 0：否
     */
    @Override
    public void onCommitClick(String vCode, int phoneVertify) {
        if (mSmsVertifyDialog != null) {
            mSmsVertifyDialog.dismiss();
        }
        // The dialog's phoneVertify flag is used as the type, so the typed code is only sent when it
        // is 1.
        bindDeviceCommit(phoneVertify,vCode,0);

    }

    /**
     * @param type   为1时提交验证码
     * @param vCode  验证码
     * @param isForbidden  0：绑定  1：解绑
     */
    private void bindDeviceCommit(int type, String vCode, int isForbidden) {
        // Builds the request from the selected agent, the clicked row's id, the current user's
        // agent id and token, and this device's id. isForbidden goes through unchanged and also
        // tells showBindResultView which success toast to show.
        HashMap<String, Object> params = new HashMap<>();
        params.put("agent_id", mAgentBean.getAgent_id());
        params.put("id", mBindDeviceId);
        params.put("operator_id",UserInfoUtils.getAgentId(BindDeviceListActivity.this));
        params.put("is_forbidden", isForbidden);
        params.put("AuthToken", UserInfoUtils.getUserToken(BindDeviceListActivity.this));
        params.put("device_id", CommonUtils.getDeviceId(this));

        // Only type 1 carries the typed code; any other type sends the number 0. For example, the
        // unbind click calls with type 2, so code is 0 and is_forbidden is 1.
        if (type == 1) {
            params.put("code", vCode);
        }else {
            params.put("code", 0);
        }
        mPresenter.bindDevice(params,isForbidden);
    }

    /**
     * 获取用户绑定的手机号码——结果返回
     *
     * @param baseResponse
     */
    @Override
    public void showGetAuthPhoneResultView(BaseResponse baseResponse, int status) {
        if (baseResponse.getCode().equals("200")) {
            // The response data is serialized to JSON and parsed again to get a typed
            // AuthUserPhoneBean.
            AuthUserPhoneBean dataBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<AuthUserPhoneBean>() {});
            // A flag of 1 opens the code dialog with the phone, the presenter's status and the
            // flag, and its onCommitClick later sends the bind. Any other value binds at once, and
            // because that value is not 1 the code field is 0.
            if (dataBean.getVerify_note_is_send() == 1){
                //验证短信是否发送：1：是 0：否
                mSmsVertifyDialog = SmsVerificationCodeDialog.newInstance(dataBean.getPhone(), status,dataBean.getVerify_note_is_send());
                mSmsVertifyDialog.setDialogCallback(this);
                mSmsVertifyDialog.show(getSupportFragmentManager(), "show_sms_code");
            }else {
                bindDeviceCommit(dataBean.getVerify_note_is_send(),"",0);
            }
        } else {
            // On failure only the server message is shown, and no bind request is made.
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showVertifyAuthCodeResultView(BaseResponse baseResponse) {
        // Closes the dialog only on code "200". Otherwise the dialog stays open and the message is
        // toasted.
        if (baseResponse.getCode().equals("200")){
            mSmsVertifyDialog.dismiss();
        }else{
            ToastUtils.showShort(this,baseResponse.getMsg());
        }
    }


    @Override
    public void showGetBindDeviceListResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // Data that is null or prints as "[]" empties the list. Otherwise the parsed page
            // replaces all rows.
            if (baseResponse.getData() == null || baseResponse.getData().toString().equals("[]")) {
                mAdapter.replaceAll(new ArrayList<>());
            } else {
                mDatas = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<BindDeviceBean>>() {});
                mAdapter.replaceAll(cellsFormat());
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showMoreResult(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // Only a non-empty page is handed to submitList, so null or an empty page adds
            // nothing. After this, mDatas holds just this page.
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                mDatas = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<BindDeviceBean>>() {});
                mAdapter.submitList(cellsFormat());
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showBindResultView(BaseResponse baseResponse,int status) {
        // Any code ending in "200" counts as success here. Status 0 and 1 pick the bind and unbind
        // toasts, and the current tab's list is then requested directly, not through autoRefresh.
        if (baseResponse.getCode().endsWith("200")) {
            if (status == 0) {
                ToastUtils.showLong(this, "绑定成功");
            }else if(status == 1) {
                ToastUtils.showLong(this, "解绑成功");
            }
            mPresenter.getGetBindDeviceList(mBindStatus, mAgentBean.getAgent_id(),UserInfoUtils.getUserToken(BindDeviceListActivity.this));
        } else {
            ToastUtils.showLong(this, baseResponse.getMsg());
        }

    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(this, error);
        // Any reported error also empties the list.
        mAdapter.replaceAll(new ArrayList<>());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_bind_device_list;
    }

    private List<MultiCell> cellsFormat() {
        List<MultiCell> cellData = new ArrayList<>();
        // A null or empty mDatas yields an empty list rather than null.
        if (mDatas == null || mDatas.size() <= 0) {
            return cellData;
        }

        for (BindDeviceBean dataBean : mDatas) {
            cellData.add(new BindDeviceListItemCell(dataBean));
        }
        return cellData;
    }
}
