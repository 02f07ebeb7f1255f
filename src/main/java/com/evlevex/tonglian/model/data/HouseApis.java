/*
 * Declares remote endpoints as a Retrofit interface. Retrofit builds the implementation from the
 * annotations, so every call maps to one HTTP request and returns an rx Observable. Every method
 * except getBannerList is a form-encoded POST under AppTab1/ that turns each @Field into a form
 * field, and every such method takes a version string. getBannerList is a GET to api/bannerList
 * with a site_area query parameter. HomeModel gets proxies of this interface from
 * RetrofitNewService and RetrofitService through createApi.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.BannerResponse;
import com.evlevex.tonglian.model.entity.DiscResponse;
import com.evlevex.tonglian.model.entity.House;
import com.evlevex.tonglian.model.entity.HouseBanner;
import com.evlevex.tonglian.model.entity.HouseDetailsResponse;
import com.evlevex.tonglian.model.entity.HouseResponse;
import com.evlevex.tonglian.model.entity.Report;
import com.evlevex.tonglian.model.entity.ReportResponse;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HouseApis {

    /**
     * Sends only the version field and decodes the reply as DiscResponse.
     */
    @FormUrlEncoded
    @POST("AppTab1/discList")
    Observable<DiscResponse> getDiscList(@Field("version") String version);

    /**
     * Four methods post to AppTab1/housesList. They differ only in which of disc and keyword they
     * send, so an unused filter is left out of the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("AppTab1/housesList")
    Observable<HouseResponse<List<House>>> getHouseList(@Field("page") int page,
                                                        @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/housesList")
    Observable<HouseResponse<List<House>>> getHouseListByDisc(@Field("page") int page,
                                                              @Field("disc") String disc,
                                                              @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/housesList")
    Observable<HouseResponse<List<House>>> getHouseListByKeyword(@Field("page") int page,
                                                                 @Field("keyword") String keyword,
                                                                 @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/housesList")
    Observable<HouseResponse<List<House>>> getHouseListByAll(@Field("page") int page,
                                                             @Field("keyword") String keyword,
                                                             @Field("disc") String disc,
                                                             @Field("version") String version);

    /**
     * Overloaded with the method below, which adds keyword. Java picks the overload by argument
     * list at compile time, and both post to AppTab1/schoolNewsList.
     */
    @FormUrlEncoded
    @POST("AppTab1/schoolNewsList")
    Observable<HouseResponse<List<House>>> getBusinessCollegeList(@Field("page") int page,
                                                                  @Field("version") String version);
    @FormUrlEncoded
    @POST("AppTab1/schoolNewsList")
    Observable<HouseResponse<List<House>>> getBusinessCollegeList(@Field("page") int page,
                                                                  @Field("keyword") String keyword,
                                                                  @Field("version") String version);


    /**
     * Posts to AppTab1/adsList, a different path from the popup banner's AppTab1/new_adsList,
     * though both decode to the same BannerResponse type.
     */
    @FormUrlEncoded
    @POST("AppTab1/adsList")
    Observable<BannerResponse<List<HouseBanner>>> getHouseBanner(@Field("version") String version);

    /**
     * The Java parameter is named popUp but goes out as the type form field.
     */
    @FormUrlEncoded
    @POST("AppTab1/new_adsList")
    Observable<BannerResponse<List<HouseBanner>>> getHousePopupBanner(@Field("type") String popUp,
                                                                      @Field("version") String version);

    /**
     * id is a String here while getHouseDetails takes an int. In a form body both are sent as
     * text.
     */
    @FormUrlEncoded
    @POST("AppTab1/adsList_onclick")
    Observable<Response> recordBannerClickNum(@Field("id") String id,
                                              @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/applyData")
    Observable<ReportResponse> getReportData(@Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab1/houseDetails")
    Observable<HouseDetailsResponse> getHouseDetails(@Field("id") int id,
                                                     @Field("version") String version);

    /**
     * The wire names are the annotation strings, including phpone and renshuo. Renaming the Java
     * parameters changes nothing on the wire, but editing the annotation strings does.
     * applyReportZiJia posts to the same path and leaves out starting_point and renshuo.
     */
    @FormUrlEncoded
    @POST("AppTab1/addApply")
    Observable<Report> applyReport(
            @Field("ids") String ids,
            @Field("starting_point") String starting_point,
            @Field("go_off") String go_off,
            @Field("customer") String customer,
            @Field("content") String content,
            @Field("sex") String sex,
            @Field("phpone") String phpone,
            @Field("renshuo") int renshuo,
            @Field("vehicle") String vehicle,
            @Field("idcardno") String idcardno,
            @Field("platforminfo") String platforminfo,
            @Field("token") String token,
            @Field("version") String version
    );

    //自行到达
    @FormUrlEncoded
    @POST("AppTab1/addApply")
    Observable<Report> applyReportZiJia(
            @Field("ids") String ids,
            @Field("go_off") String go_off,
            @Field("customer") String customer,
            @Field("content") String content,
            @Field("sex") String sex,
            @Field("phpone") String phpone,
            @Field("vehicle") String vehicle,
            @Field("idcardno") String idcardno,
            @Field("platforminfo") String platforminfo,
            @Field("token") String token,
            @Field("version") String version
    );

    //获取tab页的轮播图
    @GET("api/bannerList")
    Observable<BaseResponse<List<BannerListBean>>> getBannerList(@Query("site_area") int site_area);

}
