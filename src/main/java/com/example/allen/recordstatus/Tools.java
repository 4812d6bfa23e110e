/*
 * Static helpers for reading a text stream into one string and converting between dp and pixels
 * from the display density. readFileOnce reads a stream at most once, tracked by a flag in the
 * "read_once" prefs.
 */
package com.example.allen.recordstatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Tools {


    /**
     * Joins every line with its line breaks removed, so "a\nb" becomes "ab". Returns null if
     * reading fails.
     */
    public static String readFile(InputStream inputStream) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            String read = "";
            while ((read = bufferedReader.readLine()) != null) {
                line += read;
            }
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Reads the stream only on the first call; later calls return an empty string.
    public static String readFileOnce(Context context, InputStream inputStream) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("read_once", Context.MODE_PRIVATE);
        // The flag is set only after a successful read, so a first read that fails leaves later
        // calls able to read again.
        if (sharedPreferences.getBoolean("read", false)) {
            return "";
        }

        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            String read = "";
            while ((read = bufferedReader.readLine()) != null) {
                line += read;
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("read", true);
            editor.commit();

            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float dp2px(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so 480dpi gives a density of 3.0 and dp2px(12) returns 36.
        float density = (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        float px = dp * density;
        return px;
    }

    public static float px2dp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Inverse of dp2px: 36px at 480dpi gives 12dp.
        float density = (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        float dp = px / density;
        return dp;
    }
}
