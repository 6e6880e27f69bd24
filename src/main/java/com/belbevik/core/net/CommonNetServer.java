/*
 * Retrofit interface for adverts and likes, built once into the static API field when the
 * interface is first used. Every call returns an ApiResponse wrapper decoded by Gson. Retrofit
 * leaves out any @Query parameter whose value is null, so callers can pass null for filters they
 * don't use.
 */
package com.belbevik.core.net;

import com.belbevik.core.bean.AdvertBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//广告、点赞等公共接口
public interface CommonNetServer {

    /**
     * Built once per process; a later change to BaseApi.BASE_URL by another module does not affect
     * this instance.
     */
    CommonNetServer API = create();

    static CommonNetServer create() {
        // Must come before initRetrofit, which reads that shared static; otherwise the service
        // would use whatever host another module last left there.
        BaseApi.BASE_URL = ApiConstance.API_CORE;
        return BaseApi.initRetrofit().create(CommonNetServer.class);
    }

    //按模块取广告
    @GET("advert/module")
    Call<ApiResponse<List<AdvertBean>>> advertByModule(@Query("siteid") String siteid, @Query("articleid") String articleId,
                                                       @Query("adsense_type") String adsenseType, @Query("orgid") String orgid,
                                                       @Query("moduleid") String moduleId, @Query("adsense_types") String adsenseTypes,
                                                       @Query("cateid") String cateid);

    //电视播放器广告
    @GET("advert/tv")
    Call<ApiResponse<List<AdvertBean>>> tvAdvert(@Query("siteid") String siteid, @Query("articleid") String articleId,
                                                 @Query("adsense_type") String adsenseType, @Query("orgid") String orgid,
                                                 @Query("moduleid") String moduleId, @Query("adsense_types") String adsenseTypes,
                                                 @Query("cateid") String cateid);

    //点赞，返回点赞数
    @FormUrlEncoded
    @POST("content/like")
    Call<ApiResponse<Integer>> like(@Field("id") String id, @Field("type") String type);

    /**
     * Takes the same id and type form fields as like.
     */
    @FormUrlEncoded
    @POST("content/unlike")
    Call<ApiResponse<Integer>> unlike(@Field("id") String id, @Field("type") String type);
}
