/*
 * Pager adapter for the detail screen's tabs. setItems swaps in the FrgBean list and redraws.
 * createFragment builds a new fragment for each position and passes the bean as a Serializable
 * argument, so each tab fragment reads its settings from its arguments and keeps them when it is
 * recreated.
 */
package com.belbevik.core.fgm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbevik.component_tv.fragment.CommentFragment;
import com.belbevik.component_tv.fragment.DescFragment;
import com.belbevik.component_tv.fragment.OnDemandFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 FrgBean.cate_type 建标签页：article_on_demand 节目列表，comment 评论，其他为简介；FrgBean 放在参数 "bean" 里。
 */
public class FragmentPagerAdapter extends FragmentStateAdapter {
    private List<FrgBean> items = new ArrayList<>();

    public FragmentPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * Keeps the caller's list itself, so edits made to it later show only after another setItems;
     * a null list makes getItemCount throw.
     */
    public void setItems(List<FrgBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        FrgBean bean = items.get(position);
        Fragment fragment;
        // The constant comes first in each equals, so a null cate_type falls through to
        // DescFragment instead of throwing.
        if ("article_on_demand".equals(bean.getCate_type())) {
            fragment = new OnDemandFragment();
        } else if ("comment".equals(bean.getCate_type())) {
            fragment = new CommentFragment();
        } else {
            fragment = new DescFragment();
        }
        Bundle args = new Bundle();
        // The bean is stored in the arguments Bundle, which the fragment manager saves and
        // restores together with the fragment.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
