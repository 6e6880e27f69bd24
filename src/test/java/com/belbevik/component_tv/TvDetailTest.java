/*
 * Drives the TV and radio detail screen end to end. Each test routes through AtyIntent.to, builds
 * the started TVDetailAty from the next recorded intent, and waits until the date label and
 * programme list match the expected data. The helpers rows and row read the list back as a
 * comma-joined id string and fetch a laid-out row, so assertions compare plain strings. The media
 * field provides player setup before each test and a playback check. fetch and map let the last
 * test call the TVRespositry requests directly and compare the ids in each answer against a table.
 */
package com.belbevik.component_tv;

import static com.belbevik.component_tv.TvDetailNewTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TvDetailTest extends AppTest {
    /**
     * Shared helper instance: its media() runs before each test here, and its playing(url) is
     * polled by the playback test.
     */
    final TvDetailNewTest media = new TvDetailNewTest();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void media() {
        media.media();
    }

    /**
     * AtyIntent.to only records an activity start under Robolectric, so the next started intent is
     * handed to buildActivity and the screen sees the same extras. The wait needs both the
     * expected date text and a non-empty list, because the screen fills them after its requests
     * return; returning earlier would let callers read an empty adapter.
     */
    TVDetailAty open(String opentype, String param, String date) {
        AtyIntent.to(opentype, param);
        TVDetailAty aty = Robolectric.buildActivity(TVDetailAty.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> date.equals(aty.txtDate.getText().toString()) && !rows(aty).isEmpty());
        return aty;
    }

    /**
     * Joins the item ids in adapter order, e.g. programmes 1101 and 1102 give "1101,1102"; an
     * empty adapter gives "". The cast assumes every item is a BroadcastListEntity.
     */
    static String rows(TVDetailAty aty) {
        StringBuilder ids = new StringBuilder();
        for (Object item : ((BaseQuickAdapter<?, ?>) aty.recyclerView.getAdapter()).getData()) {
            ids.append(ids.length() == 0 ? "" : ",").append(((BroadcastListEntity) item).getId());
        }
        return ids.toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null until that position is laid out, so the wait
     * comes first; reading itemView directly could throw.
     */
    static View row(RecyclerView rv, int position) {
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void channelShowsItsDatesAndTheProgrammesOfTheChosenDate() {
        TVDetailAty aty = open("tv_detail", "11", "2024-05-02");
        assertEquals("新闻综合频道", aty.txtTitle.getText().toString());
        assertEquals("06:00-24:00", aty.txtLiveTime.getText().toString());
        // Two date entries; the default date is 2024-05-02, with programmes 1101 and 1102.
        assertEquals(2, aty.dateRecyclerView.getAdapter().getItemCount());
        assertEquals("1101,1102", rows(aty));
        // The past-date control switches to 2024-05-01, whose list holds only 1103. Tapping the
        // second date chip then brings back the 2024-05-02 list.
        click(aty.findViewById(R.id.txt_past_date));
        await(() -> "2024-05-01".equals(aty.txtDate.getText().toString()) && "1103".equals(rows(aty)));
        row(aty.dateRecyclerView, 1).performClick();
        await(() -> "1101,1102".equals(rows(aty)));
    }

    @Test
    public void tappedProgrammePlaysInThePlayerOrTheRadioViewAndItsRowIsMarked() {
        TVDetailAty tv = open("tv_detail", "11", "2024-05-02");
        // Tapping the second TV programme plays its mp4. The row's state marker is checked in a
        // separate wait, after playback has been seen.
        row(tv.recyclerView, 1).performClick();
        await(() -> media.playing(TvDetailNewTest.MEDIA + "tv/1102.mp4"));
        await(() -> row(tv.recyclerView, 1).findViewById(R.id.txt_state).getVisibility() == View.VISIBLE);

        // The radio route opens the same screen in radio mode. Play starts RadioService, which
        // Robolectric only records, so the test builds and starts the service from that intent
        // before playback can be observed.
        TVDetailAty radio = open("radio_cate_article", "2102", "2024-05-02");
        assertEquals("2101,2102", rows(radio));
        click(radio.findViewById(R.id.img_play));
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<RadioService> service = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1);
        await(() -> media.playing(TvDetailNewTest.MEDIA + "radio/2102.mp4") && radio.radioView.getRadioState() == RadioState.START);
        assertTrue(((BroadcastListEntity) ((BaseQuickAdapter<?, ?>) radio.recyclerView.getAdapter()).getItem(1)).isPlaying());
        service.destroy();
    }

    @Test
    public void subscribeChangesTheServersStateAndTheAdvertOpensItsLink() {
        TVDetailAty aty = open("tv_detail", "11", "2024-05-02");
        assertEquals("订阅", aty.txtSubscribe.getText().toString());
        // Subscribing changes the server's state, so a freshly opened screen must read 已订阅 back.
        // Tapping again toggles it to 订阅.
        click(aty.txtSubscribe);
        await(() -> "已订阅".equals(aty.txtSubscribe.getText().toString()));
        TVDetailAty again = open("tv_detail", "11", "2024-05-02");
        assertEquals("已订阅", again.txtSubscribe.getText().toString());
        click(again.txtSubscribe);
        await(() -> "订阅".equals(again.txtSubscribe.getText().toString()));

        // The advert shows up after its own load; tapping it starts an activity whose param extra
        // is 1201.
        await(() -> again.imgTvAd.getVisibility() == View.VISIBLE);
        click(again.imgTvAd);
        assertEquals("1201", shadowOf(app).getNextStartedActivity().getStringExtra("param"));
    }

    /** The ids in the answer's data, in order, or the data itself when it has none. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static String fetch(Consumer<BaseCallBack> request) {
        // A one-slot array lets the anonymous callback hand its answer out of the lambda; null
        // means no answer yet.
        String[] got = new String[1];
        request.accept(new BaseCallBack<ApiResponse<Object>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<Object> response) {
                // The data is serialised to JSON, so the id regex below works on any response
                // type.
                got[0] = new Gson().toJson(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are prefixed so that a failure compares as its own string, e.g. "error
                // 404 Not Found".
                got[0] = "error " + errorMsg;
            }
        });
        await(() -> got[0] != null);
        List<String> ids = new ArrayList<>();
        // Collects every quoted id value anywhere in the JSON, nested objects included, so one
        // answer can yield several ids in document order. Numeric ids written without quotes are
        // not matched.
        for (Matcher m = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(got[0]); m.find(); ) ids.add(m.group(1));
        // With no ids found, the raw JSON or error text is returned, e.g. an empty list gives
        // "[]".
        return ids.isEmpty() ? got[0] : String.join(",", ids);
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values. The argument count must be
     * even and every key a String.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyRepositoryRequestReturnsTheStandInsDataForItsInput() {
        TVRespositry r = TVRespositry.getInstance();
        long may1 = 1714492800L, may2 = may1 + 86400; // 2024-05-01 and -02, 00:00 in China
        // Each row pairs the expected fetch result with one request. For example,
        // requestTVProgram(11, may1) yields channel 11 and only 1103, while asking for TV
        // programmes of radio channel 21 ends in a 404 error.
        Object[][] table = {
                {"s1,s2", (Consumer<BaseCallBack>) r::requestSDH},
                {"c1,c2", (Consumer<BaseCallBack>) cb -> r.requestClassifiedContent(1, cb)},
                {"11,12", (Consumer<BaseCallBack>) r::requestTVChannel},
                {"21,22", (Consumer<BaseCallBack>) r::requestRadioChannel},
                {"11,1101,1102,1103", (Consumer<BaseCallBack>) cb -> r.requestTVProgram(11, cb)},
                {"11,1103", (Consumer<BaseCallBack>) cb -> r.requestTVProgram(11, may1, cb)},
                {"error 404 Not Found", (Consumer<BaseCallBack>) cb -> r.requestTVProgram(21, cb)},
                {"21,2101,2102,2103", (Consumer<BaseCallBack>) cb -> r.requestRadioProgram(21, cb)},
                {"21,2101,2102", (Consumer<BaseCallBack>) cb -> r.requestRadioProgram(21, may2, cb)},
                {"v11", (Consumer<BaseCallBack>) cb -> r.requestTVVideo(11, cb)},
                {"v21", (Consumer<BaseCallBack>) cb -> r.requestRadioList(21, cb)},
                {"[]", (Consumer<BaseCallBack>) cb -> r.requestRadioList(11, cb)},
                {"2101", (Consumer<BaseCallBack>) cb -> r.requestBroadcastList("早", 21, "", cb)},
                {"2102", (Consumer<BaseCallBack>) cb -> r.requestBroadcastList("路况", 21, "2102", cb)},
                {"2103", (Consumer<BaseCallBack>) cb -> r.requestRadioBroadcastDetail("2103", cb)},
                {"[\"2024-05-01\"]", (Consumer<BaseCallBack>) cb -> r.getProgramCalendar("11", "", "2024-05-01", "tv", cb)},
                {"1103,11,11", (Consumer<BaseCallBack>) cb -> r.getTVProgramDetail("11", "2024-05-01", "0", 1, cb)},
                {"1102,1101,1102,1103,11,11", (Consumer<BaseCallBack>) cb -> r.getTVProgramDetail(map("id", "1102"), cb)},
                {"2101,2102,21,21", (Consumer<BaseCallBack>) cb -> r.getRadioProgramDetail("21", "2024-05-02", "0", 0, cb)},
                {"2103,21,21", (Consumer<BaseCallBack>) cb -> r.getRadioProgramDetail(map("id", "21", "stime", "2024-05-01"), cb)},
                {"1201,1202,12,12", (Consumer<BaseCallBack>) cb -> r.getTVProgramDetailNew(map("cateid", "12", "page", 1), cb)},
                {"12,12", (Consumer<BaseCallBack>) cb -> r.getTVProgramDetailNew(map("cateid", "12", "page", 2), cb)},
                {"2201,2201,22,22", (Consumer<BaseCallBack>) cb -> r.getRadioProgramDetailNew(map("id", "2201", "page", 1), cb)},
        };
        // Rows run in order, and each fetch waits for its answer before the next request starts.
        for (Object[] row : table) {
            assertEquals(row[0], fetch((Consumer<BaseCallBack>) row[1]));
        }
    }
}
