package com.bridefen.smoke.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bridefen.smoke.info.QuitSmokingInfo;

import java.util.List;

@Dao
public interface QuitSmokingDao {
    @Insert
    void insertOneSmoking(QuitSmokingInfo info);

    // Insertion order: NewDiaryFragment takes row 0 as the first day.
    @Query("SELECT * FROM QuitSmokingInfo ORDER BY id")
    List<QuitSmokingInfo> queryAllSmoking();
}
