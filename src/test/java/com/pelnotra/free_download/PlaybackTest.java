/*
 * Robolectric tests of opening an album and playing from it. The first test expects the Red Sky
 * screen to carry the album name as its title and to list only that album's two songs. The album
 * text should appear on the first row only, even when a recycled holder is rebound from the second
 * row to the first. The second test plays Storm and checks the shared player state, the saved path
 * and the shadow player's data source. It also checks the notification title and the now-playing
 * bar on both screens.
 */
package com.pelnotra.free_download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.adapter.AlbumSongRecyclerview;
import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.object.Preference;
import com.pelnotra.free_download.service.SongService;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends AppTest {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void albumListsOnlyItsSongs() throws Exception {
        addSongs();
        CollapsingToolbarActivity songs = openAlbum(startMain(), 1);
        assertEquals("Red Sky", songs.getTitle().toString());
        RecyclerView list = songs.findViewById(R.id.songlist);
        assertEquals(2, list.getAdapter().getItemCount());
        View storm = row(list, 0), thunder = row(list, 1);
        assertEquals("Storm", text(storm, R.id.textAlbumSongName));
        assertEquals("Red Sky", text(storm, R.id.textAlbum_Name));
        assertEquals("Thunder", text(thunder, R.id.textAlbumSongName));
        // Thunder's row hides the album text that Storm's row shows.
        assertEquals(View.GONE, thunder.findViewById(R.id.textAlbum_Name).getVisibility());

        AlbumSongRecyclerview adapter = (AlbumSongRecyclerview) list.getAdapter();
        // A holder made directly is bound to row 1 and then to row 0. Binding row 0 must show the
        // album text again after row 1 hid it.
        AlbumSongRecyclerview.MyViewHolder recycled = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(recycled, 1);
        adapter.onBindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.textAlbum_Name).getVisibility());
    }

    @Test
    public void tappedSongPlaysAndBarsShowIt() throws Exception {
        addSongs();
        MainActivity main = startMain();
        CollapsingToolbarActivity songs = openAlbum(main, 1);
        String path = pathOf("Storm");
        play(songs, 0);

        // SONGLIST holds only the album's two songs, not all three songs in the store.
        assertEquals(2, PlayerConstants.SONGLIST.size());
        assertEquals(0, PlayerConstants.SONG_NUMBER);
        assertEquals(path, Preference.getPath(app, "PATH"));
        assertTrue(SongService.mp.isPlaying());
        // The paths are compared as DataSource values, the form the shadow records.
        assertEquals(DataSource.toDataSource(path), shadowOf(SongService.mp).getDataSource());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1111);
        assertEquals("Storm", notification.extras.getString(Notification.EXTRA_TITLE));
        // Both the start screen and the album screen show the bar, and its button reads Pause
        // while playing.
        for (Activity screen : new Activity[]{main, songs}) {
            assertEquals("Storm", text(screen.getWindow().getDecorView(), R.id.bar_title));
            assertEquals("Pause", text(screen.getWindow().getDecorView(), R.id.bar_button));
        }
        assertFalse(PlayerConstants.SONG_PAUSED);
    }
}
