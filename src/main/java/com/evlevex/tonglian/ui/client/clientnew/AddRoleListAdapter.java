/*
 * Edits a list of RoleBean rows, each with a role code, an agent name, a percentage scale and a
 * scale fee. Binding copies each bean into its row's views, and text watchers write edits back
 * into the same beans, so the list the caller passed in holds the edited values. Typing a
 * percentage recomputes the fee as percent × 0.01 × the account money given to setData, then
 * writes both the percentage and the fee into the bean and the fee box. A shared flag is cleared
 * at the start of each bind and set again 500 ms later, so text that binding itself puts into the
 * scale box does not trigger that recalculation. Role and agent taps are handed to
 * SelectTypeClickListener by adapter position.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.RoleBean;

import java.math.BigDecimal;
import java.util.List;

public class AddRoleListAdapter extends RecyclerView.Adapter<AddRoleListAdapter.ViewHolder> {

    private Context mContext;

    private List<RoleBean> mAccounts;

    private SelectTypeClickListener mListener;

    /**
     * Shared by every row: false while a row is being bound, true again 500 ms after the latest
     * bind, and only the scale watcher checks it.
     */
    private boolean mIsTextWatcherEnabele;

    /**
     * Base amount for the fee calculation; it stays 0 until setData is called, so percentages
     * typed before then give a fee of 0.0.
     */
    private float mAccountMoney;

    public AddRoleListAdapter(Context context, List<RoleBean> accounts, SelectTypeClickListener listener) {
        mContext = context;
        this.mAccounts = accounts;
        this.mListener = listener;
    }

    /**
     * Sets the rows and the base amount together, so the fees computed later use the amount that
     * matches these rows.
     */
    public void setData(List<RoleBean> accounts,float accountMoney){
        this.mAccounts = accounts;
        this.mAccountMoney = accountMoney;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_role_add_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Turns off the scale watcher before the setText calls below fill the row from the bean.
        mIsTextWatcherEnabele = false;

        RoleBean bean = mAccounts.get(position);

        if (!StringUtils.isEmpty(bean.getRole())){

            // Maps role codes "1" to "12" to fixed labels; any other non-empty code leaves the
            // label text as it already was.
            switch (bean.getRole()){
                case "1":
                    holder.mTvRole.setText("盘方");
                    break;
                case "2":
                    holder.mTvRole.setText("客方");
                    break;
                case "3":
                    holder.mTvRole.setText("反签");
                    break;
                case "4":
                    holder.mTvRole.setText("独家");
                    break;
                case "5":
                    holder.mTvRole.setText("合作方");
                    break;
                case "6":
                    holder.mTvRole.setText("APP盘下载方");
                    break;
                case "7":
                    holder.mTvRole.setText("APP客下载方");
                    break;
                case "8":
                    holder.mTvRole.setText("会员对接方");
                    break;
                case "9":
                    holder.mTvRole.setText("运营平台");
                    break;
                case "10":
                    holder.mTvRole.setText("需求发现方");
                    break;
                case "11":
                    holder.mTvRole.setText("奖金方");
                    break;
                case "12":
                    holder.mTvRole.setText("业态归属方");
                    break;
                default:
                    break;
            }
        }else {
            holder.mTvRole.setText("请选择");
        }

        if (!StringUtils.isEmpty(bean.getAgentName())) {
            // Empty values set the hint and clear the text, so a recycled row does not keep
            // another row's input.
            holder.mEtAgent.setText(bean.getAgentName());
        }else {
            holder.mEtAgent.setHint("请输入");
            holder.mEtAgent.setText("");
        }

        if (!StringUtils.isEmpty(bean.getScale())) {
            holder.mEtScale.setText(bean.getScale());
        }else {
            holder.mEtScale.setHint("请输入");
            holder.mEtScale.setText("");
        }

        if (!StringUtils.isEmpty(bean.getScale_fee())) {

            // A value with a decimal point is rounded half-up to two places and shown without
            // trailing zeros; for example, "12.345" shows as "12.35" and "12.50" as "12.5".
            if (bean.getScale_fee().contains(".")){
                double value = new BigDecimal(bean.getScale_fee()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                holder.mEtScaleFees.setText(String.valueOf(value));
            } else {
                holder.mEtScaleFees.setText(bean.getScale_fee());
            }
        }else {
            holder.mEtScaleFees.setHint("请输入");
            holder.mEtScaleFees.setText("");
        }

        // Re-enables the scale watcher 500 ms after this bind; every bind clears the same flag, so
        // it comes back on 500 ms after the latest one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mIsTextWatcherEnabele = true;
            }
        },500);
    }

    @Override
    public int getItemCount() {
        return mAccounts == null? 0:mAccounts.size();
    }

    /**
     * The first two methods are called from this adapter's row clicks with the row's adapter
     * position.
     */
    interface SelectTypeClickListener {

        void onSelectTypeClick(int position);

        void onSelectAgentClick(int position);

        @Deprecated
        void getScale(int position,String scale);

        @Deprecated
        void getScaleFees(int position,String scaleFees);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvRole;

        EditText mEtAgent;

        EditText mEtScale;

        EditText mEtScaleFees;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvRole = (TextView) itemView.findViewById(R.id.tvRoleType);
            mEtAgent = (EditText) itemView.findViewById(R.id.etAgent);
            mEtScale = (EditText) itemView.findViewById(R.id.etScale);
            mEtScaleFees = (EditText) itemView.findViewById(R.id.etScaleFees);

            // Listeners are attached once per ViewHolder and look up getAdapterPosition at click
            // time, so they report the row the view currently shows.
            mTvRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSelectTypeClick(getAdapterPosition());
                }
            });

            mEtAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSelectAgentClick(getAdapterPosition());
                }
            });

            mEtScale.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String newScaleFee = "";

                    // Skips empty input and any change made while the flag is off during binding.
                    if (!StringUtils.isEmpty(s.toString()) && mIsTextWatcherEnabele) {

                        //计算认成
                        //根据比例和码费算认成
                        double d;
                        try {
                            // Percent times 0.01 times the base amount; for example, "30" with a
                            // base of 1000 gives about 300, and text that is not a number leaves
                            // the bean and the fee box unchanged.
                            d = Float.valueOf(s.toString()) * 0.01 * mAccountMoney;
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // Concatenating the double gives its decimal string, which is then rounded
                        // half-up to two places, so a product such as 12.3456 becomes "12.35".
                        newScaleFee = newScaleFee + d;

                        if (newScaleFee.contains(".")){
                            double value = new BigDecimal(newScaleFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                            newScaleFee = "" + value;
                        }

                        // The percentage is stored only here, when the watcher is enabled and the
                        // text parses as a number.
                        mAccounts.get(getAdapterPosition()).setScale(s.toString());
                        mAccounts.get(getAdapterPosition()).setScale_fee(newScaleFee);

                        // Setting the fee text also runs the fee watcher below, which stores the
                        // same fee string in the bean again.
                        mEtScaleFees.setText(newScaleFee);
                    }
                }
            });

            mEtScaleFees.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Stores whatever is in the fee box, empty text included, with no check of the
                    // binding flag, so the fee text set during binding is also written back.
                    mAccounts.get(getAdapterPosition()).setScale_fee(s.toString());

                }
            });
        }
    }
}
