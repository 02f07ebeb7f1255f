// Stand-in for the Easemob chat SDK's EMChatManager: no chat server is reached, so no message is ever received or kept: getMessage() finds none, and a download answers the message's callback with onError.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMChatManager {

    /** The code the SDK uses for a failed file download. */
    private static final int FILE_DOWNLOAD_FAILED = 402;

    EMChatManager() {
    }

    /** Null, as for any id the SDK does not know. */
    public EMMessage getMessage(String messageId) {
        return null;
    }

    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.statusCallback;
        if (callback != null) {
            callback.onError(FILE_DOWNLOAD_FAILED, "no file server: attachment not downloaded");
        }
    }
}
