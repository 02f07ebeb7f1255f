/*
 * Shows a list of strings passed through newInstance as a one-column RecyclerView inside a
 * translucent AppCompatDialog. It reports the tapped item and its position to the DialogCallback,
 * then dismisses. onCreate reads the list from the arguments, onViewCreated hands it to the inner
 * adapter, and the adapter picks each row's background by position so the first, middle and last
 * rows get different drawables.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.annotation.SuppressLint;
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

public class ScaleFragmentDialog extends AppCompatDialogFragment {

    /**
     * Bundle key that newInstance writes and onCreate reads; it is public, so other code can use
     * the same key.
     */
    public static final String SCALE_KEY = "scaleList";
    private List<String> mScaleList;
    private RecyclerView mScaleListView;
    private DialogCallback mCallback;


    public static ScaleFragmentDialog newInstance(ArrayList<String> scaleList) {
        final ScaleFragmentDialog dialog = new ScaleFragmentDialog();
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList(SCALE_KEY, scaleList);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, 0);
        // getArguments() is dereferenced directly, so instances must come from newInstance;
        // without the key, mScaleList stays null while the adapter calls size() on it.
        if (getArguments().containsKey(SCALE_KEY)) {
            mScaleList = getArguments().getStringArrayList(SCALE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopregister_scale, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScaleListView = view.findViewById(R.id.rcy_scale_list);
        mScaleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of itself.
        mScaleListView.setHasFixedSize(true);
        mScaleListView.setAdapter(new ScaleListAdapter(mScaleList));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Refers to the same list object as the fragment's field, which it shadows.
         */
        private List<String> mScaleList;

        ScaleListAdapter(List<String> sizeList) {
            this.mScaleList = sizeList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_scale_dialog, parent, false);
            return new DataListVH(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            DataListVH vh = (DataListVH) holder;
            // Rows are bound only when the list has items, so every index check below works with a
            // non-empty size.
            if (mScaleList.size() > 0) {
                // Concatenating with "" turns a null element into the text "null" instead of
                // passing null to setText.
                vh.mScaleTv.setText("" + mScaleList.get(position));
                // Only the last row hides its divider; with 3 items, rows 0 and 1 show it and row
                // 2 does not.
                if (position == mScaleList.size() - 1) {
                    vh.mLine.setVisibility(View.GONE);
                } else {
                    vh.mLine.setVisibility(View.VISIBLE);
                }
                // Backgrounds by position: a single item uses the two drawable; otherwise row 0
                // gets top, the last row gets bottom and any row between gets center. For example,
                // 4 items give top, center, center, bottom, and the size-2 branch gives the same
                // result as the general rule.
                if (mScaleList.size() == 1) {
                    vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_two_click_slecter);
                } else if (mScaleList.size() == 2) {
                    if (position == 0) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    } else {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    }
                } else {
                    if (position == 0) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    } else if (position == mScaleList.size() - 1) {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    } else {
                        vh.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_center_click_slecter);
                    }
                }
                // The listener captures the position given to this bind and calls mCallback
                // directly, so setDialogCallback must run before a row is tapped; the dialog
                // closes after reporting.
                vh.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onItemClick(mScaleList.get(position), position);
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

            public DataListVH(View view) {
                super(view);
                mScaleTv = view.findViewById(R.id.tv_scale);
                mLine = view.findViewById(R.id.line_scale);
                mScaleLayout = view.findViewById(R.id.ll_scale);
            }
        }
    }


    public interface DialogCallback {
        void onItemClick(String result, int position);
    }
}
