/*
 * A FrameLayout that inflates the volun_layout_common_empty layout into itself, from whichever
 * constructor is used. Callers can then change its notice text and image. The two setters reach
 * the inflated TextView and ImageView through fields filled by initView, and they do nothing if
 * the layout lacks those ids.
 */
package com.belbevik.component_volunteer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevik.component_volunteer.R;

/**
 * 描述 空显示
 */
public class VolunEmptyView extends FrameLayout {
    private TextView mTVEmptyNotice;
    private ImageView mIVEmptyImg;

    public VolunEmptyView(Context context) {
        super(context);
        initView();
    }

    public VolunEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VolunEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root's own layout_width and layout_height, and
        // addView then gives it the FrameLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.volun_layout_common_empty, null);
        mTVEmptyNotice = view.findViewById(R.id.txt_content);
        mIVEmptyImg = view.findViewById(R.id.img_empty);
        addView(view);
    }

    public void setEmptyNotice(String emptyNotice) {
        if (mTVEmptyNotice != null) {
            mTVEmptyNotice.setText(emptyNotice);
        }
    }

    /**
     * The argument must be a drawable resource id, because it goes straight to setImageResource.
     */
    public void setEmptyImg(int drawableResId) {
        if (mIVEmptyImg != null) {
            mIVEmptyImg.setImageResource(drawableResId);
        }
    }
}
