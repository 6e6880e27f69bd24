/*
 * Binds image tiles that share the screen width. Each row is resized from the screen width, a
 * spacing and the column count. It then gets a bundled drawable chosen by the item's url key, and
 * a tap opens the item's type and param.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.EightBean;
import com.belbevik.core.util.AtyIntent;

public class ImageAdapter extends BaseQuickAdapter<EightBean, BaseViewHolder> {
    /**
     * Number of tiles per row; the width is divided by it, so it must not be zero.
     */
    int count;
    int space;

    public ImageAdapter(int layoutId,int count) {
        super(layoutId);
        this.count = count;
        // Total horizontal spacing in dp, taken off the screen width before the remainder is
        // shared out.
        this.space = 26;
    }

    protected void initWidgetSize(BaseViewHolder baseViewHolder) {
        ViewGroup.LayoutParams params = baseViewHolder.itemView.getLayoutParams();
        // Example: a 1080 px screen at density 3 loses 78 px, leaving 1002; with count 3, each
        // tile is 334 px wide.
        params.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(space)) / count;
        // The height always divides by three, whatever count is, then scales by 153/227 with
        // integer division from left to right: 1002 / 3 is 334, times 153 is 51102, and divided by
        // 227 gives 225 px.
        params.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(space)) / 3 *153 / 227;
        baseViewHolder.itemView.setLayoutParams(params);
        Log.e("qwhh","getScreenWidth："+(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(space)));
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, EightBean eightBean) {
        ImageView view = baseViewHolder.getView(R.id.imageadapter_image);
        initWidgetSize(baseViewHolder);
        String url = eightBean.getUrl();
        // As in EightAdapter, getUrl must not return null, and a key outside these five cases
        // loads no image.
        switch (url){
            case "for_child":
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.for_child)).into(view);
                break;
            case "for_old":
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.for_old)).into(view);
                break;
            case "for_heartclass":
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.for_heartclass)).into(view);
                break;
            case "for_publicclass":
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.for_publicclass)).into(view);
                break;
            case "for_class":
                Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.for_class)).into(view);
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyIntent.to(eightBean.getType(),eightBean.getParam());
            }
        });
        Log.e("qwhh","imageView.getHeight："+view.getHeight());
    }
}
