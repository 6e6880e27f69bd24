/*
 * Gives every screen an MMKV handle, ButterKnife binding and helpers for view models scoped to the
 * screen or to the app. onCreate runs the layout, bind and init steps in that order.
 */
package com.belbevik.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen whose getContentViewId() names its layout gets it set, bound and init() called; one that
 * returns 0 sets its content itself.
 */
public class BaseAty extends AppCompatActivity {
    protected Unbinder bind;
    protected MMKV mmkv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mmkv is set before init, so init code can already use it.
        mmkv = MMKV.defaultMMKV();
        int layoutId = getContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding follows setContentView because it looks views up in the layout just set. It
            // precedes init, which uses the bound fields.
            bind = ButterKnife.bind(this);
            init();
        }
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void init() {
    }

    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    protected <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        // The same class asked for twice in one activity returns the same instance, which
        // fragments also get through BaseFragment.getAtyScopeVM.
        return new ViewModelProvider(this).get(modelClass);
    }

    protected <T extends ViewModel> T getAppScopeVM(Class<T> modelClass) {
        return BaseVMProvider.getAppVM(modelClass);
    }
}
