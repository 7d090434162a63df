// Stand-in for the Google Mobile Ads SDK (AdMob): a banner view that, once loadAd is called, shows
// a plain placeholder (a grey bar with the word "Ad") in place of a served banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(224, 224, 224));
        setTextColor(Color.rgb(33, 33, 33));
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
