/*
 * Shows the title, date and description of the programme held in programSelectData of the
 * activity-scoped TVRadioViewModel. The three text views refresh each time a new selection is
 * posted there, for example by a tap in OnDemandFragment.
 */
package com.belbevik.component_tv.fragment;

import android.widget.TextView;

import com.belbevik.component_tv.R;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.base.BaseFragment;

//介绍：选中节目的标题、日期和简介
public class DescFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fgm_program_desc;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViewModel() {
        // The views are looked up here and captured by the observer. Observing with the view
        // lifecycle owner stops updates once the view is gone.
        TextView txtTitle = requireView().findViewById(R.id.txt_desc_title);
        TextView txtDate = requireView().findViewById(R.id.txt_desc_date);
        TextView txtContent = requireView().findViewById(R.id.txt_desc_content);
        getAtyScopeVM(TVRadioViewModel.class).programSelectData.observe(getViewLifecycleOwner(), item -> {
            txtTitle.setText(item.getTitle());
            txtDate.setText(item.getDate());
            txtContent.setText(item.getDescription());
        });
    }
}
