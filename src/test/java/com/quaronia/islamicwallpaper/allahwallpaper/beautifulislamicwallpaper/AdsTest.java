/*
 * Tests interstitial ads both through the gallery and by calling rohit.loadInterstitial and
 * rohit.showInterstitial directly, and judges each outcome by AppTestBase's day-keyed counters.
 * The gallery tests rewrite the remedies11 record inside the stored "edible" JSON, start the app
 * again, then bind thumbnails. The waterfall tests pass their own records for placements "a", "b"
 * and "c" and report which placement's shown count rose. A record is six comma-separated numbers,
 * then a network, then a unit id, in the order that fields prints them.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;

/** Interstitials while browsing the gallery, and the rules of rohit's waterfall. */
public class AdsTest extends AppTestBase {
    /** Binds gallery thumbnails as scrolling does, past the 32 bindings that the first ad waits for. */
    private void scroll(overlay screen) {
        Gallery gallery = screen.findViewById(R.id.greenwich);
        for (int i = 0; i < 33; i++) {
            // The modulo keeps each position inside the adapter: with ten wallpapers the 33
            // bindings cycle through 0 to 9 three times and then 0, 1, 2.
            gallery.getAdapter().getView(i % gallery.getAdapter().getCount(), null, gallery);
        }
        shadowOf(getMainLooper()).idle();
    }

    private void firstGalleryRecord(String network, String unitId) {
        syrup settings = new Gson().fromJson(setting("edible"), syrup.class);
        // In fields' order the numbers are 20 shown, 0 plugged, 5 clicks, skip 0, interval 1 and
        // cap 100, and the network name is read from the setting named by network.
        settings.remedies11 = "20,0,5,0,1,100," + setting(network) + "," + unitId;
        prefs().edit().putString("edible", new Gson().toJson(settings)).apply();
    }

    @Test
    public void scrollingTheGalleryShowsAnInterstitialThroughEachNetwork() {
        startApp();
        String first = setting("keeling");
        String[][] networks = {{"tenth", "gallery-admob"}, {"morocco", "gallery-audience"}, {"sixth", "game#gallery"}};
        for (int shown = 1; shown <= networks.length; shown++) {
            firstGalleryRecord(networks[shown - 1][0], networks[shown - 1][1]);
            scroll(startApp().get());
            // The keeling and the selections placements each gain one show per pass, so the third
            // pass expects 3.
            assertEquals(networks[shown - 1][0], shown, today("endowment", first));
            assertEquals(shown, today("endowment", setting("selections")));
        }
    }

    @Test
    public void aNoFillPinsThePlacementForTheDayAndTheNextOneIsLoaded() {
        com.google.android.gms.ads.interstitial.InterstitialAd.noFill = true;
        overlay screen = startApp().get();
        // With no fill, the start alone records 9999 shown under keeling for today, which is above
        // every shown cap here, so the scroll's ad is counted under frost.
        assertEquals(9999, today("endowment", setting("keeling")));
        scroll(screen);
        assertEquals(1, today("endowment", setting("frost")));
    }

    @Test
    public void withTheSecondPlacementSpentTheGalleryTakesTheThirdUnderItsOwnName() {
        // The first start stores the settings; before it, setting returns null and the counter
        // keys would end in "null".
        startApp();
        setToday("endowment", setting("keeling"), 20);
        setToday("endowment", setting("frost"), 9999);
        scroll(startApp().get());
        assertEquals(1, today("endowment", setting("regent")));
        assertEquals(9999, today("endowment", setting("frost")));
    }

    @Test
    public void eachStartDrawsALimitPerPlacementWithinHeld() {
        startApp();
        int held = Integer.parseInt(setting("held"));
        for (String placement : new String[] {"plano", "associates", "completion", "latif", "regent", "salarjung",
                "keeling", "facial", "ringer", "vinegar", "explicitly", "trained", "plugs", "complement", "brady",
                "frost", "nickname", "loch"}) {
            // The default of 0 fails the lower bound, so a placement with no stored limit fails
            // the test.
            long limit = prefs().getLong("cardiac" + setting(placement), 0);
            assertTrue(placement + " " + limit, limit >= 1 && limit <= held);
        }
    }

