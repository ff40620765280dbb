package com.telvalia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app, as the README says: the backend stand-in on the base_url setting's port, then
 * the manifest's launcher activity in Robolectric, and each activity that the app starts after
 * it, printing what each screen shows. With -Dtap=N it taps row N of the news list on screen.
 * It is not a test: the test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer(AppHarness.backendPort());
        try {
            String tap = System.getProperty("tap", "");
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            while (intent != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = settle(activity);
                print(activity);
                if (intent == null && !tap.isEmpty()) {
                    RecyclerView list = findList(activity.getWindow().getDecorView());
                    int row = Integer.parseInt(tap);
                    tap = "";
                    if (list != null) {
                        list.scrollToPosition(row);
                        AppHarness.step();
                        System.out.println("> tap row " + row);
                        list.findViewHolderForAdapterPosition(row).itemView.performClick();
                        intent = settle(activity);
                    }
                }
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Runs the app until the activity starts another, or shows the same for two seconds; gives
     * the intent of the activity started, or null.
     */
    private static Intent settle(Activity activity) {
        List<String> shown = null;
        int still = 0;
        long end = System.currentTimeMillis() + 30_000;
        while (still < 40 && System.currentTimeMillis() < end) {
            AppHarness.step();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            List<String> now = AppHarness.texts(activity.getWindow().getDecorView());
            still = now.equals(shown) ? still + 1 : 0;
            shown = now;
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("[action bar] " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        for (String text : AppHarness.texts(activity.findViewById(android.R.id.content))) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getId() == R.id.posts) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
