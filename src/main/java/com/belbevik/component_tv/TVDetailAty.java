/*
 * Program list screen for one TV or radio channel, chosen by the type extra. The first
 * loadPrograms sends the catid or param id. Its answer sets channel, shows the channel, requests
 * its advert, and adopts an info program with its date if present. It then fetches the calendar up
 * to today and picks a date, which reloads page 1 for that date. Later answers fill the list: page
 * 1 replaces it, further pages append. Playback state from the TV player or the shared radio model
 * goes onto currentItem, and refreshRows mirrors it into the matching row.
 */
package com.belbevik.component_tv;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_tv.adapter.BroadcastListTwoAdapter;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.common.AdvertViewModel;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.entity.TVAccountEntity;
import com.belbevik.core.entity.TVDetailEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.player.SuperPlayerModel;
import com.belbevik.core.share.ShareParam;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.view.CommonDiscusBottomView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 电视台/电台节目单：频道信息、节目日历（到今天为止有节目的日期）、所选日期的节目（下拉刷新、上拉加载）；
 * 点节目或播放键播放（电视在播放器，广播经 RadioView 所用的 /play/audio），订阅频道，频道广告，底栏。
 * 以 catid（频道）或 param（节目，显示它和它的日期）打开。
 */
@Route(path = "/tv_radio/detail")
public class TVDetailAty extends BaseAty {
    ConstraintLayout layoutTv;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout toolbarLayout;
    Group groupImg;
    Group groupTv;
    ImageView imgBgTv;
    SDTVPlayer videoPlayer;
    RadioView radioView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView imgTvAd;
    RecyclerView dateRecyclerView;
    TextView txtTitle;
    ImageView imgChannel;
    TextView txtCateName;
    TextView txtDate;
    TextView txtLiveTime;
    TextView txtSubscribe;
    CommonDiscusBottomView layoutDetailBottom;

