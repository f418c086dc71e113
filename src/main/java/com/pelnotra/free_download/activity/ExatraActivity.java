/*
 * Shows the player screen by adding one Visualizer_fragment to player_container and wiring the
 * shared now-playing bar. The fragment is added only on a fresh start, because after re-creation
 * the fragment manager restores the earlier one and adding again would stack a second copy. The
 * bar views are static so that MainActivity.refreshBars can update them, and onResume redraws
 * them.
 */
package com.pelnotra.free_download.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.fragment.Visualizer_fragment;

/**
 * The player screen: the visualizers and the now-playing bar.
 */
public class ExatraActivity extends AppCompatActivity {
    static TextView songTitle;
    static Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.player_container, new Visualizer_fragment()).commit();
        songTitle = (TextView) findViewById(R.id.bar_title);
        playButton = (Button) findViewById(R.id.bar_button);
        MainActivity.initBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        changeButton();
    }

    public static void updateUI() {
        MainActivity.updateUI(songTitle);
    }

    public static void changeButton() {
        MainActivity.changeButton(playButton);
    }
}
