/*
 * Shows a store's inventory check as an expandable list of items, each holding numbered
 * sub-entries with photos, and sends every edit to the presenter as a form map. In add mode it
 * fetches the record by store id and type, then fills the list in showGetPropertyResultView. In
 * edit mode it reads a PropertyDetail passed in the intent and makes no fetch. Adapter callbacks
 * store the parent and child positions they act on in mParentPosition and mChildPosition, which
 * later upload results and image refresh events use to find the sub-entry to change. Submit either
 * closes the screen or opens a signature screen and closes when that screen returns OK.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.EditPropertyContract;
import com.evlevex.tonglian.event.AddPropertyImageRefreshEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AddNumberItemBean;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;
import com.evlevex.tonglian.model.newentity.mine.PropertyDetail;
import com.evlevex.tonglian.presenter.mine.EditPropertyPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.SignActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts both as the adapter's click listener and as the presenter's view, so user actions arrive as
 * listener calls and server results arrive as the show...ResultView callbacks.
 */
public class AddPropertyActivity extends BaseActivity implements AddPropertyAdapter.ItemClickListener, EditPropertyContract.View {

    /**
     * Intent extra keys; the type extra uses the plain literal "type" rather than a constant.
     */
    public static final String EXTRA_KEY_EDIT_OR_ADD = "edit_or_add";
    public static final String EXTRA_KEY_STORE_ID = "store_id";
    public static final String EXTRA_KEY_STORE_PROPERTY = "property";

