/*
 * Robolectric tests of the search result screen drive its search box, buttons and embedded web
 * page through the views the activity exposes, and check the JavaScript it evaluates in the page.
 * The page counts as ready only after the helper invokes ready() on the bridge registered as
 * android, so each test does that before it expects any keyword script.
 */
package com.belbevik.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.belbevik.component_search.R;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class SearchResultAtyTest extends AppTest {
    /** The page, once loaded, calls android.ready(). */
    private static ShadowWebView pageReady(SearchResultAty aty) throws Exception {
        // Reaches the real WebView behind the activity's web view wrapper, whose shadow records
        // loaded URLs and evaluated scripts.
        ShadowWebView web = shadowOf((WebView) aty.webView.getWebView().getView());
        Object bridge = web.getJavascriptInterface("android");
        Method ready = bridge.getClass().getMethod("ready");
        // setAccessible lets invoke succeed even when the bridge's class is not public.
        ready.setAccessible(true);
        ready.invoke(bridge);
        // Runs whatever ready() posted to the main looper, such as sending a waiting keyword,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    @Test
    public void aHotWordIsSentOnceThePageIsReadyThenTypedWords() throws Exception {
        // Opens the screen through a route string; the started intent is then handed to
        // buildActivity so the activity receives the keyword word.
        AtyIntent.jumpTo("{\"opentype\":\"search_result\",\"param\":\"word\"}");
        SearchResultAty aty = Robolectric.buildActivity(SearchResultAty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) aty.webView.getWebView().getView());
        assertEquals(ApiConstance.API_SEARCH_URL, web.getLastLoadedUrl());
        assertEquals("word", aty.searchEt.getText().toString());
        // No script before ready: the keyword waits for the page.
        assertNull(web.getLastEvaluatedJavascript());
        pageReady(aty);
        // A keyword that arrives with the screen is sent with 0 as the first argument; one typed
        // and submitted from the box goes with -1.
        assertEquals("JsSendKeyWord(0,\"word\")", web.getLastEvaluatedJavascript());
        aty.searchEt.setText("志愿");
        aty.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("JsSendKeyWord(-1,\"志愿\")", web.getLastEvaluatedJavascript());
    }

    @Test
    public void emptyBoxToastsOrSearchesTheHintCloseClearsBackCloses() throws Exception {
        SearchResultAty aty = Robolectric.buildActivity(SearchResultAty.class).setup().get();
        ShadowWebView web = pageReady(aty);
        // With an empty box and no intent keyword, submitting only shows a toast and sends
        // nothing.
        aty.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("关键词不能为空", toast());
        assertNull(web.getLastEvaluatedJavascript());
        // The search button with an empty box sends the hint text instead, with 0 as the first
        // argument, and shows the clear button.
        aty.searchTv.performClick();
        assertEquals("JsSendKeyWord(0,\"志愿服务\")", web.getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, aty.searchClose.getVisibility());
        aty.searchClose.performClick();
        assertEquals("", aty.searchEt.getText().toString());
        assertEquals(View.GONE, aty.searchClose.getVisibility());
        aty.findViewById(R.id.search_back).performClick();
        assertTrue(aty.isFinishing());
    }
}
