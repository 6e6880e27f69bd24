/*
 * Sends like and unlike requests through BaseRepository and posts the count the server returns to
 * mLikeLiveData or unlikeData on the main thread. Errors are only toasted, so the LiveData keeps
 * its last value and observers see no change after a failure.
 */
package com.belbevik.core.common;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.net.CommonNetServer;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;

//点赞/取消点赞（返回点赞数）、评论数
public class CommonBaseViewModel extends BaseViewModel {
    /**
     * mLikeLiveData holds the count returned after a like, and unlikeData the count returned after
     * an unlike.
     */
    public MutableLiveData<Integer> mLikeLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> unlikeData = new MutableLiveData<>();
    public MutableLiveData<String> mCommentNumber = new MutableLiveData<>();

    public void like(String id, String type) {
        request(CommonNetServer.API.like(id, type), mLikeLiveData);
    }

    public void unlike(String id, String type) {
        request(CommonNetServer.API.unlike(id, type), unlikeData);
    }

    private void request(Call<ApiResponse<Integer>> call, MutableLiveData<Integer> liveData) {
        new BaseRepository().requestData(call, new BaseCallBack<ApiResponse<Integer>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<Integer> response) {
                liveData.setValue(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // No value is posted here, unlike AdvertViewModel, which posts null on failure.
                ToastUtils.showShort(errorMsg);
            }
        });
    }
}
