/*
 * Shows a full-screen dialog that collects a transfer target and hands it to an OnCommitListener.
 * In CITY mode the user picks a city, then a branch of that city, then a store of that branch.
 * Each pick asks TransferPresenter for the next list and hides and clears the levels below it, and
 * the presenter's results reveal the matching group again. In STORE mode branches load at once for
 * mExtraSiteId, then stores, and a date picker fills the time field. The type must be set through
 * show(manager, type) or restored state before the view is built, and the commit button checks the
 * picks in order before calling the listener and dismissing.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.transfer;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.entity.ShiftDutyBranchBean;
import com.evlevex.tonglian.model.entity.ShiftDutyStoreBean;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

import kotlin.Triple;

public class ShiftDutyTransferDialog extends DialogFragment implements TransferContract.View {

    /**
     * Serves both as the fragment tag passed to super.show and as the saved-state key for
     * mTransferType.
     */
    private static final String TAG = "ShiftDutyTransferDialog";
    /**
     * Receives the final ids. It is set by the one-argument constructor or, after re-creation,
     * taken from the host activity in onCreate, and stays null if neither applies.
     */
    private OnCommitListener mOnCommitListener;
    private AppCompatTextView mTvTime;
    private Group mCityGroup;
    private Group mBranchGroup;
    private Group mStoreGroup;
    private TransferItemListPopWidow<CityBean> mCitySelectWindow;
    private TransferItemListPopWidow<ShiftDutyBranchBean> mBranchSelectWindow;
    private TransferItemListPopWidow<ShiftDutyStoreBean> mStoreSelectWindow;
    /**
     * Current picks. Each is reset to null when a level above it changes, so commit validation
     * only sees picks that belong together.
     */
    private CityBean mSelectedCity;
    private ShiftDutyBranchBean mSelectedBranch;
    private ShiftDutyStoreBean mSelectedStore;
    private TransferPresenter mPresenter;
    /**
     * Chooses the visible fields, the first request and the commit checks; the switch statements
     * on it need it non-null.
     */
    private TransferType mTransferType;
    /**
     * Site whose branches are loaded in STORE mode. It must be set with setExtraSiteId before the
     * view is created, and it is saved and restored together with the type.
     */
    private int mExtraSiteId;


    public ShiftDutyTransferDialog(OnCommitListener onCommitListener) {
        super();
        mOnCommitListener = onCommitListener;
    }

    /**
     * Used when the dialog is re-created after rotation or process death. The listener is then
     * the host activity, and the type and site id come back from the saved state.
     */
    public ShiftDutyTransferDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created instance comes through the no-argument constructor with neither value set,
        // so both are read back from what onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            mTransferType = (TransferType) savedInstanceState.getSerializable(TAG);
            mExtraSiteId = savedInstanceState.getInt("extra_site_id");
        }
        // Falls back to the activity only when no listener came through the constructor.
        if (mOnCommitListener == null && getActivity() instanceof OnCommitListener) {
            mOnCommitListener = (OnCommitListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses TAG as the key, which matches the read in onCreate.
        outState.putSerializable(TAG, mTransferType);
        outState.putInt("extra_site_id", mExtraSiteId);
    }

    public void setExtraSiteId(int extraSiteId) {
        this.mExtraSiteId = extraSiteId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shift_duty_transfer, container, false);
        AppCompatTextView tvTitle = view.findViewById(R.id.tvTransferTitle);
        AppCompatTextView tvCity = view.findViewById(R.id.tvCity);
        // Picking a city loads that city's branches, passing the city id as the site id. It also
        // hides and clears branch and store, so a branch or store from another city cannot reach
        // commit.
        mCitySelectWindow = new TransferItemListPopWidow<>(tvCity, new TransferItemListPopWidow.ItemSelectedCallBack<CityBean>() {
            @Override
            public void onItemSelected(CityBean cityBean) {
                mSelectedCity = cityBean;
                mPresenter.requestBranch(mSelectedCity.getId());
                // Hiding after the request is fine because the response is observed on the main
                // thread, so showBranchResult runs only after this returns and then shows the
                // branch group again.
                mBranchGroup.setVisibility(View.GONE);
                mStoreGroup.setVisibility(View.GONE);
                mSelectedBranch = null;
                mSelectedStore = null;
            }
        });

        AppCompatTextView tvBranch = view.findViewById(R.id.tvBranch);
        // Picking a branch loads its stores, passing the branch id as the district id, and clears
        // any store picked before.
        mBranchSelectWindow = new TransferItemListPopWidow<>(tvBranch, new TransferItemListPopWidow.ItemSelectedCallBack<ShiftDutyBranchBean>() {
            @Override
            public void onItemSelected(ShiftDutyBranchBean branchBean) {
                mSelectedBranch = branchBean;
                mPresenter.requestStore(mSelectedBranch.getBranchId());
                mStoreGroup.setVisibility(View.GONE);
                mSelectedStore = null;
            }
        });

        AppCompatTextView tvStore = view.findViewById(R.id.tvStore);
        // The store is the last level, so picking it only records the choice.
        mStoreSelectWindow = new TransferItemListPopWidow<>(tvStore, new TransferItemListPopWidow.ItemSelectedCallBack<ShiftDutyStoreBean>() {
            @Override
            public void onItemSelected(ShiftDutyStoreBean storeBean) {
                mSelectedStore = storeBean;
            }
        });

        mTvTime = view.findViewById(R.id.tvTime);


        mCityGroup = view.findViewById(R.id.groupCity);
        mBranchGroup = view.findViewById(R.id.groupBranch);
        mStoreGroup = view.findViewById(R.id.groupStore);
        Group groupTime = view.findViewById(R.id.groupTime);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());

        // Each mode checks its required picks in order. On the first missing one it shows a toast
        // and breaks out without committing or dismissing, so only one message appears per tap.
        RxViews.clicks(view.findViewById(R.id.buttonCommit), 1000L, v -> {
            switch (mTransferType) {
                case CITY:
                    if (mSelectedCity == null) {
                        ToastUtils.showShort(requireActivity(), "请选择转入城市！");
                        break;
                    }
                    if (mSelectedBranch == null) {
                        ToastUtils.showShort(requireActivity(), "请选择转入部门！");
                        break;
                    }
                    if (mSelectedStore == null) {
                        ToastUtils.showShort(requireActivity(), "请选择转入门店！");
                        break;
                    }
                    // Sends city id, branch id and store id; the time row is hidden in this mode
                    // and nothing from it is sent.
                    mOnCommitListener.commitTransferToCity(mSelectedCity.getId(), mSelectedBranch.getBranchId(), mSelectedStore.getId());
                    dismiss();
                    break;
                case STORE:
                    if (mSelectedBranch == null) {
                        ToastUtils.showShort(requireActivity(), "请选择转入部门！");
                        break;
                    }
                    if (mSelectedStore == null) {
                        ToastUtils.showShort(requireActivity(), "请选择转入门店！");
                        break;
                    }
                    // The time text stays empty until a date is picked, so empty text means no
                    // date was chosen.
                    if (mTvTime.getText() == null || mTvTime.getText().toString().isEmpty()) {
                        ToastUtils.showShort(requireActivity(), "请选择业绩调整时间！");
                        break;
                    }
                    mOnCommitListener.commitTransferToStore(mSelectedBranch.getBranchId(), mSelectedStore.getId(), mTvTime.getText().toString());
                    dismiss();
                    break;
                default:
                    break;
            }
        });

        // Both modes start with every selector group hidden, and a group appears only once the
        // presenter delivers its list. Only STORE mode shows the time row and wires up the picker.
        switch (mTransferType) {
            case CITY:
                tvTitle.setText(getString(R.string.button_shift_duty_transfer_city));
                mCityGroup.setVisibility(View.GONE);
                mBranchGroup.setVisibility(View.GONE);
                mStoreGroup.setVisibility(View.GONE);
                groupTime.setVisibility(View.GONE);
                break;
            case STORE:
                tvTitle.setText(getString(R.string.button_shift_duty_transfer_store));
                mCityGroup.setVisibility(View.GONE);
                mBranchGroup.setVisibility(View.GONE);
                mStoreGroup.setVisibility(View.GONE);
                groupTime.setVisibility(View.VISIBLE);

                // The picker opens on the current date, within the fixed range set just below.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(2000, Calendar.JANUARY, 1);
                endDate.set(2030, Calendar.DECEMBER, 31);
                // A picked date is written to mTvTime in year-month-day form, and commit later
                // sends that text unchanged as the time string.
                TimePickerView startTimePicker = commonTimeSelectInit(new Triple<>(selectedDate, startDate, endDate), (date, v) -> {
                    String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                    mTvTime.setText(time);
                });
                mTvTime.setOnClickListener(v -> startTimePicker.show());
                break;
            default:
                break;
        }

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after onCreateView, and the selection callbacks that use it can
        // only fire once the user taps in this view.
        mPresenter = new TransferPresenter(this);

        // A switch on a null mTransferType throws NullPointerException, so show(manager, type)
        // or the saved state must have set it.
        switch (mTransferType) {
            case CITY:
                mPresenter.requestCity();
                break;
            case STORE:
                // STORE mode skips the city step and loads branches for the site id supplied by
                // the host.
                mPresenter.requestBranch(mExtraSiteId);
                break;
            default:
                break;
        }

        // Clears picks left over from any earlier view of this same instance, so validation starts
        // from nothing.
        mSelectedCity = null;
        mSelectedBranch = null;
        mSelectedStore = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Taps outside the content do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background with match-parent size lets the inflated layout cover
        // the whole screen with its own background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * super.show only commits a fragment transaction that runs later, so the type set right after
     * it is still in place before onCreate and onCreateView read it.
     */
    public void show(FragmentManager manager, TransferType transferType) {
        super.show(manager, TAG);
        mTransferType = transferType;
    }

    /**
     * The loading and network-error callbacks from BaseView do nothing here. Request failures
     * reach the user through showError instead.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showNetErrorView(String errorMessage) {
    }

    @Override
    public void showTokenInvalidView(String errorMessage, int errorCode, String tag) {

    }

    @Override
    public void showCityResult(List<CityBean> cities) {
        // Fills the city list and reveals the city row; a later pick there starts the branch
        // request.
        mCitySelectWindow.submitDates(cities);
        mCityGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBranchResult(List<ShiftDutyBranchBean> branches) {
        // Fills the branch list and reveals the branch row; a later pick there starts the store
        // request.
        mBranchSelectWindow.submitDates(branches);
        mBranchGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStoreResult(List<ShiftDutyStoreBean> stores) {
        mStoreSelectWindow.submitDates(stores);
        mStoreGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Errors from any of the three requests appear as a short toast.
        ToastUtils.showShort(requireActivity(), message);
    }

    /**
     * Builds a year-month-day picker. The triple gives the initial date first, then the earliest
     * and latest dates that can be picked.
     */
    private TimePickerView commonTimeSelectInit(Triple<Calendar, Calendar, Calendar> calendars, TimePickerView.OnTimeSelectListener listener) {
        return new TimePickerView
                .Builder(requireContext(), listener)
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(requireContext(), R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.font_house_black))//选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.font_house_gray))//未选中项文字颜色
                .setDate(calendars.getFirst())//初始选中日期
                .setRangDate(calendars.getSecond(), calendars.getThird())//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒单位
                .isCenterLabel(false) //是否只显示中间的label文字，false则每个item都会显示
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    /**
     * STORE starts from the site set with setExtraSiteId and needs a date; CITY starts from a city
     * list and needs no date.
     */
    public enum TransferType {
        STORE, CITY
    }

    /**
     * Called with the chosen ids only after every check for the mode passes, just before the
     * dialog dismisses itself.
     */
    public interface OnCommitListener {
        void commitTransferToCity(int cityId, int branchId, int storeId);

        void commitTransferToStore(int branchId, int storeId, String time);
    }

}
