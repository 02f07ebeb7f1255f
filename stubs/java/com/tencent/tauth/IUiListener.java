// Stand-in for the QQ open SDK's IUiListener: told whether a share completed, failed or was cancelled.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
