/*
 * Turns TV and radio data requests into calls on the audio network service. Each call goes, with
 * the caller's callback, to requestData inherited from BaseRepository. Most methods come in TV and
 * radio pairs: channels, programs with an optional start time, live lists and program detail. The
 * detail is built either from explicit arguments or from a ready parameter map. Broadcast lists
 * and the program calendar have no TV or radio counterpart. The repository stores no results;
 * every outcome reaches the caller only through the callback it passed in.
 */
package com.belbevik.component_tv;

import com.belbevik.component_tv.entity.ChannelEntity;
import com.belbevik.component_tv.entity.ClassifyContentEntity;
import com.belbevik.component_tv.entity.ProgramEntity;
import com.belbevik.component_tv.entity.ShanDianHaoEntity;
import com.belbevik.component_tv.entity.VideoEntity;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.TVDetailEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

import java.util.List;
import java.util.Map;

public class TVRespositry extends BaseRepository {

    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance always
     * returns this one object.
     */
    private static final TVRespositry RESPOSITRY = new TVRespositry();

    /**
     * Assigned once in the constructor and used by the methods up to requestRadioList. The methods
     * after it call ApiAudio.getInstance() again instead.
     */
    private NetServerAudio netServer;

    private TVRespositry() {
        netServer = ApiAudio.getInstance();
    }

    public static TVRespositry getInstance() {
        return RESPOSITRY;
    }

    /**
     * The result is typed as ShanDianHaoEntity even though the service method is
     * requestCarefullNews.
     */
    public void requestSDH(BaseCallBack<ApiResponse<ShanDianHaoEntity>> baseCallBack) {
        requestData(netServer.requestCarefullNews(), baseCallBack);
    }

    public void requestClassifiedContent(int id, BaseCallBack<ApiResponse<List<ClassifyContentEntity>>> baseCallBack) {
        requestData(netServer.requestClassifiedContent(id), baseCallBack);
    }

    public void requestTVChannel(BaseCallBack<ApiResponse<List<ChannelEntity>>> baseCallBack) {
        requestData(netServer.requestChannel(), baseCallBack);
    }

    public void requestTVProgram(int id, BaseCallBack<ApiResponse<ProgramEntity>> baseCallBack) {
        requestData(netServer.requestProgram(id), baseCallBack);
    }

    /**
     * Same endpoint family as the one-argument overload, with stime passed through unchanged as an
     * extra argument.
     */
    public void requestTVProgram(int id, long stime, BaseCallBack<ApiResponse<ProgramEntity>> baseCallBack) {
        requestData(netServer.requestProgram(id, stime), baseCallBack);
    }

    public void requestTVVideo(int id, BaseCallBack<ApiResponse<List<VideoEntity>>> baseCallBack) {
        requestData(netServer.tvLiveList(id), baseCallBack);
    }

    public void requestRadioChannel(BaseCallBack<ApiResponse<List<ChannelEntity>>> baseCallBack) {
        requestData(netServer.requestRadioChannel(), baseCallBack);
    }

    public void requestRadioProgram(int id, BaseCallBack<ApiResponse<ProgramEntity>> baseCallBack) {
        requestData(netServer.requestRadioProgram(id), baseCallBack);
    }

    public void requestRadioProgram(int id, long stime, BaseCallBack<ApiResponse<ProgramEntity>> baseCallBack) {
        requestData(netServer.requestRadioProgram(id, stime), baseCallBack);
    }

    public void requestRadioList(int id, BaseCallBack<ApiResponse<List<VideoEntity>>> baseCallBack) {
        requestData(netServer.radioLiveList(id), baseCallBack);
    }

    /**
     * keywords, catid and radioId go to the service as given; this method neither validates them
     * nor fills in defaults.
     */
    public void requestBroadcastList(String keywords, int catid, String radioId, BaseCallBack<ApiResponse<List<BroadcastListEntity>>> baseCallBack) {
        requestData(ApiAudio.getInstance().broadcastList(keywords, catid, radioId), baseCallBack);
    }

    public void requestRadioBroadcastDetail(String radioId, BaseCallBack<ApiResponse<BroadcastListEntity>> baseCallBack) {
        requestData(ApiAudio.getInstance().radioBroadcastDetail(radioId), baseCallBack);
    }

    /**
     * 获取节目日历
     */
    public void getProgramCalendar(String id, String stime, String endtime, String type, BaseCallBack<ApiResponse<List<String>>> callback) {
        // All four arguments are passed as strings without parsing. The callback receives a list
        // of strings whose format is set by the service.
        requestData(ApiAudio.getInstance().programCalendar(id, stime, endtime, type), callback);
    }

    /**
     * 获取电视节目详情
     */
    public void getTVProgramDetail(String id, String stime,String preview, int isHighQuality, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        // isHighQuality goes through as an int, so callers choose the encoding the service
        // expects.
        requestData(ApiAudio.getInstance().tvProgramDetail(id, stime,preview,isHighQuality), callback);
    }

    /**
     * The caller builds the map keys. This overload forwards the map without checking its
     * contents.
     */
    public void getTVProgramDetail(Map<String, Object> map, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        requestData(ApiAudio.getInstance().tvProgramDetail(map), callback);
    }

    /**
     * 获取广播节目详情
     */
    public void getRadioProgramDetail(String id, String stime, String preview, int isHighQuality, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        requestData(ApiAudio.getInstance().radioProgramDetail(id, stime, preview, isHighQuality), callback);
    }

    public void getRadioProgramDetail(Map<String, Object> map, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        requestData(ApiAudio.getInstance().radioProgramDetail(map), callback);
    }

    /**
     * Uses the separate tvProgramDetailNew service call but takes the same map and returns the
     * same TVDetailEntity type as the older overload.
     */
    public void getTVProgramDetailNew(Map<String, Object> map, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        requestData(ApiAudio.getInstance().tvProgramDetailNew(map), callback);
    }

    public void getRadioProgramDetailNew(Map<String, Object> map, BaseCallBack<ApiResponse<TVDetailEntity>> callback) {
        requestData(ApiAudio.getInstance().radioProgramDetailNew(map), callback);
    }

}
