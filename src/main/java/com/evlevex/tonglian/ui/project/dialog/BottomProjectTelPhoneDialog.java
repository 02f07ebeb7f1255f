/*
 * Shows a bottom sheet that lists project contacts, each with a name and a phone number, and
 * tapping a row dials that number through PhoneUtil.call. newInstance stores the list in the
 * fragment arguments, onCreate reads it back into mPhoneList, and onCreateDialog builds the sheet
 * view and hands that list to an inner adapter. onCreateDialog also captures the sheet's
 * BottomSheetBehavior, which onStart uses to open the sheet fully and doClick uses to hide it, so
 * both depend on onCreateDialog having run first. The cancel text dismisses the fragment.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.CustomBottomSheetDialog;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.newbean.ProjectPhone;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

//底部弹框
public class BottomProjectTelPhoneDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the phone list and onCreate reads it back.
     */
    public static final String EXTRA_KEY_TEL_PHONE = "tel_phone_list";
    private TextView mCancelTv;
    private RecyclerView mTelPhoneListView;
    /**
     * Starts as an empty list so the adapter has something to count when no argument was given;
     * onCreate replaces it with the list from the arguments.
     */
    private List<ProjectPhone> mPhoneList = new ArrayList<>();
    /**
     * Set in onCreateDialog from the content view's parent container and read by onStart and
     * doClick.
     */
    private BottomSheetBehavior mBehavior;

    public static BottomProjectTelPhoneDialog newInstance(ArrayList<ProjectPhone> phoneList) {
        BottomProjectTelPhoneDialog fragment = new BottomProjectTelPhoneDialog();
        Bundle args = new Bundle();
        // The list goes into the Bundle as a Serializable, so the ProjectPhone items travel with
        // the fragment arguments.
        args.putSerializable(EXTRA_KEY_TEL_PHONE, phoneList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read only when present; otherwise mPhoneList keeps its initial empty
        // list.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_TEL_PHONE)){
            mPhoneList = (ArrayList<ProjectPhone>) getArguments().getSerializable(EXTRA_KEY_TEL_PHONE);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(getContext());
        // Inflated without a parent; setContentView below places it inside the sheet container,
        // which view.getParent returns afterwards.
        View view = View.inflate(getContext(), R.layout.dialog_project_telphone_view, null);
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mTelPhoneListView = view.findViewById(R.id.rcy_tel_view);
        mCancelTv.setOnClickListener(this);
        mTelPhoneListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTelPhoneListView.setHasFixedSize(true);
        TelPhoneAdapter adapter = new TelPhoneAdapter(mPhoneList);
        mTelPhoneListView.setAdapter(adapter);
        dialog.setContentView(view);
        // Must come after setContentView, because before that the view has no parent for
        // BottomSheetBehavior.from to look up.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the sheet container's background so the layout's own background shows; the Window
        // is checked for null before design_bottom_sheet is looked up.
        if (getDialog().getWindow() != null){
            getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        // Opens the sheet fully instead of at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    //收起弹框
    public void doClick(){
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Keeps a reference to the same list the dialog passes in, and each row binds one
     * ProjectPhone.
     */
    private class TelPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //电话集合
        private List<ProjectPhone> mPhoneList;

        TelPhoneAdapter(List<ProjectPhone> phoneList) {
            this.mPhoneList = phoneList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View shopListItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_project_telphone_view, parent, false);
            return new BottomProjectTelPhoneDialog.TelPhoneAdapter.DataVH(shopListItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BottomProjectTelPhoneDialog.TelPhoneAdapter.DataVH) {
                BottomProjectTelPhoneDialog.TelPhoneAdapter.DataVH vh = (BottomProjectTelPhoneDialog.TelPhoneAdapter.DataVH) holder;
                // Binding proceeds only when the list has items.
                if (mPhoneList.size() > 0) {

                    // A missing or empty name or phone is set to "", so a recycled row never keeps
                    // the previous item's text.
                    if (!StringUtils.isEmpty(mPhoneList.get(position).getName())){
                        vh.mNameTv.setText(mPhoneList.get(position).getName());
                    } else {
                        vh.mNameTv.setText("");
                    }
                    if (!StringUtils.isEmpty(mPhoneList.get(position).getPhone())){
                        vh.mPhoneTv.setText(mPhoneList.get(position).getPhone());
                    } else {
                        vh.mPhoneTv.setText("");
                    }
                    // The divider is hidden only on the last row: with three items, positions 0
                    // and 1 show it and position 2 does not.
                    if (position == mPhoneList.size() - 1){
                        vh.mLineView.setVisibility(View.GONE);
                    } else {
                        vh.mLineView.setVisibility(View.VISIBLE);
                    }
                    vh.mPhoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row whose phone is empty is not dialled, and the tap does nothing.
                            if (!StringUtils.isEmpty(mPhoneList.get(position).getPhone())){
                                PhoneUtil.call(getActivity(), mPhoneList.get(position).getPhone());
                            }
                        }
                    });

                }
            }
        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return mPhoneList == null ? 0 : mPhoneList.size();
        }

        /**
         * Holds the four child views of one row, looked up once when the row is inflated.
         */
        private class DataVH extends RecyclerView.ViewHolder {

            private LinearLayout mPhoneLayout;
            private TextView mNameTv;
            private TextView mPhoneTv;
            /**
             * Divider under the row, shown or hidden in onBindViewHolder.
             */
            private TextView mLineView;

            DataVH(View itemView) {
                super(itemView);
                mPhoneLayout = itemView.findViewById(R.id.ll_telPhone);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mPhoneTv = itemView.findViewById(R.id.tv_phone);
                mLineView = itemView.findViewById(R.id.tv_line);
            }
        }
    }
}
