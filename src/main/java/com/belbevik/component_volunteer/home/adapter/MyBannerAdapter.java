/*
 * Feeds a banner carousel: each BannerBean becomes a page inflated from banner_item, its image is
 * loaded with Glide, and tapping the image passes the whole bean, serialized to JSON, to
 * AtyIntent.jumpTo.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.BannerBean;
import com.belbevik.core.util.AtyIntent;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBean, BaseViewHolder> {

    /**
     * Used both to inflate each page view and as the scope of every Glide request.
     */
    private Context mContext;

    public MyBannerAdapter(List<BannerBean> data,Context mContext) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindView(BaseViewHolder holder, BannerBean data, int position, int size) {
        ImageView bannerIcon =  holder.getView(R.id.banneritem_icon);
        Glide.with(mContext).load(data.getImage()).into(bannerIcon);
        bannerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap navigates only when both opentype and param are non-empty; a banner with
                // either one empty is display-only.
                if (data.getOpentype().length() == 0 || data.getParam().length() == 0) {
                    return;
                }
                // The whole bean is serialized, not just param, so every field reaches jumpTo in
                // one JSON string.
                AtyIntent.jumpTo( GsonUtils.toJson(data));
            }
        });
    }
}
