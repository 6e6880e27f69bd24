/*
 * Room access for the user table; queryUser treats the table as holding at most one signed-in
 * user.
 */
package com.belbevik.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belbevik.core.entity.UserEntity;

@Dao
public interface UserDao {
    /**
     * Returns any one row, with no order given, or null when the table is empty.
     */
    @Query("SELECT * FROM user LIMIT 1")
    UserEntity queryUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(UserEntity... users);

    @Delete
    void delete(UserEntity user);

    @Query("DELETE FROM user")
    void deleteAll();
}
