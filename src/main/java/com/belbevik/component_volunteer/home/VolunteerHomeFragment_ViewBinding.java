/*
 * Connects the views of fragment_volunteer_home to VolunteerHomeFragment's fields and releases
 * them again. The constructor looks up each required view by id in the source view, checks its
 * type and assigns it to the matching field. unbind nulls every field and the stored target, and
 * it can run only once.
 */
package com.belbevik.component_volunteer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_volunteer.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VolunteerHomeFragment_ViewBinding implements Unbinder {
	private VolunteerHomeFragment target;

	/**
	 * Utils.findRequiredViewAsType throws if a view id is missing or has the wrong type; the
	 * quoted field name is used in that error message.
	 */
	public VolunteerHomeFragment_ViewBinding(VolunteerHomeFragment target, View source) {
		this.target = target;

		target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
		target.volunteer_num = Utils.findRequiredViewAsType(source, R.id.volunteer_num, "field 'volunteer_num'", LinearLayout.class);
		target.volunteer_service = Utils.findRequiredViewAsType(source, R.id.volunteer_service, "field 'volunteer_service'", LinearLayout.class);
		target.image_location = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'image_location'", ImageView.class);
		target.location_name = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
		target.image_scan = Utils.findRequiredViewAsType(source, R.id.location_scan, "field 'image_scan'", ImageView.class);
		target.layout_volunteer = Utils.findRequiredViewAsType(source, R.id.volunteer_layout1, "field 'layout_volunteer'", LinearLayout.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
		target.classBanner = Utils.findRequiredViewAsType(source, R.id.volunteer_class_banner, "field 'classBanner'", Banner.class);
		target.cardView = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'cardView'", CardView.class);
		target.recyclerView_eight = Utils.findRequiredViewAsType(source, R.id.volunteer_eightact, "field 'recyclerView_eight'", RecyclerView.class);
		target.recyclerView_three = Utils.findRequiredViewAsType(source, R.id.volunteer_three, "field 'recyclerView_three'", RecyclerView.class);
		target.recyclerView_two = Utils.findRequiredViewAsType(source, R.id.volunteer_two, "field 'recyclerView_two'", RecyclerView.class);
		target.recyclerView_city = Utils.findRequiredViewAsType(source, R.id.volunteer_city, "field 'recyclerView_city'", RecyclerView.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.volunteer_indicator, "field 'magicIndicator'", MagicIndicator.class);
		target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.volunteer_viewpager, "field 'viewPager2'", ViewPager2.class);
	}

	@Override
	public void unbind() {
		VolunteerHomeFragment target = this.target;
		// A second unbind finds target already cleared and throws instead of silently nulling
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field releases the fragment's references to views from the layout that was
		// unbound.
		target.rl_layout = null;
		target.volunteer_num = null;
		target.volunteer_service = null;
		target.image_location = null;
		target.location_name = null;
		target.image_scan = null;
		target.layout_volunteer = null;
		target.banner = null;
		target.classBanner = null;
		target.cardView = null;
		target.recyclerView_eight = null;
		target.recyclerView_three = null;
		target.recyclerView_two = null;
		target.recyclerView_city = null;
		target.magicIndicator = null;
		target.viewPager2 = null;
	}
}
