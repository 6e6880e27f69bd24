/*
 * Abstract callback that subclasses implement to receive a typed result or an error message.
 */
package com.belbevik.core.net;

public abstract class BaseCallBack<T> {
    public abstract void onPreLoad();

    public abstract void onSdSuccess(T t);

    public abstract void onError(String errorMsg);
}
