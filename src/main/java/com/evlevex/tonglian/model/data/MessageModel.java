/*
 * Gives callers one shared entry point to the chat endpoints declared in MessageApis. Each method
 * asks a Retrofit service singleton for a MessageApis implementation, forwards its arguments and
 * returns the resulting Observable. Image uploads go through RetrofitImageService and every other
 * call through RetrofitNewService. No method applies subscribeOn or observeOn, so callers choose
 * the threads.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.message.ChatUserBean;
import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.entity.message.SendMessageResultBean;
import com.evlevex.tonglian.model.network.RetrofitImageService;
import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class MessageModel {

    private MessageModel() {
    }

    public static MessageModel getInstance() {
        return MessageModelHolder.INSTANCE;
    }

    /**
     * Initialised by the JVM on the first getInstance call, giving one lazily created instance
     * without locking.
     */
    private static final class MessageModelHolder {
        private static final MessageModel INSTANCE = new MessageModel();
    }

    /**
     * Each map entry becomes a form field of chat/pushMsg under its own key, so keys must match
     * what the server reads, and a null value fails the request.
     */
    public Observable<BaseResponse<SendMessageResultBean>> sendMessage(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .sendMessage(map);
    }

    /**
     * Same map-to-field rule as sendMessage, against chat/getChatHistory; paging depends only on
     * the keys the caller puts in the map.
     */
    public Observable<BaseResponse<List<MessageBean>>> loadMoreMsg(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .loadMoreMessage(map);
    }

    /**
     * The body is sent exactly as built, so the caller must assemble its encoding, such as
     * multipart parts, before calling.
     */
    public Observable<BaseResponse<Object>> uploadPic(RequestBody fileParts) {
        return RetrofitImageService.getInstance().createApi(MessageApis.class)
                .uploadPic(fileParts);
    }

    /**
     * joinId is posted as the "id" field and from as the "from" field of
     * chat/pushMsg_gethouseinfo.
     */
    public Observable<BaseResponse<MessageBean.ChatShopBean>> getHouseInfo(String joinId, String from) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getHouseInfo(joinId, from);
    }

    public Observable<BaseResponse<List<ChatUserBean>>> getUsers(Map<String, Object> map) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getUsers(map);
    }

    public Observable<BaseResponse<List<ChatConversationBean>>> getConversations(String target, String isUser) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getConversations(target, isUser);
    }

    /**
     * Arguments are passed in order. This method's "target" ends up in the field "target", and its
     * "isUser" ends up in "is_user".
     */
    public Observable<BaseResponse<List<ChatConversationBean>>> getUnReadMsgCount(String relation_list, String target, String isUser) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getUnReadMsgCount(relation_list, target, isUser);
    }

    /**
     * This and the next two methods post agent_id, page_no and page_size, each to its own
     * system-message path.
     */
    public Observable<BaseResponse> getSystemShopMsg(String agentId, int pageNo, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSystemShopMsg(agentId, pageNo, pageSize);
    }

    public Observable<BaseResponse> getSystemClientMsg(String agentId, int pageNo, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSystemClientMsg(agentId, pageNo, pageSize);
    }

    public Observable<BaseResponse> getSystemLookMsg(String agentId, int pageNo, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSystemLookMsg(agentId, pageNo, pageSize);
    }

    /**
     * readIds goes out as one string field, so the caller must join several ids before calling.
     */
    public Observable<BaseResponse> getUnReadSystemMsgCount(String agentId, String readIds) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getUnReadSystemMsgCount(agentId, readIds);
    }

    public Observable<BaseResponse> getSearchContact(String keyword, int pageNo, int pageSize, String token, int is_all) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSearchContact(keyword, pageNo, pageSize, token, is_all);
    }

    public Observable<BaseResponse> getSystemSquareMsg(String agentId, int pageNo, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSystemSquareMsg(agentId, pageNo, pageSize);
    }

    /**
     * Reaches a GET endpoint, so the three values travel as query parameters, unlike the POSTs
     * around it.
     */
    public Observable<BaseResponse> getSystemCheckMsg(String agentId, int pageNo, int pageSize) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getSystemCheckMsg(agentId, pageNo, pageSize);
    }

    public Observable<BaseResponse> getUnReadCheckSystemMsgCount(String agentId, String readIds) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .getUnReadCheckSystemMsgCount(agentId, readIds);
    }

    public Observable<BaseResponse> readAllSystemMsg(String agentId, String readIds) {
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .readAllSystemMsg(agentId);
    }

    /**
     * from, target and id are posted as same-named fields to chat/delChatRelation.
     */
    public Observable<BaseResponse> deleteCoversation(String from, String target, String id, String reserved){
        return RetrofitNewService.getInstance().createApi(MessageApis.class)
                .deleteCoversation(from, target, id);
    }


}
