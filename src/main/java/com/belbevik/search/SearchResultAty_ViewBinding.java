/*
 * Connects SearchResultAty's view fields to views in its layout and sends back-button clicks to
 * goBack; unbind undoes both. Views are looked up by id under a source view, the window's decor
 * view by default, so the layout must already be set.
 */
package com.belbevik.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_search.R;
import com.belbevik.core.js.LoadingX5WebView;

public class SearchResultAty_ViewBinding implements Unbinder {
    private SearchResultAty target;

    private View searchBackView;

    public SearchResultAty_ViewBinding(SearchResultAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultAty_ViewBinding(SearchResultAty target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view is of
        // another type.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.searchClose = Utils.findRequiredViewAsType(source, R.id.serach_close, "field 'searchClose'", ImageView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.serach_tv, "field 'searchTv'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LoadingX5WebView.class);
        view = Utils.findRequiredView(source, R.id.search_back, "method 'goBack'");
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultAty target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.searchClose = null;
        target.searchTv = null;
        target.webView = null;

        // Removing the listener drops the last reference this binding holds to the activity.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
    }
}
