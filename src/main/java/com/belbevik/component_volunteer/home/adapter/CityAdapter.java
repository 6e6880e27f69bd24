/*
 * Binds city tiles: a rounded background drawable, the city's icon cropped to a circle, and its
 * name. A tap opens the city page in the web screen. Each image load goes through Glide, which
 * applies the listed transforms in order.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.CityBean;
import com.belbevik.component_volunteer.utils.NetPath;
import com.belbevik.core.util.AtyIntent;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
   public String baseUrl = "http://app.example/service/wmsj/sd_h5/index.html#/pages/city-pages/city-index?item=";

    public CityAdapter(int layoutId) {
        super(layoutId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CityBean cityBean) {
        ImageView view = baseViewHolder.getView(R.id.city_image);
        ImageView viewback = baseViewHolder.getView(R.id.city_back);
        // The background is center-cropped first, then its corners are rounded by 5 pixels, so the
        // rounding follows the cropped bounds.
        Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.pinkback))
                .transform(new CenterCrop(), new RoundedCorners(5)).into(viewback);
        Glide.with(getContext()).load(cityBean.getIcon()).transform(new CircleCrop()).into(view);
        baseViewHolder.setText(R.id.city_name,cityBean.getName());

        View city_layout = baseViewHolder.getView(R.id.parent);
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is serialized to JSON and appended to the page address, so any
                // field added to CityBean is also sent to the page.
                AtyIntent.to("wmsj_web",NetPath.CITY_URL+ GsonUtils.toJson(cityBean));
            }
        });
    }
}
