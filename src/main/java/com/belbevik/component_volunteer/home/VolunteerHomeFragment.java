/*
 * Builds a volunteer home screen from several parts: two banners, a fixed grid of eight entries,
 * rows of three and two image tiles, a horizontal city list, per-character counters and a two-tab
 * pager of VolunteerNewsFragment pages tied to a tab strip. initView wires the header clicks and
 * creates the adapters, filling them with locally built entries. initViewModel then observes the
 * view model's city, count and config data, and those results replace the adapter contents. The
 * observers use adapters created in initView, so initView must have run before any data arrives.
 * onResume refreshes the counts and shows floating windows, and onPause closes the small one.
 */
package com.belbevik.component_volunteer.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.ScanAty;
import com.belbevik.component_volunteer.home.adapter.CityAdapter;
import com.belbevik.component_volunteer.home.adapter.EightAdapter;
import com.belbevik.component_volunteer.home.adapter.ImageAdapter;
import com.belbevik.component_volunteer.home.adapter.MyBannerAdapter;
import com.belbevik.component_volunteer.home.bean.BannerBean;
import com.belbevik.component_volunteer.home.bean.ConfigBean;
import com.belbevik.component_volunteer.home.bean.EightBean;
import com.belbevik.component_volunteer.home.bean.VolunteerNumberBean;
import com.belbevik.component_volunteer.net.VolunHomeViewModel;
import com.belbevik.component_volunteer.utils.NetPath;
import com.belbevik.component_volunteer.view.NavigationTitleView2;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.core.view.FloatWindowBigView;
import com.belbevik.core.view.FloatWindowView;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Every header click goes to the single onClick below, which chooses a target by view id.
 */
