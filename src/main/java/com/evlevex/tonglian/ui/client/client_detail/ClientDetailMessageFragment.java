/*
 * Shows one client's details: profile text fields, ownership labels, two history lists and a list
 * of customer relations whose phone numbers can be dialed. newInstance puts the client id into the
 * fragment arguments, initData reads it back and creates the presenter, and onFirstLoad asks the
 * presenter for the detail only when a user token is stored. The reply comes back through the
 * contract callback showClientMessageView, which turns the response data into a
 * ClientDetailMessageBean, fills the text views in setClientView and hands each list to its
 * adapter. setClientType only has an effect if it is called before that reply arrives.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailMessageContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetailMessageBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailMessagePresenter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ConditionItemClickListener lets customer rows report phone taps back to this
 * fragment.
 */
public class ClientDetailMessageFragment extends LazyFragment implements ClientDetailMessageContract.View,ClientDetailCustomerAdapter.ConditionItemClickListener {
    /**
     * Bundle keys written by newInstance; initData reads only the client id back.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_CLIENT_ID = "client_id";
    @BindView(R.id.rcy_list_edit_kefang)
    RecyclerView mRecyclerViewEditKefang;
    @BindView(R.id.rcy_list_edit_invited)
    RecyclerView mRecyclerViewEditInvited;
    @BindView(R.id.tvIntroduce)
    TextView mTvIntroduce;
    @BindView(R.id.tvIntroducePeople)
    TextView mTvInviter;
    @BindView(R.id.tvVip)
    TextView mTvVip;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.tvRegisterTime)
    TextView mTvRegisterTime;
    @BindView(R.id.tvLoginTime)
    TextView mTvLoginTime;
    @BindView(R.id.tvFrom)
    TextView mTvFrom;
    @BindView(R.id.tvWeixin)
    TextView mTvtvWeixin;
    @BindView(R.id.recyclerCustomer)
    RecyclerView mRecyclerViewCustomer;
    @BindView(R.id.tvJoinCommission)
    TextView mTvJoinCommission;
    @BindView(R.id.tvIndustryBelong)
    TextView mTvIndustryBelong;

    private ClientDetailMessageEditAdapter mEditeKefangAdapter;
    private ClientDetailMessageEditAdapter mEditeInvitedAdapter;
    private ClientDetailMessageContract.Presenter mPresenter;
    private ClientDetailCustomerAdapter mCustomerAdapter;
    /**
     * The lists start empty so the adapters built in initView always have a list before any data
     * arrives; showClientMessageView replaces them with the parsed lists.
     */
    private List<ClientDetailMessageBean.UserHistoryBean> mEditKefangList = new ArrayList<>();
    private List<ClientDetailMessageBean.UserHistoryBean> mEditInvitedList = new ArrayList<>();
    private List<ClientDetailMessageBean.UserDetailBean.CustomerBean> mCustomerList = new ArrayList<>();

    private ClientDetailMessageBean mClientDetail;
    private int mClientId;
    /**
     * It defaults to 0, which setClientView treats like 1 and so shows the industry label.
     */
    private int mClientType;//客户类型

    /**
     * The values go into the arguments bundle rather than fields, so Android restores them when it
     * recreates the fragment.
     */
    public static ClientDetailMessageFragment newInstance(String fragmentType, int clientId) {
        ClientDetailMessageFragment fragment = new ClientDetailMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, fragmentType);
        bundle.putInt(EXTRA_CLIENT_ID, clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_detail_message;
    }

