// Stand-in for the Easemob chat SDK's EMMessage: one chat message with sender, recipient, time, body and string attributes (the stand-in itself never makes one).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private final Map<String, String> stringAttributes = new HashMap<>();
    EMCallBack statusCallback;

    /**
     * Unlike the SDK, with factories like createTxtSendMessage, nothing here fills a message: id,
     * sender, recipient and body stay null.
     */
    EMMessage() {
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = stringAttributes.get(name);
        return value != null ? value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }
}
