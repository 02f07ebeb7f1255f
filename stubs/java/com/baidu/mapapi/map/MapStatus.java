// Stand-in for the Baidu map SDK's MapStatus: centre, zoom and the visible bounds derived from them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    /** Taken as a view 256 px square per zoom level 0 tile: 360/2^zoom degrees of longitude wide. Null without a centre or zoom. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        if (target == null || Float.isNaN(zoom)) {
            this.bound = null;
        } else {
            double halfLon = 180.0 / Math.pow(2, zoom);
            double halfLat = halfLon * Math.cos(Math.toRadians(target.latitude));
            this.bound = new LatLngBounds.Builder()
                    .include(new LatLng(target.latitude + halfLat, target.longitude + halfLon))
                    .include(new LatLng(target.latitude - halfLat, target.longitude - halfLon))
                    .build();
        }
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }

    /** Fields left unset keep the map's current value when the status is applied. */
    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
