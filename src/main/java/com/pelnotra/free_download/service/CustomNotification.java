/*
 * Starts a song on SongService's shared player and then mirrors the playback state in a
 * notification. playSong resets SongService.mp, loads and prepares the path synchronously, and
 * starts it. Where lock-screen controls are supported, it also pushes the song's metadata to the
 * RemoteControlClient. GenerateCustomNotification reads the current SONGLIST entry and
 * SONG_PAUSED. SongService.onStartCommand calls playSong first, so the notification then shows the
 * new song as playing. Each button sends a broadcast to NotificationBroadcast.
 */
package com.pelnotra.free_download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.object.AllSongObject;
import com.pelnotra.free_download.object.PlayerConstants;

import java.io.IOException;

/**
 * Posts the player's notification (id 1111) and plays songs in SongService.mp.
 */
public class CustomNotification {
    Context context;

    public CustomNotification(Context context) {
        this.context = context;
    }

    public void GenerateCustomNotification() {
        // This throws when SONGLIST is empty or SONG_NUMBER is out of range, so callers set both
        // before posting.
        AllSongObject data = PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER);
        boolean paused = PlayerConstants.SONG_PAUSED;
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(data.getTitle())
                .setContentText(data.artist)
                .setOngoing(!paused)
                .addAction(0, "Previous", action("previous"))
                .addAction(0, context.getString(paused ? R.string.play : R.string.pause), action(paused ? "play" : "pause"))
                .addAction(0, "Next", action("next"))
                .addAction(0, "Close", action("delete"))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1111, notification);
    }

    PendingIntent action(String name) {
        // All actions use request code 0 but carry different actions, so the platform keeps them
        // as separate PendingIntents. For example, "next" becomes
        // com.tutorialsface.audioplayer.next.
        Intent intent = new Intent("com.tutorialsface.audioplayer." + name).setClass(context, NotificationBroadcast.class);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public void playSong(String path, AllSongObject data) {
        try {
            // reset is needed before setDataSource when the player already holds a song. prepare
            // blocks until the file is ready.
            SongService.mp.reset();
            SongService.mp.setDataSource(path);
            SongService.mp.prepare();
            SongService.mp.start();
            // SONG_PAUSED becomes false only once start has run. An IOException skips this line
            // and the metadata update.
            PlayerConstants.SONG_PAUSED = false;
            if (SongService.currentVersionSupportLockScreenControls) {
                SongService.remoteControlClient.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, data.getTitle())
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, data.artist)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, data.getAlbum())
                        .apply();
                SongService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
