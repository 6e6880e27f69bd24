/*
 * Fetches ads for a module or for the TV player through CommonNetServer. Each answer's data list
 * goes to its own LiveData, so the two kinds never mix. Both calls go through request and
 * BaseRepository, so values are set on the main thread, and an error posts null. A new
 * BaseRepository is made for each call, and no loading state is shown.
 */
package com.belbevik.core.common;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.net.CommonNetServer;

import java.util.List;

import retrofit2.Call;

//广告：模块广告、电视播放器广告；失败时发 null
public class AdvertViewModel extends BaseViewModel {
    public MutableLiveData<List<AdvertBean>> advertLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AdvertBean>> tvAdvertData = new MutableLiveData<>();

    public void requestAdvertByModuleId(String siteid, String articleId, String adsenseType, String orgid, String moduleId, String adsenseTypes, String cateid) {
        // The seven values go to the API in the order given, and only the endpoint differs from
        // requestTVAdvert.
        request(CommonNetServer.API.advertByModule(siteid, articleId, adsenseType, orgid, moduleId, adsenseTypes, cateid), advertLiveData);
    }

    public void requestTVAdvert(String siteid, String articleId, String adsenseType, String orgid, String moduleId, String adsenseTypes, String cateid) {
        request(CommonNetServer.API.tvAdvert(siteid, articleId, adsenseType, orgid, moduleId, adsenseTypes, cateid), tvAdvertData);
    }

    private void request(Call<ApiResponse<List<AdvertBean>>> call, MutableLiveData<List<AdvertBean>> liveData) {
        new BaseRepository().requestData(call, new BaseCallBack<ApiResponse<List<AdvertBean>>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<List<AdvertBean>> response) {
                // If the answer's data is null, observers get null, just as they do on an error.
                liveData.setValue(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Posting null on failure lets observers stop waiting and hide the ad space.
                liveData.setValue(null);
            }
        });
    }
}
