// Stand-in for the Easemob chat SDK's EMCallBack: told how a call or transfer went.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
