/*
 * Room access for browse records; an insert whose articleId already exists replaces that row, so
 * each article keeps one record.
 */
package com.belbevik.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.belbevik.core.entity.BrowseRecordEntity;

@Dao
public interface RecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BrowseRecordEntity entity);
}
