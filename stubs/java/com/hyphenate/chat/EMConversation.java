// Stand-in for the Easemob chat SDK's EMConversation: the chat with one partner; as no message is kept, marking one read changes nothing.
package com.hyphenate.chat;

public class EMConversation {

    EMConversation() {
    }

    public void markMessageAsRead(String messageId) {
    }
}
