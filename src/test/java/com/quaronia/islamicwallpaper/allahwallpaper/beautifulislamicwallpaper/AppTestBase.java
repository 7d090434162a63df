/*
 * Shared setup for the app tests. Each test starts with the Firebase root emptied and ends with
 * the three networks' noFill flags cleared, so a no-fill test cannot carry over into the next.
 * Helpers read the "hawkinstibetan" preferences, build today's counter keys, and start or follow
 * activities. These helpers idle the main looper so that posted work finishes before any assert.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does and reads the state that it keeps in "hawkinstibetan". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    Application app;

    @Before
    public void emptyRemoteDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Writing null at the root removes any node that an earlier test seeded, so each start
        // sees an empty remote database.
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
    }

    @After
    public void networksFillAgain() {
        com.google.android.gms.ads.interstitial.InterstitialAd.noFill = false;
        com.facebook.ads.InterstitialAd.noFill = false;
        com.unity3d.ads.UnityAds.noFill = false;
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("hawkinstibetan", 0);
    }

    String setting(String key) {
        // Returns null until a start has stored the settings.
        return prefs().getString(key, null);
    }

    /** Today's count of shown ads ("endowment") or clicks ("interim") for a placement name. */
    long today(String kind, String placement) {
        return prefs().getLong(todayKey(kind, placement), 0);
    }

    void setToday(String kind, String placement, long count) {
        prefs().edit().putLong(todayKey(kind, placement), count).apply();
    }

    private static String todayKey(String kind, String placement) {
        // java.sql.Date prints the day as year-month-day in the default time zone; removing the
        // dashes leaves eight digits between kind and placement, so a new day's counters start
        // from 0.
        return kind + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    ActivityController<overlay> startApp() {
        ActivityController<overlay> gallery = Robolectric.buildActivity(overlay.class).setup();
        shadowOf(getMainLooper()).idle();
        return gallery;
    }

    /** Opens the screen that the given activity started last, as the system would. */
    <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The activity is built with the started intent itself, so that intent's extras reach the
        // new screen.
        ActivityController<T> next = Robolectric.buildActivity(expected, started).setup();
        shadowOf(getMainLooper()).idle();
        return next;
    }
}
