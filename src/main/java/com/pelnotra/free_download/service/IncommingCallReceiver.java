/*
 * Pauses the player held in SongService.mp while the phone rings and restarts it when the call
 * state returns to idle, unless PlayerConstants.SONG_PAUSED is set.
 */
package com.pelnotra.free_download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelnotra.free_download.object.Functions;
import com.pelnotra.free_download.object.PlayerConstants;

public class IncommingCallReceiver extends BroadcastReceiver {
	Context context;
	/**
	 * Set only in the ringing branch, so the idle check sees whatever this same instance stored on
	 * an earlier ringing broadcast, and false otherwise.
	 */
	boolean isServiceRunning;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String state = intent.getStringExtra("state");
			Log.e("callerstate", "" + state + "-------" + TelephonyManager.EXTRA_STATE_RINGING + "-----" + TelephonyManager.EXTRA_STATE_OFFHOOK + "--------" + TelephonyManager.EXTRA_STATE_IDLE);
			// A missing state extra or a null player throws NullPointerException, which the empty
			// catch below swallows.
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				// phone ringing...
				isServiceRunning = Functions.isServiceRunning(SongService.class.getName(), context);
				if (isServiceRunning) {
					if (SongService.mp.isPlaying()) {
						SongService.mp.pause();
					}
				}
			}
			if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				// call
			}
			if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) && isServiceRunning) {
				if (!PlayerConstants.SONG_PAUSED) {
					SongService.mp.start();
				}
			}
		} catch (NullPointerException e) {
		}
	}
}
