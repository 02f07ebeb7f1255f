/*
 * Bundles a ShopSuggestion with province, city and district strings, all passed to one constructor
 * and exposed as public fields.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.ui.mine.shopregister.ShopSuggestion;

/**
 * 更新店铺时，更新店铺的地址信息
 */
public class RefreshShopAddressEvent {
    public ShopSuggestion shopSuggestion;
    public String mProvince;
    public String cityStr;
    public String districtStr;

    /**
     * No argument is checked, so any of the four may be null.
     */
    public RefreshShopAddressEvent(ShopSuggestion shopSuggestion, String mProvince, String cityStr, String districtStr) {
        this.shopSuggestion = shopSuggestion;
        this.mProvince = mProvince;
        this.cityStr = cityStr;
        this.districtStr = districtStr;
    }
}
