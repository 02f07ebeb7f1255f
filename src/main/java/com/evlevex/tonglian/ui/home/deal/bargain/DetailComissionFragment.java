/*
 * Shows a bargain's commission list. It holds no data until refreshDate, which builds a
 * ComissionAdapter over the given list and attaches it with a vertical linear layout.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailComissionFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ComissionAdapter mAdapter;
    private List<BargainDetailBean.CentCommissionDTO> mComissions = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_bargain_comission;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle bundle) {
    }

    public static DetailComissionFragment newInstance() {
        DetailComissionFragment fragment = new DetailComissionFragment();
        return fragment;
    }

    /**
     * Each call makes a new adapter and layout manager over the passed list, which is kept as is
     * rather than copied. The view must be bound and the fragment attached, since requireActivity
     * throws otherwise.
     */
    public void refreshDate(List<BargainDetailBean.CentCommissionDTO> comissions) {
        mComissions = comissions;
        mAdapter = new ComissionAdapter(mComissions,requireActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
    }
}
