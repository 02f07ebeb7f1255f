/*
 * Renders an editable list of account rows backed by a list of AccountBean, each row with an
 * account-type selector, a pay-type selector and an amount field. Taps on the selectors go to the
 * SelectTypeClickListener with the row position and a code, 1 for account type and 2 for pay type.
 * Each edit of the amount is reported through getMoney, using the position stored in the field's
 * tag. The adapter only reads the beans while binding and never writes to them.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.AccountBean;

import java.util.List;

public class AddAccountListAdapter extends RecyclerView.Adapter<AddAccountListAdapter.ViewHolder> {
    private Context mContext;
    private List<AccountBean> mAccounts;
    private SelectTypeClickListener mListener;
    /**
     * Read on every bind by a direct equals call, so setCollectType must run before the list is
     * first bound.
     */
    private String mCollectType;

    public AddAccountListAdapter(Context mContext, List<AccountBean> mAccounts, SelectTypeClickListener listener) {
        this.mContext = mContext;
        this.mAccounts = mAccounts;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; a null list gives zero rows through
     * getItemCount.
     */
    public void setData(List<AccountBean> mAccounts) {
        this.mAccounts = mAccounts;
        notifyDataSetChanged();
    }

    public void setCollectType(String type) {
        this.mCollectType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shoukuan_add_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The watcher is added once per holder rather than per bind, so recycled holders never
        // stack watchers; it finds its current row through the tag set in onBindViewHolder.
        holder.mEtMoney.addTextChangedListener(new TextSwitcher(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (position == 0) {
            holder.mLayoutPayType.setVisibility(View.VISIBLE);
            holder.mTvPayType.setOnClickListener(new MyClickListener(position, 2));
        } else {
            holder.mLayoutPayType.setVisibility(View.GONE);
        }
        // This check runs after the position test and sets the final state: "other" hides the
        // pay-type row for every position, and any other value shows it for every position.
        if (mCollectType.equals("other")) {
            holder.mLayoutPayType.setVisibility(View.GONE);
        } else {
            holder.mLayoutPayType.setVisibility(View.VISIBLE);
            holder.mTvPayType.setOnClickListener(new MyClickListener(position, 2));
        }
        holder.mtvAccountType.setOnClickListener(new MyClickListener(position, 1));
        // The tag is set before the setText below because the watcher fires on setText and must
        // parse the new position, not the one left from the holder's previous row.
        holder.mEtMoney.setTag(position);


        AccountBean bean = mAccounts.get(position);

        // Every branch writes the view, so a recycled row never keeps the previous bean's text.
        if (!StringUtils.isEmpty(bean.getStrType())) {
            holder.mtvAccountType.setText(bean.getStrType());
        } else {
            holder.mtvAccountType.setText("请选择");
        }

        if (!StringUtils.isEmpty(bean.getStrPayType())) {
            holder.mTvPayType.setText(bean.getStrPayType());
        } else {
            holder.mTvPayType.setText("请选择");
        }

        // Since the watcher is already attached, both setText calls here also fire
        // afterTextChanged and report the bound value back through getMoney.
        if (!StringUtils.isEmpty(bean.getMoney())) {
            holder.mEtMoney.setText(bean.getMoney());
        } else {
            holder.mEtMoney.setHint("请输入");
            holder.mEtMoney.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mAccounts == null ? 0 : mAccounts.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtvAccountType;//选择类型
        TextView mTvPayType;//选择支付方式
        EditText mEtMoney;//输入金额
        RelativeLayout mLayoutPayType;

        public ViewHolder(View itemView) {
            super(itemView);
            mtvAccountType = itemView.findViewById(R.id.tvAccountType);
            mTvPayType = itemView.findViewById(R.id.tvPayType);
            mEtMoney = itemView.findViewById(R.id.tvAccountAll);
            mLayoutPayType = itemView.findViewById(R.id.rlPayType);
        }
    }

    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        int mType;

        public MyClickListener(int position, int type) {
            this.mPosition = position;
            this.mType = type;
        }

        @Override
        public void onClick(View view) {
            mListener.onSelectTypeClick(mPosition, mType);
        }
    }

    private class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Parses the Integer tag back into the row position; the text is passed unchanged, so
            // clearing the field sends an empty string.
            mListener.getMoney(Integer.parseInt(mHolder.mEtMoney.getTag().toString()), editable.toString());
        }
    }


    /**
     * postype receives the code given to MyClickListener, 1 or 2.
     */
    public interface SelectTypeClickListener {
        void onSelectTypeClick(int position, int postype);

        void getMoney(int position, String money);
    }
}
