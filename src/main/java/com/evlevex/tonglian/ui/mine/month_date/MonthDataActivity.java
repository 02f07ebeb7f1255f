/*
 * Shows a month-data menu whose sections depend on the user's authority level, and opens either a
 * web page or a rank list for each entry. During initData the presenter is created and asked for
 * the authority using the stored user token. Its answer arrives in showGetAuthorityResultView,
 * which stores the parsed MonthDataAuthBean in mAuthBean and makes the allowed section layouts
 * visible. The click handler then reads ids, names and the level from mAuthBean to fill the extras
 * it passes on, so it relies on that response having been handled first. The static start method
 * opens the screen from other screens.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MonthDataContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MonthDataAuthBean;
import com.evlevex.tonglian.presenter.mine.MonthDataPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.reflect.TypeToken;

public class MonthDataActivity extends BaseActivity implements MonthDataContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_user_month_data)
    LinearLayout mLayoutUserMonthData;

    @BindView(R.id.ll_store)
    LinearLayout mLayoutStore;

    @BindView(R.id.ll_department)
    LinearLayout mLayoutDepartment;

    @BindView(R.id.ll_company)
    LinearLayout mLayoutCompany;

    /**
     * Created in initData and given this activity; results come back through the
     * MonthDataContract.View callbacks below.
     */
    private MonthDataContract.Presenter mPresenter;

    /**
     * Null until a response with code "200" reaches showGetAuthorityResultView; every click case
     * except back reads from it.
     */
    private MonthDataAuthBean mAuthBean;

    /**
     * Keys handed to MonthDataRankListActivity.start to pick which ranking to show. The first
     * three are opened from the company section, and the last three from the store and department
     * sections.
     */
    public static final String RANK_LIST_AGENT = "agent_rank_list";
    public static final String RANK_LIST_STORE = "store_rank_list";
    public static final String RANK_LIST_DEPARTMENT = "department_rank_list";

    public static final String RANK_LIST_STORE_AGENT = "store_agent_rank_list";
    public static final String RANK_LIST_DEPARTMENT_STORE = "department_store_rank_list";
    public static final String RANK_LIST_DEPARTMENT_AGENT = "department_agent_rank_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_month_data;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.month_data_agent));
    }

    @Override
    public void initData(Bundle bundle) {
        // The authority request is sent once per initData call. Until its reply is handled, the
        // sections keep whatever visibility the layout gives them.
        mPresenter = new MonthDataPresenter(this, this);
        mPresenter.getAuthority(UserInfoUtils.getUserToken(this));

    }

    @OnClick({R.id.rly_back,
                R.id.ll_user_month_data,

                R.id.ll_store_month_data,
                R.id.ll_store_people,

                R.id.ll_department_month_data,
                R.id.ll_department_store,
                R.id.ll_department_people,

                R.id.ll_company_department,
                R.id.ll_company_store,
                R.id.ll_company_people,
            })
    public void onClick(View view) {
        // The three month-data cases build the same MineWebActivity intent and differ only in the
        // web_which value and the display name: the logged-in user's name, the store name or the
        // district name. Every rank case passes a list key plus the auth level.
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.ll_user_month_data:
                Intent intent = new Intent();
                intent.setClass(MonthDataActivity.this, MineWebActivity.class);
                intent.putExtra("web_which", "month_data_user");
                intent.putExtra("agent_id", mAuthBean.getId());
                intent.putExtra("store_id", mAuthBean.getStore_id());
                intent.putExtra("disctrict_id", mAuthBean.getDistrict_id());
                intent.putExtra("extra_key_name", UserInfoUtils.getUserName(this));
                intent.putExtra("extra_key_auth_level", mAuthBean.getAuth_level());
                startActivity(intent);
                break;
            case R.id.ll_store_month_data:
                Intent intent2 = new Intent();
                intent2.setClass(MonthDataActivity.this, MineWebActivity.class);
                intent2.putExtra("web_which", "month_data_store");
                intent2.putExtra("agent_id", mAuthBean.getId());
                intent2.putExtra("store_id", mAuthBean.getStore_id());
                intent2.putExtra("disctrict_id", mAuthBean.getDistrict_id());
                intent2.putExtra("extra_key_name", mAuthBean.getStore_name());
                intent2.putExtra("extra_key_auth_level", mAuthBean.getAuth_level());
                startActivity(intent2);
                break;
            case R.id.ll_store_people:
                // The store section offers only the agent ranking within the store.
                MonthDataRankListActivity.start(this, RANK_LIST_STORE_AGENT, mAuthBean.getAuth_level());
                break;
            case R.id.ll_department_month_data:
                Intent intent3 = new Intent();
                intent3.setClass(MonthDataActivity.this, MineWebActivity.class);
                intent3.putExtra("web_which", "month_data_department");
                intent3.putExtra("agent_id", mAuthBean.getId());
                intent3.putExtra("store_id", mAuthBean.getStore_id());
                intent3.putExtra("disctrict_id", mAuthBean.getDistrict_id());
                intent3.putExtra("extra_key_name", mAuthBean.getDistrict_name());
                intent3.putExtra("extra_key_auth_level", mAuthBean.getAuth_level());
                startActivity(intent3);
                break;
            case R.id.ll_department_store:
                MonthDataRankListActivity.start(this, RANK_LIST_DEPARTMENT_STORE, mAuthBean.getAuth_level());
                break;
            case R.id.ll_department_people:
                MonthDataRankListActivity.start(this, RANK_LIST_DEPARTMENT_AGENT, mAuthBean.getAuth_level());
                break;
            case R.id.ll_company_department:
                MonthDataRankListActivity.start(this, RANK_LIST_DEPARTMENT, mAuthBean.getAuth_level());
                break;
            case R.id.ll_company_store:
                MonthDataRankListActivity.start(this, RANK_LIST_STORE, mAuthBean.getAuth_level());
                break;
            case R.id.ll_company_people:
                MonthDataRankListActivity.start(this, RANK_LIST_AGENT, mAuthBean.getAuth_level());
                break;
        }
    }

    @Override
    public void showGetAuthorityResultView(BaseResponse baseResponse) {
        // The code is compared as a string; any other value leaves mAuthBean and every section's
        // visibility untouched.
        if (baseResponse.getCode().equals("200")) {
            // getData is serialized back to JSON and parsed again with a TypeToken, turning the
            // untyped payload into a MonthDataAuthBean.
            mAuthBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<MonthDataAuthBean>() {
                    }
            );
            // Show the sections that the user's authority level allows
            if (mAuthBean.getAuth_level() == 1) {
                // Level 1 shows only the personal row; 2 adds store, 3 adds department, 4 adds
                // company, and 5 adds both store and department. Any other level changes nothing,
                // and no branch hides a section.
                mLayoutUserMonthData.setVisibility(View.VISIBLE);
            } else if(mAuthBean.getAuth_level() == 2) {
                mLayoutUserMonthData.setVisibility(View.VISIBLE);
                mLayoutStore.setVisibility(View.VISIBLE);
            } else if(mAuthBean.getAuth_level() == 3) {
                mLayoutUserMonthData.setVisibility(View.VISIBLE);
                mLayoutDepartment.setVisibility(View.VISIBLE);
            } else if(mAuthBean.getAuth_level() == 4) {
                mLayoutUserMonthData.setVisibility(View.VISIBLE);
                mLayoutCompany.setVisibility(View.VISIBLE);
            } else if(mAuthBean.getAuth_level() == 5) {
                mLayoutUserMonthData.setVisibility(View.VISIBLE);
                mLayoutStore.setVisibility(View.VISIBLE);
                mLayoutDepartment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty, so any such response is ignored by this screen.
     */
    @Override
    public void showGetAgentGroupSite(BaseResponse baseResponse) {

    }

    /**
     * Empty as well; rank lists are shown by MonthDataRankListActivity, not here.
     */
    @Override
    public void showGetRankListResultView(BaseResponse baseResponse) {

    }

    /**
     * Starts the screen with no extras; everything it shows comes from the authority request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MonthDataActivity.class);
        context.startActivity(starter);
    }

}
