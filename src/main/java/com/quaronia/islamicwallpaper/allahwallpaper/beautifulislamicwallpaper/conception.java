/*
 * Parses one comma-separated line into six long settings, a network name and a unit id, or sets
 * all of them to zero or empty.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

public class conception
{
    long maxShown,plugged,maxClicks,skip,interval,cap;
    String network,unitId;



    /**
     * True when the text parses as a long; null or empty text gives false.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    public conception(String value)
    {
        String [] vals = value.split(",");
        // Needs at least eight fields, and fields past index 7 are ignored; seven or fewer fields
        // give the zero and empty defaults.
        if(vals.length>7)
        {

            // Fields 0-5 must parse as longs, otherwise every field resets to zero or empty.
            if(!(isNumeric(vals[0].replace(" ","")) && isNumeric(vals[1].replace(" ",""))&&isNumeric(vals[2].replace(" ","")) && isNumeric(vals[3].replace(" ","")) && isNumeric(vals[4].replace(" ","")) && isNumeric(vals[5].replace(" ",""))))
            {
                maxShown = plugged = maxClicks = skip = interval = cap = 0;
                network = unitId = "";
                return;
            }

            // Spaces are removed before parsing, so " 1 0" reads as 10.
            maxShown = Long.parseLong(vals[0].replace(" ","")); plugged = Long.parseLong(vals[1].replace(" ","")); maxClicks = Long.parseLong(vals[2].replace(" ","")); skip = Long.parseLong(vals[3].replace(" ","")); interval = Long.parseLong(vals[4].replace(" ","")); cap = Long.parseLong(vals[5].replace(" ",""));
            // interval is kept at 1 or more; e.g. "1,2,3,4,0,6,A B,x" gives interval 1 and network
            // "ab".
            if(interval<1) interval = 1;
            // Only network is lowercased; both strings lose their spaces.
            network = vals[6].replace(" ","").toLowerCase(); unitId = vals[7].replace(" ","");
        } else
        {
            maxShown = plugged = maxClicks = skip = interval = cap = 0;
            network = unitId = "";
        }

    }
}
