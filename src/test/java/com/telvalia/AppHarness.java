package com.telvalia;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvalia.data.AppDatabase;
import com.telvalia.data.repository.PostRepo;
import com.telvalia.data.repository.SourceRepo;
import com.telvalia.data.repository.TagRepo;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the process singletons' reset, waiting for the app's
 * background work, and reading what a screen shows.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /**
     * Robolectric gives each test a new App and data folder, but static fields live on: the
     * database and the repositories are dropped, so the next use makes them anew.
     */
    public static void resetSingletons() throws Exception {
        AppDatabase database = (AppDatabase) staticField(AppDatabase.class).get(null);
        if (database != null) {
            database.close();
        }
        for (Class<?> singleton : new Class<?>[]{AppDatabase.class, TagRepo.class, PostRepo.class, SourceRepo.class}) {
            staticField(singleton).set(null, null);
        }
    }

    private static Field staticField(Class<?> type) throws NoSuchFieldException {
        Field field = type.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return field;
    }

    /**
     * The port of the base_url setting, where the app looks for its backend.
     */
    public static int backendPort() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    /**
     * Runs the main looper, and lets the network and database threads work, until the condition
     * holds; fails after 20 seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            step();
        }
    }

    /**
     * Runs the app for a while: the main looper's due tasks, frames included, then a short pause
     * for the other threads.
     */
    public static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The first value of the LiveData that is ready, observed while the app runs.
     */
    public static <T> T valueOf(LiveData<T> data, String what, Predicate<T> ready) {
        final List<T> values = new ArrayList<>();
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value != null && ready.test(value)) {
                    values.add(value);
                }
            }
        };
        data.observeForever(observer);
        waitFor(what, () -> !values.isEmpty());
        data.removeObserver(observer);
        return values.get(0);
    }

    /**
     * The page that a ViewPager shows now.
     */
    public static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && !(child instanceof PagerTitleStrip)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The texts that the view shows, in the order of its tree.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View page = view instanceof ViewPager ? currentPage((ViewPager) view) : null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Of a ViewPager's pages, only the current one shows; its title strip shows too.
                if (page == null || child == page || child instanceof PagerTitleStrip) {
                    collect(child, texts);
                }
            }
        }
    }
}
