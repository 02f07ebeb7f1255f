/*
 * Shows the account state records of one agent in a list. start puts the agent id into the intent;
 * initData reads it back, creates the presenter and requests the list with the user's token. The
 * presenter answers through showGetRecordListResultView, which converts the response data into
 * AccountStateRecordBean objects and hands them to the adapter. That callback uses mAdapter, so
 * initView must have created it before the response arrives.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.app.Activity;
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
import com.evlevex.tonglian.contract.mine.AccountStateRecordListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AccountStateRecordBean;
import com.evlevex.tonglian.presenter.mine.AccountStateRecordListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AccountStateRecordListActivity extends BaseActivity implements AccountStateRecordListContract.View {

    /**
     * Intent extra key written by start and read by initData.
     */
    public static final String SELECT_AGENT_EXTRA = "agent_key";
    /**
     * Starts as an empty list so the adapter has something to show; it is replaced by the parsed
     * list on a successful response.
     */
    private List<AccountStateRecordBean> mDatas = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    AccountStateRecordListAdapter mAdapter;

    private int mAgentId; // 上一页面传过来的数据
    private AccountStateRecordListContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.account_state_record));
        mAdapter = new AccountStateRecordListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads 0 when the intent carries no agent id.
        mAgentId = getIntent().getIntExtra(SELECT_AGENT_EXTRA, 0);
        // 调用接口获取列表
        mPresenter = new AccountStateRecordListPresenter(this);
        mPresenter.getGetRecordList(mAgentId, UserInfoUtils.getUserToken(this));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_account_state_record_list;
    }

    @OnClick(R.id.rly_back)
    void onClick(View v) {
        // Only the back view is handled here; any other id does nothing.
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void showGetRecordListResultView(BaseResponse baseResponse) {
        // Only the code "200" counts as success; an empty data list (whose text is "[]") is
        // skipped and the screen keeps its current rows, while any other code shows the server
        // message.
        if (baseResponse.getCode().equals("200")) {
            // 接口响应成功
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                // 返回列表数据正常
                String dataJson = GsonUtils.toJson(baseResponse.getData(), true);
                // Converts the data to JSON and back, turning whatever object the response holds
                // into typed beans; the TypeToken keeps the List element type for Gson.
                mDatas = GsonUtils.fromJson(dataJson, new TypeToken<List<AccountStateRecordBean>>() {
                });
                // With an empty parsed list the adapter is not updated and keeps the rows it
                // already has.
                if (mDatas.size() > 0) {
                    // 有数据
                    mAdapter.setData(mDatas);
                }
            }
        } else {
            // 输出接口返回消息
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    /**
     * Launches this screen for one agent; the id becomes the SELECT_AGENT_EXTRA extra.
     */
    public static void start(Activity context, int agentId) {
        Intent intent = new Intent(context, AccountStateRecordListActivity.class);
        intent.putExtra(SELECT_AGENT_EXTRA, agentId);
        context.startActivity(intent);
    }
}
