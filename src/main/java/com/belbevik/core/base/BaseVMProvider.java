package com.belbevik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * View models that live as long as the app, shared by every screen.
 */
public class BaseVMProvider {
    private static final ViewModelStore APP_STORE = new ViewModelStore();

    public static <T extends ViewModel> T getAppVM(Class<T> modelClass) {
        return new ViewModelProvider(APP_STORE, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
