/*
 * Opens the app through the manifest's launch intent, binds every gallery position while printing
 * its name and thumbnail size, prints the banner and button labels, and requires one gallery item
 * for each entry of the readers array.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does: the activity that the manifest names for MAIN/LAUNCHER, found
 * through the package manager. Prints what its screen shows and checks that the gallery holds
 * every bundled wallpaper. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void launcherOpensTheGalleryOfBundledWallpapers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no MAIN/LAUNCHER activity, and the next assert
        // reports that case.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        // The class is loaded by the name that the intent carries, so the test follows whichever
        // activity the manifest names; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent that a launcher would send.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        Gallery gallery = screen.findViewById(R.id.greenwich);
        String[] wallpapers = app.getResources().getStringArray(R.array.readers);
        System.out.println("Started " + launcher.getSimpleName() + " (" + screen.getTitle() + ")");
        System.out.println("Banner: " + ((TextView) screen.findViewById(R.id.shade)).getText());
        System.out.println("Gallery: " + gallery.getAdapter().getCount() + " wallpapers, selected " + gallery.getSelectedItemPosition());
        // Names are looked up by position, so a gallery longer than readers throws here, before
        // the count check runs.
        for (int position = 0; position < gallery.getAdapter().getCount(); position++) {
            ImageView thumbnail = (ImageView) gallery.getAdapter().getView(position, null, gallery);
            System.out.println("  " + wallpapers[position] + ": thumbnail "
                    + thumbnail.getDrawable().getIntrinsicWidth() + "x" + thumbnail.getDrawable().getIntrinsicHeight());
            assertNotNull(thumbnail.getDrawable());
        }
        // These three buttons are the set, save and share actions that WallpaperJobsTest clicks.
        for (int id : new int[] {R.id.akshit, R.id.survivor, R.id.salons}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
        assertEquals(wallpapers.length, gallery.getAdapter().getCount());
    }
}
