/*
 * Static helpers the song screens call for single actions: checking whether a service is listed as
 * running, loading album art from the media store, adding a song to a saved playlist, setting a
 * ringtone, showing a song's details and sharing its file. Only the playlist helper touches shared
 * state. It reads the list through PlaylistFragment.loadPlaylists, edits it, writes the whole list
 * back as JSON through Preference.setSongData, and passes it to PlaylistFragment.playListAdapter
 * when that screen exists. The other helpers each go straight to a platform service, dialog or
 * intent.
 */
package com.pelnotra.free_download.object;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnotra.free_download.adapter.AlbumSongRecyclerview;
import com.pelnotra.free_download.fragment.PlaylistFragment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class Functions {

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every listed service. The match is on the full class name, so
        // className must be fully qualified, as SongService.class.getName() is.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * The album's art from the media store, null when it has none.
     */
    public static Bitmap getAlbumart(Context context, long albumId) {
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        // Try-with-resources closes the stream. A missing art row throws on open and lands in the
        // catch, so callers get null instead of an exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream itself returns null when the bytes are not an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks for a playlist name and adds the song to that playlist, making it when it is new.
     */
    public static void addtoplaylist(final Activity activity, final AllSongObject song, View view) {
        final EditText input = new EditText(activity);
        input.setHint("Playlist name");
        new AlertDialog.Builder(activity).setTitle("Add to playlist").setView(input)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, so "Rock " and "Rock" pick the same playlist.
                        String name = input.getText().toString().trim();
                        if (name.isEmpty()) {
                            Toast.makeText(activity, "Enter a playlist name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The full list is loaded each time, so that the save below rewrites all
                        // playlists and not just this one.
                        ArrayList<PlaylistObject> playlists = PlaylistFragment.loadPlaylists(activity);
                        PlaylistObject playlist = null;
                        for (PlaylistObject p : playlists) {
                            // The match is exact and case-sensitive. If two playlists have the
                            // same name, the last one in the list wins.
                            if (p.getName().equals(name))
                                playlist = p;
                        }
                        if (playlist == null) {
                            playlist = new PlaylistObject(name);
                            playlists.add(playlist);
                        }
                        // contains relies on AllSongObject.equals to decide duplicates. When the
                        // song is found, the list is left unchanged.
                        if (!playlist.getAllSong_data().contains(song))
                            playlist.getAllSong_data().add(song);
                        // The count is always set from the list size, for example "3" after a
                        // third song, because PlaylistObject does not keep it in step on its own.
                        playlist.setNoOfSongs(String.valueOf(playlist.getAllSong_data().size()));
                        Preference.setSongData(activity, AlbumSongRecyclerview.gson.toJson(playlists));
                        if (PlaylistFragment.playListAdapter != null)
                            PlaylistFragment.playListAdapter.addAll(playlists);
                        Toast.makeText(activity, "Added to " + name, Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    public static void SetAsRingtone(Activity activity, AllSongObject song) {
        // This builds the song's row URI in the media store from its id; that URI becomes the
        // default ringtone.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId());
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(activity, song.getTitle() + " set as ringtone", Toast.LENGTH_SHORT).show();
    }

    public static void showDialogOptions(Context context, AllSongObject song) {
        new AlertDialog.Builder(context).setTitle("Details")
                .setMessage("Title: " + song.getTitle() + "\nArtist: " + song.artist + "\nAlbum: " + song.getAlbum()
                        + "\nPath: " + song.getPath())
                .setPositiveButton("OK", null).show();
    }

    public static void share(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share song"));
    }
}
