/*
 * Static playback fields that other classes read and write directly. SONGLIST with SONG_NUMBER
 * picks the current song.
 */
package com.pelnotra.free_download.object;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Playback state shared by the screens, the service and the receivers.
 */
public class PlayerConstants {
    public static ArrayList<AllSongObject> SONGLIST = new ArrayList<>();
    /**
     * Readers call SONGLIST.get(SONG_NUMBER), so this must stay below the list size.
     */
    public static int SONG_NUMBER = 0;
    public static boolean SONG_PAUSED = true;
    public static boolean ISALLSONG = false;
    public static int FRAGMENT = 0;
    public static Handler handler = new Handler(Looper.getMainLooper());
}
