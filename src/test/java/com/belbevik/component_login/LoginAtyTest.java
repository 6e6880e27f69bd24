package com.belbevik.component_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginAtyTest extends AppTest {
    private LoginAty open() {
        AtyIntent.to("login");
        return Robolectric.buildActivity(LoginAty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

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
        assertFalse(aty.txtGetCode.isEnabled());
        aty.txtUsername.setText("13800000001");
        click(aty.txtGetCode);
        awaitToast("验证码已发送");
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
        assertTrue(aty.txtGetCode.isEnabled());
        aty.txtUsername.setText("13800000002");
        click(aty.txtGetCode);
        awaitToast("验证码已发送");
        aty.txtCode.setText("000000");
        click(aty.btLogin);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        aty.checkAgree.setChecked(true);
        click(aty.btLogin);
        awaitToast("验证码错误");
        assertFalse(aty.isFinishing());
        assertNull(BaseApp.getInstance().getUserEntity());
    }

    @Test
    public void usernameAndPasswordLogIn() {
        LoginAty aty = open();
        click(aty.btPasswdLogin);
        assertEquals(View.VISIBLE, aty.txtPasswd.getVisibility());
        assertEquals(View.GONE, aty.txtCode.getVisibility());
        CheckBox eye = aty.findViewById(R.id.chk_passwd_show);
        eye.setChecked(true);
        assertTrue(aty.txtPasswd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.setChecked(false);
        assertTrue(aty.txtPasswd.getTransformationMethod() instanceof PasswordTransformationMethod);
        aty.txtUsername.setText("lisi");
        aty.txtPasswd.setText("zs123456");
        aty.checkAgree.setChecked(true);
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
        click(aty.imgUsernameClear);
        click(aty.imgCodeClear);
        assertEquals("", aty.txtUsername.getText().toString());
        assertEquals("", aty.txtCode.getText().toString());
        assertEquals(View.INVISIBLE, aty.imgUsernameClear.getVisibility());
        assertEquals(View.INVISIBLE, aty.imgCodeClear.getVisibility());
        click(aty.findViewById(R.id.img_wx));
        assertEquals("该登录服务暂不可用", toast());
        click(aty.btRegister);
        assertNull(shadowOf(aty).getNextStartedActivity());
        click(aty.findViewById(R.id.img_back));
        assertTrue(aty.isFinishing());
    }
}
