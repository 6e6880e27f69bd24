/*
 * Loads a paged programme list for a channel or a programme and keeps the shared selection in
 * TVRadioViewModel in step with it. It also marks the selected row's playback state. request
 * builds the query from the FrgBean and the page number, and the matching TV or radio detail
 * LiveData delivers each page. Later pages are appended, while page 1 replaces the list and posts
 * a selection. Selection changes, TV player state, radio player state and previous/next commands
 * all arrive through LiveData and end in refreshRows or move. bean is read by initViewModel and
 * request, so it is set first, in initView.
 */
package com.belbevik.component_tv.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_tv.R;
import com.belbevik.component_tv.adapter.BroadcastListTwoAdapter;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.fgm.FrgBean;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.util.PlayAudioProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选集：频道（FrgBean.id）或节目（FrgBean.param）的节目列表，分页加载；首页的当前节目作为选中节目发出（只显示不播放），
 * 点击发出选中；标出播放中的节目；上一个/下一个和自动播放按列表顺序选中。
 */
public class OnDemandFragment extends BaseFragment {
    private final BroadcastListTwoAdapter adapter = new BroadcastListTwoAdapter();
    private TVRadioViewModel tvRadioViewModel;
    private SmartRefreshLayout refreshLayout;
    /**
     * Taken from the "bean" argument. Its type chooses TV or radio, and its id or param chooses
     * which list is loaded.
     */
    private FrgBean bean;
    /**
     * Holds the selected object itself. refreshRows compares rows to it by identity and move finds
     * it with indexOf, so it matters whether it is the same object as a row.
     */
    private BroadcastListEntity selected;
    /**
     * A 1-based page number. It rises before each load-more request and is never reset, so page >
     * 1 means the response is appended.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fgm_on_demand;
    }

    @Override
    protected void initView() {
        bean = (FrgBean) requireArguments().getSerializable("bean");
        refreshLayout = requireView().findViewById(R.id.refresh_program);
        // Pull-to-refresh is off, so load-more is the only way to reach later pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page is incremented before request, so the new page number goes into the query.
            page++;
            request();
        });
        RecyclerView recyclerView = requireView().findViewById(R.id.rv_program);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A tap only posts the row to programSelectData; this fragment does not start playback
        // itself.
        adapter.setOnItemClickListener((a, view, position) -> tvRadioViewModel.programSelectData.postValue(adapter.getItem(position)));
    }

    @Override
    protected void initViewModel() {
        tvRadioViewModel = getAtyScopeVM(TVRadioViewModel.class);
        // The type is read once. It chooses which detail LiveData to observe and whether radio
        // player state is ignored.
        boolean tv = "tv".equals(bean.getType());
        (tv ? tvRadioViewModel.tvProgramLiveData : tvRadioViewModel.radioProgramLiveData).observe(getViewLifecycleOwner(), detail -> {
            // The load-more spinner stops for every response, including a failed one, which
            // arrives as null and returns on the next line.
            refreshLayout.finishLoadMore();
            if (detail == null || detail.getInfos() == null) return;
            List<BroadcastListEntity> infos = detail.getInfos();
            // An empty page turns load-more off, so paging stops at the first empty page.
            refreshLayout.setEnableLoadMore(!infos.isEmpty());
            BroadcastListEntity info = detail.getInfo();
            String id = info == null ? null : info.getId();
            // When the detail's info has no id, the first row becomes the selection. For example,
            // info with an empty id and rows A, B gives A, and no rows gives null.
            if (TextUtils.isEmpty(id)) {
                info = infos.isEmpty() ? null : infos.get(0);
            }
            for (BroadcastListEntity item : infos) {
                item.setDepartment(detail.getDepartment());
                item.setChannel(detail.getChannel());
                // A row whose id equals the info id replaces info, so the posted selection is the
                // very object held by the adapter, which refreshRows and move rely on. A null id
                // never matches.
                if (item.getId().equals(id)) info = item;
            }
            // Later pages are only appended and post no selection, so the selection from page 1 is
            // kept.
            if (page > 1) {
                adapter.addData(infos);
                return;
            }
            adapter.setList(infos);
            // Department and channel are set again because info may be the detail's own object
            // rather than one of the rows updated in the loop.
            if (info != null) {
                info.setDepartment(detail.getDepartment());
                info.setChannel(detail.getChannel());
                // postValue delivers later on the main thread, so the programSelectData observer
                // runs after this callback has returned.
                tvRadioViewModel.programSelectData.postValue(info);
            }
        });
        tvRadioViewModel.programSelectData.observe(getViewLifecycleOwner(), item -> {
            // The selection is stored before refreshing, so refreshRows clears the play state of
            // every other row.
            selected = item;
            refreshRows();
        });
        tvRadioViewModel.programPlayingData.observe(getViewLifecycleOwner(), state -> {
            // Player state arriving before any selection is dropped.
            if (selected == null) return;
            selected.setPlayerState(state);
            refreshRows();
            // With autoPlay true, the end of a TV programme selects the next row. At the last row,
            // move does nothing.
            if (state == SuperPlayerDef.PlayerState.END && Boolean.TRUE.equals(tvRadioViewModel.autoPlay.getValue())) {
                move(1);
            }
        });
        PlayAudioProvider playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
        // Radio state comes from the audio provider found through the /play/audio route. It is
        // ignored on TV pages.
        playAudio.getRadioViewModel().radioLiveData.observe(getViewLifecycleOwner(), state -> {
            if (tv || selected == null) return;
            // Only START counts as playing, so any other state marks the selected row as not
            // playing.
            selected.setPlaying(RadioState.START.getState().equals(state));
            refreshRows();
            if (RadioState.FINISH.getState().equals(state) && Boolean.TRUE.equals(tvRadioViewModel.autoPlay.getValue())) {
                move(1);
            }
        });
        // Previous/next commands from other views. Any value other than 1 moves back, and a null
        // value would fail unboxing in the comparison.
        tvRadioViewModel.radioChange.observe(getViewLifecycleOwner(), this::move);
    }

    @Override
    protected void loadInitData() {
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("plat", "cq");
        // A non-empty FrgBean id is sent as cateid. Otherwise param is sent as id, and a null
        // param is sent as an empty string.
        if (!TextUtils.isEmpty(bean.getId())) {
            map.put("cateid", bean.getId());
        } else {
            map.put("id", bean.getParam() == null ? "" : bean.getParam());
        }
        map.put("page", page);
        if ("tv".equals(bean.getType())) {
            tvRadioViewModel.getTVProgramDetailNew(map);
        } else {
            tvRadioViewModel.getRadioProgramDetailNew(map);
        }
    }

    //0 上一个，1 下一个
    private void move(int direction) {
        // Example: with the selection at row 2 of 5, next gives 3 and previous gives 1. At row 4,
        // next gives 5, which fails the bound check. If the selection is not among the rows,
        // indexOf gives -1, so next gives row 0 and previous gives -2, which does nothing.
        int index = adapter.getData().indexOf(selected) + (direction == 1 ? 1 : -1);
        if (selected != null && index >= 0 && index < adapter.getData().size()) {
            tvRadioViewModel.programSelectData.postValue(adapter.getItem(index));
        }
    }

    //只有选中的节目带播放状态
    private void refreshRows() {
        // Every row is notified, with the row item as the change payload, even when nothing on it
        // changed.
        for (int i = 0; i < adapter.getData().size(); i++) {
            BroadcastListEntity item = adapter.getItem(i);
            if (item != selected) {
                item.setPlaying(false);
                item.setPlayerState(null);
            }
            adapter.notifyItemChanged(i, item);
        }
    }
}
