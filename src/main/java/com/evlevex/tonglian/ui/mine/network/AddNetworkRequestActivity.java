/*
 * Collects a request for a network account (city, website, user, network username, optional remark
 * and request type) and submits it through AddNetworkRequestContract.Presenter. City choices are
 * fetched once by getAgentGroupSite and cached in mCitySites. Website choices come from a
 * string-array resource. Both lists share one bottom popup, and mSelectType decides which list it
 * shows. Picking a user goes out to AgentSearchActivity and returns through onActivityResult; for
 * renewal or overlay requests that triggers a lookup which fills and then locks the username
 * field. commit validates the form, shows a spinner and later builds the parameter map, and the
 * presenter's result callbacks dismiss the spinner.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddNetworkRequestContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.mine.RenewalUserInfo;
import com.evlevex.tonglian.presenter.mine.AddNetworkRequestPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNetworkRequestActivity extends BaseActivity implements AddNetworkRequestContract.View, CustomPopWindow.ViewInterface, SlelectTypePopListAdapter.ItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.etSelectCity)
    EditText mEtSelectCity;
    @BindView(R.id.etSelectWebSite)
    EditText mEtSelectWebSite;
    @BindView(R.id.etUsePeople)
    EditText mEtUsePeople;
    @BindView(R.id.etNetworkUseName)
    EditText mEtNetworkUseName;
    @BindView(R.id.etNote)
    EditText mEtRemark;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.rgRequestType)
    RadioGroup mRgRequestType;

    /**
     * Created in initData; every server call on this screen goes through it, and its results come
     * back through the show* callbacks below.
     */
    private AddNetworkRequestContract.Presenter mPresenter;
    /**
     * Replaced in initData by a fixed-size Arrays.asList view over the resource array; after that
     * it is only read, never added to.
     */
    private List<String> mWebsiteLists = new ArrayList<>();
    /**
     * Empty until showGetAgentGroupSite fills it, and onClick uses that emptiness to choose
     * between fetching and showing the popup.
     */
    private List<String> mCitySites = new ArrayList<>();
    private List<RenewalUserInfo> mRenewalUserBean = new ArrayList<>();
    /**
     * Tags stored in mSelectType; handlePopUpWindowList and onItemClick treat any value other than
     * SELECT_WEB_SITE as the city list.
     */
    private static final String SELECT_WEB_SITE = "web_site";
    private static final String SELECT_CITY_SITE = "city_site";
    private String mSelectType;
    private CustomPopWindow mPopWindow;
    /**
     * 0 for new, 1 for renewal, 2 for overlay, set by the radio group and sent as apply_type; it
     * stays 0 until a button is checked.
     */
    private int mRequestType;
    /**
     * Index reported by the popup's item click for a website; it is sent as procurement_type and
     * used in the username lookup, and stays 0 until a website is picked.
     */
    private int mSelectWebsiteType;
    private static final int REQUEST_CODE_AGENT = 21;
    /**
     * Id of the agent picked in AgentSearchActivity; it stays 0 until a pick comes back, and
     * commitParams sends it as use_agent_id.
     */
    private int mPeopleId;
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_request_network;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.new_add_request_network));

        // The HUD can be cancelled by the user, so show and hide below check isShowing before
        // acting.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commit();
            }
        });

        mRgRequestType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rbNew) {
                    mRequestType = 0;
                } else if (checkId == R.id.rbRenewal) {
                    mRequestType = 1;
                } else if (checkId == R.id.rbOverlay) {
                    mRequestType = 2;
                }

                // showGetAgentResultView makes this field non-focusable after a lookup, so
                // switching type must make it editable again before new input.
                mEtNetworkUseName.setFocusable(true);
                mEtNetworkUseName.setFocusableInTouchMode(true);
                mEtNetworkUseName.requestFocus();

                //切换时，清空使用人、网络用户名数据
                if (!StringUtils.isEmpty(mEtUsePeople.getText().toString())) {
                    mEtUsePeople.setText("");
                }
                if (!StringUtils.isEmpty(mEtNetworkUseName.getText().toString()) || mEtNetworkUseName.getText().toString() != null) {
                    mEtNetworkUseName.setText("");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AddNetworkRequestPresenter(this, this);
        // Arrays.asList keeps the resource order, so the popup shows websites in the order the
        // array lists them.
        mWebsiteLists = Arrays.asList(getResources().getStringArray(R.array.website_select));
    }

    @OnClick({R.id.etSelectCity, R.id.etSelectWebSite, R.id.etUsePeople, R.id.rly_back, R.id.rlSelectUsePeople})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.etSelectCity:
                // With an empty cache the first tap only fetches; showGetAgentGroupSite opens the
                // popup itself once cities arrive, so one tap is enough.
                if (mCitySites.size() > 0) {
                    mSelectType = SELECT_CITY_SITE;
                    showTypePopView();
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
            case R.id.etSelectWebSite:
                // With no website entries the tap does nothing.
                if (mWebsiteLists != null && mWebsiteLists.size() > 0) {
                    mSelectType = SELECT_WEB_SITE;
                    showTypePopView();
                }
                break;
            case R.id.etUsePeople:
            case R.id.rlSelectUsePeople:
                Intent intent = new Intent(this, AgentSearchActivity.class);
                intent.putExtra("position_key", 0);
                // The picked agent comes back to onActivityResult under REQUEST_CODE_AGENT.
                startActivityForResult(intent, REQUEST_CODE_AGENT);
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    //提交申请
    private void commit() {
        // Checks run in this order and the first empty field shows its toast and stops the commit;
        // the remark is optional.
        if (StringUtils.isEmpty(mEtSelectCity.getText().toString())) {
            ToastUtils.showShort(this, "请选择城市！");
            return;
        }

        if (StringUtils.isEmpty(mEtSelectWebSite.getText().toString())) {
            ToastUtils.showShort(this, "请选择网站！");
            return;
        }

        if (StringUtils.isEmpty(mEtUsePeople.getText().toString())) {
            ToastUtils.showShort(this, "请选择使用人！");
            return;
        }

        if (StringUtils.isEmpty(mEtNetworkUseName.getText().toString())) {
            ToastUtils.showShort(this, "请填写网络用户名！");
            return;
        }

        // The spinner shows at once, and commitParams runs 500 ms later on the Handler of the
        // thread that created it, here the main thread.
        showProgressbar();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                commitParams();
            }
        }, 500);
    }


    /**
     * Builds the submit map: city is the field text, apply_agent_id is the logged-in agent, and
     * the chosen user travels as a one-element JSON array string. For example, user id 37 with
     * name "abc" gives user_info = [{"use_agent_id":37,"user_name":"abc"}].
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("procurement_type", mSelectWebsiteType);
        params.put("city", mEtSelectCity.getText().toString());
        params.put("apply_agent_id", UserInfoUtils.getAgentId(this));
        params.put("content", mEtRemark.getText().toString());
        params.put("apply_type", mRequestType);
        params.put("AuthToken", UserInfoUtils.getUserToken(this));

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("use_agent_id", mPeopleId);
            jsonObject.put("user_name", mEtNetworkUseName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        params.put("user_info", jsonArray.toString());

        mPresenter.commit(params);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    private void handlePopUpWindowList(View view) {
        // A new adapter is built each time the popup opens, so it always shows the current
        // contents of the list picked by mSelectType.
        RecyclerView menuRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        menuRecycler.setLayoutManager(manager);
        SlelectTypePopListAdapter adapter = new SlelectTypePopListAdapter();
        if (mSelectType.equals(SELECT_WEB_SITE)) {
            adapter.setData(mWebsiteLists);
        } else {
            adapter.setData(mCitySites);
        }
        adapter.setItemClickListener(this);
        menuRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void showTypePopView() {
        // A second tap while the popup is open is ignored, so only one popup exists at a time.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        // This copy is inflated only to measure its height, which becomes the popup height; the
        // builder inflates its own view from the same layout id.
        View topView2 = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(topView2);

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, topView2.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this).create();

        // Anchored to the bottom of the window content at full width, with the rest of the screen
        // dimmed by the 0.5 background level.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onItemClick(String webSiteName, int selectType) {
        mPopWindow.dismiss();
        if (mSelectType.equals(SELECT_WEB_SITE)) {
            this.mSelectWebsiteType = selectType;
            mEtSelectWebSite.setText(webSiteName);
        } else {
            mEtSelectCity.setText(webSiteName);
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // The empty check compares the data's string form with "[]", so it depends on how the
        // response data prints. The parsed city names replace mCitySites, which onClick treats
        // as loaded once it is non-empty.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            // getData is untyped, so it is written back to JSON and parsed again as a CityBean
            // list through a TypeToken.
            String jsonStr = GsonUtils.toJson(response.getData(), true);

            List<CityBean> mCityLists = GsonUtils.fromJson(jsonStr, new TypeToken<List<CityBean>>() {
            });

            // If the parsed list is empty the cache stays as it was and no popup opens, so the
            // next tap fetches again.
            if (mCityLists.size() > 0) {
                mCitySites.clear();
                for (int i = 0; i < mCityLists.size(); i++) {
                    mCitySites.add(mCityLists.get(i).getCity());
                }
                mSelectType = SELECT_CITY_SITE;
                showTypePopView();
            }
        }
    }

    @Override
    public void showGetAgentResultView(BaseResponse response, String agentName) {
        if (response.getCode().equals("200")) {
            String jsonStr = GsonUtils.toJson(response.getData(), true);
            mRenewalUserBean = GsonUtils.fromJson(jsonStr, new TypeToken<List<RenewalUserInfo>>() {
            });

            if (mRenewalUserBean.size() >= 2) {
                NetworkUserNameSelectDialog networkUserDialog = NetworkUserNameSelectDialog.newInstance(mRenewalUserBean);
                networkUserDialog.show(getSupportFragmentManager(), "");

                networkUserDialog.setDialogCallback(new NetworkUserNameSelectDialog.DialogCallback() {
                    @Override
                    public void onConfirmClick(String entityId) {
                        mEtNetworkUseName.setText(entityId);
                    }
                });
            } else if (mRenewalUserBean.size() == 1) {
                // A single entry with an empty name leaves whatever text the field already had.
                if (mRenewalUserBean.get(0).getUser_name() != null && !StringUtils.isEmpty(mRenewalUserBean.get(0).getUser_name())) {
                    mEtNetworkUseName.setText("" + mRenewalUserBean.get(0).getUser_name());
                }
            } else {
                mEtNetworkUseName.setText("");
                ToastUtils.showShort(this, "该经纪人无网络用户名，请选择新开网络！");
            }
            //获取完网络用户名后，将网络用户名设置不可点击
            mEtNetworkUseName.setFocusable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, such as when the search screen is closed without a pick, leaves
        // the form unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_AGENT:
                //选择使用人后，根据续签/覆盖类型，查询使用人的网络用户名
                SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
                mEtUsePeople.setText(agent.getName());
                mPeopleId = agent.getId();

                //查询使用人网络用户名
                if (mRequestType == 1 || mRequestType == 2) {
                    // The lookup uses whatever city text and website index are current at this
                    // moment, together with the picked agent's id and name.
                    mPresenter.getUseAgentInfo(mEtSelectCity.getText().toString(), mSelectWebsiteType, agent.getId(), UserInfoUtils.getUserToken(this), agent.getName());
                }
                break;
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Network failures also end a pending commit, so the spinner is hidden here after the base
        // class shows the error.
        hideProgressbar();
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        // On success the screen closes. Otherwise the server message is shown and the form keeps
        // its values for another try.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showTransferToUserResultView(BaseResponse response) {

    }

    /**
     * The null and isShowing checks make repeated show and hide calls harmless.
     */
    private void showProgressbar() {
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }

    /**
     * Opens this screen with no extras, because it reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddNetworkRequestActivity.class);
        context.startActivity(starter);
    }
}
