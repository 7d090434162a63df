/*
 * Screen shown on each visit in one of three exclusive modes (review, open a link, or open the
 * reel screen), chosen from a visit counter kept in the "hawkinstibetan" preferences. onCreate
 * increments that counter, picks the mode, sets the caption and button texts, and calls
 * rohit.loadInterstitial with values parsed from the "edible" JSON into syrup. The action button
 * carries out the mode. The other button either finishes or calls rohit.showInterstitial, and
 * finishes if that returns false. The "over" key is shared with reel: onResume reads it back when
 * the user returns, and finishes if it matches a marker written on the way out.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class staffing extends AppCompatActivity {
    /**
     * Set once the review action has run. From then on button2 just finishes.
     */
    boolean reviewDone = false;
    String plano;
    String latif;

    Activity activity;

    String offense;

    String pace;
    String tours;
    String brady;

    SharedPreferences prefs;

    /**
     * Persisted count of review actions, read once in onCreate. A non-zero value changes which
     * modes can be chosen.
     */
    long stats;

    String renew;
    String selections;


    /**
     * For a non-negative stored counter, exactly one of these three flags ends up true after mode
     * selection.
     */
    boolean openLinkMode ;

    boolean openReelMode   ;

    boolean reviewMode ;
    /**
     * Reset in onCreate, so the first onResume after creation only raises it to 1 and skips the
     * "over" check.
     */
    long resumeCount;
    /**
     * The stored counter plus one. The first ever visit gives 1.
     */
    long visitCount;

    @Override
    protected void onDestroy() {


        SharedPreferences prefs2 = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        // Leaving the screen sets "over" to renew, which matches none of the markers onResume
        // finishes on unless their stored values coincide.
        prefs2.edit().putString("over", renew).apply();
        super.onDestroy();
    }



    /**
     * An all-digit value, for example "12345", is appended to the "anon" prefix. Anything else,
     * for example "abc", goes after the "teens" prefix. Either way the result is an implicit
     * ACTION_VIEW, and a missing handler shows a toast.
     */
    private void openLink(String number) {
        SharedPreferences prefs = this.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        String uri;
        if (TextUtils.isDigitsOnly(number)) {
            uri = prefs.getString("anon", "") + number;

            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            uri = prefs.getString("teens", "") + number;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Same lookup as reel.openInTargetApp, but the prefixes and target package are re-read from
     * preferences on every call. They come from this activity's preferences even though the
     * PackageManager and startActivity use the context passed in.
     */
    public void openInTargetApp(Context context, String url) {


        SharedPreferences prefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);


        String uriPrefix2 = prefs.getString("nightclub", "");

        String fallbackPrefix2 = prefs.getString("shocking", "");
        String targetPackage2 = prefs.getString("thangamani", "");
        String uri = uriPrefix2 + url;
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(webIntent, 0);
        boolean ok = false;

        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (packageName.equals(targetPackage2)) {
                ComponentName componentName = new ComponentName(
                        resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name
                );
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                webIntent.setComponent(componentName);
                context.startActivity(webIntent);
                ok = true;
                break;
            }
        }

        if (!ok) {
            String uri2 = fallbackPrefix2 + url;

            Intent webIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));

            try {
                context.startActivity(webIntent2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        resumeCount = 0;
        prefs = getSharedPreferences("hawkinstibetan", Activity.MODE_PRIVATE);


        plano = prefs.getString("plano", "");

        offense = prefs.getString("offense", "");


        latif = prefs.getString("latif", "");
        stats = prefs.getLong("stats", 0);


        renew = prefs.getString("renew","");

        selections = prefs.getString("selections","");
        pace = prefs.getString("pace","");


        long   set_or_save_count= prefs.getLong("set_or_save_count", 0);

        tours = prefs.getString("tours","");
        brady = prefs.getString("brady","");


        visitCount = set_or_save_count+1;


        // The incremented counter is saved immediately, so each creation of this screen advances
        // it by one, even if the user leaves at once.
        prefs.edit().putLong("set_or_save_count",visitCount).apply();



        SharedPreferences overPrefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        // "over" is set to renew on every open, clearing any marker left from an earlier visit.
        overPrefs.edit().putString("over", renew).apply();

        setContentView(R.layout.slopes);
        Button  button2 = findViewById(R.id.charities);
        RatingBar ratingBar = findViewById(R.id.rajarshirajrishi);
        // The rating bar starts hidden and is shown only in review mode.
        ratingBar.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.foreign)).setText(prefs.getString("goal",""));

        ((TextView) findViewById(R.id.accessory)).setText(prefs.getString("white",""));


        openReelMode = false;
        openLinkMode = false;
        reviewMode = false;



        // While the value rohit.getShownCount returns for selections is below 4 and no review is
        // recorded, modes cycle in fours: visit 1 is review, 2 is link, 3 is review, 4 is reel, 5
        // is review. Otherwise odd visits open the link and even visits open the reel, for example
        // visit 7 is link.
        if((rohit.getShownCount(this,selections) < 4 && stats == 0)){

            if((visitCount % 4 == 1)){
                reviewMode = true;

            }else if((visitCount % 4 == 2)){
                openLinkMode = true;
            }else if((visitCount % 4 == 3)){
                reviewMode = true;
            }else if((visitCount % 4 == 0)){
                openReelMode = true;
            }




        } else {


            if((visitCount % 2 == 1)){
                openLinkMode = true;

            }else{
                openReelMode = true;
            }


        }
        // if review never click then also always show rate

        if(!rohit.adsEnabled&& stats == 0){
            // This overrides whichever mode was picked above. It also hides button2, so only the
            // exit and action buttons remain.
            reviewMode = true;
            openReelMode = false;
            openLinkMode = false;
            button2.setVisibility(View.GONE);
        }

        if (reviewMode){
            ratingBar.setVisibility(View.VISIBLE);
            // From visit 5 on, review mode also hides button2.
            if(visitCount > 4){
                button2.setVisibility(View.GONE);
            }
        }




        // With one mode true, only one of the three captions below is applied.
        final TextView caller_text = findViewById(R.id.called);

        if(openLinkMode){
            caller_text.setText(prefs.getString("packing",""));
        }

        if(openReelMode){
            caller_text.setText(prefs.getString("nabhomani",""));
        }

        if(reviewMode){
            caller_text.setText(prefs.getString("bethel",""));
        }





        // The "edible" JSON supplies remedies21 to remedies23. These go to rohit.loadInterstitial
        // alongside brady, latif and plano, with false as the last argument.
        Gson gson = new Gson();
        String json = prefs.getString("edible","");

        // Use the Gson object to deserialize the JSON into a syrup object
        syrup adsDataResponse = gson.fromJson(json, syrup.class);

        rohit.loadInterstitial(activity,brady,adsDataResponse.remedies21, latif, adsDataResponse.remedies22, plano, adsDataResponse.remedies23,false);


        Button exit = findViewById(R.id.food);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
            }
        });

        button2.setText(prefs.getString("celeb",""));

        // Once the review is done this only finishes. Before that it finishes only when
        // rohit.showInterstitial returns false.
        button2.setOnClickListener(v -> {

            if(reviewDone){
                activity.finish();
            }else{

                // "edible" is parsed again at tap time, so any change made since onCreate is used.
                SharedPreferences prefs = this.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                String json2 = prefs.getString("edible","");


                // Use the Gson object to deserialize the JSON into a syrup object
                syrup adsDataResponse2 = gson.fromJson(json2, syrup.class);


                boolean displayedAd = rohit.showInterstitial(activity,brady,adsDataResponse2.remedies21, latif, adsDataResponse2.remedies22, plano, adsDataResponse2.remedies23);


                // When an ad is shown the activity stays open. A later return then goes through
                // the onResume check.
                if(!displayedAd){

                    activity.finish();


                }}



        });


        Button button3 = findViewById(R.id.diets);

