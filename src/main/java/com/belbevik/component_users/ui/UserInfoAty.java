/*
 * Shows the current user's profile and lets each field be changed in place through dialogs, the
 * picture selector or a date picker. Saving sends the texts on screen, plus any newly picked
 * avatar, to UsersViewModel.updateUser. The answer on userData drives the rest. A non-null user
 * replaces the one in BaseApp and its table row and is written as JSON to MMKV under USER_INFO,
 * while null only shows a toast. Nothing is stored locally before that answer arrives. Logging out
 * clears the user from memory, the table and MMKV, then closes the screen.
 */
package com.belbevik.component_users.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.Constant;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.view.TitleBar;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人资料：点各项修改，右上角保存到服务器和本地用户
 */
@Route(path = ArouterPath.MY_INFO)
public class UserInfoAty extends BaseAty {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.txt_sign)
    TextView txtSign;
    @BindView(R.id.img_header)
    ImageView imgHeader;

    //新选的头像（data URL），未选时为 null，不提交
    private String avatar;
    private UsersViewModel usersViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_user_info;
    }

    @Override
    protected void init() {
        super.init();
        // The fields start from BaseApp's cached user, which is read from the user table the first
        // time it is asked for.
        UserEntity user = BaseApp.getInstance().getUserEntity();
        txtNickname.setText(user.getNickname());
        txtSex.setText(user.getSex());
        txtBirthday.setText(user.getBirthday());
        txtSign.setText(user.getSign());
        Glide.with(this).load(user.getAvatar()).into(imgHeader);

        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        // A non-null value is the user as the server saved it, and it becomes the current user in
        // memory and in the table. Its JSON also goes to MMKV so that both stores agree. Null
        // leaves the local user as it was.
        usersViewModel.userData.observe(this, userEntity -> {
            if (userEntity == null) {
                ToastUtils.showShort("保存失败");
                return;
            }
            BaseApp.getInstance().setUserEntity(userEntity);
            mmkv.encode(Constant.USER_INFO, GsonUtils.toJson(userEntity));
            ToastUtils.showShort("保存成功");
        });
    }

    @OnClick(R.id.txt_nickname)
    void txtNickname() {
        edit("昵称", txtNickname);
    }

    @OnClick(R.id.txt_sex)
    void txtSex() {
        // The chosen label's own text becomes the sex value sent on save; for example, tapping the
        // second item (which = 1) sets the second label.
        String[] items = {"男", "女"};
        new AlertDialog.Builder(this).setTitle("性别")
                .setItems(items, (dialog, which) -> txtSex.setText(items[which]))
                .show();
    }

    @OnClick(R.id.txt_birthday)
    void txtBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is 0-based, hence month + 1; month index 2 and day 5 print as
        // "-03-05" after the year. The picker opens on today, not on the stored birthday.
        new DatePickerDialog(this, (view, year, month, day) -> txtBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.txt_sign)
    void txtSign() {
        edit("个性签名", txtSign);
    }

    @OnClick(R.id.layout_header)
    void layoutHeader() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked file is read, and its bytes become a base64 data
                        // URL labelled image/jpeg. Glide shows that string at once, and it is sent
                        // as avatar on the next save.
                        byte[] bytes = FileIOUtils.readFile2BytesByStream(result.get(0).getAvailablePath());
                        avatar = "data:image/jpeg;base64," + EncodeUtils.base64Encode2String(bytes);
                        Glide.with(UserInfoAty.this).load(avatar).into(imgHeader);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    //保存
    @OnClick(R.id.txt_right)
    void txtRight() {
        // Whatever the text views show is sent, edited or not, so unchanged fields go out again as
        // they are. avatar is null unless a picture was picked since the screen opened.
        usersViewModel.updateUser(txtNickname.getText().toString(), txtSex.getText().toString(),
                txtBirthday.getText().toString(), txtSign.getText().toString(), avatar);
    }

    //退出登录
    @OnClick(R.id.bt_logout)
    void btLogout() {
        // Clears the in-memory user, the table row and the MMKV copy before the screen closes.
        BaseApp.getInstance().clearUserEntity();
        finish();
    }

    //注销账号
    @OnClick(R.id.txt_forever_logout)
    void txtForeverLogout() {
        ARouter.getInstance().build(ArouterPath.FOREVER_LOGOUT).navigation(this);
    }

    /**
     * The text box starts with the field's current text. Only the confirm button copies the edit
     * back, and cancel leaves the field as it was. Nothing reaches the server until save.
     */
    private void edit(String title, TextView textView) {
        EditText editText = new EditText(this);
        editText.setText(textView.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setPositiveButton("确定", (dialog, which) -> textView.setText(editText.getText()))
                .setNegativeButton("取消", null)
                .show();
    }
}
