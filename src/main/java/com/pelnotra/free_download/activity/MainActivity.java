/*
 * The entry screen hosts the album grid, swaps in the playlists on demand, and owns the
 * now-playing bar logic that all screens share. Each activity keeps its bar's title and button in
 * static fields and calls initBar. The static updateUI and changeButton draw those views from
 * PlayerConstants (SONGLIST, SONG_NUMBER, SONG_PAUSED). After a play, pause, next or previous,
 * refreshBars pushes that same state to all three screens.
 */
package com.pelnotra.free_download.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.fragment.AlbumFragment;
import com.pelnotra.free_download.fragment.PlaylistFragment;
import com.pelnotra.free_download.object.Controls;
import com.pelnotra.free_download.object.PlayerConstants;

/**
 * The start: the album grid, a button to the playlists and the now-playing bar.
 */
public class MainActivity extends AppCompatActivity {
    static TextView songTitle;
    static Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation; on re-creation the restored fragment is already in the
        // container.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new AlbumFragment()).commit();
        findViewById(R.id.playlists).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing and adding to the back stack lets Back return to the album grid rather
                // than leave the activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new PlaylistFragment())
                        .addToBackStack(null).commit();
            }
        });
        songTitle = (TextView) findViewById(R.id.bar_title);
        playButton = (Button) findViewById(R.id.bar_button);
        initBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        changeButton();
    }

    public static void updateUI() {
        updateUI(songTitle);
    }

    public static void changeButton() {
        changeButton(playButton);
    }

    /**
     * Shows the current song's title in the given view, when both exist.
     */
    public static void updateUI(TextView title) {
        // The bounds check keeps an empty queue from being indexed: with SONG_NUMBER 0 and an
        // empty SONGLIST, 0 < 0 fails and the title is left unchanged.
        if (title != null && PlayerConstants.SONG_NUMBER < PlayerConstants.SONGLIST.size())
            title.setText(PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER).getTitle());
    }

    static void changeButton(Button button) {
        // The button names the action a tap will take: play while paused, pause while playing.
        if (button != null)
            button.setText(PlayerConstants.SONG_PAUSED ? R.string.play : R.string.pause);
    }

    /**
     * Redraws the bar of all three screens, whether or not they are in front; a screen that was
     * never created has null views, and those are skipped.
     */
    public static void refreshBars() {
        updateUI();
        changeButton();
        CollapsingToolbarActivity.updateUI();
        CollapsingToolbarActivity.changeButton();
        ExatraActivity.updateUI();
        ExatraActivity.changeButton();
    }

    /**
     * The now-playing bar of each screen: its title opens the player, its button plays or pauses.
     */
    static void initBar(final Activity activity) {
        activity.findViewById(R.id.bar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player only when a queue exists, so an empty SONGLIST never reaches
                // the player screen.
                if (!PlayerConstants.SONGLIST.isEmpty())
                    activity.startActivity(new Intent(activity, ExatraActivity.class));
            }
        });
        activity.findViewById(R.id.bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the current SONG_PAUSED; when SongService has no player,
                // Controls changes nothing and refreshBars just redraws the same state.
                if (PlayerConstants.SONG_PAUSED)
                    Controls.playControl(activity);
                else
                    Controls.pauseControl(activity);
                refreshBars();
            }
        });
    }
}
