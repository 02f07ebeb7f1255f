/*
 * Search screen for client lists, with a condition label, a keyword box and a frame that holds one
 * result fragment at a time. The intent extra under EXTRA_KEY_WHERE_FROM sets the origin (collect,
 * total, total-add or none). The origin decides which condition list is loaded from resources and
 * which fragment class fills the frame. Choosing a condition in the drop-down popup swaps the
 * fragment and changes the input settings. Pressing the keyboard search action posts a
 * RefreshTotalNameEvent on RxBus with the keyword and condition, so the hosted fragment runs the
 * query, and RefreshClientSearchKeyEvent messages from the same bus write a keyword back into the
 * box.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.evlevex.tonglian.event.RefreshClientSearchKeyEvent;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.collect.CollectClientSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyClientSearchActivity extends BaseActivity {

    /**
     * Condition label; tapping it opens the popup, and its text always mirrors mSelectCondition
     * after initData and after each pick.
     */
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;

    /**
     * Keyword box; handleSelectPopItem resets its input type and length filter each time a
     * condition is chosen.
     */
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;

    /**
     * Container that every replace transaction in this class targets, so only one result fragment
     * is shown at a time.
     */
    @BindView(R.id.fly_content)
    FrameLayout mContentLayout;

    /**
     * Holds the most recently built popup; each label tap builds a new one and overwrites this
     * field, and the item listener dismisses whatever it points to.
     */
    private PopupWindow mPopupWindow;

    /**
     * Condition labels from client_my_search, or from collect_client_search when the origin is
     * collect; initData and each label tap reload them.
     */
    private List<String> mConditionList;

    /**
     * Fragment tags for the replace transactions, one per condition; the first fragment added in
     * initData always uses FRAGMENT_TAG_PHONE, whichever condition is first.
     */
    public static final String FRAGMENT_TAG_PHONE = "phone";
    public static final String FRAGMENT_TAG_NAME = "name";
    public static final String FRAGMENT_TAG_GEN_JIN = "gen_jin";
    public static final String FRAGMENT_TAG_NUKBER = "number";
    public static final String FRAGMENT_TAG_NICK = "nick";
    public static final String FRAGMENT_TAG_INDUSTRY = "industry";
    public static final String FRAGMENT_TAG_LABLE = "labe";
    public static final String EXTRA_KEY_CLIENT_ID = "search_client_id";
    public static final String EXTRA_KEY_CLIENT_NAME_PHONE = "search_client_info";

    public static final String EXTRA_KEY_WHERE_FROM = "where_from"; //哪里来的，用于区分搜
    public static final String EXTRA_VALUE_COLLECT = "collect"; //我的收藏搜索
    public static final String EXTRA_VALUE_TOTAL = "total";//总数搜索
    public static final String EXTRA_VALUE_TOTAL_ADD = "from_total_add";//总数添加搜索

    public static final String FRAGMENT_TAG_TYPE = "type_tag";//类型
    /**
     * Defaults to "store"; initData overwrites it from the intent for the total and collect
     * origins, and it is passed on to TotalClientNameFragment and CollectClientSearchFragment.
     */
    private String mFragmentType = "store";

    /**
     * Current condition label, which picks the branch in the editor-action switch; initData sets
     * it to the first list entry and handleSelectPopItem updates it.
     */
    private String mSelectCondition;

    /**
     * Origin value from the intent; stays null when the extra is absent or empty (as with
     * start()), which sends every origin check to its default branch.
     */
    private String mClientType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_client_search_main;
    }

    @Override
    public void initView() {
        // Only a non-empty extra is taken, so an empty string behaves exactly like no extra.
        if (getIntent().hasExtra(EXTRA_KEY_WHERE_FROM) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_WHERE_FROM))) {
            mClientType = getIntent().getStringExtra(EXTRA_KEY_WHERE_FROM);
        }
        // Handles only the IME search action; any other action returns false so the editor's
        // default handling still runs.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before any event is posted, even when the keyword
                    // turns out to be blank.
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // A blank or whitespace-only keyword posts nothing but still consumes the
                    // action; the posted keyword is the untrimmed text.
                    if (!StringUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        // Every branch posts RefreshTotalNameEvent(keyword, true, condition); the
                        // four-argument form that adds mClientType is used only when the origin is
                        // collect, except for the tag condition, which always adds it.
                        switch (mSelectCondition) {
                            case "客户电话":
                                // Phone search needs at least 11 characters; once the phone
                                // condition is picked the field is capped at 11, so this amounts
                                // to exactly 11. For example, a 10-digit entry shows the toast and
                                // posts nothing.
                                if(mSearchEt.getText().toString().length() < 11){
                                    ToastUtils.showShort(MyClientSearchActivity.this, "请输入完整的手机号!");
                                }else {
                                    if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                        RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                    } else {
                                        RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                    }
                                }
                                break;
                            case "客户姓名":
                                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                } else {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                }
                                break;
                            case "跟进内容":
                                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                } else {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                }
                                break;
                            case "客户编号":
                                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                } else {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                }
                                break;
                            case "客户昵称":
                                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                } else {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                }
                                break;
                            case "具体业态":
                                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                } else {
                                    RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition));
                                }
                                break;
                            // The tag condition always passes mClientType, which is null when the
                            // activity was opened with no origin.
                            case "客户标签":
                                RxBus.getInstance().post(new RefreshTotalNameEvent(mSearchEt.getText().toString(), true, mSelectCondition, mClientType));
                                break;
                        }

                    }
                    // Returning true marks the search action as handled whether or not an event
                    // was posted.
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The condition list must be loaded before the first entry is read below; the collect list
        // replaces the default only for the collect origin.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_my_search));
        if (mClientType != null && mClientType.equals(EXTRA_VALUE_COLLECT)) {
            mConditionList = Arrays.asList(getResources().getStringArray(R.array.collect_client_search));
        }
        // The first label becomes the starting condition, and its text is shown on the label and
        // appended to the hint.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));

        // The hint is the keyword string resource followed by the condition label, and
        // handleSelectPopItem rebuilds it the same way.
        mSearchEt.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);


        // For the total and collect origins this replaces the "store" default with the intent
        // extra, which becomes null if the caller left FRAGMENT_TAG_TYPE out.
        if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_COLLECT))) {
            mFragmentType = getIntent().getStringExtra(FRAGMENT_TAG_TYPE);
        }

        // Skipped when the activity is recreated, so the fragment that the FragmentManager
        // restores into fly_content is kept instead of being replaced.
        if (savedInstanceState == null) {
            BaseFragment mFragment;

            // Total-add gives TotalClientNameFragment only the origin, total also passes
            // mFragmentType, collect uses the CollectClientSearchFragment factory with type,
            // origin and starting condition, and any other origin gets a MyClientNameFragment with
            // no arguments.
            if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_TOTAL_ADD)) {
                mFragment = TotalClientNameFragment.newInstance();
                Bundle args = new Bundle();
                args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                mFragment.setArguments(args);
            } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_TOTAL)) {
                mFragment = TotalClientNameFragment.newInstance();
                Bundle args = new Bundle();
                args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                mFragment.setArguments(args);
            } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
            } else {
                mFragment = MyClientNameFragment.newInstance();
            }
            // Tagged FRAGMENT_TAG_PHONE regardless of which condition is first in the list.
            getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_PHONE)
                    .commit();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState.containsKey(EXTRA_KEY_WHERE_FROM)) {
            mClientType = outState.getString(EXTRA_KEY_WHERE_FROM);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (!StringUtils.isEmpty(mClientType)) {
            savedInstanceState.putString(EXTRA_KEY_WHERE_FROM, mClientType);
        }
    }

    /**
     * Tapping the condition label opens the popup of the other conditions; the search button text
     * closes the screen without searching.
     */
    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_condition:
                //处理弹框选择搜索条件
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.client_my_search));
                if (mClientType != null && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    mConditionList = Arrays.asList(getResources().getStringArray(R.array.collect_client_search));
                }

                // Finds the index of the current condition. The loop does not break, so with
                // duplicate labels the last match wins; if nothing matches, position stays 0 and
                // the first entry is dropped.
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        position = i;
                    }
                }
                // Copied because the list from Arrays.asList is fixed-size and its remove would
                // throw UnsupportedOperationException. For example, with [A, B, C] and B selected,
                // position is 1 and the popup shows [A, C].
                List<String> popDialogList = new ArrayList<>();
                popDialogList.addAll(mConditionList);
                popDialogList.remove(position);

                showPopDialog(popDialogList);
                break;
            case R.id.tv_search_btn:
                finish();
                break;
        }
    }

    /**
     * 处理弹框选择的条件，分别刷新不同Fragment
     *
     * @param selectItem
     */
    private void handleSelectPopItem(String selectItem) {
        // The box is cleared so a keyword typed for the previous condition is not carried into the
        // new one.
        mSearchConditionTv.setText(selectItem);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.client_keyword_hint) + selectItem);
        mSelectCondition = selectItem;
        // Text input with a 100-character limit is set before the switch, so every condition
        // starts from these defaults and only the phone and number branches narrow them.
        mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        // Total and total-add share TotalClientNameFragment, with mFragmentType added only for
        // total; collect gets a CollectClientSearchFragment built with the new condition; other
        // origins get MyClientNameFragment. A label that matches no case changes only the label,
        // hint and input settings, and the current fragment stays.
        switch (selectItem) {
            case "客户电话":
                // Phone keypad plus an 11-character cap, which pairs with the length check in the
                // editor-action listener.
                mSearchEt.setInputType(InputType.TYPE_CLASS_PHONE);
                mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_TOTAL_ADD))) {
                    TotalClientNameFragment mFragment = TotalClientNameFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                    if (mClientType.equals(EXTRA_VALUE_TOTAL)) {
                        args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                    }
                    mFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_PHONE).commit();
                } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_PHONE).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientNameFragment.newInstance(), FRAGMENT_TAG_PHONE).commit();
                }
                break;
            case "客户姓名":
                if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_TOTAL_ADD))) {
                    TotalClientNameFragment mFragment = TotalClientNameFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                    if (mClientType.equals(EXTRA_VALUE_TOTAL)) {
                        args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                    }
                    mFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NAME).commit();
                } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NAME).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientNameFragment.newInstance(), FRAGMENT_TAG_NAME).commit();
                }
                break;
            // Follow-up content uses its own fragments: TotalClientGenJinFragment for the total
            // origin, and MyClientGenJinFragment for every other origin, including collect and
            // total-add, with no arguments in either case.
            case "跟进内容":
                if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_TOTAL)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, TotalClientGenJinFragment.newInstance(), FRAGMENT_TAG_GEN_JIN).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientGenJinFragment.newInstance(), FRAGMENT_TAG_GEN_JIN).commit();
                }
                break;
            case "客户编号":
                // Digits-only input; the 100-character limit set above stays in force.
                mSearchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_TOTAL_ADD))) {
                    TotalClientNameFragment mFragment = TotalClientNameFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                    if (mClientType.equals(EXTRA_VALUE_TOTAL)) {
                        args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                    }
                    mFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NUKBER).commit();
                } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NUKBER).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientNameFragment.newInstance(), FRAGMENT_TAG_NUKBER).commit();
                }
                break;
            case "客户昵称":
                if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_TOTAL_ADD))) {
                    TotalClientNameFragment mFragment = TotalClientNameFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                    if (mClientType.equals(EXTRA_VALUE_TOTAL)) {
                        args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                    }
                    mFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NICK).commit();
                } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_NICK).commit();

                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientNameFragment.newInstance(), FRAGMENT_TAG_NICK).commit();
                }
                break;
            case "具体业态":
                if (!StringUtils.isEmpty(mClientType) && (mClientType.equals(EXTRA_VALUE_TOTAL) || mClientType.equals(EXTRA_VALUE_TOTAL_ADD))) {
                    TotalClientNameFragment mFragment = TotalClientNameFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString(EXTRA_KEY_WHERE_FROM, mClientType);
                    if (mClientType.equals(EXTRA_VALUE_TOTAL)) {
                        args.putString(FRAGMENT_TAG_TYPE, mFragmentType);
                    }
                    mFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_INDUSTRY).commit();
                } else if (!StringUtils.isEmpty(mClientType) && mClientType.equals(EXTRA_VALUE_COLLECT)) {
                    CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_INDUSTRY).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, MyClientNameFragment.newInstance(), FRAGMENT_TAG_INDUSTRY).commit();
                }
                break;
            // The tag condition always loads CollectClientSearchFragment with the collect value,
            // whatever mClientType is.
            case "客户标签":
                CollectClientSearchFragment mFragment = CollectClientSearchFragment.newInstance(mFragmentType, EXTRA_VALUE_COLLECT, mSelectCondition);
                getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, mFragment, FRAGMENT_TAG_LABLE).commit();
                break;
        }
    }

    /**
     * 显示弹出条件框
     *
     * @param conditionList
     */
    private void showPopDialog(List<String> conditionList) {
        // Inflated with no parent, since the PopupWindow supplies the size below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);

        RecyclerView popRCY = contentView.findViewById(R.id.rcy_pop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        popRCY.setLayoutManager(layoutManager);
        // A pick applies the condition first and then dismisses the popup, so the label, hint and
        // fragment are already updated when it closes.
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(conditionList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String selectItem, int position) {
                handleSelectPopItem(selectItem);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

        });
        // The adapter receives the list with the current condition already removed by onClick.
        popRCY.setAdapter(adapter);

        contentView.setFocusable(true); // 设置内容View可获得焦点
        contentView.setFocusableInTouchMode(true); // 设置内容View可触摸
        // Width is 120dp converted to pixels; height -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so
        // the popup grows with the number of conditions.
        mPopupWindow = new PopupWindow(contentView,
                DisplayUtil.dip2px(this, 120), -2);

        // A transparent background so only the inflated layout's own look shows around the list.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MyClientSearchActivity.this, android.R.color.transparent)));

        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); // 此2行设置控制点击PopupWindow之外的地方 PopupWindow会消失

        // 参数依次为锚点View、x偏移量、y偏移量
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Opens the screen with no origin extra, so mClientType stays null and initData loads
     * MyClientNameFragment.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyClientSearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * 从总数进来的统计，跳入
     */
    public static void startForTotalClient(Context context, String whereFrom, String fragmentType) {

        // whereFrom selects the origin branch in initData; fragmentType is read there only when
        // whereFrom is total or collect, and a null or empty whereFrom behaves like start().
        Intent starter = new Intent(context, MyClientSearchActivity.class);
        starter.putExtra(EXTRA_KEY_WHERE_FROM, whereFrom);
        starter.putExtra(FRAGMENT_TAG_TYPE, fragmentType);
        context.startActivity(starter);

    }

    /**
     * 管理订阅关系
     *
     * @return Subscription
     */
    @Override
    protected Subscription subscriptionEvents() {
        // Listens to the whole bus on the main thread, so the view can be updated directly; the
        // subscription is returned to the base class.
        Subscription subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {

                        // Only RefreshClientSearchKeyEvent is handled, so the
                        // RefreshTotalNameEvent that this screen posts on the same bus is ignored
                        // here and does not loop back.
                        if (obj instanceof RefreshClientSearchKeyEvent) {
                            RefreshClientSearchKeyEvent event = (RefreshClientSearchKeyEvent) obj;
                            // Filling the box does not start a search; the user still has to press
                            // the keyboard search action.
                            mSearchEt.setText(event.mSearchKeyword);


                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        return subscription;
    }
}
