/*
 * Shows the collection records for one bargain in a vertical list. newInstance stores the bargain
 * id in the fragment arguments, and initData reads it back and asks the presenter for the list
 * using the current user token. The presenter answers through showCollectListResultView, which
 * turns the response data into beans and passes them to the adapter. The adapter is created in
 * initView, so the callback relies on initView having run first. Tapping a row opens a web view
 * whose detail URL is built from the host, the token and that row's id.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.CollectMsgContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BargainCollectBean;
import com.evlevex.tonglian.presenter.home.CollectMsgPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectMsgFragment extends BaseFragment implements CollectMsgContract.View, CollectMsgAdapter.ClickItemListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private CollectMsgContract.Presenter mPresenter;
    private CollectMsgAdapter mAdapter;
    /**
     * Starts empty and backs the adapter at first, then is replaced by each non-empty parsed
     * result. itemClick indexes this field, so it must hold the same list the adapter is showing.
     */
    private List<BargainCollectBean> mBargainCollects = new ArrayList<>();

    /**
     * The id is stored under "bargain_id", the same key initData reads; a fragment built without
     * this factory has no such key.
     */
    public static CollectMsgFragment newInstance(int id) {
        CollectMsgFragment fragment = new CollectMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bargain_id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mAdapter = new CollectMsgAdapter(mBargainCollects,getActivity(),this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
    }

    private int mBargainId;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the argument is absent.
        mBargainId = getArguments().getInt("bargain_id",0);
        mPresenter = new CollectMsgPresenter(this);
        mPresenter.getCollectList(UserInfoUtils.getUserToken(requireActivity()),mBargainId);
    }

    @Override
    public void showCollectListResultView(BaseResponse response) {
        // The code is compared as the string "200"; any other code only shows the server message
        // as a toast and leaves the list as it was.
        if(response.getCode().equals("200")){
             // 适配器赋值
            if(!response.getData().toString().equals("[]")){
                // The data arrives as an untyped object, so it is serialized back to JSON and
                // parsed with a TypeToken to get a typed list. When the data prints as "[]", this
                // step is skipped and the list already shown stays.
                mBargainCollects = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true),new TypeToken<List<BargainCollectBean>>(){
                });
                mAdapter.setData(mBargainCollects);
            }
        }else{
           ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    @Override
    public void itemClick(int position) {
        Intent myBargainDetailWebViewIntent =  new Intent();
        myBargainDetailWebViewIntent.setClass(getActivity(),MyBargainDetailWebViewActivity.class);
        // The token and id parameters are appended directly to the detail URL, so that URL must
        // already accept "token=" as its next text. The position indexes mBargainCollects.
        myBargainDetailWebViewIntent.putExtra("url",ApiHostManager.getInstance().getCollectDetailUrl()+"token="+UserInfoUtils.getUserToken(getActivity())+"&id="+mBargainCollects.get(position).getId());
        startActivity(myBargainDetailWebViewIntent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_collect_msg;
    }
}
