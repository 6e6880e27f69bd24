/*
 * Shows a screen of live-stream channel tabs: a ViewPager2 with one list page per channel, and a
 * MagicIndicator title strip above it. init wires the back and search buttons, attaches an empty
 * pager adapter, then gets the VerticalLiveViewModel and asks it for the tab list. Each tab list
 * the view model's LiveData emits is stored in mDataList. The list shows in the indicator only
 * when it has two or more tabs, and goes to LiveFragmentAdapter, which builds one
 * VerticalLiveListFragment per channel id. The navigator adapter and the pager adapter read the
 * same list, so titles and pages line up by index.
 */
package com.belbevik.component_live.vertical_live;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.belbevik.component_live.R;
import com.belbevik.component_live.R2;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.CustomVPHelper;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Router path this activity is registered under; callers that build a route to this screen must
 * use the same string.
 */
@Route(path = "/live/aty/vertical")
public class VerticalLiveListAty extends BaseAty {


    /**
     * Created lazily the first time a list with two or more tabs arrives, then reused; its adapter
     * reads mDataList on each notifyDataSetChanged, so later lists only need a refresh.
     */
    private CommonNavigator commonNavigator;
    @BindView(R2.id.live_back)
    ImageView mLiveBack;
    @BindView(R2.id.live_title)
    TextView mTitle;
    @BindView(R2.id.live_search)
    ImageView mLiveSearch;

    /**
     * Created once in init; it holds no list until the first emission, so the pager starts with
     * zero pages.
     */
    private LiveFragmentAdapter mLiveFragmentAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.live_fragment_live_vertical;
    }

    @BindView(R2.id.live_viewpager)
    ViewPager2 mLiveViewpager;
    @BindView(R2.id.live_indicator)
    MagicIndicator mLiveIndicator;

    /**
     * Latest tab list from the view model. The navigator adapter reads its count and titles from
     * here, and the same list is passed to the pager adapter.
     */
    List<ChannelData> mDataList;

    @Override
    protected void init() {
        super.init();
        // Requests dark status-bar icons; this call replaces the decor view's other system UI
        // visibility flags rather than adding to them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mLiveBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mLiveSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.to("search", "live");
            }
        });
        // The observer registered in initViewModel calls setNewData on this adapter, so it must
        // exist before initViewModel runs.
        mLiveFragmentAdapter = new LiveFragmentAdapter(this);
        mLiveViewpager.setAdapter(mLiveFragmentAdapter);
        initViewModel();
        // The result arrives later through the mVerticalLiveListTab observer registered just
        // above.
        mVerticalLiveTabViewModel.requestVerticalLiveTab();
    }

    private VerticalLiveViewModel mVerticalLiveTabViewModel;

    protected void initViewModel() {
        // The same VerticalLiveViewModel class also serves the list pages, which get their
        // instance through getFragmentScopeVM instead.
        mVerticalLiveTabViewModel = this.getAtyScopeVM(VerticalLiveViewModel.class);
        mVerticalLiveTabViewModel.mVerticalLiveListTab.observe(this, dataList -> {
            mDataList = dataList;
            // With one tab or none there is nothing to switch between, so the title strip is
            // hidden.
            if (mDataList.size() <= 1) {
                mLiveIndicator.setVisibility(View.GONE);
                // an empty tab list still gets one default tab
                if (mDataList.size() <= 0) {
                    List<ChannelData> list = new ArrayList<>();
                    list.add(new ChannelData(0, ""));
                    // postValue re-enters this observer later with a one-item list, which then
                    // takes the size-1 path: indicator hidden, one page. This pass still hands the
                    // empty list to the pager, so there are zero pages until then.
                    mVerticalLiveTabViewModel.mVerticalLiveListTab.postValue(list);
                }
            } else {
                mLiveIndicator.setVisibility(View.VISIBLE);
                // Built once; later lists with two or more tabs skip straight to
                // notifyDataSetChanged.
                if (commonNavigator == null) {
                    commonNavigator = new CommonNavigator(VerticalLiveListAty.this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return mDataList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, int index) {

                            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                            titleView.setText(mDataList.get(index).getName());
                            titleView.setTextSize(ConvertUtils.px2dp(30));
                            titleView.setNormalColor(Color.WHITE);
                            titleView.setSelectedColor(Color.YELLOW);
                            titleView.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // index is the position captured when this title view was
                                    // built; it matches the pager page because both adapters index
                                    // the same mDataList.
                                    mLiveViewpager.setCurrentItem(index);
                                }
                            });
                            return titleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            // No indicator is drawn; the selected tab shows only through the title
                            // color change from white to yellow.
                            return null;
                        }
                    });
                    mLiveIndicator.setNavigator(commonNavigator);
                    // Bound once, together with setNavigator, so the indicator and pager are not
                    // linked twice on later lists.
                    CustomVPHelper.bind(mLiveIndicator, mLiveViewpager);
                }
                commonNavigator.notifyDataSetChanged();
            }
            // Runs for every emission, including the empty and single-tab cases, and replaces the
            // pager's pages.
            mLiveFragmentAdapter.setNewData(mDataList);
        });
    }

    /**
     * Pager adapter keyed by channel id. Pages are created from the id at each position, and
     * getItemId with containsItem let ViewPager2 keep or drop existing fragments when the list is
     * replaced.
     */
    private static class LiveFragmentAdapter extends FragmentStateAdapter {

        private List<ChannelData> mData;

        public LiveFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        private void setNewData(List<ChannelData> data) {
            mData = data;
            // ViewPager2 then checks existing fragments through containsItem, so a fragment whose
            // channel id is still in the new list is kept.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets only its channel id; the fragment loads its own content.
            return VerticalLiveListFragment.newInstance(mData.get(position).getId());
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public long getItemId(int position) {
            // The id must be a numeric string, since parseLong throws NumberFormatException
            // otherwise. Two channels with the same id yield the same item id.
            return Long.parseLong(mData.get(position).getId());
        }

        @Override
        public boolean containsItem(long itemId) {
            // Linear scan of the current list; returns false while no list has been set.
            for (int i = 0; mData != null && i < mData.size(); i++) {
                if (getItemId(i) == itemId) return true;
            }
            return false;
        }
    }


}
