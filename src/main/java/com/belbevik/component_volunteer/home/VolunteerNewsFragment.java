/*
 * Shows either a list of volunteer activities or a paged news list, chosen by the type string
 * passed in the arguments: "ACT" selects activities with a radius selector and no load-more, and
 * any other value selects news with load-more. initView builds the matching adapter and reads the
 * stored location. initViewModel subscribes to an activity-scoped view model, and onResume, the
 * radio buttons and load-more all send requests whose results come back through those observers.
 * The page field is shared state: requests send it, and the observers read it to decide between
 * replacing and appending rows. Each observer returns early when its adapter was not built, so a
 * fragment ignores results meant for the other list in the shared view model.
 */
package com.belbevik.component_volunteer.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.R2;
import com.belbevik.component_volunteer.home.adapter.ActAdapter;
import com.belbevik.component_volunteer.home.adapter.NewsAdapter;
import com.belbevik.component_volunteer.home.bean.ActBean;
import com.belbevik.component_volunteer.home.bean.LocationBean;
import com.belbevik.component_volunteer.home.bean.VolunNewsBean;
import com.belbevik.component_volunteer.net.VolunHomeViewModel;
import com.belbevik.component_volunteer.view.VolunEmptyView;
import com.belbevik.core.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 *
 * 志愿者新闻页面--活动页面---容器
 *
 */
public class VolunteerNewsFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener {
    /**
     * Read back from the arguments in initView, so it survives recreation; it is compared with
     * "ACT" through equals, so a null type selects the news mode.
     */
    String type ; //容器判断是否是活动 ACT 是活动
    /**
     * Page number of the last request, starting at 1; only onLoadMore raises it, and onResume
     * resets it.
     */
    private int page=1;
    private int size=10;
    @BindView(R2.id.news_recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.news_layout)
    LinearLayout news_layout;
    @BindView(R2.id.news_headlayout)
    RadioGroup radioGroup;
    @BindView(R2.id.news_head_quanshi)
    RadioButton btn_quanshi;
    @BindView(R2.id.news_head_20)
    RadioButton btn_20;
    @BindView(R2.id.news_head_10)
    RadioButton btn_10;
    @BindView(R2.id.news_head_5)
    RadioButton btn_5;
    @BindView(R2.id.news_commonemptyview)
    VolunEmptyView commonEmptyView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewsAdapter newsAdapter;
    private ActAdapter actAdapter;
    private VolunHomeViewModel homeViewModel;
    /**
     * Fallback coordinates used until getLocationLonLat finds a stored location; they are sent as
     * strings with each activity request.
     */
    private  String lon = "117.07641";
    private  String lat = "36.66645";
    protected MMKV mmkv;

    /**
     * Android restores the fragment through this constructor; the type comes back from the arguments.
     */
    public VolunteerNewsFragment() {
    }

