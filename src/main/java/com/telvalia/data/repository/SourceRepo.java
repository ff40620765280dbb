/*
 * Singleton that exposes every stored source as LiveData from SourceDao. The refresh step it calls
 * first only writes a log line, so the returned data holds whatever rows other code has already
 * inserted.
 */
package com.telvalia.data.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.dao.SourceDao;
import com.telvalia.data.model.Source;
import com.telvalia.service.RTNBackendService;

import java.util.List;

public class SourceRepo extends BaseRepository {

    public static final String TAG = PostRepo.class.getSimpleName();
    private static Object sLock = new Object();
    private static SourceRepo INSTANCE;

    private SourceDao sourceDao;
    private RTNBackendService webservice;


    private SourceRepo(@NonNull App app) {
        super(AppDatabase.getInstance(app));
        webservice = app.getRetrofit().create(RTNBackendService.class);
        sourceDao = AppDatabase.getInstance(app).sourceDao();
    }

    public static SourceRepo getInstance(@NonNull App app) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new SourceRepo(app);
            }
            return INSTANCE;
        }
    }

    /**
     * The LiveData is returned at once and keeps emitting as the source table changes, regardless
     * of the refresh call before it.
     */
    public LiveData<List<Source>> getSources() {
        refreshSources();
        return sourceDao.getAll();
    }

    private void refreshSources() {
        //TODO:
        // fetch sources using api and insert it to the DB
        Log.d(TAG, "TODO: implement refreshSources sources from API");
    }
}
