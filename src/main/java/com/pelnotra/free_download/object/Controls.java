/*
 * Changes playback on SongService's static player and in the shared PlayerConstants state. Play
 * and pause set SONG_PAUSED, start or pause mp, update the lock-screen RemoteControlClient where
 * supported, and rebuild the notification. Next and previous move SONG_NUMBER through the queue
 * and hand the song to CustomNotification.playSong. Every call does nothing while mp is null, and
 * callers must refresh the screens themselves.
 */
package com.pelnotra.free_download.object;

import android.content.Context;
import android.media.RemoteControlClient;

import com.pelnotra.free_download.service.CustomNotification;
import com.pelnotra.free_download.service.SongService;

/**
 * Play, pause, next and previous on SongService's player; the screens refresh themselves.
 */
public class Controls {

    public static void playControl(Context context) {
        setPaused(context, false);
    }

    public static void pauseControl(Context context) {
        setPaused(context, true);
    }

    static void setPaused(Context context, boolean paused) {
        if (SongService.mp == null)
            return;
        PlayerConstants.SONG_PAUSED = paused;
        if (paused)
            SongService.mp.pause();
        else
            SongService.mp.start();
        if (SongService.currentVersionSupportLockScreenControls)
            SongService.remoteControlClient.setPlaybackState(paused ? RemoteControlClient.PLAYSTATE_PAUSED : RemoteControlClient.PLAYSTATE_PLAYING);
        new CustomNotification(context).GenerateCustomNotification();
    }

    public static void next_Control(Context context) {
        move(context, 1);
    }

    public static void previous_Control(Context context) {
        move(context, -1);
    }

    /**
     * Plays the song step places on in the queue, wrapping at both ends.
     */
    static void move(Context context, int step) {
        int size = PlayerConstants.SONGLIST.size();
        if (SongService.mp == null || size == 0)
            return;
        // Adding size before the modulo keeps the index from going negative: with 5 songs,
        // previous from 0 gives (0−1+5)%5 = 4, and next from 4 gives (4+1+5)%5 = 0.
        PlayerConstants.SONG_NUMBER = (PlayerConstants.SONG_NUMBER + step + size) % size;
        // Moving always leaves the state as playing, even when playback was paused before.
        PlayerConstants.SONG_PAUSED = false;
        AllSongObject data = PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER);
        new CustomNotification(context).playSong(data.getPath(), data);
    }
}
