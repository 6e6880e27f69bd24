/*
 * LoadSir's loading state, registered in BaseApp.onCreate; its view is layout_loading.
 */
package com.belbevik.core.callback;

import com.belbevik.core.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
