package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

public class conception
{
    long decreasing,plugged,rank,slap,adorable,proceeded;
    String trailer,harman;



    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    /**
     * Parses a comma-separated record that needs at least eight fields. Spaces are stripped from
     * every field, and fields after index 7 are ignored.
     */
    public conception(String value)
    {
        String [] vals = value.split(",");
        if(vals.length>7)
        {

            // Fields 0-5 must parse as longs, otherwise every field resets to zero or empty.
            if(!(isNumeric(vals[0].replace(" ","")) && isNumeric(vals[1].replace(" ",""))&&isNumeric(vals[2].replace(" ","")) && isNumeric(vals[3].replace(" ","")) && isNumeric(vals[4].replace(" ","")) && isNumeric(vals[5].replace(" ",""))))
            {
                decreasing = plugged = rank = slap = adorable = proceeded = 0;
                trailer = harman = "";
                return;
            }

            decreasing = Long.parseLong(vals[0].replace(" ","")); plugged = Long.parseLong(vals[1].replace(" ","")); rank = Long.parseLong(vals[2].replace(" ","")); slap = Long.parseLong(vals[3].replace(" ","")); adorable = Long.parseLong(vals[4].replace(" ","")); proceeded = Long.parseLong(vals[5].replace(" ",""));
            // adorable is kept at 1 or more; e.g. "1,2,3,4,0,6,A B,x" gives adorable 1 and trailer
            // "ab".
            if(adorable<1) adorable = 1;
            trailer = vals[6].replace(" ","").toLowerCase(); harman = vals[7].replace(" ","");
        } else
        {
            decreasing = plugged = rank = slap = adorable = proceeded = 0;
            trailer = harman = "";
        }

    }
}
