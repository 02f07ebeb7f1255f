/*
 * Shows one deal's details. initData reads the bargain id from the intent, creates the presenter
 * and asks it for the record. The presenter answers through showBargainDetailResultView, which
 * fills the text views and, when entries exist, a list of received commission payments. Only the
 * back button is interactive.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.content.Context;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementBargainDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AchivementBargainDetailBean;
import com.evlevex.tonglian.presenter.home.AchievementBargainDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

public class AchievementBargainDetailActivity extends BaseActivity implements AchievementBargainDetailContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;

    public static final String EXTRA_KEY_BARGAIN_ID = "bargain_id";

    private int mBargainId;
    private AchievementBargainDetailContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.home_achievement_bargain_detail));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields id 0, which is still sent to the presenter.
        mBargainId = getIntent().getIntExtra(EXTRA_KEY_BARGAIN_ID, 0);
        mPresenter = new AchievementBargainDetailPresenter(this);
        // The request uses the stored user token; the reply comes back through
        // showBargainDetailResultView.
        mPresenter.getBargainDetail(UserInfoUtils.getUserToken(this), mBargainId);
    }

    @OnClick({R.id.rly_back})
    public void onClick(final View view) {
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_achievement_bargain_detail;
    }

    @Override
    public void showBargainDetailResultView(BaseResponse response) {
        // Any code other than "200" shows the server message as a toast and leaves the views
        // unfilled.
        if (response.getCode().equals("200")) {
            // Skips data whose text form is empty or an empty JSON array "[]", since neither holds
            // a record.
            if (!StringUtils.isEmpty(response.getData().toString()) && !response.getData().toString().equals("[]")) {
                // The payload is serialized back to JSON and parsed into the bean, which turns the
                // generic response data into typed fields.
                AchivementBargainDetailBean bean =
                        GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<AchivementBargainDetailBean>() {
                        });
                if (bean.getBargainInfo() != null) {
                    setViewData(bean.getBargainInfo());
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Views are looked up by id on each call; concatenating with "" or a label turns each value
     * into display text.
     */
    private void setViewData(AchivementBargainDetailBean.BargainInfoBean bargainInfo) {
        ((TextView) findViewById(R.id.tv_bargain_id)).setText(bargainInfo.getId() + "");
        ((TextView) findViewById(R.id.tv_shop_address)).setText(bargainInfo.getInternal_address() + "");

        ((TextView) findViewById(R.id.tv_shop_id)).setText("商铺编号：" + bargainInfo.getHouse_id());

        ((TextView) findViewById(R.id.tv_client_name)).setText(bargainInfo.getUser_name()
                + "-" + bargainInfo.getUser_phone());
        ((TextView) findViewById(R.id.tv_client_id)).setText("客户编号：" + bargainInfo.getUser_id());

        ((TextView) findViewById(R.id.tv_shop_number)).setText("商铺号：" + bargainInfo.getHouse_number());
        ((TextView) findViewById(R.id.tv_industry)).setText(bargainInfo.getIndustry_type() + "");
        TextView tvDealType = (TextView) findViewById(R.id.tv_deal_type);

        // Trade type 10, 20, 30 or 40 selects one of four labels; any other value leaves the text
        // from the layout.
        switch (bargainInfo.getTrade_type()) {
            case 10:
                tvDealType.setText("出租");
                break;
            case 20:
                tvDealType.setText("增佣");
                break;
            case 30:
                tvDealType.setText("代理");
                break;
            case 40:
                tvDealType.setText("好处费");
                break;
        }

        ((TextView) findViewById(R.id.tv_deal_price)).setText(bargainInfo.getPrice() + "元");
        ((TextView) findViewById(R.id.tv_commission)).setText(bargainInfo.getCommission() + "元");
        ((TextView) findViewById(R.id.tv_commission_time)).setText(bargainInfo.getEstimated_receipt_date() + "");
        // The payment list is set up only when the record has at least one entry; otherwise the
        // RecyclerView stays empty.
        if (bargainInfo.getRealIncome() != null && bargainInfo.getRealIncome().size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            RealCommissionAdapter adapter = new RealCommissionAdapter(bargainInfo.getRealIncome());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Puts the id under EXTRA_KEY_BARGAIN_ID, the key that initData reads.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AchievementBargainDetailActivity.class);
        intent.putExtra(EXTRA_KEY_BARGAIN_ID, id);
        context.startActivity(intent);
    }
}
