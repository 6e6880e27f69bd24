/*
 * Shows the detail screen for a TV programme or a radio on-demand item; the "type" extra picks
 * which one. init sets up either the video player or the collapsing radio header. It then builds
 * the tab list from the cached "base_config_info" JSON, or from three default tabs, drops hidden
 * tabs and wires the view models. A chosen programme arrives on
 * tvRadioViewModel.programSelectData, either from the tabs or, when there is no on-demand tab,
 * from the first detail response through setTopDetail. setProgramDetail then refreshes the header,
 * bottom bar, browse record and comment parameters. TV playback starts only once an advert
 * response reaches setPlayerAD; radio items go to the shared radio view model, and the audio
 * service starts if it is not running.
 */
package com.belbevik.component_tv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.common.AdvertViewModel;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.entity.TVAccountEntity;
import com.belbevik.core.entity.TVDetailEntity;
import com.belbevik.core.fgm.FragmentPagerAdapter;
import com.belbevik.core.fgm.FrgBean;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.player.SuperPlayerModel;
import com.belbevik.core.player.SuperPlayerView;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.share.ShareDialog;
import com.belbevik.core.share.ShareParam;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.CustomVPHelper;
import com.belbevik.core.util.GlideRoundTransform;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.view.CommonDiscusBottomView;
import com.belbevik.core.vm.CommentParamViewModel;
import com.belbevik.core.vm.RadioViewModel;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONObject;

/**
 * 电视，收音 播放详情页面
 */
