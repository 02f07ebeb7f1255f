/*
 * Hosts a project search screen: the user picks a search condition from a popup, types a keyword,
 * and the keyboard's search action checks the input for that condition before the presenter's
 * filter is updated and the list is loaded. The presenter answers through showProjectListView.
 * That method switches between the result fragment and an empty fragment, and for results it posts
 * a refresh event over RxBus carrying the keyword or, for the "独家方姓名" condition, the picked agent
 * id. For that condition, typing also asks the presenter for agents, whose answer fills a second
 * popup where a pick sets mSelectSearchAgent and mAgentId. The listeners set in initView read
 * mSelectCondition and mPresenter, which only initData assigns, so they work only after initData
 * has run.
 */
package com.evlevex.tonglian.ui.project;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectSearchContract;
import com.evlevex.tonglian.event.RefreshProjectChildFragmentEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AgentSearchBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.project.ProjectSearchPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.follow.PopUpIdsAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View side of the search contract; the presenter created in initData calls back
 * showProjectListView and showGetAgentsResult.
 */
public class ProjectSearchActivity extends BaseActivity implements ProjectSearchContract.View{

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;

    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    /**
     * Current condition, always an entry of the condition array: the first entry after initData,
     * then whatever handleSelectPopItem sets. The editor and text listeners compare it to fixed
     * strings to choose validation.
     */
    private String mSelectCondition;

    private PopupWindow mPopupWindow;

    private ProjectSearchContract.Presenter mPresenter;

    public static final String FRAGMENT_PROJECT = "project_fragment";
    public static final String FRAGMENT_EMPTY = "empty_fragment";

    /**
     * Tag of the fragment shown in fly_content; controlShowFragment hides the fragment under this
     * tag before switching.
     */
    private String mCurrentFragmentTag = FRAGMENT_PROJECT;

    /**
     * City sent with every search, chosen once in initView.
     */
    private String mCitySite;

    /**
     * Agent popup and its adapter are created on the first agent result and reused for later ones.
     */
    private PopupWindow popupWindowAgents;
    private PopUpIdsAdapter mIdsAdapter;
    /**
     * Agent picked from the popup; cleared whenever the typed text stops matching its name.
     */
    private AgentSearchBean mSelectSearchAgent;
    private List<String> mConditionList;

    private String mStoreType;
    private String mFrom;
    /**
     * Id of the picked agent as a string; the "独家方姓名" search sends this instead of the typed text.
     */
    private String mAgentId;

