/*
 * Binds each VolunNewsBean to one row of the layout passed to the constructor: title and publish
 * time as text, thumbnail through Glide, and a tap anywhere on the row opens the article by its id
 * through AtyIntent.to.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.VolunNewsBean;
import com.belbevik.core.util.AtyIntent;

public class NewsAdapter  extends BaseQuickAdapter<VolunNewsBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VolunNewsBean newsBean) {
        // A new listener is set on every bind, so a recycled row opens the article it shows now,
        // not the one it showed before.
        helper.getView(R.id.news_parentlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AtyIntent.to("article", newsBean.getId());
            }
        });
        helper.setText(R.id.newsadapter_title, newsBean.getTitle());
        ImageView image =  helper.getView(R.id.newsadapter_icon);
        // CenterCrop runs first so the 5-pixel corner radius is applied to the cropped frame; in
        // the other order the crop could cut the rounded corners off again.
        Glide.with(getContext()).load(newsBean.getThumbnail())
                .transform(new CenterCrop(), new RoundedCorners(5))
                .into(image);
        helper.setText(R.id.newsadapter_time, newsBean.getPublish_at());
    }
}
