/*
 * Robolectric tests for the login screen. They cover sign-in by phone and code and by username and
 * password, the refusals and their toasts, the clear icons and other buttons, and the open-types
 * that require a user. They also check that the user table keeps a single row and that the form's
 * views do not overlap on a small screen. Each test opens the screen through AtyIntent. A
 * successful login is confirmed in three places: the in-memory user, the database row and the JSON
 * stored in MMKV.
 */
package com.belbevik.component_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintHelper;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

public class LoginAtyTest extends AppTest {
    /**
     * AtyIntent.to only records the start; the activity is then built from the recorded intent.
     */
    private LoginAty open() {
        AtyIntent.to("login");
        return Robolectric.buildActivity(LoginAty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Idling after the click runs any work the click posted to the main looper before the next
     * check.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Polled because the toast appears only after the request has answered.
        await(() -> text.equals(toast()));
    }

    /**
     * Finishing marks success; then the username must match in memory and in the database, and
     * MMKV's user_info JSON must hold the database row's token as a "token":"..." pair.
     */
    private void assertStored(LoginAty aty, String username) {
        await(aty::isFinishing);
        assertEquals(username, BaseApp.getInstance().getUserEntity().getUsername());
        assertEquals(username, UserDatabase.getInstance().getUserDao().queryUser().getUsername());
        String token = UserDatabase.getInstance().getUserDao().queryUser().getToken();
        assertTrue(MMKV.defaultMMKV().decodeString("user_info").contains("\"token\":\"" + token + "\""));
    }

    @Test
    public void phoneAndCodeLogIn() {
        LoginAty aty = open();
        // The code button starts disabled while the phone field is empty.
        assertFalse(aty.txtGetCode.isEnabled());
        aty.txtUsername.setText("13800000001");
        click(aty.txtGetCode);
        awaitToast("验证码已发送");
        // After sending, the button stays disabled and shows a countdown ending in s后重新获取.
        assertFalse(aty.txtGetCode.isEnabled());
        assertTrue(aty.txtGetCode.getText().toString().endsWith("s后重新获取"));
        aty.txtCode.setText("246810");
        aty.checkAgree.setChecked(true);
        click(aty.btLogin);
        assertStored(aty, "zhangsan");
    }

    @Test
    public void unknownPhoneMissingTickAndWrongCodeAreRefused() {
        LoginAty aty = open();
        aty.txtUsername.setText("13900000009");
        click(aty.txtGetCode);
        awaitToast("该手机号未注册");
        // A refused phone leaves the button enabled, with no countdown.
        assertTrue(aty.txtGetCode.isEnabled());
        aty.txtUsername.setText("13800000002");
        click(aty.txtGetCode);
        awaitToast("验证码已发送");
        aty.txtCode.setText("000000");
        click(aty.btLogin);
        // Without the agreement tick the toast is already set, so it is read directly instead of
        // awaited.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        aty.checkAgree.setChecked(true);
        click(aty.btLogin);
        awaitToast("验证码错误");
        assertFalse(aty.isFinishing());
        // A wrong code neither closes the screen nor sets a user.
        assertNull(BaseApp.getInstance().getUserEntity());
    }

    @Test
    public void usernameAndPasswordLogIn() {
        LoginAty aty = open();
        // Password mode swaps the code field for the password field.
        click(aty.btPasswdLogin);
        assertEquals(View.VISIBLE, aty.txtPasswd.getVisibility());
        assertEquals(View.GONE, aty.txtCode.getVisibility());
        CheckBox eye = aty.findViewById(R.id.chk_passwd_show);
        // The eye box switches the password between plain and masked text.
        eye.setChecked(true);
        assertTrue(aty.txtPasswd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.setChecked(false);
        assertTrue(aty.txtPasswd.getTransformationMethod() instanceof PasswordTransformationMethod);
        aty.txtUsername.setText("lisi");
        aty.txtPasswd.setText("zs123456");
        aty.checkAgree.setChecked(true);
        // The wrong password is refused first; the same screen then succeeds with the right one.
        click(aty.btLogin);
        awaitToast("用户名或密码错误");
        aty.txtPasswd.setText("ls123456");
        click(aty.btLogin);
        assertStored(aty, "lisi");
    }

    @Test
    public void clearIconsEmptyTheirFieldsOtherButtonsLeave() {
        LoginAty aty = open();
        aty.txtUsername.setText("1380");
        aty.txtCode.setText("12");
        assertEquals(View.VISIBLE, aty.imgCodeClear.getVisibility());
        // Each clear icon empties its field and turns INVISIBLE rather than GONE, so it keeps its
        // place in the row.
        click(aty.imgUsernameClear);
        click(aty.imgCodeClear);
        assertEquals("", aty.txtUsername.getText().toString());
        assertEquals("", aty.txtCode.getText().toString());
        assertEquals(View.INVISIBLE, aty.imgUsernameClear.getVisibility());
        assertEquals(View.INVISIBLE, aty.imgCodeClear.getVisibility());
        // The third-party icon only toasts, register starts nothing, and back finishes the screen.
        click(aty.findViewById(R.id.img_wx));
        assertEquals("该登录服务暂不可用", toast());
        click(aty.btRegister);
        assertNull(shadowOf(aty).getNextStartedActivity());
        click(aty.findViewById(R.id.img_back));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void suggestWithNoUserOpensTheLogin() {
        // Both open-type spellings lead to LoginAty when no user is stored.
        for (String openType : new String[]{"Suggest", "my/suggest"}) {
            AtyIntent.to(openType);
            assertEquals(LoginAty.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theUserTableHoldsTheLastLoggedInUserAloneAndNoneAfterLogout() {
        // Two logins in a row through password mode, each on a freshly opened screen.
        for (String[] user : new String[][]{{"zhangsan", "zs123456"}, {"lisi", "ls123456"}}) {
            LoginAty aty = open();
            click(aty.btPasswdLogin);
            aty.txtUsername.setText(user[0]);
            aty.txtPasswd.setText(user[1]);
            aty.checkAgree.setChecked(true);
            click(aty.btLogin);
            assertStored(aty, user[0]);
        }
        // After two logins only one row, the last user's, remains.
        try (Cursor cursor = UserDatabase.getInstance().query("SELECT COUNT(*) FROM user", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
        // Logging out also empties the table.
        BaseApp.getInstance().clearUserEntity();
        assertNull(UserDatabase.getInstance().getUserDao().queryUser());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nothingOverlapsInEitherModeAndTheSignInButtonsStandInOneLine() {
        LoginAty aty = open();
        ViewGroup form = (ViewGroup) aty.btLogin.getParent();
        for (boolean passwd : new boolean[]{false, true}) {
            if (passwd) click(aty.btPasswdLogin);
            // 100 ms lets the layout settle after the mode switch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < form.getChildCount(); i++) {
                View a = form.getChildAt(i);
                if (a.getVisibility() != View.VISIBLE || a instanceof ConstraintHelper) continue;
                for (int j = i + 1; j < form.getChildCount(); j++) {
                    View b = form.getChildAt(j);
                    if (b.getVisibility() != View.VISIBLE || b instanceof ConstraintHelper) continue;
                    // Rect.intersects counts only strict overlap, so views that merely share an
                    // edge pass.
                    assertFalse(a + " / " + b, Rect.intersects(new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom()),
                            new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom())));
                }
            }
        }
        // The four sign-in icons must share one top edge, that is, stand in one row.
        int line = aty.findViewById(R.id.img_wx).getTop();
        for (int id : new int[]{R.id.img_qq, R.id.img_weibo, R.id.img_douyin}) {
            assertEquals(line, aty.findViewById(id).getTop());
        }
    }
}