    /**
     * Stores the type both in the field and in the arguments bundle, because only the arguments
     * are kept when the system recreates the fragment through the empty constructor.
     */
    public VolunteerNewsFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_volunteer_news;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        // requireArguments throws if no arguments were set, so a fragment created in code through
        // the empty constructor must be given a bundle before its view is built.
        type = requireArguments().getString("type");
        // mmkv must be assigned before getLocationLonLat runs at the end of this method and before
        // any click reaches onClick, since both read from it.
        mmkv = MMKV.defaultMMKV();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnableRefresh(false);
        if("ACT".equals(type)){
            news_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_F2));
            radioGroup.setVisibility(View.VISIBLE);
            actAdapter = new ActAdapter(R.layout.actadapter_item);
            recyclerView.setAdapter(actAdapter);
            // Activities come in one request per radius, so the footer load-more is off;
            // onLoadMore is never registered in this mode, and page therefore stays 1.
            refreshLayout.setEnableLoadMore(false);
        }else{
            news_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            radioGroup.setVisibility(View.GONE);
            newsAdapter = new NewsAdapter(R.layout.newsadapter_item);
            recyclerView.setAdapter(newsAdapter);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(this);
        }
        // The listeners are attached in both modes, but the group is hidden in news mode, so in
        // practice they fire only for activities.
        btn_quanshi.setOnClickListener(this);
        btn_20.setOnClickListener(this);
        btn_10.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        getLocationLonLat();

    }

    /**
     * This runs on every return to the fragment. Both lists go back to page 1 (news load-more on
     * again), and the activity list to the whole-city option, so the checked option matches the
     * radius sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if("ACT".equals(type)){
            page=1;
            btn_quanshi.setChecked(true);
            homeViewModel.getActs(lon,lat,page+"",size+"","30000");
        }else{
            page=1;
            refreshLayout.setEnableLoadMore(true);
            homeViewModel.getNews(page+"",size+"");
        }
    }

    /**
     * Replaces lon and lat from the JSON stored under "location_info". A missing key returns the
     * default, which fails the length check, and a parse that yields null also leaves the previous
     * coordinates in place.
     */
    private void getLocationLonLat() {
        String locationInfoJson = mmkv.getString("location_info", "");
        if(locationInfoJson.length()>1){
            LocationBean locationBean = GsonUtils.fromJson(locationInfoJson, LocationBean.class);
            if(locationBean!=null){
                lon = locationBean.getLongitude();
                lat = locationBean.getLatitude();
            }

        }

    }

    @Override
    protected void initViewModel() {
        // Scoped to the host activity, so other fragments in the same activity share these
        // LiveData fields and their latest values.
        homeViewModel = getAtyScopeVM(VolunHomeViewModel.class);
        //活动数据
        homeViewModel.mActData.observe(this, new Observer<List<ActBean>>() {
            @Override
            public void onChanged(List<ActBean> list) {
                if(actAdapter==null)return;
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                if(list!=null&&list.size()>0){
                    // Page 1 replaces the rows and scrolls back to the top; the append branch is
                    // never reached in activity mode, because page is always 1 there.
                    if(page==1){
                        actAdapter.setNewInstance(list);
                        recyclerView.smoothScrollToPosition(0);
                    }else {
                        actAdapter.addData(list);
                    }
                }else{
                    // A null or empty result on page 1 swaps the list for the empty view; on a
                    // later page nothing changes beyond the visibility reset above.
                    if(page==1) {
                        refreshLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        commonEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //新闻数据相关-
        homeViewModel.mNewsData.observe(this, new Observer<List<VolunNewsBean>>() {
            @Override
            public void onChanged(List<VolunNewsBean> list) {
                if(newsAdapter==null)return;
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                if(list!=null&&list.size()>0){
                    if(page==1) {
                        newsAdapter.setNewInstance(list);
                    }else{
                        // finishLoadMore stops the footer spinner started by the pull that called
                        // onLoadMore, before the new rows are appended.
                        refreshLayout.finishLoadMore();
                        newsAdapter.addData(list);
                        newsAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Example: with size 10, page 3 returning no rows ends paging. The spinner
                    // stops, load-more stays off until the next onResume switches it back on, and
                    // a short toast says there is no more content.
                    if(page==1){
                        refreshLayout.setVisibility(View.GONE);
                        commonEmptyView.setVisibility(View.VISIBLE);
                    }else{
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                        ToastUtils.showShort("暂无更多内容!");
                    }

                }
            };
        });
        homeViewModel.locationData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Re-reads the stored location on the main thread and, for activities, requests
                // again with the new coordinates, the current page and the checked radius.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getLocationLonLat();
                        if ("ACT".equals(type)) {
                            // The nested condition picks the first checked button, from the
                            // smallest radius up, and falls back to "30000" when none of the three
                            // is checked.
                            homeViewModel.getActs(lon, lat, page + "", size + "", btn_5.isChecked() ? "5000"
                                    : btn_10.isChecked() ? "10000" : btn_20.isChecked() ? "20000" : "30000");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Re-reads the stored location first, so a radius change uses the latest coordinates; page
        // is not reset here, which relies on it staying 1 in activity mode.
        getLocationLonLat();
        int id = v.getId();
        if(id==R.id.news_head_quanshi){//全市
            homeViewModel.getActs(lon,lat,page+"",size+"","30000");
        }else if(id==R.id.news_head_20){
            homeViewModel.getActs(lon,lat,page+"",size+"","20000");
        }else if(id==R.id.news_head_10){
            homeViewModel.getActs(lon,lat,page+"",size+"","10000");
        }else if(id==R.id.news_head_5){
            homeViewModel.getActs(lon,lat,page+"",size+"","5000");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raises page before the request, so the observer sees page greater than 1 and appends.
        // For example, after page 1, the first pull asks for page 2 with size 10.
        page++;
        homeViewModel.getNews(page+"",size+"");
    }
}
