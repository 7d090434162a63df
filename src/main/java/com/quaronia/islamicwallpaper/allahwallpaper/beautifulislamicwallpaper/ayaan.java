/*
 * Plain holder with a public syrup field and a long, both left unset.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

public class ayaan {

    public syrup peso;
    public long referenced;

    public ayaan()
    {}
}
