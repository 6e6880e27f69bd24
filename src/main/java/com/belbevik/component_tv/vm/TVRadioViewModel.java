/*
 * Holds the state that the detail fragments share through getAtyScopeVM: the selection, TV player
 * state, previous/next commands, an auto-play flag and the loaded programme detail. The two
 * request methods pass the query map to TVRespositry. One callback builder routes each result into
 * either the TV or the radio detail LiveData.
 */
package com.belbevik.component_tv.vm;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.component_tv.TVRespositry;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.TVDetailEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.player.SuperPlayerDef;

import java.util.Map;

//电视/广播详情页：节目详情、选中节目、播放状态、上一个/下一个、自动播放
public class TVRadioViewModel extends BaseViewModel {
    //选中的节目
    public MutableLiveData<BroadcastListEntity> programSelectData = new MutableLiveData<>();
    //电视播放状态
    public MutableLiveData<SuperPlayerDef.PlayerState> programPlayingData = new MutableLiveData<>();
    //0 上一个，1 下一个
    public MutableLiveData<Integer> radioChange = new MutableLiveData<>();
    /**
     * OnDemandFragment reads this with Boolean.TRUE.equals, so an unset value means auto-play is
     * off.
     */
    public MutableLiveData<Boolean> autoPlay = new MutableLiveData<>();
    //失败时为 null
    public MutableLiveData<TVDetailEntity> tvProgramLiveData = new MutableLiveData<>();
    public MutableLiveData<TVDetailEntity> radioProgramLiveData = new MutableLiveData<>();

    public void getTVProgramDetailNew(Map<String, Object> map) {
        TVRespositry.getInstance().getTVProgramDetailNew(map, callBack(tvProgramLiveData));
    }

    public void getRadioProgramDetailNew(Map<String, Object> map) {
        TVRespositry.getInstance().getRadioProgramDetailNew(map, callBack(radioProgramLiveData));
    }

    /**
     * One builder serves both requests. The target LiveData decides which observer receives the
     * page.
     */
    private BaseCallBack<ApiResponse<TVDetailEntity>> callBack(MutableLiveData<TVDetailEntity> liveData) {
        return new BaseCallBack<ApiResponse<TVDetailEntity>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<TVDetailEntity> response) {
                // setValue, unlike postValue, requires the callback to run on the main thread.
                liveData.setValue(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Posting null on error lets observers end their loading state. OnDemandFragment,
                // for example, finishes load-more and then returns.
                liveData.setValue(null);
            }
        };
    }
}
