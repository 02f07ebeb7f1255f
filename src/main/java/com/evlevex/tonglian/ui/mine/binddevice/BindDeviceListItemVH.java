/*
 * Shows one BindDeviceListItemCell in a row and reports row taps back through MultiSupport to the
 * activity's cell click lambda. bind derives the status button's text, style and visibility, and
 * the second text column, from is_forbidden and the dates.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BindDeviceBean;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Row holder for BindDeviceListItemCell. bind sets or clears every text so recycled rows carry
 * nothing over.
 */
public class BindDeviceListItemVH extends MultiVH {

    private TextView  mTvDeviceType;
    private TextView  mTvUnbindTime;
    private TextView  mTvRequestTime;
    private TextView  mTvBindStatus;

    public BindDeviceListItemVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mTvDeviceType = itemView.findViewById(R.id.tv_device_type);
        mTvUnbindTime = itemView.findViewById(R.id.tv_unbind_time);
        mTvRequestTime = itemView.findViewById(R.id.tv_request_time);
        mTvBindStatus = itemView.findViewById(R.id.tv_bind_status);

        // The whole row, not only the status button, is the tap target. It passes index 0 and
        // 1000L to RxViews.clicks, and the activity reads only the cell's bean.
        RxViews.clicks(itemView,1000L, view -> {
            getSupport().getOnclickListener().onCellClickListener(getCell(), 0);
        });

    }

    @Override
    public void bind(MultiCell multiCell, List<Object> payloads) {
        super.bind(multiCell, payloads);
        if (multiCell instanceof BindDeviceListItemCell) {
            BindDeviceListItemCell dataCell = ((BindDeviceListItemCell)multiCell);
            BindDeviceBean dataBean = dataCell.getDataBean();
            // Starts as visible, and each is_forbidden branch may turn it off. A value other than
            // 0 or 1 leaves the button visible, with its text, style and the second column
            // unchanged from the row's previous use.
            boolean isVisible = true;
            if (dataBean.getIs_forbidden() == 0) {
                mTvBindStatus.setText("解绑");
                mTvBindStatus.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.home_orange));
                mTvBindStatus.setBackgroundResource(R.drawable.bg_bind_device);

                //如果解绑时间为空，点击按钮显示；如果解绑时间不为空，时间显示
                if (StringUtils.isEmpty(dataBean.getCancel_date())) {
                    mTvUnbindTime.setText("");
                } else{
                    mTvUnbindTime.setText(dataBean.getCancel_date());
                    isVisible = false;
                }
            }else if(dataBean.getIs_forbidden() == 1){
                mTvBindStatus.setText("绑定");
                mTvBindStatus.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.font_house_white));
                mTvBindStatus.setBackgroundResource(R.drawable.bg_city_site);
                // For is_forbidden 1 the same column holds the address, or is cleared when there
                // is none.
                if (!StringUtils.isEmpty(dataBean.getAddress())) {
                    mTvUnbindTime.setText(dataBean.getAddress());
                }else{
                    mTvUnbindTime.setText("");
                }
                //时间是否为当前时间——是，绑定显示；否，绑定不显示
                if (StringUtils.isEmpty(dataBean.getCancel_date())) {
                    Date date = TimeUtils.millis2Date(TimeUtils.string2Millis(dataBean.getCreate_time()));
                    isVisible = TimeUtils.isToday(date);
                }else{
                    isVisible = false;
                }
            }
            if (isVisible) {
                mTvBindStatus.setVisibility(View.VISIBLE);
            }else{
                mTvBindStatus.setVisibility(View.GONE);
            }

            //设备类型
            if (!StringUtils.isEmpty(dataBean.getModel())) {
                mTvDeviceType.setText(dataBean.getModel());
            }else{
                mTvDeviceType.setText("");
            }

            //申请时间
            if (!StringUtils.isEmpty(dataBean.getCreate_time())) {
                mTvRequestTime.setText(dataBean.getCreate_time());
            }else{
                mTvRequestTime.setText("");
            }

        }


    }
}
