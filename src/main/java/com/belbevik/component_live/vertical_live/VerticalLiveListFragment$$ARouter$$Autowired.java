/*
 * Fills VerticalLiveListFragment's ID from the argument key vertical_live_id through ARouter's
 * injection hook; the current ID is kept when the key is absent.
 */
package com.belbevik.component_live.vertical_live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerticalLiveListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VerticalLiveListFragment substitute = (VerticalLiveListFragment)target;
        // The fragment must have an arguments bundle before injection runs, since getString is
        // called on it directly.
        substitute.ID = substitute.getArguments().getString("vertical_live_id", substitute.ID);
    }
}
