/*
 * Shows a list of phone numbers in a RecyclerView, one editable row per PhoneBean. Row 0 is the
 * account number: it is read-only, has no delete button and may show an add icon. Every other row
 * can be edited and deleted. A TextWatcher on each row reports every text change to the listener
 * and writes it back into the shared list. Add and delete taps are passed to the listener with the
 * row's phone and position.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;

import java.util.List;

public class PhoneItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PhoneBean> mDataList;
    private OnItemClickListener mItemClickListener;
    private boolean mIsVisible = true;

    /**
     * The list is kept by reference, not copied. The watchers write edits into it, so the caller's
     * list changes as the user types.
     */
    public PhoneItemAdapter(List<PhoneBean> datas, OnItemClickListener listener) {
        this.mDataList = datas;
        this.mItemClickListener = listener;
    }

    public void setData(List<PhoneBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_phone_managemenr, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataVH viewHolder = (DataVH) holder;

        // A recycled holder still carries the watcher from its previous binding. Removing it keeps
        // watchers from piling up on the same EditText.
        if(null != viewHolder.mTextWatcher){
            viewHolder.mEtPhone.removeTextChangedListener(viewHolder.mTextWatcher);
            viewHolder.mEtPhone.clearFocus();
        }
        final PhoneBean phoneSearchBean = mDataList.get(position);
        // Row 0 is always the account number. Whether its add icon is visible depends on
        // mIsVisible, which is set through setAddPhoneInVisible.
        if (position == 0) {
            viewHolder.mEtPhone.setEnabled(false);
            viewHolder.mTvDelete.setVisibility(View.GONE);
            viewHolder.mTvPhoneType.setText("账号手机号：");
            if (mIsVisible) {
                viewHolder.mIvAdd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvAdd.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mEtPhone.setEnabled(true);
            viewHolder.mTvDelete.setVisibility(View.VISIBLE);
            // The label carries the row's position; for example, position 2 gets the number 2, so
            // the numbering starts at 1 for the first extra phone.
            viewHolder.mTvPhoneType.setText("其他手机号"+position+"：");
            viewHolder.mIvAdd.setVisibility(View.GONE);
        }

        // The tag holds the position currently bound to this holder, and the watcher reads it at
        // change time to know which list item to update.
        viewHolder.mEtPhone.setTag(position);
        // The new watcher is attached before setText. The initial text therefore also fires
        // afterTextChanged, which calls savedEdit with the bound phone (or an empty string) and
        // writes that value back to the item.
        viewHolder.mTextWatcher = new TextSwitcher(viewHolder);
        viewHolder.mEtPhone.addTextChangedListener(viewHolder.mTextWatcher);
        if (!StringUtils.isEmpty(phoneSearchBean.getPhone())){
            viewHolder.mEtPhone.setText(phoneSearchBean.getPhone());
        }else{
            viewHolder.mEtPhone.setText("");
        }

        viewHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onAddClick();
            }
        });
        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the phone and position as captured when this row was bound.
                mItemClickListener.onDeleteClick(phoneSearchBean.getPhone(), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data exists.
        return mDataList == null ? 0 : mDataList.size();
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTvPhoneType;
        EditText mEtPhone;
        ImageView mIvAdd;
        TextView mTvDelete;
        RelativeLayout mLayoutDelete;
        TextWatcher mTextWatcher;

        DataVH(View itemView) {
            super(itemView);
            mTvPhoneType = (TextView) itemView.findViewById(R.id.tv_phone_type);
            mEtPhone = (EditText) itemView.findViewById(R.id.et_phone);
            mIvAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            mLayoutDelete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }

    /**
     * 设置添加布局是否可见
     */
    public void setAddPhoneInVisible(boolean mIsVisible){
            // Passing true shows the add icon on row 0 and false hides it. All rows are rebound to
            // apply the change.
            this.mIsVisible = mIsVisible;
            notifyDataSetChanged();
    }

    public List<PhoneBean> getDatas(){
        return mDataList;
    }

    public interface OnItemClickListener {
        void onAddClick();
        void onDeleteClick(String phone, int position);
        void savedEdit(int position,String text);
    }

    /**
     * Each holder gets a fresh instance at every bind, tied to that holder and not to a fixed
     * position.
     */
    class TextSwitcher implements TextWatcher{
        private DataVH  myViewHolder;

        public TextSwitcher(DataVH myViewHolder){
            this.myViewHolder = myViewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(null != s){
                // Parses the tag set at bind time to find the row. The listener is told first,
                // then the bean in mDataList is updated with the same text.
                mItemClickListener.savedEdit(Integer.parseInt(myViewHolder.mEtPhone.getTag().toString()),s.toString());
                mDataList.get(Integer.parseInt(myViewHolder.mEtPhone.getTag().toString())).setPhone(s.toString());
            }
        }
    }

}
