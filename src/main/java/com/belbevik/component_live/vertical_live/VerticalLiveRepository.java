/*
 * Singleton that fetches the vertical live channels and one channel's live items page by page
 * through Retrofit. Each request method hands its call and the caller's callback to
 * BaseRepository.requestData. The Retrofit service is built once, when the class loads and creates
 * its instance, against the core API host.
 */
package com.belbevik.component_live.vertical_live;

import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The vertical live channels and each channel's live items, page by page.
 */
public class VerticalLiveRepository extends BaseRepository {

    interface NetServer {
        @GET("v1/app/live/vertical/cate")
        Call<ApiResponse<List<ChannelData>>> verticalLiveTab();

        @GET("v1/app/live/vertical/list")
        Call<ApiResponse<List<LiveListDetailBean>>> verticalLiveList(@Query("page") int page, @Query("catid") String id);
    }

    private static final VerticalLiveRepository REPOSITORY = new VerticalLiveRepository();

    private final NetServer netServer;

    private VerticalLiveRepository() {
        // BASE_URL is a shared static read by initRetrofit, so it must be set right before that
        // call; LoginAty and ApiAudio also write their own hosts into it.
        BaseApi.BASE_URL = ApiConstance.API_CORE;
        netServer = BaseApi.initRetrofit().create(NetServer.class);
    }

    public static VerticalLiveRepository getInstance() {
        return REPOSITORY;
    }

    public void requestVerticalLiveTab(BaseCallBack<ApiResponse<List<ChannelData>>> callBack) {
        requestData(netServer.verticalLiveTab(), callBack);
    }

    /**
     * page and id are sent as the page and catid query parameters of the list request.
     */
    public void requestVerticalLiveList(int page, String id, BaseCallBack<ApiResponse<List<LiveListDetailBean>>> callBack) {
        requestData(netServer.verticalLiveList(page, id), callBack);
    }
}
