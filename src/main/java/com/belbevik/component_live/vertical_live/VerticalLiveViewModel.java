/*
 * ViewModel that asks VerticalLiveRepository for the channel tabs or for one page of a channel's
 * items, and publishes each result through its own UnPeekLiveData. Both requests use the one
 * Callback class. It posts the response's data on success and posts false to the shared loading
 * flag on any failure.
 */
package com.belbevik.component_live.vertical_live;

import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

/**
 * The vertical live tabs (channels) and one channel's live items. A failed request posts false to
 * loadMutableLiveData.
 */
public class VerticalLiveViewModel extends BaseViewModel {

    public final UnPeekLiveData<List<ChannelData>> mVerticalLiveListTab = new UnPeekLiveData<>();

    public final UnPeekLiveData<List<LiveListDetailBean>> mVerticalLiveListData = new UnPeekLiveData<>();

    public final UnPeekLiveData<Boolean> loadMutableLiveData = initLoadLiveData();

    public void requestVerticalLiveTab() {
        VerticalLiveRepository.getInstance().requestVerticalLiveTab(new Callback<>(mVerticalLiveListTab));
    }

    public void requestVerticalLiveListDetail(int page, String id) {
        VerticalLiveRepository.getInstance().requestVerticalLiveList(page, id, new Callback<>(mVerticalLiveListData));
    }

    /**
     * Posts the answer's data to the given live data.
     */
    private class Callback<T> extends BaseCallBack<ApiResponse<T>> {
        /**
         * The live data that this request's result goes to. It is set per request, so the one
         * class serves both tabs and lists.
         */
        private final UnPeekLiveData<T> liveData;

        Callback(UnPeekLiveData<T> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onPreLoad() {
        }

        @Override
        public void onSdSuccess(ApiResponse<T> response) {
            // Posted with postValue, so this may run off the main thread; null data in the
            // response is posted as null.
            liveData.postValue(response.getData());
        }

        @Override
        public void onError(String errorMsg) {
            // The error message is dropped, so observers only learn that some request failed, not
            // which one.
            loadMutableLiveData.postValue(false);
        }
    }
}