    /**
     * Compared only with TV, so every other value, including null from a missing extra, runs the
     * screen as radio.
     */
    private TVColumnType tvColumnType;
    /**
     * Channel id from catid, or the program id from param when catid is empty; it is sent only
     * until channel is known.
     */
    private String id;
    /**
     * Null until the first detail answer; onDetail uses that null to spot the first answer, and
     * later loads send this channel's id.
     */
    private TVAccountEntity channel;
    /**
     * The program shown in the header, radio bar and bottom bar; after refreshRows it is the
     * adapter's row object with the same id.
     */
    private BroadcastListEntity currentItem;
    /**
     * Selected calendar date, empty until one is chosen or taken from an opened program; sent as
     * stime and highlighted in the date row.
     */
    private String date = "";
    /**
     * 1 makes onDetail replace the list; any higher page appends.
     */
    private int page = 1;
    private PlayAudioProvider playAudio;
    /**
     * Link of the first advert, used by imgTvAd; null until an advert arrives.
     */
    private AdvertBean.AdvertVoListBean.LinkAddressBean linkAddressBean;
    private final BroadcastListTwoAdapter adapter = new BroadcastListTwoAdapter();
    private final BaseQuickAdapter<String, BaseViewHolder> dateAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tv_date) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.txt_date_item, item);
            // The entry equal to date is drawn in the primary color; chooseDate calls
            // notifyDataSetChanged so the highlight moves.
            holder.setTextColorRes(R.id.txt_date_item, item.equals(date) ? R.color.primary : R.color.black_333);
        }
    };

    @Override
    protected int getContentViewId() {
        initStatusBar();
        return R.layout.aty_tv_detail;
    }

    @Override
    protected void init() {
        super.init();
        tvColumnType = (TVColumnType) getIntent().getSerializableExtra("type");
        id = getIntent().getStringExtra("catid");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("param");
        }
        // The shared audio provider, used for the radio view model and to start audio.
        playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
        if (tvColumnType == TVColumnType.TV) {
            groupTv.setVisibility(View.VISIBLE);
            // As a lifecycle observer, the player pauses whenever this activity pauses.
            getLifecycle().addObserver(videoPlayer);
            // The TV player's state is stored on the current program and then mirrored to the list
            // rows.
            videoPlayer.setOnCustomPlayStateCallBack(state -> {
                if (currentItem == null) return;
                currentItem.setPlayerState(state);
                refreshRows();
            });
        } else {
            layoutTv.setVisibility(View.GONE);
            radioView.setVisibility(View.VISIBLE);
            // Previous and next step through the loaded list relative to the current program.
            radioView.imgPrev.setOnClickListener(v -> step(-1));
            radioView.imgNext.setOnClickListener(v -> step(1));
            // A START value marks currentItem as playing, and any other value clears that flag;
            // the bar icon follows the state, and refreshRows marks the row.
            playAudio.getRadioViewModel().radioLiveData.observe(this, state -> {
                if (currentItem == null) return;
                currentItem.setPlaying(RadioState.START.getState().equals(state));
                radioView.setRadioState(RadioState.fromValue(state));
                refreshRows();
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping a program both shows and plays it.
        adapter.setOnItemClickListener((a, view, position) -> play(adapter.getItem(position)));
        dateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener((a, view, position) -> chooseDate(dateAdapter.getItem(position)));
        // Pull-to-refresh reloads page 1 of the current date; load-more asks for the next page.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadPrograms();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadPrograms();
        });
        AdvertViewModel advertViewModel = getAtyScopeVM(AdvertViewModel.class);
        advertViewModel.advertLiveData.observe(this, adverts -> {
            // Only the first advert of the first group is used; with none, the ad image is hidden.
            if (ListUtil.isNullOrEmpty(adverts) || ListUtil.isNullOrEmpty(adverts.get(0).getAdvertVoList())) {
                imgTvAd.setVisibility(View.GONE);
                return;
            }
            AdvertBean.AdvertVoListBean advert = adverts.get(0).getAdvertVoList().get(0);
            linkAddressBean = advert.getLinkAddressObj();
            imgTvAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(advert.getAdvertUrl()).error(R.drawable.img_loading_186x135).into(imgTvAd);
        });
        CommonBaseViewModel commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        // Like and unlike results update the current program's like flag and count, so currentItem
        // must be set by the time they arrive.
        commonBaseViewModel.mLikeLiveData.observe(this, num -> {
            currentItem.setIslike(1);
            currentItem.setLikenum(num);
        });
        commonBaseViewModel.unlikeData.observe(this, num -> {
            currentItem.setIslike(0);
            currentItem.setLikenum(num);
        });
        //先取频道（和以节目打开时的节目），再取日历
        loadPrograms();
    }

    /**
     * Builds the query from the channel (or the opened id), the date and the page, and sends it to
     * the TV or radio detail endpoint. On error, both indicators are ended before the toast.
     */
    private void loadPrograms() {
        Map<String, Object> map = new HashMap<>();
        // Example: opened with param 123, the first request sends id 123 with an empty stime and
        // page 1; later requests send the channel's id.
        map.put("id", channel == null ? id : channel.getId());
        map.put("stime", date);
        map.put("page", page);
        BaseCallBack<ApiResponse<TVDetailEntity>> callBack = new BaseCallBack<ApiResponse<TVDetailEntity>>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onSdSuccess(ApiResponse<TVDetailEntity> response) {
                onDetail(response.getData());
            }

            @Override
            public void onError(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showShort(errorMsg);
            }
        };
        if (tvColumnType == TVColumnType.TV) {
            TVRespositry.getInstance().getTVProgramDetail(map, callBack);
        } else {
            TVRespositry.getInstance().getRadioProgramDetail(map, callBack);
        }
    }

    /**
     * The first answer supplies only the channel and the opened program. Its program list is
     * ignored; the list comes from the reload that chooseDate starts once the calendar arrives.
     */
    private void onDetail(TVDetailEntity detail) {
        // Both indicators are ended on every answer, since either a refresh or a load-more may
        // have started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (channel == null) {
            channel = detail.getDepartment();
            showChannel();
            // The advert is requested once, when the channel first becomes known; the result
            // arrives through advertLiveData.
            getAtyScopeVM(AdvertViewModel.class).requestAdvertByModuleId("", "", "", BaseApp.orgid, channel.getId(), "6", channel.getId());
            BroadcastListEntity info = detail.getInfo();
            // A program opened by param comes back as info, and its date becomes the selected
            // date, so the calendar step selects it instead of the latest date.
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                date = info.getDate();
                show(info);
            }
            // Today's date in yyyy-MM-dd ends the calendar range; the start is left empty.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            TVRespositry.getInstance().getProgramCalendar(channel.getId(), "", today, tvColumnType == TVColumnType.TV ? "tv" : "radio",
                    new BaseCallBack<ApiResponse<List<String>>>() {
                        @Override
                        public void onPreLoad() {
                        }

                        @Override
                        public void onSdSuccess(ApiResponse<List<String>> response) {
                            List<String> dates = response.getData();
                            dateAdapter.setList(dates);
                            // Example: calendar [d1, d2, d3] with no opened program picks d3, the
                            // last entry. An opened program's date is chosen even if it is not in
                            // the list. An empty calendar with no date loads nothing more.
                            if (!TextUtils.isEmpty(date) || !dates.isEmpty()) {
                                chooseDate(TextUtils.isEmpty(date) ? dates.get(dates.size() - 1) : date);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showShort(errorMsg);
                        }
                    });
            // Returns without filling the list; program rows come only from the reload for the
            // chosen date.
            return;
        }
        List<BroadcastListEntity> infos = detail.getInfos();
        // A refresh or a date change has set page to 1, so the list starts over; load-more pages
        // append.
        if (page == 1) {
            adapter.setList(infos);
        } else {
            adapter.addData(infos);
        }
        // If nothing is shown yet, the list's first program is shown, not played.
        if (currentItem == null && !infos.isEmpty()) {
            show(infos.get(0));
        }
        refreshRows();
    }

    /**
     * isfollow 1 means subscribed, and the label text follows it.
     */
    private void showChannel() {
        Glide.with(this).load(channel.getThumb()).error(R.drawable.list_default).into(imgChannel);
        txtTitle.setText(channel.getName());
        txtCateName.setText(channel.getCate_name());
        txtLiveTime.setText(channel.getLive_time());
        txtSubscribe.setText(channel.getIsfollow() == 1 ? "已订阅" : "订阅");
    }

    /**
     * The date is set first so the date-row highlight and the request both use it; then loading
     * restarts at page 1.
     */
    private void chooseDate(String date) {
        this.date = date;
        txtDate.setText(date);
        dateAdapter.notifyDataSetChanged();
        page = 1;
        loadPrograms();
    }

    //显示节目（封面、广播条、底栏），不播放
    private void show(BroadcastListEntity item) {
        currentItem = item;
        Glide.with(this).load(item.getThumbnail()).error(R.drawable.tv_top_background).into(imgBgTv);
        // Only radio screens pass the item to the radio bar.
        if (tvColumnType != TVColumnType.TV) {
            radioView.setPlayRadio(item);
        }
        // Share fields come from the item's share block, and its image falls back to the thumbnail
        // when empty; without a share block only id and type are set.
        BroadcastListEntity.ShareEntity share = item.getShare();
        ShareParam shareParam = new ShareParam();
        shareParam.setArticleId(item.getId());
        shareParam.setType(item.getType());
        if (share != null) {
            shareParam.setTitle(share.getTitle());
            shareParam.setUrl(share.getUrl());
            shareParam.setTitleUrl(share.getUrl());
            shareParam.setImage(TextUtils.isEmpty(share.getImage()) ? item.getThumbnail() : share.getImage());
            shareParam.setContent(share.getDesc());
        }
        layoutDetailBottom.showView(this, new CommonDiscusBottomView.BottomViewBean(item.getId(), item.getCateid(), item.getTitle(), item.getType(),
                "tv_detail", item.getLikenum() + "", item.getCommentnum(), item.getIslike(), item.getIsfavorite(), shareParam, "0", "0"));
        layoutDetailBottom.invisibleBtn(true);
    }

    /**
     * The item is shown and marked before media is checked, so an item without media still becomes
     * current while a toast reports that no URL is available.
     */
    private void play(BroadcastListEntity item) {
        show(item);
        refreshRows();
        if (ListUtil.isNullOrEmpty(item.getMedia())) {
            ToastUtils.showShort("暂无播放地址");
            return;
        }
        // Only the first media URL is played.
        String url = item.getMedia().get(0).getUrl();
        if (tvColumnType == TVColumnType.TV) {
            // groupImg is hidden once TV playback starts.
            groupImg.setVisibility(View.GONE);
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = url;
            model.title = item.getTitle();
            model.isAutoPlay = true;
            videoPlayer.playWithModel(model);
        } else {
            // The URL is copied onto the item as fileurl before the item goes to the radio model
            // and audio starts.
            item.setFileurl(url);
            playAudio.getRadioViewModel().clickBroadcastListLiveData.postValue(item);
            playAudio.start(true);
        }
    }

    //广播上一个/下一个
    private void step(int offset) {
        // Example: current at index 2 and offset -1 plays index 1; at index 0 the result -1 is out
        // of range and nothing happens. If currentItem is not in the list, indexOf gives -1, so
        // next plays index 0 and previous does nothing.
        int index = adapter.getData().indexOf(currentItem) + offset;
        if (index >= 0 && index < adapter.getData().size()) {
            play(adapter.getItem(index));
        }
    }

    //标出当前节目的播放状态，当前节目换成列表中的同一节目
    private void refreshRows() {
        // A row whose id matches gets currentItem's player state and playing flag, and every other
        // row has both cleared, so at most the matching row stays marked.
        if (currentItem == null) return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            BroadcastListEntity item = adapter.getItem(i);
            // Rows are matched by id, not by object, because rows loaded for a page are different
            // objects from an item kept from earlier.
            boolean current = item.getId().equals(currentItem.getId());
            item.setPlayerState(current ? currentItem.getPlayerState() : null);
            item.setPlaying(current && currentItem.isPlaying());
            if (current) {
                // currentItem is swapped for the row object, so later state writes land on the row
                // the adapter shows.
                currentItem = item;
            }
            // Every row is notified with the item as payload, not only the ones that changed.
            adapter.notifyItemChanged(i, item);
        }
    }

    /**
     * Opens the advert's link by its open type, but only when a link with a non-empty param has
     * been set.
     */
    void imgTvAd() {
        if (linkAddressBean != null && !TextUtils.isEmpty(linkAddressBean.getParam())) {
            AtyIntent.to(linkAddressBean.getOpentype(), linkAddressBean.getParam());
        }
    }

    /**
     * Unsubscribes when isfollow is 1 and subscribes otherwise; the returned channel replaces the
     * stored one, later loads use its id, and the label is redrawn.
     */
    void txtSubscribe() {
        if (channel == null) return;
        NetServerAudio api = ApiAudio.getInstance();
        TVRespositry.getInstance().requestData(channel.getIsfollow() == 1 ? api.unsubscribe(channel.getId()) : api.subscribe(channel.getId()),
                new BaseCallBack<ApiResponse<TVAccountEntity>>() {
                    @Override
                    public void onPreLoad() {
                    }

                    @Override
                    public void onSdSuccess(ApiResponse<TVAccountEntity> response) {
                        channel = response.getData();
                        showChannel();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    //往期：前一个有节目的日期
    void txtPastDate() {
        // Dates are in calendar order, so index - 1 is the previous date; at the first date (0) or
        // a date not in the list (-1) nothing happens.
        int index = dateAdapter.getData().indexOf(date);
        if (index > 0) {
            chooseDate(dateAdapter.getItem(index - 1));
        }
    }

    /**
     * Plays the shown program again; for TV this restarts the player from its first media URL.
     */
    void imgPlay() {
        if (currentItem != null) {
            play(currentItem);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class's teardown.
        videoPlayer.release();
        super.onDestroy();
    }
}
