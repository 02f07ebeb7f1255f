/*
 * Shows a screen for revoking a deal report: the user writes a reason and may attach up to three
 * photos. Each batch of photos is uploaded as soon as it is picked. It is shown at once and rolled
 * back if the upload or network fails. Three lists share the picture state: mSelectImages is what
 * the grid shows, mPendingImages is the last batch still waiting for the server, and mUploadImages
 * holds the server paths. Commit validates the reason, builds a parameter map including the
 * uploaded paths, and hands it to the presenter. Results come back through the view callbacks at
 * the end of the class.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.home.RevocateBargainContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.home.RevocateBargainPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

//撤销报告
public class RevocateBargainActivity extends BaseActivity implements AddPicListAdapter.OnItemClickListener, RevocateBargainContract.View {
    /**
     * Intent extras that callers use: the report id as an int and the shop type as a string.
     */
    public static  final String EXTRA_KEY_BARGAIN_ID="bargain_id";
    public static final String EXTRA_KEY_SHOP_TYPE="shop_type";//店铺类型
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.rv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private AddPicListAdapter mAddpicAdapter;
    private RevocateBargainContract.Presenter mPresenter;
    /**
     * The adapter is given this same list object, so changes here plus setData keep the grid in
     * step.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();//待加载图片
    private List<UploadmageBean> mUploadImages = new ArrayList<>();//以及上传到服务器的图片
    private List<MediaFile> mPendingImages = new ArrayList<>();//上传中的图片
    /**
     * Passed unchanged to revocationBargain beside the map, and stays "store" unless the shop type
     * extra is present.
     */
    private String mShopType="store";//默认门店
    /**
     * Stays 0 when no id extra is supplied, and that 0 is then sent as bargain_id.
     */
    private int mId;//成交报告id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.revocate_bargain));
        // The adapter is built over mSelectImages itself, with this activity as its click
        // listener, which routes taps to deletePic and clickLayout.
        mAddpicAdapter=new AddPicListAdapter(this,mSelectImages,this);
        // Three columns, matching the three-photo cap enforced in clickLayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAddpicAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter reports back through the view methods below, such as showUploadImageView
        // and showRevocationBargainResultView.
        mPresenter=new RevocateBargainPresenter(this,this);
        if(getIntent().hasExtra(EXTRA_KEY_BARGAIN_ID)){
            mId=getIntent().getIntExtra(EXTRA_KEY_BARGAIN_ID,0);
        }
        if(getIntent().hasExtra(EXTRA_KEY_SHOP_TYPE)){
            mShopType=getIntent().getStringExtra(EXTRA_KEY_SHOP_TYPE);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_revocate_bargain;
    }

    @OnClick({R.id.rly_back,R.id.tv_commit})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.rly_back:
                //返回
                finish();
                break;
            case R.id.tv_commit:
                //提交按钮
                boolean isVerify=true;
                // An empty reason fails first; otherwise the length must be over 200 chars, so 200
                // is rejected and 201 passes.
                if(StringUtils.isEmpty(mEtReason.getText().toString())){
                    ToastUtils.showShort(this,"请填写撤销原因！");
                    isVerify=false;
                }else{
                    if(mEtReason.getText().toString().length()<=200){
                        ToastUtils.showShort(this,"撤销原因不少于200字！");
                        isVerify=false;
                    }
                }
                if(isVerify){
                    // This loading indicator is hidden in showRevocationBargainResultView.
                    showLoading("正在提交...");
                    Map<String,Object> paramMap=new HashMap<>();
                    paramMap.put("bargain_id",mId);//成交报告id
                    paramMap.put("content",mEtReason.getText().toString());//撤销原因
                    // The token travels inside the same map as the form fields.
                    paramMap.put("AuthToken", UserInfoUtils.getUserToken(this));
                    // The image key is left out entirely when nothing was uploaded; two uploaded
                    // paths become one JSON array string such as ["p1","p2"].
                    if(mUploadImages.size()>0){

                        JSONArray imgArray=new JSONArray();
                        for (UploadmageBean bean:mUploadImages) {
                            imgArray.put(bean.getImg_path());
                        }

                        paramMap.put("image",imgArray.toString());//上传图片
                    }
                    mPresenter.revocationBargain(paramMap,mShopType);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void deletePic(int position) {
        // position is an index into mSelectImages. The uploaded path at the same index is
        // dropped too, since uploads are appended in selection order.
        mSelectImages.remove(position);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
        mAddpicAdapter.setData(mSelectImages);
    }

    @Override
    public void clickLayout(int position, String clickType) {

        // The click type is a string tag from the adapter; any other tag is ignored.
        if (clickType.equals("scan_pic")) {
            //查看图片
            Intent intent = new Intent(this, ImageScanActivity.class);
            // The whole selection goes with the tapped index, so the viewer opens on that image.
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        }else if (clickType.equals("add_pic")) {
            //添加图片
            if (mSelectImages.size() >= 3) {
                ToastUtils.showShort(this, "最多只能上传3张照片！");
            } else {
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 3 - mSelectImages.size(), list -> {
                    if (list.isEmpty()) {
                        ToastUtils.showShort(this, "没有数据");
                        return;
                    }
                    // Picked files are uploaded and shown right away. Their server paths arrive
                    // later in showUploadImageView; if the upload fails they are taken out again.
                    mPendingImages = new ArrayList<>(list);
                    showLoading("正在上传图片...");
                    mPresenter.uploadImage(list);
                    mSelectImages.addAll(list);
                    mAddpicAdapter.setData(mSelectImages);
                });

            }
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // On a network failure the unconfirmed batch is taken off the grid before loading is
        // hidden.
        dropPendingImages();
        hideLoading();
    }

    /**
     * Removes the latest picked batch from the displayed list by equals and refreshes the grid;
     * mUploadImages is left as is. It does nothing when no batch is pending.
     */
    private void dropPendingImages() {
        if (mPendingImages.isEmpty()) {
            return;
        }
        mSelectImages.removeAll(mPendingImages);
        mPendingImages.clear();
        mAddpicAdapter.setData(mSelectImages);
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        hideLoading();
        // The response code is compared as the string "200", not as a number.
        if (baseResponse.getCode().equals("200")) {
            mPendingImages.clear();
            if(baseResponse.getData()!=null){
                // The untyped data is turned back into JSON and parsed as a typed list of upload
                // results.
                List<UploadmageBean> uploadmageBeanList=GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true),new TypeToken<List<UploadmageBean>>(){});
                if(uploadmageBeanList.size()>0){
                    // Paths are appended in arrival order, which is what lets deletePic match
                    // indices with mSelectImages.
                    mUploadImages.addAll(uploadmageBeanList);
                }
            }
        } else {
            dropPendingImages();
            hideLoading();
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showRevocationBargainResultView(BaseResponse baseResponse) {
        hideLoading();
        if (baseResponse.getCode().equals("200")) {
            ToastUtils.showShort(this,"撤销成功！");
            // RESULT_OK tells a caller that started this screen for a result that the revocation
            // went through.
            setResult(RESULT_OK,new Intent());
            finish();

        } else {
            ToastUtils.showShort(this,baseResponse.getMsg());
        }
    }
}
