/*
 * Checks the user info screen against the backend. open() stores a logged-in user in BaseApp,
 * navigates the ARouter route, and builds the activity from the intent that navigation recorded.
 * The first test edits the nickname through a dialog and saves. It then checks the app's user
 * object, the local UserDatabase row and the server's member/islogin answer, read by serverUser.
 * The second test checks that logout clears both the app and database user and finishes the
 * screen.
 */
package com.belbevik.component_users.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_users.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.testsupport.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UserInfoAtyTest extends AppTest {

    /** Logs a user in and opens the screen through its route. */
    private static UserInfoAty open() {
        UserEntity user = new UserEntity();
        user.setId(12);
        user.setToken("token-seller-12");
        user.setNickname("核销员二");
        user.setSex("女");
        user.setBirthday("1992-08-15");
        user.setSign("你好");
        BaseApp.getInstance().setUserEntity(user);
        // Navigation only records the start, so the next started intent is checked to target
        // UserInfoAty before Robolectric builds the screen from it.
        ARouter.getInstance().build(ArouterPath.MY_INFO).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoAty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserInfoAty.class, intent).setup().get();
    }

    private static JsonObject serverUser(String token) throws Exception {
        // Reads the server's view of the user for that token over HTTP and returns the data
        // object, which holds profile fields such as nickname and sex.
        try (InputStream in = new URL(backendUrl + "member/islogin?TOKEN=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void showsTheStoredUserAndSavesAChangedNickname() throws Exception {
        UserInfoAty a = open();
        assertEquals("核销员二", a.txtNickname.getText().toString());
        assertEquals("女", a.txtSex.getText().toString());
        assertEquals("1992-08-15", a.txtBirthday.getText().toString());
        assertEquals("你好", a.txtSign.getText().toString());

        // Tapping the nickname opens an AlertDialog whose custom view is the EditText. The
        // positive button updates the label before any save.
        WriteOffRecordAtyTest.click(a.txtNickname);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新昵称");
        WriteOffRecordAtyTest.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("新昵称", a.txtNickname.getText().toString());

        WriteOffRecordAtyTest.click(a.findViewById(R.id.txt_right));
        // The save completes later, so the test waits on the app's user before reading the
        // database. Sign and token must survive the update, and the server must keep sex alongside
        // the new nickname.
        await(() -> "新昵称".equals(BaseApp.getInstance().getUserEntity().getNickname()));
        UserEntity stored = UserDatabase.getInstance().getUserDao().queryUser();
        assertEquals("新昵称", stored.getNickname());
        assertEquals("你好", stored.getSign());
        assertEquals("token-seller-12", stored.getToken());
        JsonObject onServer = serverUser("token-seller-12");
        assertEquals("新昵称", onServer.get("nickname").getAsString());
        assertEquals("女", onServer.get("sex").getAsString());
    }

    @Test
    public void logoutClearsTheStoredUserAndCloses() {
        UserInfoAty a = open();
        WriteOffRecordAtyTest.click(a.findViewById(R.id.bt_logout));
        assertNull(BaseApp.getInstance().getUserEntity());
        assertNull(UserDatabase.getInstance().getUserDao().queryUser());
        assertTrue(a.isFinishing());
    }
}
