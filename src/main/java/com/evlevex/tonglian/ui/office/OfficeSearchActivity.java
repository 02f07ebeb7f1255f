/*
 * Runs a keyword search over office listings and switches the content area between a results list
 * fragment and an empty-result fragment. initData builds the condition list from a string array,
 * selects its first entry, creates the presenter and, on a first creation, adds the list fragment.
 * Pressing the keyboard's search action passes the keyword, the city and the selected condition to
 * the presenter and asks it to load. The presenter answers through showProjectListView, which
 * picks the fragment to show and, for a non-empty result, posts an RxBus event carrying the
 * keyword and condition. The condition label opens a drop-down of the other conditions, and
 * picking one changes the label, the hint and mSelectCondition.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeSearchContract;
import com.evlevex.tonglian.event.RefreshProjectChildFragmentEvent;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.office.OfficeSearchPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectSearchEmptyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeSearchActivity extends BaseActivity implements OfficeSearchContract.View {
    /**
     * Tags used both to look fragments up in the fragment manager and as the keys of getFragment's
     * switch.
     */
    public static final String FRAGMENT_PROJECT = "project_fragment";
    public static final String FRAGMENT_EMPTY = "empty_fragment";
    private static final String EXTRA_KEY_STORE_TYPE = "store_type";
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    private OfficeSearchContract.Presenter mPresenter;
    private PopupWindow mPopupWindow;
    /**
     * Built with Arrays.asList, so it is fixed-size and cannot have entries removed directly.
     */
    private List<String> mConditionList;
    /**
     * Text of the chosen condition, matched against mConditionList by equals and passed to the
     * presenter and the refresh event.
     */
    private String mSelectCondition;
    private String mCitySite;
    /**
     * Tag of the fragment currently shown. It is set to FRAGMENT_PROJECT when the list fragment is
     * added at startup; otherwise it stays null until controlShowFragment first runs.
     */
    private String mCurrentFragmentTag;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_office_search;
    }

    @Override
    public void initView() {
        // A non-empty cached city wins; otherwise the located city is used, and the value is read
        // once per initView.
        if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
            mCitySite = UserInfoUtils.getCacheCity(this);
        } else {
            mCitySite = UserInfoUtils.getLocationCity(this);
        }

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the editor's default
                // handling in place for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Concatenating with "" turns the Editable into a String, so an empty field
                    // shows a short toast instead of searching.
                    if(!StringUtils.isEmpty(""+mSearchEt.getText())){
                        // The filter must be updated before loadProjectList, which loads with
                        // whatever filter the presenter holds at that moment.
                        mPresenter.updateSearchFilter("" + mSearchEt.getText(), mCitySite, null, null, null, mSelectCondition);
                        mPresenter.loadProjectList();
                    } else {
                        ToastUtils.showShort(OfficeSearchActivity.this, "请输入有效关键字");
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.office_search_condition));
        // The first array entry is the default condition, so the array must not be empty or get(0)
        // throws.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        // The hint is the base search hint followed by the condition, and handleSelectPopItem
        // rebuilds it the same way.
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);
        mPresenter = new OfficeSearchPresenter(this);
        // The list fragment is added only when savedInstanceState is null, that is on a first
        // creation; after a recreation the fragment manager restores the one already added.
        if (null == savedInstanceState) {
            OfficeSearchChildFragment projectSearchChildFragment = OfficeSearchChildFragment.newInstance("search");
            getSupportFragmentManager().beginTransaction().add(R.id.fly_content, projectSearchChildFragment, FRAGMENT_PROJECT).commit();
            mCurrentFragmentTag = FRAGMENT_PROJECT;
        }
    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            // The search button closes the screen; searching itself starts only from the keyboard
            // action.
            case R.id.tv_search_btn:
                finish();
                break;
            case R.id.tv_search_condition:
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.office_search_condition));
                int position = 0;
                // The loop has no break, so the last matching index wins, and position stays 0
                // when nothing matches. Example: with entries A, B, C and B selected, position is
                // 1 and the popup lists A and C.
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        position = i;
                    }
                }
                // Offer only the conditions other than the one currently selected
                List<String> tempList = new ArrayList<>();
                // Copying into an ArrayList is what makes remove possible, since the Arrays.asList
                // list is fixed-size.
                tempList.addAll(mConditionList);
                // remove(int) removes by index, not by value.
                tempList.remove(position);
                showPopDialog(tempList);
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a new popup and replaces mPopupWindow, so the item listener dismisses the
     * latest one.
     */
    private void showPopDialog(List<String> list) {
        View popDialog = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null, false);
        RecyclerView mRecyclerView = popDialog.findViewById(R.id.rcy_pop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                handleSelectPopItem(item);
                if(mPopupWindow != null) mPopupWindow.dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
        popDialog.setFocusable(true);
        popDialog.setFocusableInTouchMode(true);
        // Fixed width of 120 dp and a height that wraps the list.
        mPopupWindow = new PopupWindow(popDialog, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shifted 20 dp to the left of the condition label's left edge.
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Clears the keyword so an old keyword is not run against the new condition; no search starts
     * until the keyboard action.
     */
    private void handleSelectPopItem(String item) {
        mSearchConditionTv.setText(item);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + item);
        mSelectCondition = item;
    }


    @Override
    public void showProjectListView(List<OfficeBuildingListBean> beanList) {
        // beanList must not be null. The list itself is not handed on; the event tells the list
        // fragment to refresh with the keyword and condition.
        if (beanList.size() > 0) {
            controlShowFragment(FRAGMENT_PROJECT);
            RxBus.getInstance().post(new RefreshProjectChildFragmentEvent(true, "" + mSearchEt.getText(), mSelectCondition));
        } else {
            controlShowFragment(FRAGMENT_EMPTY);
        }
    }

    /**
     * Hides the fragment under mCurrentFragmentTag if one is found, records the new tag, then
     * shows the fragment with that tag or adds a new one from getFragment. commitAllowingStateLoss
     * lets this run after the state is saved without throwing, and such a commit can be lost.
     */
    private void controlShowFragment(String showFragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment hideFragment = fragmentManager.findFragmentByTag(mCurrentFragmentTag);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        mCurrentFragmentTag = showFragmentTag;
        Fragment showFragment = fragmentManager.findFragmentByTag(showFragmentTag);
        if (showFragment != null) {
            transaction.show(showFragment);
        } else {
            transaction.add(R.id.fly_content, getFragment(showFragmentTag), showFragmentTag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null for any tag other than the two constants.
     */
    private Fragment getFragment(String name) {
        Fragment fragment = null;
        switch (name) {
            case FRAGMENT_EMPTY:
                fragment = ProjectSearchEmptyFragment.newInstance();
                break;
            case FRAGMENT_PROJECT:
                fragment = OfficeSearchChildFragment.newInstance("search");
                break;
        }
        return fragment;
    }

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OfficeSearchActivity.class);
        context.startActivity(intent);
    }
}