    /** Asks for a loaded-then-shown ad over placements "a", "b", "c"; returns the one whose count rose. */
    private String waterfall(overlay screen, String a, String b, String c) {
        long[] before = {today("endowment", "a"), today("endowment", "b"), today("endowment", "c")};
        assertTrue(rohit.loadInterstitial(screen, "a", a, "b", b, "c", c, true));
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            if (today("endowment", "abc".substring(i, i + 1)) != before[i]) {
                return "abc".substring(i, i + 1);
            }
        }
        return "none";
    }

    private static String record(String limits) {
        return limits + ",admob,unit";
    }

    @Test
    public void theFirstPlacementUnderItsDailyCapsWins() {
        overlay screen = startApp().get();
        // Open means 2 shown, 1 click, skip 0 and interval 1: a wins first, a at 2 shown gives way
        // to b, b at 1 click gives way to c, and empty records for a and b leave c.
        String open = record("2,0,1,0,1,100");
        assertEquals("a", waterfall(screen, open, open, open));
        setToday("endowment", "a", 2);
        assertEquals("shown cap reached", "b", waterfall(screen, open, open, open));
        setToday("endowment", "b", 0);
        setToday("interim", "b", 1);
        assertEquals("click cap reached", "c", waterfall(screen, open, open, open));
        assertEquals("no unit id", "c", waterfall(screen, "", "", open));

        setToday("endowment", "c", 2);
        // Once c is also at 2 shown, every placement is capped, so both calls refuse.
        assertFalse(rohit.loadInterstitial(screen, "a", open, "b", open, "c", open, false));
        assertFalse(rohit.showInterstitial(screen, "a", open, "b", open, "c", open));
    }

    @Test
    public void allowShowSkipsTheFirstRequestsThenShowsEveryIntervalUnderTheCap() {
        overlay screen = startApp().get();
        StringBuilder shown = new StringBuilder();
        for (int request = 0; request < 6; request++) {
            // Skip 2 and interval 2 turn six requests into "--x-x-": the first two are skipped,
            // then every second request shows.
            shown.append(waterfall(screen, record("99,0,9,2,2,100"), "", "").equals("a") ? "x" : "-");
        }
        assertEquals("--x-x-", shown.toString());

        // A stored limit of 3 for b blocks a record with cap 3, while cap 4 lets b show.
        prefs().edit().putLong("cardiac" + "b", 3).apply();
        assertEquals("limit at the cap", "none", waterfall(screen, "", record("99,0,9,0,1,3"), ""));
        assertEquals("limit under the cap", "b", waterfall(screen, "", record("99,0,9,0,1,4"), ""));
    }

    @Test
    public void onlyOneLoadRunsAtATime() {
        overlay screen = startApp().get();
        String open = record("9,0,9,0,1,100");
        rohit.loadInterstitial(screen, "a", open, "b", "", "c", "", true);
        // The second load arrives before the looper has run the first, and only one show is
        // counted.
        rohit.loadInterstitial(screen, "a", open, "b", "", "c", "", true);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, today("endowment", "a"));
    }

    private static String fields(conception record) {
        return record.maxShown + " " + record.plugged + " " + record.maxClicks + " " + record.skip + " "
                + record.interval + " " + record.cap + " " + record.network + " " + record.unitId;
    }

    @Test
    public void placementRecordsParseWithTheIntervalFlooredAtOneOrResetToEmpty() {
        // Each field is trimmed, interval 0 is raised to 1, spaces are removed from the network
        // and it is lowercased, spaces are removed from the unit id, and a ninth field is ignored.
        assertEquals("3 1 2 4 1 6 admob unitid", fields(new conception(" 3, 1 ,2,4,0,6, Ad Mob ,unit id,extra")));
        // Seven fields, or a blank or non-numeric number, reset every field to zero or empty, and
        // the empty strings print as two trailing spaces.
        for (String bad : new String[] {"3,1,2,4,5,6,admob", "x,1,2,4,5,6,admob,unit", "3,1,2, ,5,6,admob,unit",
                "3,1,2,4,x,6,admob,unit", "3,1,2,4,5,x,admob,unit"}) {
            assertEquals(bad, "0 0 0 0 0 0  ", fields(new conception(bad)));
        }
    }
}
