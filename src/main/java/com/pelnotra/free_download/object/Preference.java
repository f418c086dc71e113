/*
 * Static accessors for string values in the app's private "player" SharedPreferences file. Every
 * setter saves with apply and every getter falls back to "" for an absent key.
 */
package com.pelnotra.free_download.object;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    /**
     * The platform returns one shared instance per file name, so every method here reads and
     * writes the same store.
     */
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public static String getFB_InterAdd(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void savePath(Context context, String key, String path) {
        // apply updates memory at once and writes to disk later, so a getPath right after sees the
        // new path.
        preferences(context).edit().putString(key, path).apply();
    }

    public static String getPath(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /**
     * The playlists as JSON, "" when none were saved.
     */
    public static String getSongData(Context context) {
        return preferences(context).getString("SONGDATA", "");
    }

    public static void setSongData(Context context, String json) {
        preferences(context).edit().putString("SONGDATA", json).apply();
    }
}
