/*
 * Carries one share's fields as plain strings, each with a getter and a setter and no checks, so
 * any field stays null until it is set. CommonDiscusBottomView keeps one inside its BottomViewBean
 * and hands it to ShareDialog.setShareParam when the share button is tapped.
 */
package com.belbevik.core.share;

//分享内容
public class ShareParam {
    private String title;
    private String url;
    private String titleUrl;
    private String image;
    private String content;
    private String articleId;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
