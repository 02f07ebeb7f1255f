// Stand-in for the Baidu location SDK's BDAbstractLocationListener: the callback that receives a fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
