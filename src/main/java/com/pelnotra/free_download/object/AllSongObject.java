/*
 * One song row from the media store, filled field by field by CollapsingToolbarActivity.getSongs.
 * Equality and hashing use only the file path, so two objects for the same file count as one in
 * sets and contains checks. itemToggled can be set but not read here.
 */
package com.pelnotra.free_download.object;

/**
 * A song of the media store. Two songs are equal when their paths are.
 */
public class AllSongObject {
    long id;
    String title;
    public String artist;
    String album;
    String path;
    long albumId;
    boolean itemToggled;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setItemToggled(boolean itemToggled) {
        this.itemToggled = itemToggled;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into "null", so two songs without a path compare equal
        // instead of throwing.
        return o instanceof AllSongObject && String.valueOf(path).equals(String.valueOf(((AllSongObject) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
