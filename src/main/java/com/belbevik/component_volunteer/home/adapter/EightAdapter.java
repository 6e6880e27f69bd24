/*
 * Binds the entry tiles of a grid. Each item's url key picks a remote icon and decides what a tap
 * does. Taps lead to the item's own type and param through AtyIntent. Several keys first require a
 * logged-in user from BaseApp and flags kept in the default MMKV store: guests are sent to the
 * login page, and a missing flag shows a toast instead. Keys outside the eight listed get no icon
 * and do nothing when tapped.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.EightBean;
import com.belbevik.component_volunteer.utils.NetPath;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.tencent.mmkv.MMKV;

public class EightAdapter extends BaseQuickAdapter<EightBean, BaseViewHolder> {
    /**
     * Refreshed on each tap rather than at bind time, so a login or logout that happens after the
     * row was drawn is taken into account.
     */
    private UserEntity userEntity;

    public EightAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EightBean eightBean) {
        ImageView view = baseViewHolder.getView(R.id.eightitem_image);
        String url = eightBean.getUrl();
        // A switch on a String throws on null, so getUrl must not return null; a key outside these
        // eight cases loads no icon.
        switch (url){
            case "iwill_tabs":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/woyaodiandan.png").into(view);
                break;
            case "org_sub":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/zuzhizhuce.png").into(view);
                break;
            case "join_org":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/jiaruzuzhi.png").into(view);
                break;
            case "volter_sub":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/zhiyuanzhezhuce.png").into(view);
                break;
            case "act_sign":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/huodongqiandao.png").into(view);
                break;
            case "act_release":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/huodongfabu.png").into(view);
                break;
            case "join_act":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/canjiahuodong.png").into(view);
                break;
            case "volter_project":
                Glide.with(getContext()).load("https://img.volunteer.example/sdapp/zhiyuanxiangmu.png").into(view);
                break;
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               userEntity = BaseApp.getInstance().getUserEntity();
               String type = eightBean.getUrl();
               switch (type){
                   // Only a login is needed here; the destination comes from the item itself.
                   case "iwill_tabs":

                       if(userEntity!=null){
                           AtyIntent.to(eightBean.getType(),eightBean.getParam());
                       }else{
                           AtyIntent.to("wmsj_web",NetPath.LOGIN_URL);
                       }
                       break;
                   case "org_sub"://组织注册


                       // The checks run in order: a missing user goes to login, a user without the
                       // isVolunteer flag gets a toast, and only a volunteer is forwarded. The
                       // activity sign-in key below follows the same order.
                       if(userEntity!=null){
                           if(MMKV.defaultMMKV().getBoolean("isVolunteer",false)) {
                               AtyIntent.to(eightBean.getType(), eightBean.getParam());
                           }else{
                               ToastUtils.showShort("您还不是志愿者,请先去注册成为志愿者!");
                           }
                       }else{
                           AtyIntent.to("wmsj_web",NetPath.LOGIN_URL);
                       }
                       break;

                   // No login check: the tap goes straight to the item's destination, as it does
                   // for the project and join-activity keys.
                   case "join_org"://加入组织
                       AtyIntent.to(eightBean.getType(),eightBean.getParam());
                       break;
                   case "volter_sub"://志愿者注册
                       // The volunteer flag works the other way round here: an existing volunteer
                       // only gets a toast, and any other logged-in user goes on to registration.
                       if(userEntity!=null){
                           if(MMKV.defaultMMKV().getBoolean("isVolunteer",false)) {
                              ToastUtils.showShort("您已经是志愿者!");
                           }else{
                               AtyIntent.to(eightBean.getType(),eightBean.getParam());
                           }
                       }else{
                           AtyIntent.to("wmsj_web",NetPath.LOGIN_URL);
                       }
                       break;
                   case "volter_project"://志愿者项目
                       AtyIntent.to(eightBean.getType(),eightBean.getParam());
                       break;
                   case "act_sign"://活动签到

                       if(userEntity!=null){
                           if(MMKV.defaultMMKV().getBoolean("isVolunteer",false)) {
                               AtyIntent.to(eightBean.getType(), eightBean.getParam());
                           }else{
                               ToastUtils.showShort("您还不是志愿者,请先去注册成为志愿者!");
                           }
                       }else{
                           AtyIntent.to("wmsj_web",NetPath.LOGIN_URL);
                       }
                       break;
                   case "act_release"://活动发布


                       // Both flags are needed, and the volunteer flag is checked first. A
                       // volunteer who is not a team creator is told to register an organisation,
                       // and a non-volunteer gets the volunteer toast instead.
                       if(userEntity!=null){
                           if(MMKV.defaultMMKV().getBoolean("isVolunteer",false)) {
                               if(MMKV.defaultMMKV().getBoolean("isTeamCreator",false)){
                                   AtyIntent.to(eightBean.getType(), eightBean.getParam());
                               }else{
                                   ToastUtils.showShort("您还不是组织管理员,请先去注册组织!");
                               }
                           }else{
                               ToastUtils.showShort("您还不是志愿者,请先去注册成为志愿者!");
                           }
                       }else{
                           AtyIntent.to("wmsj_web",NetPath.LOGIN_URL);
                       }
                       break;
                   case "join_act"://参加活动
                       AtyIntent.to(eightBean.getType(),eightBean.getParam());
                       break;
               }
            }
        });
        baseViewHolder.setText(R.id.eightitem_name,eightBean.getName());
    }
}
