/*
 * Shows a list of strings, such as rent types, as a one-tap picker dialog and reports the chosen
 * entry together with a caller-given type tag. newInstance places the list and tag in the fragment
 * arguments, onCreate reads them back, and onViewCreated hands the list to the inner
 * ScaleListAdapter. A tap calls DialogCallback.onItemClick with the value, its position and the
 * tag, then dismisses the dialog. The callback has to be set through setDialogCallback before the
 * user taps a row.
 */
package com.evlevex.tonglian.ui.mine.store.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.ArrayList;
import java.util.List;

public class RentTypeFragmentDialog extends AppCompatDialogFragment {
    /**
     * Keys under which newInstance stores the type tag and the list in the arguments bundle.
     */
    public static final String TYPE_KEY = "type";
    public static final String SCALE_KEY = "scaleList";

    private RecyclerView mScaleListView;
    private List<String> mScaleList;
    private String mType;
    private DialogCallback mCallback;

    /**
     * Arguments, unlike plain fields, are restored when the system recreates the fragment, so
     * onCreate can always read the list and tag back from them.
     */
    public static RentTypeFragmentDialog newInstance(ArrayList<String> scaleList, String type) {
        RentTypeFragmentDialog fragment = new RentTypeFragmentDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(SCALE_KEY, scaleList);
        args.putString(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The row click calls this callback without a null check, so it must be set before the dialog
     * is shown.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        mCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 0 theme here does not decide the look: onCreateDialog below builds the dialog with
        // its own translucent style.
        setStyle(STYLE_NO_TITLE, 0);

        // getArguments() is expected to be non-null because the dialog is created through
        // newInstance; a missing key leaves the matching field null.
        if (getArguments().containsKey(SCALE_KEY)) {
            mScaleList = getArguments().getStringArrayList(SCALE_KEY);
        }
        if (getArguments().containsKey(TYPE_KEY)) {
            mType = getArguments().getString(TYPE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopregister_scale, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScaleListView = (RecyclerView) view.findViewById(R.id.rcy_scale_list);
        mScaleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScaleListView.setHasFixedSize(true);
        // The adapter shares the same list instance that was read from the arguments.
        mScaleListView.setAdapter(new ScaleListAdapter(mScaleList));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Supplies the dialog window with the translucent style used by the other store dialogs.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        /**
         * Receives the tapped text, its index in the list and the tag given to newInstance, so one
         * callback can serve several pickers.
         */
        void onItemClick(String scale, int position, String type);
    }

    /**
     * Non-static so that it can reach the dialog's mCallback, mType and dismiss(); its own
     * mScaleList holds the same list as the outer field.
     */
    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> mScaleList;

        ScaleListAdapter(List<String> scaleList) {
            mScaleList = scaleList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_scale_dialog, parent, false);
            return new DataListVH(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH vh = (DataListVH) holder;

            if (mScaleList.size() > 0) {
                vh.mScaleTv.setText(mScaleList.get(position) + "");

                // The divider is hidden only under the last row, so no line shows below the list.
                if (position == mScaleList.size() - 1) {
                    vh.mLine.setVisibility(View.GONE);
                }else {
                    vh.mLine.setVisibility(View.VISIBLE);
                }

                // The background sets the rounded corners. One row gets the single-row drawable,
                // two rows get top and bottom, and four rows get top, center, center, bottom.
                if (mScaleList.size() == 1) {
                    vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_two_click_slecter);
                }else if(mScaleList.size() == 2){
                    if (position == 0) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    }else {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    }
                }else {
                    if (position == 0) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    } else if (position == mScaleList.size() - 1) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    } else {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_center_click_slecter);
                    }
                }

                vh.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback runs before the dialog closes, and position is the value
                        // captured when this row was bound.
                        mCallback.onItemClick(mScaleList.get(position), position, mType);
                        dismiss();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mScaleList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mScaleTv;
            View mLine;
            LinearLayout mScaleLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mScaleTv = (TextView) itemView.findViewById(R.id.tv_scale);
                mLine = itemView.findViewById(R.id.line_scale);
                mScaleLayout = (LinearLayout) itemView.findViewById(R.id.ll_scale);
            }
        }
    }
}