    private static final String EXTRA_KEY_STORE_TYPE = "store_type";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_search;
    }

    @Override
    public void initView() {
        // A non-empty cached city wins; a null or empty one falls back to the location city.
        if(UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))){
            mCitySite = UserInfoUtils.getCacheCity(this);
        }else{
            mCitySite = UserInfoUtils.getLocationCity(this);
        }
        // where_from decides the condition array in initData and is passed to the presenter and
        // child fragments.
        if(getIntent().hasExtra("where_from")){
            mFrom = getIntent().getStringExtra("where_from");
        }
        if(getIntent().hasExtra(EXTRA_KEY_STORE_TYPE)){
            mStoreType = getIntent().getStringExtra(EXTRA_KEY_STORE_TYPE);
        }
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled; returning false below leaves the event
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if(!StringUtils.isEmpty(mSearchEt.getText()+"")){
                        // 搜索功能
                        if(mSelectCondition.equals("房东手机号")){
                            // Fewer than 11 characters only shows a toast, e.g. 10 digits makes no
                            // request.
                            if(mSearchEt.getText().toString().length() < 11){
                                ToastUtils.showShort(ProjectSearchActivity.this, "房东手机号搜索必须11位数字!");
                            }else{
                                // Every branch that passes its check sets the filter first and
                                // then loads the list.
                                mPresenter.updateSearchFilter(mStoreType, mSearchEt.getText()+"", mCitySite, null, null, null, null, mSelectCondition, mFrom);
                                mPresenter.loadProjectList();
                            }
                        }else if(mSelectCondition.equals("独家方姓名")){
                            // This condition sends the picked agent's id, not the typed text.
                            // mAgentId is set only when an agent is picked from the popup. If none
                            // was picked, no request is made.
                            if(mAgentId == null){
                                ToastUtils.showShort(ProjectSearchActivity.this, "请输入有效关键字");
                            }else{
                                mPresenter.updateSearchFilter(mStoreType, mAgentId +"", mCitySite, null, null, null, null, mSelectCondition, mFrom);
                                mPresenter.loadProjectList();
                            }
                        }else if(mSelectCondition.equals("盘方姓名") || mSelectCondition.equals("盘方所属部门") ){
                            // Name and department searches need at least 3 characters; 2
                            // characters only shows the toast.
                            if(mSearchEt.getText().toString().length() < 3){
                                ToastUtils.showShort(ProjectSearchActivity.this, "搜索关键字不少于3个字");
                            }else{
                                mPresenter.updateSearchFilter(mStoreType, mSearchEt.getText()+"", mCitySite, null, null, null, null, mSelectCondition, mFrom);
                                mPresenter.loadProjectList();
                            }
                        }else{
                            // All other conditions search with any non-empty text.
                            mPresenter.updateSearchFilter(mStoreType, mSearchEt.getText()+"", mCitySite, null, null, null, null, mSelectCondition, mFrom);
                            mPresenter.loadProjectList();
                        }
                    }else{
                        // Empty text shows a toast and makes no request.
                        ToastUtils.showShort(ProjectSearchActivity.this, "请输入有效关键字");
                    }
                }
                return false;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the "独家方姓名" condition reacts to typing. When a popup pick writes the
                // agent's name into the field this runs again, and the name match keeps that
                // selection.
                if(mSelectCondition.equals("独家方姓名")){
                    if(mSelectSearchAgent == null || !mSelectSearchAgent.getName().equals(editable.toString())){
                        // Differing text drops the selection. Two or more characters query
                        // agents. Shorter text closes the popup.
                        mSelectSearchAgent = null;
                        mAgentId = null;
                        // For example, one typed character closes the popup, while two send a
                        // query whose answer arrives in showGetAgentsResult.
                        if(editable.toString() != null && editable.toString().length() >= 2){
                            mPresenter.getAgentIds(editable.toString());
                        }else{
                            mSelectSearchAgent = null;
                            if(popupWindowAgents != null){
                                popupWindowAgents.dismiss();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Needs the where_from extra, since mFrom is dereferenced here.
        if(mFrom.equals("from_collect")){
            // From the collect screen another condition array is used and the condition label is
            // made non-clickable, so the first entry stays the condition.
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.collect_shop_search_condition));
            mSearchConditionTv.setClickable(false);
            mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.shop_search_condition));
        }
        // The first array entry is the default condition; "商铺标签" gets a different hint prefix.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        if(mSelectCondition.equals("商铺标签")){
            mSearchEt.setHint(getString(R.string.mine_mendian_where_hint) + mSelectCondition);
        }else{
            mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);
        }


        // Created here, so the listeners from initView can reach it from this point on.
        mPresenter = new ProjectSearchPresenter(this);

        // The fragment is added only on a fresh start, because after recreation the
        // FragmentManager restores it under FRAGMENT_PROJECT. mCurrentFragmentTag starts as FRAGMENT_PROJECT.
        if(savedInstanceState == null){
            Fragment fragment = ProjectSearchChildFragment.newInstance("search", mFrom);
            getSupportFragmentManager().beginTransaction().add(R.id.fly_content,fragment, FRAGMENT_PROJECT).commit();
        }
    }


    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view){
        switch (view.getId()){
            // The button beside the field closes the screen.
            case R.id.tv_search_btn:
                finish();
                break;
            case R.id.tv_search_condition:
                // The array is reloaded and the current condition's index found, defaulting to 0.
                // That entry is removed so the popup offers only the other conditions; with 4
                // conditions and the second selected, it lists 3.
                int position = 0;
                if(mFrom.equals("from_collect")){
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.collect_shop_search_condition));
                }else{
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.shop_search_condition));
                }
                for(int i = 0 ; i < mConditionList.size() ; i++){
                    if(mConditionList.get(i).equals(mSelectCondition)){
                        LogUtils.e("position", i+"");
                        position = i;
                    }
                }
                List<String> mList = new ArrayList<>();
                mList.addAll(mConditionList);
                mList.remove(position);
                showPopDialog(mList);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call, 120dp wide and shifted 20dp left under the condition label.
     * It is focusable and outside-touchable, so a tap outside closes it.
     */
    private void showPopDialog(List<String> mList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);

        RecyclerView mRecycleView = contentView.findViewById(R.id.rcy_pop);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // A tapped item becomes the condition, then the popup closes.
        PopUpConditionAdapter mDistrictAdapter = new PopUpConditionAdapter(mList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String str, int position) {
                handleSelectPopItem(str);
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        });
        mRecycleView.setAdapter(mDistrictAdapter);
        // 设置好参数之后再show
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        mPopupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 120), ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Applies a chosen condition to the label, hint, text and keyboard.
     */
    private void handleSelectPopItem(String conditionStr){
        mSearchConditionTv.setText(conditionStr);
        // Clearing the text runs afterTextChanged while mSelectCondition still holds the old
        // condition. If that was "独家方姓名", the agent selection is cleared and its popup closed.
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint)+conditionStr);
        mSelectCondition = conditionStr;
        // Resetting the limit to 100 for every condition keeps the phone condition's 11-character
        // limit from carrying over.
        mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        switch (conditionStr){
            case "盘方姓名":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "房东手机号":
                mSearchEt.setInputType(InputType.TYPE_CLASS_PHONE);
                mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "适合业态":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "商铺名称":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "商铺编号":
                // Shop numbers get a numeric keyboard.
                mSearchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "商铺地址":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "独家方姓名":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "商铺标签":
                mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty list shows the project fragment and posts a refresh event. An empty list only
     * switches to the empty fragment.
     */
    @Override
    public void showProjectListView(List<ShopListBean> mList) {
        if(mList.size() > 0){
            controlShowFragment(FRAGMENT_PROJECT);
            if(mSelectCondition.equals("独家方姓名")){
                // The event carries mAgentId for the agent condition, the same value the filter
                // was given.
                RxBus.getInstance().post(new RefreshProjectChildFragmentEvent(true, mStoreType, mAgentId, mSelectCondition));
            }else{
                RxBus.getInstance().post(new RefreshProjectChildFragmentEvent(true, mStoreType, mSearchEt.getText()+"", mSelectCondition));
            }
        }else{
            controlShowFragment(FRAGMENT_EMPTY);
        }
    }
    @Override
    public void showGetAgentsResult(BaseResponse response){
        // Only code "200" is handled; any other code leaves the popup and selection as they are.
        if(response.getCode().equals("200")){
            // Empty data is detected by its string form "[]". Other data is written to JSON and
            // read back as a list of AgentSearchBean.
            if(!response.getData().toString().equals("[]")){
                List<AgentSearchBean> mList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<AgentSearchBean>>() {});
                showPopDialogSearch(mList);
            }else{
                mSelectSearchAgent = null;
                mAgentId = null;
                if(popupWindowAgents != null){
                    popupWindowAgents.dismiss();
                }
            }

        }
    }

    /**
     * Inflates a new content view on each call, but the adapter and the window are created only on
     * the first call. Later calls give the adapter the new list and show the existing window
     * again.
     */
    private void showPopDialogSearch(List<AgentSearchBean> mList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_agent_view, null);

        RecyclerView mRecycleView = contentView.findViewById(R.id.rcy_pop);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        if(mIdsAdapter == null){
            mIdsAdapter = new PopUpIdsAdapter(mList);
            mRecycleView.setAdapter(mIdsAdapter);
        }else{
            mIdsAdapter.setData(mList);
        }

        mIdsAdapter.setOnItemClickListener(new PopUpIdsAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(AgentSearchBean agent) {
                // The agent is stored before setText, so the watcher finds the name matching and
                // keeps mAgentId.
                mSelectSearchAgent = agent;
                mAgentId = agent.getId()+"";
                if(!StringUtils.isEmpty(agent.getName())){
                    mSearchEt.setText(agent.getName()+"");
                }
                if(popupWindowAgents != null){
                    popupWindowAgents.dismiss();
                }
            }
        });

        if(popupWindowAgents == null){
            popupWindowAgents = new PopupWindow(contentView, DisplayUtil.dip2px(this, 300), ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindowAgents.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        }

        popupWindowAgents.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED keeps the keyboard usable while the 300dp popup shows just under the
        // edit text, so typing can continue.
        popupWindowAgents.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindowAgents.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowAgents.showAsDropDown(mSearchEt, -DisplayUtil.dip2px(this, 5) ,  0);

    }

    /**
     * Hides the fragment under the current tag, records the new tag, then shows its fragment or
     * adds it if none exists. The first switch to FRAGMENT_EMPTY adds a
     * ProjectSearchEmptyFragment; later switches only hide and show.
     */
    private void controlShowFragment(String tag){
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment f = mFragmentManager.findFragmentByTag(mCurrentFragmentTag);
        if(f != null){
            transaction.hide(f);
        }
        mCurrentFragmentTag = tag;
        Fragment nf = mFragmentManager.findFragmentByTag(tag);
        if(nf != null){
            transaction.show(nf);
        }else{
            transaction.add(R.id.fly_content, getFragment(tag), tag);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unknown tags return null.
     */
    private Fragment getFragment(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case FRAGMENT_PROJECT:
                fragment = ProjectSearchChildFragment.newInstance("search", mFrom);
                break;
            case FRAGMENT_EMPTY:
                fragment = ProjectSearchEmptyFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Passes only where_from, so mStoreType stays null in the search filter.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ProjectSearchActivity.class);
        intent.putExtra("where_from", from);
        context.startActivity(intent);
    }

    /**
     * Like start, but also passes a store type that goes into every search filter.
     */
    public static void startForStoreType(Context context, String storeType, String from){
        Intent intent = new Intent(context, ProjectSearchActivity.class);
        intent.putExtra(EXTRA_KEY_STORE_TYPE, storeType);
        intent.putExtra("where_from", from);
        context.startActivity(intent);
    }
}
