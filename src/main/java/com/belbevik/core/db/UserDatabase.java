/*
 * Lazily builds one process-wide Room database in the file user.db, holding the user and
 * browse_record tables, and hands out a DAO for each.
 */
package com.belbevik.core.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.entity.UserEntity;

/**
 * Changing either entity's columns needs a higher version and a migration, or Room fails when it
 * opens the database.
 */
@Database(entities = {UserEntity.class, BrowseRecordEntity.class}, version = 1)
public abstract class UserDatabase extends RoomDatabase {
    private static UserDatabase instance;

    // Synchronized, so concurrent first calls build only one instance; BaseApp's context must
    // already exist when it runs.
    public static synchronized UserDatabase getInstance() {
        if (instance == null) {
            // allowMainThreadQueries lets both DAOs run on the UI thread without Room throwing.
            instance = Room.databaseBuilder(BaseApp.getAppContext(), UserDatabase.class, "user.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract UserDao getUserDao();

    public abstract RecordDao getRecordDao();
}
