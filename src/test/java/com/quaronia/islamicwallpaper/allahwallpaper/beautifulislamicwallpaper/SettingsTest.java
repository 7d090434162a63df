/*
 * Checks what a start does with the settings. Every bundled setting is decoded into the
 * preferences and its version is stored under "ghosts". The remote Firebase node at the path built
 * from tablets and cries is seeded when it is empty. Later starts replace the stored "edible" JSON
 * only when the node's referenced version is greater than the local one. remoteSettings reads the
 * node once and idles the looper so that the callback runs before it returns.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;

/** The bundled settings that each start decodes, and their versioning against the remote node. */
public class SettingsTest extends AppTestBase {
    /**
     * These are the keys that each start must fill; the eighteen italia keys are appended
     * separately in the test.
     */
    private static final String KEYS = "held brace scarf discretion pablo ganendra assuming plano associates completion"
            + " latif regent salarjung keeling facial ringer vinegar explicitly trained plugs complement brady frost"
            + " nickname loch selections offense pace tours renew zope tenth morocco sixth major preset evaluate"
            + " jagjeevan kernels tarit exams tablets cries champak enlarge cake leica debates rockin goal bethel"
            + " packing nabhomani celeb watkins anon teens nightclub thangamani shocking impression hamir virus manga"
            + " bits absent must taxes dayton resolving rectangle ticker skating remain webdesign telecom shin wilson";

    /**
     * The bundled file is JSON-shaped: its opening and closing lines hold no quotes, so
     * loadBundledSettings must skip them (reading a key from them would throw and the start would
     * fail), and its setting lines
     * end in a comma outside the value's quotes.
     */
    @Test
    public void startDecodesEveryBundledSettingAndStoresItsVersion() {
        startApp();
        for (String key : (KEYS + " italia11 italia12 italia13 italia14 italia15 italia16 italia21 italia22 italia23"
                + " italia24 italia25 italia26 italia31 italia32 italia33 italia34 italia35 italia36").split(" ")) {
            String value = setting(key);
            assertNotNull(key, value);
            // A leftover quote or a trailing comma would mean that a line was stored together with
            // its JSON punctuation.
            assertFalse(key + "=" + value, value.isEmpty() || value.contains("\"") || value.endsWith(","));
        }
        // The stored version equals the held setting, and italia21 comes back as the remedies21
        // field of edible.
        assertEquals(Long.parseLong(setting("held")), prefs().getLong("ghosts", 0));
        assertEquals(setting("italia21"), new Gson().fromJson(setting("edible"), syrup.class).remedies21);
    }

    private DatabaseReference remoteNode() {
        return FirebaseDatabase.getInstance().getReference(setting("tablets") + setting("cries"));
    }

    private ayaan remoteSettings() {
        // A one-element array lets the anonymous listener hand back the snapshot; the result stays
        // null if no callback arrives.
        ayaan[] read = new ayaan[1];
        remoteNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(ayaan.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read fails the test instead of returning null.
                throw new AssertionError(error.getMessage());
            }
        });
        shadowOf(getMainLooper()).idle();
        return read[0];
    }

    @Test
    public void anEmptyRemoteNodeIsSeededWithTheBundledSettings() {
        startApp();
        ayaan remote = remoteSettings();
        // The seed carries version held and a peso that serialises to the same JSON that was
        // stored locally.
        assertEquals(Long.parseLong(setting("held")), remote.referenced);
        assertEquals(setting("edible"), new Gson().toJson(remote.peso));
    }

    @Test
    public void onlyANewerRemoteVersionReplacesTheLocalSettings() {
        startApp();
        String bundled = setting("edible");
        ayaan remote = remoteSettings();
        // Turns coffin to 0 and sets a remote unit while keeping the version, so the next start
        // must ignore both.
        remote.peso.coffin = 0;
        remote.peso.remedies11 = "1,0,1,0,1,100,admob,remote-unit";
        remoteNode().setValue(remote);
        startApp();
        assertEquals("equal version", bundled, setting("edible"));

        // One version higher than the local one now wins: the stored version, the JSON and the ads
        // switch all follow the remote node.
        remote.referenced++;
        remoteNode().setValue(remote);
        startApp();
        assertEquals(remote.referenced, prefs().getLong("ghosts", 0));
        assertEquals(new Gson().toJson(remote.peso), setting("edible"));
        assertFalse("ads off, as the new settings say", rohit.adsEnabled);
        // The remote record must remain after a further start instead of giving way to the bundled
        // one.
        startApp();
        assertTrue("kept on the next start", setting("edible").contains("remote-unit"));
    }
}
