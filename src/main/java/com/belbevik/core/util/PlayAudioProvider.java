/*
 * Gives other modules, through the ARouter path "/play/audio", the app-wide RadioViewModel and a
 * way to start RadioService. ARouter calls init when it creates the provider, which sets the
 * context that start needs.
 */
package com.belbevik.core.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.vm.RadioViewModel;

//广播播放入口：共享的播放状态和 RadioService
@Route(path = "/play/audio")
public class PlayAudioProvider implements IProvider {
    /**
     * Set only by init; start builds and sends the service intent with it.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public RadioViewModel getRadioViewModel() {
        // BaseVMProvider.getAppVM supplies the model, so every caller works on the same player
        // state.
        return BaseVMProvider.getAppVM(RadioViewModel.class);
    }

    /**
     * 启动 RadioService；play 为 true 时播放最近选中的节目。
     */
    public void start(boolean play) {
        // The flag travels as the boolean "play" extra; starting a service that is already running
        // delivers the new intent to the running instance, as Android does for startService.
        context.startService(new Intent(context, RadioService.class).putExtra("play", play));
    }
}
