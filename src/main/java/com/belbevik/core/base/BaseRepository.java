/*
 * Wraps Retrofit's asynchronous enqueue so that every callback runs on the main thread, where
 * callers may call setValue on LiveData.
 */
package com.belbevik.core.base;

import com.blankj.utilcode.util.ThreadUtils;
import com.belbevik.core.net.BaseCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseRepository {

    /**
     * onPreLoad at once, then onSdSuccess with the body of a 2xx answer, or onError, on the main thread.
     */
    public <T> void requestData(Call<T> call, BaseCallBack<T> callBack) {
        callBack.onPreLoad();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                ThreadUtils.runOnUiThread(() -> {
                    // A 2xx answer with no body also counts as an error, whose message is the
                    // status code and reason, for example "500 Internal Server Error". A network
                    // failure passes the throwable's message instead, which may be null.
                    if (response.isSuccessful() && response.body() != null) {
                        callBack.onSdSuccess(response.body());
                    } else {
                        callBack.onError(response.code() + " " + response.message());
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                ThreadUtils.runOnUiThread(() -> callBack.onError(t.getMessage()));
            }
        });
    }
}
