/*
 * A Robolectric smoke run with one test. It either builds the launcher and checks that its home
 * sections fill from the loaded data, or follows a given start value to the activity it opens.
 * Either way it then advances the main looper, prints the visible texts and saves a PNG of the
 * window. The texts helper walks the view tree and is also the source for the launcher's
 * conditions and assertions.
 */
package com.belbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.app.MainAty;
import com.belbevik.component_volunteer.R;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app against the backend stand-in and prints what the screen shows (target/screens/<name>.png too):
 * mvn -q test -Dtest=StartApp [-Dstart=<open-type, /route/path or activity class> -Dparam=<param>]. Without -Dstart it
 * opens the launcher and checks that the home is filled from the stand-in; a start that opens nothing times out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Empty by default, which picks the launcher branch; otherwise a value starting with com.
        // is taken as an activity class, one starting with / as a route path, and anything else as
        // an open-type.
        String start = System.getProperty("start", "");
        Activity shown;
        if (start.isEmpty()) {
            shown = Robolectric.buildActivity(MainAty.class).setup().get();
            // banners, cities, counters (one box per digit: 12,345 and 678) and nearby activities from the stand-in
            Banner banner = shown.findViewById(R.id.home_banner), ads = shown.findViewById(R.id.volunteer_class_banner);
            RecyclerView cities = shown.findViewById(R.id.volunteer_city);
            ViewGroup volunteers = shown.findViewById(R.id.volunteer_num), acts = shown.findViewById(R.id.volunteer_service);
            // The views are looked up once, but the condition re-reads their adapters and texts
            // each time it is checked, so it turns true only after the data has been bound.
            await(() -> banner.getAdapter().getRealCount() == 3 && cities.getAdapter().getItemCount() == 5
                    && acts.getChildCount() == 3 && texts(shown).contains("社区敬老助餐"));
            List<String> texts = texts(shown);
            assertTrue(texts.toString(), texts.containsAll(List.of("参加活动", "我要点单", "附近活动", "动态资讯", "济南",
                    "社区敬老助餐", "距您<100米", "距您1.2km")));
            assertEquals(6, volunteers.getChildCount());
            assertEquals(1, ads.getAdapter().getRealCount());
        } else {
            // an activity class, or a route path / open-type navigated to from the launcher
            Robolectric.buildActivity(MainAty.class).setup();
            String param = System.getProperty("param", "");
            // A one-element array lets the lambda below assign to it; for a class name the intent
            // is built here with the param extra, otherwise it stays null until a started activity
            // is seen.
            Intent[] started = {start.startsWith("com.") ? new Intent().setClassName(RuntimeEnvironment.getApplication(), start)
                    .putExtra(AtyIntent.INTENT_PARAM, param) : null};
            // Route paths go through ARouter and open-types through AtyIntent.to; class names need
            // no navigation.
            if (start.startsWith("/")) ARouter.getInstance().build(start).withString(AtyIntent.INTENT_PARAM, param).navigation();
            else if (started[0] == null) AtyIntent.to(start, param);
            // For a class name the condition holds at once; otherwise getNextStartedActivity is
            // polled and the assignment inside the condition keeps the first intent found.
            await(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // The recorded intent is replayed into a new controller; asSubclass throws
            // ClassCastException if the named class is not an Activity.
            shown = Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class),
                    started[0]).setup().get();
        }
        // 1.5 seconds of looper time lets posted work and short animations finish before texts and
        // pixels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Every character other than letters, digits, underscore, dot and dash becomes an
        // underscore, e.g. /live/list becomes _live_list.
        String name = start.isEmpty() ? "launcher" : start.replaceAll("[^A-Za-z0-9_.-]", "_");
        System.out.println("== " + shown.getClass().getName() + " ==");
        for (String text : texts(shown)) System.out.println(text);
        View decor = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the @Config qualifiers,
        // e.g. 360dp wide at xhdpi (2x) gives 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; the result is not checked because an existing
        // directory also returns false.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 is ignored; the assertion fails the test if
            // encoding fails.
            assertEquals(true, bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("== " + png.getAbsolutePath() + " ==");
    }

    /** The texts of the text views on screen and the pages of the web views, in tree order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        // Empty texts are left out, and getGlobalVisibleRect is false for views clipped or
        // scrolled fully off screen, so only texts a user could see are kept.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        // Web views add their URL instead of their content, or [web null] before any page has
        // loaded.
        if (view instanceof WebView) texts.add("[web " + ((WebView) view).getUrl() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
