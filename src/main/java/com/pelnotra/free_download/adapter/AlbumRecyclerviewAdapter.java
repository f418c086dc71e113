/*
 * Binds AlbumObjects to grid cells showing the album name and art, and a tap opens
 * CollapsingToolbarActivity with that album's id and name. Two lists back the adapter: albums is
 * the full set and shown is what the RecyclerView displays. Both start as the same list, and
 * filtering always searches albums and replaces shown, so clearing the query brings everything
 * back. Positions and getItemCount refer to shown.
 */
package com.pelnotra.free_download.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.object.AlbumObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The album grid's cells; a tap opens the album's songs. The filter keeps the albums whose name
 * holds the query.
 */
public class AlbumRecyclerviewAdapter extends RecyclerView.Adapter<AlbumRecyclerviewAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    ArrayList<AlbumObject> albums;
    /**
     * Starts as the same reference as albums; after a filter it is a new list holding only the
     * matches.
     */
    ArrayList<AlbumObject> shown;

    public AlbumRecyclerviewAdapter(Activity activity, ArrayList<AlbumObject> albums) {
        this.activity = activity;
        this.albums = albums;
        this.shown = albums;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AlbumObject album = shown.get(position);
        holder.textName.setText(album.getAlbum_name());
        // Art is loaded by Picasso from the media store's album-art URI with this album's id
        // appended; the placeholder fills the cell until the image arrives.
        Picasso.with(activity).load("content://media/external/audio/albumart/" + album.getAlbum_id())
                .placeholder(R.drawable.default_albumart).into(holder.imageView);
        // The listener is set on every bind because holders are recycled across albums, so the
        // captured album must be the one bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, CollapsingToolbarActivity.class)
                        .putExtra(CollapsingToolbarActivity.ALBUM_ID, album.getAlbum_id())
                        .putExtra(CollapsingToolbarActivity.ALBUM_NAME, album.getAlbum_name()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Filter runs performFiltering off the UI thread, and building a new list here
                // leaves albums unchanged while it is read.
                ArrayList<AlbumObject> result = new ArrayList<>();
                for (AlbumObject album : albums) {
                    // A case-insensitive substring match: the query "ROCK" keeps an album named
                    // "Classic Rock".
                    if (album.getAlbum_name().toLowerCase().contains(query.toString().toLowerCase()))
                        result.add(album);
                }
                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // publishResults runs on the UI thread, so swapping shown and notifying here keeps
                // the adapter's list and the RecyclerView in step.
                shown = (ArrayList<AlbumObject>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the name and art views, which are looked up once for each inflated row_album cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        ImageView imageView;

        public MyViewHolder(View v) {
            super(v);
            textName = (TextView) v.findViewById(R.id.album_name);
            imageView = (ImageView) v.findViewById(R.id.album_art);
        }
    }
}
