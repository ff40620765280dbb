package com.telvalia;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. It holds the one Retrofit client of the process, built on the base URL that
 * the base_url setting names.
 */
public class App extends Application {
    /**
     * The backend's date format, e.g. 2018-07-01T10:20:30Z.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private Retrofit retrofit;

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().setDateFormat(DATE_FORMAT).create()))
                    // Responses are handled on the main thread, where the callers start
                    // activities and tasks.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
