/*
 * Shows a gallery of bundled wallpaper thumbnails with a large preview of the one selected, and
 * lets the user set it as wallpaper, save it to Downloads or share it. onCreate reads settings
 * from the "hawkinstibetan" preferences, fills two id lists from string arrays, and wires the
 * gallery and three buttons to this activity. Each selection starts a BitmapLoadTask that decodes
 * the full image off the main thread and swaps it into the preview. A gallery position, counted
 * over thumbnailIds, is used as an index into wallpaperIds. getView's counter and onResume drive
 * interstitial calls on rohit with settings parsed from the "edible" preference.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own selection and click listener, so onItemSelected and onClick handle the
 * gallery and the buttons registered in onCreate.
 */
public class overlay extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
   private Gallery gallery;

   /**
    * Raw resource ids of the full-size wallpapers, in array order with unresolved names dropped
    * and indexed by gallery position.
    */
   private ArrayList<Integer> wallpaperIds;
   /**
    * Thumbnail ids, whose count sets how many items the gallery shows.
    */
   private ArrayList<Integer> thumbnailIds;

   /**
    * Bitmap now shown in previewView, recycled when a newer decode replaces it.
    */
   private Bitmap currentBitmap;
   private ImageView previewView;

   /**
    * Latest preview decode, cleared once its result is shown and cancelled by a newer selection or
    * by onDestroy.
    */
   private BitmapLoadTask loadTask;

   /**
    * Counts onResume calls; the first one, which follows onCreate, loads no interstitial.
    */
   long resumeCount;

   /**
    * When true, onItemSelected cancels a pending decode but starts none.
    */
   boolean skipPreviewLoad;
   String overValue,braceValue,emptyValue,paceValue,placement1,renewValue;


   String paddedName,placement3,placement2;
   /**
    * quality is the JPEG quality used by saveImage and shareImage; counter counts getView calls
    * since the last interstitial call.
    */
   int quality,counter;
   String defType;


   Activity active_activity;
   /**
    * Number of showInterstitial calls made from the adapter; while it is zero, getView uses the
    * higher first threshold.
    */
   long adsShown;

   /**
    * This instance, used where an anonymous listener or inner class needs the activity.
    */
   overlay activity;



   android.content.SharedPreferences prefs;
   SharedPreferences.Editor editor;
   /**
    * Runs the rohit setup calls before reading any preference, then loads the string settings and
    * counts this launch. It builds the layout and banner, and fills the id lists before the
    * adapter is attached, since the adapter reads thumbnailIds.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      activity = this;
      // Reset for each new instance, so ad pacing and the first-resume check start over.
      adsShown = resumeCount = 0;
      rohit.loadBundledSettings(this);
      rohit.initialize(this);
      rohit.start(this,false);
      prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
      editor = prefs.edit();
      emptyValue = "";
      // braceValue is the fallback for "held" when quality is parsed below.
      braceValue = prefs.getString("brace","");
      counter = 0;
      overValue = prefs.getString("zope",emptyValue);
      placement3 = prefs.getString("regent",emptyValue);

      // defType is the resource type resolveImageIds() passes to getIdentifier, so it must be read
      // before resolveImageIds() runs below.
      defType = prefs.getString("enlarge",emptyValue);
      renewValue = prefs.getString("renew",emptyValue);

      placement2 = prefs.getString("frost",emptyValue);
      appname = prefs.getString("champak",emptyValue);
      // appname with every space removed, used as the prefix of saved file names.
      paddedName = appname.replace(" ","");
      paceValue = prefs.getString("pace",emptyValue);
      placement1  =prefs.getString("keeling",emptyValue);
      // A missing "held" parses braceValue instead; for example no "held" and "brace" = "90" gives
      // quality 90.
      quality  =Integer.parseInt(prefs.getString("held",braceValue));
      editor = prefs.edit();
      // Copies "zope" into "over" and raises the "verisign" launch count by one, starting from 0
      // when it is absent.
      editor.putString("over",overValue);
      editor.putLong("verisign",prefs.getLong("verisign",0)+1);
      editor.apply();
      prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);

      Resources res = getResources();
      // 24 is only the initial capacity; the lists grow to fit the arrays.
      wallpaperIds = new ArrayList<Integer>(24);
      String packageName = getApplication().getPackageName();

      thumbnailIds = new ArrayList<Integer>(24);

      // Must come before the findViewById calls below, which look inside this layout.
      setContentView(R.layout.deprived);
      AdRequest adRequest;
      AdView adView = findViewById(R.id.shade);
      adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);



      // Fills both id lists from the readers and rods arrays using defType, before the adapter is
      // created.
      resolveImageIds(res,packageName,R.array.readers,R.array.rods);

      gallery = findViewById(R.id.greenwich);
      gallery.setAdapter(new ImageAdapter(this));
      gallery.setOnItemSelectedListener(this);
      // Selection callbacks are held back during a fling, so a decode starts only where the
      // gallery settles.
      gallery.setCallbackDuringFling(false);


      View setWallpaper = findViewById(R.id.akshit);
      setWallpaper.setOnClickListener(this);

      View savePicture = findViewById(R.id.survivor);
      savePicture.setOnClickListener(this);

      View share = findViewById(R.id.salons);
      share.setOnClickListener(this);

      // onPostExecute runs later on the main thread, so this assignment at the end of onCreate
      // comes before any use of previewView.
      previewView = findViewById(R.id.snapshots);
   }


    String appname;

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
      // A decode still running is cancelled first, so an older image cannot replace the newer
      // selection in the preview.
      if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
         loadTask.cancelDecode();
      }

      // With skipPreviewLoad set, a selection only cancels the pending load and starts none.
      if (!skipPreviewLoad) {
         loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(position);
      }
   }

   public void onNothingSelected(AdapterView<?> parent) {

   }

    /**
     * Sets the selected wallpaper on home, lock or both, per which; any other value does nothing.
     * The flag form of setBitmap exists from API 24; this runs only through showTargetDialog() on
     * N and later. The full image is decoded here on the calling thread.
     */
    private void applyWallpaper(String which) {
        WallpaperManager wpm = WallpaperManager.getInstance(this);
        // Uses the selection at the time of the button press in the dialog.
        int position = gallery.getSelectedItemPosition();
        InputStream in = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(in) ;

        try {
            in.close();
            switch (which) {
                case "home": {
                    wpm.setBitmap(bitmap,null,false,WallpaperManager.FLAG_SYSTEM);
                    // Each branch records the same state: "hays" and "disciples" go up by one and
                    // "debates" is copied into "white", then the staffing activity opens.
                    editor = prefs.edit();
                    editor.putString("white",prefs.getString("debates",emptyValue));
                    editor.putLong("hays",prefs.getLong("hays",0)+1);
                    editor.putLong("disciples",prefs.getLong("disciples",0)+1);
                    editor.apply();
                    prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
                    Intent home = new Intent(this,staffing.class);
                    startActivity(home);
                    // The return stops the home case from falling through into the lock case.
                    return;
                }
                case "lock": {
                    wpm.setBitmap(bitmap,null,false,WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("hays",prefs.getLong("hays",0)+1);
                    editor.putLong("disciples",prefs.getLong("disciples",0)+1);
                    editor.putString("white",prefs.getString("debates",emptyValue));
                    editor.apply();
                    prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
                    Intent lock = new Intent(this,staffing.class);
                    startActivity(lock);
                    return;
                }
                case "home_and_lock": {
                    // Two separate calls set the same bitmap on the system and lock screens; as
                    // the last case it needs no return.
                    wpm.setBitmap(bitmap,null,false,WallpaperManager.FLAG_SYSTEM);
                    wpm.setBitmap(bitmap,null,false,WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("disciples",prefs.getLong("disciples",0)+1);
                    editor.putLong("hays",prefs.getLong("hays",0)+1);
                    editor.putString("white",prefs.getString("debates",emptyValue));
                    editor.apply();
                    prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
                    Intent wallpaper = new Intent(this,staffing.class);
                    startActivity(wallpaper);
                }

            }
        } catch (IOException e) {
            // An IOException from close or setBitmap ends here, so the counters and the staffing
            // launch are not reached.
            Toast.makeText(overlay.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

   public void onClick(View v) {
            // Save and share decode the full image on the main thread, then ask Dexter for both
            // storage permissions; the wallpaper button branches on the API level.
            switch (v.getId()) {
               case R.id.survivor: {
                   int position = gallery.getSelectedItemPosition();
                   String leica = prefs.getString("leica",emptyValue);
                   int resId = wallpaperIds.get(position);
                   String cake = prefs.getString("cake",emptyValue);
                   Bitmap bitmap = decodeWallpaper(resId);
                   // readers[position] is the selected image only if resolveImageIds() found every
                   // name, since unresolved names are skipped there.
                   String [] readers = getResources().getStringArray(R.array.readers);

                   // Concatenates paddedName, "cake", the selected readers entry and "leica"; for
                   // example "App", "_", "w1", ".jpg" gives "App_w1.jpg".
                   String fileName = (paddedName+cake+readers[position]+leica);
                   // Goes on only when both permissions are granted; any denial ends with no
                   // message.
                   Dexter.withContext(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE ).withListener(new MultiplePermissionsListener() {
                       @Override
                       public void onPermissionsChecked(MultiplePermissionsReport report) {
                           if(report.areAllPermissionsGranted())
                           {
                               // saveImage shows its own toast on failure; in that case "white" is
                               // not written and staffing does not open.
                               if(!saveImage(bitmap,fileName,"")) return;
                               SharedPreferences prefs = activity.getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
                               SharedPreferences.Editor editor = prefs.edit();
                               // "white" becomes the "rockin" value followed by the saved file
                               // name.
                               editor.putString("white",prefs.getString("rockin",emptyValue)+fileName);
                               editor.apply();
                               activity.startActivity(new Intent(activity,staffing.class));

                           }
                       }
                       @Override
                       public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                           // Goes on with the system request without showing a rationale.
                           token.continuePermissionRequest();
                       } }).check();
                    break;
               }

               case  R.id.salons: {
                   int position = gallery.getSelectedItemPosition();
                   int resId = wallpaperIds.get(position);
                   Bitmap bitmap = decodeWallpaper(resId);
                   Dexter.withContext(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE ).withListener(new MultiplePermissionsListener() {
                       @Override
                       public void onPermissionsChecked(MultiplePermissionsReport report) {
                           if(report.areAllPermissionsGranted())
                           {
                               // The bitmap was decoded before the request, so a grant shares the
                               // image selected at click time.
                               shareImage(bitmap);
                           }
                       }
                       @Override
                       public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                           token.continuePermissionRequest();
                       } }).check();
                   break;
               }

               case R.id.akshit: {
                  int position = gallery.getSelectedItemPosition();
                   // From API 24 the dialog lets the user pick the target; older versions set the
                   // wallpaper directly from the raw stream.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                   {
                       showTargetDialog();
                   } else {
                       // try-with-resources closes the stream even when setWallpaper throws.
                       try (InputStream in = getResources().openRawResource(wallpaperIds.get(position))) {
                           setWallpaper(in);
                           setResult(RESULT_OK);

                       } catch (IOException e) {
                           Log.e("sensitive", e.getMessage());

                       }

                       // Runs after the try whether or not setWallpaper succeeded, and records the
                       // same counters as applyWallpaper before opening staffing.
                       editor = prefs.edit();
                       editor.putLong("disciples",prefs.getLong("disciples",0)+1);
                       editor.putLong("hays",prefs.getLong("hays",0)+1);
                       editor.putString("white",prefs.getString("debates",emptyValue));
                       editor.apply();
                       prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
                       Intent wallpaper = new Intent(this,staffing.class);
                       startActivity(wallpaper);
                   }
                  break;
               }
         }
   }



   @Override
   protected void onResume() {
     super.onResume();

     // counter restarts on every resume. From the second resume on, the "edible" JSON is parsed
     // into syrup and rohit is asked to load an interstitial with the three placements and their
     // matching syrup fields.
     counter = 0;resumeCount++;
       if(resumeCount > 1)
       {
           SharedPreferences prefs = getSharedPreferences("hawkinstibetan",Context.MODE_PRIVATE);
           prefs.getString("over","");
           syrup settings = new Gson().fromJson(prefs.getString("edible",""),syrup.class);

           rohit.loadInterstitial(activity,placement1,settings.remedies11,placement2,settings.remedies12,placement3,settings.remedies13,false);

       }
   }


   /**
    * Looks up each name as a defType resource in this package and skips any that resolve to 0,
    * which moves later items down a position. For example, names a, b, c with b missing give a at
    * 0 and c at 1.
    */
   private void resolveImageIds(Resources res, String packageName, int wallpapers, int thumbnails) {
      final String[] extras = res.getStringArray(wallpapers);
      for (String extra : extras) {
         int resId = res.getIdentifier(extra, defType, packageName);
         if (resId != 0) {
            wallpaperIds.add(resId);
         }
      }

      final String[] images = res.getStringArray(thumbnails);
      for (String image : images) {
         int resId = res.getIdentifier(image, defType, packageName);
         if (resId != 0) {
            thumbnailIds.add(resId);
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancels an unfinished decode, so AsyncTask calls onCancelled instead of delivering the
      // bitmap to a destroyed activity.
      if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
         loadTask.cancel(true);
         loadTask = null;
      }
   }

   /**
    * Decodes the wallpaper at the given position on a worker thread and shows it on the main
    * thread unless cancelled. Each task owns its Options, so requestCancelDecode stops only its
    * own decode.
    */
   class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
     overlay owner;
      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      BitmapLoadTask(overlay   owner) {

         this.owner = owner;
         // Decodes at full 32-bit colour without dithering; dithering is set on the drawable once
         // it is shown.
         this.decodeOptions.inDither = false;
         this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
      }

      void cancelDecode() {
         // requestCancelDecode asks BitmapFactory to stop mid-decode, and cancel(true) makes
         // AsyncTask skip onPostExecute.
         this.decodeOptions.requestCancelDecode();
         super.cancel(true);
      }

      @Override
      protected Bitmap doInBackground(Integer... params) {
         // A task cancelled before it started decodes nothing.
         if (isCancelled()) {
            return null;
         }
         try {
            return BitmapFactory.decodeResource(getResources(),
                    wallpaperIds.get(params[0]), decodeOptions);
         } catch (OutOfMemoryError e) {
            return null;
         }
      }

      @Override
      protected void onPostExecute(Bitmap b) {
         if (b == null) {
            return;
         }

         // mCancel is set by requestCancelDecode; a result from a cancelled decode is recycled
         // instead of shown.
         if (!isCancelled() && !this.decodeOptions.mCancel) {
            // Help the GC
            if (currentBitmap != null) {
               // Frees the old preview's pixels before the new bitmap replaces it in the view.
               currentBitmap.recycle();
            }

            final ImageView view = previewView;
            view.setImageBitmap(b);

            currentBitmap = b;

            final Drawable drawable = view.getDrawable();
            // Filtering smooths the scaled preview, and dither is applied at draw time.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            view.postInvalidate();

            // Cleared so the next onItemSelected finds no task to cancel.
            loadTask = null;
         } else {
            b.recycle();
         }
      }
   }

   /**
    * Decodes the wallpaper resource and closes its stream; a failed close is only logged.
    */
   private Bitmap decodeWallpaper(int resId) {
      InputStream in = getResources().openRawResource(resId);
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      try {
         in.close();
      } catch (IOException e) {
         Log.e("sensitive", e.getMessage());
      }
      return bitmap;
   }

   /**
    * Each call inserts a new MediaStore image row, writes the bitmap as JPEG at quality and shares
    * its Uri. A failed insert or write is shown in a toast, and no chooser opens.
    */
   private void shareImage(Bitmap bm) {


      Intent intent = new Intent(android.content.Intent.ACTION_SEND);

      intent.setType("image/jpeg");

      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.TITLE, "title");
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
      // Each share inserts a new row titled "title", so sharing the same image twice adds two
      // entries.
      Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
      try {
         OutputStream outstream;
         outstream = getContentResolver().openOutputStream(uri);
         boolean written = bm.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
         outstream.close();
         // A false result from compress becomes an exception so it takes the same toast path.
         if (!written) throw new IOException("Could not write the image");
      } catch (Exception e) {
         System.err.println(e.toString());
         Toast.makeText(overlay.this, e.getMessage(), Toast.LENGTH_SHORT).show();
         return;
      }


      // The content Uri of the written image is passed as the shared stream.
      intent.putExtra(Intent.EXTRA_STREAM,uri);

      startActivity(Intent.createChooser(intent, "Share Image"));
   }

   /**
    * Writes the bitmap as a JPEG named fileName into Downloads, or into a subfolder when folder is
    * non-blank. An existing file of that name is deleted first, so it is replaced. A failure is
    * shown in a toast and returns false.
    */
   private boolean saveImage(Bitmap bm,String fileName,String folder) {
      String path = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
     String renew;

      // A blank or whitespace-only folder writes straight into Downloads; folder "Walls" would
      // give Downloads/Walls. The only caller passes "".
      if (folder != null && !folder.equals("") && !folder.trim().equals("")) {
         renew = path + "/" + folder;}
      else {
         renew = path;
      }

      File dir = new File(renew);

      try {
         if (!dir.exists()) {
            // If the directory cannot be created, opening the stream below fails and the catch
            // returns false.
            dir.mkdirs();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         File myPath = new File(dir, fileName);

         if (myPath.exists()) {
            // Deleted first so the new JPEG replaces an older file of the same name.
            myPath.delete();
         }
         FileOutputStream fos = new FileOutputStream(myPath);
         boolean written = bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
         fos.flush();
         fos.close();
         // A false result from compress is turned into an exception so the caller sees false.
         if (!written) throw new IOException("Could not write the image");


      } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(overlay.this, e.getMessage(), Toast.LENGTH_SHORT).show();
         return false;
      }

      return true;
   }

    /**
     * Bottom dialog whose lock, home and both buttons call applyWallpaper() and then dismiss;
     * cancel only dismisses.
     */
    private void showTargetDialog() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(true);
        dialog1.setContentView(R.layout.performs);
        dialog1.setCanceledOnTouchOutside(true);
        // Transparent window pinned to the bottom at full width, so only the layout's own
        // background shows.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog1.getWindow().setGravity(Gravity.BOTTOM);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.show();
        Button lockbtn = dialog1.findViewById(R.id.volume);
        Button homebtn = dialog1.findViewById(R.id.winter);
        Button bothbtn = dialog1.findViewById(R.id.anay);

        ImageView cancel = dialog1.findViewById(R.id.santana);
        lockbtn.setOnClickListener(v->{applyWallpaper("lock"); dialog1.dismiss();});
        homebtn.setOnClickListener(v->{applyWallpaper("home"); dialog1.dismiss();});
        bothbtn.setOnClickListener(v->{applyWallpaper("home_and_lock"); dialog1.dismiss();});
        cancel.setOnClickListener(v->{dialog1.dismiss();});
    }

    /**
     * Gives one ImageView per thumbnail id and uses the position as both item and id; getView also
     * drives the interstitial count.
     */
    private class ImageAdapter extends BaseAdapter {
     overlay owner;
        private LayoutInflater inflater;

        ImageAdapter(overlay owner) {
         this.owner = owner;
            this.inflater = owner.getLayoutInflater();
        }

        public int getCount() {
            // The gallery's length follows thumbnailIds, not wallpaperIds.
            return owner.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // counter here and owner.counter are the same field, since the adapter is built with
            // this activity as owner.
            counter++;

       // The first showInterstitial() call needs more than 32 getView calls and later ones more
       // than 25. For example, the 33rd call triggers the first one, and then the count restarts.
       if((adsShown==0 && owner.counter>32) || (adsShown!=0 && owner.counter>25)) {

                SharedPreferences prefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                // The "edible" JSON is parsed again on each trigger, so the latest stored settings
                // are used.
                syrup settings = new Gson().fromJson(prefs.getString("edible", ""), syrup.class);
              owner.counter = 0;
              rohit.showInterstitial(activity, placement1, settings.remedies11, placement2, settings.remedies12, placement3, settings.remedies13);
              adsShown++;


            }

            final int resId = owner.thumbnailIds.get(position);

            ImageView image;
            // Reuses the recycled view when the gallery offers one; otherwise it inflates amounts,
            // whose root must be an ImageView for the cast.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(
                        R.layout.amounts, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            image.setImageResource(resId);
            Drawable thumbnailImage = image.getDrawable();
            // A null drawable is logged instead of given dithering.
            if (thumbnailImage != null) {
                thumbnailImage.setDither(true);
            } else {
                Log.e("socio", String.format("sect", resId, position));
            }

            return image;
        }
    }
}
