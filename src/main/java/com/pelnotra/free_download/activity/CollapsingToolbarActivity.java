/*
 * Lists one album's songs from the media store and hosts the now-playing bar that every screen
 * shares. onCreate reads the album id and name from the launching intent, queries that album's
 * songs into an AlbumSongRecyclerview, and keeps the bar's title and button in static fields so
 * that MainActivity.refreshBars can update this screen from anywhere. onResume redraws the bar,
 * because playback may have changed while another screen was in front.
 */
package com.pelnotra.free_download.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.adapter.AlbumSongRecyclerview;
import com.pelnotra.free_download.object.AllSongObject;

import java.util.ArrayList;

/**
 * An album's songs, started from the album grid with the album's id and name.
 */
public class CollapsingToolbarActivity extends AppCompatActivity {
    /**
     * Intent extra keys: AlbumRecyclerviewAdapter puts both when it opens this screen, and
     * onCreate reads them back for the title and the song query.
     */
    public static final String ALBUM_ID = "album_id", ALBUM_NAME = "album_name";
    /**
     * These are static so that the static updateUI and changeButton, reached through
     * MainActivity.refreshBars, can find this screen's bar; they stay null until onCreate runs,
     * and MainActivity's helpers skip null views.
     */
    static TextView songTitle;
    static Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);
        setTitle(getIntent().getStringExtra(ALBUM_NAME));
        RecyclerView songList = (RecyclerView) findViewById(R.id.songlist);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(new AlbumSongRecyclerview(this, getSongs(getIntent().getStringExtra(ALBUM_ID))));
        songTitle = (TextView) findViewById(R.id.bar_title);
        playButton = (Button) findViewById(R.id.bar_button);
        // Must come after setContentView, since initBar looks up bar_title and bar_button in this
        // activity's layout.
        MainActivity.initBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        changeButton();
    }

    /**
     * Queries the external audio table for rows whose ALBUM_ID equals albumId, sorted by title,
     * and copies each row's id, title, artist, album, file path and album id into a new
     * AllSongObject; getColumnIndexOrThrow throws if the provider lacks one of these columns.
     */
    ArrayList<AllSongObject> getSongs(String albumId) {
        ArrayList<AllSongObject> songs = new ArrayList<>();
        Cursor cur = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.ALBUM_ID + "=?", new String[]{albumId}, MediaStore.Audio.Media.TITLE + " ASC");
        // When the resolver gives no cursor, the screen shows an empty list instead of failing.
        if (cur == null)
            return songs;
        while (cur.moveToNext()) {
            AllSongObject song = new AllSongObject();
            song.setId(cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
            song.setTitle(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
            song.artist = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            song.setAlbum(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
            song.setPath(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            song.setAlbumId(cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
            songs.add(song);
        }
        cur.close();
        return songs;
    }

    public static void updateUI() {
        MainActivity.updateUI(songTitle);
    }

    public static void changeButton() {
        MainActivity.changeButton(playButton);
    }
}
