/*
 * Lets the user search for a shop location by keyword within a chosen city and sends the chosen
 * place back to the screen that opened it. Typing or pressing search runs a Baidu POI city search;
 * its results are copied into ShopSuggestion objects and shown through ShopLocationSearchAdapter.
 * Tapping a result stores it and, when it has coordinates, starts a reverse geocode. The geocode
 * callback posts a message to a weakly referenced Handler, and handleMessage adds province, city
 * and district. How the result is delivered depends on the launch extras: any of the three flag
 * extras sends a RefreshShopAddressEvent on RxBus, and no extra sends a local broadcast. The
 * presenter supplies a city list for a dialog that changes the search city.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopLocationSearchContract;
import com.evlevex.tonglian.event.RefreshShopAddressEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.ShopLocationSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopLocationSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ShopLocationSearchAdapter.ItemClickCallback, ShopLocationSearchContract.View {
    /**
     * Each of these keys is set by one of the start methods below. handleMessage and onItemClick
     * only check whether any of them is present; their values are never read.
     */
    private static final String EXTRA_KEY_UPDATE_PERSONAL_INFO = "update_personal_info";
    private static final String EXTRA_KEY_SHOP_VISIT_ADD = "shop_visit_add";
    private static final String EXTRA_KEY_ADD_STORE = "add_store";

    // POI 检索分页页码
    private int loadIndex = 0;
    // POI 检索官方 API 接口类
    private PoiSearch mPoiSearch = null;

    /**
     * The result the user last tapped. It is set in onItemClick before the reverse geocode starts,
     * so handleMessage can send it along with the address parts.
     */
    private ShopSuggestion mShopSuggestion;
    private ShopLocationSearchAdapter mAdapter;
    private ShopLocationSearchContract.Presenter mPresenter;
    /**
     * The adapter holds this same list. It is cleared and refilled in place so the adapter sees
     * each update.
     */
    private List<ShopSuggestion> mSuggestionList = new ArrayList<>();

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.imageBtn_clear)
    ImageButton mClearBtn;
    @BindView(R.id.tv_empty_content)
    TextView mEmptyContent;
    @BindView(R.id.rcy_location_list)
    RecyclerView mSearchLocationListView;
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.edit_search_keyWords)
    EditText mKeyWordsEt;
    @BindView(R.id.tv_search_condition)
    TextView mSearchCity;

    private LocationNewFragmentDialog mLocationNewFragmentDialog;
    private GeoCoder mSearch = null;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_location_search;
    }

    @Override
    public void initView() {
        mAdapter = new ShopLocationSearchAdapter(mSuggestionList, this);

        mSearchLocationListView.setHasFixedSize(true);
        mSearchLocationListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchLocationListView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so onRefresh has nothing to do.
        mCustomSwipeRefreshLayout.setEnabled(false);

        // The search city starts as the user's stored location city. Later searches and city
        // fallbacks read it from this TextView.
        mSearchCity.setText(UserInfoUtils.getLocationCity(this));
        // The handler must exist before the geocode listener can post to it. Handler() binds to
        // the looper of the thread that builds it.
        handler = new MyHandler(this);
        //创建检索实例
        mPoiSearch = PoiSearch.newInstance();
        mSearch = GeoCoder.newInstance();

        initGeoCodeListener();
        initPoiSearchListener();

        mPresenter = new ShopLocationSearchPresenter(this);
    }

    private void initPoiSearchListener() {
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or no match shows a toast and returns. The list shown earlier
                // stays on screen.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(ShopLocationSearchActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mSuggestionList == null) return;
                // 关键字有歧义时提示建议的城市
                if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    // An ambiguous keyword only adds a toast that joins every suggested city, each
                    // followed by a comma, between a fixed prefix and suffix. The code then goes
                    // on to read whatever POIs the result holds.
                    String strInfo = "在";
                    for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                        strInfo += cityInfo.city;
                        strInfo += ",";
                    }
                    strInfo += "找到结果";
                    Toast.makeText(ShopLocationSearchActivity.this, strInfo, Toast.LENGTH_LONG).show();
                }
                //获取POI检索结果
                List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                // Cleared before filling, so a result with a null or empty POI list ends with an
                // empty list and the empty-content view shown.
                mSuggestionList.clear();
                if (poiInfoList != null && poiInfoList.size() >0) {
                    for (PoiInfo poiInfo : poiInfoList) {
                        ShopSuggestion shopSuggestion = new ShopSuggestion();
                        shopSuggestion.setLocationCity(poiInfo.city);
                        shopSuggestion.setLocationKey(poiInfo.name);
                        shopSuggestion.setLocationDetails(poiInfo.address);
                        shopSuggestion.setDescribeContents(poiInfo.describeContents());
                        // 保存搜索的坐标
                        shopSuggestion.setLocationPt(poiInfo.location);
                        // The point is stored even when it is null. A null point makes onItemClick
                        // skip reverse geocoding, and latitude and longitude then keep their
                        // defaults.
                        if (poiInfo.location != null) {
                            shopSuggestion.setLatitude(poiInfo.location.latitude);
                            shopSuggestion.setLongitude(poiInfo.location.longitude);
                        }
                        shopSuggestion.setLocationUid(poiInfo.uid);
                        mSuggestionList.add(shopSuggestion);
                    }
                }
                if (mSuggestionList.size() > 0) {
                    mSearchLocationListView.setVisibility(View.VISIBLE);
                    mEmptyContent.setVisibility(View.GONE);
                    // The adapter is only notified on the non-empty path; the empty path just
                    // hides the list view.
                    mAdapter.notifyDataSetChanged();
                } else {
                    mSearchLocationListView.setVisibility(View.GONE);
                    mEmptyContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
    }

    private void initGeoCodeListener() {
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed or missing geocode posts what=1, so handleMessage falls back to the
                // search city and empty province and district.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    final Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                // On success the three address parts go into a Bundle on a what=0 message. Missing
                // address detail is treated like a failure.
                if (null != reverseGeoCodeResult.getAddressDetail()) {
                    String province = reverseGeoCodeResult.getAddressDetail().province;
                    String city = reverseGeoCodeResult.getAddressDetail().city;
                    String district = reverseGeoCodeResult.getAddressDetail().district;
                    final Message message = handler.obtainMessage();
                    message.what = 0;
                    Bundle data = new Bundle();
                    data.putString("province", province);
                    data.putString("city", city);
                    data.putString("district", district);
                    message.setData(data);
                    handler.sendMessage(message);
                } else {
                    final Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Handles both message kinds, sends the result the way the launch extras require, and finishes
     * the activity. Other values of what are ignored and leave the screen open.
     */
    public void handleMessage(Message msg) {
        String province;
        String city;
        String district;
        switch (msg.what){
            case 0:
                // Any one of the three flag extras is enough to choose the RxBus event over the
                // broadcast.
                if (getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) || getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD) || getIntent().hasExtra(EXTRA_KEY_ADD_STORE)) {
                    if (msg.getData() != null) {
                        province = StringUtils.isEmpty(msg.getData().getString("province")) ? "" : msg.getData().getString("province");
                        // Empty parts fall back per field. If the geocode returns province P, an
                        // empty city and district D while the search city is X, the event carries
                        // P, X and D.
                        city = StringUtils.isEmpty(msg.getData().getString("city")) ? ("" + mSearchCity.getText()) : msg.getData().getString("city");
                        district = StringUtils.isEmpty(msg.getData().getString("district")) ? "" : msg.getData().getString("district");
                        RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, province, city, district));
                    }
                } else {
                    // Without flag extras the result goes out as a local broadcast. If
                    // msg.getData() is null, no city or district extras are added.
                    Intent intent = new Intent("broad_caster_refresh");
                    if (msg.getData() != null) {
                        if (!StringUtils.isEmpty(msg.getData().getString("city"))) {
                            intent.putExtra("location_city", msg.getData().getString("city"));
                        } else {
                            intent.putExtra("location_city", "" + mSearchCity.getText());
                        }
                        if (!StringUtils.isEmpty(msg.getData().getString("district"))) {
                            intent.putExtra("location_district", msg.getData().getString("district"));
                        } else {
                            intent.putExtra("location_district", "");
                        }
                    }
                    // The tapped suggestion is added to the broadcast under its own key, next to
                    // the city and district strings.
                    intent.putExtra("location_map", mShopSuggestion);
                    LocalBroadcastManager.getInstance(ShopLocationSearchActivity.this).sendBroadcast(intent);
                }
                finish();
                break;
            case 1:
                // The failure path sends the same kinds of output, using the search city and empty
                // province and district.
                if (getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) || getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD) || getIntent().hasExtra(EXTRA_KEY_ADD_STORE)) {
                    RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, "", ("" + mSearchCity.getText()), ""));
                } else {
                    Intent intent = new Intent("broad_caster_refresh");
                    intent.putExtra("location_city", "" + mSearchCity.getText());
                    intent.putExtra("location_district", "");
                    intent.putExtra("location_map", mShopSuggestion);
                    LocalBroadcastManager.getInstance(ShopLocationSearchActivity.this).sendBroadcast(intent);
                }
                finish();
                break;
        }
    }

    /**
     * 防止内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference lets a pending message find the activity gone and be dropped, rather
         * than keep the activity alive.
         */
        WeakReference<Activity> mActivityReference;
        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                ((ShopLocationSearchActivity) activity).handleMessage(msg);
            }
        }
    }

    /**
     * Assigned in initView. It must not be null when a reverse geocode result arrives.
     */
    private MyHandler handler;

    @Override
    public void initData(Bundle savedInstanceState) {
        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change to non-empty text starts a new city search, and the action button
                // switches to its search label.
                if (!StringUtils.isEmpty("" + editable)) {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mSearchBtn.setText(getString(R.string.client_search));
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(mSearchCity.getText().toString())
                            .keyword("" + mKeyWordsEt.getText())
                            .pageNum(loadIndex));
                } else {
                    // Emptying the field clears the results and switches the button to its cancel
                    // label.
                    mClearBtn.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mSuggestionList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same checked search as the button and
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWords();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn, R.id.imageBtn_clear})
    public void onClick(View view) {
        // Clicks are bound by ButterKnife to these three views.
        switch (view.getId()) {
            case R.id.tv_search_condition:
                //地址选择
                mPresenter.getCityList();
                break;
            case R.id.tv_search_btn:
                // The button acts on its current label: one literal runs the search, the other
                // closes the screen. Any other label does nothing.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    // 点击搜索之后，调用检索方法
                    searchKeyWords();
                } else if ("取消".equals("" + mSearchBtn.getText())) {
                    finish();
                }
                break;
            case R.id.imageBtn_clear:
                // Clearing the text triggers afterTextChanged, which also clears the result list.
                mKeyWordsEt.setText("");
                mClearBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(ShopSuggestion shopSuggestion) {
        // Must be stored before the geocode starts, since the asynchronous result is handled in
        // handleMessage using this field.
        this.mShopSuggestion = shopSuggestion;
        if (shopSuggestion.getLocationPt() != null) {
            // The activity finishes later, when handleMessage runs for this geocode's message.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(shopSuggestion.getLocationPt()));
        } else {
            // Without coordinates, the result is sent at once with the same fallback values as
            // message 1, and the screen closes.
            if (getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) || getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD) || getIntent().hasExtra(EXTRA_KEY_ADD_STORE)) {
                RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, "", ("" + mSearchCity.getText()), ""));
            } else {
                Intent intent = new Intent("broad_caster_refresh");
                intent.putExtra("location_city", ("" + mSearchCity.getText()));
                intent.putExtra("location_district", "");
                intent.putExtra("location_map", mShopSuggestion);
                LocalBroadcastManager.getInstance(ShopLocationSearchActivity.this).sendBroadcast(intent);
            }
            finish();
        }
    }

    @Override
    public void showGetCityListResultView(BaseResponse baseResponse) {
        LogUtils.e("response-location-list", "" + baseResponse);
        // Only a code of "200" is handled. Any other code leaves the screen unchanged and shows no
        // message.
        if (baseResponse.getCode().equals("200")) {
            // The data is turned into JSON and parsed back to get a typed List of CityBean from
            // the untyped response data.
            String dataJson = GsonUtils.toJson(baseResponse.getData(),true);
            List<CityBean> locationList = GsonUtils.fromJson(dataJson, new TypeToken<List<CityBean>>() {});
            // 显示可选择的城市
            if (locationList.size()>0) {
                // The dialog only opens when at least one city came back.
                mLocationNewFragmentDialog = LocationNewFragmentDialog.newInstance(locationList);
                mLocationNewFragmentDialog.show(getSupportFragmentManager(),"dialog");
                // The callback can be set after show() because the dialog reads it only when a row
                // is tapped. The chosen name becomes the city for later searches and fallbacks.
                mLocationNewFragmentDialog.setDialogCallback(new LocationNewFragmentDialog.DialogCallback() {
                    @Override
                    public void onItemClick(String cityName, int position) {
                        mSearchCity.setText(cityName);
                    }
                });
            }
        }
    }

    private void searchKeyWords() {
        // Rejects both empty and whitespace-only input. For example "   " trims to length 0 and
        // only shows a toast.
        if (StringUtils.isEmpty(mKeyWordsEt.getText() + "") || mKeyWordsEt.getText().toString().trim().length() == 0) {
            ToastUtils.showShort(this, "请输入搜索有效关键字");
        } else {
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(mSearchCity.getText().toString())
                    .keyword("" + mKeyWordsEt.getText())
                    .pageNum(loadIndex));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch and GeoCoder instances created in initView.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The presenter is unsubscribed before the base class runs its own teardown.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Opening the screen with no flag extra makes the chosen place go out as a local broadcast.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShopLocationSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The flag value is stored, but only the extra's presence is checked, which routes the result
     * through RxBus.
     */
    public static void startForUpdatePersonalInfo(Activity activity, String flag) {
        Intent intent = new Intent(activity, ShopLocationSearchActivity.class);
        intent.putExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO, flag);
        activity.startActivity(intent);
    }

    public static void startForShopVisitAdd(Activity activity, String flag) {
        Intent intent = new Intent(activity, ShopLocationSearchActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_VISIT_ADD, flag);
        activity.startActivity(intent);
    }

    public static void startForAddStore(Activity activity, String flag) {
        Intent intent = new Intent(activity, ShopLocationSearchActivity.class);
        intent.putExtra(EXTRA_KEY_ADD_STORE, flag);
        activity.startActivity(intent);
    }
}
