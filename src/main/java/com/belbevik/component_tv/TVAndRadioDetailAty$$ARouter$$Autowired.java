/*
 * Injects TVAndRadioDetailAty's videoId from the intent extra param through ARouter's hook; with
 * no extras or no such key, the field keeps its current value.
 */
package com.belbevik.component_tv;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TVAndRadioDetailAty$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TVAndRadioDetailAty substitute = (TVAndRadioDetailAty)target;
        // Extras are checked for null first, because getExtras returns null when the activity was
        // started without any extras.
        substitute.videoId = substitute.getIntent().getExtras() == null ? substitute.videoId : substitute.getIntent().getExtras().getString("param", substitute.videoId);
    }
}
