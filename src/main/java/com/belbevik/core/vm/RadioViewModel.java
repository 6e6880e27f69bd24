/*
 * Holds the broadcast player's state as LiveData fields; PlayAudioProvider.getRadioViewModel hands
 * out the instance from BaseVMProvider.getAppVM, so all its users share these values.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.entity.BroadcastListEntity;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

//广播播放：RadioService 与页面之间共享的状态（app 范围）
public class RadioViewModel extends BaseViewModel {
    //RadioState 的值
    public MutableLiveData<String> radioLiveData = new MutableLiveData<>();
    //正在播放的节目
    public MutableLiveData<BroadcastListEntity> playingItemLiveData = new MutableLiveData<>();
    //选中要播放的节目，服务收到即播放
    public UnPeekLiveData<BroadcastListEntity> clickBroadcastListLiveData = new UnPeekLiveData<>();
    /**
     * The list of broadcasts as last set.
     */
    public MutableLiveData<List<BroadcastListEntity>> broadcastListLiveData = new MutableLiveData<>();
    /**
     * Whether the seek bar should be shown; null until first set.
     */
    public MutableLiveData<Boolean> showSeekbarData = new MutableLiveData<>();
}
