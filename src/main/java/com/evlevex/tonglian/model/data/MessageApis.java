/*
 * Declares the chat and system-message HTTP endpoints as a Retrofit interface. Retrofit turns each
 * method call into a request whose single BaseResponse arrives through an RxJava Observable.
 * MessageModel gets implementations from RetrofitNewService, except for uploadPic, which it gets
 * from RetrofitImageService. Most methods are form-encoded POSTs whose @Field or @FieldMap values
 * form the body. uploadPic posts a prebuilt RequestBody instead, and getSystemCheckMsg is a GET
 * that puts its values in the query string.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.message.ChatUserBean;
import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.entity.message.SendMessageResultBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MessageApis {

    //发送一条消息
    @FormUrlEncoded
    @POST("chat/pushMsg")
    Observable<BaseResponse<SendMessageResultBean>>
        sendMessage(@FieldMap Map<String, Object> params);

    //上传消息图片
    @POST("chat/uploadImg")
    Observable<BaseResponse<Object>>
        uploadPic(@Body RequestBody body);

    //获取楼盘信息
    @FormUrlEncoded
    @POST("chat/pushMsg_gethouseinfo")
    Observable<BaseResponse<MessageBean.ChatShopBean>>
        getHouseInfo(@Field("id") String houseId, @Field("from") String join);

    //加载更多消息
    @FormUrlEncoded
    @POST("chat/getChatHistory")
    Observable<BaseResponse<List<MessageBean>>>
        loadMoreMessage(@FieldMap Map<String, Object> params);

    //获取目标用户个人信息
    @FormUrlEncoded
    @POST("chat/getUserOrAgentInfo")
    Observable<BaseResponse<List<ChatUserBean>>>
        getUsers(@FieldMap Map<String, Object> params);

    //获取最新会话对象
    @FormUrlEncoded
    @POST("chat/getChatRelation")
    Observable<BaseResponse<List<ChatConversationBean>>>
        getConversations(@Field("target") String target, @Field("is_user") String isUser);

    //获取未读消息数量
    @FormUrlEncoded
    @POST("chat/getChatRelation")
    Observable<BaseResponse<List<ChatConversationBean>>>
        getUnReadMsgCount(@Field("relation_list") String relation_list, @Field("target") String target, @Field("is_user") String isUser);

    //获取系统消息店铺审批消息
    @FormUrlEncoded
    @POST("chat/getSystemMessageByShop")
    Observable<BaseResponse>
        getSystemShopMsg(@Field("agent_id") String agentId, @Field("page_no") int pageNo, @Field("page_size") int pageSize);

    //获取系统消息客户审批消息
    @FormUrlEncoded
    @POST("chat/getSystemMessageByUser")
    Observable<BaseResponse>
        getSystemClientMsg(@Field("agent_id") String agentId, @Field("page_no") int pageNo, @Field("page_size") int pageSize);

    //获取系统消息带看审批消息
    @FormUrlEncoded
    @POST("chat/getSystemMessageByReport")
    Observable<BaseResponse>
        getSystemLookMsg(@Field("agent_id") String agentId, @Field("page_no") int pageNo, @Field("page_size") int pageSize);

    //获取系统消息未读数量
    @FormUrlEncoded
    @POST("chat/updateSystemMessageIsRead")
    Observable<BaseResponse>
        getUnReadSystemMsgCount(@Field("agent_id") String agentId, @Field("read_ids") String readIds);

    //搜索联系人
    @FormUrlEncoded
    @POST("broker/getPhoneBook")
    Observable<BaseResponse>
        getSearchContact(@Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("AuthToken") String token,
                         @Field("is_all") int is_all);

    //获取系统消息广场消息
    @FormUrlEncoded
    @POST("chat/getSquareMessageByAgentId")
    Observable<BaseResponse>
        getSystemSquareMsg(@Field("agent_id") String agentId, @Field("page_no") int pageNo, @Field("page_size") int pageSize);

    //获取系统消息信用分审查
    @GET("chat/getCheckMessageByAgentId")//使用@GET，参数需要使用@Query
    Observable<BaseResponse>
        getSystemCheckMsg(@Query("agent_id") String agentId, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    //获取系统消息信用分未读数量
    @FormUrlEncoded
    @POST("chat/updateSystemMessageCheckIsRead")
    Observable<BaseResponse>
        getUnReadCheckSystemMsgCount(@Field("agent_id") String agentId, @Field("read_ids") String readIds);

    //设置所有的消息已读
    @FormUrlEncoded
    @POST("chat/updateReadStatus")
    Observable<BaseResponse>
        readAllSystemMsg(@Field("agent_id") String agentId);

    //删除聊天记录
    @FormUrlEncoded
    @POST("chat/delChatRelation")
    Observable<BaseResponse>
        deleteCoversation(@Field("from") String from, @Field("target") String target, @Field("id") String id);
}
