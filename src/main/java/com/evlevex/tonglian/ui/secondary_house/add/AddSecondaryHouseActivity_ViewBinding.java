/*
 * Connects the views of the add-house screen's layout to fields of AddSecondaryHouseActivity and
 * routes their clicks to the activity's onClick, using ButterKnife's binding helpers. The
 * constructor looks up each view by resource id in a source view, casts it to the field's declared
 * type and stores it on the target. Wherever a click is bound, it also attaches a debouncing click
 * listener. Views that carry a listener are kept in this object's own fields as well, so that
 * unbind can detach those listeners later. unbind may run only once; after it, both the activity's
 * view fields and this object's references are null.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AddSecondaryHouseActivity_ViewBinding implements Unbinder {
    /**
     * The only link from the binding back to the activity; unbind clears it, and a null value here
     * is how a repeated unbind is detected.
     */
    private AddSecondaryHouseActivity target;

    /**
     * Each of the following 18 fields keeps a view whose click listener this binding set,
     * including five views that have no matching field on the activity; unbind uses them to reset
     * those listeners.
     */
    private View mTvRightView;
    private View mEtBuildNameView;
    private View mTvHouseStateView;
    private View mEditShiView;
    private View mEditTingView;
    private View mEditWeiView;
    private View mEditChuView;
    private View mEditPanFangNameView;
    private View mTvDujiaNameView;
    private View mTvStartDateView;
    private View mTvEndDateView;
    private View mTvYaoshiNameView;
    private View mTvSourceFromView;
    private View mRlyBackView;
    private View mBtnSummitNextView;
    private View mRlBuildSelectView;
    private View mImgDetailsAddView;
    private View mVideoDetailsAddView;

    public AddSecondaryHouseActivity_ViewBinding(AddSecondaryHouseActivity target) {
        // Binds against the window's decor view, so every id below is searched across the whole
        // activity window; the activity's content must already be in place, or the required
        // lookups fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Target is final because every anonymous listener below captures it. A missing view or a view
     * of the wrong class throws during construction, leaving the fields assigned before that point
     * set on the activity.
     */
    public AddSecondaryHouseActivity_ViewBinding(final AddSecondaryHouseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; the quoted description
        // only feeds the exception message when the id is absent or the view's type differs.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        View view;
        // For click-bound views the lookup and the cast are split, so the raw View can be stored
        // for unbind and can receive a listener; the description names both the field and the
        // method, so an error points at both.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvAddBuild' and method 'onClick'");
        target.tvAddBuild = Utils.castView(view, R.id.tv_right, "field 'tvAddBuild'", TextView.class);
        mTvRightView = view;
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until a
        // re-enable task posted after the accepted click has run, so a fast double tap does not
        // call onClick twice. Every listener here forwards to the same target.onClick, which must
        // tell the views apart by the view passed in, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // An EditText with a click handler: a tap on it reaches onClick through the same debounced
        // path as the buttons.
        view = Utils.findRequiredView(source, R.id.et_build_name, "field 'mEtBuildName' and method 'onClick'");
        target.mEtBuildName = Utils.castView(view, R.id.et_build_name, "field 'mEtBuildName'", EditText.class);
        mEtBuildNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mTvAddress'", TextView.class);
        target.mEtBuilding = Utils.findRequiredViewAsType(source, R.id.edit_building, "field 'mEtBuilding'", EditText.class);
        target.mEditFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'mEditFloor'", EditText.class);
        target.mEtRoomNumber = Utils.findRequiredViewAsType(source, R.id.edit_room, "field 'mEtRoomNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_house_state, "field 'mEtState' and method 'onClick'");
        // castView requires the view at tv_house_state to be an EditText or a subclass of it;
        // otherwise binding throws here.
        target.mEtState = Utils.castView(view, R.id.tv_house_state, "field 'mEtState'", EditText.class);
        mTvHouseStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtBusinessArea = Utils.findRequiredViewAsType(source, R.id.edit_business_area, "field 'mEtBusinessArea'", EditText.class);
        // The four inputs that follow (shi, ting, wei, chu) are bound the same way, each as an
        // EditText that also forwards its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.edit_shi, "field 'mEtShiNum' and method 'onClick'");
        target.mEtShiNum = Utils.castView(view, R.id.edit_shi, "field 'mEtShiNum'", EditText.class);
        mEditShiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_ting, "field 'mEtTingNum' and method 'onClick'");
        target.mEtTingNum = Utils.castView(view, R.id.edit_ting, "field 'mEtTingNum'", EditText.class);
        mEditTingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_wei, "field 'mEtWeiNum' and method 'onClick'");
        target.mEtWeiNum = Utils.castView(view, R.id.edit_wei, "field 'mEtWeiNum'", EditText.class);
        mEditWeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_chu, "field 'mEtChuNum' and method 'onClick'");
        target.mEtChuNum = Utils.castView(view, R.id.edit_chu, "field 'mEtChuNum'", EditText.class);
        mEditChuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the reference to this TagFlowLayout is bound; no listener is attached to it by this
        // binding.
        target.mFlowDecorate = Utils.findRequiredViewAsType(source, R.id.flow_store_decorate, "field 'mFlowDecorate'", TagFlowLayout.class);
        target.mEtFloorAll = Utils.findRequiredViewAsType(source, R.id.edit_floor_all, "field 'mEtFloorAll'", EditText.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEtPrice'", EditText.class);
        target.mEtLowPrice = Utils.findRequiredViewAsType(source, R.id.edit_price_low, "field 'mEtLowPrice'", EditText.class);
        target.mPanFangAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_panFang_add, "field 'mPanFangAddLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt' and method 'onClick'");
        target.mPanFangPhoneNameEt = Utils.castView(view, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt'", EditText.class);
        mEditPanFangNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The radio group gets no listener from this binding, so any checked-change handling is
        // not set up here.
        target.mRgDujia = Utils.findRequiredViewAsType(source, R.id.rg_dujia, "field 'mRgDujia'", RadioGroup.class);
        target.mDujiaFangLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_fang_layout, "field 'mDujiaFangLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dujia_name, "field 'mTvDuJia' and method 'onClick'");
        target.mTvDuJia = Utils.castView(view, R.id.tv_dujia_name, "field 'mTvDuJia'", TextView.class);
        mTvDujiaNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartTimeTv' and method 'onClick'");
        target.mStartTimeTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
        mTvStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndTimeTv' and method 'onClick'");
        target.mEndTimeTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
        mTvEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yaoshi_name, "field 'mTvYaoshi' and method 'onClick'");
        target.mTvYaoshi = Utils.castView(view, R.id.tv_yaoshi_name, "field 'mTvYaoshi'", TextView.class);
        mTvYaoshiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mYaoshiLayout = Utils.findRequiredViewAsType(source, R.id.ll_yaoshi_layout, "field 'mYaoshiLayout'", LinearLayout.class);
        target.mEtHouseRemark = Utils.findRequiredViewAsType(source, R.id.edit_house_remark, "field 'mEtHouseRemark'", EditText.class);
        // The owner name and phone inputs are plain lookups without listeners; unbind nulls them,
        // but there is no listener of theirs to clear.
        target.mEtYezhuName1 = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_name1, "field 'mEtYezhuName1'", EditText.class);
        target.mEtYezhuPhone1 = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_phone1, "field 'mEtYezhuPhone1'", EditText.class);
        target.mEtYezhuName2 = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_name2, "field 'mEtYezhuName2'", EditText.class);
        target.mEtYezhuPhone2 = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_phone2, "field 'mEtYezhuPhone2'", EditText.class);
        target.mEtYezhuRelateName = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_relate, "field 'mEtYezhuRelateName'", EditText.class);
        target.mEtYezhuRelatePhone = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_relate_phone, "field 'mEtYezhuRelatePhone'", EditText.class);
        target.mEtYezhuRemark = Utils.findRequiredViewAsType(source, R.id.edit_yezhu_remark, "field 'mEtYezhuRemark'", EditText.class);
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'mLayoutParent'", LinearLayout.class);
        // Image and video each get a horizontal scroll view plus an inner LinearLayout. Only the
        // references are bound here; the taps on img_details_add and video_details_add further
        // down are what reach onClick for adding.
        target.mHorScrollViewImage = Utils.findRequiredViewAsType(source, R.id.hor_scrollview_image, "field 'mHorScrollViewImage'", HorizontalScrollView.class);
        target.mDetailsContainerImage = Utils.findRequiredViewAsType(source, R.id.ll_details_container_image, "field 'mDetailsContainerImage'", LinearLayout.class);
        target.mHorScrollViewVideo = Utils.findRequiredViewAsType(source, R.id.hor_scrollview_video, "field 'mHorScrollViewVideo'", HorizontalScrollView.class);
        target.mDetailsContainerVideo = Utils.findRequiredViewAsType(source, R.id.ll_details_container_video, "field 'mDetailsContainerVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_source_from, "field 'mTvSourceFrom' and method 'onClick'");
        target.mTvSourceFrom = Utils.castView(view, R.id.tv_source_from, "field 'mTvSourceFrom'", TextView.class);
        mTvSourceFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the views are bound for clicks only. No activity field receives them, so
        // the field on this binding is the only reference kept, and the description mentions just
        // the method.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        mRlyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
        mBtnSummitNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_build_select, "method 'onClick'");
        mRlBuildSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_details_add, "method 'onClick'");
        mImgDetailsAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last click binding. Each listener added in this constructor needs a matching
        // reset in unbind, so a new one requires a new field and a new pair of lines there.
        view = Utils.findRequiredView(source, R.id.video_details_add, "method 'onClick'");
        mVideoDetailsAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method still
        // has the activity whose fields it nulls.
        AddSecondaryHouseActivity target = this.target;
        // A second unbind finds the target already null and throws, instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the check above trips on every later call.
        this.target = null;

        // Nulling every bound field lets views from the old layout be collected while the activity
        // lives on; after this, activity code that reads these fields gets null.
        target.mTitleTv = null;
        target.tvAddBuild = null;
        target.mEtBuildName = null;
        target.mTvAddress = null;
        target.mEtBuilding = null;
        target.mEditFloor = null;
        target.mEtRoomNumber = null;
        target.mEtState = null;
        target.mEtBusinessArea = null;
        target.mEtShiNum = null;
        target.mEtTingNum = null;
        target.mEtWeiNum = null;
        target.mEtChuNum = null;
        target.mFlowDecorate = null;
        target.mEtFloorAll = null;
        target.mEtPrice = null;
        target.mEtLowPrice = null;
        target.mPanFangAddLayout = null;
        target.mPanFangPhoneNameEt = null;
        target.mRgDujia = null;
        target.mDujiaFangLayout = null;
        target.mTvDuJia = null;
        target.mStartTimeTv = null;
        target.mEndTimeTv = null;
        target.mTvYaoshi = null;
        target.mYaoshiLayout = null;
        target.mEtHouseRemark = null;
        target.mEtYezhuName1 = null;
        target.mEtYezhuPhone1 = null;
        target.mEtYezhuName2 = null;
        target.mEtYezhuPhone2 = null;
        target.mEtYezhuRelateName = null;
        target.mEtYezhuRelatePhone = null;
        target.mEtYezhuRemark = null;
        target.mLayoutParent = null;
        target.mHorScrollViewImage = null;
        target.mDetailsContainerImage = null;
        target.mHorScrollViewVideo = null;
        target.mDetailsContainerVideo = null;
        target.mTvSourceFrom = null;

        // Resetting each listener removes the anonymous listener, which holds the activity through
        // the captured target, from a view that may outlive this binding; each view field is then
        // nulled so the binding holds no views either.
        mTvRightView.setOnClickListener(null);
        mTvRightView = null;
        mEtBuildNameView.setOnClickListener(null);
        mEtBuildNameView = null;
        mTvHouseStateView.setOnClickListener(null);
        mTvHouseStateView = null;
        mEditShiView.setOnClickListener(null);
        mEditShiView = null;
        mEditTingView.setOnClickListener(null);
        mEditTingView = null;
        mEditWeiView.setOnClickListener(null);
        mEditWeiView = null;
        mEditChuView.setOnClickListener(null);
        mEditChuView = null;
        mEditPanFangNameView.setOnClickListener(null);
        mEditPanFangNameView = null;
        mTvDujiaNameView.setOnClickListener(null);
        mTvDujiaNameView = null;
        mTvStartDateView.setOnClickListener(null);
        mTvStartDateView = null;
        mTvEndDateView.setOnClickListener(null);
        mTvEndDateView = null;
        mTvYaoshiNameView.setOnClickListener(null);
        mTvYaoshiNameView = null;
        mTvSourceFromView.setOnClickListener(null);
        mTvSourceFromView = null;
        mRlyBackView.setOnClickListener(null);
        mRlyBackView = null;
        mBtnSummitNextView.setOnClickListener(null);
        mBtnSummitNextView = null;
        mRlBuildSelectView.setOnClickListener(null);
        mRlBuildSelectView = null;
        mImgDetailsAddView.setOnClickListener(null);
        mImgDetailsAddView = null;
        mVideoDetailsAddView.setOnClickListener(null);
        mVideoDetailsAddView = null;
    }
}
