/*
 * Robolectric tests of the broadcasts that drive playback while Red Sky plays. key sends a
 * media-button broadcast and tap fires a notification action by its title. Both then idle the main
 * looper so the receivers' work lands before the asserts. The tests expect play/pause to act on
 * key-down only and next and previous to wrap around the two-song list. Each notification action
 * should update the player and the notification, and Close should stop the service and remove the
 * notification. A ringing call should pause playback, and the return to idle should resume it
 * unless the user had paused.
 */
package com.pelnotra.free_download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.pelnotra.free_download.object.Controls;
import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.service.SongService;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media keys, notification actions and calls while Red Sky plays (Storm, then Thunder).
 */
public class ReceiversTest extends AppTest {

    void key(int action, int code) {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        idle();
    }

    void assertPlaying(String title) {
        assertTrue(SongService.mp.isPlaying());
        assertFalse(PlayerConstants.SONG_PAUSED);
        // The loaded file is checked too; for example, one next from Storm must give
        // pathOf("Thunder").
        assertEquals(DataSource.toDataSource(pathOf(title)), shadowOf(SongService.mp).getDataSource());
    }

    Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1111);
    }

    void tap(String action) throws Exception {
        // Actions are matched by title. The middle action's title follows the state, so
        // tap("Play") finds a button only after a pause.
        for (Notification.Action a : notification().actions) {
            if (a.title.toString().equals(action))
                a.actionIntent.send();
        }
        idle();
    }

    @Test
    public void mediaKeysToggleAndMoveWrapping() throws Exception {
        playStorm();
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(SongService.mp.isPlaying());
        assertTrue(PlayerConstants.SONG_PAUSED);
        // The ACTION_UP of the same key must not toggle again, so playback stays paused.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(PlayerConstants.SONG_PAUSED);
        // The headset hook key also acts as play/pause and resumes Storm.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        assertPlaying("Storm");

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying("Thunder");
        // Next from Thunder, the last of two songs, wraps to Storm; previous from Storm wraps back
        // to Thunder.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying("Storm");
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertPlaying("Thunder");
    }

    @Test
    public void notificationActionsDriveThePlayer() throws Exception {
        playStorm();
        tap("Pause");
        assertFalse(SongService.mp.isPlaying());
        tap("Play");
        assertPlaying("Storm");
        tap("Next");
        assertPlaying("Thunder");
        assertEquals("Thunder", notification().extras.getString(Notification.EXTRA_TITLE));
        tap("Previous");
        assertPlaying("Storm");

        tap("Close");
        // Close must stop SongService by its class and remove the notification.
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(notification());
    }

    @Test
    public void ringingPausesAndIdleResumesUnlessUserPaused() throws Exception {
        playStorm();
        // The service is marked as running before the phone-state broadcasts are sent.
        markServiceRunning();
        Intent ringing = new Intent("android.intent.action.PHONE_STATE").putExtra("state", TelephonyManager.EXTRA_STATE_RINGING);
        Intent idle = new Intent("android.intent.action.PHONE_STATE").putExtra("state", TelephonyManager.EXTRA_STATE_IDLE);
        app.sendBroadcast(ringing);
        idle();
        assertFalse(SongService.mp.isPlaying());
        app.sendBroadcast(idle);
        idle();
        assertTrue(SongService.mp.isPlaying());

        // After a user pause, the ring-then-idle sequence must leave the player stopped, because
        // idle resumes only playback that the call paused.
        Controls.pauseControl(app);
        app.sendBroadcast(ringing);
        app.sendBroadcast(idle);
        idle();
        assertFalse(SongService.mp.isPlaying());
    }
}