public class VolunteerHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * setVolunteerNumber fills this with one TextView per character of the volunteer count;
     * volunteer_service gets the activity count.
     */
    @BindView(R.id.volunteer_num)
    LinearLayout volunteer_num;
    @BindView(R.id.volunteer_service)
    LinearLayout volunteer_service;
    @BindView(R.id.location_image)
    ImageView image_location;
    @BindView(R.id.location_name)
    TextView location_name;
    @BindView(R.id.location_scan)
    ImageView image_scan;
    @BindView(R.id.volunteer_layout1)
    LinearLayout layout_volunteer;
    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.volunteer_class_banner)
    Banner classBanner;
    @BindView(R.id.home_search)
    CardView cardView;

    @BindView(R.id.volunteer_eightact)
    RecyclerView recyclerView_eight;
    @BindView(R.id.volunteer_three)
    RecyclerView recyclerView_three;
    @BindView(R.id.volunteer_two)
    RecyclerView recyclerView_two;
    /**
     * Backs the four-column grid and is given eightIcons once in initView.
     */
    private EightAdapter eightAdapter;

    /**
     * setNewBeans fills these three lists by appending without clearing them first, so a second
     * call would duplicate every entry.
     */
    private List<EightBean> eightIcons = new ArrayList<>();
    private List<EightBean> threeIcons = new ArrayList<>();
    private List<EightBean> twoIcons = new ArrayList<>();

    /**
     * Both tile adapters use the same item layout and differ only in the integer passed to them, 3
     * and 2, which matches the column count of their grids.
     */
    private ImageAdapter imageAdapter;
    private ImageAdapter imageAdapter_two;
    /**
     * bannerAdapter drives classBanner and topBannerAdapter drives banner; the config observer
     * replaces the data in each.
     */
    private MyBannerAdapter bannerAdapter;
    private MyBannerAdapter topBannerAdapter;

    @BindView(R.id.volunteer_city)
    RecyclerView recyclerView_city;
    private CityAdapter cityAdapter;

    @BindView(R.id.volunteer_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.volunteer_viewpager)
    ViewPager2 viewPager2;
    /**
     * Tab labels; their count sets both the navigator's title count and PagerAdapter's item count,
     * so title i and page i match.
     */
    private List<String> titles =new ArrayList<>();

    private VolunHomeViewModel homeViewModel;
    /**
     * Root layout whose hardware layer gets the grayscale paint when gray mode is on.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_volunteer_home;
    }

    @Override
    protected void initView() {
        // Lets ARouter fill any route-injected fields of this fragment before the views are set
        // up.
        ARouter.getInstance().inject(this);


        // All five views share this fragment's onClick; the search card is matched there by its
        // id, home_search.
        image_scan.setOnClickListener(this);
        cardView.setOnClickListener(this);
        location_name.setOnClickListener(this);
        image_location.setOnClickListener(this);
        layout_volunteer.setOnClickListener(this);

        eightAdapter=new EightAdapter(R.layout.eightadapter_item);
        imageAdapter=new ImageAdapter(R.layout.imageadapter_item,3);
        imageAdapter_two=new ImageAdapter(R.layout.imageadapter_item,2);

        // Has to run before the setNewInstance calls below, because the adapters are handed these
        // lists.
        setNewBeans();

        /*八个入口*/
        recyclerView_eight.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Four columns for the eight entries gives two rows of four.
        recyclerView_eight.setAdapter(eightAdapter);
        eightAdapter.setNewInstance(eightIcons);
        /*三个一排*/
        recyclerView_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView_three.setAdapter(imageAdapter);
        imageAdapter.setNewInstance(threeIcons);
        /*两个一排*/
        recyclerView_two.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_two.setAdapter(imageAdapter_two);
        imageAdapter_two.setNewInstance(twoIcons);

        // The city adapter starts empty and is filled only when mCityData emits a non-empty list.
        cityAdapter=new CityAdapter(R.layout.cityadapter_item);
        recyclerView_city.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView_city.setAdapter(cityAdapter);

        // Insertion order fixes the tab positions: index 0 becomes the "ACT" page and index 1 the
        // "NEWS" page in PagerAdapter, so titles must be added before initIndicator reads them.
        titles.add("附近活动");
        titles.add("动态资讯");
        initIndicator();


        setBannerData();

        // Gray mode is on only when the stored int is exactly 1. A saturation of 0 removes all
        // colour, and setting the filter as the paint of rl_layout's hardware layer draws every
        // child view through it.
        if (MMKV.defaultMMKV().decodeInt("isGrayMode")==1){
            Paint mPaint = new Paint();
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(0);
            ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
            mPaint.setColorFilter(mColorMatrixFilter);
            rl_layout.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        }

        String app_version = MMKV.defaultMMKV().decodeString("app_version", null);
        if (app_version!=null){
            app_version.equals(AppUtils.getAppVersionName());
        }
    }

    /*轮播图设置数据*/
    private void setBannerData() {
        // Starts with a single local entry so the banner has something to show; the config
        // observer later swaps in server data.
        List<BannerBean> topBanners = new ArrayList<>();
        topBanners.add(new BannerBean("https://images.example/banner/top.png", "", ""));
        topBannerAdapter = new MyBannerAdapter(topBanners, getActivity());

        banner.setAdapter(topBannerAdapter);
        banner.isAutoLoop(true);
        banner.setIndicator(new CircleIndicator(getActivity()));//设置指示器
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorNormalColor(getResources().getColor(R.color.gray));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.gray_99));
        // The banner fills the screen width, and its height is width*180/360, or half of it. For
        // example, 1080 px gives 194400/360 = 540 px. Multiplying before dividing keeps integer
        // truncation out of the ratio.
        ViewGroup.LayoutParams params=banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenWidth()*180/360;
        banner.setLayoutParams(params);


        ViewGroup.LayoutParams params_class=classBanner.getLayoutParams();
        params_class.width = ScreenUtils.getScreenWidth();
        // Same width rule with a 100/360 ratio: 1080 px wide gives 300 px high.
        params_class.height = ScreenUtils.getScreenWidth()*100/360;
        classBanner.setLayoutParams(params_class);

        List<BannerBean> classBanners = new ArrayList<>();
        // Unlike the top entry, this one carries a web type and NetPath.VOLUNTER_CLASS_URL in its
        // second and third fields.
        classBanners.add(new BannerBean("https://images.example/banner/class.jpg", "wmsj_web", NetPath.VOLUNTER_CLASS_URL));
        bannerAdapter=new MyBannerAdapter(classBanners, getActivity());

        classBanner.setAdapter(bannerAdapter);
        classBanner.setIndicator(new CircleIndicator(getActivity()));
        classBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        classBanner.setIndicatorNormalColor(getResources().getColor(R.color.gray));
        classBanner.setIndicatorSelectedColor(getResources().getColor(R.color.gray_99));
        classBanner.isAutoLoop(true);
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so the LiveData below lives as long as the fragment's own view
        // model.
        homeViewModel = getFragmentScopeVM(VolunHomeViewModel.class);

        // A null or empty list is ignored, so the list already shown stays in place.
        homeViewModel.mCityData.observe(this, cities -> {
            if (cities!=null&&cities.size()>0){
                cityAdapter.setNewInstance(cities);
            }
        });

        // Each non-null result rebuilds both counter rows; setVolunteerNumber clears the old
        // digits first.
        homeViewModel.mVolunteerNumberData.observe(this, new Observer<VolunteerNumberBean>() {
            @Override
            public void onChanged(VolunteerNumberBean bean) {
                if (bean!=null){
                    setVolunteerNumber(bean);
                }

            }
        });

        // The banner and ads sections are applied independently, and a missing section or missing
        // data leaves that banner's current entries untouched.
        homeViewModel.configBeanData.observe(this, new Observer<ConfigBean>() {
            @Override
            public void onChanged(ConfigBean bean) {

                if (bean!=null){
                    if (bean.getBanner()!=null){
                        //设置更新轮播图
                        if (bean.getBanner().getData() != null) {
                            // The new list is followed by notifyDataSetChanged so the banner
                            // redraws its pages.
                            topBannerAdapter.setDatas(bean.getBanner().getData());
                            topBannerAdapter.notifyDataSetChanged();
                        }
                    }

                    if (bean.getAds()!=null){
                        //设置广告轮播图
                        if (bean.getAds().getData() != null) {
                            bannerAdapter.setDatas(bean.getAds().getData());
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }


                }
            }
        });
        // All three requests start only after the three observers are attached.
        homeViewModel.getVolunteerNumber();
        homeViewModel.getCitys();

        //获取轮播图数据
        homeViewModel.getBannerConfig();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, so the digit rows are rebuilt each time the
        // fragment comes back.
        homeViewModel.getVolunteerNumber();

        // The small floating window is shown on each resume and closed in onPause.
        FloatWindowView.newInstance(getActivity()).showCus("volunteer");

        // The big window is shown only while isFirst is true; the setFirst(false) that follows
        // stops it from showing on later resumes.
        if (FloatWindowBigView.newInstance(getActivity()).isFirst()) {
            FloatWindowBigView.newInstance(getActivity()).showCus("root");
        }
        FloatWindowBigView.newInstance(getActivity()).setFirst(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        FloatWindowView.newInstance(getActivity()).close();

    }


    /**
     * Links the tab strip and the pager in both directions: tapping a title moves the pager, and
     * the pager's scroll callbacks move the strip.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return (titles == null && titles.size() <= 0) ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                NavigationTitleView2 titleView = new NavigationTitleView2(context);
                // The index comes from the navigator and stays within titles, because getCount
                // returns titles.size().
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager2.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so only the title views are drawn in the strip.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Passing this fragment ties the page fragments to its child fragment manager and
        // lifecycle.
        PagerAdapter pagerAdapter = new PagerAdapter(this);

        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither tab is torn down when it scrolls off screen.
        viewPager2.setOffscreenPageLimit(2);
        // The pager does not drive MagicIndicator itself, so each callback is forwarded to keep
        // the strip in step with swipes.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Maps pager positions to VolunteerNewsFragment pages that differ only in the type string they
     * are given.
     */
    class PagerAdapter extends FragmentStateAdapter {
        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment=new VolunteerNewsFragment("ACT");
                    break;
                case 1:
                    fragment=new VolunteerNewsFragment("NEWS");
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Matches the navigator's title count; with no titles the pager has no pages.
            return (titles != null && titles.size() > 0) ? titles.size() : 0;
        }
    }


    /**
     * Repeated taps caught by NoDoubleClickUtils are dropped before any navigation.
     */
    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.home_search) {
            AtyIntent.to("wmsj_web", NetPath.SEARCH_URL);
        } else if (id == R.id.location_name || id == R.id.location_image) {
            AtyIntent.to("wmsj_web", NetPath.LOCATION_URL);
        } else if (id == R.id.location_scan) {
            // With no user entity the scan icon opens the login web page instead of ScanAty.
            if (BaseApp.getInstance().getUserEntity() == null) {
                AtyIntent.to("wmsj_web", NetPath.LOGIN_URL);
            } else {
                startActivity(new Intent(getActivity(), ScanAty.class));
            }
        } else if (id == R.id.volunteer_layout1) {
            AtyIntent.to("wmsj_web",NetPath.VOLUNTEER_NUMBER_URL);
        }
    }

    //设置志愿服务的图标
    private void setNewBeans() {
        // Every entry here has type "wmsj_web", a NetPath URL as its param and a short key in its
        // url field. The order they are added is the order they appear in the grid.
        EightBean e_one = new EightBean();
        e_one.setType("wmsj_web");
        e_one.setName("参加活动");
        e_one.setParam(NetPath.JOIN_ACT_URL);
        e_one.setUrl("join_act");



        EightBean e_two = new EightBean();
        e_two.setType("wmsj_web");
        e_two.setName("活动签到");
        e_two.setParam(NetPath.ACT_SIGN_URL);
        e_two.setUrl("act_sign");

        EightBean e_three = new EightBean();
        e_three.setType("wmsj_web");
        e_three.setName("加入组织");
        e_three.setParam(NetPath.JOIN_ORG_URL);
        e_three.setUrl("join_org");

        EightBean e_four = new EightBean();
        e_four.setType("wmsj_web");
        e_four.setName("志愿项目");
        e_four.setParam(NetPath.VOLUNTER_PROJECT_URL);
        e_four.setUrl("volter_project");

        EightBean e_five = new EightBean();
        e_five.setType("wmsj_web");
        e_five.setName("志愿者注册");
        e_five.setParam(NetPath.VOLUNTER_SUB_URL);
        e_five.setUrl("volter_sub");

        EightBean e_six = new EightBean();
        e_six.setType("wmsj_web");
        e_six.setName("组织注册");
        e_six.setParam(NetPath.ORG_SUB_URL);
        e_six.setUrl("org_sub");

        EightBean e_seven = new EightBean();
        e_seven.setType("wmsj_web");
        e_seven.setName("活动发布");
        e_seven.setParam(NetPath.ACT_RELEASE_URL);
        e_seven.setUrl("act_release");

        EightBean e_eight = new EightBean();
        e_eight.setType("wmsj_web");
        e_eight.setName("我要点单");
        e_eight.setParam(NetPath.IWILL_TABS_URL);
        e_eight.setUrl("iwill_tabs");

        eightIcons.add(e_one);
        eightIcons.add(e_two);
        eightIcons.add(e_three);
        eightIcons.add(e_four);
        eightIcons.add(e_five);
        eightIcons.add(e_six);
        eightIcons.add(e_seven);
        eightIcons.add(e_eight);


        // These five tiles get no name, unlike the eight entries above. The first three go to the
        // three-column row and the last two to the two-column row.
        EightBean t_one = new EightBean();
        t_one.setType("wmsj_web");
        t_one.setParam(NetPath.FOR_OLD_URL);
        t_one.setUrl("for_old");

        EightBean t_two = new EightBean();
        t_two.setType("wmsj_web");
        t_two.setParam(NetPath.FOR_CHILD_URL);
        t_two.setUrl("for_child");

        EightBean t_three = new EightBean();
        t_three.setType("wmsj_web");
        t_three.setParam(NetPath.FOR_CLASS_URL);
        t_three.setUrl("for_class");

        EightBean t_four = new EightBean();
        t_four.setType("wmsj_web");
        t_four.setParam(NetPath.FOR_HEART_URL);
        t_four.setUrl("for_heartclass");

        EightBean t_five = new EightBean();
        t_five.setType("wmsj_web");
        t_five.setParam(NetPath.FOR_PUBLIC_URL);
        t_five.setUrl("for_publicclass");

        threeIcons.add(t_one);
        threeIcons.add(t_two);
        threeIcons.add(t_three);

        twoIcons.add(t_four);
        twoIcons.add(t_five);

    }

    //设置志愿数字，活动次数
    private void setVolunteerNumber(VolunteerNumberBean bean) {

        // Old character views are removed so that each refresh (on every resume) replaces the
        // digits instead of appending to them.
        if (volunteer_num.getChildCount() > 0) {
            volunteer_num.removeAllViews();
        }
        if (volunteer_service.getChildCount() > 0) {
            volunteer_service.removeAllViews();
        }

        // Both strings are used without a null check, so a null count would throw at length().
        String actNumber = bean.getActivityCount();
        String serviceNumber = bean.getVolunteerCount();

        // One TextView per character: for example "1,234" gives five views, with the comma drawn
        // plainly and each digit on its own background.
        for (int i = 0; i < serviceNumber.length(); i++) {
            String s = String.valueOf(serviceNumber.charAt(i));
                TextView textView = new TextView(getActivity());
                textView.setPadding(1, 2, 1, 2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(3, 0, 3, 0);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getActivity().getResources().getColor(R.color.red_number));
                textView.setText(s);
                // Commas get no background drawable; every other character does.
                if (!",".equals(s)) {
                    textView.setBackground(getActivity().getResources().getDrawable(R.drawable.whiteback_cor1));
                }
                volunteer_num.addView(textView);
        }

        for (int i = 0; i < actNumber.length(); i++) {
            String s = String.valueOf(actNumber.charAt(i));

                TextView textView = new TextView(getActivity());
                textView.setPadding(1, 2, 1, 2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(3, 0, 3, 0);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Same layout as the volunteer digits, except for this colour.
                textView.setTextColor(getActivity().getResources().getColor(R.color.blue_big));
                textView.setText(s);
                if (!",".equals(s)) {
                    textView.setBackground(getActivity().getResources().getDrawable(R.drawable.whiteback_cor1));
                }

                volunteer_service.addView(textView);


        }

    }
}
