/*
 * Builds a screen for recording a fine with a type, a party, an amount, a reason and up to four
 * photos, then hands a parameter map to AddFinePresenter. Fine types are fetched only when first
 * needed and shown in a bottom popup. The party comes back from AgentSearchActivity, and photos
 * are uploaded as soon as they are picked. The presenter answers through the show...View
 * callbacks. mSelectImages holds every picked photo and mUploadImages the server paths, and each
 * failure trims the picked list back to the uploaded count so that both lists keep the same
 * indices.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.mine.AddFineContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.FineTypeBean;
import com.evlevex.tonglian.presenter.mine.AddFinePresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AddFineActivity extends BaseActivity implements
        AddPicListAdapter.OnItemClickListener, AddFineContract.View, CustomPopWindow.ViewInterface, FineTypePopListAdapter.ItemClickListener{
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    @BindView(R.id.etFineType)
    EditText mEtFineType;
    @BindView(R.id.etFinePeople)
    EditText mEtFinePeople;
    @BindView(R.id.etFineMoney)
    EditText mEtFineMoney;
    @BindView(R.id.etFineReason)
    EditText mEtFineReason;

    private ArrayList<MediaFile> mSelectImages=new ArrayList<>();
    private AddPicListAdapter mAddpicAdapter;
    private AddFineContract.Presenter mPresenter;
    /**
     * Server paths of uploaded photos. deletePic removes the same index here (when this list holds
     * it) and in mSelectImages, so both lists are assumed to be in the same order.
     */
    private List<UploadmageBean> mUploadImages=new ArrayList<>();
    private KProgressHUD mProgressHud;

    /**
     * Declared alongside REQUEST_CODE_AGENT, which is the only request code onActivityResult
     * checks.
     */
    private static final int REQUEST_CODE_SELECT=18;
    private static final int REQUEST_CODE_AGENT=19;
    /**
     * Empty until the type request succeeds, and onClick treats an empty or null list as a cue to
     * fetch it.
     */
    private List<FineTypeBean> mFineTypeLists=new ArrayList<>();
    private CustomPopWindow mPopWindow;
    /**
     * Set to the pos value the popup adapter reports in onItemClick and sent as "type", so it
     * stays 0 until a type is picked.
     */
    private int mSelectFineType;
    /**
     * Agent id returned by AgentSearchActivity; it is sent as "agent_id" and stays 0 until an
     * agent is chosen.
     */
    private int mPeopleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_fine;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.new_add_fine_title));

        // The adapter and the activity share the mSelectImages list, and setData is called after
        // every change to refresh the grid.
        mAddpicAdapter = new AddPicListAdapter(this,mSelectImages,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Cancellable, so the user can dismiss the HUD while an upload or commit is still in
        // flight.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AddFinePresenter(this,this);

    }

    /**
     * The first tap on the type field only starts the fetch and returns; showGetFineTypeResultView
     * opens the popup when the list arrives.
     */
    @OnClick({R.id.ivFineType, R.id.etFineType, R.id.etFinePeople, R.id.rly_back,R.id.tvCommit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.etFineType:
            case R.id.ivFineType:
                if(mFineTypeLists==null||mFineTypeLists.size()<=0){
                    mPresenter.getFineType(UserInfoUtils.getUserToken(this));
                    return;
                }
                showTypePopView();
                break;
            case R.id.etFinePeople:
                Intent intent1=new Intent(this, AgentSearchActivity.class);
                // The value 0 under "position_key" is what this screen passes to the agent search,
                // and its result comes back to onActivityResult under REQUEST_CODE_AGENT.
                intent1.putExtra("position_key",0);
                startActivityForResult(intent1,REQUEST_CODE_AGENT);
                break;
            case R.id.tvCommit:
                commit();
                break;
        }
    }

    private void commit() {
        // Fields are checked in screen order and only the first empty one is reported, so a form
        // with all fields blank shows just the fine-type message.
        if(StringUtils.isEmpty(mEtFineType.getText().toString())){
            ToastUtils.showShort(this,"请选择罚款类型");
            return;
        }
        if(StringUtils.isEmpty(mEtFinePeople.getText().toString())){
            ToastUtils.showShort(this,"请输入罚款当事人");
            return;
        }
        if(StringUtils.isEmpty(mEtFineMoney.getText().toString())){
            ToastUtils.showShort(this,"请填写罚款金额");
            return;
        }
        if(StringUtils.isEmpty(mEtFineReason.getText().toString())){
            ToastUtils.showShort(this,"请填写罚款原因");
            return;
        }
        showProgressbar();
        // The HUD appears at once, while the values are read 500 ms later in commitParams, so
        // edits made in that gap are what gets sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commitParams();
            }
        },500);

    }

    private void commitParams() {
        Map<String,Object> map=new HashMap<>();
        // Money and remarks go as raw text, and type and agent_id as the ints chosen through the
        // popup and the agent search.
        map.put("type",mSelectFineType);
        map.put("agent_id",mPeopleId);
        map.put("money",mEtFineMoney.getText().toString());
        map.put("remarks",mEtFineReason.getText().toString());
        // "img" is added only when at least one upload has returned a path; two uploads give a
        // JSON array string such as ["p1","p2"].
        if(mUploadImages.size()>0){
            JSONArray jsonArray=new JSONArray();
            for (UploadmageBean img:mUploadImages) {
                jsonArray.put(img.getImg_path());
            }
            map.put("img",jsonArray.toString());
        }
        map.put("AuthToken",UserInfoUtils.getUserToken(this));
        mPresenter.commit(map);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView rcy_pop_list = (RecyclerView)view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcy_pop_list.setLayoutManager(linearLayoutManager);
        FineTypePopListAdapter adapter = new FineTypePopListAdapter();
        adapter.setData(mFineTypeLists);
        adapter.setItemClickListener(this);
        rcy_pop_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示pop
     */
    public void showTypePopView() {
        //弹出罚款类型列表
        if (mPopWindow != null && mPopWindow.isShowing()) {
            // Returning while a popup is showing stops repeated taps from stacking several popups.
            return;
        }
        // This inflation serves only to measure the height, because the builder inflates its own
        // copy from the layout id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        //初始化测量宽高
        DisplayUtil.measureWidthAndHeight(contentView);
        int PopHeight = contentView.getMeasuredHeight();

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, PopHeight)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)//设置动画
                .setViewOnclickListener(this)
                .create();

        // Anchored to the activity's content view at the bottom, with no offset.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onItemClick(String content, int pos) {
        // The popup is closed before the choice is stored, and the shown text is the content
        // string, not an id.
        mPopWindow.dismiss();
        mSelectFineType = pos;
        mEtFineType.setText(content);
    }

    @Override
    public void deletePic(int position) {
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // Photos still uploading or whose upload failed have no entry in mUploadImages. For
        // example, with 3 picked and 2 uploaded, deleting index 2 shrinks only mSelectImages.
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int pos, String flag) {
        // "scan_pic" opens the viewer at the tapped photo, and "add_pic" opens the album; any
        // other flag is ignored.
        if(flag.equals("scan_pic")){
            Intent intent=new Intent(this,ImageScanActivity.class);
            intent.putExtra("images",mSelectImages);
            intent.putExtra("current_position",pos);
            startActivity(intent);
        }else if(flag.equals("add_pic")){
            if(mSelectImages.size()>=4){
                ToastUtils.showShort(this,"最多只能上传4张照片");
                return;
            }
            // The album is limited to the free slots, so with 1 photo already picked the user can
            // choose up to 3 more.
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO,true , (4-mSelectImages.size()), new MediaUtils.AlbumCallBack() {
                @Override
                public void onSelectCallback(ArrayList<MediaFile> medias) {
                    if(!medias.isEmpty()){
                        showProgressbar();
                        mPresenter.uploadImage(medias);
                        // The photos are added to the grid before the upload returns, and the
                        // upload callbacks later remove them again if the upload fails.
                        mSelectImages.addAll(medias);
                        mAddpicAdapter.setData(mSelectImages);

                    }else {
                        ToastUtils.showShort(AddFineActivity.this,"没有数据");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the result carries no data.
        if(data==null){
            return;
        }
        if(requestCode==REQUEST_CODE_AGENT){
            // Reads the agent chosen in AgentSearchActivity from the "agent_key" extra, filling in
            // the visible name and the id that commitParams sends.
            SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
            mEtFinePeople.setText(agent.getName());
            mPeopleId=agent.getId();
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        hideProgressbar();
        // Drops the picked photos that have no uploaded path. For example, with 1 uploaded and 4
        // picked, the three trailing ones are removed so the indices match again.
        while (mSelectImages.size() > mUploadImages.size()) {
            mSelectImages.remove(mSelectImages.size() - 1);
        }
        mAddpicAdapter.setData(mSelectImages);
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        // Success is the string code "200", which closes the screen; any other code keeps the form
        // and shows the server message.
        if(response.getCode().equals("200")){
            finish();
        }else {
            ToastUtils.showLong(this,response.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        if(response.getCode().equals("200")){
            if(response.getData()!=null){
                // The data goes through a JSON round trip to turn the generic response payload
                // into typed UploadmageBean entries, which are then appended in the order they
                // come back.
                List<UploadmageBean> imgs = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if(imgs.size()>0){
                    mUploadImages.addAll(imgs);
                }
            }
        }else {
            // Same trimming as in showNetErrorView, so a rejected upload removes the photos that
            // were just added to the grid.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this,response.getMsg());
        }
    }

    @Override
    public void showGetFineTypeResultView(BaseResponse response) {
        if(response.getCode().equals("200")){
            // The whole list is replaced and the popup opens straight away, finishing the tap that
            // started the fetch.
            mFineTypeLists = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<FineTypeBean>>() {
            });
            showTypePopView();
        }else {
            ToastUtils.showLong(this,response.getMsg());
        }
    }

    private void showProgressbar() {
        // Both helpers check isShowing, so overlapping upload and commit calls do not show or
        // dismiss the HUD twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Starts the screen without extras, since nothing is passed in beyond the launching context.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,AddFineActivity.class);
        context.startActivity(intent);
    }
}
