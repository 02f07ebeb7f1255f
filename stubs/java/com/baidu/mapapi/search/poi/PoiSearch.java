// Stand-in for the Baidu map SDK's PoiSearch: knows one place, the one in the stub.location.* System properties (lat, lon, address, city); a search whose keyword occurs in that address finds it, any other answers 'no result', on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String address = System.getProperty("stub.location.address");
        LatLng place;
        try {
            place = new LatLng(Double.parseDouble(System.getProperty("stub.location.lat")),
                    Double.parseDouble(System.getProperty("stub.location.lon")));
        } catch (RuntimeException e) {
            place = null;
        }
        if (place != null && address != null && option.keyword != null && !option.keyword.isEmpty()
                && address.contains(option.keyword) && option.pageNum == 0) {
            PoiInfo info = new PoiInfo();
            info.name = address;
            info.address = address;
            info.city = System.getProperty("stub.location.city");
            info.location = place;
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.allPoi = new ArrayList<>();
            result.allPoi.add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
