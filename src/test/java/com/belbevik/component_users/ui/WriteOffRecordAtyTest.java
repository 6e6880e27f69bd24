/*
 * Exercises the write-off record list for a logged-in seller. login puts a bare user with id and
 * token into BaseApp, the activity is built directly, and the tests wait on the adapter's row
 * count. The month hint opens a dialog to choose this month or all records; each choice reloads
 * the list from page one. onLoadMore or the refresh footer then appends later pages until the
 * footer shows the no-more text. shown finds which child of the list's parent is visible, telling
 * the list apart from the empty and error views; click is shared with UserInfoAtyTest.
 */
package com.belbevik.component_users.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevik.component_users.R;
import com.belbevik.component_users.adapter.WriteOffRecordAdapter;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.YearMonth;

public class WriteOffRecordAtyTest extends AppTest {

    /**
     * Only id and token are set. In these tests the token decides whether the backend answers with
     * records, an empty month or an error.
     */
    static void login(int id, String token) {
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setToken(token);
        BaseApp.getInstance().setUserEntity(user);
    }

    /** A bound (debounced) click, then the main looper runs, which lets ButterKnife take the next click. */
    static void click(View view) {
        view.performClick();
        await(() -> true);
    }

    private static int rows(WriteOffRecordAty a) {
        return a.recyclerView.getAdapter().getItemCount();
    }

    /** The view LoadSir shows in place of the list: the list itself or a state view. */
    private static View shown(WriteOffRecordAty a) {
        // Treats the refresh layout's parent as holding the list and the state views as siblings,
        // and returns the first visible one. If none is visible, the test fails.
        ViewGroup frame = (ViewGroup) a.refreshLayout.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return frame.getChildAt(i);
        }
        throw new AssertionError("nothing shown");
    }

    /**
     * Calls the load-more handler directly rather than through the footer, then waits for the new
     * total, e.g. 10 growing to 13.
     */
    private static void loadMore(WriteOffRecordAty a, int expectedRows) {
        a.onLoadMore(a.refreshLayout);
        await(() -> rows(a) == expectedRows);
    }

    @Test
    public void showsThisMonthThenAllAndPagesToTheEnd() {
        login(11, "token-seller-11");
        WriteOffRecordAty a = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        // This month holds 3 records, and the first row's time must start with the current
        // year-month in yyyy-MM form.
        await(() -> rows(a) == 3);
        assertEquals("3", a.txtRecordNum.getText().toString());
        assertTrue(((WriteOffRecordAdapter) a.recyclerView.getAdapter()).getData().get(0).getTime().startsWith(YearMonth.now().toString()));

        click(a.findViewById(R.id.txt_month_record_hint));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_all).performClick();
        // All records total 13 but arrive 10 per page, so the counter reads 13 while 10 rows show
        // and the list itself is the visible child.
        await(() -> rows(a) == 10);
        assertEquals("13", a.txtRecordNum.getText().toString());
        assertEquals("全部核销记录", a.txtMonthRecordHint.getText().toString());
        assertEquals(a.refreshLayout, shown(a));

        loadMore(a, 13);
        // A third load finds nothing. The footer text changes only after its animation, so each
        // poll advances the main looper by one second.
        a.onLoadMore(a.refreshLayout);
        TextView footer = a.refreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return a.getString(R.string.srl_footer_nothing).equals(footer.getText().toString());
        });
        // The empty page added no rows.
        assertEquals(13, rows(a));

        // back to this month: the list is replaced, not appended to
        click(a.findViewById(R.id.txt_month_record_hint));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_current_month).performClick();
        await(() -> rows(a) == 3);
        assertEquals("本月核销记录", a.txtMonthRecordHint.getText().toString());

        click(a.findViewById(R.id.img_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void choosingARangeAgainPagesItAfresh() {
        login(11, "token-seller-11");
        WriteOffRecordAty a = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        TextView footer = a.refreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        await(() -> rows(a) == 3);
        for (int range : new int[]{R.id.txt_all, R.id.txt_current_month, R.id.txt_all}) {
            click(a.findViewById(R.id.txt_month_record_hint));
            ShadowDialog.getLatestDialog().findViewById(range).performClick();
            await(() -> rows(a) == (range == R.id.txt_all ? 10 : 3));
            // This month fits on one page, so only the all range is paged.
            if (range == R.id.txt_current_month) continue;
            // load-more through the footer: rows 11 to 13, then no more data
            a.refreshLayout.autoLoadMore();
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return rows(a) == 13;
            });
            a.refreshLayout.autoLoadMore();
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return a.getString(R.string.srl_footer_nothing).equals(footer.getText().toString());
            });
        }
    }

    @Test
    public void anEmptyMonthShowsTheEmptyView() {
        login(12, "token-seller-12");
        WriteOffRecordAty a = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        // Seller 12 has no records this month, so the list is replaced by the empty view.
        await(() -> shown(a) != a.refreshLayout);
        assertEquals(a.getString(R.string.core_empty), ((TextView) shown(a)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewWhichReloads() {
        login(11, "token-expired");
        WriteOffRecordAty a = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        await(() -> shown(a) != a.refreshLayout);
        assertEquals(a.getString(R.string.core_error), ((TextView) shown(a)).getText().toString());

        // The error view reloads on tap. Switching to a valid token first makes the retry bring
        // back 3 rows and show the list again.
        login(11, "token-seller-11");
        shown(a).performClick();
        await(() -> rows(a) == 3 && shown(a) == a.refreshLayout);
    }
}