    /**
     * Values for EXTRA_KEY_EDIT_OR_ADD; the code only ever compares against ADD, so any other
     * value, EDIT included, takes the edit path.
     */
    public static final String EDIT = "edit";
    public static final String ADD = "add";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_submit) TextView mTvSubmit;

    private AddPropertyAdapter mAdapter;
    /**
     * The list the adapter shows; it is replaced whole when a detail arrives and passed again
     * through setData, while the result callbacks change its item objects in place.
     */
    private List<InventoryArrBean> mDatas = new ArrayList<>();
    /**
     * Set by childDetailPic and childUploadPic before they open another screen; the upload result
     * and the refresh event read them back, so a newer pick overwrites the target of an older one.
     */
    private int mParentPosition;
    private int mChildPosition;

    private EditPropertyContract.Presenter mPresenter;

    private static final int REQUEST_CODE_SELECT = 18;

    /**
     * 选择的照片信息
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();

    private KProgressHUD mProgressHud;

    //type: 2:办公用品， 1:耗材
    private String mType;
    //唯一区别编辑和添加
    private String mAddOrEdit;

    private View mHeaderView;
    private View mFooterView;

    /**
     * In edit mode it comes from the intent in initView; in add mode it stays null until the fetch
     * succeeds.
     */
    private PropertyDetail mPropertyDetail;
    /**
     * Only the add-mode fetch uses it; the edit-mode start overload puts no store id, so it reads
     * as 0 there.
     */
    private int mStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // initData also branches on mAddOrEdit, which is set only here.
        mAddOrEdit = getIntent().getStringExtra(EXTRA_KEY_EDIT_OR_ADD);

        mType = getIntent().getStringExtra("type");

        // Type "1" gets the store title and any other value the office title.
        if (mType.equals("1")){
            mTvTitle.setText(getString(R.string.mine_property_list_store));

        }else {
            mTvTitle.setText(getString(R.string.mine_property_list_office));
        }

        mStoreId = getIntent().getIntExtra(EXTRA_KEY_STORE_ID, 0);

        mAdapter = new AddPropertyAdapter(mDatas, this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // The header is inflated without a parent and attached before any data; setHeaderViewData
        // fills its text fields later.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_add_property_title_view, null);
        mAdapter.setHeaderView(mHeaderView);

        // The cancellable spinner covers the add-mode fetch and the first upload step.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

        if (mAddOrEdit.equals(ADD)){// 添加
            mTvSubmit.setText(getString(R.string.property_sign_commit));

        }else {
            mTvSubmit.setText(getString(R.string.refund_edit));
            mPropertyDetail = (PropertyDetail) getIntent().getSerializableExtra(EXTRA_KEY_STORE_PROPERTY);

            // An empty or null inventory list keeps the initial empty mDatas, but the header is
            // filled in either case.
            if (mPropertyDetail.getInventoryArr() != null && mPropertyDetail.getInventoryArr().size() > 0){
                mDatas = mPropertyDetail.getInventoryArr();
                mAdapter.setData(mDatas);
            }
            setHeaderViewData(mPropertyDetail);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only add mode fetches; edit mode already holds its data from the intent.
        mPresenter = new EditPropertyPresenter(this, this);

        if (mAddOrEdit.equals(ADD)){
            mPresenter.getPropertyDetail(mStoreId, mType, UserInfoUtils.getUserToken(this));
            showProgressbar();
        }
    }

    @OnClick({R.id.rly_back, R.id.tv_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_submit:

                // In ADD mode mPropertyDetail is set only after a successful fetch, so submit
                // does nothing until that response has arrived.
                if (mAddOrEdit.equals(ADD)){
                    if (mPropertyDetail == null){
                        break;
                    }

                    // An already signed record just closes. Unsigned type "1" needs a signature
                    // only at user level 20, type "2" always does, and any other type does
                    // nothing. SignActivity uses request code 1, which onActivityResult matches.
                    // Type "2" skips the signature when the current agent is not in a non-empty
                    // inventory list, matching the submit label.
                    if (mPropertyDetail.getSignature_img() != null && !StringUtils.isEmpty(mPropertyDetail.getSignature_img())){//已经签名
                        finish();

                    }else {

                        if (mType.equals("1")){//耗材区分直营和接点方
                            if (UserInfoUtils.getUserLevel(this) == 20){//直营，需要签字
                                Intent intent = new Intent(this, SignActivity.class);
                                intent.putExtra("id", mPropertyDetail.getInv_id());
                                startActivityForResult(intent, 1);
                            }else {//接商家，无需签字
                                finish();
                            }

                        }else if (mType.equals("2")){//办公用品需要签字
                            boolean needSign = true;
                            if (mPropertyDetail.getInventoryArr() != null && mPropertyDetail.getInventoryArr().size() > 0){
                                needSign = false;
                                for (InventoryArrBean inventoryArrBean : mPropertyDetail.getInventoryArr()){
                                    // The agent id is turned into a string before comparing, so an
                                    // id of 7 matches a stored "7".
                                    if (String.valueOf(inventoryArrBean.getAgent_id()).equals(UserInfoUtils.getAgentId(this))){
                                        needSign = true;
                                        break;
                                    }
                                }
                            }
                            if (needSign){
                                Intent intent = new Intent(this, SignActivity.class);
                                intent.putExtra("id", mPropertyDetail.getInv_id());
                                startActivityForResult(intent, 1);
                            }else {
                                finish();
                            }
                        }
                    }

                }else {
                    finish();
                }

                break;
        }
    }

    @Override
    public void childDetailPic(int childPosition, int parentPosition) {
        mParentPosition = parentPosition;
        mChildPosition = childPosition;

        ArrayList<MediaFile> temps = new ArrayList<>();

        Intent intent = new Intent(this, ImageScanActivity.class);
        InventoryArrBean.ChildNumberListBean childNumberListBean = mDatas.get(parentPosition).getNo_list().get(childPosition);
        List<InventoryArrBean.ChildNumberListBean.ImgArrBean> imgArr = childNumberListBean.getImg_arr();

        for (InventoryArrBean.ChildNumberListBean.ImgArrBean imgArrBean : imgArr){
            String url;
            // A name already holding the base image url is used as is; otherwise the base url and
            // "static/inventory/" are put in front, so "a.jpg" becomes base +
            // "static/inventory/a.jpg".
            if (!imgArrBean.getImg_name().contains(ApiHostManager.getInstance().getBaseImageUrl())){// 不包含则需要配置图片地址头部和文件路径分类字段
                url = ApiHostManager.getInstance().getBaseImageUrl() + "static/inventory/" + imgArrBean.getImg_name();

            }else {
                url = imgArrBean.getImg_name();
            }

            String id = String.valueOf(imgArrBean.getId());
            temps.add(new MediaFileImp(id, url));
        }

        //把图片全部传到下一个activity
        intent.putExtra("images", temps);
        //要展示的图片
        intent.putExtra("current_position", 0);
        intent.putExtra("delete", true);
        startActivity(intent);

    }

    @Override
    public void childUploadPic(int childPosition, int parentPosition) {
        mParentPosition = parentPosition;
        mChildPosition = childPosition;

        if (mDatas.get(parentPosition).getNo_list().get(childPosition).getImg_arr() != null){
            int size =5 - mDatas.get(parentPosition).getNo_list().get(childPosition).getImg_arr().size();
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, size, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> files) {
                    // A non-empty pick starts step one of the upload; its result comes back to
                    // showUploadImageView with type step_upload_file.
                    if (!files.isEmpty()) {
                        showProgressbar();
                        mPresenter.uploadImage(files);
                        mSelectImages.addAll(files);
                    }else {
                        Toast.makeText(AddPropertyActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else {
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 5, new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> files) {

                }
            });
        }

    }

    @Override
    public void scrapClick(int childPosition, int parentPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("ext_id", mDatas.get(parentPosition).getId());
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("id", mDatas.get(parentPosition).getNo_list().get(childPosition).getId());
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.scrapNumberItem(params, parentPosition, childPosition);
    }

    @Override
    public void addNumberItem(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ext_id", mDatas.get(position).getId());
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("set_id", mDatas.get(position).getSet_id());
        if (mAddOrEdit.equals(ADD)){
            params.put("store_id", UserInfoUtils.getStoreId(this));
            params.put("office_id", UserInfoUtils.getOfficeId(this));

        }else {
            params.put("store_id", mDatas.get(position).getStore_id());
            params.put("office_id", mDatas.get(position).getOffice_id());
        }
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.addNumberItem(params, position);
    }

    @Override
    public void editDataChanged(int position, String changeStr, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("ext_id", mDatas.get(position).getId());
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        if (type.equals("currentMonthData")){
            if (StringUtils.isEmpty(changeStr)){
                params.put("inventory_num", 0);
            }else {
                params.put("inventory_num", changeStr);
            }

        }else if (type.equals("remark")){
            if (StringUtils.isEmpty(changeStr)){
                params.put("remark", "");
            }else {
                params.put("remark", changeStr);
            }
        }

        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.commit(params);
    }

    @Override
    public void isShowChild(int position) {
        if (mDatas.get(position).isShow()){
            mDatas.get(position).setShow(false);

        }else {
            mDatas.get(position).setShow(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from submit; only an OK result from the signature screen closes
        // this one, and a cancel leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    public void showCommitResultView(BaseResponse responseResultPublic) {
        if (responseResultPublic.getCode().equals("200")){

        }else {
            ToastUtils.showLong(this, responseResultPublic.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse responseResultPublic, String type, List<UploadmageBean> uploadmageBeans) {
        hideProgressbar();
        if (responseResultPublic.getCode().equals("200")){
            if (type.equals("step_upload_file")){//上传本地图片
                if (responseResultPublic.getData() != null){
                    List<UploadmageBean> uploadmageBeanList = GsonUtils.fromJson(GsonUtils.toJson(responseResultPublic.getData(), true), new TypeToken<List<UploadmageBean>>() {
                    });
                    if (uploadmageBeanList.size() > 0){
                        Map<String, Object> map = new HashMap<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        // Joins the returned paths with commas and no trailing comma, so p1 and p2
                        // give "p1,p2".
                        for (int i = 0; i < uploadmageBeanList.size(); i++) {
                            if (i == uploadmageBeanList.size() - 1){
                                stringBuilder.append(uploadmageBeanList.get(i).getImg_path());

                            }else {
                                stringBuilder.append(uploadmageBeanList.get(i).getImg_path());
                                stringBuilder.append(",");
                            }
                        }

                        map.put("img_name", stringBuilder.toString());
                        // The img_id sent is the id of the sub-entry the album was opened for.
                        map.put("img_id", mDatas.get(mParentPosition).getNo_list().get(mChildPosition).getId());
                        map.put("AuthToken", UserInfoUtils.getUserToken(this));
                        // The bean list is passed along so step two gets it back as
                        // uploadmageBeans.
                        mPresenter.uploadPicUrl(map, uploadmageBeanList);
                    }
                }

            }else if (type.equals("step_upload_url")){//上传选中图片的地址
                ToastUtils.showShort(this, "上传成功！");
                if (uploadmageBeans != null){
                    // Copies the existing photos into a new list so the new ones are added after
                    // them.
                    List<InventoryArrBean.ChildNumberListBean.ImgArrBean> imgArr = new ArrayList<>();
                    if (mDatas.get(mParentPosition).getNo_list().get(mChildPosition).getImg_arr() != null){
                        imgArr.addAll(mDatas.get(mParentPosition).getNo_list().get(mChildPosition).getImg_arr());
                    }
                    for (int i =0; i < uploadmageBeans.size(); i++){
                        InventoryArrBean.ChildNumberListBean.ImgArrBean imgArrBean = new InventoryArrBean.ChildNumberListBean.ImgArrBean();
                        imgArrBean.setImg_name(uploadmageBeans.get(i).getImg_path());
                        imgArr.add(imgArrBean);
                    }

                    // This appends beans built from the uploaded paths to the entry's img_arr;
                    // the new beans carry no id.
                    mDatas.get(mParentPosition).getNo_list().get(mChildPosition).setImg_arr(imgArr);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }else {
            ToastUtils.showLong(this, responseResultPublic.getMsg());
        }
    }

    @Override
    public void showGetPropertyResultView(BaseResponse responseResultPublic) {
        hideProgressbar();
        if (responseResultPublic.getCode().equals("200")){
            mPropertyDetail = GsonUtils.fromJson(GsonUtils.toJson(responseResultPublic.getData(),true), new TypeToken<PropertyDetail>() {
            });

            if (mPropertyDetail.getInventoryArr() != null && mPropertyDetail.getInventoryArr().size() > 0){
                mDatas = mPropertyDetail.getInventoryArr();
                mAdapter.setData(mDatas);
            }

            setHeaderViewData(mPropertyDetail);

            if (mAddOrEdit.equals(ADD)){
                if (mPropertyDetail.getSignature_img() != null && !StringUtils.isEmpty(mPropertyDetail.getSignature_img())){

                    // An already signed record hides submit entirely.
                    mTvSubmit.setVisibility(View.GONE);

                }else {
                    if (mType.equals("1")){//耗材区分直营
                        if (UserInfoUtils.getUserLevel(this) == 20){//直营
                            mTvSubmit.setText(getString(R.string.property_sign_commit));

                        }else {//接商家
                            mTvSubmit.setText(getString(R.string.store_submit));
                        }

                    }else if (mType.equals("2")){
                        // Each item whose agent differs sets the plain label, and the first match
                        // sets the sign label and stops. With agents 3 and 7 and current agent 7,
                        // the first pass sets the plain label and the second sets the sign label.
                        // An empty list leaves the label set in initView.
                        for (InventoryArrBean inventoryArrBean : mPropertyDetail.getInventoryArr()){
                            if (String.valueOf(inventoryArrBean.getAgent_id()).equals(UserInfoUtils.getAgentId(this))){//当前用户在核查列表中则需要签字提交
                                mTvSubmit.setText(getString(R.string.property_sign_commit));
                                break;
                            }
                            mTvSubmit.setText(getString(R.string.store_submit));
                        }
                    }
                }
            }else {
                mTvSubmit.setText(getString(R.string.refund_edit));
            }

        }else {
            ToastUtils.showShort(this, responseResultPublic.getMsg());
        }
    }

    @Override
    public void showAddNumberItemResultView(BaseResponse responseResultPublic, int position) {
        if (responseResultPublic.getCode().equals("200")){
            // Empty data adds nothing.
            if (!StringUtils.isEmpty(responseResultPublic.getData().toString())){
                AddNumberItemBean addNumberItemBean = GsonUtils.fromJson(GsonUtils.toJson(responseResultPublic.getData(), true), new TypeToken<AddNumberItemBean>() {
                });

                InventoryArrBean.ChildNumberListBean childNumberListBean = new InventoryArrBean.ChildNumberListBean();
                childNumberListBean.setId(addNumberItemBean.getNumber());

                mDatas.get(position).getNo_list().add(childNumberListBean);
                mDatas.get(position).setInventory_num(mDatas.get(position).getInventory_num() + 1);//添加新数据更改数量
                mAdapter.notifyDataSetChanged();
            }

        }else {
            ToastUtils.showLong(this, responseResultPublic.getMsg());
        }
    }

    @Override
    public void showScrapNumberItemResultView(BaseResponse responseResultPublic, int parentPosition, int childPosition) {
        if (responseResultPublic.getCode().equals("200")){
            // Removes by index and then lowers the count by one, keeping both in step.
            mDatas.get(parentPosition).getNo_list().remove(childPosition);
            mDatas.get(parentPosition).setInventory_num(mDatas.get(parentPosition).getInventory_num() - 1);//删除新数据更改数量
            mAdapter.notifyDataSetChanged();

        }else {
            ToastUtils.showLong(this, responseResultPublic.getMsg());
        }
    }

    /**
     * Fills the header with the store name and check month, and makes the month row visible.
     */
    private void setHeaderViewData(PropertyDetail propertyDetail){
        TextView tvStoreName = mHeaderView.findViewById(R.id.tv_store_name);
        tvStoreName.setText("门店名称：" + propertyDetail.getStore_name());

        TextView mTvCheckTime = mHeaderView.findViewById(R.id.tv_check_time);
        mTvCheckTime.setVisibility(View.VISIBLE);
        mTvCheckTime.setText("核查月份：" + propertyDetail.getDate());

    }

    private void showProgressbar() {
        // Checks isShowing first, so repeated show or hide calls do nothing.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof AddPropertyImageRefreshEvent) {
                            AddPropertyImageRefreshEvent event = (AddPropertyImageRefreshEvent) o;

                            List<InventoryArrBean.ChildNumberListBean.ImgArrBean> imgArr = new ArrayList<>();

                            for (int i = 0; i < event.mImageLists.size(); i++) {
                                InventoryArrBean.ChildNumberListBean.ImgArrBean imgArrBean = new InventoryArrBean.ChildNumberListBean.ImgArrBean();
                                // name() is parsed as an integer id, so it must hold digits or
                                // Integer.valueOf throws.
                                imgArrBean.setId(Integer.valueOf(event.mImageLists.get(i).name()));
                                imgArrBean.setImg_name(event.mImageLists.get(i).path());
                                imgArr.add(imgArrBean);
                            }

                            mDatas.get(mParentPosition).getNo_list().get(mChildPosition).setImg_arr(imgArr);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Add-mode entry: passes a store id and no detail, so initData fetches the record.
     */
    public static void start(Context context, String type, int store_id, String add_or_edit) {// 添加调用接口
        Intent intent = new Intent(context, AddPropertyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(EXTRA_KEY_STORE_ID, store_id);
        intent.putExtra(EXTRA_KEY_EDIT_OR_ADD, add_or_edit);
        context.startActivity(intent);
    }

    /**
     * Edit-mode entry: passes the detail as a Serializable and no store id.
     */
    public static void start(Context context, String type, PropertyDetail propertyDetail, String add_or_edit) {// 编辑  用户已有数据，用户在本身以有数据并不需要请求接口
        Intent intent = new Intent(context, AddPropertyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(EXTRA_KEY_STORE_PROPERTY, propertyDetail);
        intent.putExtra(EXTRA_KEY_EDIT_OR_ADD, add_or_edit);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_poeperty;
    }
}
