// Stand-in for the Baidu location SDK's BDLocationListener: the older callback interface that receives a fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
