package com.belbevik.core.bean;

/**
 * A version check answer: the newest version and where to get it.
 */
public class UpdateBean {
    private String version;
    private String url;
    private String content;
}
