/*
 * Robolectric tests for the shared core layer. One drives HomeRepository's Retrofit requests
 * through a BaseCallBack that records the order of callbacks and whether each ran on the main
 * thread; the other two check that AtyIntent drops targets it cannot open without throwing.
 */
package com.belbevik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_volunteer.net.HomeRepository;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public class CoreTest extends AppTest {
    /**
     * A Retrofit interface for a path the backend does not serve, so the request ends in an HTTP
     * error.
     */
    interface Missing {
        @GET("/no/such/path")
        Call<JsonObject> get();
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
                // Each answer is tagged with its thread and code, plus the username when data is
                // not JSON null; a known token gives "main 1zhangsan".
                got.add(main() + t.get("code") + (t.get("data").isJsonNull() ? "" : t.getAsJsonObject("data").get("username").getAsString()));
            }

            @Override
            public void onError(String errorMsg) {
                got.add(main() + "error");
            }
        };
        HomeRepository repository = HomeRepository.instance();
        // Each request adds exactly two entries, pre and then one answer, so the waits count in
        // steps of two.
        repository.checkIsLogin("token-1001", callBack);
        await(() -> got.size() == 2);
        repository.checkIsLogin("no-such-token", callBack);
        await(() -> got.size() == 4);
        repository.requestData(BaseApi.initRetrofit().create(Missing.class).get(), callBack); // a 404
        await(() -> got.size() == 6);
        // With the network cut, the same known-token request ends in onError.
        offline(() -> {
            repository.checkIsLogin("token-1001", callBack);
            await(() -> got.size() == 8);
            return null;
        });
        assertEquals(List.of("pre", "main 1zhangsan", "pre", "main 0", "pre", "main error", "pre", "main error"), got);
    }

    private static String main() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ";
    }

    @Test
    public void aPathOutsideTheProjectIsLostWithoutACrash() {
        // the route tables on the class path are found (ARouter's own provider among them)
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
        // The govAsk route is absent from the loaded route tables, so nothing starts.
        AtyIntent.to("govAsk", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLinkWithNoParamOrNoAppForItIsLostWithoutACrash() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer here
        // A null param and a tel link that no installed app handles both start nothing.
        AtyIntent.to("linking", null);
        AtyIntent.to("linking", "tel:10086");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
