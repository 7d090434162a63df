/*
 * Tests the launcher screen overlay after selecting a gallery position: the set button akshit with
 * its dialog, save on survivor and share on salons. Effects are checked through Robolectric's
 * shadows of WallpaperManager, the file system, the content resolver and started intents. AMBER is
 * the colour expected at (50,100) of the wallpaper at position 2, and BLUE is the colour expected
 * at (10,10) of the wallpaper at position 1. A successful set or save must open staffing, whose
 * accessory text the checks read.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Browsing, setting, saving and sharing a wallpaper from the launcher screen. */
public class WallpaperJobsTest extends AppTestBase {
    private static final int AMBER = 0xFFFF8F00;
    private static final int BLUE = 0xFF1565C0;

    private overlay galleryAt(int position) {
        overlay screen = startApp().get();
        Gallery gallery = screen.findViewById(R.id.greenwich);
        // The selection is made after the start, and the looper is idled so that the selection's
        // listener runs before the screen is returned.
        gallery.setSelection(position);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @Test
    public void selectingAThumbnailShowsThatWallpaperInThePreview() throws Exception {
        overlay screen = galleryAt(2);
        ImageView preview = screen.findViewById(R.id.snapshots);
        // The preview is decoded off the UI thread, so this polls for up to ten seconds, sleeping
        // 20 ms and running posted work on each round.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (previewPixel(preview) != AMBER && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // A final pause and idle let any decode that is still running land before the last check.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(AMBER, previewPixel(preview));
    }

    /** The preview's decoded pixel, once the decode off the UI thread has reached it. */
    private static int previewPixel(ImageView preview) {
        // Returns 0, which never equals AMBER, until a BitmapDrawable is set, so the polling loop
        // keeps going until then.
        return preview.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(50, 100) : 0;
    }

    @Test
    public void eachDialogChoiceSetsTheWallpaperOfItsScreenAndOpensThePostActionScreen() {
        // Each row names the dialog button and then the screens it must change: winter changes
        // only home, volume only lock, and anay both.
        String[][] choices = {{"winter", "system"}, {"volume", "lock"}, {"anay", "system", "lock"}};
        for (String[] choice : choices) {
            Bitmap homeBefore = wallpaper(WallpaperManager.FLAG_SYSTEM), lockBefore = wallpaper(WallpaperManager.FLAG_LOCK);
            overlay screen = galleryAt(1);
            screen.findViewById(R.id.akshit).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(app.getResources().getIdentifier(choice[0], "id", app.getPackageName())).performClick();

            Bitmap home = wallpaper(WallpaperManager.FLAG_SYSTEM), lock = wallpaper(WallpaperManager.FLAG_LOCK);
            boolean wantHome = choice[1].equals("system");
            // For two-element rows choice[1] is also the last element, so that one value decides
            // both flags.
            boolean wantLock = choice[choice.length - 1].equals("lock");
            // Bitmaps are compared by reference, so any new bitmap counts as a change; the before
            // values are read again for each row because wallpapers from earlier rows remain set.
            assertEquals(choice[0], wantHome, home != homeBefore);
            assertEquals(choice[0], wantLock, lock != lockBefore);
            // When both screens changed, the home bitmap is the one sampled.
            assertEquals(BLUE, (wantHome ? home : lock).getPixel(10, 10));
            assertFalse(dialog.isShowing());
            assertEquals(setting("debates"), ((android.widget.TextView) follow(screen, staffing.class).get().findViewById(R.id.accessory)).getText().toString());
        }
    }

    private Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(which);
    }

    @Test
    public void cancellingTheDialogSetsNothing() {
        overlay screen = galleryAt(1);
        screen.findViewById(R.id.akshit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.santana).performClick();
        assertFalse(dialog.isShowing());
        // No earlier step in this test sets a wallpaper, so the home bitmap must still be null.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A JPEG keeps each colour channel within a few steps of the original. */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 compare the blue, green, red and alpha bytes, each within 8, so
        // 0xFF against 0xF8 passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 8);
        }
    }

    private File downloads(int position) {
        // The file name is champak with its spaces removed, then cake, then the readers name for
        // the position, then leica, inside the public Downloads folder.
        String name = setting("champak").replace(" ", "") + setting("cake")
                + app.getResources().getStringArray(R.array.readers)[position] + setting("leica");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void saveWritesTheJpegToDownloadsOnceStorageIsGranted() throws Exception {
        // Granting both storage permissions first lets the save go ahead without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        overlay screen = galleryAt(2);
        screen.findViewById(R.id.survivor).performClick();
        shadowOf(getMainLooper()).idle();

        File saved = downloads(2);
        assertTrue(saved.getPath(), saved.isFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        assertNear(AMBER, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(50, 100));
        staffing next = follow(screen, staffing.class).get();
        // The post-action screen shows rockin followed by the saved file's name.
        assertEquals(setting("rockin") + saved.getName(),
                ((android.widget.TextView) next.findViewById(R.id.accessory)).getText().toString());
    }

    @Test
    public void saveWritesNothingWhenStorageIsDenied() {
        overlay screen = galleryAt(3);
        screen.findViewById(R.id.survivor).performClick();
        shadowOf(getMainLooper()).idle();
        // Without the grant a Dexter prompt opens, and both permissions are then denied with -1,
        // which is PERMISSION_DENIED.
        DexterActivity prompt = follow(screen, DexterActivity.class).get();
        prompt.onRequestPermissionsResult(42, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {-1, -1});
        shadowOf(getMainLooper()).idle();
        assertFalse(downloads(3).exists());
        // Drains every started intent; implicit intents have no component and compare as "null",
        // so only an explicit start of staffing fails the test.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), staffing.class.getName().equals(String.valueOf(started.getComponent() == null ? null : started.getComponent().getClassName())));
        }
    }

    @Test
    public void shareSendsTheInsertedMediaStoreImageThroughAChooser() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        overlay screen = galleryAt(1);
        // The share's insert is expected to return this row, and registering an output stream for
        // it captures the JPEG that the share writes.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(row, jpeg);
        screen.findViewById(R.id.salons).performClick();
        shadowOf(getMainLooper()).idle();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The MIME type is also checked in the values of the first recorded insert.
        assertEquals("image/jpeg", shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertNear(BLUE, sent.getPixel(10, 10));
    }
}
