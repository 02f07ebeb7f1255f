/*
 * Shows the agent's previously used invoice company records and returns the one the user taps to
 * the caller. initData creates the presenter and requests the list with the stored agent id and
 * token. showHistoryCompanyListResultView handles the response: it parses the beans, appends them
 * to mDatas and hands that list to the adapter. A tap on a row's check box reaches onItemClick,
 * which puts the chosen bean in the result Intent, sets RESULT_OK and closes the screen.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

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
import com.evlevex.tonglian.contract.mine.HistoryCompanyListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.HistoryCompanyBean;
import com.evlevex.tonglian.presenter.mine.HistoryCompanyListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司以往信息列表
 */
public class HistoryCompanyListActivity extends BaseActivity implements HistoryCompanyListContract.View,HistoryCompanyListAdapter.ItemClickListener {
    /**
     * Key under which the caller finds the selected HistoryCompanyBean in the result Intent.
     */
    public static final String EXTRA_KEY_SELECT_BEAN="extra_key_select_bean";
    @BindView(R.id.rvHistory)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private HistoryCompanyListAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so onItemClick can index it with the positions
     * the adapter reports.
     */
    private List<HistoryCompanyBean> mDatas=new ArrayList<>();
    private HistoryCompanyListContract.Presenter mPresenter;
    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.select_history_invoice_name));
        mAdapter=new HistoryCompanyListAdapter(this,mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mAdapter.setItemClickListener(this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_history_company;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter=new HistoryCompanyListPresenter(this);
        mPresenter.getHistoryCompanyList(UserInfoUtils.getAgentId(this),UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void showHistoryCompanyListResultView(BaseResponse response) {
        // Only code "200" counts as success; any other code shows the server message, and a null
        // message is shown as "null" because of the string concatenation.
        if (response.getCode().equals("200")) {
            // A data value whose toString is "[]" is treated as empty and leaves the current list
            // unchanged.
            if (response.getData()!=null&&!response.getData().toString().equals("[]")){
                // The data arrives as an untyped object, so it is written back to JSON and parsed
                // again with a TypeToken to get typed beans.
                List<HistoryCompanyBean> beanList= GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true), new TypeToken<List<HistoryCompanyBean>>(){});
                // Rows are appended without clearing, so each further successful response would
                // add its rows after the earlier ones.
                mDatas.addAll(beanList);
                mAdapter.setData(mDatas);
            }
        } else {
            ToastUtils.showShort(this,response.getMsg() + "");
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent();
        // The bean is stored as an Intent extra, so HistoryCompanyBean must match one of
        // putExtra's Serializable or Parcelable overloads.
        intent.putExtra(EXTRA_KEY_SELECT_BEAN,mDatas.get(position));
        setResult(RESULT_OK,intent);
        finish();
    }
}
