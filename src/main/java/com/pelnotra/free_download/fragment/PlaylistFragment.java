/*
 * Shows the stored playlists in a plain ListView. loadPlaylists reads the JSON string kept by
 * Preference and parses it with the gson and type that AlbumSongRecyclerview exposes. The fragment
 * then fills a static ArrayAdapter, so other code can push a fresh list through addAll. Each row
 * reads as the name followed by the song count.
 */
package com.pelnotra.free_download.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotra.free_download.adapter.AlbumSongRecyclerview;
import com.pelnotra.free_download.object.PlaylistObject;
import com.pelnotra.free_download.object.Preference;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The stored playlists with their song counts.
 */
public class PlaylistFragment extends Fragment {
    /**
     * addAll replaces the playlists shown.
     */
    public static ArrayAdapter<PlaylistObject> playListAdapter;

    public static ArrayList<PlaylistObject> loadPlaylists(Context context) {
        String json = Preference.getSongData(context);
        // When nothing usable is stored, an empty list is returned without calling the parser.
        if (json.equals(""))
            return new ArrayList<>();
        return AlbumSongRecyclerview.gson.fromJson(json, AlbumSongRecyclerview.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt on each onCreateView, replacing the static reference, so it always points to the
        // adapter of the latest list view.
        playListAdapter = new ArrayAdapter<PlaylistObject>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public void addAll(Collection<? extends PlaylistObject> playlists) {
                // Clearing first makes addAll replace instead of append: three playlists shown,
                // then addAll of two, leaves two.
                clear();
                super.addAll(playlists);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                PlaylistObject playlist = getItem(position);
                // The row reuses simple_list_item_1's TextView, for example "Road (12 songs)".
                view.setText(playlist.getName() + " (" + playlist.getNoOfSongs() + " songs)");
                return view;
            }
        };
        playListAdapter.addAll(loadPlaylists(getActivity()));
        ListView listView = new ListView(getActivity());
        listView.setAdapter(playListAdapter);
        return listView;
    }
}
