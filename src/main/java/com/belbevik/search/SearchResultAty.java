/*
 * Search screen that loads the page at ApiConstance.API_SEARCH_URL into a LoadingX5WebView and
 * passes the typed keyword to it. Text changes keep the inherited keyword field and the clear icon
 * in step. The keyboard search action, the search button and a non-empty hotword all run
 * startSearchKeyWord. That method hands keyword and the inherited index to JsSendKeyWord only once
 * the inherited ready flag is set. initView must run after setContentView, because every listener
 * it adds uses the bound views.
 */
package com.belbevik.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.component_search.R;
import com.belbevik.component_search.R2;
import com.belbevik.core.base.BaseLoadingWebAty;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.NoDoubleClickListener;

/**
 * Registers the activity with ARouter under this path, so other modules can open it by path rather
 * than by class.
 */
@Route(path = "/search/SearchResultAty")
public class SearchResultAty extends BaseLoadingWebAty {
    @BindView(R2.id.search_et)
    EditText searchEt;
    @BindView(R2.id.serach_close)
    ImageView searchClose;
    @BindView(R2.id.serach_tv)
    TextView searchTv;
    @BindView(R2.id.web_view)
    LoadingX5WebView webView;

    /**
     * Set to true on every tap of the input, and to false when the search button copies the hint
     * into an empty field.
     */
    boolean search = true;

    String hotword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_result);

        initView();

    }

    private void initView() {
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. The returned Unbinder is kept in the inherited bind field.
        bind = ButterKnife.bind(this);
        initStatusBar();
        ARouter.getInstance().inject(this);
        setWebView(webView);
        webView.getWebView().loadUrl(ApiConstance.API_SEARCH_URL);


        // The text watcher is only added below, so this setText fires no listener. That is why
        // keyword and the clear icon are set by hand here before searching.
        if (!TextUtils.isEmpty(hotword)) {
            searchClose.setVisibility(View.VISIBLE);
            keyword = hotword;
            searchEt.setText(hotword);
            startSearchKeyWord();
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!"".equals(s.toString())){
                    searchClose.setVisibility(View.VISIBLE);
                }else{
                    searchClose.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = searchEt.getText().toString();
                // afterTextChanged runs after onTextChanged, so for empty text the icon ends up
                // GONE rather than INVISIBLE.
                searchClose.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the search key and unspecified actions, and returning true consumes
                // them. Any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchResultAty.this);
                    startSearchKeyWord();
                    return true;
                }
                return false;
            }
        });

        // Tapping the field moves the cursor to the end of any existing text.
        searchEt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            search = true;
                                            if(!TextUtils.isEmpty(searchEt.getText().toString()) && search){
                                                searchEt.setSelection(searchEt.getText().toString().length());
                                            }
                                        }
                                    }
        );

        searchTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.hideSoftInput(SearchResultAty.this);
                // With an empty field and a hint, the hint becomes the text, the watcher copies it
                // into keyword, and the search below uses it. For example, hint 'news' with
                // nothing typed searches 'news'.
                if(TextUtils.isEmpty(searchEt.getText().toString()) && !TextUtils.isEmpty(searchEt.getHint().toString())){
                    search = false;
                    searchEt.setText(searchEt.getHint().toString());
                    searchEt.setSelection(searchEt.getText().toString().length());
                }


                startSearchKeyWord();
            }
        });

        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which also empties keyword and hides the
                // icon.
                searchEt.setText("");
                keyword = "";

            }
        });
    }

    private void startSearchKeyWord() {
        // An empty keyword only shows a short toast saying it can't be empty, and nothing is sent.
        if(TextUtils.isEmpty(keyword)){
            ToastUtils.showShort("关键词不能为空");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // While ready is false the keyword is neither sent nor kept for later. Each send
        // decrements index, so with index 3 the page gets 3 and index becomes 2.
        if (ready) {
            JsSendKeyWord(index, keyword);
            index--;
        }
    }

    @OnClick(R2.id.search_back)
    public void goBack() {
        finish();
    }
}
