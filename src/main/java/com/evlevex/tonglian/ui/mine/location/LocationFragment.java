/*
 * Looks up one agent's location track for a single day and draws it on a Baidu map. As the user
 * types in the name field, presenter.getAgentIds is called and showPopDialog lists the matches.
 * Picking a match sets mAgentId and mSelectSearchAgent. The picked date and that id go through
 * getRequestParams to presenter.getLocations, whose reply reaches showLocationResultView and
 * drawMapView. Fragment arguments choose the mode: a "user_name" argument fixes name and date and
 * queries at once, status "2" locks the field to the signed-in user, and other statuses let the
 * user search any agent. MyLocationListener keeps the latest device fix in mLocation to centre the
 * map when a query returns no track, and an RxBus refresh event re-runs the query.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LocationContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AgentSearchBean;
import com.evlevex.tonglian.model.newentity.mine.ScheduleBean;
import com.evlevex.tonglian.presenter.mine.LocationPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.follow.PopUpIdsAdapter;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocationFragment extends BaseFragment implements LocationContract.View{

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.etClientName)
    EditText mEtName;
    @BindView(R.id.etTime)
    EditText mEtTime;
    @BindView(R.id.ll_select_user_info)
    LinearLayout mLayoutSearch;
    @BindView(R.id.ll_yeji_user_info)
    LinearLayout mLayoutYejiUserInfo;
    @BindView(R.id.text_user_name)
    TextView mTextUserName;
    @BindView(R.id.text_time)
    TextView mTextTime;

    private PopupWindow popupWindow;
    private TimePickerView pvTimeView;
    /**
     * Sent as the request "type". "2" is the default when no "status" argument is given, and it
     * also selects the self-query mode in initView.
     */
    private String mParentStatus = "2";
    /**
     * Null whenever the typed name does not match a picked agent; searchLocation and the refresh
     * event both refuse to query while it is null.
     */
    private String mAgentId; //查询的代理人id
    /**
     * Latest fix from MyLocationListener; it stays null until the first callback arrives.
     */
    private BDLocation mLocation = null;
    private MyLocationListener myListener = new MyLocationListener();
    private PopUpIdsAdapter mIdsAdapter;
    private LocationContract.Presenter mPresenter;
    /**
     * Agent matching the name field; afterTextChanged compares its name with the text to tell a
     * programmatic fill from a user edit.
     */
    private  AgentSearchBean mSelectSearchAgent;
    private String mUserName;
    private String mTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({
            R.id.etTime, R.id.tvSelect})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelect://查询
                searchLocation();
                break;
            case R.id.etTime://选择日期
                KeyboardUtils.hideSoftInput(requireActivity());
                // The picker is reset to today on every open, so an earlier choice is not
                // preselected; pvTimeView is built only in initDateSelect.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            default:
                break;
        }
    }

    /**
     * 查询轨迹
     */
    private void searchLocation() {
        // Checks run in the order name, agent, date, so only the first failing one is toasted. A
        // name typed without picking a suggestion passes the first check but fails the second.
        if(StringUtils.isEmpty(mEtName.getText().toString())){
            ToastUtils.showShort(getActivity(),"请输入姓名");
            return;
        }
        if(mAgentId == null){
            ToastUtils.showLong(getActivity(),"跟进人姓名不正确，无法筛选！");
            return;
        }
        if(StringUtils.isEmpty(mEtTime.getText().toString())){
            ToastUtils.showShort(getActivity(),"请选择日期");
            return;
        }
        mPresenter.getLocations(getRequestParams());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    public void initView(View view) {
        mPresenter =new LocationPresenter(this);
        /**判断本人*/
        if(getArguments().containsKey("status")){
            mParentStatus = getArguments().getString("status");
        }
        /**判断别人的*/
        if(getArguments().containsKey("user_name")){
            // Viewing another user's track: the search bar is hidden, and name and date come only
            // from the arguments.
            mLayoutSearch.setVisibility(View.GONE);
            mUserName = getArguments().getString("user_name");
            mEtName.setText(mUserName);
            mTime = getArguments().getString("time");
            mEtTime.setText(mTime);
            mLayoutYejiUserInfo.setVisibility(View.VISIBLE);
            mTextUserName.setText("姓名："+mUserName);
            mTextTime.setText("时间："+mTime);
            // Queries at once with the argument date; no date picker is built in this branch.
            mPresenter.getLocations(getRequestParams());
        }else{
            if(mParentStatus.equals("2")){
                // Self mode: the field shows the signed-in user and is made non-focusable so it
                // cannot be edited.
                mEtName.setText(UserInfoUtils.getUserName(getActivity()));
                mEtName.setFocusable(false);
                mAgentId = UserInfoUtils.getAgentId(requireActivity());
                mSelectSearchAgent = new AgentSearchBean();
                // mAgentId must be a numeric string, as Integer.valueOf throws
                // NumberFormatException otherwise. Storing the name lets afterTextChanged treat
                // the filled text as already picked.
                mSelectSearchAgent.setId(Integer.valueOf(mAgentId));
                mSelectSearchAgent.setName(mEtName.getText().toString());
            }else{
                mEtName.setText("");
                mEtName.setFocusable(true);
            }
            initDateSelect();
        }
        // Listeners are attached only after the text is filled above, so those setText calls do
        // not start an agent lookup.
        setListener();
    }

    private Map<String,Object> getRequestParams(){
        Map<String, Object> params = new HashMap<>();
        // One date fills both ends of the range, so each query covers a single yyyy-MM-dd day.
        params.put("type", mParentStatus);
        params.put("agent_id", mAgentId);
        params.put("location_date_start", mEtTime.getText().toString());
        params.put("location_date_end", mEtTime.getText().toString());
        params.put("pageSize", 100);
        params.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        params.put("agentId", LocationActivity.getSiteAgentId());
        return params;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Turns on the my-location layer that setPosition2Center feeds; fixes arrive after
        // requestLocation and stop in onDestroyView.
        mMapView.getMap().setMyLocationEnabled(true);
        mMapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通类型
        mMapView.getMap().setCompassEnable(false);
        // 开始定位
        LocationUtils.instance().requestLocation(myListener);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEtName.getHint() != null)
                        mEtName.setHint("");
                }
            }
        });


        /**当输入框文本改变的时候监听*/
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                /**避免弹出多次列表*/
                if (mSelectSearchAgent == null || !mSelectSearchAgent.getName().equals(s.toString())) {
                    // A changed name drops the picked agent until a suggestion is picked again.
                    mSelectSearchAgent = null;
                    mAgentId = null;
                    // Each edit of two or more characters sends its own getAgentIds request; e.g.
                    // typing "张" then "张三" sends one request, for "张三".
                    if (s.toString() != null && s.toString().length() >= 2) {
                        mPresenter.getAgentIds(s.toString());
                    }else {
                        // Under 2 characters the suggestions are hidden.
                        if (popupWindow != null)
                            popupWindow.dismiss();
                    }
                }
            }
        });
    }

    public void showGetAgentsResult(BaseResponse response) {
        // Non-200 replies are ignored without a message, and any open list stays as it is.
        if (response.getCode().equals("200")) {
            // An empty list is detected by the data's toString being "[]". Otherwise the data is
            // serialised with Gson and parsed again to get typed AgentSearchBean objects.
            if(!response.getData().toString().equals("[]")) {
                String json = GsonUtils.toJson(response.getData(), true);
                List<AgentSearchBean> result = GsonUtils.fromJson(json, new TypeToken<List<AgentSearchBean>>() {
                });
                showPopDialog(result);
            }else {
                // No match: the selection is cleared, so a search cannot run with this name.
                mSelectSearchAgent = null;
                mAgentId = null;
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        }
    }

    /**
     * 展示轨迹图
     * @param response
     */
    public void showLocationResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if(!response.getData().toString().equals("[]")) {
                String json = GsonUtils.toJson(response.getData(), true);
                ScheduleBean result = GsonUtils.fromJson(json, new TypeToken<ScheduleBean>() {
                });
                // Overlays from the previous query are removed only in this branch, before the new
                // points are filtered and drawn.
                mMapView.getMap().clear();
                if(result.getList() != null && result.getList().size() > 0){
                    List<ScheduleBean.ListBean> data = new ArrayList<>();
                    /**过滤一下经纬度有E的数据*/
                    for(ScheduleBean.ListBean item : result.getList()){
                        // A point is kept only if its latitude is non-empty, has no exponent "E"
                        // and is not the literal "0" or "0.0"; only the latitude is tested here.
                        if(!StringUtils.isEmpty(item.getLatitude()) && !item.getLatitude().contains("E")){
                            /**过滤纬度为0的数据*/
                            if(!item.getLatitude().equals("0") && !item.getLatitude().equals("0.0")){
                                data.add(item);
                            }
                        }
                    }
                    if(data.size()>0){
                        drawMapView(data);
                    }else{
                        ToastUtils.showShort(getActivity(),"暂无定位轨迹");
                        // With no usable points the map falls back to the device's last fix, if
                        // one has arrived.
                        if(mLocation != null){
                            double longitude = mLocation.getLongitude();
                            double latitude = mLocation.getLatitude();
                            // String.valueOf(double) uses exponent form for magnitudes below 10^-3
                            // or from 10^7 up, so a longitude of 0.0001 prints as 1.0E-4 and is
                            // not centred on.
                            if(!String.valueOf(longitude).contains("E")){
                                setPosition2Center(mMapView.getMap(), mLocation, true);
                            }
                        }
                    }
                }else{
                    ToastUtils.showShort(getActivity(),"暂无定位轨迹");
                    if(mLocation != null && !String.valueOf(mLocation.getLongitude()).contains("E")){
                        setPosition2Center(mMapView.getMap(), mLocation, true);
                    }
                }
            }else{
                ToastUtils.showShort(getActivity(),"暂无定位轨迹");
                if(mLocation != null){
                    double longitude = mLocation.getLongitude();
                    double latitude = mLocation.getLatitude();
                    if(!String.valueOf(longitude).contains("E")){
                        setPosition2Center(mMapView.getMap(), mLocation, true);
                    }
                }
            }
        }else {
            // The server's message is shown for any non-200 code.
            ToastUtils.showShort(getActivity(),response.getMsg());
        }
    }

    /**
     * 画轨迹
     * @param results
     */
    private void drawMapView(List<ScheduleBean.ListBean> results) {
        // The start icon marks the first point, the end icon the last, and the plain overlay icon
        // every point between.
        BitmapDescriptor mStartMarker =BitmapDescriptorFactory.fromResource(R.drawable.icon_overlay_start);
        BitmapDescriptor mEndMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_overlay_end);;
        BitmapDescriptor mMarkerC = BitmapDescriptorFactory.fromResource(R.drawable.icon_overlay);

        List<LatLng> allPoints = new ArrayList<>();

        for(int i = 0; i < results.size(); i++){
            LatLng llA = new LatLng(Double.valueOf(results.get(i).getLatitude()), Double.valueOf(results.get(i).getLongitude()));
            allPoints.add(llA);
            // The line is added once, on the last point, and only with two or more points. One
            // point gives just a start marker with no line and no end marker; three give a line
            // plus start, middle and end markers.
            if(allPoints.size() >= 2 && i == results.size() - 1)
            {//所有点都加入后连线
                OverlayOptions ooPolyline = new PolylineOptions().width(9)
                        .color(0xff00b1ff).points(allPoints);
                mMapView.getMap().addOverlay(ooPolyline);
            }
            //起点不同颜色显示
            if(i == 0){
                BDLocation location = new BDLocation();
                location.setLatitude(llA.latitude);
                location.setLongitude(llA.longitude);
                // Centring on the first point also moves the my-location indicator there, because
                // setPosition2Center sets MyLocationData.
                setPosition2Center(mMapView.getMap(), location, true);
                //构建Marker图标
                OverlayOptions mOption2 = new MarkerOptions()
                        .position(llA).icon(mStartMarker).draggable(true).flat(true)
                        .alpha(0.5f);
                mMapView.getMap().addOverlay(mOption2);
            }else if(i == results.size() - 1){ //终点不同颜色显示
                //构建Marker图标
                OverlayOptions mOption2 = new MarkerOptions()
                        .position(llA).icon(mEndMarker).draggable(true).flat(true)
                        .alpha(0.5f);
                mMapView.getMap().addOverlay(mOption2);
            }else{  //中间经纬度不同颜色显示
                //构建Marker图标
                OverlayOptions mOption2 = new MarkerOptions()
                        .position(llA).icon(mMarkerC).draggable(true).flat(true)
                        .alpha(0.5f);
                mMapView.getMap().addOverlay(mOption2);
            }
        }
    }

    /**
     * 定位到当前位置
     * @param mMapView
     * @param location
     * @param animate  true:伴随动画
     */
    public void setPosition2Center(BaiduMap mMapView, BDLocation location, Boolean animate) {
        // Sets the my-location indicator to the given fix with its radius and direction; with
        // animate true the camera also pans to it. animate is unboxed, so a null value throws
        // NullPointerException.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mMapView.setMyLocationData(locData);
        if (animate) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);
            mMapView.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 日期选择配置
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(2000, 0, 1);
        //设置终止时间
        endDate.set(2030, 11, 31);
        //时间选择器
        pvTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked day is written as yyyy-MM-dd, the form getRequestParams sends for
                // both date bounds.
                mEtTime.setText(TimeUtils.date2String(date,"yyyy-MM-dd"));
            }

        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    @Override
    public void onResume() {
        // The Baidu MapView needs the fragment's onResume, onPause and onDestroyView forwarded to
        // it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates stop before the map is destroyed. Setting mMapView to null makes any
        // late MyLocationListener callback return early.
        LocationUtils.instance().stopLocation(myListener);
        mMapView.getMap().setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    /**
     * 返回查询的代理人
     * @return
     */
    public AgentSearchBean getAgent() {
        // Null until an agent is picked or self mode fills it, and null again after the name is
        // edited.
        return mSelectSearchAgent;
    }

    /**
     * 返回查询日期
     * @return
     */
    public String getDate() {
        return mEtTime.getText().toString();
    }

    /**
     * 联想下拉框
     * @param list
     */
    private void showPopDialog(List<AgentSearchBean> list) {
        // The adapter and the popup are created on the first call only. Later calls push the new
        // list into the existing adapter, which lives in the first call's RecyclerView, so the
        // view inflated here becomes popup content only the first time.
        PopUpIdsAdapter adapter;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_agent_view, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.rcy_pop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = mIdsAdapter;
        if (adapter == null) {
            mIdsAdapter = new PopUpIdsAdapter(list);
            adapter = mIdsAdapter;
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
        adapter.setOnItemClickListener(new PopUpIdsAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(AgentSearchBean searchBean) {
                // The selection is stored before setText so the watcher's name check matches and
                // no new lookup starts; an empty name leaves the text unchanged.
                mSelectSearchAgent = searchBean;
                mAgentId = String.valueOf(searchBean.getId());
                /**修改文字不联想*/
                if (!StringUtils.isEmpty(searchBean.getName()))
                    mEtName.setText(searchBean.getName());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        if (popupWindow == null) {
            // The popup is 300dp wide, sized to its content in height, with a transparent
            // background.
            popupWindow = new PopupWindow(view, DisplayUtil.dip2px(getActivity(), 300), WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        }
        popupWindow.setOutsideTouchable(true);
        //防止虚拟软键盘被弹出菜单遮住
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在输入框下方显示
        popupWindow.showAsDropDown(mEtName, -DisplayUtil.dip2px(getActivity(), 5), 0);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            location.getTime();
            location.getLocationID();
            location.getLocType();
            location.getLatitude();
            location.getLongitude();
            location.getRadius();
            location.getAddrStr();
            location.getCountry();
            location.getCountryCode();
            location.getCity();
            location.getCityCode();
            location.getDistrict();
            location.getStreet();
            location.getStreetNumber();
            location.getLocationDescribe();
            location.getPoiList();
            location.getBuildingID();
            location.getBuildingName();
            location.getFloor();
            // Kept as the fallback centre for showLocationResultView when a query returns no
            // track.
            mLocation = location;
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, where the presenter call and the view reads
        // happen.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                            if (event.getIsRefresh()) {
                                if (event.getRefreshType().equals("location")) {
                                    // A refresh of type "location" re-runs the current query
                                    // silently. It is skipped when no agent is picked or no date
                                    // is chosen, and other event types are ignored.
                                    if(mAgentId == null){
                                        return;
                                    }
                                    if(StringUtils.isEmpty(mEtTime.getText().toString())){
                                        return;
                                    }
                                    mPresenter.getLocations(getRequestParams());
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

}
