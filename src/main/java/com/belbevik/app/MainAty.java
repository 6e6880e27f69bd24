/*
 * Starts the app's main screen: the activity registers itself on the BaseApp singleton as mainAty
 * and fills the window's content area with a VolunteerHomeFragment.
 */
package com.belbevik.app;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbevik.component_volunteer.home.VolunteerHomeFragment;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;

/**
 * The launcher: hosts the volunteer home and is BaseApp's main screen.
 */
@Route(path = "/sd/component/main/MainAty")
public class MainAty extends BaseAty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp.getInstance().mainAty = this;
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one with its state instead of replacing it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new VolunteerHomeFragment()).commit();
        }
    }
}
