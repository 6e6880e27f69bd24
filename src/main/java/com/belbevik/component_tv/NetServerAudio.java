/*
 * Retrofit interface for the TV and radio endpoints on the core host: channels, program lists by
 * channel and optional start time, videos, broadcast lists and details, the program calendar,
 * program details, subscription and comments. TV and radio calls mirror each other under tv/ and
 * radio/ paths. Every call wraps its answer in ApiResponse, and ApiAudio supplies the built
 * instance.
 */
package com.belbevik.component_tv;

import com.belbevik.component_tv.entity.ChannelEntity;
import com.belbevik.component_tv.entity.ClassifyContentEntity;
import com.belbevik.component_tv.entity.CommentEntity;
import com.belbevik.component_tv.entity.ProgramEntity;
import com.belbevik.component_tv.entity.ShanDianHaoEntity;
import com.belbevik.component_tv.entity.VideoEntity;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.TVAccountEntity;
import com.belbevik.core.entity.TVDetailEntity;
import com.belbevik.core.net.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

//广播电视接口
public interface NetServerAudio {

    //闪电号精选
    @GET("tvradio/sdh")
    Call<ApiResponse<ShanDianHaoEntity>> requestCarefullNews();

    /**
     * Classified content for the given numeric id, sent as the id query parameter.
     */
    @GET("tvradio/classify")
    Call<ApiResponse<List<ClassifyContentEntity>>> requestClassifiedContent(@Query("id") int id);

    @GET("tvradio/tv/channels")
    Call<ApiResponse<List<ChannelEntity>>> requestChannel();

    /**
     * Without stime only the id parameter is sent; the overload below adds stime as a long on the
     * same path.
     */
    @GET("tvradio/tv/programs")
    Call<ApiResponse<ProgramEntity>> requestProgram(@Query("id") int id);

    @GET("tvradio/tv/programs")
    Call<ApiResponse<ProgramEntity>> requestProgram(@Query("id") int id, @Query("stime") long stime);

    /**
     * Videos for a TV channel id; radioLiveList is the radio counterpart.
     */
    @GET("tvradio/tv/videos")
    Call<ApiResponse<List<VideoEntity>>> tvLiveList(@Query("id") int id);

    @GET("tvradio/radio/channels")
    Call<ApiResponse<List<ChannelEntity>>> requestRadioChannel();

    @GET("tvradio/radio/programs")
    Call<ApiResponse<ProgramEntity>> requestRadioProgram(@Query("id") int id);

    @GET("tvradio/radio/programs")
    Call<ApiResponse<ProgramEntity>> requestRadioProgram(@Query("id") int id, @Query("stime") long stime);

    @GET("tvradio/radio/videos")
    Call<ApiResponse<List<VideoEntity>>> radioLiveList(@Query("id") int id);

    @GET("tvradio/broadcast/list")
    Call<ApiResponse<List<BroadcastListEntity>>> broadcastList(@Query("keywords") String keywords, @Query("catid") int catid, @Query("radioid") String radioId);

    /**
     * The broadcast detail takes its id under the query name id.
     */
    @GET("tvradio/broadcast/detail")
    Call<ApiResponse<BroadcastListEntity>> radioBroadcastDetail(@Query("id") String radioId);

    //有节目的日期
    @GET("tvradio/calendar")
    Call<ApiResponse<List<String>>> programCalendar(@Query("id") String id, @Query("stime") String stime, @Query("endtime") String endtime, @Query("type") String type);

    /**
     * Fixed-parameter form of the TV detail; isHighQuality goes out as an int under
     * is_high_quality.
     */
    @GET("tvradio/tv/detail")
    Call<ApiResponse<TVDetailEntity>> tvProgramDetail(@Query("id") String id, @Query("stime") String stime, @Query("preview") String preview, @Query("is_high_quality") int isHighQuality);

    /**
     * Map form: each entry becomes a query parameter with its value's string form, so callers
     * choose the keys; TVDetailAty sends id, stime and page. Retrofit rejects null keys or values
     * in the map.
     */
    @GET("tvradio/tv/detail")
    Call<ApiResponse<TVDetailEntity>> tvProgramDetail(@QueryMap Map<String, Object> map);

    @GET("tvradio/radio/detail")
    Call<ApiResponse<TVDetailEntity>> radioProgramDetail(@Query("id") String id, @Query("stime") String stime, @Query("preview") String preview, @Query("is_high_quality") int isHighQuality);

    @GET("tvradio/radio/detail")
    Call<ApiResponse<TVDetailEntity>> radioProgramDetail(@QueryMap Map<String, Object> map);

    /**
     * The detailnew paths take the same map form as the detail calls, on a separate endpoint.
     */
    @GET("tvradio/tv/detailnew")
    Call<ApiResponse<TVDetailEntity>> tvProgramDetailNew(@QueryMap Map<String, Object> map);

    @GET("tvradio/radio/detailnew")
    Call<ApiResponse<TVDetailEntity>> radioProgramDetailNew(@QueryMap Map<String, Object> map);

    //订阅/取消订阅频道，返回频道
    @FormUrlEncoded
    @POST("tvradio/subscribe")
    Call<ApiResponse<TVAccountEntity>> subscribe(@Field("id") String id);

    /**
     * Form POST with the channel id; like subscribe, it answers with the channel as a
     * TVAccountEntity.
     */
    @FormUrlEncoded
    @POST("tvradio/unsubscribe")
    Call<ApiResponse<TVAccountEntity>> unsubscribe(@Field("id") String id);

    //节目的评论
    @GET("comment/list")
    Call<ApiResponse<List<CommentEntity>>> commentList(@Query("id") String id, @Query("classkey") String classKey);
}
