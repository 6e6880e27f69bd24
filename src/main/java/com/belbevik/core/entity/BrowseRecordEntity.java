/*
 * One row of browse_record in the Room database, recording what was viewed and when. articleId is
 * the primary key and RecordDao inserts with REPLACE, so saving the same article again overwrites
 * its earlier row instead of adding one. That row then carries the newest title, type and
 * browse_time.
 */
package com.belbevik.core.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

//浏览记录，同一文章只留最近一次
@Entity(tableName = "browse_record")
public class BrowseRecordEntity {
    @PrimaryKey
    @NonNull
    private String articleId = "";
    private String type;
    private String opentype;
    private String title;
    /**
     * Stored as the text the caller gives; nothing here parses or checks it as a date.
     */
    private String publish_at_time;
    //浏览时间（秒）
    private long browse_time;

    @NonNull
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(@NonNull String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_at_time() {
        return publish_at_time;
    }

    public void setPublish_at_time(String publish_at_time) {
        this.publish_at_time = publish_at_time;
    }

    public long getBrowse_time() {
        return browse_time;
    }

    public void setBrowse_time(long browse_time) {
        this.browse_time = browse_time;
    }
}
