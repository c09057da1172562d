/*
 * Room database with a single table of QuitSmokingInfo rows, reached through its DAO; App builds
 * one instance on first use.
 */
package com.bridefen.smoke.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bridefen.smoke.db.dao.QuitSmokingDao;
import com.bridefen.smoke.info.QuitSmokingInfo;

@Database(entities = {QuitSmokingInfo.class}, version = 1, exportSchema = false)
public abstract class QuitSmokingDatabase extends RoomDatabase {
    public abstract QuitSmokingDao quitSmokingDao();
}
