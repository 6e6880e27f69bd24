/*
 * Runs the two requests of UsersNetServer and publishes their results through UnPeekLiveData
 * fields that accept null. Each call reads the token from the app's current user, builds a fresh
 * Retrofit service and hands the Call to a shared BaseRepository. Success posts the response data
 * and failure posts null, so observers must handle null values.
 */
package com.belbevik.component_users;

import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class UsersViewModel extends BaseViewModel {

    /**
     * Null is posted when the request fails.
     */
    public final UnPeekLiveData<WriteOffRecordEntity> sellerRecordData = new UnPeekLiveData.Builder<WriteOffRecordEntity>()
            .setAllowNullValue(true)
            .create();

    /**
     * The saved user, or null when saving failed.
     */
    public final UnPeekLiveData<UserEntity> userData = new UnPeekLiveData.Builder<UserEntity>()
            .setAllowNullValue(true)
            .create();

    /**
     * One repository instance runs both requests.
     */
    private final BaseRepository repository = new BaseRepository();

    private UsersNetServer netServer() {
        // BaseApi.BASE_URL is a static field shared by every caller of initRetrofit. It is set
        // right before each build because whichever value was set last applies.
        BaseApi.BASE_URL = ApiConstance.API_CORE;
        return BaseApi.initRetrofit().create(UsersNetServer.class);
    }

    //核销记录
    public void getSellerRecord(int timeType, int page, int pageSize) {
        // Precondition: a user entity must be present, since getToken is called on it directly
        // before any request.
        String token = BaseApp.getInstance().getUserEntity().getToken();
        repository.requestData(netServer().getSellerRecord(token, timeType, page, pageSize), new BaseCallBack<ApiResponse<WriteOffRecordEntity>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<WriteOffRecordEntity> response) {
                // postValue lets the callback run on any thread; observers receive the value later
                // on the main thread.
                sellerRecordData.postValue(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Null marks failure, and the error message is dropped.
                sellerRecordData.postValue(null);
            }
        });
    }

    //修改个人资料
    public void updateUser(String nickname, String sex, String birthday, String sign, String avatar) {
        String token = BaseApp.getInstance().getUserEntity().getToken();
        // Callers pass null for fields they do not change, since null fields are left out of the
        // form.
        repository.requestData(netServer().updateUser(token, nickname, sex, birthday, sign, avatar), new BaseCallBack<ApiResponse<UserEntity>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<UserEntity> response) {
                // Observers receive the user as the server returned it after saving.
                userData.postValue(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Null is posted so observers can tell a failed save from a successful one.
                userData.postValue(null);
            }
        });
    }
}
