/*
 * Splash screen that refreshes tags before the main screen opens. onCreate calls downloadTags,
 * which hands tagRefreshTaskListener to TagRepo.refreshTags. On success the listener starts
 * ActivityMain and finishes the splash; on error it calls downloadTags again until the retry limit
 * is reached, then calls showError.
 */
package com.telvalia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telvalia.data.repository.TagRepo;

public class SplashScreenActivity extends AppCompatActivity {

    public static final String TAG = "SplashScreenActivity";

    private int tagRefreshRetry;
    /**
     * The counter starts at 0 and retries happen while it is below 3, so there are at most 3
     * retries, or 4 attempts in total, before giving up.
     */
    private int MAX_RETRY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        downloadTags();
    }

    private void downloadTags() {
        TagRepo tagRepo = TagRepo.getInstance((App) getApplication());
        tagRepo.refreshTags(tagRefreshTaskListener);
    }

    /**
     * A field initializer runs at construction, so the listener already exists when onCreate calls
     * downloadTags.
     */
    private TagRepo.OnCompleteListener tagRefreshTaskListener = new TagRepo.OnCompleteListener() {
        @Override
        public void onTaskComplete() {
            Intent mainActivityIntent = new Intent(SplashScreenActivity.this, ActivityMain.class);
            startActivity(mainActivityIntent);
            // Finishing removes the splash from the back stack, so Back from ActivityMain does not
            // return here.
            SplashScreenActivity.this.finish();
        }

        @Override
        public void onTaskErrored() {
            Log.e(TAG, "tagRefreshTaskListener download failed");
            if (tagRefreshRetry < MAX_RETRY) {
                tagRefreshRetry++;
                Log.e(TAG, "tagRefreshTaskListener retry count: " + tagRefreshRetry);
                downloadTags();
            } else {
                Log.e(TAG, "tagRefreshTaskListener cannot load tags gave up");
                showError();
            }
        }
    };

    private void showError() {
        Log.d(TAG, "show error to user");
    }
}