@Route(path = "/tv_radio/detailnew")
public class TVAndRadioDetailAty extends BaseAty {
    final static private String TAG = "TVAndRadioDetailAty";
    /**
     * Built in setIndicator. It reads tab titles and counts straight from mDataList, so the list
     * must be final before setIndicator runs.
     */
    CommonNavigator commonNavigator;
    @BindView(R2.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.img_tv_ad)
    ImageView imgTvAd;
    @BindView(R2.id.img_bg_tv)
    ImageView imgBgTv;
    @BindView(R2.id.llName)
    LinearLayout llName;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R2.id.video_player)
    SDTVPlayer videoPlayer;
    @BindView(R2.id.img_radio_ad)
    ImageView imgRadioAd;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_rb)
    CheckBox tvRb;
    @BindView(R2.id.layout_tv)
    ConstraintLayout layoutTv;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.layout_detail_bottom)
    CommonDiscusBottomView layoutDetailBottom;
    @BindView(R2.id.group_tv)
    Group groupTv;
    @BindView(R2.id.group_img)
    Group groupImg;
    @BindView(R2.id.radio_view)
    RadioViewTwo radioView;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    private RadioViewModel radioViewModel;
    private CommentParamViewModel commentParamViewModel;
    private FragmentPagerAdapter adapter;
    /**
     * Tab descriptors. The config parse or setData replaces this list, and init then strips hidden
     * entries. The navigator adapter and the pager adapter both index into it, so the two must
     * stay the same size.
     */
    List<FrgBean> mDataList = new ArrayList<>();
    //这个是TV/RADIO详情 详情数据
    private TVRadioViewModel tvRadioViewModel;

    private String radioChannelId;
    //电视Model
    private SuperPlayerModel superPlayerModel;
    /**
     * The TV item that the share button, the advert request and setPlayerAD act on. Both
     * setProgramDetail and setTVCateInfo set it to the latest selection.
     */
    private BroadcastListEntity currentPlayTVItem;//准备播放的节目
    /**
     * Last app bar offset handled, so repeated callbacks with the same offset are skipped.
     */
    int distance = 0;
    /**
     * Sent as the request's page parameter. setTopDetail only reacts to responses while it is 1,
     * and nothing shown here changes it.
     */
    private int page = 1;
    private String date = "";
    private PlayAudioProvider playAudio;
    /**
     * Item on screen, null until the first selection. The selection observer uses that null to
     * tell the first, display-only selection from later ones that start playback.
     */
    private BroadcastListEntity clickItem;
    private int likeNum;
    private AdvertViewModel advertViewModel;
    /**
     * Link of the banner advert currently shown in imgTvAd; the banner click opens it.
     */
    private AdvertBean.AdvertVoListBean.LinkAddressBean linkAddressBean;
    private CommonBaseViewModel commonBaseViewModel;
    /**
     * Last state decoded from the shared radioLiveData.
     */
    private RadioState radioState = RadioState.IDLE;
    String catid;
    /**
     * Injected from the "param" extra by the inject call in init, so it is only valid after that
     * call.
     */
    @Autowired(name = "param")
    String videoId;
    TVColumnType tvColumnType;

    /**
     * Request parameters for requestList. The map is a field, so keys put by an earlier call stay
     * in it.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Index of the "comment" tab. The negative default means there is none: addDiscussFragment
     * then does nothing and the bottom bar's comment button is made invisible.
     */
    int position = -100;
    /**
     * Per-type flag read from storage in init; it is applied to the checkbox at the end of init.
     */
    boolean autoPlay;
    /**
     * Banner advert switch for TV, overwritten from the config. A value of 0 makes the
     * advertLiveData observer ignore every response.
     */
    int tv_ad = 1; //电视广告默认显示
    /**
     * Set when an "article_on_demand" tab exists. When it stays false, initViewModel requests the
     * programme detail itself instead of leaving that to the tab.
     */
    boolean hasDemand = false;

    /**
     * Runs the status bar setup before giving back the layout id. For radio, init later replaces
     * it with a transparent status bar.
     */
    @Override
    protected int getContentViewId() {
        initStatusBar();
        return R.layout.aty_tv_detail_new;
    }

    /**
     * Steps run in this order: injection, per-type view setup, tab list build, then view models.
     * The view models need position and hasDemand, which the tab loop computes. If no tab is left
     * visible, init returns early and the steps after that point never run.
     */
    @Override
    protected void init() {
        super.init();
        // Must run before the tab loop, which copies videoId into the on-demand tab and uses it in
        // requestList.
        ARouter.getInstance().inject(this);
        // The audio provider is resolved by route. Its radio view model is the state shared with
        // audio playback.
        playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
        catid = getIntent().getStringExtra("catid");
        tvColumnType = (TVColumnType) getIntent().getSerializableExtra("type");
        superPlayerModel = new SuperPlayerModel();
        // Keeps the first selection from playing. Playback begins from imgPlay or from a later
        // selection, which builds a new model with auto play on.
        superPlayerModel.isAutoPlay = false;
        // TV layout: name row, video group, a share button inside the player, and a
        // lifecycle-aware player.
        if (tvColumnType == TVColumnType.TV) {
            autoPlay = mmkv.getBoolean("tv_auto", false);
            llName.setVisibility(View.VISIBLE);
            groupTv.setVisibility(View.VISIBLE);
            videoPlayer.initShareBT(true);
            getLifecycle().addObserver(videoPlayer);
            videoPlayer.setWindowBackBTVisible(true, new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    finish();
                }
            });
            videoPlayer.setOnPlayerShareListener(new SuperPlayerView.OnPlayerShareListener() {
                @Override
                public void share() {
                   toTVShare(currentPlayTVItem);
                }
            });

            videoPlayer.setOnCustomPlayStateCallBack(new SuperPlayerView.OnCustomPlayStateCallBack() {
                @Override
                public void onCallBack(SuperPlayerDef.PlayerState state) {
                    Log.i(TAG, "onCallBack: " + state);
                    if (state == SuperPlayerDef.PlayerState.PLAYING) {
                        // Starting a video posts FINISH to the radio state shared through
                        // playAudio. The radioLiveData observer pauses the video on START, so each
                        // medium reacts to the other starting. radioViewModel is set in
                        // initViewModel, which does not run when every tab is hidden.
                        if (radioViewModel != null)
                            radioViewModel.radioLiveData.postValue(RadioState.FINISH.getState());
                    }
                    // The activity's own back arrow hides while the video is loading or playing.
                    // The player's window back button, set above, also finishes the activity.
                    if (state == SuperPlayerDef.PlayerState.PLAYING || state == SuperPlayerDef.PlayerState.LOADING) {
                        ivBack.setVisibility(View.GONE);
                    } else {
                        ivBack.setVisibility(View.VISIBLE);
                    }
                    // The null check covers callbacks that arrive before initViewModel, and the
                    // case where it never runs because every tab is hidden.
                    if (tvRadioViewModel != null)
                        tvRadioViewModel.programPlayingData.postValue(state);
                }
            });
        } else {
            // Radio layout: the video area is hidden, and the collapsing header with its own
            // toolbar title and navigation is shown instead.
            line.setVisibility(View.VISIBLE);
            autoPlay = mmkv.getBoolean("radio_auto", false);
            // A transparent status and navigation bar lets the radio header draw under the system
            // bars.
            ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false, 0.2f).transparentNavigationBar().init();
            layoutTv.setVisibility(View.GONE);
            radioView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            title.setText("广播点播");
            title.setTextColor(Color.WHITE);
            title.setVisibility(View.VISIBLE);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The listener fires for every layout pass; returning on an unchanged offset
                    // avoids logging and resetting the title each time.
                    if (distance == verticalOffset) {
                        return;
                    } else {
                        distance = verticalOffset;
                    }
                    Log.e("qwh", "verticalOffset:" + verticalOffset);
                    // Example: an offset of -150 shows the icon and the generic title, and -1200
                    // hides the icon and shows the item title. Between -1000 and -200 nothing
                    // changes, so the title keeps whichever text it had last.
                    if (verticalOffset >= -200) {
                        radioView.imgIcon.setVisibility(View.VISIBLE);
                        title.setText("广播点播");
                    } else if ((verticalOffset < -1000)) {
                        radioView.imgIcon.setVisibility(View.INVISIBLE);
                        if (clickItem != null) {
                            title.setText(clickItem.getTitle());
                        }
                    }
                }
            });
            // Previous and next share one radioChange value, with 0 for previous and 1 for next.
            radioView.imgPrev.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    //上一个
                    tvRadioViewModel.radioChange.postValue(0);
                }
            });
            radioView.imgNext.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    //下一个
                    tvRadioViewModel.radioChange.postValue(1);
                }
            });
        }


        // Publishes the checkbox state and stores it under a per-type key. The setChecked call at
        // the end of init fires this only when the stored value differs from the current state.
        tvRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (tvRadioViewModel != null)
                    tvRadioViewModel.autoPlay.postValue(isChecked);
                if (tvColumnType == TVColumnType.TV) {
                    mmkv.encode("tv_auto", isChecked);
                } else {
                    mmkv.encode("radio_auto", isChecked);
                }
            }
        });
        adapter = new FragmentPagerAdapter(this);
        // Expects tvRadioConfig, then tvConfig or radioConfig, then on_demand_tab.items as a
        // FrgBean array. A missing key throws and is caught, which leaves mDataList empty so
        // setData supplies the defaults. For TV, tv_ad is updated even if a later key fails.
        String base_config_info = MMKV.defaultMMKV().getString("base_config_info", "");
        if (base_config_info.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(base_config_info);
                JSONObject tvRadioConfig = jsonObject.getJSONObject("tvRadioConfig");
                JSONObject item = null;
                if (tvColumnType == TVColumnType.TV){
                    item = tvRadioConfig.getJSONObject("tvConfig");
                    tv_ad = item.getInt("tv_ad");
                }else {
                    item = tvRadioConfig.getJSONObject("radioConfig");
                }
                JSONObject on_demand_tab = item.getJSONObject("on_demand_tab");
                mDataList = GsonUtils.fromJson(on_demand_tab.get("items").toString(), new TypeToken<List<FrgBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Falls back to the default three tabs when the config is absent, broken or has no items.
        if (mDataList == null || mDataList.size() == 0) {
            setData();
        }

        //删除不显示的项
        for (Iterator<FrgBean> it = mDataList.iterator(); it.hasNext(); ) {
            FrgBean frgBean = it.next();
            if (!frgBean.isShow()) {
                it.remove();
            }
        }
        // With every tab hidden, init returns here, so initViewModel and the auto-play checkbox
        // setup below never run, and the view models stay null.
        if (mDataList.size()==0){
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        // If several tabs have the comment type, the last one's index wins.
        for (FrgBean frgBean : mDataList) {
            if ("comment".equals(frgBean.getCate_type())) {
                position = mDataList.indexOf(frgBean);
            }
            // Only the on-demand tab gets the category, the item id and a "tv" or "radio" type.
            // Empty extras leave whatever the config supplied.
            if ("article_on_demand".equals(frgBean.getCate_type())){
                hasDemand = true;
                if (!TextUtils.isEmpty(catid)) {
                    frgBean.setId(catid);
                }
                if (!TextUtils.isEmpty(videoId)) {
                    frgBean.setParam(videoId);
                }
                if (tvColumnType == TVColumnType.TV) {
                    frgBean.setType("tv");
                }else {
                    frgBean.setType("radio");
                }
            }
        }

        adapter.setItems(mDataList);
        setIndicator(indicator);
        // A limit equal to the tab count keeps every tab page alive once created.
        viewPager.setOffscreenPageLimit(mDataList.size());
        // Must follow the tab loop, because the observers rely on position and hasDemand.
        initViewModel();
        tvRb.setChecked(autoPlay);
    }

    /**
     * The TV/radio, advert and like view models are scoped to this activity, which makes them
     * shared with its tabs. Comment parameters are app-scoped, and the radio view model comes from
     * the audio provider.
     */
    private void initViewModel() {
        tvRadioViewModel = getAtyScopeVM(TVRadioViewModel.class);
        commentParamViewModel = getAppScopeVM(CommentParamViewModel.class);
        // The app-wide value may still hold the programme of a screen opened before this one.
        commentParamViewModel.commentParam.setValue(null);

        // Every selection, whether from a tab or from setTopDetail, passes through here.
        tvRadioViewModel.programSelectData.observe(this, item -> {
            //选择节目播放
            if (item == null) return;
            // Falls back to the department thumbnail when the item has none.
            if (TextUtils.isEmpty(item.getThumbnail()) && item != null && item.getDepartment() != null) {
                item.setThumbnail(item.getDepartment().getThumb());
            }
            // The first selection only fills the header, bottom bar and comment parameters. It
            // does not start playback.
            if (clickItem == null) {
                setProgramDetail(item);
                return;
            }
            setProgramDetail(item);
            // TV: resets the player and builds a new auto-playing model, then requests the
            // pre-roll and pause adverts (types "3,5"). Playback itself starts in the tvAdvertData
            // observer, not here.
            if (tvColumnType == TVColumnType.TV) {
                currentPlayTVItem = item;
                if (ListUtil.isNullOrEmpty(item.getMedia())) {
                    ToastUtils.showShort("暂无播放地址");
                } else {
                    videoPlayer.resetPlayer();
                    superPlayerModel = new SuperPlayerModel();
                    superPlayerModel.isAutoPlay = true;
                    groupImg.setVisibility(View.GONE);
                    videoPlayer.upDataLoad();
                    advertViewModel.requestTVAdvert("", currentPlayTVItem.getId(), "3", BaseApp.orgid, "", "3,5", currentPlayTVItem.getCateid());
                }
            } else {
                // Radio: the first media url becomes the file url that audio playback uses.
                if (!ListUtil.isNullOrEmpty(item.getMedia())) {
                    item.setFileurl(item.getMedia().get(0).getUrl());
                }
                radioChannelId = item.getId();
                // At this point clickItem is the same item, because setProgramDetail just assigned
                // it. If the service is not running, the item is added to the header list once and
                // published as the playlist before starting audio.
                radioViewModel.clickBroadcastListLiveData.postValue(item);
                radioViewModel.showSeekbarData.postValue(true);
                //服务未运行时，塞入悬浮窗 列表数据 再开启广播
                if (!ServiceUtils.isServiceRunning(RadioService.class)) {
                    List<BroadcastListEntity> list = radioView.getList();
                    if (!list.contains(clickItem)) list.add(clickItem);
                    radioViewModel.broadcastListLiveData.postValue(list);
                    playAudio.start(true);
                }
            }
        });

        // Taken from the provider, so the state observed here is the one audio playback posts to.
        radioViewModel = playAudio.getRadioViewModel();
        radioViewModel.radioLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String state) {
                Log.i(TAG, "play state: " + state);
                // A START from audio pauses the video, even in radio mode where the player is
                // hidden.
                radioState = RadioState.fromValue(state);
                if (radioState == RadioState.START) {
                    videoPlayer.onPause();
                }
                //set 当前播放radio 的状态
                if (tvColumnType != TVColumnType.RADIO || ListUtil.isNullOrEmpty(radioView.getList()))
                    return;
                // For radio, the header takes the new state only if the item on screen is in its
                // list. The state is applied once and the loop ends.
                for (int i = 0; i < radioView.getList().size(); i++) {
                    if (radioView.getList().get(i).getId().equals(clickItem.getId())) {
                        radioView.setRadioState(RadioState.fromValue(state));
                        return;
                    }
                }
            }
        });

        radioViewModel.playingItemLiveData.observe(this, new Observer<BroadcastListEntity>() {
            @Override
            public void onChanged(BroadcastListEntity playingItem) {
                Log.i(TAG, "playing item: " + playingItem);
                //set 当前播放item
                if (tvColumnType != TVColumnType.RADIO || ListUtil.isNullOrEmpty(radioView.getList()))
                    return;
                // Searches the header list for the item now playing. If it is not found, i ends
                // equal to the size and the header falls back to IDLE, so it stops showing a play
                // state for something else.
                int i = 0;
                while (i < radioView.getList().size()) {
                    if (radioView.getList().get(i).getId().equals(playingItem.getId())) {
                        break;
                    }
                    i++;
                }
                if (i == radioView.getList().size()) {
                    radioView.setRadioState(RadioState.IDLE);
                }
            }
        });

        // The banner advert is TV only and uses the first entry of the first advert. An empty
        // response hides the banner.
        advertViewModel = getAtyScopeVM(AdvertViewModel.class);
        advertViewModel.advertLiveData.observe(this, new Observer<List<AdvertBean>>() {
            @Override
            public void onChanged(List<AdvertBean> advertBeans) {
                if (tv_ad == 0) return;
                if (tvColumnType == TVColumnType.RADIO) return;
                if (ListUtil.isNullOrEmpty(advertBeans)) {
                    imgTvAd.setVisibility(View.GONE);
                } else {
                    if (ListUtil.isNullOrEmpty(advertBeans.get(0).getAdvertVoList())) {
                        imgTvAd.setVisibility(View.GONE);
                    } else {
                        imgTvAd.setVisibility(View.VISIBLE);
                        // Kept so that tapping the banner opens this link.
                        linkAddressBean = advertBeans.get(0).getAdvertVoList().get(0).getLinkAddressObj();
                        Glide.with(TVAndRadioDetailAty.this)
                                .load(advertBeans.get(0).getAdvertVoList().get(0).getAdvertUrl())
                                .transform(new GlideRoundTransform(5))
                                .error(R.drawable.img_loading_186x135)
                                .into(imgTvAd);
                    }
                }
            }
        });
        // Reads the superPlayerModel and currentPlayTVItem fields when the response arrives, so
        // the newest selection's model is used.
        advertViewModel.tvAdvertData.observe(this, tvAdvertBeanList -> {
            //广告返回后设置播放器广告并播放
            setPlayerAD(superPlayerModel, currentPlayTVItem, tvAdvertBeanList);
        });


        // Like and unlike responses carry the new count. Both update the item on screen so the
        // bottom bar shows it on its next rebuild.
        commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        commonBaseViewModel.mLikeLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //点赞
                clickItem.setIslike(1);
                likeNum = integer;
                clickItem.setLikenum(likeNum);
            }
        });
        commonBaseViewModel.unlikeData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //取消
                clickItem.setIslike(0);
                likeNum = integer;
                clickItem.setLikenum(likeNum);
            }
        });

        // A change in comment count re-posts the comment parameters for the current item.
        commonBaseViewModel.mCommentNumber.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String commentNumber) {
                addDiscussFragment();
            }
        });

        // Without an on-demand tab, nothing else loads the programme. The activity requests it
        // here and routes the first result through setTopDetail. Both data streams are observed,
        // but requestList asks for only one of them, depending on type.
        if (!hasDemand){
            tvRadioViewModel.tvProgramLiveData.observe(this, tvDetailEntity -> {
                if (tvDetailEntity != null) {
                    setTopDetail(tvDetailEntity);
                }
            });
            tvRadioViewModel.radioProgramLiveData.observe(this, tvDetailEntity -> {
                if (tvDetailEntity != null) {
                    setTopDetail(tvDetailEntity);
                }
            });

            requestList();
        }
    }

    /**
     * A non-empty catid wins over videoId. Example: catid "12" sends cateid=12 with no id key.
     * With no catid, id is videoId, or "" when that is empty too.
     */
    private void requestList() {
        map.put("plat", "cq");
        if (!TextUtils.isEmpty(catid)) {
            map.put("cateid", catid);
        } else {
            if (TextUtils.isEmpty(videoId)) {
                map.put("id", "");
            } else {
                map.put("id", videoId);
            }
        }
        map.put("page", page);
        if (tvColumnType == TVColumnType.TV) {
            tvRadioViewModel.getTVProgramDetailNew(map);
        } else {
            tvRadioViewModel.getRadioProgramDetailNew(map);
        }
    }

    /**
     * 节目详情
     */
    private void setTopDetail(TVDetailEntity tvDetailEntity) {
        // Only the first page seeds the selection. The main info is used unless it is missing or
        // has no id; otherwise the first entry of infos is used, and if there is none nothing is
        // posted.
        if (page== 1){
            BroadcastListEntity info = tvDetailEntity.getInfo();
            if (info == null || TextUtils.isEmpty(info.getId())){
                if (tvDetailEntity.getInfos() != null && tvDetailEntity.getInfos().size() > 0){
                    info = tvDetailEntity.getInfos().get(0);
                }else {
                    info = null;
                }
            }
            if (info  != null){
                info.setDepartment(tvDetailEntity.getDepartment());
                info.setChannel(tvDetailEntity.getChannel());
                // Copying department and channel first lets the selection observer use the
                // department thumbnail and id.
                tvRadioViewModel.programSelectData.postValue(info);
            }
        }
    }

    /**
     * Default tabs, in order: on-demand, introduction, comment. All are visible, so position
     * becomes 2.
     */
    private void setData() {
        mDataList = new ArrayList<>();
        FrgBean frgBean = new FrgBean();
        frgBean.setTitle("选集");
        frgBean.setShow(true);
        frgBean.setCate_type("article_on_demand");

        FrgBean desc = new FrgBean();
        desc.setTitle("介绍");
        desc.setShow(true);
        desc.setCate_type("desc");

        FrgBean frg = new FrgBean();
        frg.setTitle("评论");
        frg.setShow(true);
        frg.setCate_type("comment");

        mDataList.add(frgBean);
        mDataList.add(desc);
        mDataList.add(frg);

    }

    /**
     * The order matters. catid is first taken from the department for the module "6" advert
     * request, then setTVCateInfo overwrites it with the item's own cateid.
     */
    private void setProgramDetail(BroadcastListEntity item) {
        currentPlayTVItem = item;
        TVAccountEntity department = item.getDepartment();
        if (department != null) {
            catid = department.getId();
            advertViewModel.requestAdvertByModuleId("", "", "", BaseApp.orgid, catid, "6",catid);
        }
        clickItem = item;
        // Updates the header, player url and browse record before clickItem-based views are built
        // below.
        setTVCateInfo(item);
        if (tvColumnType == TVColumnType.RADIO) {
            // setPlaying receives true whenever the header's state is anything other than START.
            clickItem.setPlaying(radioView.getRadioState() != RadioState.START);
            if (TextUtils.isEmpty(clickItem.getThumbnail()) && department != null) {
                clickItem.setThumbnail(department.getThumb());
            }
            radioView.setPlayRadio(clickItem);
            //设置fileUrl
            if (!ListUtil.isNullOrEmpty(clickItem.getMedia())) {
                clickItem.setFileurl(item.getMedia().get(0).getUrl());
            }
            radioChannelId = clickItem.getId();
            // Appends the item to the header's list and hands the list back, so the playing-item
            // and state observers can find it by id.
            List<BroadcastListEntity> list = radioView.getList();
            list.add(clickItem);
            radioView.setRadioList(list);
        }
        // setShareParams takes a missing share entity as an empty one.
        setShareParams(clickItem);
        addDiscussFragment();
    }

    /**
     * Does nothing without a comment tab, or while the adapter does not hold that page. The item
     * id is sent both as the ID and as the COLUMNKEY value.
     */
    public void addDiscussFragment() {
        if (position < 0) return;
        if (adapter.containsItem(position)) {
            Map<String, String> map = new HashMap<>();
            map.put("/comm/ac/DiscussFragment/ID", clickItem.getId());
            map.put("/comm/ac/DiscussFragment/CLASSKEY", clickItem.getType());
            map.put("/comm/ac/DiscussFragment/COLUMNKEY", clickItem.getId());
            commentParamViewModel.commentParam.postValue(map);
        }
    }

    /**
     * Rebuilds the bottom bar from the current item, including its like count, comment count, like
     * state and favourite state.
     */
    private void setShareParams(BroadcastListEntity clickItem) {
        Log.i(TAG, "setShareParams: " + clickItem);
        ShareParam shareParam = new ShareParam();
        BroadcastListEntity.ShareEntity shareEntity = clickItem.getShare() != null ? clickItem.getShare() : new BroadcastListEntity.ShareEntity();
        shareParam.setArticleId(clickItem.getId());
        shareParam.setType(clickItem.getType());
        shareParam.setTitle(shareEntity.getTitle());
        shareParam.setUrl(shareEntity.getUrl());
        // With no share image, the item thumbnail is shared instead.
        if (TextUtils.isEmpty(shareEntity.getImage())) {
            shareParam.setImage(clickItem.getThumbnail());
        } else {
            shareParam.setImage(shareEntity.getImage());
        }

        shareParam.setTitleUrl(shareEntity.getUrl());
        shareParam.setContent(shareEntity.getDesc());
        shareParam.setArticleId(clickItem.getId());
        shareParam.setType(clickItem.getType());

        // The like count goes in as a string, and the surrounding values tag the bar with the
        // "tv_detail" source.
        layoutDetailBottom.showView(this, new CommonDiscusBottomView.BottomViewBean(clickItem.getId(), clickItem.getCateid(), clickItem.getTitle() ,clickItem.getType(),
                "tv_detail", clickItem.getLikenum() + "", clickItem.getCommentnum(), clickItem.getIslike(), clickItem.getIsfavorite(), shareParam, "0", "0"));
        // Hides the comment entry when there is no comment tab.
        layoutDetailBottom.invisibleBtn(position<0);

    }

    /**
     * 设置电视的显示信息
     */
    private void setTVCateInfo(BroadcastListEntity item) {
        // TV stores the first media url on the current model, which is what imgPlay checks. Radio
        // records the item id.
        if (tvColumnType == TVColumnType.TV) {
            currentPlayTVItem = item;
            if (!ListUtil.isNullOrEmpty(item.getMedia())) {
                superPlayerModel.url = item.getMedia().get(0).getUrl();
            }
        } else {
            radioChannelId = item.getId();
        }
        // The header background falls back to a built-in image when the thumbnail fails to load.
        Glide.with(this)
                .load(item.getThumbnail())
                .error(R.drawable.tv_top_background)
                .into(imgBgTv);
        tvName.setText(item.getTitle());
        tvTime.setText(item.getDate());
        date = item.getDate();
        // This overwrites the department id that setProgramDetail stored, so later advert requests
        // use the item's category.
        catid = item.getCateid();
        // Every selection writes a browse record, including repeats of the same item.
        saveBrowseRecord(item);
    }

    /**
     * Opens the banner's link only when a link with a non-empty param was stored.
     */
    @OnClick(R2.id.img_tv_ad)
    void imgTvAd() {
        if (linkAddressBean != null && !TextUtils.isEmpty(linkAddressBean.getParam())) {
            //广告链接的跳转
            AtyIntent.to(linkAddressBean.getOpentype(), linkAddressBean.getParam());
        }
    }

    /**
     * Player release comes before the base class teardown. Nulling the field makes a later onPause
     * skip the player.
     */
    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.resetPlayer();
            videoPlayer.release();
            videoPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPause(this);
        }
        // When the floating "radio" window is not showing and the header reports START, leaving
        // the screen switches both the header and the shared state to PAUSE_CONTINUE.
        if (tvColumnType == TVColumnType.RADIO) {
            if (!EasyFloat.isShow("radio") && radioView.getRadioState() == RadioState.START) {
                radioView.setRadioState(RadioState.PAUSE_CONTINUE);
                radioViewModel.radioLiveData.postValue(RadioState.PAUSE_CONTINUE.getState());
            }
        }
    }

    /**
     * Play button over the cover image. It needs a url from setTVCateInfo.
     */
    @OnClick(R2.id.img_play)
    void imgPlay() {
        if (TextUtils.isEmpty(superPlayerModel.url)) {
            ToastUtils.showShort("暂无播放地址");
            return;
        }
        // Only requests adverts and hides the cover. The tvAdvertData observer performs the actual
        // play.
        advertViewModel.requestTVAdvert("", currentPlayTVItem.getId(), "3", BaseApp.orgid, "", "3,5", currentPlayTVItem.getCateid());
        superPlayerModel.isAutoPlay = true;
        groupImg.setVisibility(View.GONE);
    }


    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    /**
     * 保存浏览记录
     */
    private void saveBrowseRecord(BroadcastListEntity item) {
        // Record of an item viewed from this screen, tagged with the "tv_detail" open type.
        BrowseRecordEntity entity = new BrowseRecordEntity();
        entity.setArticleId(item.getId());
        entity.setType(item.getType());
        entity.setOpentype("tv_detail");
        entity.setTitle(item.getTitle());
        entity.setPublish_at_time(item.getCreate_at());
        // Browse time is stored in seconds. Example: 1700000000123 ms becomes 1700000000.
        entity.setBrowse_time(System.currentTimeMillis() / 1000);

        UserDatabase.getInstance().getRecordDao().insert(entity);
    }

    private void toTVShare(BroadcastListEntity bean) {
        // With no share data, the player's share button does nothing.
        if (bean == null || bean.getShare() == null) return;
        BroadcastListEntity.ShareEntity shareEntity = bean.getShare();
        ShareDialog dialog = new ShareDialog();
        ShareParam mShareParam = new ShareParam();
        if (bean.getShare() != null) {
            // The dialog takes its title from the item rather than from the share data, and marks
            // the item as collected when isfavorite is 1.
            mShareParam.setTitle(bean.getTitle());
            mShareParam.setUrl(shareEntity.getUrl());
            mShareParam.setTitleUrl(shareEntity.getUrl());
            mShareParam.setImage(shareEntity.getImage());
            mShareParam.setContent(shareEntity.getDesc());
            mShareParam.setArticleId(bean.getId());
            mShareParam.setType(bean.getType());

            dialog.setShareParam(mShareParam);
            dialog.setShareCardId(bean.getId(), bean.getType());
            dialog.setCollected(bean.getIsfavorite() == 1);
            dialog.setFavoritesParams(bean.getTitle(), bean.getType(), bean.getOpentype(), bean.getId());   // 设置收藏 参数
            dialog.setReportParam(bean.getTitle(), bean.getType(), bean.getId());  // 举报数据
            dialog.show(getSupportFragmentManager(), "share");
        }
    }

    /**
     * 设置播放器 广告 播放直播流
     */
    private void setPlayerAD(SuperPlayerModel superPlayerModel, BroadcastListEntity item, List<AdvertBean> list) {
        // Uses the item's first media url for both the live url and the model. Callers only reach
        // this after checking that media exists.
        videoPlayer.setTvLiveUrl(item.getMedia().get(0).getUrl());
        superPlayerModel.url = item.getMedia().get(0).getUrl();
        superPlayerModel.title = item.getTitle();
        // The model gets an advert setup only when the response has entries. An empty or null list
        // plays without adverts.
        if (list != null && list.size() > 0) {
            SuperPlayerModel.PlayerADModel adModel = new SuperPlayerModel.PlayerADModel();
            for (int i = 0; i < list.size(); i++) {
                AdvertBean advertBean = list.get(i);
                int adsenseType = advertBean.getAdsenseType();
                List<AdvertBean.AdvertVoListBean> advertVoList = advertBean.getAdvertVoList();
                // Type 3 fills the main advert fields and its click handler; type 5 fills the
                // pause advert fields; any other type is ignored. Only the first entry of each is
                // used, and a later advert of the same type overwrites an earlier one.
                switch (adsenseType) {
                    case 3:
                        if (advertVoList != null && advertVoList.size() > 0) {
                            AdvertBean.AdvertVoListBean advertVoListBean = advertVoList.get(0);
                            adModel.adID = "" + advertVoListBean.getId();
                            adModel.url = advertVoListBean.getAdvertUrl();
                            // Advert form 1 is shown as an image and every other form as video.
                            adModel.type = advertVoListBean.getAdvertForm() == 1 ? "img" : "video";
                            adModel.link = advertVoListBean.getLinkAddressObj().getParam();
                            adModel.duration = advertVoListBean.getShowTime();
                            adModel.closableDuration = advertVoListBean.getCloseTime();
                            videoPlayer.setOnADPlayerClickListener(new SuperPlayerView.OnADPlayerClickListener() {
                                @Override
                                public void click() {
                                    AtyIntent.to("web", adModel.link);
                                }
                            });
                        }
                        break;
                    case 5:
                        if (advertVoList != null && advertVoList.size() > 0) {
                            AdvertBean.AdvertVoListBean advertVoListBean = advertVoList.get(0);
                            adModel.adPauseID = "" + advertVoListBean.getId();
                            adModel.adPauseUrl = advertVoListBean.getAdvertUrl();
                            adModel.adPauseJump = advertVoListBean.getLinkAddressObj().getParam();
                        }
                        break;
                }
            }
            // Attached after the loop, so both types end up on one ad model.
            superPlayerModel.adModel = adModel;
        }
        videoPlayer.playWithModel(superPlayerModel);
    }

    /**
     * Builds the tab strip over mDataList and binds it to the pager. The selected title is 17sp
     * bold with its marker image; others are 16sp normal without it.
     */
    private void setIndicator(MagicIndicator indicator) {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, though init always leaves a non-null one.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(TVAndRadioDetailAty.this);
                commonPagerTitleView.setContentView(R.layout.tv_pager_title_layout);
                final ImageView titleImg = (ImageView) commonPagerTitleView.findViewById(R.id.title_img);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mDataList.get(index).getTitle());
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleImg.setVisibility(View.VISIBLE);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleText.setTextColor(context.getResources().getColor(R.color.black_333));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleImg.setVisibility(View.GONE);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        titleText.setTextColor(context.getResources().getColor(R.color.black_333));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls smoothly only to a neighbouring tab. Example: from tab 0,
                        // tapping tab 1 scrolls smoothly, while tapping tab 2 jumps straight
                        // there.
                        viewPager.setCurrentItem(index, Math.abs(viewPager.getCurrentItem() - index) <= 1);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selection is shown only through the title
                // styling.
                return null;
            }
        });

        viewPager.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection in step with pager swipes.
        CustomVPHelper.bind(indicator, viewPager);
    }
}
