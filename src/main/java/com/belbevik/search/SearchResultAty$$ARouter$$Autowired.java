package com.belbevik.search;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The search_result route passes the hot word as "param"; the screen reads it as hotword.
 */
public class SearchResultAty$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        SearchResultAty substitute = (SearchResultAty)target;
        substitute.hotword = substitute.getIntent().getExtras() == null ? substitute.hotword : substitute.getIntent().getExtras().getString("param", substitute.hotword);
    }
}
