/*
 * A MagicIndicator tab title that changes its look when the pager selection changes. When a tab is
 * selected it gets white text, the navigation_back_true background and a heart icon to the left of
 * the text. When it is deselected it goes back to black text, navigation_back_false and no icon.
 */
package com.belbevik.component_volunteer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.belbevik.component_volunteer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 描述 头部
 */
public class NavigationTitleView2 extends ColorTransitionPagerTitleView {
    public NavigationTitleView2(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // setPadding takes raw pixels, so the 50 side padding does not scale with screen density
        // the way the 16sp text size does.
        setPadding(50, 0, 50, 0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setNormalColor(Color.BLACK);
        setBackground(getResources().getDrawable(R.drawable.navigation_back_false));
        // Removes the heart icon that onSelected adds.
        setCompoundDrawables(null, null, null, null);
    }
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        Drawable drawable_hot = getResources().getDrawable(R.drawable.heart);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to the drawable's minimum size.
        drawable_hot.setBounds(0, 0, drawable_hot.getMinimumWidth(),
                drawable_hot.getMinimumHeight());
        setCompoundDrawablePadding(10); // 文字和图片的间距
        setBackground(getResources().getDrawable(R.drawable.navigation_back_true));
        setCompoundDrawables(drawable_hot, null, null, null);// 使用setCompoundDrawables来设置和文字左右上下的位置
        setSelectedColor(Color.WHITE);
    }
}
