/*
 * Started-only service; onBind returns null. It owns the player that the rest of the app reaches
 * through the static mp. onCreate builds the player and registers the media-button receiver, a
 * RemoteControlClient and the phone-state receiver. Each onStartCommand then delegates playback
 * and the notification to a fresh CustomNotification. onDestroy undoes those registrations and
 * releases and clears mp. Because mp and remoteControlClient are static, they exist only between
 * onCreate and onDestroy, and other classes must not use them outside that window.
 */
package com.pelnotra.free_download.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.IBinder;

import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.object.Preference;

/**
 * Plays the song saved under "PATH" and keeps the notification, the lock-screen controls and the
 * call receiver while it runs.
 */
public class SongService extends Service {
    public static MediaPlayer mp;
    /**
     * This is evaluated once at class load and is true from API 14. Every use of
     * remoteControlClient and mediaButtonReceiver is guarded by it.
     */
    public static boolean currentVersionSupportLockScreenControls = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static RemoteControlClient remoteControlClient;
    public static boolean isclose;
    AudioManager audioManager;
    ComponentName mediaButtonReceiver;
    IncommingCallReceiver callReceiver = new IncommingCallReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mp = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (currentVersionSupportLockScreenControls) {
            mediaButtonReceiver = new ComponentName(this, new NotificationBroadcast().ComponentName());
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver);
            // The client delivers hardware transport presses as this ACTION_MEDIA_BUTTON broadcast
            // aimed at NotificationBroadcast.
            remoteControlClient = new RemoteControlClient(PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0));
            // Only play/pause, next and previous are advertised, so the lock screen offers just
            // those three controls.
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
            audioManager.registerRemoteControlClient(remoteControlClient);
        }
        // The receiver gets phone-state broadcasts only while the service exists, because
        // onDestroy unregisters it.
        registerReceiver(callReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CustomNotification notification = new CustomNotification(this);
        // The intent is ignored. The caller must save the path under "PATH" and set SONGLIST and
        // SONG_NUMBER before starting the service.
        notification.playSong(Preference.getPath(this, "PATH"), PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER));
        notification.GenerateCustomNotification();
        // If the process is killed, the service is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // This mirrors onCreate's registrations so that no receiver or client outlives the
        // service.
        unregisterReceiver(callReceiver);
        if (currentVersionSupportLockScreenControls) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        }
        mp.release();
        // mp is cleared after release so the released player cannot be used again. The tests also
        // null it before each run.
        mp = null;
        super.onDestroy();
    }
}
