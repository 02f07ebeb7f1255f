/*
 * Screen for setting whether a house listing is exclusive and, if it is, its exclusive party,
 * agency start and end dates and up to 10 contract images. It is opened through start with a house
 * id and a flag; when the flag is true, the presenter fetches the stored record and setDujiaView
 * loads it into the radio group, text views and image list. Picked images are uploaded at once
 * through the presenter, and each success reply appends them to mDuJiaImages, which the grid
 * adapter shares. The exclusive party comes back from the search screen as an RxBus event. Submit
 * runs isCheck, builds a parameter map in commitParams, and the presenter's reply closes the
 * screen.
 */
package com.evlevex.tonglian.ui.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.project.DujiaEditContract;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.project.ExclusiveBean;
import com.evlevex.tonglian.presenter.project.DujiaEditPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as the contract's View: the presenter calls the show...View methods with each server
 * reply, and the image adapter calls clickLayout and deletePic when an image cell is tapped.
 */
public class EditDujiaActivity extends BaseActivity implements AddPicListAdapter.OnItemClickListener, DujiaEditContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.btn_summit_next)
    Button mConfirmBtn;
    @BindView(R.id.rg_dujia_gas)
    RadioGroup mRgDujia;
    @BindView(R.id.ll_dujia_layout)
    LinearLayout mDujiaFangLayout;//独家方数据显示
    @BindView(R.id.ll_dujia_pic)
    LinearLayout mDujiaPicLayout;
    @BindView(R.id.tv_dujia_name)
    TextView mDuJiaTv;
    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv;//代理有效期开始时间
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;//代理有效期结束时间

    /**
     * Intent extra keys that start writes and initData reads. start always writes both of them.
     */
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";
    private static final String EXTRA_KEY_IS_DUJIA = "is_dujia";

    private AddPicListAdapter mAddpicAdapter;

    private DujiaEditContract.Presenter mPresenter;

    /**
     * Holds "-1" until a radio button is picked or a loaded record sets it. isCheck rejects "-1",
     * and only "1" adds the date, party and image fields in commitParams.
     */
    private String mDuJia = "-1";//是否独家（0，1）
    /**
     * Tells the single shared date picker which field gets the chosen date: 4 is the start date
     * and 5 is the end date. onClick sets it just before the picker is shown.
     */
    private int mTimeTag = 0;
    private TimePickerView mTimeView;

    /**
     * The same list object is handed to mAddpicAdapter in initView and again through setData after
     * each change. Each entry's name() is what commitParams submits and what deletePic asks the
     * server to remove.
     */
    private ArrayList<MediaFile> mDuJiaImages = new ArrayList<>();//独家合同图片
    private KProgressHUD mProgressHud;

    /**
     * Set by the picker callback and re-parsed from the text views in isCheck. commitParams
     * submits the text views, not these fields.
     */
    private Date mDujiaDateStart;//独家代理有效期
    private Date mDujiaDateEnd;

    /**
     * Stays 0 when the intent carries no house id extra.
     */
    private int mHouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here. showProgressbar and hideProgressbar check isShowing, so repeated calls
        // neither stack nor fail.
        mProgressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true);
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.store_du_jia_hetong) );

        // The adapter gets the live mDuJiaImages list and this activity as its click listener.
        mAddpicAdapter = new AddPicListAdapter(this, mDuJiaImages, this);
        // Three image cells per row, laid out top to bottom.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(manager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // The picker is built once here and reused for both date fields.
        initDateDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter has to exist before getExclusive is called below.
        mPresenter = new DujiaEditPresenter(this, this);
        if( getIntent().hasExtra(EXTRA_KEY_HOUSE_ID)) {
            mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0);
        }

        // For a listing that is not yet exclusive, nothing starts checked, so mDuJia stays "-1"
        // until the user chooses. Otherwise the stored record is requested and setDujiaView checks
        // a button.
        boolean isDuJia = getIntent().getBooleanExtra(EXTRA_KEY_IS_DUJIA, false);
        if( !isDuJia) {
            mRgDujia.clearCheck();
        } else {
            mPresenter.getExclusive(mHouseId);
        }

        // Any check made after this line, such as the one in setDujiaView, also runs this listener
        // and so shows or hides the sections.
        mRgDujia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_dujia_yes) {//是否独家
                    // Yes shows the party and contract sections. No hides them but leaves the
                    // entered text and images in place; commitParams ignores them for "0".
                    mDuJia = "1";
                    mDujiaFangLayout.setVisibility(View.VISIBLE);
                    mDujiaPicLayout.setVisibility(View.VISIBLE);
                } else if(checkedId == R.id.rb_dujia_no) {
                    mDuJia = "0";
                    mDujiaFangLayout.setVisibility(View.GONE);
                    mDujiaPicLayout.setVisibility(View.GONE);
                }
            }
        });

        mConfirmBtn.setOnClickListener(new PerfectClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {

                // Submission needs a network connection and must pass isCheck; otherwise nothing
                // is sent.
                if( !NetWorkUtil.isNetConnected(EditDujiaActivity.this)) {
                    ToastUtils.showShort(EditDujiaActivity.this, getString(R.string.net_not_connected) );
                    return;
                }

                if( isCheck()) {
                    commitParams();
                    // The button turns gray once a request is sent. showCommitResultView or
                    // showNetErrorView restores its normal background.
                    mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.click_enable_gray_shape));
                }
            }
        } );
    }

    /**
     * Returns false at the first rule that fails, after showing a toast. For "1", the party text,
     * both dates and at least one image are required, and the end date must be strictly after the
     * start, because after() is false for equal dates, so a one-day range with the same start and
     * end is rejected.
     */
    private boolean isCheck() {
        if( mDuJia.equals("-1")) {//是否独家
            ToastUtils.showShort(this, "请选择是否独家");
            return false;
        }

        if( mDuJia.equals("1")) {//是独家
            if( StringUtils.isEmpty(mDuJiaTv.getText().toString()) ) {
                ToastUtils.showShort(this,"请选择输入独家方的手机号或姓名" );
                return false;
            }
            if( StringUtils.isEmpty(mStartTimeTv.getText() + "") ) {
                ToastUtils.showShort(this, "请选择独家代理有效期的起始时间");
                return false;
            }
            if( StringUtils.isEmpty(mEndTimeTv.getText() + "") ) {
                ToastUtils.showShort(this,"请选择独家代理有效期的结束时间" );
                return false;
            }
            if( mDuJiaImages == null || mDuJiaImages.size() == 0) {
                ToastUtils.showShort(this, "请上传独家合同" );
                return false;
            }

            // Both dates are parsed as yyyy-MM-dd, the format the picker writes into these text
            // views.
            mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd" );
            mDujiaDateEnd = TimeUtils.string2Date(mEndTimeTv.getText().toString(), "yyyy-MM-dd");
            if( !mDujiaDateEnd.after(mDujiaDateStart) ) {//结束时间不能早于开始时间
                ToastUtils.showShort(this, "结束时间不能早于开始时间" );
                return false;
            }
        }
        return true;
    }

    /**
     * id, is_exclusive_type and AuthToken are always sent. The agency dates, party id and images
     * are sent only when mDuJia is "1".
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mHouseId);
        params.put("is_exclusive_type", mDuJia);

        if( mDuJia.equals("1")) {//独家
            params.put("agent_start_time", mStartTimeTv.getText().toString());
            params.put("agent_end_time", mEndTimeTv.getText().toString());
            // exclusive_ids is mNamePhoneId as text; it is set either from a search result or from
            // the loaded record.
            params.put("exclusive_ids", mNamePhoneId + "");

            //补充独家属性合同
            JSONArray ja1 = new JSONArray();
            // exclusive_img is a JSON array of image names in list order; for example, two images
            // named a and b give ["a","b"].
            for(int i = 0; i < mDuJiaImages.size(); i ++) {
                String imgeName = mDuJiaImages.get(i).name();
                ja1.put(imgeName);
            }

            params.put("exclusive_img", ja1);
        }

        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.postDujiaRequest(params);
    }

    /**
     * Bound through the view binding class. Each date field sets mTimeTag before showing the
     * picker, which is reset to today each time rather than to the field's current text. The party
     * field opens the search screen with type "du_jia", and the chosen party arrives later through
     * subscriptionEvents.
     */
    @OnClick({R.id.rly_back, R.id.tv_dujia_name, R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_start_date:
                mTimeTag = 4;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_end_date:
                mTimeTag = 5;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_dujia_name://独家方选择
                StorePhoneSearchActivity.start(this, "du_jia", null);
                break;
            default:
                break;
        }
    }

    private void initDateDialog() {
        // Months passed to Calendar.set are zero-based, so 0 here is January and 11 is December.
        Calendar nowDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);
        // The picker shows only year, month and day, limited to the 1990 to 2050 range set below.
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start date is stored and shown with no check against the end; only the end
                // branch compares the two.
                if (mTimeTag == 4) {
                    mDujiaDateStart = date;
                    mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if (mTimeTag == 5){//结束时间
                    mDujiaDateEnd = date;
                    if( mDujiaDateStart == null) {
                        // If no start was picked in this session, the start is parsed from its
                        // text view, which may hold a value loaded from the record.
                        mDujiaDateStart = TimeUtils.string2Date(mStartTimeTv.getText().toString(), "yyyy-MM-dd");
                    }
                    // An end date that is not strictly after the start leaves the end text
                    // unchanged and only shows a toast. With no start date yet, the end is taken
                    // as picked; the submit check compares the two later.
                    if( mDujiaDateStart == null || mDujiaDateEnd.after(mDujiaDateStart) ) {
                        mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    } else {
                        ToastUtils.showShort(EditDujiaActivity.this, "结束时间不能早于开始时间");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black) )//标题文字颜色
                .setSubmitColor( ContextCompat.getColor(this, R.color.home_orange) )//确定按钮文字颜色
                .setCancelColor( ContextCompat.getColor(this, R.color.home_orange) )//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2) )//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white) )//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black) )
                .setTextColorOut( ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(nowDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * type comes from the adapter: "scan_pic" opens the full image viewer at the tapped position
     * and "add_pic" opens the album. Any other type does nothing.
     */
    @Override
    public void clickLayout(int position, String type) {
        if (type.equals("scan_pic")) {//查看大图
            Intent in = new Intent(EditDujiaActivity.this, ImageScanActivity.class);
            in.putExtra("images", mDuJiaImages);
            in.putExtra("current_position", position);
            startActivity(in);

        } else if (type.equals("add_pic")) {//上传图片
            if (mDuJiaImages != null && mDuJiaImages.size() >= 10) {
                ToastUtils.showShort(this, "最多只能上传10张照片");
                return;
            }

            // Limits the album to the room left out of 10; for example, 7 images already in the
            // list allow 3 more.
            int canSelectCount = 10;
            if (mDuJiaImages != null) {
                canSelectCount -= mDuJiaImages.size(); //计算可选图片数
            }

            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, false, canSelectCount, new MediaUtils.AlbumCallBack() {
                        @Override
                        public void onSelectCallback(ArrayList<MediaFile> data) {
                            // Picked files are uploaded straight away. They only join mDuJiaImages
                            // when showUploadStorePhotoView handles the reply.
                            if (!data.isEmpty()) {
                                showProgressbar();
                                mPresenter.uploadImage(UserInfoUtils.getUserToken(EditDujiaActivity.this), data );
                            } else {
                                ToastUtils.showShort(EditDujiaActivity.this, "没有数据");
                            }
                        }
                    }
            );
        }
    }

    /**
     * position is the adapter index into mDuJiaImages. The first branch removes the image locally
     * at once. The other branch sends the file name, house id and position to the server, and
     * removal waits for showDeleteStorePhotoResultView.
     */
    @Override
    public void deletePic(int position) {
        if( mDuJia == "0" ) {//非独家时直接在本地移除
            mDuJiaImages.remove(position);
            mAddpicAdapter.setData(mDuJiaImages);
        } else {
            showProgressbar();
            mPresenter.deleteStorePhoto(mDuJiaImages.get(position).name(), String.valueOf(mHouseId), UserInfoUtils.getUserToken(AppApplication.getInstance()), position);
        }
    }

    /**
     * Every reply closes the screen after a toast. Code "200" shows a fixed success message, and
     * any other code shows the server's msg.
     */
    @Override
    public void showCommitResultView(BaseResponse resonse) {
        if(mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        if( resonse.getCode().equals("200") ) {
            ToastUtils.showShort(this, "提交成功");
        } else {
            ToastUtils.showShort(this, resonse.getMsg() + "");
        }
        mConfirmBtn.setBackground( getResources().getDrawable(R.drawable.mine_setting_btn_shape) );

        finish();
    }

    /**
     * The data is converted to JSON and back with a TypeToken to get a list of UploadmageBean.
     * Each item becomes a MediaFileImp built from its image path and from the photo host URL
     * joined to that path, appended after the images already there.
     */
    @Override
    public void showUploadStorePhotoView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            if( response.getData() != null ) {
                List<UploadmageBean> data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>(){});
                if( data.size() > 0 ) {
                    for(int i = 0; i < data.size(); i ++) {
                        String imgUrl = ApiHostManager.getInstance().getAddHousePhotoUrl() + data.get(i).getImg_path();
                        String imgName = data.get(i).getImg_path();
                        MediaFile mediaFile = new MediaFileImp(imgName, imgUrl);
                        mDuJiaImages.add(mediaFile);
                    }
                }
                mAddpicAdapter.setData(mDuJiaImages);
            }
        } else {//失败
            // On failure the server message is shown and the list is left unchanged.
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    /**
     * position is the one given to deleteStorePhoto, so it indexes the list as it was when the
     * delete was sent. Any other reply keeps the image and shows the server message.
     */
    @Override
    public void showDeleteStorePhotoResultView(BaseResponse response, int position) {
        hideProgressbar();
        // The image is removed by the position passed with the request. A "101" saying the file
        // is missing counts as removed too, as the server no longer holds it.
        if (response.getCode().equals("200")
                || (response.getCode().equals("101") && response.getMsg().contains("没有该文件"))) {
            mDuJiaImages.remove(position);
            mAddpicAdapter.setData(mDuJiaImages);
        } else {//失败
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    /**
     * Fills the form from the stored record. A non-200 reply or null data leaves the form as it
     * is.
     */
    @Override
    public void showGetExclusiveResultView(BaseResponse response) {
        if( response.getCode().equals("200") ) {
            if( response.getData() != null ) {
                ExclusiveBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ExclusiveBean>(){});
                setDujiaView(bean);
            }
        }
    }

    /**
     * is_exclusive_type 1 checks yes and fills the party, dates and images, each only when
     * present. Any other value, or a null bean, checks no. mNamePhoneId takes the record's id, so
     * submitting again without picking a new party sends that id as exclusive_ids. Images replace
     * the list only when the record has at least one.
     */
    private void setDujiaView(ExclusiveBean bean) {
        if( bean != null && bean.getIs_exclusive_type() == 1 ) {//独家
            mRgDujia.check(R.id.rb_dujia_yes);
            mDuJia = "1";
            mNamePhoneId = String.valueOf(bean.getId());
            if( !StringUtils.isEmpty(bean.getName()) ) {
                mDuJiaTv.setText(bean.getName());
            }
            if( !StringUtils.isEmpty(bean.getAgent_start_time()) ) {
                mStartTimeTv.setText(bean.getAgent_start_time());
            }
            if( !StringUtils.isEmpty(bean.getAgent_end_time()) ) {
                mEndTimeTv.setText(bean.getAgent_end_time());
            }
            if( bean.getExclusive_img() != null && bean.getExclusive_img().size() > 0) {
                mDuJiaImages.clear();
                for( ExclusiveBean.ExclusiveImgBean b : bean.getExclusive_img() ) {
                    String saveUrl = b.getSave_path();
                    String fileName = b.getFile_name();
                    mDuJiaImages.add( new MediaFileImp(saveUrl, fileName) );
                }
                mAddpicAdapter.setData(mDuJiaImages);
            }
        } else {//非独家
            mRgDujia.check(R.id.rb_dujia_no);
            mDuJia = "0";
        }
    }

    /**
     * On a network error, the HUD is hidden and the submit button gets its normal background back
     * before the base class handles the message.
     */
    @Override
    public void showNetErrorView(String message) {
        if(mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        mConfirmBtn.setBackground( getResources().getDrawable(R.drawable.mine_setting_btn_shape) );
        super.showNetErrorView(message);
    }

    /**
     * Listens on the app-wide RxBus. Only an AddStorePhoneEvent whose type is "du_jia", the type
     * this screen passes to StorePhoneSearchActivity, updates the party.
     */
    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof AddStorePhoneEvent) {
                            AddStorePhoneEvent e = (AddStorePhoneEvent)event;
                            if ( e.mPhoneType.equals("du_jia") ) {
                                updateNamePhoneView(e);
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Party id later sent as exclusive_ids; it comes from either a search result or the loaded
     * record.
     */
    private String mNamePhoneId;
    private void updateNamePhoneView(AddStorePhoneEvent event) {
        if( event.mPhoneType == null ) return;

        ProjectNamePhone mNamePhone = event.mNamePhone;
        mNamePhoneId = mNamePhone.getId();
        // Shows the name and phone separated by a space. isCheck only checks that this text is not
        // empty.
        mDuJiaTv.setText(mNamePhone.getName() + " " + mNamePhone.getPhone() );
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    private void showProgressbar() {
        if(mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if(mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Callers pass the house id and whether it is currently exclusive; true makes initData load
     * the stored record.
     */
    public static void start(Context context, int houseId, boolean isDujia) {
        Intent intent = new Intent();
        intent.setClass(context, EditDujiaActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_IS_DUJIA, isDujia);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_dujia;
    }
}
