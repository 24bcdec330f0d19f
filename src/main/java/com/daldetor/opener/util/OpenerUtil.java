/*
 * Static helpers used by the screens. renderGesture draws a recorded gesture into a bitmap scaled
 * to fit, and getSettingsAction maps a settings-list position to a system settings intent action.
 * loadBanner shows one of two ad views according to a stored flag, and isNetworkAvailable reports
 * whether a connection is active. The public static fields hold shared constants and the gesture
 * storage folder.
 */
package com.daldetor.opener.util;

import android.content.Context;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.daldetor.opener.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

public final class OpenerUtil {
    public static int MODE_1 = 1;
    public static int MODE_2 = 2;
    public static int MODE_3 = 3;
    public static int MODE_4 = 4;

    public static String STOP_FOREGROUND_LABEL = "Stop Foreground";
    public static String START_FOREGROUND_LABEL = "Start Foreground";

    public static int NOTIFICATION_ID = 101;

    /**
     * Built once when the class loads, from the external storage root path at that moment plus
     * "/OpenerGestures".
     */
    public static String gesturesDirectory = Environment.getExternalStorageDirectory().getPath()
            + "/OpenerGestures";

    /**
     * Returns a new ARGB_8888 bitmap of width by height with the gesture path drawn in the given
     * color, scaled the same on both axes.
     */
    public static Bitmap renderGesture(Gesture gesture, int width, int height, int inset, int color, float strokeWidth) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(color);
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        strokePaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        strokePaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);

        int count = gesture.getStrokes().size();

        Path path = gesture.toPath();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        // Per-axis factors that map the gesture bounds onto the area left after an inset on each
        // side. A flat gesture with zero width makes sx infinite, so the finite sy is chosen
        // below.
        float sx = ((float) width - 2 * inset) / bounds.width();
        float sy = ((float) height - 2 * inset) / bounds.height();

        // Taking the smaller factor keeps the aspect ratio and fits the longer side. For a 100x100
        // bitmap, inset 10 and bounds 160x40, sx is 0.5 and sy is 2, so scale is 0.5.
        float scale = sx > sy ? sy : sx;
        // The canvas is scaled by scale afterwards, so dividing by it keeps the drawn line about 2
        // pixels wide. With scale 0.5 the paint width is 4; this replaces the strokeWidth argument
        // set above.
        strokePaint.setStrokeWidth(2.0f / scale);

        // Moves the bounds' top-left corner to the origin and adds half of the unused space. In
        // the example above, dx is (100 - 160 * 0.5) / 2 - left = 10 - left, and dy is 40 - top.
        float dx = (width - bounds.width() * scale) / 2.0f - bounds.left;
        float dy = (height - bounds.height() * scale) / 2.0f - bounds.top;
        path.offset(dx, dy);
        // The inset is applied in bitmap pixels because the translate precedes the scale. The path
        // offset above is in gesture units and is multiplied by scale when drawn.
        canvas.translate(inset, inset);
        canvas.scale(scale, scale);
        canvas.drawPath(path, strokePaint);

        return bitmap;
    }

    /**
     * Positions 0 to 24 follow the order of the settings feature list. Any other position,
     * including a negative one, falls back to the general settings action, which position 18 also
     * returns.
     */
    public static String getSettingsAction(int position) {
        String action;
        switch (position) {
            default:
                action = "android.settings.SETTINGS";
                break;
            case 0:
                action = "android.settings.ACCESSIBILITY_SETTINGS";
                break;
            case 1:
                action = "android.settings.ADD_ACCOUNT_SETTINGS";
                break;
            case 2:
                action = "android.settings.AIRPLANE_MODE_SETTINGS";
                break;
            case 3:
                action = "android.settings.APN_SETTINGS";
                break;
            case 4:
                action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                break;
            case 5:
                action = "android.settings.APPLICATION_DEVELOPMENT_SETTINGS";
                break;
            case 6:
                action = "android.settings.BLUETOOTH_SETTINGS";
                break;
            case 7:
                action = "android.settings.DATA_ROAMING_SETTINGS";
                break;
            case 8:
                action = "android.settings.DATE_SETTINGS";
                break;
            case 9:
                action = "android.settings.DEVICE_INFO_SETTINGS";
                break;
            case 10:
                action = "android.settings.DISPLAY_SETTINGS";
                break;
            case 11:
                action = "android.settings.INPUT_METHOD_SETTINGS";
                break;
            case 12:
                action = "android.settings.LOCALE_SETTINGS";
                break;
            case 13:
                action = "android.settings.LOCATION_SOURCE_SETTINGS";
                break;
            case 14:
                action = "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS";
                break;
            case 15:
                action = "android.settings.MEMORY_CARD_SETTINGS";
                break;
            case 16:
                action = "android.settings.NETWORK_OPERATOR_SETTINGS";
                break;
            case 17:
                action = "android.settings.SECURITY_SETTINGS";
                break;
            case 18:
                action = "android.settings.SETTINGS";
                break;
            case 19:
                action = "android.settings.SOUND_SETTINGS";
                break;
            case 20:
                action = "android.settings.SYNC_SETTINGS";
                break;
            case 21:
                action = "android.settings.USER_DICTIONARY_SETTINGS";
                break;
            case 22:
                action = "android.settings.WIFI_IP_SETTINGS";
                break;
            case 23:
                action = "android.settings.WIFI_SETTINGS";
                break;
            case 24:
                action = "android.settings.WIRELESS_SETTINGS";
        }

        return action;
    }

    /**
     * When the stored isInMobiAd flag is true, the InMobi banner is used. Otherwise, including
     * when the flag was never stored, the AdMob view is used. Each branch hides the other view so
     * just one shows, and attaches a listener that hides its own view if loading fails.
     */
    public static void loadBanner(Context context, AdView adView, InMobiBanner inMobiBanner) {
        if (PrefsHelper.getBoolean(context, "isInMobiAd", false)) {
            /************************
             * Show the InMobi View *
             ***********************/
            adView.setVisibility(View.GONE);
            inMobiBanner.setVisibility(View.VISIBLE);

            InMobiSdk.init(context, context.getString(R.string.IN_MOBI_APP_KEY));
            inMobiBanner.load();
            inMobiBanner.setListener(new AdBannerListener(inMobiBanner));
        } else {
            /***********************
             * Show the AdMob View *
             **********************/
            adView.setVisibility(View.VISIBLE);
            inMobiBanner.setVisibility(View.GONE);

            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdViewListener(adView));
        }
    }

    /**
     * Returns false when getActiveNetworkInfo gives null, meaning there is no active network. A
     * network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        /***
         * Check for network connectivity
         */
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
