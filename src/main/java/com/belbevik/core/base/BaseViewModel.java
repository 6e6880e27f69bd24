/*
 * Base view model whose helper hands out a new UnPeekLiveData for loading flags on each call.
 */
package com.belbevik.core.base;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class BaseViewModel extends ViewModel {

    //加载状态
    protected UnPeekLiveData<Boolean> initLoadLiveData() {
        return new UnPeekLiveData<>();
    }
}
