/*
 * Base class for the Robolectric tests. Before each test it installs a content provider under the
 * "media" authority, runs AsyncTasks inline and resets the static player fields, so no state leaks
 * between tests. The helpers build a scenario in order. addSong fills the store and registers each
 * file with ShadowMediaPlayer, and startMain launches MainActivity. openAlbum taps a grid cell and
 * builds the screen it starts. play taps a song row and runs the SongService it starts.
 * markServiceRunning makes the ActivityManager list the service.
 */
package com.pelnotra.free_download;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.fragment.PlaylistFragment;
import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.service.SongService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the stand-in media store, fresh player state, and the steps from the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // With inline execution, AsyncTask work finishes inside the call that starts it. A test
        // can still override this afterwards, as AlbumGridTest does.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Static fields outlive a single test, so they are reset here. A null playListAdapter
        // keeps addtoplaylist away from a previous test's screen.
        PlayerConstants.SONGLIST = new ArrayList<>();
        PlayerConstants.SONG_NUMBER = 0;
        PlayerConstants.SONG_PAUSED = true;
        SongService.mp = null;
        PlaylistFragment.playListAdapter = null;
    }

    @After
    public void tearDownApp() {
        // This undoes any executor a test installed, so it cannot reach the next test.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Puts a song in the stand-in media store, with a file the player can open; returns its path.
     */
    protected String addSong(String title, String artist, String album, long albumId) throws Exception {
        File file = new File(pathOf(title));
        // An empty file is enough, because the player's behaviour comes from the MediaInfo below.
        // If the file already exists, createNewFile just returns false.
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("album_id", albumId);
        values.put("_data", file.getPath());
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The shadow player treats this file as 5000 ms long with no preparation delay. Without
        // registered info, ShadowMediaPlayer throws on setDataSource for the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        return file.getPath();
    }

    protected String pathOf(String title) {
        // For example, "Storm" maps to <filesDir>/Storm.mp3, the same path used by the store row
        // and the player.
        return new File(app.getFilesDir(), title + ".mp3").getPath();
    }

    /**
     * Albums by name: "Blue Road" (Ocean), "Red Sky" (Storm, Thunder by an unknown artist).
     */
    protected void addSongs() throws Exception {
        addSong("Storm", "Band", "Red Sky", 7);
        addSong("Ocean", "Band", "Blue Road", 3);
        addSong("Thunder", "<unknown>", "Red Sky", 7);
    }

    protected static void idle() {
        // This runs main-looper tasks due within the next 100 ms of shadow time, so posted and
        // short-delayed work finishes before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static View row(RecyclerView list, int position) {
        // RecyclerView makes no holders until it is measured and laid out.
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected MainActivity startMain() {
        // setup drives the activity through create, start, resume and visible; idle then drains
        // the work those steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Taps the album cell at that position of the start's grid and opens the screen it starts.
     */
    protected CollapsingToolbarActivity openAlbum(MainActivity main, int position) {
        row((RecyclerView) main.findViewById(R.id.albumgrid), position).performClick();
        // The tap only records the intent. The test builds the started activity from it by hand.
        return Robolectric.buildActivity(CollapsingToolbarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the song row and runs the service that it starts.
     */
    protected SongService play(CollapsingToolbarActivity songs, int position) {
        row((RecyclerView) songs.findViewById(R.id.songlist), position).performClick();
        // After create, startCommand(0, 1) calls onStartCommand with flags 0 and startId 1, which
        // plays the song.
        return Robolectric.buildService(SongService.class, shadowOf(songs).getNextStartedService()).create().startCommand(0, 1).get();
    }

    /**
     * Starts the app, opens "Red Sky" and plays its first song, Storm.
     */
    protected CollapsingToolbarActivity playStorm() throws Exception {
        addSongs();
        CollapsingToolbarActivity songs = openAlbum(startMain(), 1);
        play(songs, 0);
        return songs;
    }

    /**
     * What the device's ActivityManager would list while SongService runs.
     */
    protected void markServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SongService.class);
        // The shadow returns this one-entry list from getRunningServices, so
        // Functions.isServiceRunning finds SongService by class name.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }
}
