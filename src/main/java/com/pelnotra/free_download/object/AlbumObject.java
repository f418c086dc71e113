/*
 * Holds one album's id, name, art and banner flag; only id and name can be read back, and the
 * album grid uses them for the cell text, the art URI and the intent extras.
 */
package com.pelnotra.free_download.object;

public class AlbumObject {
    String album_id;
    String album_name;
    String album_art;
    int isBanner;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setAlbum_art(String album_art) {
        this.album_art = album_art;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }
}
