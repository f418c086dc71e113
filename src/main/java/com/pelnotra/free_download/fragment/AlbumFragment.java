/*
 * Shows the device's albums in a grid with search filtering. onCreateView calls init, which stores
 * the activity in a static field, resets the static album list and starts Song_Data. That task's
 * background step runs the static getAlbumlist, which needs that activity for its content resolver
 * and appends one AlbumObject per media-store row. onPostExecute then picks the grid or the
 * empty-state text and builds the adapter over the same list. The search view from the options
 * menu filters that adapter once it exists.
 */
package com.pelnotra.free_download.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.adapter.AlbumRecyclerviewAdapter;
import com.pelnotra.free_download.object.AlbumObject;
import com.pelnotra.free_download.object.ConnectionDetector;
import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.object.Preference;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {
    RecyclerView allsonggridview;
    /**
     * Static and shared. init replaces it with an empty list, getAlbumlist appends to it, and the
     * adapter is built over this same list.
     */
    public static ArrayList<AlbumObject> allSongObjects;
    View view;
    /**
     * Stored by onCreateOptionsMenu so that the static showOverflowMenu can reach it. It stays
     * null until the menu is first created.
     */
    public static Menu menu;
    TextView textView;
    AlbumRecyclerviewAdapter albumAdapter;
    public static SearchView searchView;
    /**
     * Static so that the static getAlbumlist can reach a content resolver. It must be set before
     * Song_Data runs.
     */
    public static Activity activity;
    ConnectionDetector detectorconn;
    /**
     * Connectivity result taken in init. It stays null until init has run once.
     */
    public static Boolean conn = null;
    String INTERSTITIAL_PLACEMENT_ID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.albumfragment, container, false);
        setHasOptionsMenu(true);
        PlayerConstants.FRAGMENT = 2;
        init();
        click();
        // Passing a null token removes every pending callback and message on the shared handler,
        // not just those posted by this fragment.
        PlayerConstants.handler.removeCallbacksAndMessages(null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void init() {
        INTERSTITIAL_PLACEMENT_ID = Preference.getFB_InterAdd(getActivity(), "FBINTER_ADD");


        detectorconn = new ConnectionDetector(getActivity());
        conn = detectorconn.isConnectingToInternet();

        // Assigned before the task starts because the background query reads this field.
        activity = getActivity();
        // A fresh list on each view creation keeps albums from an earlier load from being added
        // twice.
        allSongObjects = new ArrayList();
        allsonggridview = (RecyclerView) view.findViewById(R.id.albumgrid);

        textView = (TextView) view.findViewById(R.id.noalbum);
        // Hidden until onPostExecute knows whether any albums were found.
        textView.setVisibility(View.GONE);

        // The query runs off the main thread, and all view changes wait for onPostExecute.
        new Song_Data().execute();
    }

    /**
     * Does nothing before onCreateOptionsMenu has stored the menu.
     */
    public static void showOverflowMenu(boolean showMenu) {
        if (menu != null)
            menu.setGroupVisible(R.id.main_menu_group, showMenu);

    }

    public void click() {
    }

    // get all albums from the device's media store
    public static void getAlbumlist() {

        // Any exception during the query or the scan is caught here. The list then keeps whatever
        // rows were added before the failure.
        try {
            int selectCount = 0;
            ArrayList<String> songList = new ArrayList<String>();
            ArrayList<String> songPath = new ArrayList<String>();
            String[] projection = {
                    MediaStore.Audio.Albums._ID,
                    MediaStore.Audio.Albums.ALBUM,
                    MediaStore.Audio.Albums.ARTIST,
                    MediaStore.Audio.Albums.ALBUM_ART,
                    MediaStore.Audio.Albums.NUMBER_OF_SONGS,
            };
            // With no selection and no arguments, every album row is returned, sorted by album
            // name A to Z.
            String selection = null;
            String[] selectionArgs = null;
            String sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";


            // query the database and movwToFirstso that the cursor
            // points at the first entry in the returned list

            Cursor cur = activity.getContentResolver().query(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null,
                    selection, selectionArgs, sortOrder);

            ArrayList<String> allImages = new ArrayList<>();
            cur.moveToFirst();
            // An empty media store adds nothing, so the list stays at size 0 and the empty-state
            // text is shown later.
            if (cur != null && cur.getCount() > 0) {

                // The do-while reads the current row before calling moveToNext. The first row is
                // therefore included, and the loop stops once moveToNext returns false after the
                // last row.
                do {
                    int albumNameIndex = cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM);
                    Log.e("AlbumInfo", " , "
                            + cur.getString(albumNameIndex));
                    int album = cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM);
                    int artist = cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST);
                    int album_art = cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART);
                    int nOfsong = cur
                            .getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
                    AlbumObject songData = new AlbumObject();

                    // Each row becomes one AlbumObject holding its id, name and art path.
                    songData.setAlbum_id(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)));


                    songData.setAlbum_name(cur.getString(album));
                    songData.setAlbum_art(cur.getString(album_art));
                    songData.setIsBanner(1);
                    allSongObjects.add(songData);
                    selectCount++;

                } while (cur.moveToNext());

            }
            cur.close();

        } catch (Exception e) {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept for showOverflowMenu, which toggles the main_menu_group items.
        this.menu = menu;
        // Clearing first removes items already in the menu, so it holds only what serch_menu
        // inflates next.
        menu.clear();
        inflater.inflate(R.menu.serch_menu, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Below Honeycomb the action view comes through MenuItemCompat, otherwise straight from
        // the MenuItem.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) MenuItemCompat
                    .getActionView(menu.findItem(R.id.menu_search));
        } else {
            searchView = (SearchView) menu.findItem(R.id.menu_search)
                    .getActionView();
        }
        // Binds the view to the searchable configuration that SearchManager holds for the hosting
        // activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                .getComponentName()));
        searchView.setIconifiedByDefault(true);

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting also calls notifyDataSetChanged, while typing only filters.
                // The adapter exists only once the albums have loaded.
                if (albumAdapter == null)
                    return true;
                albumAdapter.getFilter().filter(query);
                System.out.println("on query submit: " + query);
                albumAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the albums load does nothing rather than touching an adapter that
                // does not exist yet.
                if (albumAdapter == null)
                    return true;
                // Filter.filter runs its filtering on a worker thread, so results arrive after
                // this returns. Returning true marks the text change as handled.
                albumAdapter.getFilter().filter(newText);
                System.out.println("on text chnge text: " + newText);
                return true;
            }
        };

        // Set the OnQueryTextListener for the SearchView
        searchView
                .setOnQueryTextListener(textChangeListener);

    }

    // Loads the albums in the background, then shows them in a two-column grid
    public class Song_Data extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... integers) {
            // Only the list and the content resolver are used here, so no view is touched off the
            // main thread.
            getAlbumlist();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            allsonggridview.setHasFixedSize(true);
            // Two columns, so with 5 albums the grid shows three rows: 2, 2 and 1.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            allsonggridview.setLayoutManager(mLayoutManager);
            // With 0 albums the noalbum text shows and the grid is hidden. With 1 or more, the
            // reverse.
            if (allSongObjects.size() == 0) {
                textView.setVisibility(View.VISIBLE);
                allsonggridview.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.GONE);
                allsonggridview.setVisibility(View.VISIBLE);
            }

            // Creating the adapter here ends the null guard in both search listeners, so filtering
            // starts working only after the load.
            albumAdapter = new AlbumRecyclerviewAdapter(getActivity(), allSongObjects);
            allsonggridview.setAdapter(albumAdapter);
        }
    }

}
