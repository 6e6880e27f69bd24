/*
 * Robolectric tests for the vertical live list screen, which shows one tab and one ViewPager2 page
 * per channel. Each page is a VerticalLiveListFragment with its own paged list inside a refresh
 * layout. The helpers open the screen through AtyIntent, find a page's fragment by its channel id,
 * read the adapter's data and flatten a view's texts. The tests cover tabs and cells, load-more
 * and refresh paging, a failed load, item taps, changes in the tab count and the status colours.
 */
package com.belbevik.component_live.vertical_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbevik.component_live.R;
import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class VerticalLiveListTest extends AppTest {

    /**
     * AtyIntent.to only records the start on the application shadow; the activity is built from
     * that intent, and the wait lasts until the channels are known and the first page has items.
     */
    private VerticalLiveListAty open() {
        AtyIntent.to("live_vertical_list_detail", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VerticalLiveListAty aty = Robolectric.buildActivity(VerticalLiveListAty.class, intent).setup().get();
        await(() -> aty.mDataList != null && page(aty, 0) != null && items(page(aty, 0)).size() > 0);
        return aty;
    }

    /**
     * Matched by channel id because ViewPager2 creates page fragments lazily and the fragment
     * manager's list is not indexed by page; returns null while that page does not exist yet.
     */
    private static VerticalLiveListFragment page(VerticalLiveListAty aty, int index) {
        String id = aty.mDataList.get(index).getId();
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerticalLiveListFragment && id.equals(((VerticalLiveListFragment) f).ID)) {
                return (VerticalLiveListFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<LiveListDetailBean> items(VerticalLiveListFragment page) {
        // Unchecked because getAdapter returns a plain RecyclerView.Adapter; this holds only while
        // the page's adapter is a BaseQuickAdapter of LiveListDetailBean.
        return ((BaseQuickAdapter<LiveListDetailBean, ?>) page.mRecycle.getAdapter()).getData();
    }

    /**
     * Depth-first with the parent before its children, and unlike StartApp.texts it keeps empty
     * and hidden texts.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheChannelsAsTabsAndEachChannelsOwnItems() {
        VerticalLiveListAty aty = open();
        assertEquals(View.VISIBLE, aty.mLiveIndicator.getVisibility());
        assertEquals(List.of("推荐", "新闻", "体育"), texts(aty.mLiveIndicator, new ArrayList<>()));
        VerticalLiveListFragment first = page(aty, 0);
        assertEquals(6, items(first).size());
        List<String> cell = texts(first.mRecycle.getChildAt(2), new ArrayList<>());
        // status, play count through formatNum, title
        assertEquals(List.of("结束", "1.3万", "频道11直播3"), cell);

        // false skips the smooth scroll; the second page's fragment is then created and loads its
        // own channel.
        aty.mLiveViewpager.setCurrentItem(1, false);
        await(() -> page(aty, 1) != null && items(page(aty, 1)).size() > 0);
        VerticalLiveListFragment second = page(aty, 1);
        // Three items rather than six, because each page loads only its own channel's list.
        assertEquals(3, items(second).size());
        assertEquals("短标题1", ((TextView) second.mRecycle.getChildAt(0).findViewById(R.id.live_list_vertical_item_title)).getText());

        aty.mLiveBack.performClick();
        assertTrue(aty.isFinishing());
    }

    /** Waits until the refresh layout has loaded and its animations are over. */
    private static void settle(VerticalLiveListFragment page) {
        // Each check first advances the main looper 200 ms so the refresh layout's finishing
        // animation can run; RefreshState.None means no load and no animation is under way.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return page.mSmart.getState() == RefreshState.None;
        });
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshGoesBackToPageOne() {
        VerticalLiveListFragment page = page(open(), 0);
        // Starting from page 1, this load-more asks for page 2, which adds two items: 6 + 2 = 8,
        // and the seventh (index 6) has id 1107.
        page.mSmart.autoLoadMore();
        settle(page);
        assertEquals(8, items(page).size());
        assertEquals("1107", items(page).get(6).getId());
        // past the last page nothing is added
        page.mSmart.autoLoadMore();
        settle(page);
        // The page counter still moved on to 3, although page 3 added nothing.
        assertEquals(3, page.mRequestPage);
        assertEquals(8, items(page).size());
        page.mSmart.autoRefresh();
        settle(page);
        // Refresh resets the counter to 1 and replaces the list with page one's six items instead
        // of appending.
        assertEquals(1, page.mRequestPage);
        assertEquals(6, items(page).size());
    }

    @Test
    public void aFailedLoadMoreEndsAndKeepsTheItemsAndTheNextPullAsksAgain() {
        VerticalLiveListFragment page = page(open(), 0);
        // the next load-more asks for page 0, which the stand-in answers with HTTP 500
        page.mRequestPage = -1;
        page.mSmart.autoLoadMore();
        settle(page);
        // The failure leaves the six items in place.
        assertEquals(6, items(page).size());
        page.mSmart.autoRefresh();
        settle(page);
        // Refresh set the counter back to 1, so this load-more asks for page 2 again and gets the
        // usual two extra items.
        page.mSmart.autoLoadMore();
        settle(page);
        assertEquals(8, items(page).size());
    }

    @Test
    public void anItemTapOpensItsOpenType() {
        VerticalLiveListFragment page = page(open(), 0);
        // The first cell's open type leads back to this list activity, with the item's id 1101 as
        // its param.
        page.mRecycle.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerticalLiveListAty.class.getName(), next.getComponent().getClassName());
        assertEquals("1101", next.getStringExtra(AtyIntent.INTENT_PARAM));
    }

    @Test
    public void oneTabOrNoneHidesTheIndicatorAndNoneBecomesOneDefaultTab() {
        VerticalLiveListAty aty = open();
        // The activity's own ViewModel; setValue on the main thread notifies the active observer
        // at once, so the checks right after see the result.
        VerticalLiveViewModel vm = new ViewModelProvider(aty).get(VerticalLiveViewModel.class);
        vm.mVerticalLiveListTab.setValue(List.of(new ChannelData(12, "新闻")));
        assertEquals(View.GONE, aty.mLiveIndicator.getVisibility());
        assertEquals(1, aty.mLiveViewpager.getAdapter().getItemCount());

        vm.mVerticalLiveListTab.setValue(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, aty.mLiveIndicator.getVisibility());
        assertEquals(1, aty.mLiveViewpager.getAdapter().getItemCount());
        // An empty channel list is replaced by one tab with an empty name, whose page is created
        // with id 0.
        assertEquals("", aty.mDataList.get(0).getName());
        // createFragment builds a fresh fragment from the adapter, so its arguments can be read
        // without the pager showing it.
        Fragment defaultPage = ((FragmentStateAdapter) aty.mLiveViewpager.getAdapter()).createFragment(0);
        assertEquals("0", defaultPage.getArguments().getString("vertical_live_id"));

        // a later list of several tabs shows the indicator again, and its pages show its own channels
        vm.mVerticalLiveListTab.setValue(List.of(new ChannelData(12, "新闻"), new ChannelData(11, "推荐")));
        // The first page is now channel 12, 新闻, whose list has three items as in the tab test.
        await(() -> page(aty, 0) != null && page(aty, 0).isResumed() && items(page(aty, 0)).size() == 3);
        assertEquals(View.VISIBLE, aty.mLiveIndicator.getVisibility());
    }

    @Test
    public void livestatesOneToFourGetTheirLabelAndColour() {
        VerticalLiveListFragment page = page(open(), 0);
        String[] labels = {"预告", "直播中", "结束", "回放"};
        int[] colours = {R.color.live_not_start_des, R.color.live_ing_des, R.color.live_end_des, R.color.live_review_des};
        // The first four cells carry live states 1 to 4 in order; each is checked for its label
        // and the solid colour of its GradientDrawable background.
        for (int i = 0; i < 4; i++) {
            TextView status = page.mRecycle.getChildAt(i).findViewById(R.id.live_list_adapter_status);
            assertEquals(labels[i], status.getText().toString());
            assertEquals(page.getResources().getColor(colours[i]),
                    ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        }
    }
}
