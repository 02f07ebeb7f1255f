/*
 * Shows a bargain's taxes and fees list. It stays empty until refreshDate hands it records, which
 * TaxesAndFeesAdapter shows in a vertical list.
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

public class TaxesAndFeesFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<BargainDetailBean.Taxes> mTaxes = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_taxes_and_fees;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData(Bundle bundle) {

    }

    public static TaxesAndFeesFragment newInstance() {
        TaxesAndFeesFragment fragment = new TaxesAndFeesFragment();
        return fragment;
    }

    /**
     * Each call builds a new adapter and layout manager over the passed list as is. The view must
     * be bound and the fragment attached, since requireActivity throws otherwise.
     */
    public void refreshDate(List<BargainDetailBean.Taxes> taxes) {
        mTaxes = taxes;
        TaxesAndFeesAdapter adapter = new TaxesAndFeesAdapter(mTaxes,requireActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
    }
}
