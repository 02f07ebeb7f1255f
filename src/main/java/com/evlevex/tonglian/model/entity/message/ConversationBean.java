/*
 * Pairs a Hyphenate EMConversation with a ChatUserBean in one holder. Both fields start null and
 * are set only through the setters or by code in the same package.
 */
package com.evlevex.tonglian.model.entity.message;

import com.hyphenate.chat.EMConversation;

public class ConversationBean {
    /**
     * Package-private, so code in the same package may read or write it without the accessors.
     */
    EMConversation conversation;
    ChatUserBean userBean;

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public ChatUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(ChatUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public String toString() {
        return "ConversationBean{" +
                "conversation=" + conversation +
                ", userBean=" + userBean +
                '}';
    }
}
