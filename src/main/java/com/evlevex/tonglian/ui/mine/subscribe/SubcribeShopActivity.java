/*
 * Lets the user create or edit a shop subscription (district, business circle, industry type, area
 * range, rent range, road keyword) and sends it through the presenter. In initData the presenter's
 * district tree is flattened into mAreaBeans, with a parallel list of circle lists in
 * mCircleBeans. Picking a district selects the matching circle list for the business picker. Every
 * picker opens the same bottom popup: mPopType records which picker was opened, getChildView fills
 * the popup list to match, and taps come back in onItemClick. A SubcribeListBean extra switches
 * the screen to edit mode, which prefills the fields and sends the record's id on commit, and
 * showCommitResultView then either closes the screen or shows the server message.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SubcribeShopContract;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.SubcribeListBean;
import com.evlevex.tonglian.presenter.mine.SubcribeShopPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubcribeShopActivity extends BaseActivity implements CustomPopWindow.ViewInterface,
        SubcribePopListAdapter.ItemClickListener, SubcribeShopContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.etDistrict)
    EditText mTvDistrict;
    @BindView(R.id.etBusiness)
    EditText mTvBusiness;
    @BindView(R.id.etYetai)
    EditText mTvYetai;
    @BindView(R.id.etStartArea)
    EditText mTvStartArea;
    @BindView(R.id.etEndArea)
    EditText mTvEndArea;
    @BindView(R.id.etStartRent)
    EditText mTvStartRent;
    @BindView(R.id.etEndRent)
    EditText mTvEndRent;
    @BindView(R.id.etAddress)
    TextView mEtAddress;

    /**
     * mAreaBeans has one entry per district, and mCircleBeans at the same index holds that
     * district's circles. The two lists must keep the same length and order, because initDataView
     * and onItemClick look up circles by the district's index.
     */
    private List<AreaBean> mAreaBeans = new ArrayList<>();
    private List<List<AreaBean>> mCircleBeans = new ArrayList<>();
    /**
     * Circle list of the district now chosen, which the business popup shows. It stays empty until
     * a district is picked or prefilled.
     */
    private List<AreaBean> mSelectCircleBeans = new ArrayList<>();
    private List<AreaBean> mYetaiLists = new ArrayList<>();

    /**
     * The picker now open. It is set before showAccountTypePopView, and handlePopUpWindowList
     * reads it when the popup content is built.
     */
    private String mPopType;
    private CustomPopWindow mPopWindow;
    private KProgressHUD mProgressHud;
    public final static String POP_CITI_SELECT = "city_select";
    public final static String POP_DISTRICT_SELECT = "district_select";
    public final static String POP_BUSINESS_SELECT = "business_select";
    public final static String POP_YETAI_SELECT = "yetai_select";
    public final static String EXTRA_KEY_BEAN = "subcribe_bean";

    private SubcribeShopContract.Presenter mPresenter;
    private SubcribeListBean mSubcribeListBean;
    /**
     * Id of the record being edited. A value of 0 means a new subscription: the request then has
     * no id key, and success opens the record list.
     */
    private int mId;
    /**
     * Sent as business_id. When empty, no circle is chosen and the key is left out of the request.
     */
    private String mSelectCircleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_subcribe_shop;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.subcribe_shop));//主标题
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter must exist before initListData, which takes the district and industry data
        // from it. initDataView also needs those lists filled before it can find the saved
        // district's circles.
        mPresenter = new SubcribeShopPresenter(this);
        //获取商圈list数据
        initListData(mPresenter.getDistrictList(this),mPresenter.getTypeList(this));
        // Edit mode applies only when start() passed a record. Without it the form stays empty for
        // a new subscription.
        if (getIntent().getSerializableExtra(EXTRA_KEY_BEAN) != null){
            //修改订阅记录
            mSubcribeListBean = (SubcribeListBean) getIntent().getSerializableExtra(EXTRA_KEY_BEAN);
            initDataView();
        }
    }

    /**
     * Prefills the form from the record. An empty district is shown as "全" plus the city, and that
     * text is also written back into the bean so the name lookup at the end can match. A
     * business_id of 0 shows "全部" but is still kept as the string "0" in mSelectCircleId.
     */
    private void initDataView() {
        mId = mSubcribeListBean.getId();
        if (StringUtils.isEmpty(mSubcribeListBean.getDisc())){
            mTvDistrict.setText("全" + mSubcribeListBean.getCity());
            mSubcribeListBean.setDisc("全" + mSubcribeListBean.getCity());
        }else {
            mTvDistrict.setText(mSubcribeListBean.getDisc());
        }
        mSelectCircleId = String.valueOf(mSubcribeListBean.getBusiness_id());
        if (mSubcribeListBean.getBusiness_id() == 0){
            mTvBusiness.setText("全部");
        }else {
            mTvBusiness.setText(mSubcribeListBean.getBusiness_name());
        }
        if (StringUtils.isEmpty(mSubcribeListBean.getIndustry_type())){
            mTvYetai.setText("全部");
        }else {
            mTvYetai.setText(mSubcribeListBean.getIndustry_type());
        }
        mTvStartArea.setText(mSubcribeListBean.getArea_start());
        mTvEndArea.setText(mSubcribeListBean.getArea_end());
        // Start rent is filled only when both bounds are set and not both zero. End rent is filled
        // whenever it parses to a nonzero value. For example, "0" and "3000" fill start "0" and
        // end "3000", while "0" and "0" leave both fields empty.
        if (!StringUtils.isEmpty(mSubcribeListBean.getPrice_start()) ) {
            float startPrice = Float.valueOf(mSubcribeListBean.getPrice_start());
            if (!StringUtils.isEmpty(mSubcribeListBean.getPrice_end()) ){
                float endPrice = Float.valueOf(mSubcribeListBean.getPrice_end());
                if (startPrice == 0 && endPrice == 0) {
                    mTvStartRent.setText("");
                } else {
                    mTvStartRent.setText(mSubcribeListBean.getPrice_start());
                }
            }
        }
        if (!StringUtils.isEmpty(mSubcribeListBean.getPrice_end())){
            float endPrice = Float.valueOf(mSubcribeListBean.getPrice_end());
            if (endPrice != 0){
                mTvEndRent.setText(mSubcribeListBean.getPrice_end());
            }
        }
        if (!StringUtils.isEmpty(mSubcribeListBean.getRoad_name())){
            mEtAddress.setText(mSubcribeListBean.getRoad_name());
        }
        // Finds the district by name and takes the circle list at the same index. If no name
        // matches, mSelectCircleBeans keeps its earlier value.
        for (int i = 0; i < mAreaBeans.size(); i++) {
            if (mSubcribeListBean.getDisc().equals(mAreaBeans.get(i).getName())){
                mSelectCircleBeans = mCircleBeans.get(i);
                break;
            }
        }
    }

    /**
     * Butter Knife sends clicks from the back button, the city label, the three pickers and the
     * commit button here.
     */
    @OnClick({R.id.rly_back,R.id.etDistrict,R.id.etBusiness,R.id.tvCity,R.id.etYetai,R.id.tvCommit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.etDistrict:
                mPopType = POP_DISTRICT_SELECT;
                showAccountTypePopView();
                break;
            case R.id.etYetai:
                mPopType = POP_YETAI_SELECT;
                showAccountTypePopView();
                break;
            // The business picker needs a district first, because its list holds that district's
            // circles.
            case R.id.etBusiness:
                if (StringUtils.isEmpty(mTvDistrict.getText().toString())){
                    ToastUtils.showShort(this,"请选择订阅区域！");
                    return;
                }
                mPopType = POP_BUSINESS_SELECT;
                showAccountTypePopView();
                break;
            case R.id.tvCity:
                mPopType = POP_CITI_SELECT;
                showAccountTypePopView();
                break;
            // Checks run in order and stop at the first failure with a toast: district, business,
            // industry, both area bounds, then minimum area not above maximum. Rent is checked
            // only when both rent fields are filled, and then start must be strictly below end. So
            // area 100 to 80 fails, rent 2000 to 2000 fails, and rent 2000 with an empty end
            // passes.
            case R.id.tvCommit:
                if (StringUtils.isEmpty(mTvDistrict.getText().toString())){
                    ToastUtils.showShort(this,"请选择订阅区域！");
                    return;
                }
                if (StringUtils.isEmpty(mTvBusiness.getText().toString())){
                    ToastUtils.showShort(this,"请选择订阅商圈！");
                    return;
                }
                if (StringUtils.isEmpty(mTvYetai.getText().toString())){
                    ToastUtils.showShort(this,"请选择订阅业态！");
                    return;
                }
                if (StringUtils.isEmpty(mTvStartArea.getText().toString())){
                    ToastUtils.showShort(this,"请输入最小面积！");
                    return;
                }
                if (StringUtils.isEmpty(mTvEndArea.getText().toString())){
                    ToastUtils.showShort(this,"请输入最大面积！");
                    return;
                }
                if (Float.valueOf(mTvStartArea.getText().toString())
                        > Float.valueOf(mTvEndArea.getText().toString())){
                    ToastUtils.showShort(this,"最小面积不得大于最大面积！");
                    return;
                }
                if (!StringUtils.isEmpty(mTvStartRent.getText().toString())
                        && !StringUtils.isEmpty(mTvEndRent.getText().toString())){
                    if (Float.valueOf(mTvStartRent.getText().toString())
                            >= Float.valueOf(mTvEndRent.getText().toString())){
                        ToastUtils.showShort(this,"最高租金需要大于最低租金！");
                        return;
                    }
                }
                postParams();
                break;
        }
    }

    /**
     * Builds the request with a key only for each field that has a value. The city is the cached
     * city if one is set, otherwise the located city.
     */
    private void postParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (mId != 0){
            map.put("id", mId);
        }
        //判定城市
        if (!StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))){
            map.put("city", UserInfoUtils.getCacheCity(this));
        }else {
            map.put("city", UserInfoUtils.getLocationCity(this));
        }
        if (!StringUtils.isEmpty(mTvDistrict.getText().toString())){
            // Any district text containing "全" (all) is sent as an empty disc. This covers the
            // "全"+city text set by initDataView.
            if (mTvDistrict.getText().toString().contains("全")){
                map.put("disc", "");
            }else {
                map.put("disc", mTvDistrict.getText().toString());
            }
        }
        // With no circle chosen the business_id key is left out completely.
        if (!StringUtils.isEmpty(mSelectCircleId)){
            map.put("business_id", mSelectCircleId);
        }
        if (!StringUtils.isEmpty(mTvYetai.getText().toString()) ){
            // "全部" means no industry filter, so industry_type is not sent.
            if (!mTvYetai.getText().toString().equals("全部")){
                map.put("industry_type", mTvYetai.getText().toString());
            }
        }
        // Rent is sent only as a pair: if either bound is empty, neither is sent. Area follows the
        // same rule, though validation already requires both area bounds.
        if (!StringUtils.isEmpty(mTvStartRent.getText().toString())
                && !StringUtils.isEmpty(mTvEndRent.getText().toString()) ){
            map.put("price_start", mTvStartRent.getText().toString());
            map.put("price_end", mTvEndRent.getText().toString());
        }
        if (!StringUtils.isEmpty(mTvStartArea.getText().toString())
                && !StringUtils.isEmpty(mTvEndArea.getText().toString())){
            map.put("area_start", mTvStartArea.getText().toString());
            map.put("area_end", mTvEndArea.getText().toString());
        }
        if (!StringUtils.isEmpty(mEtAddress.getText().toString())){
            map.put("road_name", mEtAddress.getText().toString());
        }

        // The request goes out before the progress indicator shows. The answer arrives in
        // showCommitResultView, which hides the indicator.
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        mPresenter.commit(map);
        showProgressbar();
    }

    /**
     * Flattens the district tree. Each business district adds an AreaBean with its name to
     * mAreaBeans and a list of its circles (name and id) to mCircleBeans at the same index. A
     * filter without business districts adds nothing. Industry type strings are wrapped as
     * AreaBean with id 0. The method appends to the lists and never clears them.
     */
    private void initListData(List<DistrictFilter> districtFilterList, ArrayList<String> industryTypeList) {
        //商圈信息bean
        if (districtFilterList != null && districtFilterList.size() > 0){
            for (DistrictFilter districtFilter: districtFilterList) {
                LogUtils.e("districtFilter",""+districtFilter);
                if(districtFilter.getBusiness_district() != null){
                    for (DistrictFilter.BusinessDistrictBean businessBean: districtFilter.getBusiness_district()) {
                        AreaBean areaBean = new AreaBean();
                        areaBean.setName(businessBean.getDistrict());
                        mAreaBeans.add(areaBean);
                        List<AreaBean> mSubsectionBeans = new ArrayList<>();
                        for (DistrictFilter.BusinessDistrictBean.BusinessBean business: businessBean.getBusiness()) {
                            AreaBean subsectionBean = new AreaBean();
                            subsectionBean.setName(business.getName());
                            subsectionBean.setId(business.getId());
                            mSubsectionBeans.add(subsectionBean);
                        }
                        mCircleBeans.add(mSubsectionBeans);
                    }
                }
            }
        }
        for (String s : industryTypeList) {
            mYetaiLists.add(new AreaBean(s,0)); //因为接口为字符串，所以弄成AreaBean模型，id不使用

        }
    }

    /**
     * CustomPopWindow calls this once it has built the popup content, and the list is filled here.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    /**
     * Returns early while a popup is showing, so a second tap does not stack another one. The
     * layout is inflated and measured here only to get its height, since CustomPopWindow inflates
     * its own copy from the same resource id. The popup opens at the bottom of the content view
     * with the background dimmed to 0.5.
     */
    public void showAccountTypePopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(view);

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(FrameLayout.LayoutParams.MATCH_PARENT,view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();

        View parent = findViewById(android.R.id.content);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        SubcribePopListAdapter popListAdapter = new SubcribePopListAdapter();

        // The city picker gets no data, so its popup opens with an empty list. Each other picker
        // loads its own list together with the popup type.
        if (mPopType.equals(POP_CITI_SELECT)) {
            //城市选择不设置列表数据
        } else if (mPopType.equals(POP_DISTRICT_SELECT)) {
            popListAdapter.setData(mAreaBeans, mPopType);
        } else if (mPopType.equals(POP_BUSINESS_SELECT)) {
            popListAdapter.setData(mSelectCircleBeans, mPopType);
        }else if (mPopType.equals(POP_YETAI_SELECT)){
            popListAdapter.setData(mYetaiLists,mPopType);
        }

        popListAdapter.setItemClickListener(this);
        recyclerView.setAdapter(popListAdapter);
        popListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, String contentString, String selectType) {
        // selectType carries the popup type. A district change clears the business text and id
        // because the circles belong to the previous district. The position indexes mCircleBeans,
        // which is valid because that list runs parallel to mAreaBeans.
        mPopWindow.dismiss();
        if (selectType.equals(POP_DISTRICT_SELECT)){
            mTvDistrict.setText(contentString);
            mTvBusiness.setText("");
            mSelectCircleId = "";
            mSelectCircleBeans = mCircleBeans.get(position);
        }else if(selectType.equals(POP_BUSINESS_SELECT)){
            mTvBusiness.setText(contentString);
            mSelectCircleId = String.valueOf(position);
        }else if (selectType.equals(POP_YETAI_SELECT)){
            mTvYetai.setText(contentString);
        }
    }

    /**
     * Name and id pair used for districts (id not set), circles (name and id) and industry types
     * (id 0). It is an inner non-static class, so each instance keeps a reference to the activity.
     */
    public class AreaBean implements Serializable{
        private String name;
        private int id;

        public AreaBean(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public AreaBean() {

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Success is code "200". A new subscription (mId 0) opens the record list before this screen
     * closes, while an edit only closes it. Any other code keeps the form open and shows the
     * server message.
     */
    @Override
    public void showCommitResultView(BaseResponse entity) {
        hideProgressbar();
        if (entity.getCode().equals("200")) {
            ToastUtils.showShort(this, "订阅成功！");
            if (mId == 0){
                SubcribeRecordListActivity.start(this);
            }
            finish();
        }else {
            ToastUtils.showShort(this,entity.getMsg());
        }
    }

    /**
     * 显示弹窗
     */
    private void showProgressbar() {
        // The isShowing checks here and in hideProgressbar keep repeated calls from showing or
        // dismissing the indicator twice.
        if (mProgressHud != null && !mProgressHud.isShowing()){
            mProgressHud.show();
        }
    }

    /**
     * 隐藏弹窗
     */
    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
    }

    /**
     * 修改订阅记录跳转此页，并将当前的记录bean传入
     * @param activity
     */
    public static void start(Activity activity, SubcribeListBean bean){
        Intent intent = new Intent(activity,SubcribeShopActivity.class);
        intent.putExtra(EXTRA_KEY_BEAN, bean);
        activity.startActivity(intent);
    }
}
