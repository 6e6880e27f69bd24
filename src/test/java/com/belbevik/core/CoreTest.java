package com.belbevik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CoreTest extends AppTest {
    interface Api {
        @GET("/member/islogin")
        Call<JsonObject> isLogin(@Query("TOKEN") String token);

        @GET("/no/such/path")
        Call<JsonObject> missing();
    }

    @Test
    public void requestDataDeliversAnswersAndErrorsOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        BaseCallBack<JsonObject> callBack = new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                got.add("pre");
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                got.add(main() + t.get("code") + t.getAsJsonObject("data").get("username").getAsString());
            }

            @Override
            public void onError(String errorMsg) {
                got.add(main() + "error");
            }
        };
        BaseRepository repository = new BaseRepository();
        BaseApi.BASE_URL = ApiConstance.API_CORE;
        assertEquals(backendUrl, BaseApi.BASE_URL);
        Api api = BaseApi.initRetrofit().create(Api.class);
        repository.requestData(api.isLogin("token-1001"), callBack);
        await(() -> got.size() == 2);
        repository.requestData(api.missing(), callBack);
        await(() -> got.size() == 4);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        BaseApi.BASE_URL = "http://127.0.0.1:" + closed + "/";
        repository.requestData(BaseApi.initRetrofit().create(Api.class).isLogin("token-1001"), callBack);
        await(() -> got.size() == 6);
        BaseApi.BASE_URL = ApiConstance.API_CORE;
        assertEquals(List.of("pre", "main 1zhangsan", "pre", "main error", "pre", "main error"), got);
    }

    private static String main() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ";
    }

    @Test
    public void aPathOutsideTheProjectIsLostWithoutACrash() {
        // the route tables on the class path are found (ARouter's own provider among them)
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
        AtyIntent.to("govAsk", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
