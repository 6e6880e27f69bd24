/*
 * Hosts VolunteerUrlFragment inside an activity whose title bar is hidden. onCreate injects the
 * "param" extra and binds the title bar. It then adds a page fragment built through the
 * /volunteer/url route with the same param, unless the fragment manager already holds one in
 * R.id.fragment. Back presses are offered to that fragment first, and default handling runs only
 * when the fragment does not consume them.
 */
package com.belbevik.component_volunteer.web;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.R2;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.TitleBar;

@Route(path = "/volunteer/WebFrgAty")
public class WebFrgAty extends BaseAty {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    /**
     * Page fragment, created or restored in initView; onKeyDown passes Back to it.
     */
    Fragment fragment;

    @Autowired(name = "param")
    String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_web_frg);
        initView();

    }

    private void initView() {
        // param must be injected before the fragment is built below, since it is passed on to the
        // fragment.
        ARouter.getInstance().inject(this);
        bind = ButterKnife.bind(this);
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
        titleBar.setVisibility(View.GONE);
        // a recreated activity gets its page fragment back from the fragment manager
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment == null) {
            // ARouter creates the fragment from its route and puts param into the fragment's
            // arguments, where the fragment's injector reads it.
            fragment = (Fragment) ARouter.getInstance().build("/volunteer/url").withString("param", param).navigation();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is passed on. If the fragment returns false, the activity's default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment instanceof FragmentOnKeyListener) {
            if (((FragmentOnKeyListener) fragment).onKeyDown(keyCode, event)) {
                Log.e("qwh", "back");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
