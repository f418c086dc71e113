/*
 * Plain data holder for one playlist: a name, a list of songs, and a song count kept as text.
 */
package com.pelnotra.free_download.object;

import java.util.ArrayList;

/**
 * A named playlist; stored with the others as JSON through Preference.setSongData.
 */
public class PlaylistObject {
    String name;
    /**
     * Nothing here updates this when allSong_data changes. Callers set it from the list size, as
     * addtoplaylist does.
     */
    String noOfSongs;
    ArrayList<AllSongObject> allSong_data = new ArrayList<>();

    public PlaylistObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNoOfSongs() {
        return noOfSongs;
    }

    public void setNoOfSongs(String noOfSongs) {
        this.noOfSongs = noOfSongs;
    }

    public ArrayList<AllSongObject> getAllSong_data() {
        return allSong_data;
    }
}
