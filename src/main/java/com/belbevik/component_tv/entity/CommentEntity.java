/*
 * Read-only comment with a nickname and content, bound to one row by the adapter in
 * CommentFragment.
 */
package com.belbevik.component_tv.entity;

//评论
public class CommentEntity {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
