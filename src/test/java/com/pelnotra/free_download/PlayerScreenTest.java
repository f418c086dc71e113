/*
 * Robolectric tests of the player screen, ExatraActivity, which opens when the start screen's
 * now-playing bar is tapped while Storm plays. ShadowCaptureVisualizer is installed as a shadow.
 * openPlayer fixes the visualizer the player shows by replacing Visualizer_fragment.random, then
 * returns the first child of visual_container. The tests expect the sea view to redraw on a data
 * capture and the drawing panel to schedule another frame after drawing. They also expect the
 * album art to get a bitmap and a rotation with no album art stored. Finally, taps should toggle
 * the controls, the next button should move both titles, and full screen should hide the bars.
 */
package com.pelnotra.free_download;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.free_download.activity.ExatraActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.fragment.DrawingPanel;
import com.pelnotra.free_download.fragment.SeaBreathVisualizerView;
import com.pelnotra.free_download.fragment.Visualizer_fragment;
import com.pelnotra.free_download.fragment.fram1;
import com.pelnotra.free_download.object.PlayerConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player screen, opened from the start's now-playing bar while Storm plays.
 */
@Config(shadows = ShadowCaptureVisualizer.class)
public class PlayerScreenTest extends AppTest {
    ExatraActivity player;

    /**
     * Opens the player with the visualizer that randno picks.
     */
    View openPlayer(final int randno) throws Exception {
        addSongs();
        MainActivity main = startMain();
        play(openAlbum(main, 1), 0);
        // The service is marked as running before the bar tap, so Functions.isServiceRunning
        // reports SongService.
        markServiceRunning();
        Visualizer_fragment.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // nextInt ignores its bound. For example, randno 9 makes it return 8 on every
                // call, so the pick is fixed.
                return randno - 1;
            }
        };
        main.findViewById(R.id.bar_title).performClick();
        player = Robolectric.buildActivity(ExatraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return ((ViewGroup) player.findViewById(R.id.visual_container)).getChildAt(0);
    }

    @Test
    public void seaViewRedrawsFromTheSongsWaveform() throws Exception {
        openPlayer(9);
        SeaBreathVisualizerView sea = (SeaBreathVisualizerView) fram1.playerPager.findViewWithTag("vv_sea");
        // The flag is cleared first, so that only a redraw caused by the capture counts.
        shadowOf(sea).clearWasInvalidated();
        shadowOf(fram1.visualizer).triggerDataCapture();
        assertTrue(shadowOf(sea).wasInvalidated());
    }

    @Test
    public void drawingPanelKeepsMoving() throws Exception {
        View panel = openPlayer(3);
        assertTrue(panel instanceof DrawingPanel);
        shadowOf(panel).clearWasInvalidated();
        // The panel draws once onto a 100x100 bitmap; idle then lets any redraw it scheduled run.
        panel.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(shadowOf(panel).wasInvalidated());
    }

    @Test
    public void albumArtTurnsWithPlaceholderWhenAlbumHasNone() throws Exception {
        ImageView art = openPlayer(8).findViewById(R.id.albumart);
        // addSong stores no album art, so any bitmap here comes from the placeholder path.
        assertNotNull(((BitmapDrawable) art.getDrawable()).getBitmap());
        assertTrue(art.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void tapTogglesControlsNextMovesTitlesFullScreenHidesBars() throws Exception {
        View visual = openPlayer(8);
        long now = SystemClock.uptimeMillis();
        // Two identical ACTION_DOWN events are sent. The first hides the controls and the second
        // shows them again, so each tap flips the state.
        visual.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, Visualizer_fragment.button.getVisibility());
        assertFalse(Visualizer_fragment.isVisible);
        visual.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, Visualizer_fragment.button.getVisibility());

        Visualizer_fragment.button.performClick();
        // The button acts as next: SONG_NUMBER moves from 0 to 1, which is Thunder in Red Sky.
        assertEquals(1, PlayerConstants.SONG_NUMBER);
        assertEquals("Thunder", ((TextView) player.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("Thunder", ((TextView) player.findViewById(R.id.fullscreen_title)).getText().toString());

        // Full screen is expected to hide both the bar and the action bar and to show
        // linearLayout.
        Visualizer_fragment.full_screen.performClick();
        assertEquals(View.GONE, player.findViewById(R.id.bar).getVisibility());
        assertFalse(player.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, Visualizer_fragment.linearLayout.getVisibility());
    }
}
