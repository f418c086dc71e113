/*
 * Robolectric tests of the start screen's album grid, built on AppTest's three songs in two
 * albums. They expect one cell per album in two columns with the empty-state text hidden, and only
 * that text when the store is empty. They also expect a search filter that ignores case and
 * restores the full grid when cleared, and a menu whose hiding also hides search. The last test
 * types a search before the album load has run and checks that the grid still ends up visible.
 */
package com.pelnotra.free_download;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.fragment.AlbumFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AlbumGridTest extends AppTest {

    static String name(RecyclerView grid, int position) {
        // row lays out the grid first so the holder exists; then the cell's album_name text is
        // read.
        return ((TextView) row(grid, position).findViewById(R.id.album_name)).getText().toString();
    }

    @Test
    public void startShowsEachAlbumOnceInTwoColumns() throws Exception {
        addSongs();
        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.albumgrid);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three songs give two cells, because Storm and Thunder share Red Sky.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Blue Road", name(grid, 0));
        assertEquals("Red Sky", name(grid, 1));
        assertEquals(View.GONE, main.findViewById(R.id.noalbum).getVisibility());
    }

    @Test
    public void emptyStoreShowsNoAlbumText() {
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.noalbum).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.albumgrid).getVisibility());
    }

    @Test
    public void searchFiltersByNameAndMenuGroupHides() throws Exception {
        addSongs();
        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.albumgrid);
        // The query "SKY" matches only "Red Sky", so the filter is expected to ignore case.
        AlbumFragment.searchView.setQuery("SKY", false);
        waitForCount(grid, 1);
        assertEquals("Red Sky", name(grid, 0));
        AlbumFragment.searchView.setQuery("", false);
        waitForCount(grid, 2);

        AlbumFragment.showOverflowMenu(false);
        assertFalse(AlbumFragment.menu.findItem(R.id.menu_search).isVisible());
    }

    @Test
    public void searchBeforeAlbumsLoadThenLoadShowsGrid() throws Exception {
        addSongs();
        ArrayList<Runnable> load = new ArrayList<>();
        // This replaces AppTest's inline executor with one that only queues tasks, so the album
        // load waits until load.get(0) runs it.
        ShadowPausedAsyncTask.overrideExecutor(load::add);
        MainActivity main = startMain();
        AlbumFragment.searchView.setQuery("SKY", false);
        load.get(0).run();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.albumgrid).getVisibility());
    }

    /**
     * The filter runs on its own thread and publishes on the main one.
     */
    static void waitForCount(RecyclerView grid, int count) throws InterruptedException {
        // The loop polls up to 100 times, 20 ms apart with a main-looper idle each round. That is
        // roughly 2 seconds before the assert below reports the count.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(count, grid.getAdapter().getItemCount());
    }
}
