// Stand-in for UnPeekLiveData (com.kunminx.arch): a LiveData whose value is set from outside.
package com.kunminx.architecture.ui.callback;

import androidx.lifecycle.MutableLiveData;

public class UnPeekLiveData<T> extends MutableLiveData<T> {
}
