/*
 * Base fragment: onCreateView inflates the layout without attaching it and binds ButterKnife
 * fields. onViewCreated then calls initView, initViewModel and loadInitData in that order, so view
 * models are in place before the first data load. getAtyScopeVM shares view models with the host
 * activity and its other fragments, while getFragmentScopeVM keeps one set per fragment.
 */
package com.belbevik.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

/**
 * Inflates getContentViewId(), binds it, then calls initView(), initViewModel() and loadInitData().
 */
public abstract class BaseFragment extends Fragment {
    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void initViewModel() {
    }

    protected void loadInitData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the returned view to the container to the fragment manager.
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run only after the view exists, so initView can use the bound fields.
        initView();
        initViewModel();
        loadInitData();
    }

    protected <T extends ViewModel> T getFragmentScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    protected <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }
}
