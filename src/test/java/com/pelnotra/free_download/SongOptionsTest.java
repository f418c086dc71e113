/*
 * Drives the options sheet opened from the first song row of the activity that openAlbum returns,
 * and checks what each option leaves behind: stored playlists, media-store rows, files, the list
 * adapter or a started intent. openSheet runs before every test and fills the shared fields with
 * the activities, the song list, Storm's path and the sheet dialog. The option and addToPlaylist
 * helpers click through the sheet and the name prompt, and call idle before any assertion.
 */
package com.pelnotra.free_download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.adapter.AlbumSongRecyclerview;
import com.pelnotra.free_download.fragment.PlaylistFragment;
import com.pelnotra.free_download.object.AllSongObject;
import com.pelnotra.free_download.object.PlaylistObject;
import com.pelnotra.free_download.object.Preference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The options sheet of Storm, the first song of Red Sky.
 */
public class SongOptionsTest extends AppTest {
    MainActivity main;
    CollapsingToolbarActivity songs;
    RecyclerView list;
    String storm;
    Dialog sheet;

    @Before
    public void openSheet() throws Exception {
        addSongs();
        main = startMain();
        songs = openAlbum(main, 1);
        list = songs.findViewById(R.id.songlist);
        storm = pathOf("Storm");
        row(list, 0).findViewById(R.id.menu1).performClick();
        // The click on the menu button must leave the options sheet as the latest dialog, because
        // every test reaches the options through this field.
        sheet = ShadowDialog.getLatestDialog();
    }

    void option(int id) {
        sheet.findViewById(id).performClick();
        idle();
    }

    void addToPlaylist(String name) {
        option(R.id.add_to_playlist);
        // The name prompt is the latest alert dialog, and its whole view is cast to EditText, so
        // the prompt's content view must be the edit field itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addToPlaylistMakesThenFillsPlaylistAndRefusesEmptyName() {
        // Opening the playlists view first is what makes the container's first child the playlist
        // ListView that is read below.
        main.findViewById(R.id.playlists).performClick();
        idle();
        addToPlaylist("Mix");
        // Adding under the same name twice must reuse Mix: one stored playlist holding Storm once,
        // not a second playlist or a duplicate entry.
        addToPlaylist("Mix");
        ArrayList<PlaylistObject> stored = PlaylistFragment.loadPlaylists(app);
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAllSong_data().size());
        assertEquals(storm, stored.get(0).getAllSong_data().get(0).getPath());
        // The song count is stored as text, so after the two adds it is "1", not 1.
        assertEquals("1", stored.get(0).getNoOfSongs());
        ListView shown = (ListView) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
        assertEquals(1, shown.getCount());
        // The row text joins the name and the count as "Mix (1 songs)", with no singular form.
        assertEquals("Mix (1 songs)", ((TextView) shown.getAdapter().getView(0, null, shown)).getText().toString());

        // A name of a single space is refused like an empty one, with a toast and still only one
        // stored playlist.
        addToPlaylist(" ");
        assertEquals("Enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlaylistFragment.loadPlaylists(app).size());
    }

    @Test
    public void setAsRingtoneUsesTheSongsMediaStoreUri() {
        option(R.id.set_as_ringtone);
        // The default ringtone must be a content URI that resolves to a media-store row whose data
        // path is Storm's file.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        Cursor cur = app.getContentResolver().query(ringtone, null, null, null, null);
        assertTrue(cur.moveToFirst());
        assertEquals(storm, cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
    }

    @Test
    public void deleteAsksThenRemovesFileRowListRowAndStoredPlaylistEntry() {
        AllSongObject stormSong = new AllSongObject();
        stormSong.setPath(storm);
        PlaylistObject mix = new PlaylistObject("Mix");
        mix.getAllSong_data().add(stormSong);
        // This seeds one stored playlist holding Storm, so the deletion can be shown to empty it.
        Preference.setSongData(app, AlbumSongRecyclerview.gson.toJson(Arrays.asList(mix)));
        option(R.id.delete);
        // Answering no must leave the file on disk and both rows in the list.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(new File(storm).exists());
        assertEquals(2, list.getAdapter().getItemCount());

        option(R.id.delete);
        // After yes the list drops from 2 rows to 1, the media-store row is gone and the stored
        // playlist is empty with count "0"; under the test provider, deleting the row also deletes
        // the file.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(new File(storm).exists());
        assertEquals(1, list.getAdapter().getItemCount());
        Cursor cur = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.DATA + "=?", new String[]{storm}, null);
        assertEquals(0, cur.getCount());
        PlaylistObject stored = PlaylistFragment.loadPlaylists(app).get(0);
        assertTrue(stored.getAllSong_data().isEmpty());
        assertEquals("0", stored.getNoOfSongs());
    }

    @Test
    public void detailsShowSongThenCancelClosesSheet() {
        option(R.id.song_detail);
        // The details message must carry both the title and the full path.
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details.contains("Storm") && details.contains(storm));

        // Cancel is checked with no idle call, so the sheet must close at once.
        sheet.findViewById(R.id.layout_cancle).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareSendsTheFile() {
        option(R.id.share_layout);
        Intent chooser = shadowOf(songs).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(new File(storm)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletePlaylistSongRemovesItFromEveryPlaylist() {
        AllSongObject stormSong = new AllSongObject(), other = new AllSongObject();
        stormSong.setPath(storm);
        other.setPath(pathOf("Ocean"));
        PlaylistObject mix = new PlaylistObject("Mix"), solo = new PlaylistObject("Solo");
        mix.getAllSong_data().addAll(Arrays.asList(stormSong, other));
        solo.getAllSong_data().add(stormSong);
        Preference.setSongData(app, AlbumSongRecyclerview.gson.toJson(Arrays.asList(mix, solo)));

        ((AlbumSongRecyclerview) list.getAdapter()).deletePlaylistSong(songs, storm, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
        ArrayList<PlaylistObject> stored = PlaylistFragment.loadPlaylists(app);
        // Storm must go from both Mix and Solo: Mix keeps only Ocean with count "1", Solo is left
        // empty with "0", and the list falls from 2 rows to 1.
        assertEquals(Arrays.asList(other), stored.get(0).getAllSong_data());
        assertEquals("1", stored.get(0).getNoOfSongs());
        assertTrue(stored.get(1).getAllSong_data().isEmpty());
        assertEquals("0", stored.get(1).getNoOfSongs());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
