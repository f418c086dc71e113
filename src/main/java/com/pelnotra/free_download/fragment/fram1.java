/*
 * Builds the player page's view pager and, when the shared Visualizer_fragment.randno equals 9,
 * attaches an Android audio Visualizer to SongService's MediaPlayer so that its waveform bytes
 * feed a VisualizerView. onCreateView fills the static fields that updateVisualizer reads later,
 * so updateVisualizer needs activity set by onCreateView first. Only one Visualizer is kept, in a
 * static field, and each call releases the previous one before it builds a new one.
 */
package com.pelnotra.free_download.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.adapter.PlayerPagerAdapter;
import com.pelnotra.free_download.equalizer.VisualizerView;
import com.pelnotra.free_download.object.Functions;
import com.pelnotra.free_download.service.SongService;

public class fram1 extends Fragment {

    /**
     * Static so that updateVisualizer and other classes can reach the pager, adapter, visualizer
     * and activity without a fragment instance.
     */
    public static PlayerPagerAdapter playerPagerAdapter;
    Bitmap stubBitmap;
    public static StaticViewPager playerPager;
    public static Visualizer visualizer;
    public static Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment1, container, false);
        Log.e("count0", "ghnfhfg");
        activity = getActivity();

        playerPager = (StaticViewPager) view.findViewById(R.id.player_view_pager);
        playerPagerAdapter = new PlayerPagerAdapter(getActivity());
        playerPager.setAdapter(playerPagerAdapter);

        // Only mode 9 uses the tagged sea view. The lookup is posted 90 ms later rather than run
        // while this view is still being inflated.
        if (Visualizer_fragment.randno == 9) {
            Visualizer_fragment.flag++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("count0", String.valueOf(Visualizer_fragment.randno));
                    updateVisualizer((SeaBreathVisualizerView) playerPager.findViewWithTag("vv_sea"));
                }
            }, 90L);
        }

        return view;
    }

    /**
     * The listener holds visualizerView, so waveform frames go to whichever view was passed in
     * last.
     */
    public static void updateVisualizer(final VisualizerView visualizerView) {
        if (visualizer != null) {
            Log.e("visualizer12", "visualizer");
            // Releases the old capture object first, so the static field never holds two live
            // Visualizers on the same session.
            visualizer.release();
        }

        try {
            boolean isServiceRunning = Functions.isServiceRunning(SongService.class.getName(), activity);
            if (isServiceRunning) {
                if (SongService.mp != null)
                {
                    Log.e("visualizer", "visualizer");
                    visualizer = new Visualizer(SongService.mp.getAudioSessionId());
                    // Index 1 of the range is the largest capture size the device supports.
                    visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                    visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                        @Override
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                            try {
                                visualizerView.updateVisualizer(bytes);
                            } catch (NullPointerException e) {
                            }
                        }

                        @Override
                        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                        }
                    }, Visualizer.getMaxCaptureRate() / 2, true, false);
                    visualizer.setEnabled(true);
                }
            }
        } catch (Exception e) {
        }
    }
}
