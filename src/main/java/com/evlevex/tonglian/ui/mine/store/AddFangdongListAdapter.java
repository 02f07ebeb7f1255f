/*
 * Drives a list of landlord entries, each with name, phone, role and remark fields, and reports
 * field edits back through AddItemClickListener instead of writing them into the beans. Each
 * holder gets its text watchers once, when it is created. The row position those watchers report
 * is read from the EditText tags that onBindViewHolder sets on every bind, so a recycled row
 * reports its current position. The first row carries an add button and every later row a remove
 * button. In edit mode, name and phone are locked and that button is hidden.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.util.List;

public class AddFangdongListAdapter extends RecyclerView.Adapter<AddFangdongListAdapter.ViewHolder> {

    private Context mContext;
    private List<AddFangdongBean> mDatas;
    private AddItemClickListener mListener;
    /**
     * Set only in the constructor, so every row of one adapter is bound in the same mode: in edit
     * mode name and phone are read-only, phone changes are not reported and the add/remove button
     * is hidden.
     */
    private boolean mIsEdit;

    /**
     * These keys tell each TextSwitcher which field it watches.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ROLE = "role";
    private static final String KEY_REMARK = "remark";

    public AddFangdongListAdapter(Context context, List<AddFangdongBean> datas, boolean isEdit, AddItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
        mIsEdit = isEdit;
    }

    public void setData(List<AddFangdongBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_fangdong_listitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Watchers are attached here, once per holder, so rebinding a recycled holder does not
        // stack extra watchers; the row index they report comes from the field's tag, not from
        // this argument.
        holder.mEtName.addTextChangedListener(new TextSwitcher(holder, RecyclerView.NO_POSITION, KEY_NAME));
        holder.mEtPhone.addTextChangedListener(new TextSwitcher(holder, RecyclerView.NO_POSITION, KEY_PHONE));
        holder.mEtRemark.addTextChangedListener(new TextSwitcher(holder, RecyclerView.NO_POSITION, KEY_REMARK));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tags must be set before the setText calls below, because setText fires the watchers,
        // which parse these tags, so they report this row's position together with the value the
        // bean already holds.
        holder.mEtName.setTag(position);
        holder.mEtPhone.setTag(position);
        holder.mEtRemark.setTag(position);

        AddFangdongBean bean = mDatas.get(position);

        // An empty value clears the field explicitly; otherwise a recycled row would keep showing
        // the previous entry's text.
        if (!StringUtils.isEmpty(bean.getName())) {
            holder.mEtName.setText(bean.getName());
        } else {
            holder.mEtName.setHint("请输入");
            holder.mEtName.setText("");
        }

        if (!StringUtils.isEmpty(bean.getPhone())) {
            if (mIsEdit) {
                // The watcher does not report the phone in edit mode, so the formatted text shown
                // here never reaches getPhone.
                holder.mEtPhone.setText(PhoneUtil.xinPhone(bean.getPhone()));
            } else {
                holder.mEtPhone.setText(bean.getPhone());
            }
        } else {
            holder.mEtPhone.setHint("请输入");
            holder.mEtPhone.setText("");
        }

        if (!StringUtils.isEmpty(bean.getRemark())) {
            holder.mEtRemark.setText(bean.getRemark());
        } else {
            holder.mEtRemark.setHint("请输入");
            holder.mEtRemark.setText("");
        }

        // A role code other than 1, 2 or 3 leaves the role field empty.
        String role = "";
        if (bean.getLandlord_role() == 1) {//landlord_role 1大房东，2二房东，3转租客
            role = "大房东";
        } else if (bean.getLandlord_role() == 2) {
            role = "二房东";
        } else if (bean.getLandlord_role() == 3) {
            role = "转租客";
        }
        holder.mEtRole.setText(role);
        // Row 0 is the add row and every other row is a remove row, which matches the split in
        // MyClickListener.
        if (position == 0) {
            holder.mIvAdd.setImageResource(R.drawable.ic_report_add);
        } else {
            holder.mIvAdd.setImageResource(R.drawable.ic_report_minus);
        }

        // Click listeners are attached only outside edit mode, so in edit mode taps on the role
        // field never reach getRole.
        if (mIsEdit) {
            holder.mEtName.setEnabled(false);
            holder.mEtPhone.setEnabled(false);
            holder.mIvAdd.setVisibility(View.GONE);
        } else {
            holder.mEtName.setEnabled(true);
            holder.mEtPhone.setEnabled(true);
            holder.mIvAdd.setVisibility(View.VISIBLE);

            holder.mAddLayout.setOnClickListener(new MyClickListener(position));
            holder.mIvAdd.setOnClickListener(new MyClickListener(position));

            holder.mEtRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the listener to pick a role for the row whose position was captured at
                    // bind time; the field shows the new role only after the bean is bound again.
                    mListener.getRole(position);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mAddLayout;
        ImageView mIvAdd;
        EditText mEtName;
        EditText mEtPhone;
        EditText mEtRole;
        EditText mEtRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            mAddLayout = (RelativeLayout) itemView.findViewById(R.id.rly_fangDong_add);
            mIvAdd = (ImageView) itemView.findViewById(R.id.ivAdd);
            mEtName = (EditText) itemView.findViewById(R.id.edit_fangdong_name);
            mEtPhone = (EditText) itemView.findViewById(R.id.edit_fangdong_phone);
            mEtRole = (EditText) itemView.findViewById(R.id.etRole);
            mEtRemark = (EditText) itemView.findViewById(R.id.etRemark);
        }
    }

    /**
     * Forwards the current text of one field to the listener, together with the row index parsed
     * from that field's tag.
     */
    private class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;
        int mPosition;
        private String mTag;

        public TextSwitcher(ViewHolder holder, int position, String tag) {
            mHolder = holder;
            mPosition = position;
            mTag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mTag.equals(KEY_NAME)) {//姓名
                mListener.getName(Integer.parseInt(mHolder.mEtName.getTag().toString()), s.toString());
            } else if (mTag.equals(KEY_PHONE)) {//电话
                // Phone edits are dropped in edit mode.
                if (!mIsEdit) {
                    mListener.getPhone(Integer.parseInt(mHolder.mEtPhone.getTag().toString()), s.toString());
                }
            } else if (mTag.equals(KEY_REMARK)) {//备注
                mListener.getRemark(Integer.parseInt(mHolder.mEtRemark.getTag().toString()), s.toString());
            }

        }
    }

    private class MyClickListener implements View.OnClickListener {
        int mPosition;

        public MyClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mPosition == 0) {//点击加号进行添加   非0的数值，点击减号去进行移除
                mListener.onAddFangDClick(mPosition);
            } else {
                mListener.onRemoveFangDClick(mPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Callbacks through which the owner of the list applies each change; the positions passed are
     * those set at the row's most recent bind.
     */
    public interface AddItemClickListener {
        void onAddFangDClick(int position);

        void onRemoveFangDClick(int position);

        void getName(int position, String value);

        void getPhone(int position, String value);

        void getRole(int position);

        void getRemark(int position, String value);
    }
}
