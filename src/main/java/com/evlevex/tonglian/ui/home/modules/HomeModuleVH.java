/*
 * Binds a HomeModuleCell into a module tile: icon, name, a capped badge count and an add or remove
 * option icon. Clicks pass the bound cell to the support's click listener with code 1 in
 * HomeMoreSupport edit mode and 0 otherwise. A payload holding "BADGE_NUM" limits a bind to the
 * badge, so the other views keep their state.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

/**
 * 日常业务ViewHolder
 */
public class HomeModuleVH extends MultiVH {

    private final AppCompatImageView mIcon;
    private final AppCompatTextView mTitle;
    private final AppCompatImageView mOption;
    private final AppCompatTextView mBadgeNum;

    public HomeModuleVH(View itemView, MultiSupport support) {
        super(itemView, support);

        // The listener is set once per holder and calls getCell() at click time, so it reports
        // whichever cell is bound now. Edit mode is also read at click time, so toggling it
        // changes the click code at once, before any rebind.
        itemView.setOnClickListener(v -> {
            if(support instanceof HomeMoreSupport){
                if(((HomeMoreSupport) support).isEdit()){
                    support.getOnclickListener().onCellClickListener(getCell(),1);
                }else{
                    support.getOnclickListener().onCellClickListener(getCell(),0);
                }
            }else{
                support.getOnclickListener().onCellClickListener(getCell(),0);
            }
        });

        mIcon = itemView.findViewById(R.id.icon);
        mTitle = itemView.findViewById(R.id.title);
        mOption = itemView.findViewById(R.id.option);
        mBadgeNum = itemView.findViewById(R.id.badgeNum);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof HomeModuleCell) {
            HomeModule module = ((HomeModuleCell) cell).getModule();
            // E.g. 7 shows "7", 100 or more shows "99+", and 0 or a negative count clears and
            // hides the badge.
            if (module.getBadgeNum() > 0) {
                int num = module.getBadgeNum();
                mBadgeNum.setText(num < 100 ? String.valueOf(num) : "99+");
                mBadgeNum.setVisibility(View.VISIBLE);
            } else {
                mBadgeNum.setText(null);
                mBadgeNum.setVisibility(View.GONE);
            }
            // 局部刷新时只更新角标
            if (payloads != null && payloads.contains("BADGE_NUM")) {
                return;
            }
            mIcon.setImageResource(module.getIcon());
            mTitle.setText(module.getName());
            // Shows the remove icon when the module is already on the home page and the add icon
            // otherwise.
            mOption.setImageResource(((HomeModuleCell) cell).isHomeAdded() ?
                    R.drawable.ic_home_module_remove : R.drawable.ic_home_module_add);
            if(getSupport() instanceof HomeMoreSupport){
                mOption.setVisibility(((HomeMoreSupport) getSupport()).isEdit() ? View.VISIBLE : View.GONE);
            }
        }
    }

}
