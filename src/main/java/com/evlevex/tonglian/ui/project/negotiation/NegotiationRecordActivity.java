/*
 * An activity that hosts NegotiationFragment and switches it between two record types with a radio
 * group. Each switch commits a new fragment that carries the current site id and house id. The
 * city title is shown only for the first type. Tapping it shows a pop-up list of group cities,
 * fetched once through the activity's own presenter and then kept in mCitySites. Picking a city
 * updates the title and site id and posts a "negotiation_city" event on RxBus, which the running
 * fragment uses to reload its list.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.NegotiationRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;
import com.evlevex.tonglian.presenter.project.NegotiationRecordPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NegotiationRecordActivity extends BaseActivity implements NegotiationRecordContract.View {

    private NegotiationRecordContract.Presenter mPresenter;
    private PopupWindow popupWindow;
    /**
     * Starts as the saved site id when a location city is stored, otherwise 0; a city pick changes
     * it, and each new fragment receives its current value.
     */
    private int mSiteId;
    /**
     * Empty until the first successful city fetch, after which taps on the title reuse it without
     * asking the presenter again.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    private int mHouseId;
    private TextView mTvCity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_negotiation_record;
    }

    @Override
    public void initView() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RESULT_OK with an empty intent before going back, so the calling screen
                // sees a successful result.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        mTvCity = findViewById(R.id.tvTitleCity);
        ((RadioGroup) findViewById(R.id.rgType)).setOnCheckedChangeListener((group, checkedId) -> {
            // The "mine" button maps to type 0 and shows the city title; the other button maps to
            // type 1 and hides it.
            int type = checkedId == R.id.rbCheckMine ? 0 : 1;
            if (type == 0) {
                mTvCity.setVisibility(View.VISIBLE);
            } else {
                mTvCity.setVisibility(View.GONE);
            }
            commitTypeFragment(type);
        });
        // The site id is read only when a location city is stored; otherwise it stays 0 and the
        // title keeps its layout text.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCity.setText(UserInfoUtils.getLocationCity(this));
            mSiteId = UserInfoUtils.getSiteId(this);
        }
        mTvCity.setOnClickListener(v -> {
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            } else {
                // Relies on mPresenter having been created in initData; the response comes back
                // through showGetAgentGroupSite, which opens the pop-up.
                mPresenter.getGroupCity(UserInfoUtils.getUserPhone(this), mSiteId, UserInfoUtils.getUserToken(this));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mHouseId = getIntent().getIntExtra("house_id", 0);
        mPresenter = new NegotiationRecordPresenter(this, 1);
        // Shows the type-0 list, which becomes "tye" 1, as soon as the activity starts.
        commitTypeFragment(0);
    }

    private void commitTypeFragment(int type) {
        // Maps the radio type to the fragment's "tye" argument: 0 gives 1, anything else gives 2.
        int tye = 1;
        if (type == 0) {
            tye = 1;
        } else {
            tye = 2;
        }
        final NegotiationFragment negotiationFragment = new NegotiationFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("tye", tye);
        bundle.putInt("site_id", mSiteId);
        bundle.putInt("house_id", mHouseId);
        negotiationFragment.setArguments(bundle);
        // replace drops the previous list fragment, and commitAllowingStateLoss lets the commit go
        // ahead even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, negotiationFragment).commitAllowingStateLoss();
    }

    private void showPopDialog(List<CityBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);

        final RecyclerView recyclerView = view.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpCitySiteAdapter(list, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean city, int position) {
                // Updates the title and the site id that later fragments will use, then posts an
                // event tagged "negotiation_city", which is the tag NegotiationFragment filters
                // on.
                mTvCity.setText(city.getCity());
                mSiteId = city.getSite_id();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId, "negotiation_city"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // The window is created on the first call only, 90dp wide with a transparent background,
        // and reused after that.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view,
                    DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        popupWindow.setFocusable(true);
        // Focusable and outside-touchable so a touch outside the pop-up closes it.
        popupWindow.setOutsideTouchable(true);

        //位置调整
        int offsetX = -DisplayUtil.dip2px(this, 5);
        int offsetY = 0;
        // Drops the pop-up below the city title, moved 5dp to the left by the negative offsetX.
        popupWindow.showAsDropDown(mTvCity, offsetX, offsetY);
    }


    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Only a "200" response whose data is not an empty JSON array is used: the data is turned
        // back into JSON and parsed as a CityBean list, and the pop-up opens only if that list has
        // items.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<CityBean>>() {
                    });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    /**
     * Records are loaded by each fragment's own presenter, and this activity's presenter is used
     * only for the city list, so these list callbacks do nothing.
     */
    @Override
    public void showRefreshResult(List<NegotiationRecordBean> beans) {

    }

    @Override
    public void showMoreResult(List<NegotiationRecordBean> beans) {

    }

    @Override
    public void showError(String message) {

    }
}
