/*
 * Robolectric tests for the TV and radio detail screen, opened through the tv_detail_2.0 and
 * radio_detail_2.0 open-types. Every MediaPlayer the code creates is recorded through
 * ShadowMediaPlayer's create listener and reports a 60-second length, so playing can check whether
 * a given URL has started. The tests cover the program list and its adverts, video pausing when
 * radio starts, and missing media. They also cover radio next and previous through RadioService,
 * the stored auto-play box, tabs driven by config, likes and comments, and the browse record. The
 * open helper waits for the title, and the click helpers idle the main looper so debounced clicks
 * register.
 */
package com.belbevik.component_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.component_tv.entity.CommentEntity;
import com.belbevik.component_tv.fragment.CommentFragment;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.player.SuperPlayerModel;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.vm.RadioViewModel;
import com.belbevik.testsupport.AppTest;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TvDetailNewTest extends AppTest {
    /**
     * Base of the media URLs the programs point to, e.g. tv/1102.mp4 below it.
     */
    static final String MEDIA = "https://media.example.com/";
    /**
     * Filled by the create listener set in media(); players.get(0) is the first player created in
     * a test.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void media() {
        // Every data source gets a 60,000 ms length and no preparation delay, so players can start
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
    }

    /** Opens the screen through AtyIntent (once) and waits until it shows program title. */
    ActivityController<TVAndRadioDetailAty> open(String opentype, String param, String title) {
        AtyIntent.to(opentype, param);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A second started activity must not exist, so the open-type started exactly one.
        assertNull(shadowOf(app).getNextStartedActivity());
        ActivityController<TVAndRadioDetailAty> c = Robolectric.buildActivity(TVAndRadioDetailAty.class, intent).setup();
        // tvName holds the selected program's title once the detail request has answered.
        await(() -> title.equals(c.get().tvName.getText().toString()));
        return c;
    }

    static RecyclerView list(TVAndRadioDetailAty aty, int id) {
        return aty.findViewById(id);
    }

    static void clickRow(TVAndRadioDetailAty aty, int position) {
        RecyclerView rv = list(aty, R.id.rv_program);
        // The row is laid out only after the list data arrives, so its holder is awaited before
        // the click.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A URL counts as playing only while a recorded player with that data source is in STARTED
     * state; paused or completed players do not count.
     */
    boolean playing(String url) {
        for (ShadowMediaPlayer p : players) {
            if (p.getDataSource().equals(DataSource.toDataSource(url)) && p.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses; any
            // reflection failure fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles after the click: ButterKnife's debouncing takes clicks again only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For views behind NoDoubleClickListener, which drops a click within a second of the last. */
    static void clickLater(View view) {
        allowClick();
        click(view);
    }

    TVAndRadioDetailAty tvPlayingSecond() {
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1101", "晚间新闻").get();
        // Before any row is tapped the background image shows and no player exists.
        assertEquals(View.VISIBLE, aty.imgBgTv.getVisibility());
        assertTrue(players.isEmpty());
        clickRow(aty, 1);
        // Row 1 is program 1102, whose mp4 must reach STARTED.
        await(() -> playing(MEDIA + "tv/1102.mp4"));
        return aty;
    }

    @Test
    public void tvListsProgramsAndPlaysTheSelectionAfterItsAdverts() throws Exception {
        TVAndRadioDetailAty aty = tvPlayingSecond();
        assertEquals(3, aty.viewPager.getAdapter().getItemCount());
        assertEquals(3, list(aty, R.id.rv_program).getAdapter().getItemCount());
        assertEquals("新闻直播间", aty.tvName.getText().toString());
        assertEquals(View.GONE, aty.groupImg.getVisibility());
        // Read from the private superPlayerModel field: the selected program's advert ids, type
        // and link.
        SuperPlayerModel.PlayerADModel ad = ((SuperPlayerModel) field(aty, "superPlayerModel")).adModel;
        assertEquals("301", ad.adID);
        assertEquals("img", ad.type);
        assertEquals("https://www.example.com/ad301", ad.link);
        assertEquals("501", ad.adPauseID);
        RecyclerView rv = list(aty, R.id.rv_program);
        // Only the playing row shows its state label: row 1 shows it and row 0 stays GONE.
        await(() -> rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_state).getVisibility());

        click(aty.findViewById(R.id.player_share));
        await(() -> aty.getSupportFragmentManager().findFragmentByTag("share") != null);
        // Back goes through clickLater because it comes right after the share click.
        clickLater(aty.findViewById(R.id.player_back));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void videoAndRadioExcludeEachOther() {
        TVAndRadioDetailAty aty = tvPlayingSecond();
        RadioViewModel radio = BaseVMProvider.getAppVM(RadioViewModel.class);
        // Radio starts in FINISH; pushing START through the app-wide RadioViewModel must pause the
        // video player.
        assertEquals(RadioState.FINISH.getState(), radio.radioLiveData.getValue());
        radio.radioLiveData.setValue(RadioState.START.getState());
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
    }

    @Test
    public void programWithoutMediaSaysNoPlayAddress() {
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1202", "都市夜话").get();
        // Program 1202 has no media, so play only toasts and creates no player.
        click(aty.findViewById(R.id.img_play));
        await(() -> "暂无播放地址".equals(toast()));
        assertTrue(players.isEmpty());
    }

    @Test
    public void radioNextAndPrevPlayThroughTheRadioService() throws Exception {
        ActivityController<TVAndRadioDetailAty> c = open("radio_detail_2.0", "2101", "早高峰路况");
        TVAndRadioDetailAty aty = c.get();
        TextView title = aty.findViewById(R.id.radio_title);
        assertEquals("早高峰路况", title.getText().toString());
        clickLater(aty.radioView.imgNext);
        await(() -> "午间路况".equals(title.getText().toString()));
        // Robolectric records started services without running them, so RadioService is built from
        // the recorded intent and given onStartCommand with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RadioService.class.getName(), start.getComponent().getClassName());
        ServiceController<RadioService> service = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1);
        await(() -> playing(MEDIA + "radio/2102.mp4") && aty.radioView.getRadioState() == RadioState.START);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list(aty, R.id.rv_program).getAdapter();
        // Row 1, the program now playing, is marked playing and row 0 no longer is.
        assertTrue(((BroadcastListEntity) rows.getItem(1)).isPlaying());
        assertFalse(((BroadcastListEntity) rows.getItem(0)).isPlaying());

        clickLater(aty.radioView.imgPrev);
        await(() -> playing(MEDIA + "radio/2101.mp4"));
        // Pausing the activity pauses the radio: the view's state becomes PAUSE_CONTINUE and the
        // newest player is PAUSED.
        c.pause();
        await(() -> aty.radioView.getRadioState() == RadioState.PAUSE_CONTINUE);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        // Destroyed here because the test created the service itself.
        service.destroy();
    }

    @Test
    public void autoPlayBoxIsReadBackOnTheNextVisit() {
        ActivityController<TVAndRadioDetailAty> c = open("tv_detail_2.0", "1101", "晚间新闻");
        assertFalse(c.get().tvRb.isChecked());
        // Checking the box on a TV screen is stored; a new TV screen reads it back checked while a
        // radio screen stays unchecked, so the value is kept separately per screen type.
        click(c.get().tvRb);
        c.pause().stop().destroy();
        assertTrue(open("tv_detail_2.0", "1101", "晚间新闻").get().tvRb.isChecked());
        assertFalse(open("radio_detail_2.0", "2101", "早高峰路况").get().tvRb.isChecked());
    }

    @Test
    public void tvAdvertImageOpensItsLink() {
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1101", "晚间新闻").get();
        // The advert image appears once its data loads; tapping it starts the screen for 1201 with
        // type TV.
        await(() -> aty.imgTvAd.getVisibility() == View.VISIBLE);
        click(aty.imgTvAd);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("1201", next.getStringExtra("param"));
        assertEquals(TVColumnType.TV, next.getSerializableExtra("type"));
    }

    @Test
    public void configTabsReplaceTheDefaultsAndTvAdZeroHidesTheAdvert() {
        // Stored under base_config_info before opening: tv_ad 0 and one shown tab out of two, so
        // the pager has a single page titled 节目, the comment bar is hidden and no advert shows.
        MMKV.defaultMMKV().encode("base_config_info", "{\"tvRadioConfig\":{\"tvConfig\":{\"tv_ad\":0,\"on_demand_tab\":{\"items\":["
                + "{\"title\":\"节目\",\"show\":true,\"cate_type\":\"article_on_demand\"},{\"title\":\"评论\",\"show\":false,\"cate_type\":\"comment\"}]}}}}");
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1101", "晚间新闻").get();
        assertEquals(1, aty.viewPager.getAdapter().getItemCount());
        await(() -> ((TextView) aty.findViewById(R.id.title_text)).getText().toString().equals("节目"));
        assertEquals(View.GONE, aty.findViewById(R.id.txt_bottom_comment).getVisibility());
        assertEquals(View.GONE, aty.imgTvAd.getVisibility());
    }

    @Test
    public void withEveryTabHiddenTheAutoPlayBoxIsStillStored() {
        MMKV.defaultMMKV().encode("base_config_info", "{\"tvRadioConfig\":{\"tvConfig\":{\"tv_ad\":0,\"on_demand_tab\":{\"items\":["
                + "{\"title\":\"节目\",\"show\":false,\"cate_type\":\"article_on_demand\"}]}}}}");
        AtyIntent.to("tv_detail_2.0", "1101");
        // Built directly, without open's wait for the title.
        TVAndRadioDetailAty aty = Robolectric.buildActivity(TVAndRadioDetailAty.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // With no tab shown the pager is GONE, yet clicking the box must still write tv_auto.
        assertEquals(View.GONE, aty.viewPager.getVisibility());
        click(aty.tvRb);
        assertTrue(MMKV.defaultMMKV().getBoolean("tv_auto", false));
    }

    @Test
    public void aProgramWithoutShareDataIsStillShown() {
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1101", "晚间新闻").get();
        // Selecting a program with no share data must still update the title; setValue runs the
        // observer at once on the main thread.
        new ViewModelProvider(aty).get(TVRadioViewModel.class).programSelectData.setValue(
                GsonUtils.fromJson("{\"id\":\"1104\",\"type\":\"tv\",\"title\":\"无分享\"}", BroadcastListEntity.class));
        assertEquals("无分享", aty.tvName.getText().toString());
    }

    @Test
    public void likeAndUnlikeComeBackFromTheServerAndCommentsAreListed() {
        TVAndRadioDetailAty aty = open("tv_detail_2.0", "1101", "晚间新闻").get();
        TextView like = aty.findViewById(R.id.txt_bottom_like);
        // clickItem is read once, so the like clicks must update that same object in place.
        BroadcastListEntity item = (BroadcastListEntity) field(aty, "clickItem");
        assertEquals("赞 5", like.getText().toString());
        click(like);
        // Count 5 becomes 已赞 6 with islike 1 after the first click, then 5 with islike 0 after the
        // second.
        await(() -> item.getLikenum() == 6 && item.getIslike() == 1 && "已赞 6".equals(like.getText().toString()));
        click(like);
        await(() -> item.getLikenum() == 5 && item.getIslike() == 0);
        await(() -> list(aty, R.id.rv_comment).getAdapter().getItemCount() == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachScreensCommentTabListsItsOwnProgrammeAlsoAfterComingBack() {
        ActivityController<TVAndRadioDetailAty> tv = open("tv_detail_2.0", "1101", "晚间新闻");
        // The TV program's two comments, kept to check after coming back.
        BaseQuickAdapter<CommentEntity, ?> tvComments = (BaseQuickAdapter<CommentEntity, ?>) list(tv.get(), R.id.rv_comment).getAdapter();
        await(() -> tvComments.getData().size() == 2);
        // Paused and stopped but not destroyed, so it can be restarted later.
        tv.pause().stop();
        AtyIntent.to("radio_detail_2.0", "2101");
        // Only created, so the callbacks below are registered before the comment fragment's view
        // exists.
        ActivityController<TVAndRadioDetailAty> radio = Robolectric.buildActivity(TVAndRadioDetailAty.class, shadowOf(app).getNextStartedActivity()).create();
        List<String> listed = new ArrayList<>();
        // every list the radio comment tab shows, from its first answer on
        radio.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (!(f instanceof CommentFragment)) return;
                BaseQuickAdapter<CommentEntity, ?> comments = (BaseQuickAdapter<CommentEntity, ?>) ((RecyclerView) v.findViewById(R.id.rv_comment)).getAdapter();
                comments.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Each data change appends every nickname then shown, so listed keeps the
                        // history of all lists the radio tab showed.
                        for (CommentEntity c : comments.getData()) listed.add(c.getNickname());
                    }
                });
            }
        }, false);
        radio.start().postCreate(null).resume().visible();
        await(() -> listed.contains("王五"));
        // A further second of wall-clock time lets late answers arrive; the radio tab must never
        // have listed 张三 from the TV program and must end on 王五.
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled);
        assertFalse(listed.contains("张三"));
        assertEquals("王五", listed.get(listed.size() - 1));
        radio.pause().stop().destroy();
        // With the radio screen gone, the TV screen comes back and after another second still
        // lists its own 张三 and 李四.
        tv.restart().resume();
        long later = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > later);
        assertEquals("张三", tvComments.getData().get(0).getNickname());
        assertEquals("李四", tvComments.getData().get(1).getNickname());
    }

    @Test
    public void shownProgramIsSavedToBrowseRecords() {
        // In seconds, like browse_time; the stored time must fall between this moment and the
        // check.
        long before = System.currentTimeMillis() / 1000;
        open("tv_detail_2.0", "1101", "晚间新闻");
        try (Cursor cursor = UserDatabase.getInstance().query("SELECT browse_time, title FROM browse_record WHERE articleId = ?", new Object[]{"1101"})) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) >= before && cursor.getLong(0) <= System.currentTimeMillis() / 1000);
            assertEquals("晚间新闻", cursor.getString(1));
        }
    }
}
