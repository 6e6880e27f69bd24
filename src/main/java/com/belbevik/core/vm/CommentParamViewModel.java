/*
 * Holds the comment page's opening parameters as a map of strings in a LiveData, so observers
 * receive the map each time it is set.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.base.BaseViewModel;

import java.util.Map;

//评论页参数：/comm/ac/DiscussFragment/ID、CLASSKEY、COLUMNKEY
public class CommentParamViewModel extends BaseViewModel {
    public MutableLiveData<Map<String, String>> commentParam = new MutableLiveData<>();
}
