package com.bridefen.smoke;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.bridefen.smoke.db.QuitSmokingDatabase;
import com.bridefen.smoke.utils.DeviceUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Holds the app context and the one Room database.
 */
public class App extends Application {
    private static App instance;
    private static Context context;
    private QuitSmokingDatabase quitSmokingDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // utilcode's init provider is not merged into this build's manifest.
        Utils.init(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getContext() {
        return context;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Built on first use. Main-thread queries are allowed because the fragments call the DAO
     * from their click and resume handlers.
     */
    public synchronized QuitSmokingDatabase getQuitSmokingDatabase() {
        if (quitSmokingDatabase == null) {
            quitSmokingDatabase = Room.databaseBuilder(this, QuitSmokingDatabase.class, "quit_smoking.db")
                    .allowMainThreadQueries().build();
        }
        return quitSmokingDatabase;
    }

    /**
     * Run by StarActivity only after the user has agreed to the consent dialog.
     */
    public static void initConfig() {
        DeviceUtils.addDevice(getContext());
    }
}
