/*
 * When ARouter injects a VolunteerUrlFragment, this copies the "param" string from the fragment's
 * arguments into its params field. The fragment triggers it from onCreateView.
 */
package com.belbevik.component_volunteer.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VolunteerUrlFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VolunteerUrlFragment substitute = (VolunteerUrlFragment)target;
        // Expects the fragment to carry an arguments bundle. WebFrgAty creates the fragment
        // through ARouter with a "param" string.
        substitute.params = substitute.getArguments().getString("param");
    }
}
