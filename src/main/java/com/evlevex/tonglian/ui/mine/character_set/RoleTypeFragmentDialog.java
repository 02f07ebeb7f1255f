/*
 * Shows a dialog without a title that lists CharaterSetAgentInfo.GroupNameArrayBean entries and
 * reports which one was tapped. newInstance stores the list in the argument Bundle as a
 * Serializable. onCreate reads it back into mGroupNameArray, and onViewCreated hands it to the
 * inner ScaleListAdapter inside the RecyclerView. A tap on a row calls the DialogCallback set
 * through setDialogCallback with the item and its position, then dismisses the dialog. Row
 * backgrounds depend on the list size and the row's position, so first, last and middle rows can
 * get different drawables.
 */
package com.evlevex.tonglian.ui.mine.character_set;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.CharaterSetAgentInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoleTypeFragmentDialog extends AppCompatDialogFragment {

    /**
     * Bundle key under which newInstance stores the list and onCreate reads it back.
     */
    public static final String GROUPNAME_ARRAY = "groupname_array";
    private RecyclerView mScaleListView;
    private List<CharaterSetAgentInfo.GroupNameArrayBean> mGroupNameArray;
    private DialogCallback mCallback;

    /**
     * The cast to Serializable works only if the passed List implementation is serializable, such
     * as ArrayList. onCreate later casts the stored value back to ArrayList.
     */
    public static RoleTypeFragmentDialog newInstance(List<CharaterSetAgentInfo.GroupNameArrayBean> list) {
        RoleTypeFragmentDialog dialogFragment = new RoleTypeFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUPNAME_ARRAY,(Serializable) list);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the tapped entry and its adapter position. The dialog dismisses itself right after
     * this call returns.
     */
    public interface DialogCallback {
        void onItemClick(CharaterSetAgentInfo.GroupNameArrayBean scale, int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE makes the fragment request a window without a title on the dialog built
        // in onCreateDialog. Theme 0 leaves the theme to the style passed there.
        setStyle(STYLE_NO_TITLE, 0);
        // The list is read only when the key is present. Otherwise mGroupNameArray stays null and
        // is passed to the adapter as is.
        if (getArguments().containsKey(GROUPNAME_ARRAY)) {
            mGroupNameArray = (ArrayList<CharaterSetAgentInfo.GroupNameArrayBean>) getArguments().getSerializable(GROUPNAME_ARRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the content layout. The RecyclerView inside it is set up in onViewCreated,
        // once the view exists.
        View view = inflater.inflate(R.layout.dialog_shopregister_scale, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScaleListView = (RecyclerView) view.findViewById(R.id.rcy_scale_list);
        mScaleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets RecyclerView skip relaying itself out when item contents change. The
        // dialog never changes the list after this point.
        mScaleListView.setHasFixedSize(true);
        mScaleListView.setAdapter(new ScaleListAdapter(mGroupNameArray));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Supplies an AppCompatDialog built with the Construction_DialogStyle_Translucent style,
        // so the window takes its theme from that style.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * Binds each entry's title into a row and forwards row taps to mCallback. It holds the same
     * list reference that the dialog read from its arguments.
     */
    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CharaterSetAgentInfo.GroupNameArrayBean> mScaleList;

        ScaleListAdapter(List<CharaterSetAgentInfo.GroupNameArrayBean> groupNameArray) {
            mScaleList = groupNameArray;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_scale_dialog, parent, false);
            RecyclerView.ViewHolder viewHolder = new DataListVH(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH itemHolder = (DataListVH) holder;
            // With an empty list nothing is bound. getItemCount also returns 0 in that case, so no
            // row reaches this method.
            if (mScaleList.size() > 0) {
                // Concatenating with an empty string turns a null title into the text "null"
                // instead of throwing.
                itemHolder.mScaleTv.setText(mScaleList.get(position).getTitle() + "");
                // The divider is hidden only under the last row. For example, with 3 items rows 0
                // and 1 show it and row 2 does not.
                if (position == mScaleList.size() - 1) {
                    itemHolder.mLine.setVisibility(View.GONE);
                } else {
                    itemHolder.mLine.setVisibility(View.VISIBLE);
                }
                // One item uses dialog_item_shopregister_two_click_slecter. Two items use the top
                // drawable and then the bottom one. Three or more use top for row 0, bottom for
                // the last row and center for the rest, so 4 items map to top, center, center,
                // bottom.
                if (mScaleList.size() == 1) {
                    itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_two_click_slecter);
                } else if (mScaleList.size() == 2) {
                    if (position == 0) {
                        itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    } else  {
                        itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    }
                } else {
                    if (position == 0) {
                        itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    } else if (position == mScaleList.size() - 1) {
                        itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    } else {
                        itemHolder.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_center_click_slecter);
                    }
                }
                // The listener captures the position at bind time and looks up the entry only when
                // tapped.
                itemHolder.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onItemClick(mScaleList.get(position), position);
                        // The callback runs before dismiss, so it runs while the fragment is still
                        // attached.
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mScaleList.size();
        }

        /**
         * Holds the title text, the divider view, and the row layout that receives the background
         * and the click listener.
         */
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
