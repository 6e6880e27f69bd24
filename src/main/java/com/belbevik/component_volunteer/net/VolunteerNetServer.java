/*
 * Declares the Retrofit endpoints the volunteer home module calls, from home data and nearby
 * activities to sign-in, file downloads and version checks. Each method yields a Call that the
 * caller executes or enqueues. Most return a raw Gson JsonObject to parse by hand, while the
 * banner and version calls decode into beans wrapped in ApiResponse.
 */
package com.belbevik.component_volunteer.net;

import com.google.gson.JsonObject;
import com.belbevik.component_volunteer.home.bean.ConfigBean;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.net.ApiResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VolunteerNetServer {
    /**
     * 获取城市
     */
    @GET("v1/osps/app/home/getCity")
    Call<JsonObject> getCitys();

    /**
     * 获取banner
     */
    @GET("v1/osps/app/client/config?page=home")
    Call<ApiResponse<ConfigBean>> getBannerConfig();

    /**
     * cateid is fixed in the path and Retrofit appends page and size to it, so page "2" with size
     * "10" requests cateid=180445&page=2&size=10.
     */
    @GET("v1/app/article?cateid=180445")
    Call<JsonObject> getNews(@Query("page") String page ,@Query("size") String  size);

    @GET("v1/osps/app/home/getMobileHome")
    Call<JsonObject> getMobileHome();


    @GET("v1/osps/app/statistic/getMapStatisticsList?")
    Call<JsonObject> getVolunteerNumber(@Query("type")String type);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @GET("/member/islogin?")
    Call<JsonObject> checkIsLogin(@Query("TOKEN")String TOKEN);


    /**
     * 获取附近活动信息
     */
    @GET("v1/osps/app/activity/map/list?")
    Call<JsonObject>  getActs(@Query("lng")String lng,@Query("lat")String lat,@Query("page")String page,@Query("size")String size,@Query("distance")String distance);


    //检查签到码是否有效
    @GET("v1/osps/app/activity/checkSignCode")
    Call<JsonObject>  checkSignCode(@Query("data")String data);


    /**
     * 一键签到
     */
    @POST("v1/osps/app/activity/unionSign")
    Call<JsonObject>  unionSign(@Body RequestBody body);


    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 检查更新
     */
    @GET("v1/app/config/checkversion")
    Call<ApiResponse<UpdateBean>> checkVersion(@Query("version") String version, @Query("platform") String platform);

    /**
     * 检查离线包更新
     */
    @GET("/v1/app/config/check/package/version?")
    Call<ApiResponse<UpdateBean>> getZipVersion(@Query("version") String version, @Query("module") String module);

}
