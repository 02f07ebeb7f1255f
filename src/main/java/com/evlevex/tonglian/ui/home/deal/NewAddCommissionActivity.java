/*
 * Collects one commission split for a deal: a role, an agent and a percentage with its resulting
 * fee, then submits them through the presenter. initData reads the deal id, order id and whole
 * commission from the launching Intent and creates the presenter. Picking a role from the bottom
 * popup fills a default percentage, computes the fee and asks the presenter to load agents for
 * that role and order. The agent is then filled by showLoadSelectAgentsView, by its picker dialog,
 * or by AgentSearchActivity's result in onActivityResult. A successful submit closes the screen
 * and posts a refresh event on RxBus.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.NewAddCommissionContract;
import com.evlevex.tonglian.event.RefreshAddRoleEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.presenter.mine.NewAddCommissionPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.BargainTypePopListAdapter;
import com.evlevex.tonglian.ui.client.dialog.SelectRoleTypeAgentDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAddCommissionActivity extends BaseActivity implements NewAddCommissionContract.View, BargainTypePopListAdapter.ItemClickListener, CustomPopWindow.ViewInterface {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tvRoleType)
    TextView mTvType;
    @BindView(R.id.etAgent)
    EditText mEtAgent;
    @BindView(R.id.etScale)
    EditText mEtScale;
    @BindView(R.id.etScaleFees)
    EditText mEtScaleFees;
    private CustomPopWindow mPopWindow;
    /**
     * Role number from the popup list. It is 0 until a role is picked, decides the default
     * percentage, and is sent as role.
     */
    private int mTradeType;
    private String mId;
    private SelectRoleTypeAgentDialog mDialog;
    private String mOrderId;
    NewAddCommissionContract.Presenter mPresenter;
    /**
     * Whole commission from the Intent. It is 0 when the extra is absent, which makes every
     * computed fee 0.
     */
    private int commission;
    /**
     * Agent id sent on submit. It is 0 until an agent is picked and is reset to 0 when a lookup
     * clears the agent.
     */
    private int mAgentId;


    public static final int TYPE_ROLE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.bargain_new_add_role));
        mEtScale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fee is percentage / 100 * commission. This runs on every change to the
                // percentage, including the setText calls in onItemClick; 25 with a commission of
                // 2000 gives 500.0.
                if (!StringUtils.isEmpty(editable.toString())) {
                    double fees = Float.valueOf(editable.toString());
                    String mScaleFees = fees * 0.01 * commission + "";
                    if (!StringUtils.isEmpty(mScaleFees)) {
                        if (mScaleFees.contains(".")) {
                            // The BigDecimal is built from the string, so it rounds the printed
                            // digits half-up to two places: "12.345" becomes 12.35.
                            mScaleFees = new BigDecimal(mScaleFees).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                        }
                        mEtScaleFees.setText(mScaleFees);

                    }
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys must match those written by start().
        mId = getIntent().getStringExtra("id");
        commission = getIntent().getIntExtra("commission", 0);
        mOrderId = getIntent().getStringExtra("orderId");

        mPresenter = new NewAddCommissionPresenter(this);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_new_add_commission;
    }

    /**
     * Handles the four views wired by the binding class. Tapping the agent field opens the search
     * screen rather than accepting typed input.
     */
    @OnClick({R.id.tvRoleType, R.id.etAgent, R.id.tvCommit, R.id.rly_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvRoleType:
                showBargainTypePopView();
                break;
            case R.id.etAgent:
                AgentSearchActivity.start(this, 0);
                break;
            case R.id.tvCommit:
                String name = mEtAgent.getText().toString();
                String mScale = mEtScale.getText().toString();
                String mScaleFees = mEtScaleFees.getText().toString();
                // The checks run in this order and stop at the first empty field, showing its
                // toast and sending nothing.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请输入业务员");
                    return;

                }
                if (StringUtils.isEmpty(mScale)) {
                    ToastUtils.showShort(this, "请输入分佣比例");
                    return;

                }
                if (StringUtils.isEmpty(mScaleFees)) {
                    ToastUtils.showShort(this, "请输入应分佣金");
                    return;

                }
                // scale and scale_fee are sent as the edited strings, while id, role and agent_id
                // come from the Intent and the current selection.
                Map<String, Object> params = new HashMap<>();
                params.put("id", mId);
                params.put("agent_id", mAgentId);
                params.put("submit_agent_name", UserInfoUtils.getUserName(this));
                params.put("scale_fee", mScaleFees);
                params.put("role", mTradeType);
                params.put("scale", mScale);
                params.put("AuthToken", UserInfoUtils.getUserToken(this));
                mPresenter.addCommission(params);

                break;
            case R.id.rly_back:
                finish();
                break;

        }
    }

    @Override
    public void showAddResultView(BaseResponse response) {
        // Only code "200" counts as success. On success the screen closes and a
        // RefreshAddRoleEvent(true) goes out on RxBus; any other code shows the server's message.
        if(response.getCode().equals("200")){
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            finish();
            RxBus.getInstance().post(new RefreshAddRoleEvent(true));

        }else {
            ToastUtils.showShort(this, response.getMsg());

        }
    }

    @Override
    public void showLoadSelectAgentsView(BaseResponse<List<SearchAgent>> agentList) {
        // Responses with a code other than 200 are ignored. Role 5, or no agents, clears the agent
        // and opens the search screen. One agent is filled in directly, and several open a picker
        // dialog whose choice fills the same two fields.
        if(agentList.getCode().equals("200")){
            if(mTradeType==5||agentList.getData()==null||agentList.getData().size()<=0){
                mAgentId=0;
                mEtAgent.setText("");
                AgentSearchActivity.start(this, 0);

            }else {
                List<SearchAgent> list=agentList.getData();
                if(list.size()>0){
                    if (list.size() == 1) {
                        mAgentId = list.get(0).getId();
                        mEtAgent.setText(list.get(0).getName());
                    } else {
                        mDialog = SelectRoleTypeAgentDialog.newInstance();
                        mDialog.initData(list);
                        mDialog.show(getSupportFragmentManager(), "dialog");
                        mDialog.setDialogCallback(new SelectRoleTypeAgentDialog.DialogCallback() {
                            @Override
                            public void agentSelect(SearchAgent data) {
                                mAgentId = data.getId();
                                mEtAgent.setText(data.getName());
                                mDialog.dismiss();

                            }
                        });
                    }

                }else {
                    AgentSearchActivity.start(this, 0);

                }

            }
        }
    }

    public void showBargainTypePopView() {
        // Prevents opening a second popup while one is showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // This view is inflated only to measure its height; the builder is given the layout id,
        // not this view.
        View upView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        //测量View的宽高
        DisplayUtil.measureWidthAndHeight(upView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Lists the role_types names with TYPE_ROLE. A tap returns to onItemClick with that row's type
     * and name.
     */
    private void handlePopUpWindowList(View popView) {

        RecyclerView mRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        BargainTypePopListAdapter adapter = new BargainTypePopListAdapter();
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.role_types)), TYPE_ROLE, 0);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Launch helper; the extras it writes are the ones initData reads.
     */
    public static void start(Context context, String id, int commission,String orderId) {
        Intent intent = new Intent(context, NewAddCommissionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderId", orderId);
        intent.putExtra("commission", commission);
        context.startActivity(intent);
    }

    /**
     * The steps run in this order: close the popup, record the role, start the agent lookup, then
     * set defaults. Role 5 clears both fields, and roles 1 to 4, 6 and 7 get 25, 30, 35, 100, 5
     * and 5.
     */
    @Override
    public void onItemClick(int index, int type, String name) {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        mTradeType = type;
        mTvType.setText(name);
        mPresenter.loadAgent(mTradeType, mOrderId, UserInfoUtils.getUserToken(this));

        if (mTradeType == 5) {
            mEtScale.setText("");
            mEtScaleFees.setText("");
        } else {
            if (mTradeType == 1) {
                mEtScale.setText("25");

            } else if (mTradeType == 2) {
                mEtScale.setText("30");

            } else if (mTradeType == 3) {
                mEtScale.setText("35");

            } else if (mTradeType == 4) {
                mEtScale.setText("100");

            }else if(mTradeType == 6){
                mEtScale.setText("5");
            }else if(mTradeType == 7){
                mEtScale.setText("5");
            }
            // Setting the percentage has already run the watcher. This computes the same rounded
            // fee again; 35 with a commission of 1000 gives 350.0.
            double fees = Float.valueOf(mEtScale.getText().toString());
            String mScaleFees = commission * (fees * 0.01) + "";
            if (!StringUtils.isEmpty(mScaleFees)) {
                if (mScaleFees.contains(".")) {
                    mScaleFees = new BigDecimal(mScaleFees).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                }
                mEtScaleFees.setText(mScaleFees);

            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
            mEtAgent.setText(agent.getName());
            mAgentId = agent.getId();

        }
    }
}
