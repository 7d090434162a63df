/*
 * Plain holder that Gson fills from the JSON stored under "edible". staffing reads only
 * remedies21, remedies22 and remedies23.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

/**
 * Gson matches JSON keys to these field names. Keys missing from the JSON leave longs at 0 and
 * Strings at null.
 */
public class syrup {
    public long revival;

    public long scots;

    public String debate;

    public String agents;


    public String janice;

    public String whirlpool;

    public long coffin;
    public long trivikram;

    public long scores;

    public String remedies11;

    public String remedies12;
    public String remedies13;
    public String remedies14;
    public String remedies15;
    public String remedies16;

    public String remedies21;

    public String remedies22;
    public String remedies23;
    public String remedies24;
    public String remedies25;
    public String remedies26;

    public String remedies31;

    public String remedies32;

    public String remedies33;

    public String remedies34;

    public String remedies35;

    public String remedies36;

}