    @Override
    public void initView(View view) {
        // Both history lists use the same adapter class and each wraps its own list field; the
        // customer adapter also gets this fragment as its click listener.
        mEditeKefangAdapter = new ClientDetailMessageEditAdapter(getActivity(), mEditKefangList);
        mRecyclerViewEditKefang.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewEditKefang.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewEditKefang.setAdapter(mEditeKefangAdapter);
        mEditeInvitedAdapter = new ClientDetailMessageEditAdapter(getActivity(), mEditInvitedList);
        mRecyclerViewEditInvited.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewEditInvited.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewEditInvited.setAdapter(mEditeInvitedAdapter);
        mCustomerAdapter = new ClientDetailCustomerAdapter(mCustomerList,this);
        mRecyclerViewCustomer.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewCustomer.setAdapter(mCustomerAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the key, mClientId stays 0 and that id is what onFirstLoad sends.
        if (getArguments().containsKey(EXTRA_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_CLIENT_ID);
        }
        // The presenter is created here, before onFirstLoad uses it.
        mPresenter = new ClientDetailMessagePresenter(this);
    }

    @Override
    public void onFirstLoad() {
        // With no stored token nothing is requested, and the views keep whatever the layout shows.
        if(!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
            mPresenter.getClientDetailMsg(mClientId, UserInfoUtils.getAgentId(getActivity()) , UserInfoUtils.getUserToken(getActivity()));
        }
    }

    @Override
    public void onCustomerItemClick(String phone, int position) {
        // An empty phone is ignored, so a row without a number does nothing when tapped.
        if(!StringUtils.isEmpty(phone)){
            PhoneUtil.call(getActivity(), phone);
        }
    }

    @Override
    public void showClientMessageView(BaseResponse response) {
        // Only code "200" is handled; any other code leaves the screen as it was.
        if (response.getCode().equals("200")) {
            // The untyped data is written back to JSON and parsed again with a TypeToken, which
            // turns whatever generic shape getData holds into the typed bean.
            mClientDetail = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true), new TypeToken<ClientDetailMessageBean>(){});

            if (mClientDetail.getUser_detail() != null) {
                setClientView(mClientDetail.getUser_detail());

                // The customer list sits inside user_detail, so it is refreshed only when the
                // detail is present; a null list keeps the rows already shown.
                if (mClientDetail.getUser_detail().getCustomer_relegation_list_new() != null) {
                    mCustomerList = mClientDetail.getUser_detail().getCustomer_relegation_list_new();
                    mCustomerAdapter.setData(mCustomerList);
                }
            }
            // Each history list is replaced only when the reply has it, so a null field leaves the
            // earlier rows in place.
            if (mClientDetail.getUser_history() != null) {
                mEditKefangList = mClientDetail.getUser_history();
                mEditeKefangAdapter.setData(mEditKefangList);
            }
            if (mClientDetail.getUser_invite_history() != null) {
                mEditInvitedList = mClientDetail.getUser_invite_history();
                mEditeInvitedAdapter.setData(mEditInvitedList);
            }
        }
    }

    /**
     * Each label gets a fixed Chinese prefix followed by the value. Most labels are rewritten on
     * every call, but the VIP line for values other than 0 and 1, and the source line for unlisted
     * codes, keep their previous text.
     */
    private void setClientView(ClientDetailMessageBean.UserDetailBean userDetail) {
        //加盟归属方
        if (!StringUtils.isEmpty(userDetail.getJoin_agent_name())) {
            mTvJoinCommission.setVisibility(View.VISIBLE);
            mTvJoinCommission.setText("加盟归属方：" + userDetail.getJoin_agent_name());
        } else {
            mTvJoinCommission.setVisibility(View.GONE);
        }
        //业态归属方
        if (!StringUtils.isEmpty(userDetail.getIndustry_agent_name())) {
            // The industry label shows only for client types 0 and 1. For example, type 2 hides it
            // even when a name is present.
            if (mClientType == 0 || mClientType == 1) {
                mTvIndustryBelong.setVisibility(View.VISIBLE);
                mTvIndustryBelong.setText(String.format("业态归属方：%s", userDetail.getIndustry_agent_name()));
            } else {
                mTvIndustryBelong.setVisibility(View.GONE);
            }
        } else {
            mTvIndustryBelong.setVisibility(View.GONE);
        }

        // Java string concatenation turns a null nick into the text "null" here.
        mTvtvWeixin.setText("客户微信号：" + userDetail.getWeixin_nick());
        // Only referrer_source 10 counts as a referral; every other value shows "no".
        if (userDetail.getReferrer_source() == 10) {
            mTvIntroduce.setText("是否转介绍：是");
        } else {
            mTvIntroduce.setText("是否转介绍：否");
        }
        String inviterInfo = "";
        // The phone is skipped when it is null, empty or the literal string "null".
        if (userDetail.getUser_inviter_phone() != null && ((!StringUtils.isEmpty(userDetail.getUser_inviter_phone()) &&
                !userDetail.getUser_inviter_phone().equals("null")))) {
            inviterInfo = "邀请人（介绍人）：" + userDetail.getUser_inviter_phone() + "，";
        }
        // For example, phone P and id 42 give "邀请人（介绍人）：P，客户ID：42"; with only a phone, the text
        // ends with the comma.
        if (userDetail.getUser_inviter_id() != null && !userDetail.getUser_inviter_id().equals("")) {
            inviterInfo += "客户ID：" + userDetail.getUser_inviter_id();
        }
        // The inviter line is hidden when neither the phone nor the id was added.
        if (inviterInfo.isEmpty()) {
            mTvInviter.setVisibility(View.GONE);
        } else {
            mTvInviter.setVisibility(View.VISIBLE);
            mTvInviter.setText(inviterInfo);
        }
        // VIP values other than 0 and 1 match no branch and leave the earlier text.
        if (userDetail.getVip() == 0) {
            mTvVip.setText("VIP客户（客方和有权限的人才能联系）：否");
        } else if (userDetail.getVip() == 1) {
            mTvVip.setText("VIP客户（客方和有权限的人才能联系）：是");
        }
        // Source codes 10, 20 and 30 are mapped; any other value shows the bare prefix.
        if (userDetail.getSource() == 10) {
            mTvType.setText("产生类型：app注册");
        } else if (userDetail.getSource() == 20) {
            mTvType.setText("产生类型：经纪人新增");
        } else if (userDetail.getSource() == 30) {
            mTvType.setText("产生类型：老数据报备客户");
        } else {
            mTvType.setText("产生类型：");
        }

        // A null time shows only the label prefix, and otherwise the string is shown exactly as
        // received, with no date formatting. The registration and first-login times below follow
        // the same pattern.
        if (userDetail.getCreate_time() != null) {
            if (StringUtils.isEmpty(userDetail.getCreate_time()) && userDetail.getCreate_time().equals("null")) {
                mTvCreateTime.setText("创建时间：");
            } else {
                mTvCreateTime.setText("创建时间：" + userDetail.getCreate_time());
            }
        } else {
            mTvCreateTime.setText("创建时间：");
        }
        if (userDetail.getRegistration_time() != null) {
            if (StringUtils.isEmpty(userDetail.getRegistration_time()) && userDetail.getRegistration_time().equals("null")) {
                mTvRegisterTime.setText("注册时间：");
            } else {
                mTvRegisterTime.setText("注册时间：" + userDetail.getRegistration_time());
            }
        } else {
            mTvRegisterTime.setText("注册时间：");
        }

        if (userDetail.getFirst_login_time() != null) {
            if (StringUtils.isEmpty(userDetail.getFirst_login_time()) && userDetail.getFirst_login_time().equals("null")) {
                mTvLoginTime.setText("下载登录时间：");
            } else {
                mTvLoginTime.setText("下载登录时间：" +
                        userDetail.getFirst_login_time());
            }
        } else {
            mTvLoginTime.setText("下载登录时间：");
        }
        //客户来源文字描述
        if (userDetail.getSource_intro() == 1) {
            mTvFrom.setText("客户来源：网络");
        } else if (userDetail.getSource_intro() == 2) {
            mTvFrom.setText("客户来源：客户介绍");
        } else if (userDetail.getSource_intro() == 3) {
            mTvFrom.setText("客户来源：朋友介绍");
        } else if (userDetail.getSource_intro() == 4) {
            mTvFrom.setText("客户来源：上门挂牌");
        } else if (userDetail.getSource_intro() == 5) {
            mTvFrom.setText("客户来源：打跟进");
        } else if (userDetail.getSource_intro() == 6) {
            mTvFrom.setText("客户来源：驻守");
        } else if (userDetail.getSource_intro() == 7) {
            mTvFrom.setText("客户来源：其它");
        } else if (userDetail.getSource_intro() == 8) {
            mTvFrom.setText("客户来源：头条信息流");
        } else if (userDetail.getSource_intro() == 9) {
            mTvFrom.setText("客户来源：抖音");
        } else if (userDetail.getSource_intro() == 11) {
            mTvFrom.setText("客户来源：贴条");
        }
    }

    @Override
    public void showNetErrorView(String errorText) {
        // This only delegates to LazyFragment's error display.
        super.showNetErrorView(errorText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * mClientType is read only inside setClientView, so a later call does not redraw the industry
     * label until new data is shown.
     */
    public void setClientType(int clientType) {
        this.mClientType = clientType;
    }
}
