// Stand-in for the Baidu map SDK's GeoCoder: knows one place, the one in the stub.location.* System properties (lat, lon, address, city); it finds that place by its address or city name, or by its point, and answers 'no result' for anything else, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        LatLng place = settingPoint();
        String address = System.getProperty("stub.location.address");
        String city = System.getProperty("stub.location.city");
        if (place != null && option.address != null
                && (option.address.equals(address) || option.address.equals(city))) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = place;
            result.address = option.address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng place = settingPoint();
        // Only a point within 1e-6 degrees of the set one in both coordinates is found here, while
        // the SDK gives an address for any point.
        if (place != null && option.location != null
                && Math.abs(option.location.latitude - place.latitude) < 1e-6
                && Math.abs(option.location.longitude - place.longitude) < 1e-6) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = place;
            result.address = System.getProperty("stub.location.address");
            // Only the city of the address detail is filled in this stub, unlike the SDK, which
            // also gives province and district.
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = System.getProperty("stub.location.city");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static LatLng settingPoint() {
        try {
            return new LatLng(Double.parseDouble(System.getProperty("stub.location.lat")),
                    Double.parseDouble(System.getProperty("stub.location.lon")));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
