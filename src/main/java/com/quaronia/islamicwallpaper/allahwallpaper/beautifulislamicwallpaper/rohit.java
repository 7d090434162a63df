/*
 * Shows interstitial ads from AdMob, Audience Network or Unity Ads, with all state in static
 * fields and in the "hawkinstibetan" preferences. loadBundledSettings first turns a raw resource
 * into preference strings. start then calls initialize, stores the bundled settings as local JSON
 * when none exist, and applies them, which rolls whether ads run this session and preloads an ad.
 * It then checks a Firebase version number and pulls newer settings when the remote one is higher.
 * showInterstitial and loadInterstitial pick the first of three placements still under today's
 * shown and click caps. loadAd records the chosen config in statics that its callbacks, canShowAd
 * and showAd read later.
 */
package com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class rohit {
    /**
     * Set by applySettings when the settings' debate value equals the "kernels" preference; every
     * error toast in this class except the one in fetchRemoteConfig is gated on it.
     */
    private static boolean debugToasts;
    /**
     * Readiness flags set true only by the AdMob and Unity load callbacks; loadAd resets both to
     * false before each new load so canShowAd cannot report an older ad as ready.
     */
    private static boolean adMobLoaded, unityLoaded;
    /**
     * Raw placement names of the last loadInterstitial call, kept so the no-fill handlers can
     * rerun that same selection.
     */
    private static String lastPlacement1, lastPlacement2, lastPlacement3;
    /**
     * Raw records of the last loadInterstitial call, stored before null is replaced with an empty
     * string, and replayed by the load-failure handlers.
     */
    private static String lastRecord1, lastRecord2, lastRecord3;
    /**
     * The three network keys come from preferences in initialize and are what every config's
     * network string is compared against; adType and currentUnitId describe the most recent loadAd
     * and are cleared when loadInterstitial finds no placement.
     */
    private static String facebookKey, adType, adMobKey, unityKey, currentUnitId;
    /**
     * Audience Network ad of the current load; nulled on dismiss, click or error, so canShowAd
     * then reports it not ready.
     */
    private static com.facebook.ads.InterstitialAd faceBookAd;
    /**
     * AdMob ad of the current load; set in onAdLoaded and nulled when a load starts, fails, or the
     * ad starts showing.
     */
    public static InterstitialAd adMobAd;
    /**
     * Settings versions: localCounter comes from "ghosts" or baseValue, remoteCounter from the
     * database, and a remote value strictly greater triggers fetchRemoteConfig.
     */
    private static Long remoteCounter, localCounter;
    /**
     * Split from a Unity unit id of the form gameId#placementId; both stay empty if the id does
     * not split into exactly two parts.
     */
    private static String unityGameId = "", unityPlacement = "";
    /**
     * Last activity passed to canShowAd, showInterstitial or loadAd; ad callbacks use it to reach
     * preferences and to rerun loadInterstitial.
     */
    private static Activity mainActivity;
    /**
     * Activity given to start, used by the Firebase callbacks that run after start returns.
     */
    private static Activity hostActivity;
    /**
     * Non-null only after a Unity unit id split correctly in loadAd; canShowAd treats null as no
     * Unity ad.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static String emptyString;
    /**
     * Bundled settings version parsed from the "held" preference; written as "ghosts" by
     * storeSettings and sent as the version by uploadSettings.
     */
    private static long baseValue;
    private static SharedPreferences prefs;
    /**
     * selectedConfig is loadInterstitial's pick, pickedConfig is the pick of either public method,
     * and currentConfig is the one loadAd is loading, whose skip, interval and cap the auto-show
     * callbacks use.
     */
    private static conception selectedConfig, pickedConfig, currentConfig;
    private static FirebaseDatabase database;
    /**
     * Number of loadAd calls since the last initialize; canShowAd answers false while it is zero.
     */
    private static int loadCount;
    /**
     * Guard so only one load runs at a time; set in loadAd and cleared by load success or failure
     * callbacks and by AdMob dismiss or show failure.
     */
    private static boolean loading;
    /**
     * Per-session switch rolled in applySettings; when false both public selection methods return
     * false at once.
     */
    public static boolean adsEnabled;
    /**
     * braceValue is the fallback string when a numeric preference is missing, and errorSuffix is
     * appended to logged error messages.
     */
    private static String selectedPlacement, braceValue, errorSuffix, dateSeparator;
    private static int scarfLimit;
    private static long pluggedValue;
    private static String chosenPlacement;
    /**
     * True from the moment showAd starts a show until a network callback clears it; while true,
     * showAd returns without showing or counting.
     */
    private static boolean adShowing;
    private static Context appContext;
    private static Context toastContext;
    private static Activity shownActivity;
    /**
     * Auto-show flag given to start, passed on by applySettings to the preload it starts.
     */
    private static boolean autoShow;
    private static boolean loadFlag;
    /**
     * Activity that the current load was started with; the SDK load calls use it and canShowAd
     * requires it to be set.
     */
    private static Activity currentActivity;
    /**
     * Copy of the autoShow argument of the latest loadAd; load callbacks show at once when it is
     * true and pass it on when they rerun loadInterstitial.
     */
    private static boolean autoShowOnLoad;
    /**
     * Placement of the latest loadAd; showAd counts impressions under this key and the no-fill
     * handlers mark it exhausted.
     */
    private static String placementKey;
    /**
     * Placement passed to the latest showAd; click handlers count clicks under it.
     */
    private static String eventTag;
    private static AdRequest adRequest;

    /**
     * Answers whether an ad from the latest load is ready for exactly this network and unit id.
     * Every guard returns false, so the method only says yes when adType, currentUnitId and the
     * network's own ready state all agree. It also records the activity in mainActivity as a side
     * effect, before any check.
     */
    private static boolean canShowAd(Activity activity, String network, String unitId){
        mainActivity = activity;

        if (adType == null)
            return false;

        if (!adType.equals(network))
            return false;

        // A ready ad for a different unit id is not reused, even on the same network; the caller
        // starts a new load instead.
        if (!currentUnitId.equals(unitId))
            return false;

        if (currentActivity == null)
            return false;

        if (activity == null)
            return false;

        try {

            // No load since initialize means nothing can be ready, regardless of leftover flags.
            if (loadCount == 0)
                return false;

            // Each network has its own readiness source: AdMob uses the flag from onAdLoaded,
            // Audience Network asks the ad object, and Unity uses the flag from
            // onUnityAdsAdLoaded.
            if (network.equals(adMobKey)) {
                if (adMobAd == null)
                    return false;
                else
                    return adMobLoaded;
            } else if (network.equals(facebookKey)) {
                if (faceBookAd == null)
                    return false;
                else
                    return faceBookAd.isAdLoaded();
            } else if (network.equals(unityKey)) {
                if (unityShowListener == null)
                    return false;
                else
                    return unityLoaded;
            } else
                return false;
        } catch (Exception e) {
            // Any exception during the checks is logged and treated as not ready.
            Log.e("indian", e.getMessage() + errorSuffix);

            if (debugToasts == true)
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Returns the placement given to the most recent showAd, which is set before showAd checks
     * anything; null before the first show.
     */
    public static String getLastPlacement(){
        return eventTag;
    }

    /**
     * Starts the AdMob and Audience Network SDKs, reads network keys and placement names from
     * preferences, and gives each placement a fresh random limit for skipShow. Must run after
     * loadBundledSettings, because every numeric read here parses a preference string and throws
     * NumberFormatException if it is missing or not a number.
     */
    public static void initialize(Activity actiVity) {

        MobileAds.initialize(actiVity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(actiVity);

        emptyString = "";
        dateSeparator = "-";
        SharedPreferences columNWidth = actiVity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        braceValue = columNWidth.getString("brace", emptyString);
        // The "held" value is parsed as int for the random range below; it must be positive,
        // because Random.nextInt throws IllegalArgumentException for zero or a negative bound.
        int serFingers = Integer.parseInt(columNWidth.getString("held", braceValue));
        braceValue = columNWidth.getString("brace", emptyString);
        // The same "held" string is parsed again as the long settings version baseValue.
        baseValue = Long.parseLong(columNWidth.getString("held", braceValue));

        // Each of these strings is a placement name; the loop below keys a limit on each one.
        String timeVolt = columNWidth.getString("plano", emptyString);
        String fessla = columNWidth.getString("associates", emptyString);
        String valueFor = columNWidth.getString("completion", emptyString);
        String perCow = columNWidth.getString("latif", emptyString);
        String particularly = columNWidth.getString("regent", emptyString);
        String searchValue = columNWidth.getString("salarjung", emptyString);
        String justified = columNWidth.getString("keeling", emptyString);
        String eMIx = columNWidth.getString("facial", emptyString);
        String plusean = columNWidth.getString("ringer", emptyString);
        String testIn = columNWidth.getString("vinegar", emptyString);
        String andIf = columNWidth.getString("explicitly", emptyString);
        String studyIn = columNWidth.getString("trained", emptyString);
        String countTwo = columNWidth.getString("plugs", emptyString);
        String prisBas = columNWidth.getString("complement", emptyString);
        String swaVteen = columNWidth.getString("brady", emptyString);
        String thAtImage = columNWidth.getString("frost", emptyString);
        String antLeaf = columNWidth.getString("nickname", emptyString);
        String waternom = columNWidth.getString("loch", emptyString);

        // Session flags are reset here, so a second initialize clears a stuck loading or adShowing
        // state.
        loading = false;
        adsEnabled = true;
        adShowing = false;
        debugToasts = false;

        // random per-placement limits
        SharedPreferences.Editor PropSave = columNWidth.edit();
        // These three counters are zeroed on every initialize.
        PropSave.putLong("hays", 0);
        PropSave.putLong("standards", 0);
        PropSave.putLong("methodist", 0);
        // Each placement gets "cardiac"+name set to a random value from 1 to held. skipShow blocks
        // a placement whose value is at least its cap, so with held 5 and cap 3 only draws 1 or 2
        // pass, a two-in-five chance for the whole launch.
        Random ran = new Random();
        int r = ran.nextInt(serFingers);
        int value1 = r + 1;
        PropSave.putLong("cardiac" + countTwo, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + timeVolt, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + andIf, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + particularly, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + waternom, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + searchValue, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + perCow, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + antLeaf, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + prisBas, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + studyIn, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + testIn, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + eMIx, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + justified, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + valueFor, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + swaVteen, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + plusean, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + thAtImage, value1);
        ran = new Random();
        r = ran.nextInt(serFingers);
        value1 = r + 1;
        PropSave.putLong("cardiac" + fessla, value1);
        // All the limits are written together with one apply, so skipShow sees them in memory at
        // once.
        PropSave.apply();
        // Resetting the load count makes canShowAd refuse any ad loaded before this initialize.
        loadCount = 0;

        errorSuffix = columNWidth.getString("tarit", emptyString);
        braceValue = columNWidth.getString("brace", emptyString);
        facebookKey = columNWidth.getString("morocco", emptyString);

        // Parsed only for its value; throws NumberFormatException when "scarf" is missing and
        // "brace" is not numeric.
        scarfLimit = Integer.parseInt(columNWidth.getString("scarf", braceValue));
        adMobKey = columNWidth.getString("tenth", emptyString);
        unityKey = columNWidth.getString("sixth", emptyString);

        localCounter = 0L;

        // A stored local version is trusted only when local settings JSON exists; otherwise
        // localCounter stays 0.
        String cookyJar = columNWidth.getString("edible", emptyString);
        if (!cookyJar.equals(emptyString))
            localCounter = columNWidth.getLong("ghosts", 0);

        // With no local version the bundled defaults become the local settings, so applySettings
        // always finds JSON in "edible".
        if (localCounter == 0) {
            storeSettings(actiVity);
            localCounter = baseValue;
        }

    }

    /**
     * Shows the loaded ad for one network and counts today's impression twice, under placementKey
     * and under the "selections" value. The placement argument only sets eventTag for later click
     * counting. The adShowing check comes after "over" is written but before any counting, so a
     * blocked call changes no counter.
     */
    private static void showAd(Activity activity, String network, String placement) {

        SharedPreferences mailSharedPref = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        // Set before any check, so getLastPlacement reports this placement even when nothing is
        // shown.
        eventTag = placement;

        try {
            // The "pace" value is copied into "over" on every network branch, before the adShowing
            // check.
            String placpr = mailSharedPref.getString("pace", emptyString);

            if (network.equals(adMobKey)) {
                // The AdMob and Audience Network branches need a live ad object; the Unity branch
                // has no such check and relies on the placement parsed in loadAd.
                if (adMobAd != null) {
                    mailSharedPref.edit().putString("over", placpr).apply();

                    if (adShowing)
                        return;
                    else
                        adShowing = true;

                    SharedPreferences.Editor editor = mailSharedPref.edit();

                    // java.sql.Date prints as yyyy-mm-dd, so removing the dashes leaves eight
                    // digits that make the counters change daily.
                    String curdt = new Date(System.currentTimeMillis()).toString();
                    if (curdt == null)
                        curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                    // Key is "endowment", today's digits, then the placement of the latest load;
                    // getShownCount reads the same key, so this is the daily shown count tested
                    // against maxShown.
                    String psdKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                    // A missing key reads 0 and is stored as 1; otherwise the stored value is read
                    // again and increased by one.
                    long t = mailSharedPref.getLong(psdKycUnt, 0);
                    if (t == 0) {
                        editor.putLong(psdKycUnt, 1);
                    } else {
                        editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                    }

                    // A second daily counter is kept under the "selections" preference value, so a
                    // config can cap all placements together by naming that value.
                    String selCt = mailSharedPref.getString("selections", emptyString);
                    psdKycUnt = "endowment" + curdt.replace("-", "") + selCt;
                    t = mailSharedPref.getLong(psdKycUnt, 0);
                    if (t == 0) {
                        editor.putLong(psdKycUnt, 1);
                    } else {
                        editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                    }
                    editor.apply();

                    // The show happens only after the counters are queued, so an impression counts
                    // even if the SDK later fails to display it.
                    adMobAd.show(activity);

                }
            } else if (network.equals(facebookKey)) {
                if (faceBookAd != null) {
                    mailSharedPref.edit().putString("over", placpr).apply();

                    if (adShowing)
                        return;
                    else
                        adShowing = true;

                    SharedPreferences.Editor editor = mailSharedPref.edit();

                    String curdt = new Date(System.currentTimeMillis()).toString();
                    if (curdt == null)
                        curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                    String psdKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                    long t = mailSharedPref.getLong(psdKycUnt, 0);
                    if (t == 0) {
                        editor.putLong(psdKycUnt, 1);
                    } else {
                        editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                    }

                    String selCt = mailSharedPref.getString("selections", emptyString);
                    psdKycUnt = "endowment" + curdt.replace("-", "") + selCt;
                    t = mailSharedPref.getLong(psdKycUnt, 0);
                    if (t == 0) {
                        editor.putLong(psdKycUnt, 1);
                    } else {
                        editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                    }
                    editor.apply();

                    faceBookAd.show();
                }
            } else if (network.equals(unityKey)) {
                mailSharedPref.edit().putString("over", placpr).apply();

                if (adShowing)
                    return;
                else
                    adShowing = true;

                SharedPreferences.Editor editor = mailSharedPref.edit();

                String curdt = new Date(System.currentTimeMillis()).toString();
                if (curdt == null)
                    curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                String psdKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                long t = mailSharedPref.getLong(psdKycUnt, 0);
                if (t == 0) {
                    editor.putLong(psdKycUnt, 1);
                } else {
                    editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                }

                String selCt = mailSharedPref.getString("selections", emptyString);
                psdKycUnt = "endowment" + curdt.replace("-", "") + selCt;
                t = mailSharedPref.getLong(psdKycUnt, 0);
                if (t == 0) {
                    editor.putLong(psdKycUnt, 1);
                } else {
                    editor.putLong(psdKycUnt, 1 + mailSharedPref.getLong(psdKycUnt, 0));
                }
                editor.apply();

                UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);

            } else {
                // An unknown network string shows the "exams" preference text as a debug toast and
                // nothing else.
                if (debugToasts == true)
                    Toast.makeText(toastContext, mailSharedPref.getString("exams", emptyString), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Exceptions are logged without the errorSuffix used elsewhere; adShowing keeps
            // whatever value it had when the exception was thrown.
            Log.e("indian", e.getMessage());
            if (debugToasts == true)
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Public entry point for showing an ad. It picks the first eligible placement and either shows
     * its loaded ad or starts a load that shows on completion. It returns true when a show or load
     * was started. It returns false when ads are disabled for this session, when no placement
     * qualifies, or when skipShow blocks the show.
     */
    public static boolean showInterstitial(Activity activity, String placement1, String record1, String placement2, String record2, String placement3, String record3) {
        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        mainActivity = activity;

        // Null records become empty strings, which the checks below treat as disabled through an
        // empty unitId.
        if (record1 == null) record1 = "";
        conception pb1 = new conception(record1);
        if (record2 == null) record2 = "";
        conception pb2 = new conception(record2);
        if (record3 == null) record3 = "";
        conception pb3 = new conception(record3);

        mainShared.getLong("stats", 0);

        if (adsEnabled == true) {

            long cou1, cou2;

            // Counts for today only, read before any placement is chosen; a later placement's
            // counts are read only if the earlier ones fail.
            cou1 = getShownCount(activity, placement1);
            cou2 = getClickCount(activity, placement1);

            pickedConfig = null;
            chosenPlacement = " ";
            boolean show1 = false;
            boolean show2 = false;

            // An empty unit id disables the slot whatever its counts are.
            if (!pb1.unitId.equals("")) {
                // Both caps are strict: with maxShown 3 a placement shown 3 times today is skipped
                // and the next slot is tried.
                if (cou1 < pb1.maxShown && cou2 < pb1.maxClicks) {
                    show1 = true;
                    chosenPlacement = placement1;
                    pickedConfig = pb1;
                }
            }

            // Placement two is tried only when placement one did not qualify, and placement three
            // only when neither did, so the order of arguments is the priority.
            if (!show1) {
                cou1 = getShownCount(activity, placement2);
                cou2 = getClickCount(activity, placement2);

                if (!pb2.unitId.equals("")) {
                    if (cou1 < pb2.maxShown && cou2 < pb2.maxClicks) {
                        chosenPlacement = placement2;
                        pickedConfig = pb2;
                        show2 = true;
                    }
                }

            }

            if (!show1 && !show2) {
                cou1 = getShownCount(activity, placement3);
                cou2 = getClickCount(activity, placement3);

                if (!pb3.unitId.equals("")) {
                    if (cou1 < pb3.maxShown && cou2 < pb3.maxClicks) {
                        chosenPlacement = placement3;
                        pickedConfig = pb3;
                    }
                }

            }

            if (pickedConfig != null) {

                // If the chosen config has no ready ad, a load is started with auto-show on and
                // true is returned at once. The ad then appears from the load callback if
                // skipShow does not block it.
                if (!canShowAd(activity, pickedConfig.network, pickedConfig.unitId)) {
                    loadAd(pickedConfig, activity, chosenPlacement, true);
                    return true;
                } else {
                    // skipShow both counts this request and decides, so every call that reaches
                    // here advances the placement's request count even when it returns true.
                    if (!skipShow(activity, chosenPlacement, pickedConfig.skip, pickedConfig.interval, pickedConfig.cap)) {
                        try {
                            // The toast context is captured before showAd, whose error path uses
                            // it.
                            shownActivity = activity;
                            toastContext = activity.getApplicationContext();

                            showAd(activity, pickedConfig.network, chosenPlacement);

                            return true;
                        } catch (Exception e) {
                            Log.e("indian", e.getMessage() + errorSuffix);

                            if (debugToasts == true)
                                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();

                            return false;

                        }
                    } else
                        return false;
                }
            } else
                return false;

        } else {
            return false;
        }


    }


    /**
     * Full startup: initialize, make sure local settings exist, apply them (which may preload an
     * ad), then check the remote version. Requires loadBundledSettings to have run first, since
     * initialize and storeSettings parse its preference strings.
     */
    public static void start(Activity activity, boolean autoShow) {
        initialize(activity);
        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        // Stored before applySettings, which reads it when starting the preload.
        rohit.autoShow = autoShow;

        // Repeats the version check from initialize; it finds the "edible" JSON that initialize
        // may just have stored, so storeSettings normally does not run twice.
        String cookyJar = mainShared.getString("edible", emptyString);
        Gson gjson = new Gson();

        hostActivity = activity;
        localCounter = 0L;

        if (!cookyJar.equals(emptyString)) {
            localCounter = mainShared.getLong("ghosts", 0);
        }

        if (localCounter == 0) {
            storeSettings(activity);
            localCounter = baseValue;
        }

        // Runs on the local settings first, so ads work offline and before any remote fetch
        // finishes.
        applySettings(activity);

        // The remote version check is skipped without a connection; the local settings stay in
        // force until a later start.
        if (isOnline(activity)) {
            try {
                remoteCounter = null;

                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                // The node path is two preference strings joined; its "referenced" child holds the
                // remote settings version.
                String nodePath = mainShared.getString("tablets", emptyString) + mainShared.getString("cries", emptyString);
                DatabaseReference ref = database.getReference(nodePath).child("referenced");

                // Read the remote settings version once
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing or non-numeric child yields null here.
                        remoteCounter = snapshot.getValue(Long.class);

                        // With no remote version the local defaults are uploaded and the remote
                        // version is taken as baseValue, so the comparison below does not fetch
                        // when local is also baseValue.
                        if (remoteCounter == null) {
                            uploadSettings(hostActivity);
                            remoteCounter = new Long(baseValue);
                        }

                        // Only a strictly newer remote version is fetched; for example local 3 and
                        // remote 4 fetches, while remote 3 or 2 keeps the local settings.
                        if (remoteCounter > localCounter)
                            fetchRemoteConfig(hostActivity);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (debugToasts == true)
                            Toast.makeText(hostActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                if (debugToasts == true)
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Reads the whole settings node once, stores its settings part as JSON in "edible" and its
     * version in "ghosts", then reapplies the settings, which rolls adsEnabled again and starts
     * another preload. database must already be set by start.
     */
    private static void fetchRemoteConfig(Activity activity) {


        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        String nodePath = mainShared.getString("tablets", emptyString) + mainShared.getString("cries", emptyString);

        DatabaseReference ref = database.getReference(nodePath);

        // Read the remote settings once and store them locally
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ayaan adSettings = snapshot.getValue(ayaan.class);
                // A node that cannot be mapped gives null, and the local settings are then left
                // unchanged.
                if (adSettings != null) {
                    SharedPreferences mainShared = hostActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mainSave = mainShared.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(adSettings.peso);
                    mainSave.putString("edible", json);
                    mainSave.putLong("ghosts", adSettings.referenced);
                    mainSave.apply();
                    // Reapplying after saving makes the new settings take effect in this session,
                    // not only on the next launch.
                    applySettings(hostActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the other handlers, this toast is not gated by debugToasts.
                Toast.makeText(hostActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Picks the first eligible placement like showInterstitial, but only loads. It is also rerun
     * from load-failure callbacks. The raw arguments are kept in statics for those reruns before
     * nulls are replaced with empty strings.
     */
    public static boolean loadInterstitial(Activity activity, String placement1, String record1, String placement2, String record2, String placement3, String record3, boolean autoShow) {

        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        conception pb1, pb2, pb3;


        lastRecord3 = record3;
        lastPlacement2 = placement2;
        lastPlacement3 = placement3;
        lastRecord1 = record1;
        lastRecord2 = record2;
        lastPlacement1 = placement1;

        // Nulls are replaced only after the raw values are saved above, so a rerun passes the same
        // nulls and gets the same replacement.
        if (record1 == null) record1 = "";
        pb1 = new conception(record1);
        if (record2 == null) record2 = "";
        pb2 = new conception(record2);
        if (record3 == null) record3 = "";
        pb3 = new conception(record3);

        mainShared.getLong("stats", 0);

        if (adsEnabled == true) {

            long cou1, cou2;

            // The selection below matches showInterstitial, but the result goes to selectedConfig
            // and selectedPlacement.
            cou1 = getShownCount(activity, placement1);
            cou2 = getClickCount(activity, placement1);

            selectedConfig = null;
            selectedPlacement = " ";
            boolean show1 = false;
            boolean show2 = false;

            if (!pb1.unitId.equals("")) {
                if (cou1 < pb1.maxShown && cou2 < pb1.maxClicks) {
                    show1 = true;
                    selectedPlacement = placement1;
                    selectedConfig = pb1;
                }
            }

            if (!show1) {
                cou1 = getShownCount(activity, placement2);
                cou2 = getClickCount(activity, placement2);

                if (!pb2.unitId.equals("")) {
                    if (cou1 < pb2.maxShown && cou2 < pb2.maxClicks) {
                        selectedConfig = pb2;
                        selectedPlacement = placement2;
                        show2 = true;
                    }
                }

            }

            if (!show1 && !show2) {
                cou1 = getShownCount(activity, placement3);
                cou2 = getClickCount(activity, placement3);

                if (!pb3.unitId.equals("")) {
                    if (cou1 < pb3.maxShown && cou2 < pb3.maxClicks) {
                        selectedConfig = pb3;
                        selectedPlacement = placement3;
                    }
                }

            }

            if (selectedConfig != null) {
                // pickedConfig is updated too, so a later showInterstitial that picks nothing new
                // still sees this config.
                pickedConfig = selectedConfig;
                // Returns true once the load is requested, even if loadAd then returns at once
                // because another load is running.
                loadAd(selectedConfig, activity, selectedPlacement, autoShow);
                return true;
            } else {
                // Clearing the loaded network and unit makes canShowAd false until a new load
                // succeeds.
                adType = null;
                currentUnitId = null;
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * Reads the bundled raw resource as a hex string and XOR-decodes it. Every key/value pair
     * found is stored as a preference string. Other methods read their defaults from these
     * preferences, so this must run before initialize or start.
     */
    public static void loadBundledSettings(Activity actiVity) {

        SharedPreferences mainShared = actiVity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        String jsonSettings;

        try {
            // open the file for reading
            InputStream fileData = actiVity.getResources().openRawResource(R.raw.shashanka);

            // load the file into a BufferedReader for easier reading
            reader = new BufferedReader(new InputStreamReader(fileData));

            // The buffer is sized from available() and filled by a single read call.
            int FileLength = fileData.available();
            char[] fileText = new char[FileLength];

            reader.read(fileText);
            reader.close();

            jsonSettings = new String(fileText);
            // The decoding key is itself the hex output of xorEncode over two fixed strings, so
            // xorDecode uses its hex characters one by one as key characters.
            String k = xorEncode("com.quaronia.islamicwallpaper.allahwallpaper.beautifulislamicwallpapergoogle", "repapllawcimalsilufituaeb.repapllawhalla.repapllawcimalsi.ecin.moc");
            jsonSettings = xorDecode(jsonSettings, k);

            SharedPreferences.Editor loadSave = mainShared.edit();
            // Each decoded line yields at most one preference.
            String[] lines = jsonSettings.split("\n");
            String[] word;

            // each line holds a quoted key and a quoted value
            for (int r = 0; r < lines.length; r++) {
                // Splitting on quotes turns "a": "b" into the pieces empty, a, colon and space, b,
                // so index 1 is the key and index 3 the value.
                word = lines[r].split("\"");
                // Lines with fewer than four pieces, such as braces or blank lines, are ignored.
                if (word.length > 3) {
                    loadSave.putString(word[1], word[3]);
                }

            }

            // Nothing is written if an IOException is thrown before this point, because the editor
            // is never applied.
            loadSave.apply();

        } catch (IOException e) {
            // Only IOException is caught; other exceptions during decoding reach the caller.
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();

                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

    }


    /**
     * Starts loading one interstitial for config on its network, and returns at once if another
     * load is still pending. It first records the config, placement and activity in statics that
     * the callbacks and canShowAd read, then clears every earlier ad so only this load can become
     * ready. Showing happens from the load callbacks when autoShow is true, or from a later
     * showInterstitial.
     */
    private static void loadAd(conception config, Activity activity, String placement, boolean autoShow) {

        // A call made while loading is true is dropped, not queued; its config, placement and
        // auto-show flag are lost.
        if (loading == true)
            return;
        loading = true;
        prefs = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        appContext = activity.getApplicationContext();
        // Counted before the load can fail, so canShowAd's zero check only means no load was
        // attempted since initialize.
        loadCount++;

        mainActivity = activity;
        // These statics must be set before any SDK call, because the callbacks can run later and
        // read them instead of the arguments.
        adType = config.network;
        currentActivity = activity;
        placementKey = placement;

        pluggedValue = config.plugged;
        currentUnitId = config.unitId;
        autoShowOnLoad = autoShow;
        currentConfig = config;

        try {
            // Earlier ads of every network are dropped, so a ready ad from another network cannot
            // be shown for this config.
            unityShowListener = null;
            unityLoaded = false;

            adMobAd = null;
            adMobLoaded = false;

            faceBookAd = null;

            loadFlag = false;

            // AdMob
            if (adType.equals(adMobKey)) {

                // The request configuration is replaced on every AdMob load with this fixed test
                // device list.
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList("your device id should go here"))
                                .build();
                MobileAds.setRequestConfiguration(configuration);

                // Kept in a static so the load call below reuses the same request.
                adRequest = new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal or show failure ends the show, and clearing loading as well
                        // allows the next loadAd to start.
                        loading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        loading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The AdMob ad is single use; nulling it here makes canShowAd false until
                        // a new load completes.
                        adMobAd = null;
                    }

                    // Clicks are counted per day and compared with maxClicks by the public
                    // selection methods through getClickCount.
                    public void onAdClicked() {

                        SharedPreferences mainShared = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mainSave = mainShared.edit();

                        String curdt = new Date(System.currentTimeMillis()).toString();
                        if (curdt == null)
                            curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                        // Clicks are counted per day in "interim" keys. They are counted under the
                        // placement passed to the last showAd and under the "selections" value.
                        // The config's maxClicks caps these counts.
                        String intKycUnt = "interim" + curdt.replace("-", "") + eventTag;
                        long t = mainShared.getLong(intKycUnt, 0);
                        if (t == 0) {
                            mainSave.putLong(intKycUnt, 1);
                        } else {
                            mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                        }

                        String SelCont = mainShared.getString("selections", emptyString);

                        intKycUnt = "interim" + curdt.replace("-", "") + SelCont;
                        t = mainShared.getLong(intKycUnt, 0);
                        if (t == 0) {
                            mainSave.putLong(intKycUnt, 1);
                        } else {
                            mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                        }
                        mainSave.apply();

                        // A click also clears adShowing, so showAd may start another show before
                        // dismissal.
                        adShowing = false;

                    }
                };

                InterstitialAdLoadCallback adMobListener = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The flags and the content callback are set before auto-show, because
                        // showAd needs a non-null adMobAd and the callback must catch the show
                        // events.
                        adMobLoaded = true;
                        loading = false;
                        adMobAd = interstitialAd;
                        adMobAd.setFullScreenContentCallback(fullScreenContentCallback);

                        // Auto-show still goes through skipShow, so preloaded ads obey the same
                        // skip, interval and cap rules as explicit requests.
                        if (autoShowOnLoad) {
                            SharedPreferences shareP = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                            if (!skipShow(mainActivity, placementKey, currentConfig.skip, currentConfig.interval, currentConfig.cap)) {
                                showAd(mainActivity, currentConfig.network, placementKey);
                            }
                        }

                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error

                        Log.i("hourly", adError.getMessage());
                        // The ad is dropped and loading is cleared for every failure; only the two
                        // codes below also trigger a retry.
                        adMobAd = null;
                        loading = false;

                        // No fill or an invalid request marks the placement as shown 9999 times
                        // today, so it fails the maxShown check unless maxShown is above 9999, and
                        // the rerun moves to the next placement.
                        if (adError.getCode() == AdRequest.ERROR_CODE_NO_FILL || adError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences mainShared = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mainSave = mainShared.edit();

                            String curdt = new Date(System.currentTimeMillis()).toString();
                            if (curdt == null)
                                curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            String dayKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                            long t = 9999;
                            mainSave.putLong(dayKycUnt, t);
                            mainSave.apply();
                            // The stored placements and records are the ones kept by the last
                            // loadInterstitial call. If all placements are exhausted, the rerun
                            // selects nothing and clears adType.
                            loadInterstitial(mainActivity, lastPlacement1, lastRecord1, lastPlacement2, lastRecord2, lastPlacement3, lastRecord3, autoShowOnLoad);

                        }

                    }

                };
                // Loads with the activity and unit id saved above; the callbacks fire later on the
                // SDK's schedule.
                InterstitialAd.load(currentActivity, currentUnitId, adRequest, adMobListener);

            } else if (adType.equals(facebookKey))  // check FaceBook
            {
                // A fresh Audience Network ad object is made for each load; canShowAd polls its
                // isAdLoaded.
                faceBookAd = new com.facebook.ads.InterstitialAd(currentActivity, currentUnitId);

                InterstitialAdListener faceBookListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // adShowing is cleared as soon as the ad is displayed, not at dismissal,
                        // so the next showAd is not blocked while this one is on screen.
                        adShowing = false;
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adShowing = false;

                        // The object is dropped after dismissal, so another show needs a new load.
                        faceBookAd = null;
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // Any error drops the ad and clears both busy flags before the code check
                        // below.
                        faceBookAd = null;

                        loading = false;
                        adShowing = false;
                        System.out.println(adError.getErrorMessage());
                        if (debugToasts == true)
                            Toast.makeText(mainActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        // These five error codes mark the placement exhausted for today, as the
                        // AdMob no-fill path does, and rerun the last selection; other codes are
                        // not retried.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences mainShared = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mainSave = mainShared.edit();

                            String curdt = new Date(System.currentTimeMillis()).toString();
                            if (curdt == null)
                                curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            String dayKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                            long t = 9999;
                            mainSave.putLong(dayKycUnt, t);
                            mainSave.apply();
                            loadInterstitial(mainActivity, lastPlacement1, lastRecord1, lastPlacement2, lastRecord2, lastPlacement3, lastRecord3, autoShowOnLoad);
                        }


                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Loaded with auto-show on, the ad still has to pass skipShow before
                        // showAd runs.
                        loading = false;
                        if (autoShowOnLoad) {
                            SharedPreferences shareP = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                            if (!skipShow(mainActivity, placementKey, currentConfig.skip, currentConfig.interval, currentConfig.cap)) {
                                showAd(mainActivity, currentConfig.network, placementKey);
                            }
                        }
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences mainShared = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mainSave = mainShared.edit();

                        String curdt = new Date(System.currentTimeMillis()).toString();
                        if (curdt == null)
                            curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                        String intKycUnt = "interim" + curdt.replace("-", "") + eventTag;
                        long t = mainShared.getLong(intKycUnt, 0);
                        if (t == 0) {
                            mainSave.putLong(intKycUnt, 1);
                        } else {
                            mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                        }

                        String SelCont = mainShared.getString("selections", emptyString);

                        intKycUnt = "interim" + curdt.replace("-", "") + SelCont;
                        t = mainShared.getLong(intKycUnt, 0);
                        if (t == 0) {
                            mainSave.putLong(intKycUnt, 1);
                        } else {
                            mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                        }
                        mainSave.apply();

                        // A click drops the ad object, so canShowAd reports not ready right after
                        // a click.
                        faceBookAd = null;
                        adShowing = false;
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Impression logging also clears adShowing.
                        adShowing = false;

                        // Ad impression logged callback
                    }
                };

                faceBookAd.loadAd(
                        faceBookAd.buildLoadAdConfig()
                                .withAdListener(faceBookListener)
                                .build());
            } else if (adType.equals(unityKey)) {
                // unit id holds "gameId#placementId"
                String[] parts = currentUnitId.split("#");
                unityGameId = "";
                unityPlacement = "";

                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];

                    // Create a listener for the show event
                    unityShowListener = new IUnityAdsShowListener() {

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // Some error occurred during the show operation.
                            adShowing = false;

                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            // The ad's show operation began.
                            adShowing = false;

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            // The user clicked on the ad.

                            adShowing = false;

                            SharedPreferences mainShared = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mainSave = mainShared.edit();

                            String curdt = new Date(System.currentTimeMillis()).toString();
                            if (curdt == null)
                                curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            String intKycUnt = "interim" + curdt.replace("-", "") + eventTag;
                            long t = mainShared.getLong(intKycUnt, 0);
                            if (t == 0) {
                                mainSave.putLong(intKycUnt, 1);
                            } else {
                                mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                            }

                            String SelCont = mainShared.getString("selections", emptyString);

                            intKycUnt = "interim" + curdt.replace("-", "") + SelCont;
                            t = mainShared.getLong(intKycUnt, 0);
                            if (t == 0) {
                                mainSave.putLong(intKycUnt, 1);
                            } else {
                                mainSave.putLong(intKycUnt, 1 + mainShared.getLong(intKycUnt, 0));
                            }
                            mainSave.apply();

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            adShowing = false;

                        }
                    };
                    // Unity load failure only clears loading and logs; unlike AdMob and Audience
                    // Network there is no exhaustion mark and no rerun.
                    IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // Unity Ads failed to load the ad
                            loading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }


                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // The placement is ready for showing ads!
                            unityLoaded = true;
                            loading = false;

                            if (autoShowOnLoad) {
                                SharedPreferences shareP = mainActivity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
                                // When skipShow allows it, this callback increments the same two
                                // daily shown counters as showAd before calling showAd.
                                if (!skipShow(mainActivity, placementKey, currentConfig.skip, currentConfig.interval, currentConfig.cap)) {

                                    SharedPreferences.Editor mainSave = shareP.edit();

                                    String curdt = new Date(System.currentTimeMillis()).toString();
                                    if (curdt == null)
                                        curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                                    String intKycUnt = "endowment" + curdt.replace("-", "") + placementKey;
                                    long t = shareP.getLong(intKycUnt, 0);
                                    if (t == 0) {
                                        t = 1;
                                    } else {
                                        t++;
                                    }
                                    mainSave.putLong(intKycUnt, t);
                                    String selCt = shareP.getString("selections", emptyString);
                                    intKycUnt = "endowment" + curdt.replace("-", "") + selCt;
                                    t = shareP.getLong(intKycUnt, 0);
                                    if (t == 0) {
                                        t = 1;
                                    } else {
                                        t++;
                                    }
                                    mainSave.putLong(intKycUnt, t);

                                    mainSave.apply();

                                    showAd(mainActivity, currentConfig.network, placementKey);
                                }
                            }


                        }
                    };

                    // The placement is loaded only after the SDK reports it initialized, so the
                    // load always uses the game id set above.
                    IUnityAdsInitializationListener unityInitialisationListener = new IUnityAdsInitializationListener() {

                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacement, unityLoadListener);

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            // Unity Ads failed to initialize
                            loading = false;
                        }
                    };

                    // The third argument turns test mode off.
                    UnityAds.initialize(currentActivity, unityGameId, false, unityInitialisationListener);
                }
            } else {
                // An unmatched network string loads nothing and only shows the "exams" text when
                // debugging.
                if (debugToasts == true)
                    Toast.makeText(appContext, appContext.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE).getString("exams", emptyString), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Any exception while setting up a load is logged and otherwise ignored; loading may
            // stay true if no callback will run.
            System.out.println(e.getMessage());
            Log.e("indian", e.getMessage() + errorSuffix);
            if (debugToasts == true)
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * True only when an active network exists and reports connected; with no active network the
     * method returns false.
     */
    private static boolean isOnline(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Counts a request for the placement and returns true when the ad
     * should not be shown this time.
     */
    private static Boolean skipShow(Activity activity, String placement, Long skip, Long interval, Long cap) {


        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        // The request counter is kept per placement with no date in the key, and nothing in this
        // class resets it, so skip and interval count across days.
        String requestKey = "hunks" + placement;

        SharedPreferences.Editor editor = mainShared.edit();

        // The count is stored before deciding, so skipped requests also advance it.
        Long requests = mainShared.getLong(requestKey, 0) + 1;

        editor.putLong(requestKey, requests);
        editor.apply();

        // Random limit written by initialize; a placement that was not given one reads 0 and
        // passes the cap test for any positive cap.
        Long limit = mainShared.getLong("cardiac" + placement, 0);

        // Worked example with skip 2 and interval 3: requests 1 and 2 are skipped, request 3 gives
        // 0 and shows, requests 4 and 5 give 1 and 2 and are skipped, and request 6 shows.
        Long sinceSkip = requests - skip - 1;

        // interval must not be zero, because long remainder by zero throws ArithmeticException;
        // null skip, interval or cap throws NullPointerException on unboxing.
        if (requests <= skip || sinceSkip % interval != 0 || limit >= cap)
            return true;
        else
            return false;
    }

    /**
     * Repeats the key until it is at least as long as word, XORs each character pair and writes
     * each result as hex padded to at least two digits; for example 'a' (0x61) with 'b' (0x62)
     * gives 03.
     */
    private static String xorEncode(String word, String cuve) {
        while (cuve.length() < word.length())
            cuve += cuve;

        String result = "", tmp = "";

        for (int r = 0; r < word.length(); r++) {
            tmp = Integer.toHexString(Integer.valueOf(word.charAt(r)) ^ Integer.valueOf(cuve.charAt(r)));
            if (tmp.length() < 2)
                tmp = "0" + tmp;
            // The first pair starts the result, later pairs are appended, and an empty word
            // returns an empty string.
            if (r == 0)
                result = tmp;
            else
                result += tmp;
        }
        return result;
    }

    /**
     * Writes the bundled defaults, tagged with the bundled version, to the remote node. database
     * must already be set by start. The numeric preferences must parse as long, or
     * NumberFormatException is thrown before anything is written.
     */
    private static void uploadSettings(Activity activity) {

        SharedPreferences ColumnsPref = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);


        // Every string comes from the bundled preferences; numeric fields are parsed as long and
        // throw NumberFormatException for missing or non-numeric values.
        syrup newSettings = new syrup();

        newSettings.remedies12 = ColumnsPref.getString("italia12", emptyString);
        newSettings.remedies33 = ColumnsPref.getString("italia33", emptyString);
        newSettings.coffin = Long.parseLong(ColumnsPref.getString("discretion", emptyString));

        newSettings.remedies32 = ColumnsPref.getString("italia32", emptyString);
        newSettings.remedies15 = ColumnsPref.getString("italia15", emptyString);
        newSettings.remedies23 = ColumnsPref.getString("italia23", emptyString);
        newSettings.remedies35 = ColumnsPref.getString("italia35", emptyString);
        newSettings.remedies24 = ColumnsPref.getString("italia24", emptyString);
        newSettings.remedies14 = ColumnsPref.getString("italia14", emptyString);
        newSettings.agents = ColumnsPref.getString("major", emptyString);
        newSettings.revival = Long.parseLong(ColumnsPref.getString("pablo", emptyString));

        newSettings.whirlpool = ColumnsPref.getString("preset", emptyString);
        newSettings.trivikram = Long.parseLong(ColumnsPref.getString("ganendra", emptyString));
        newSettings.remedies34 = ColumnsPref.getString("italia34", emptyString);
        // This field always starts at 0 here, as it does in storeSettings.
        newSettings.scores = 0;

        newSettings.remedies16 = ColumnsPref.getString("italia16", emptyString);
        newSettings.remedies11 = ColumnsPref.getString("italia11", emptyString);
        newSettings.remedies22 = ColumnsPref.getString("italia22", emptyString);
        newSettings.remedies26 = ColumnsPref.getString("italia26", emptyString);

        newSettings.janice = ColumnsPref.getString("evaluate", emptyString);
        newSettings.debate = ColumnsPref.getString("jagjeevan", emptyString);
        newSettings.remedies21 = ColumnsPref.getString("italia21", emptyString);
        newSettings.scots = Long.parseLong(ColumnsPref.getString("assuming", emptyString));
        newSettings.remedies25 = ColumnsPref.getString("italia25", emptyString);
        newSettings.remedies36 = ColumnsPref.getString("italia36", emptyString);
        newSettings.remedies31 = ColumnsPref.getString("italia31", emptyString);
        newSettings.remedies13 = ColumnsPref.getString("italia13", emptyString);


        ayaan adSettings = new ayaan();
        // The bundled version tags the upload, matching the remoteCounter that start assumes after
        // uploading.
        adSettings.referenced = baseValue;
        adSettings.peso = newSettings;

        // Write the local settings to the remote database
        String nodePath = ColumnsPref.getString("tablets", emptyString) + ColumnsPref.getString("cries", emptyString);
        DatabaseReference ref = database.getReference(nodePath);
        // setValue replaces the whole node, including the "referenced" version child start reads.
        ref.setValue(adSettings);


    }

    /**
     * Reverses xorEncode: every two hex digits become one byte, XORed with key character r/2. For
     * example 03 with key 'b' gives 'a'. word must have even length, or the last substring call
     * throws.
     */
    private static String xorDecode(String word, String cuve) {
        StringBuilder sb = new StringBuilder();
        // The key is repeated until it is at least half of word's length, enough for one key
        // character per hex pair.
        while (cuve.length() < word.length() / 2)
            cuve += cuve;

        for (int r = 0; r < word.length(); r += 2) {
            int ch = Integer.parseInt(word.substring(r, r + 2), 16);
            sb.append(Character.toString((char) (ch ^ cuve.charAt(r / 2))));
        }

        return sb.toString();
    }


    /**
     * Parses the local settings JSON, rolls whether ads run this session, sets the debug flag and
     * starts a preload for three fixed placements. "edible" must hold JSON first, which initialize
     * and start ensure through storeSettings; Gson returns null for an empty string and the field
     * reads below would then throw.
     */
    private static void applySettings(Activity activity) {

        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        String settingsJson = mainShared.getString("edible", emptyString);
        Gson gson = new Gson();

        syrup settings = gson.fromJson(settingsJson, syrup.class);


        Random rand = new Random();
        // num runs from 1 to 100 and ads are off when it exceeds coffin; coffin 70 enables ads
        // with a 70 percent chance, 100 always and 0 never.
        int num = rand.nextInt(100) + 1;

        if (num > settings.coffin)
            adsEnabled = false;
        else
            adsEnabled = true;

        String debugCode = mainShared.getString("kernels", emptyString);
        // debugToasts is on only when the settings' debate value equals the "kernels" preference.
        if (settings.debate.equals(debugCode))
            debugToasts = true;
        else
            debugToasts = false;

        String placement1, placement2, placement3;

        // The three placement names come from preferences and are tried in this order, with
        // remedies11, 12 and 13 as their records.
        placement1 = mainShared.getString("keeling", emptyString);
        placement2 = mainShared.getString("frost", emptyString);
        placement3 = mainShared.getString("regent", emptyString);

        // The preload uses the autoShow value stored by start, which is false until start has run.
        loadInterstitial(activity, placement1, settings.remedies11, placement2, settings.remedies12, placement3, settings.remedies13, autoShow);

    }

    /**
     * Copies the bundled preference values into a new settings object and saves it as local JSON
     * under "edible", with baseValue as its version in "ghosts". Numeric fields are parsed as
     * long, so a missing value throws NumberFormatException before anything is saved.
     */
    private static void storeSettings(Activity dn) {

        SharedPreferences mainShared = dn.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        syrup cf = new syrup();

        cf.remedies36 = mainShared.getString("italia36", emptyString);
        cf.remedies24 = mainShared.getString("italia24", emptyString);
        cf.scots = Long.parseLong(mainShared.getString("assuming", emptyString));

        cf.remedies23 = mainShared.getString("italia23", emptyString);
        cf.remedies15 = mainShared.getString("italia15", emptyString);
        cf.trivikram = Long.parseLong(mainShared.getString("ganendra", emptyString));

        cf.debate = mainShared.getString("jagjeevan", emptyString);

        cf.remedies22 = mainShared.getString("italia22", emptyString);
        cf.remedies25 = mainShared.getString("italia25", emptyString);
        cf.janice = mainShared.getString("evaluate", emptyString);
        cf.remedies13 = mainShared.getString("italia13", emptyString);
        cf.remedies12 = mainShared.getString("italia12", emptyString);
        cf.remedies11 = mainShared.getString("italia11", emptyString);
        cf.remedies26 = mainShared.getString("italia26", emptyString);
        cf.scores = 0;

        cf.coffin = Long.parseLong(mainShared.getString("discretion", emptyString));
        cf.whirlpool = mainShared.getString("preset", emptyString);
        cf.remedies32 = mainShared.getString("italia32", emptyString);
        cf.remedies33 = mainShared.getString("italia33", emptyString);
        cf.remedies35 = mainShared.getString("italia35", emptyString);

        cf.remedies16 = mainShared.getString("italia16", emptyString);
        cf.revival = Long.parseLong(mainShared.getString("pablo", emptyString));
        cf.remedies34 = mainShared.getString("italia34", emptyString);
        cf.remedies21 = mainShared.getString("italia21", emptyString);
        cf.agents = mainShared.getString("major", emptyString);
        cf.remedies14 = mainShared.getString("italia14", emptyString);
        cf.remedies31 = mainShared.getString("italia31", emptyString);

        Gson gson = new Gson();

        String json = gson.toJson(cf);

        SharedPreferences.Editor earlySave = mainShared.edit();
        // Version and JSON go in one apply, so later reads never see one without the other.
        earlySave.putLong("ghosts", baseValue);
        earlySave.putString("edible", json);

        earlySave.apply();


    }


    /**
     * Returns today's shown count for the placement, the same key showAd increments and the
     * no-fill handlers set to 9999; 0 when nothing is stored.
     */
    public static long getShownCount(Activity activity, String placement) {
        SharedPreferences shareP = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        String curdt = new Date(System.currentTimeMillis()).toString();
        if (curdt == null)
            curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        String dayKycUnt = "endowment" + curdt.replace("-", "") + placement;

        long t = 0;

        SharedPreferences sharedPreferences = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        t = Long.valueOf(sharedPreferences.getLong(dayKycUnt, 0));

        return t;
    }

    /**
     * Returns today's click count for the placement, the key the click callbacks increment under
     * eventTag; 0 when nothing is stored.
     */
    private static long getClickCount(Activity activity, String placement) {
        SharedPreferences mainShared = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);

        String curdt = new Date(System.currentTimeMillis()).toString();
        if (curdt == null)
            curdt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        String intKycUnt = "interim" + curdt.replace("-", "") + placement;

        long t = 0;

        SharedPreferences sharedPreferences = activity.getSharedPreferences("hawkinstibetan", Context.MODE_PRIVATE);
        t = sharedPreferences.getLong(intKycUnt, 0);

        return t;
    }

}