button3.setText(prefs.getString("watkins",""));

        button3.setOnClickListener(v -> {

            // Writing tours before opening the link means onResume finishes this screen when the
            // user comes back.
            if(openLinkMode){

                SharedPreferences prefs2 = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                prefs2.edit().putString("over", tours).apply();

                String link = prefs.getString("preset","");


                openLink(link);
            }

            if(openReelMode){

                // reel stores offense under "over" as it opens, which also makes this screen
                // finish on return.
                Intent intent = new Intent(activity, reel.class);
                activity.startActivity(intent);
            }

            if(reviewMode){
                SharedPreferences prefs2 = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                prefs2.edit().putString("over", tours).apply();



                SharedPreferences prefs3 = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                // Uses the stats value loaded in onCreate. Once non-zero, later visits skip the
                // four-step cycle and the adsEnabled override.
                prefs3.edit().putLong("stats",stats+1).apply();



                // This app's own package name is used as the link suffix.
                final String  link = getPackageName();


                // API 21 and up try the in-app review flow first. Older devices go straight to
                // openInTargetApp with the package name appended to the "nightclub" prefix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requestReview(link);

                } else {
                    openInTargetApp(activity,link);
                }


                // After the review action the screen becomes a single BACK button. Because
                // reviewDone is now true, that button only finishes.
                button2.setVisibility(View.VISIBLE);
                button2.setText("BACK");
                button2.setBackgroundResource(R.drawable.extra);

                ratingBar.setVisibility(View.GONE);
                caller_text.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);



                reviewDone  = true;
            }



        });



    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Runs only when the user returns to an existing instance, not on the first resume after
        // onCreate.
        if(resumeCount > 1){

            SharedPreferences prefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
            String over = prefs.getString("over","");




            // True when "over" holds none of the three markers. The activity then stays and calls
            // loadInterstitial; otherwise it finishes.
            boolean noAction = !over.equals(offense) && !over.equals(pace) && !over.equals(tours);



            if(noAction){
                Gson gson = new Gson();
                String json2 = prefs.getString("edible","");


                // Use the Gson object to deserialize the JSON into a syrup object
                syrup adsDataResponse2 = gson.fromJson(json2, syrup.class);

                // Loads again with the latest "edible" data when the user returns without a
                // matching marker.
                rohit.loadInterstitial(activity,brady,adsDataResponse2.remedies21, latif, adsDataResponse2.remedies22, plano, adsDataResponse2.remedies23,false);

            }

            if(!noAction){
                finish();
            }
        }



    }



    /**
     * requestReviewFlow runs asynchronously. On success the review flow is launched and its
     * completion is ignored. On a failed request both the complete listener's else branch and the
     * failure listener run, each showing a toast and calling openInTargetApp.
     */
    private void requestReview(String link) {
        ReviewManager manager;
        Task<ReviewInfo> request;

            manager = ReviewManagerFactory.create(activity);
            request = manager.requestReviewFlow();



        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> { });
            } else {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openInTargetApp(activity,link);
            }
        });

        request.addOnFailureListener(e -> {
            Toast.makeText(activity, Objects.requireNonNull(e.getMessage()), Toast.LENGTH_SHORT).show();
            openInTargetApp(activity,link);
        });
    }




}
