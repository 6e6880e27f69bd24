/*
 * Phone login screen with two modes. txtUsername enables the get-code button only for a mobile
 * number while no countdown runs. sendCode asks the server for a code and, on code 1, starts a
 * 60-second countdown that keeps the button disabled until it ends. login sends either phone and
 * code or username and password, chosen by passwdLogin. On code 1 it stores the returned user in
 * BaseApp and MMKV, then closes; errors appear as toasts.
 */
package com.belbevik.component_login;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.Constant;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Login by phone and code, or by username and password. The user the server answers with is stored (user table,
 * MMKV user_info, BaseApp) and the screen closes. Third-party and one-key sign-in services are not available here.
 */
@Route(path = ArouterPath.LOGIN_AROUTER_PATH)
public class LoginAty extends BaseAty {
    TextView txtLoginTitle;
    TextView txtPhoneHint;
    EditText txtUsername;
    EditText txtCode;
    TextView txtGetCode;
    Button btLogin;
    ImageView imgUsernameClear;
    Group groupCode;
    ImageView imgCodeClear;
    EditText txtPasswd;
    Group groupPasswd;
    TextView txtPasswdHint;
    TextView txtForgetPasswd;
    TextView btPasswdLogin;
    TextView btRegister;
    TextView btPhoneLogin;
    Group groupThirdLogin;
    Guideline guidelineCode;
    Guideline guidelinePasswd;
    CheckBox checkAgree;
    TextView txtProtocol;
    Group groupProtocol;

    /**
     * A plain BaseRepository, used only for its requestData helper with this screen's own
     * LoginNetServer.
     */
    private final BaseRepository repository = new BaseRepository();
    private LoginNetServer api;
    /**
     * false, the initial value, means phone-and-code mode; only showPasswdLogin changes it.
     */
    private boolean passwdLogin;
    /**
     * Non-null only while a code countdown runs; while it is set, the get-code button stays
     * disabled.
     */
    private CountDownTimer countDown;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_login;
    }

    @Override
    protected void init() {
        initStatusBar();
        // BASE_URL is a shared static read by initRetrofit, so the login host is written right
        // before the service is built.
        BaseApi.BASE_URL = ApiConstance.API_LOGIN;
        api = BaseApi.initRetrofit().create(LoginNetServer.class);
    }

    /**
     * Shows the clear icon for non-empty text, and enables get-code only when countDown is null
     * and RegexUtils accepts the text as a mobile number; a valid number typed during a countdown
     * still leaves the button disabled.
     */
    void txtUsername(CharSequence s) {
        imgUsernameClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        txtGetCode.setEnabled(countDown == null && RegexUtils.isMobileSimple(s));
    }

    void txtCode(CharSequence s) {
        imgCodeClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Swaps the password field between plain and masked text, then puts the cursor back at the end
     * of the text.
     */
    void chkPasswdShow(boolean show) {
        txtPasswd.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        txtPasswd.setSelection(txtPasswd.length());
    }

    /**
     * One click handler for all views, dispatched by view id; any id not listed falls to the last
     * branch, which only shows the service-unavailable toast.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_username_clear) {
            txtUsername.setText("");
        } else if (id == R.id.img_code_clear) {
            txtCode.setText("");
        } else if (id == R.id.txt_get_code) {
            sendCode();
        } else if (id == R.id.bt_login) {
            login();
        } else if (id == R.id.bt_passwd_login || id == R.id.bt_phone_login) {
            // Both mode buttons go through one method: true for password mode, false for code
            // mode.
            showPasswdLogin(id == R.id.bt_passwd_login);
        } else if (id == R.id.bt_register || id == R.id.txt_forget_passwd) {
            // Register and forgot-password open the same SET_PASSWD screen; the type extra,
            // register or forget, tells them apart.
            ARouter.getInstance().build(ArouterPath.SET_PASSWD)
                    .withString("type", id == R.id.bt_register ? "register" : "forget").navigation(this);
        } else {
            // img_wx, img_qq, img_weibo, img_douyin, img_onekey_login
            ToastUtils.showShort(R.string.login_service_unavailable);
        }
    }

    /**
     * Sets the mode flag that login reads, and shows the matching field group, switch button,
     * title and account hint; each pair of views is shown or hidden in opposition.
     */
    private void showPasswdLogin(boolean passwd) {
        passwdLogin = passwd;
        groupCode.setVisibility(passwd ? View.GONE : View.VISIBLE);
        groupPasswd.setVisibility(passwd ? View.VISIBLE : View.GONE);
        btPasswdLogin.setVisibility(passwd ? View.GONE : View.VISIBLE);
        btPhoneLogin.setVisibility(passwd ? View.VISIBLE : View.GONE);
        txtLoginTitle.setText(passwd ? R.string.login_title_passwd : R.string.login_title_code);
        txtPhoneHint.setText(passwd ? R.string.login_account : R.string.login_phone);
    }

    /**
     * The username field's text is sent as the phone. The button is only enabled for a mobile
     * number, but the request itself checks nothing.
     */
    private void sendCode() {
        repository.requestData(api.sendCode(txtUsername.getText().toString()), new Answer() {
            @Override
            public void onSdSuccess(JsonObject t) {
                // The server's msg is shown whether or not the code was sent.
                ToastUtils.showShort(t.get("msg").getAsString());
                // Only code 1 starts the countdown; any other code leaves the button enabled for a
                // retry.
                if (t.get("code").getAsInt() == 1) {
                    txtGetCode.setEnabled(false);
                    // 60 s in total with one tick per second; with 42 500 ms left, the integer
                    // division by 1000 shows 42.
                    countDown = new CountDownTimer(60_000, 1_000) {
                        @Override
                        public void onTick(long left) {
                            txtGetCode.setText(getString(R.string.login_code_wait, left / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // countDown must be cleared before txtUsername runs below, or that
                            // check would keep the button disabled.
                            countDown = null;
                            txtGetCode.setText(R.string.login_get_code);
                            // Rechecks the current text, so the button comes back only if the
                            // field still holds a mobile number.
                            txtUsername(txtUsername.getText());
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Nothing is sent until the agreement box is checked.
     */
    private void login() {
        if (!checkAgree.isChecked()) {
            ToastUtils.showShort(R.string.login_agree_first);
            return;
        }
        String username = txtUsername.getText().toString();
        // In password mode the field goes out as username with the password; in code mode it goes
        // out as phone with the code.
        Call<JsonObject> call = passwdLogin ? api.passwdLogin(username, txtPasswd.getText().toString())
                : api.codeLogin(username, txtCode.getText().toString());
        repository.requestData(call, new Answer() {
            @Override
            public void onSdSuccess(JsonObject t) {
                // Any code other than 1 is a failure: its msg is shown and the screen stays open.
                if (t.get("code").getAsInt() != 1) {
                    ToastUtils.showShort(t.get("msg").getAsString());
                    return;
                }
                // data must be a JSON object; the same JSON is parsed into UserEntity for BaseApp
                // and also stored raw in MMKV under USER_INFO.
                JsonObject user = t.getAsJsonObject("data");
                BaseApp.getInstance().setUserEntity(GsonUtils.fromJson(user.toString(), UserEntity.class));
                mmkv.encode(Constant.USER_INFO, user.toString());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks and finish do not touch views after destroy.
        if (countDown != null) countDown.cancel();
        super.onDestroy();
    }

    /**
     * Shared callback base with no pre-load action and errors shown as toasts; each request
     * supplies only its success handling.
     */
    private abstract static class Answer extends BaseCallBack<JsonObject> {
        @Override
        public void onPreLoad() {
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showShort(errorMsg);
        }
    }
}
