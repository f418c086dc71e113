/*
 * Handles media-button key events and the notification's own play, pause, next, previous and
 * delete actions, all driving shared static player state. Media-button presses go through
 * Controls, while the custom actions mostly set SongService.mp, PlayerConstants.SONG_PAUSED and
 * the lock-screen remote control client directly. After most changes it rebuilds the custom
 * notification and calls the static changeButton and updateUI hooks on three activities so their
 * controls follow the new state. Null-pointer and other runtime exceptions from the custom-action
 * branch are swallowed.
 */
package com.pelnotra.free_download.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RemoteControlClient;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.activity.ExatraActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.object.AllSongObject;
import com.pelnotra.free_download.object.Controls;
import com.pelnotra.free_download.object.PlayerConstants;

public class NotificationBroadcast extends BroadcastReceiver {
	/**
	 * Returns the runtime class's fully qualified name, so a subclass reports its own name.
	 */
	public String ComponentName() {
		return this.getClass().getName();
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// A fresh CustomNotification is built for every broadcast and used by the branches that
		// rebuild the notification or start a song.
		CustomNotification customNotification = new CustomNotification(context);
		Log.e("trgdfgggfggdfg", "pause");
		// Media-button broadcasts carry their KeyEvent in EXTRA_KEY_EVENT; every other action
		// string is handled in the else branch.
		if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
			KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

			// Only key-down is acted on, so one press-and-release pair toggles playback once
			// rather than twice.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return;

			switch (event.getKeyCode()) {
			// No break here, so the headset hook button falls through and behaves exactly like
			// play/pause.
			case KeyEvent.KEYCODE_HEADSETHOOK:

			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				// The shared SONG_PAUSED flag picks the direction: false means playing, so the
				// press pauses; true means the press resumes.
				if (!PlayerConstants.SONG_PAUSED) {
					Controls.pauseControl(context);
					// All three activity hooks share one try, so an exception from one skips the
					// hooks after it and is only logged.
					try {
						ExatraActivity.changeButton();
						MainActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
					} catch (Exception e) {
						Log.e("sgdgdfgdfbg", String.valueOf(e));
					}

					Log.e("try", "pause");
				} else {
					Controls.playControl(context);
					try {
						ExatraActivity.changeButton();
						MainActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
					} catch (Exception e) {
						Log.e("sgdgdfgdfbg", String.valueOf(e));
					}
					Log.e("try", "play");
				}
				break;

			// Stop is only logged; playback is left unchanged.
			case KeyEvent.KEYCODE_MEDIA_STOP:
				Log.e("Stop", "stop");
				break;

			case KeyEvent.KEYCODE_MEDIA_NEXT:
				Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");
				Controls.next_Control(context);
				// Rebuilt after Controls has moved to another song so the notification reflects
				// the updated state.
				customNotification.GenerateCustomNotification();
				break;

			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
				Controls.previous_Control(context);
				customNotification.GenerateCustomNotification();
				break;
			}

		} else {
			try {
				if (intent.getAction().equals("com.tutorialsface.audioplayer.play")) {
					Log.e("try1", "play");
					// mActionStatus is read from R.string.play itself, so the first comparison
					// always matches and this action takes the resume path.
					String mActionStatus = context.getResources().getString(R.string.play);
					if (mActionStatus.equalsIgnoreCase(context.getResources().getString(R.string.play))) {
						PlayerConstants.SONG_PAUSED = false;
						Log.e("try1", "false");
						// The lock-screen playback state is updated before the player itself, and
						// only when SongService reports support for lock-screen controls.
						if (SongService.currentVersionSupportLockScreenControls) {
							SongService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
						}
						SongService.mp.start();
					} else if (mActionStatus.equalsIgnoreCase(context.getResources().getString(R.string.pause))) {
						PlayerConstants.SONG_PAUSED = true;
						Log.e("try1", "true");
						if (SongService.currentVersionSupportLockScreenControls) {
							SongService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
						}
						SongService.mp.pause();
					}

					// Rebuilding the notification after the state change makes its button match
					// SONG_PAUSED.
					customNotification.GenerateCustomNotification();
					try {
						ExatraActivity.changeButton();
						MainActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
					} catch (Exception e) {
						Log.e("sgdgdfgdfbg", String.valueOf(e));
					}

					Log.d("TAG", "TAG Pressed: " + mActionStatus);
				} else if (intent.getAction().equals("com.tutorialsface.audioplayer.pause")) {
					Log.e("try1", "pause");
					// mActionStatus holds R.string.pause, so unless the play and pause strings
					// match ignoring case, the pause branch below runs.
					String mActionStatus = context.getResources().getString(R.string.pause);
					if (mActionStatus.equalsIgnoreCase(context.getResources().getString(R.string.play))) {
						PlayerConstants.SONG_PAUSED = false;
						if (SongService.currentVersionSupportLockScreenControls) {
							SongService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
							Log.e("playing", "play");
						}
						SongService.mp.start();
					} else if (mActionStatus.equalsIgnoreCase(context.getResources().getString(R.string.pause))) {
						PlayerConstants.SONG_PAUSED = true;
						// This inner catch ignores a null remote control client, so mp.pause()
						// below still runs.
						try {
							if (SongService.currentVersionSupportLockScreenControls) {
								SongService.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
								Log.e("playing", "pause");
							}
						} catch (java.lang.NullPointerException ne) {
						}
						SongService.mp.pause();

					}

					customNotification.GenerateCustomNotification();
					try {
						ExatraActivity.changeButton();
						MainActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
					} catch (Exception e) {
						Log.e("sgdgdfgdfbg", String.valueOf(e));
					}
					Log.d("TAG", "TAG Pressed: " + mActionStatus);
				} else if (intent.getAction().equals("com.tutorialsface.audioplayer.next")) {
					// Controls.next_Control runs first; the song then read at SONG_NUMBER is what
					// the notification shows and what playSong starts.
					Controls.next_Control(context);

					// A null list or a missing entry here throws a runtime exception that the
					// outer catch swallows, skipping playback and the UI refresh.
					AllSongObject data = PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER);
					String filename = data.getPath();
					customNotification.GenerateCustomNotification();
					customNotification.playSong(filename, data);
					try {
						ExatraActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
						MainActivity.changeButton();
						MainActivity.updateUI();
						ExatraActivity.updateUI();
						CollapsingToolbarActivity.updateUI();
					} catch (Exception e) {
					}
				} else if (intent.getAction().equals("com.tutorialsface.audioplayer.delete")) {
					Log.e("Stop1", "stop");
					// Only on KitKat is SongService.isclose set to true; otherwise the steps match
					// the else branch.
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
						Log.e("stopservice", String.valueOf(SongService.isclose));
						Intent stopServiceIntent = new Intent(context, SongService.class);
						context.stopService(stopServiceIntent);
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(1111);

						SongService.isclose = true;
						// These hooks are not in their own try, so an exception here skips the
						// remaining refreshes and lands in the outer catch.
						ExatraActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
						MainActivity.changeButton();
						MainActivity.updateUI();
						ExatraActivity.updateUI();
						CollapsingToolbarActivity.updateUI();
					} else {
						Log.e("stopservice21", "stopservice");
						Intent stopServiceIntent = new Intent(context, SongService.class);
						context.stopService(stopServiceIntent);
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(1111);
						ExatraActivity.changeButton();
						MainActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
						ExatraActivity.updateUI();
						MainActivity.updateUI();
						CollapsingToolbarActivity.updateUI();
					}
				} else if (intent.getAction().equals("com.tutorialsface.audioplayer.previous")) {
					// Mirrors the next action: Controls moves the index, then the song at
					// SONG_NUMBER is shown and played.
					Controls.previous_Control(context);
					AllSongObject data = PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER);
					String filename = data.getPath();
					customNotification.GenerateCustomNotification();
					customNotification.playSong(filename, data);
					try {
						ExatraActivity.changeButton();
						CollapsingToolbarActivity.changeButton();
						MainActivity.changeButton();
						MainActivity.updateUI();
						ExatraActivity.updateUI();
						CollapsingToolbarActivity.updateUI();
					} catch (Exception e) {
					}
				}
			} catch (NullPointerException e) {
				// ignore
			} catch (RuntimeException e) {
			}
		}
	}
}
