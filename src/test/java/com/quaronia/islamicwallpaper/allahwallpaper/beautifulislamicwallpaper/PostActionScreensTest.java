/*
 * Tests staffing in each of its modes, plus the reel screen it can open. The mode depends on the
 * "set_or_save_count" stored before the visit, on "stats" and on the coffin field of the settings,
 * and the tests tell modes apart by the text of R.id.called. A return to the screen finishes it
 * only when an action has written a marker setting into "over"; pause followed by resume plays
 * that return. Links are read from the next started ACTION_VIEW intent, and checkActivities(true)
 * makes intents that no app resolves fail, which reaches the no-app paths.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen that follows a set or saved wallpaper (staffing), and the reel screen it opens. */
public class PostActionScreensTest extends AppTestBase {
    /** Sets the home wallpaper from the gallery, as a user does, and opens the screen that follows. */
    private ActivityController<staffing> afterSettingAWallpaper(long earlierVisits) {
        overlay gallery = startApp().get();
        // The count is stored before the click, so this set counts as visit earlierVisits plus
        // one, which modeOnVisit also relies on.
        prefs().edit().putLong("set_or_save_count", earlierVisits).apply();
        gallery.findViewById(R.id.akshit).performClick();
        // In the set dialog, winter sets the home screen; staffing must open after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.winter).performClick();
        return follow(gallery, staffing.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Uri nextLink(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getData();
    }

    @Test
    public void reviewModeCountsTheReviewFallsBackToTheStoreLinkAndThenOffersBack() {
        // Visit 1 is review mode, with back offered.
        staffing screen = afterSettingAWallpaper(0).get();
        assertEquals(setting("goal"), text(screen, R.id.foreign));
        assertEquals(setting("bethel"), text(screen, R.id.called));
        assertTrue(shown(screen, R.id.rajarshirajrishi));
        assertEquals(setting("celeb"), text(screen, R.id.charities));

        // One tap counts the review in "stats", marks "over" with tours, and, because the review
        // fails, opens the store link built from shocking and the package name; the label then
        // reads BACK and the review button hides.
        screen.findViewById(R.id.diets).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, prefs().getLong("stats", 0));
        assertEquals(setting("tours"), setting("over"));
        assertEquals(Uri.parse(setting("shocking") + app.getPackageName()), nextLink(screen));
        assertEquals("BACK", text(screen, R.id.charities));
        assertFalse(shown(screen, R.id.diets));
        screen.findViewById(R.id.charities).performClick();
        assertTrue(screen.isFinishing());

        // The failed review's complete and failure listeners each opened the store link.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(app).checkActivities(true);
        screen.openInTargetApp(screen, app.getPackageName());
        assertNull("no app opens the store link", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void openLinkModeOpensThePresetLinkWithItsPrefix() {
        // Visit 2 is link mode.
        staffing screen = afterSettingAWallpaper(1).get();
        assertEquals(setting("packing"), text(screen, R.id.called));
        screen.findViewById(R.id.diets).performClick();
        assertEquals(setting("tours"), setting("over"));
        // The bundled preset takes its prefix from setting teens, while preset 12345 takes its
        // prefix from setting anon.
        assertEquals(Uri.parse(setting("teens") + setting("preset")), nextLink(screen));

        prefs().edit().putString("preset", "12345").apply();
        screen.findViewById(R.id.diets).performClick();
        assertEquals(Uri.parse(setting("anon") + "12345"), nextLink(screen));

        shadowOf(app).checkActivities(true);
        // When no activity resolves the link, nothing starts and a toast is shown instead.
        screen.findViewById(R.id.diets).performClick();
        assertNull("no app opens the link", shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backShowsAnInterstitialAndTheReturnFinishesWhileExitFinishesAtOnce() {
        ActivityController<staffing> controller = afterSettingAWallpaper(1);
        controller.get().findViewById(R.id.charities).performClick();
        // Back counts an interstitial under the brady placement and marks "over" with pace; pause
        // followed by resume plays the return from the ad.
        assertEquals(1, today("endowment", setting("brady")));
        assertEquals(setting("pace"), setting("over"));
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        staffing again = afterSettingAWallpaper(1).get();
        again.findViewById(R.id.food).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void reelModeOpensTheReelWhoseImagesOpenTheTargetAppOrTheFallbackLink() {
        // Visit 4 is reel mode.
        ActivityController<staffing> post = afterSettingAWallpaper(3);
        assertEquals(setting("nabhomani"), text(post.get(), R.id.called));
        post.get().findViewById(R.id.diets).performClick();
        reel screen = follow(post.get(), reel.class).get();

        // Each pair is a view id name and the setting that the view's text must equal; the singers
        // and winnt views both show resolving.
        String[][] texts = {{"aviv", "impression"}, {"unabridged", "hamir"}, {"chic", "virus"}, {"harshad", "manga"},
                {"overcoming", "bits"}, {"travis", "absent"}, {"cavalier", "must"}, {"grey", "taxes"},
                {"shrenik", "dayton"}, {"singers", "resolving"}, {"winnt", "resolving"}};
        for (String[] pair : texts) {
            assertEquals(pair[0], setting(pair[1]), text(screen, app.getResources().getIdentifier(pair[0], "id", app.getPackageName())));
        }

        screen.findViewById(R.id.ajaat).performClick();
        // ajaat opens the link built from shocking and rectangle.
        assertEquals(Uri.parse(setting("shocking") + setting("rectangle")), nextLink(screen));

        String target = setting("thangamani");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = target + ".Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = target;
        Uri inApp = Uri.parse(setting("nightclub") + setting("ticker"));
        // Registers an activity in the target package for the in-app link, so london's click
        // resolves and the intent names that component explicitly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, inApp), store);
        screen.findViewById(R.id.london).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(target, target + ".Details"), opened.getComponent());
        assertEquals(inApp, opened.getData());

        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.ajaat).performClick();
        // With nothing resolving, the fallback link starts nothing and a toast appears.
        assertNull("no app opens the fallback link", shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());

        screen.findViewById(R.id.depths).performClick();
        assertTrue(screen.isFinishing());
        // Returning to the post screen after the reel has closed finishes the post screen as well.
        post.pause().resume();
        assertTrue("back from the reel", post.get().isFinishing());
    }

    /** Opens the post-action screen on the given visit and returns its mode's text and whether back shows. */
    private String modeOnVisit(long visit) {
        // Stores one less than visit, since the stored value counts earlier visits; the screen is
        // built directly rather than through the gallery.
        prefs().edit().putLong("set_or_save_count", visit - 1).apply();
        staffing screen = Robolectric.buildActivity(staffing.class).setup().get();
        String mode = text(screen, R.id.called);
        // Review mode without a visible back button is labelled "review only", and any other text
        // is returned as it stands.
        return mode.equals(setting("bethel")) ? (shown(screen, R.id.charities) ? "review" : "review only")
                : mode.equals(setting("packing")) ? "link" : mode.equals(setting("nabhomani")) ? "reel" : mode;
    }

    @Test
    public void modesCycleOverFourVisitsThenOverTwoOnceReviewedAndReviewIsForcedWithAdsOff() {
        startApp();
        // With "stats" at 0, visits 1 to 5 give review, link, review, reel, and then review
        // without back.
        String[] cycle = {"review", "link", "review", "reel", "review only"};
        for (int visit = 1; visit <= cycle.length; visit++) {
            assertEquals("visit " + visit, cycle[visit - 1], modeOnVisit(visit));
        }
        // Once the review is counted, review drops out: visit 1 gives link and visit 2 gives reel.
        prefs().edit().putLong("stats", 1).apply();
        assertEquals("link", modeOnVisit(1));
        assertEquals("reel", modeOnVisit(2));

        prefs().edit().putLong("stats", 0).apply();
        syrup settings = new Gson().fromJson(setting("edible"), syrup.class);
        // SettingsTest shows that coffin 0 turns rohit.adsEnabled off; the restart loads it, and
        // visit 2 then gives review without back instead of link.
        settings.coffin = 0;
        prefs().edit().putString("edible", new Gson().toJson(settings)).apply();
        startApp();
        assertEquals("review only", modeOnVisit(2));
    }

    @Test
    public void aReturnFinishesOnlyWhenAnActionMarkedIt() {
        startApp();
        // Each marker is written into "over" after setup, then pause followed by resume plays a
        // return; offense, pace and tours finish the screen, renew does not.
        for (String marker : new String[] {"offense", "pace", "tours", "renew"}) {
            ActivityController<staffing> screen = Robolectric.buildActivity(staffing.class).setup();
            prefs().edit().putString("over", setting(marker)).apply();
            screen.pause().resume();
            assertEquals(marker, !marker.equals("renew"), screen.get().isFinishing());
        }
    }
}
