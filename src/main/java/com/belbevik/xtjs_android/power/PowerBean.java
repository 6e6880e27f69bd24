package com.belbevik.xtjs_android.power;

import java.util.List;

/** One entry of bridge.json's "bridge": the page hosts (domain) and the routes granted to them (priv). */
public class PowerBean {
    private List<String> domain;
    private List<String> priv;

    public List<String> getDomain() {
        return domain;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    public List<String> getPriv() {
        return priv;
    }

    public void setPriv(List<String> priv) {
        this.priv = priv;
    }
}
