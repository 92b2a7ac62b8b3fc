/*
 * Gathers app-wide helpers: unit conversion, typefaces and font settings held in static fields,
 * speech and pitch rates in the default SharedPreferences, share text, a date stamp, a zoom
 * animation and adaptive banner ads. Some helpers are static while others need the lazily created
 * instance from getInstance. loadFonts fills the shared Typeface, fontSize and fontType fields,
 * which stay null or zero until it runs. PrefsStore is a nested single store for string settings
 * in the same default preferences. Nearly every method catches and prints its own exceptions,
 * returning a default instead of throwing.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sysano.bbebible.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    private static AppUtils instance;

    /**
     * Ad unit ids read by callers and passed to loadBannerAd as its adUnitId.
     */
    public static String adUnitId1 = "YOUR_AD_UNIT_ID_1";
    public static String adUnitId2 = "YOUR_AD_UNIT_ID_2";
    public static String adUnitId3 = "YOUR_AD_UNIT_ID_3";
    public static String adUnitId4 = "YOUR_AD_UNIT_ID_4";
    public static String adUnitId5 = "YOUR_AD_UNIT_ID_5";

    /**
     * Adds 0.5 before the int cast so positive values round to nearest: 10 dp at density 2.625
     * gives 26.25 + 0.5 = 26.75, stored as 26.
     */
    public static int toPixels(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static Typeface appBasicsFont;
    public static Typeface appBasicsOneFont;
    public static Typeface appIconsFont;
    public static Typeface holyFont;
    public static Typeface othersFont;
    public static Typeface codaFont;
    public static Typeface centuryFont;

    public static int fontType;
    public static int fontSize;

    /**
     * Creates the shared instance on first call and returns that same object afterwards.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Wraps the default SharedPreferences of the application context, so the stored singleton
     * holds no Activity; after the first getInstance call the Context argument is ignored.
     */
    public static class PrefsStore {
        private SharedPreferences preferences;
        private SharedPreferences.Editor editor;
        private static PrefsStore instance = null;

        public PrefsStore(Context context) {
            try {
                preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                editor = preferences.edit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static PrefsStore getInstance(Context context) {
            if (instance == null) {
                instance = new PrefsStore(context);
            }
            return instance;
        }

        public String getValue(String key) {
            // A missing key returns an empty string rather than null.
            return preferences.getString(key, "");
        }

        public void putValue(String key, String value) {
            editor.putString(key, value);
            // commit writes synchronously, so the value is on disk when putValue returns.
            editor.commit();
        }

    }

    public static String buildShareText(Context context) {
        // Pieces are joined with HTML line breaks, giving a share string, then version 1.0, then
        // two more strings, each pair separated by a blank line when rendered as HTML.
        String text = context.getResources().getString(R.string.share_txt)
                + " 1.0";
        text += "<br/><br/>" + context.getResources().getString(R.string.facebooktxt2);
        text += "<br/><br/>" + context.getResources().getString(R.string.website);
        return text;
    }

    // Adaptive banner size for the frame's width, or the screen width if the frame is not laid out yet.
    private AdSize createAdSize(Context context, FrameLayout adFrame) {
        // The Context is cast to Activity, so only an Activity works here; any exception this
        // throws is caught by loadBannerAd.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adFrame.getWidth();
        // A frame not yet laid out reports width 0, so the full screen width is used; 1080 px at
        // density 2.625 gives 411 dp.
        if (adWidthPixels == 0)
            adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static String getCurrentDate() {
        String currentDate = null;
        try {
            // Yields eight digits as year, month and day in the default time zone, so the strings
            // sort in date order; null is returned only if formatting throws.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            currentDate = formatter.format(new Date());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentDate;
    }

    public static Animator playZoomAnimation(Context context, View view) {
        Animator animator = null;
        try {
            // Returns the started animator so the caller can stop it; if loading fails the result
            // is null.
            animator = AnimatorInflater.loadAnimator(context, R.animator.zoomin_out_animation1);
            animator.setTarget(view);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animator;
    }

    public long getPitchRate(Context context) {
        long rate = 0;
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to 100 when nothing has been stored; 0 is returned only if reading
            // preferences throws.
            rate = pref.getLong("pitch_rate", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rate;
    }

    public long getSpeechRate(Context context) {
        long rate = 0;
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            rate = pref.getLong("speech_rate", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rate;
    }

    public void loadFonts(Context context) {
        try {
            // Fonts load in sequence inside one try, so if any asset is missing, the fields after
            // it keep their previous values and fontType is not read.
            holyFont = Typeface.createFromAsset(context.getAssets(), "fonts/holy.ttf");
            Typeface.createFromAsset(context.getAssets(), "fonts/mexcellent3d.ttf");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults are 16 for the size and 0 for the font type when unset.
            fontSize = prefs.getInt("fontSize", 16);

            appBasicsOneFont = Typeface.createFromAsset(context.getAssets(), "fonts/appbasicsone.ttf");

            appBasicsFont = Typeface.createFromAsset(context.getAssets(), "fonts/appbasics.ttf");
            appIconsFont = Typeface.createFromAsset(context.getAssets(), "fonts/appicons.ttf");

            codaFont = Typeface.createFromAsset(context.getAssets(), "fonts/CodaRegular.ttf");
            centuryFont = Typeface.createFromAsset(context.getAssets(), "fonts/century.ttf");
            othersFont = Typeface.createFromAsset(context.getAssets(), "fonts/others.ttf");

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            fontType = sharedPreferences.getInt("FONT_TYPE", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBannerAd(Context context, String adUnitId, FrameLayout adFrame) {
        try {
            AdView adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            // Clearing the frame first leaves only the new AdView in it, even on repeated calls.
            adFrame.removeAllViews();
            adFrame.addView(adView);
            // Sized after it is added, using the frame's width or the screen width as createAdSize
            // decides.
            adView.setAdSize(createAdSize(context, adFrame));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            try {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPitchRate(Context context, double value) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // The double is cast to long, which drops the fraction: 150.7 is stored as 150.
            editor.putLong("pitch_rate", (long) value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeechRate(Context context, double value) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // Same truncation as setPitchRate; the value is read back by getSpeechRate with a
            // default of 100.
            editor.putLong("speech_rate", (long) value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
