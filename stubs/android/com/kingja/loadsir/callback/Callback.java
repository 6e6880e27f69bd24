// Stand-in for LoadSir's Callback (com.kingja.loadsir): one state view of a LoadService, made from a layout.
package com.kingja.loadsir.callback;

public abstract class Callback {
    protected abstract int onCreateView();
}
