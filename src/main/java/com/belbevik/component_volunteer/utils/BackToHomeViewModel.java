/*
 * Holds two Boolean UnPeekLiveData events, backHome and userRefresh, for screens sharing this
 * ViewModel to post and observe.
 */
package com.belbevik.component_volunteer.utils;

import com.belbevik.core.base.BaseViewModel;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class BackToHomeViewModel extends BaseViewModel {
    public final UnPeekLiveData<Boolean> backHome = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> userRefresh = new UnPeekLiveData<>();
}
