package com.evlevex.tonglian.model.newentity.message;

import java.io.Serializable;

/**
 * The newest message id seen in one conversation. ChatRoomActivity hands one back to the message
 * list when it closes, and the list of them is kept as JSON in the chat cache.
 */
public class ChatCacheMsgId implements Serializable {

    private String relation_id;
    private int msg_id;
    private String chat_id;

    public ChatCacheMsgId() {
    }

    public ChatCacheMsgId(String relation_id, int msg_id, String chat_id) {
        this.relation_id = relation_id;
        this.msg_id = msg_id;
        this.chat_id = chat_id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }
}
