/*
 * Shows eight rows, each with a caption and a shared line of text taken from the "hawkinstibetan"
 * preferences, plus an image that opens a stored link when tapped. onCreate reads the URI prefix,
 * fallback prefix and target package into fields once, so every tap in openInTargetApp uses those
 * values. openInTargetApp tries the activity from targetPackage first and otherwise falls back to
 * any app that can view the fallback URI. The screen writes its "offense" value under "over" when
 * it is created and again when it is destroyed; staffing's onResume compares "over" against its
 * own markers.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class reel extends AppCompatActivity {

    /**
     * The click listeners read their link keys through this field when they are tapped, so a link
     * key changed after onCreate is still seen. The prefixes and target package are not re-read.
     */
    SharedPreferences prefs;

    /**
     * Holds the value of the "offense" key, which this screen stores under "over".
     */
    String offense;
    String uriPrefix; // e.g., nightclub
    String fallbackPrefix; // e.g., shocking
    String targetPackage; // e.g., thangamani
    String emptyText;


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        // When this screen closes, "over" goes back to offense. This overwrites anything stored
        // there while the screen was open.
        SharedPreferences prefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        prefs.edit().putString("over", offense).apply();

        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.southeast);

        // Exit button — always active
        Button exit = findViewById(R.id.depths);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reel.this.finish();
            }
        });


        prefs = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        // Default for every missing key. An absent prefix then adds nothing, so the URI is just
        // the stored link string.
        emptyText = "";
        // The prefixes and the target package are read once here, so openInTargetApp keeps them
        // until the activity is created again.
        fallbackPrefix = prefs.getString("shocking", emptyText);
        targetPackage = prefs.getString("thangamani", emptyText);
        uriPrefix = prefs.getString("nightclub", emptyText);
        offense = prefs.getString("offense", emptyText);


        // "over" is written here as soon as the screen opens, not only on destroy. staffing loads
        // its own offense from the same "offense" key, so when staffing resumes it finds the two
        // equal and finishes.
        SharedPreferences prefs2 = getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        prefs2.edit().putString("over", offense).apply();





        ((TextView) findViewById(R.id.aviv)).setText(prefs.getString("impression",emptyText));

        ((TextView) findViewById(R.id.shrenik)).setText(prefs.getString("dayton",emptyText));

        ((TextView) findViewById(R.id.singers)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.ajaat)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each of the eight images passes a different key's value, read at tap time. The
                // prefixes are added inside openInTargetApp.
                openInTargetApp(reel.this, prefs.getString("rectangle",emptyText));
            }
        });


        ((TextView) findViewById(R.id.unabridged)).setText(prefs.getString("hamir",emptyText));

        ((TextView) findViewById(R.id.stretch)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.london)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("ticker",emptyText));
            }
        });


        ((TextView) findViewById(R.id.chic)).setText(prefs.getString("virus",emptyText));

        ((TextView) findViewById(R.id.retire)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.recognise)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("skating",emptyText));
            }
        });


        ((TextView) findViewById(R.id.harshad)).setText(prefs.getString("manga",emptyText));

        ((TextView) findViewById(R.id.gentleman)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.plato)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("remain",emptyText));
            }
        });


        ((TextView) findViewById(R.id.overcoming)).setText(prefs.getString("bits",emptyText));

        ((TextView) findViewById(R.id.namasyu)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.tyne)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("webdesign",emptyText));
            }
        });


        ((TextView) findViewById(R.id.travis)).setText(prefs.getString("absent",emptyText));

        ((TextView) findViewById(R.id.kapish)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.cabinets)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("telecom",emptyText));
            }
        });


        ((TextView) findViewById(R.id.cavalier)).setText(prefs.getString("must",emptyText));

        ((TextView) findViewById(R.id.benchmark)).setText(prefs.getString("resolving",emptyText));
        ((ImageView) findViewById(R.id.average)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("shin",emptyText));
            }
        });


        ((TextView) findViewById(R.id.grey)).setText(prefs.getString("taxes",emptyText));

        ((TextView) findViewById(R.id.winnt)).setText(prefs.getString("resolving",emptyText));

        ((ImageView) findViewById(R.id.mcgraw)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInTargetApp(reel.this, prefs.getString("wilson",emptyText));
            }
        });



        ((RelativeLayout) findViewById(R.id.symposium)).setBackgroundColor(Color.BLACK);


    }



    /**
     * Builds uriPrefix + url, for example "p:" + "x" gives "p:x". It asks the PackageManager for
     * every activity that can ACTION_VIEW it and launches the first one whose package equals
     * targetPackage, targeting it explicitly with setComponent. If targetPackage is empty or no
     * activity matches, it opens fallbackPrefix + url instead.
     */
    public void openInTargetApp(Context context, String url) {
        String uri = uriPrefix + url;
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(webIntent, 0);

        // Records whether the explicit launch happened, which decides whether the fallback runs.
        boolean ok = false;
        for (ResolveInfo info : resolveInfos) {
            // Matching is by package name only. If that package has several matching activities,
            // the first one in the query result wins because of the break.
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name
                );
                // The launch goes into a new or reset task with CLEAR_TOP, so the target is not
                // stacked on this activity's task.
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
            // Unlike the first attempt, this intent names no component, so the system picks any
            // handler for it.
            String fallbackUri = fallbackPrefix + url;
            // If nothing handles fallbackUri, a toast says so instead.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri)));
            } catch (ActivityNotFoundException e) {
                // The exception's own message is what the user sees.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Its (View) signature is the form the android:onClick layout attribute requires. It closes
     * the screen just as the exit button does.
     */
    public void exits(View view) {
        finish();
    }
}
