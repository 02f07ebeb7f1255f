/*
 * Screen where an agent records a normal follow-up for a client: required text, at most one photo,
 * an optional reminder hour and, when shown, updated industry, price and area demand. initData
 * reads the client's fields from the intent and, for client types 0 and 1, asks the presenter for
 * earlier follow-ups; showGenjinFollowListView then decides whether the demand section appears.
 * Photos flow from the album to presenter upload to showUploadImageView, which keeps mSelectImages
 * and mUploadImages aligned by index. Typing in the industry field starts a search whose results
 * open a drop-down popup, and a pick there fills the code and name triples. Submit validates the
 * fields, builds a parameter map for the presenter, and showCommitGenjinResultView finishes with
 * RESULT_OK on success.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailGenjinContract;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.model.newentity.client.IndustryBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailGenjinPresenter;
import com.evlevex.tonglian.ui.client.clientnew.GenjinPicListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.PopIndustrySearchAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.dialog.PermissionTipDialog;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

/**
 * @description: 经纪人普通跟进
 */
public class NormalFollowActivity extends BaseActivity implements GenjinPicListAdapter.OnItemClickListener, ClientDetailGenjinContract.View {

    /**
     * Scrolled to the bottom when the industry field is touched and again before the search popup
     * opens.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    /**
     * These three rows, together with price and area, stay as laid out until setIndustryView makes
     * them visible.
     */
    @BindView(R.id.rlIndustry)
    RelativeLayout mLayoutIndustry;
    @BindView(R.id.rlPrice)
    RelativeLayout mLayoutPrice;
    @BindView(R.id.rlArea)
    RelativeLayout mLayoutArea;
    @BindView(R.id.tvIndustryRemark)
    TextView mTvIndustryRemark;
    private KProgressHUD mProgressHud;
    private RecyclerView mRecyclerViewPic;
    private GenjinPicListAdapter mAddpicAdapter;
    /**
     * Grid data for the picture list; entry i lines up with entry i of mUploadImages once its
     * upload has succeeded.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();//已选择图片
    private TextView mTvConfirm; //保存
    private EditText etIndustry, etPrice, etArea;
    private int mClientId; //用户id
    private int mBrandId; //品牌id 如果是品牌跟进时用
    /**
     * 0 is treated as personal and 1 as public in showGenjinFollowListView; 2 submits through the
     * brand endpoint; 2, 3 and 4 never show the demand section.
     */
    private int mClientType; //客户跟进列表类型
    private int mSiteAgentId; //site_agent_id
    /**
     * Set in initData as third-second-first name joined by hyphens; stays null when the intent has
     * no names.
     */
    private String mIndustry;//行业
    private String mPrice;//价格
    private String mArea;//面积
    private String mIndustryRemark;//业态备注
    private ClientDetailGenjinContract.Presenter mPrensenter;
    private TextView tvCurrentIndustry, tvCurrentPrice, tvCurrentArea;
    /**
     * Can be shorter than mSelectImages while an upload is pending or after its data came back
     * null.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();//已上传图片
    /**
     * True only after the matching remind link was tapped; narrowed at submit by comparing the
     * field with the current value.
     */
    private boolean isSameIndustry; //是否选中当前行业
    private boolean isSamePrice;
    private boolean isSameArea;
    /**
     * Starts false and is set only in showGenjinFollowListView, so the demand section and its
     * checks stay off until that callback runs.
     */
    private boolean mIsShowIndustry; //是否显示业态
    private EditText mEtGenjin;
    /**
     * Holds code_1, code_2 and code of the picked IndustryBean; mYeTaiSelectName is always set and
     * cleared with it, so a non-null code triple has its names too.
     */
    private Triple<Integer, Integer, Integer> mYeTaiSelect;//选择的业态
    private Triple<String, String, String> mYeTaiSelectName;//业态的名字
    private AppCompatTextView mRemindTime;
    /**
     * Seconds since the epoch, cut to the whole hour by the picker callback; the -1 default keeps
     * reminds_date out of the submit map.
     */
    private long mRemindTimeStamp = -1;    // 提醒时间
    private TimePickerView mTimePickerView;
    private PopupWindow mIndustryPopupWindow;
    private PopIndustrySearchAdapter mPopIndustryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> pair) {

    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.client_normal_follow));
        // Cancellable, so the user can dismiss the spinner while an image upload is still running.
        mProgressHud = KProgressHUD.create(NormalFollowActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);//进度圈
        mRecyclerViewPic = findViewById(R.id.recyclerView);//添加图片列表recyclerView
        mAddpicAdapter = new GenjinPicListAdapter(NormalFollowActivity.this, mSelectImages, this);
        // Three pictures per row; the list is capped at one picture in clickLayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NormalFollowActivity.this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//垂直
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        etIndustry = findViewById(R.id.etIndustry);
        etPrice = findViewById(R.id.etPrice);
        // setFilters replaces any filters already on the field with the single
        // DecimalDigitsInputFilter built with 2.
        etPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        etArea = findViewById(R.id.etArea);
        etArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        tvCurrentIndustry = findViewById(R.id.tvCurrentIndustry);
        tvCurrentPrice = findViewById(R.id.tvCurrentPrice);
        tvCurrentArea = findViewById(R.id.tvCurrentArea);
        mEtGenjin = findViewById(R.id.etGenjin);
        mTvConfirm = findViewById(R.id.tvCommit);
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        findViewById(R.id.rly_back).setOnClickListener(view -> finish());
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //同时跟进以下内容后，方可提交
                if (!StringUtils.isEmpty(mEtGenjin.getText().toString()) && !mEtGenjin.getText().toString().trim().isEmpty()) {
                    Map<String, Object> map = new HashMap<>();
                    //是否显示业态跟进
                    if (mIsShowIndustry) {
                        // Example: tapping the price remind link sets "5000" and isSamePrice true;
                        // if the user then edits it to "6000", this comparison turns the flag
                        // false and price_demand is sent.
                        isSameIndustry = isSameIndustry && etIndustry.getText().toString().equals(mIndustry);
                        isSamePrice = isSamePrice && etPrice.getText().toString().equals(mPrice);
                        isSameArea = isSameArea && etArea.getText().toString().equals(mArea);
                        // An industry counts only if picked from the search popup or kept equal to
                        // the current value via the remind link; typed text alone is not enough.
                        if (mYeTaiSelect == null && !isSameIndustry) {
                            ToastUtils.showShort(NormalFollowActivity.this, "请输入具体业态");
                            return;
                        }
                        if (StringUtils.isEmpty(etPrice.getText().toString())) {
                            ToastUtils.showShort(NormalFollowActivity.this, "请输入价格需求");
                            return;
                        }
                        if (StringUtils.isEmpty(etArea.getText().toString())) {
                            ToastUtils.showShort(NormalFollowActivity.this, "请输入面积需求");
                            return;
                        }
                        // Codes are sent only when the field is non-empty, differs from the
                        // current value and a popup pick exists; each level is added only when
                        // that code is non-null.
                        if (!StringUtils.isEmpty(etIndustry.getText().toString()) && !isSameIndustry && mYeTaiSelect != null) {
                            if (mYeTaiSelect.getFirst() != null) {
                                map.put("code_1", mYeTaiSelect.getFirst());
                            }
                            if (mYeTaiSelect.getSecond() != null) {
                                map.put("code_2", mYeTaiSelect.getSecond());
                            }
                            if (mYeTaiSelect.getThird() != null) {
                                map.put("code_3", mYeTaiSelect.getThird());
                                map.put("code_3_name", mYeTaiSelectName.getThird());
                            }
                        }
                        if (!StringUtils.isEmpty(etPrice.getText().toString()) && !isSamePrice) {
                            map.put("price_demand", etPrice.getText().toString());
                        }
                        if (!StringUtils.isEmpty(etArea.getText().toString()) && !isSameArea) {
                            map.put("area_demand", etArea.getText().toString());
                        }

                    }
                    // The map is empty when the demand section is hidden, so only the common
                    // fields from genjinCommit are sent.
                    genjinCommit(mEtGenjin.getText().toString(), mUploadImages, mTvConfirm, mRemindTimeStamp, map);
                    // Stays disabled until showCommitGenjinResultView re-enables it.
                    mTvConfirm.setEnabled(false);
                } else {
                    ToastUtils.showShort(NormalFollowActivity.this, "请输入跟进内容");
                }
            }
        });

        initializeRemindMe();
        initIndustrySearchPop();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This activity is passed as the view, so every presenter result arrives in the
        // show...View methods below.
        mPrensenter = new ClientDetailGenjinPresenter(NormalFollowActivity.this, NormalFollowActivity.this, "chat");
        // Missing extras fall back to 0, so an intent without client_type is handled as type 0.
        mClientId = getIntent().getIntExtra("client_id", 0);
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        mClientType = getIntent().getIntExtra("client_type", 0);
        mIndustryRemark = getIntent().getStringExtra("industry");
        mPrice = getIntent().getStringExtra("price");
        mArea = getIntent().getStringExtra("area");
        mSiteAgentId = getIntent().getIntExtra("site_agent_id", 0);

        String code_1 = getIntent().getStringExtra("code_name1");
        String code_2 = getIntent().getStringExtra("code_name2");
        String code_3 = getIntent().getStringExtra("code_name3");
        // Example: names "A", "B", "C" for levels 1, 2, 3 give mIndustry "C-B-A"; one non-empty
        // name is enough to build it.
        if (!StringUtils.isEmpty(code_1) || !StringUtils.isEmpty(code_2) || !StringUtils.isEmpty(code_3)) {
            mIndustry = code_3 + "-" + code_2 + "-" + code_1;
        }

        // Other types never request history, so showGenjinFollowListView is not triggered here and
        // the demand section stays hidden.
        if (mClientType == 0 || mClientType == 1) {
            mPrensenter.getClientGenjinFollowList(mClientId, mClientType, UserInfoUtils.getUserToken(NormalFollowActivity.this), mSiteAgentId);
        }
    }

    private void genjinCommit(String title, List<UploadmageBean> mUploadImages, TextView tvConfirm, long remindTime, Map<String, Object> map) {
        // Adds the common fields to the map the caller filled with demand keys; type is always 1
        // for this screen.
        map.put("type", 1);
        map.put("entrust_type", mClientType);
        // Objects.requireNonNull throws NullPointerException when the token or agent id is null,
        // before any request is made.
        map.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(NormalFollowActivity.this)));
        map.put("agent_id", Objects.requireNonNull(UserInfoUtils.getAgentId(NormalFollowActivity.this)));
        map.put("user_id", mClientId);
        map.put("brand_id", mBrandId);
        // Skips the -1 default, so reminds_date is sent only after a time was picked.
        if (remindTime > 0) {
            map.put("reminds_date", remindTime);
        }
        // Only the first uploaded path is sent; the picker allows one image in total.
        if (mUploadImages.size() > 0) {
            map.put("img_str", mUploadImages.get(0).getImg_path());
        }
        map.put("content", title);
        // Type 2 goes to the brand endpoint, which is where brand_id applies; every other type
        // uses commitGenjin.
        if (mClientType == 2) {
            mPrensenter.commitBrandGenjin(map);
        } else {
            mPrensenter.commitGenjin(map);
        }
        //提交中不可点击
        mTvConfirm = tvConfirm;
        tvConfirm.setEnabled(false);
        mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }

    @Override
    public void deletePic(int position) {
        // Removal by index relies on both picture lists sharing order, so the same position is
        // dropped from each.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        // 上传失败或未完成时没有对应的已上传图片
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        if (type.equals("scan_pic")) {//点击看大图
            Intent intent = new Intent(NormalFollowActivity.this, ImageScanActivity.class);
            // Passes the whole selected list and the tapped index, so the viewer opens on that
            // picture.
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {//点击添加图片
            // The permission result arrives once through the Single; onError does nothing.
            RealRxPermission.getInstance(this).request(android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new SingleObserver<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(Permission permission) {
                    switch (permission.state()) {
                        case DENIED:    //权限被拒绝
                            ToastUtils.showShort(NormalFollowActivity.this, "无法使用相机和相册功能，请在设置中开启相机权限！");
                            break;
                        case DENIED_NOT_SHOWN:  //权限被拒绝不再提醒
                            PermissionTipDialog dialog = PermissionTipDialog.newInstance("无法使用相机和相册功能，请在设置中开启相机权限！");
                            dialog.show(getSupportFragmentManager(), null);
                            break;
                        case GRANTED:   //授权
                        // Any state other than the two denials falls through to the album, the
                        // same as GRANTED.
                        default:
                            if (mSelectImages != null && mSelectImages.size() >= 1) {
                                ToastUtils.showShort(NormalFollowActivity.this, "最多只能上传1张照片");
                                return;
                            }

                            // The count passed is 1 minus the selection size, which is 1 here
                            // because the guard above already returned when one picture was
                            // selected.
                            MediaUtils.getInstance().openAlbum(NormalFollowActivity.this, MediaUtils.MediaType.PHOTO, false, mSelectImages != null ? 1 - mSelectImages.size() : 1, new MediaUtils.AlbumCallBack() {
                                @Override
                                public void onSelectCallback(ArrayList<MediaFile> data) {
                                    if (data.isEmpty()) {
                                        ToastUtils.showShort(NormalFollowActivity.this, "没有数据");
                                    } else {
                                        // The files are shown in the grid before the upload
                                        // finishes; showUploadImageView removes them again if the
                                        // server reports failure.
                                        showProgressbar();
                                        mPrensenter.uploadImage(data);
                                        mSelectImages.addAll(data);
                                        mAddpicAdapter.setData(mSelectImages);
                                    }
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    @Override
    public void showGenjinFollowListView(BaseResponse baseResponse, String source) {
        // The result code is compared as the string "200"; any other code only shows the server
        // message.
        if (baseResponse.getCode().equals("200")) {
            // No data or an empty JSON array means no earlier follow-up, so the section is shown
            // for any type before the override below.
            if (baseResponse.getData() == null || baseResponse.getData().toString().equals("[]")) {
                mIsShowIndustry = true;
            } else {
                List<ClientDetaiLGenjinFollow> clientDetailGenjinFollowList = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                });
                if (mClientType == 0) {//个人
                    if (clientDetailGenjinFollowList.size() <= 0) {
                        //显示业态备注
                        mIsShowIndustry = true;
                    }
                } else if (mClientType == 1) {//公客
                    // Item 0 is taken as the latest follow-up; example: if it was created
                    // yesterday the section is shown, if earlier today it stays hidden.
                    if (clientDetailGenjinFollowList.size() == 0 || !TimeUtils.isSameDay(clientDetailGenjinFollowList.get(0).getCreate_time())) {
                        //显示业态备注
                        mIsShowIndustry = true;
                    }
                }
            }

        } else {
            ToastUtils.showShort(NormalFollowActivity.this, baseResponse.getMsg());
        }
        // Runs after both branches, including the error one, so these types always end with the
        // section hidden.
        if (mClientType == 2 || mClientType == 3 || mClientType == 4) {//品牌跟进不显示业态
            mIsShowIndustry = false;
        }
        if (mIsShowIndustry) {
            setIndustryView();
        }
    }

    private void setIndustryView() {
        mLayoutIndustry.setVisibility(View.VISIBLE);
        mLayoutPrice.setVisibility(View.VISIBLE);
        mLayoutArea.setVisibility(View.VISIBLE);
        initRequireData();
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        // Hidden on every outcome, success or not.
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            // With null data nothing is added, so the picture stays selected without a matching
            // uploaded entry.
            if (baseResponse.getData() == null) {
            } else {
                List<UploadmageBean> uploadmageBeanList = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (uploadmageBeanList.size() > 0) {
                    mUploadImages.addAll(uploadmageBeanList);
                }
            }
        } else {
            // Rolls the selection back to the uploaded count; example: 1 selected and 0 uploaded
            // removes the last selected picture, leaving 0.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(NormalFollowActivity.this, baseResponse.getMsg());
        }
    }

    @Override
    public void showCommitGenjinResultView(BaseResponse baseResponse) {
        // Re-enabled on any outcome so the user can retry after an error.
        mTvConfirm.setEnabled(true);
        if (baseResponse.getCode().equals("200")) {
            Intent intent = new Intent();
            if (mIsShowIndustry) {
                // Added only when the section was shown, so the value written is always false.
                intent.putExtra("is_show_industry_dialog", !mIsShowIndustry);
            }
            setResult(RESULT_OK, intent);
            finish();

        } else {
            ToastUtils.showShort(NormalFollowActivity.this, baseResponse.getMsg());
        }
    }

    @Override
    public void showSearchIndustryResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // The data's string form is compared with "[]"; getData is called without a null check
            // here.
            if (!baseResponse.getData().toString().equals("[]")) {
                List<IndustryBean> industryBeanList = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<IndustryBean>>() {
                });
                // Each new non-empty result drops the previous pick, so after typing new text the
                // user must pick again or submit is refused.
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                if (industryBeanList.size() > 0) {
                    // Scrolling first leaves room below the field before the popup is anchored to
                    // it.
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    showPopDialog(industryBeanList);
                } else {
                    // An empty list only clears the adapter; an open popup stays open.
                    if (mPopIndustryAdapter != null)
                        mPopIndustryAdapter.emptyView();
                }
            }
        } else {
            ToastUtils.showShort(NormalFollowActivity.this, baseResponse.getMsg());
        }
    }

    private void showProgressbar() {
        // Guarded so repeated show calls while the spinner is visible do nothing.
        if (mProgressHud != null && !mProgressHud.isShowing())
            mProgressHud.show();
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_normal_follow;
    }

    private void initRequireData() {
        // Each label is filled only when its value is non-empty; otherwise the layout's own text
        // stays.
        if (!StringUtils.isEmpty(mIndustryRemark))
            mTvIndustryRemark.setText(String.format("业态备注：%s", mIndustryRemark));
        if (!StringUtils.isEmpty(mIndustry))
            tvCurrentIndustry.setText(String.format("当前：%s", mIndustry));
        if (!StringUtils.isEmpty(mPrice))
            tvCurrentPrice.setText(String.format("当前：%s", mPrice));
        if (!StringUtils.isEmpty(mArea))
            tvCurrentArea.setText(String.format("当前：%s", mArea));
        // Fills the field with the current industry; the resulting text change also starts a
        // search through the watcher.
        findViewById(R.id.tvRemindIndustry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mIndustry)) {
                    etIndustry.setText(mIndustry);
                    // The isSame flags are set here and cleared at submit when the field no longer
                    // matches. While set, they keep that field out of the submit map.
                    isSameIndustry = true;
                }
            }
        });
        findViewById(R.id.tvRemindPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mPrice)) {
                    etPrice.setText(mPrice);
                    isSamePrice = true;
                }
            }
        });
        findViewById(R.id.tvRemindArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mArea)) {
                    etArea.setText(mArea);
                    isSameArea = true;
                }
            }
        });
    }

    private void initializeRemindMe() {
        // The reminder row is made visible here, so every follow-up can carry a reminder.
        findViewById(R.id.rlRemindMe).setVisibility(View.VISIBLE);
        mRemindTime = findViewById(R.id.remindTime);
        // The lambda reads mTimePickerView on click, after the builder below has assigned it.
        mRemindTime.setOnClickListener(view -> mTimePickerView.show());

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        mTimePickerView = new TimePickerView.Builder(NormalFollowActivity.this, (date, v1) -> {
            mRemindTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH时"));
            // Formatting and parsing back drops minutes and seconds; example: picking 14:37 gives
            // text with "14时", parsed as 14:00, then divided by 1000 to get seconds.
            mRemindTimeStamp = TimeUtils.string2Millis(mRemindTime.getText().toString(), "yyyy-MM-dd HH时") / 1000;
        }).setType(new boolean[]{true, true, true, true, false, false})//分别对应年月日时分秒，false表示隐藏
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))// 标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))// 确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))// 取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))// 标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))// 滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))// 设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)// 是否显示为对话框样式
                .build();
    }


    private void initIndustrySearchPop() {
        // Returning false lets the EditText still get the touch for focus and cursor placement.
        etIndustry.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
            return false;
        });
        // The watcher field is set at construction, so it already exists when this runs.
        etIndustry.addTextChangedListener(watcher);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Non-empty text starts a server search; results come back in
            // showSearchIndustryResultView.
            if (!StringUtils.isEmpty(editable.toString())) {
                if (mYeTaiSelectName != null) {
                    String code_1 = mYeTaiSelectName.getFirst();
                    String code_2 = mYeTaiSelectName.getSecond();
                    String code_3 = mYeTaiSelectName.getThird();
                    // Joins names in first-second-third order, the reverse of mIndustry, so text
                    // equal to the picked names sends no search, while text from the remind link
                    // is searched.
                    if (!editable.toString().equals(code_1 + "-" + code_2 + "-" + code_3))
                        mPrensenter.searchIndustry(editable.toString());
                } else {
                    mPrensenter.searchIndustry(editable.toString());
                }
            } else {
                // Clearing the field resets the pick, empties the list and closes the popup.
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                if (mPopIndustryAdapter != null)
                    mPopIndustryAdapter.emptyView();
                if (mIndustryPopupWindow != null)
                    mIndustryPopupWindow.dismiss();
            }
        }
    };

    private void showPopDialog(List<IndustryBean> industryBeanList) {
        // A view is inflated on every call, but the popup is built only once with the first one;
        // later calls reach it only through the shared adapter's setData.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_agent_view, null);
        RecyclerView rcyPop = view.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        if (mPopIndustryAdapter == null) {
            mPopIndustryAdapter = new PopIndustrySearchAdapter(industryBeanList);
            rcyPop.setAdapter(mPopIndustryAdapter);
        } else {
            mPopIndustryAdapter.setData(industryBeanList);
        }
        // The listener stores both triples before setText, so the watcher already sees the pick
        // when the text changes and can skip a new search.
        mPopIndustryAdapter.setOnItemClickListener(new PopIndustrySearchAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(IndustryBean item, String str) {
                mYeTaiSelect = new Triple<>(item.getCode_1(), item.getCode_2(), item.getCode());
                mYeTaiSelectName = new Triple<>(item.getName_1(), item.getName_2(), item.getName());
                if (!StringUtils.isEmpty(str)) {
                    etIndustry.setText(str);
                }
                if (mIndustryPopupWindow != null)
                    mIndustryPopupWindow.dismiss();
            }
        });
        if (mIndustryPopupWindow == null) {
            // Built once, 300dp wide and as tall as its content.
            mIndustryPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup has a transparent background drawable, which PopupWindow needs to close on
            // outside touches.
            mIndustryPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        mIndustryPopupWindow.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED keeps the keyboard usable while the popup is shown under the field.
        mIndustryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mIndustryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored below the industry field, shifted 5dp to the left.
        mIndustryPopupWindow.showAsDropDown(etIndustry, -DisplayUtil.dip2px(this, 5), 0);
    }
}
