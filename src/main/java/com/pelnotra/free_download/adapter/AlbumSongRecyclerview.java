/*
 * Shows a list of songs as rows with title, album name and album art, and drives playback and
 * per-song actions from them. Tapping a row writes the list and index into the static
 * PlayerConstants fields and then starts SongService. The row's menu icon opens a bottom
 * DialogPlus sheet whose buttons add to a playlist, set a ringtone, delete, show details or share.
 * Both delete paths share the static playlist list. Each reloads it from the JSON kept in
 * Preference, edits it after confirmation, writes it back, and then refreshes this adapter.
 */
package com.pelnotra.free_download.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.free_download.R;
import com.pelnotra.free_download.activity.CollapsingToolbarActivity;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.dialog.DialogPlus;
import com.pelnotra.free_download.dialog.Holder;
import com.pelnotra.free_download.dialog.OnCancelListener;
import com.pelnotra.free_download.dialog.OnClickListener;
import com.pelnotra.free_download.dialog.OnDismissListener;
import com.pelnotra.free_download.dialog.OnItemClickListener;
import com.pelnotra.free_download.dialog.ViewHolder;
import com.pelnotra.free_download.fragment.PlaylistFragment;
import com.pelnotra.free_download.object.AllSongObject;
import com.pelnotra.free_download.object.Functions;
import com.pelnotra.free_download.object.PlayerConstants;
import com.pelnotra.free_download.object.PlaylistObject;
import com.pelnotra.free_download.object.Preference;
import com.pelnotra.free_download.service.SongService;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlbumSongRecyclerview extends RecyclerView.Adapter<AlbumSongRecyclerview.MyViewHolder> {

    /**
     * Gson needs a Type token to rebuild a generic List<PlaylistObject>, because the element type
     * is erased at runtime and a plain class literal would lose it.
     */
    public static Type type = new TypeToken<List<PlaylistObject>>() {
    }.getType();
    public static Gson gson = new Gson();
    /**
     * Static, so every adapter instance shares it. Each delete dialog clears it and reloads it
     * from preferences before use, so it holds only the stored playlists at that moment.
     */
    public static ArrayList<PlaylistObject> playlist = new ArrayList<PlaylistObject>();
    ArrayList<AllSongObject> allSongdata = new ArrayList<>();
    Activity context;
    /**
     * Reassigned on every bind and read only inside that bind; the click handlers index
     * allSongdata by position instead.
     */
    AllSongObject detail;
    ArrayList<AllSongObject> ori;

    /**
     * Keeps the caller's list reference, so removals made by the delete dialogs also change the
     * caller's list and PlayerConstants.SONGLIST when it points at the same list.
     */
    public AlbumSongRecyclerview(Activity context, ArrayList<AllSongObject> songList) {
        this.context = context;
        this.allSongdata = songList;

    }

    /**
     * Builds a cancelable DialogPlus from the given holder, gravity and listeners and shows it at
     * once. Item clicks are only logged; button handling goes through onClickListener.
     */
    public static void showOnlyContentDialog(Activity activity, Holder holder, int gravity,
                                             OnClickListener onClickListener, OnDismissListener onDismissListener, OnCancelListener onCancelListener,
                                             boolean expandable) {
        final DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(holder).setGravity(gravity)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        Log.d("DialogPlus",
                                "onItemClick() called with: " + "item = [" + item + "], position = [" + position + "]");
                    }
                }).setOnClickListener(onClickListener).setOnDismissListener(onDismissListener)
                .setOnCancelListener(onCancelListener).setExpanded(expandable).setCancelable(true).create();

        dialog.show();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the row XML apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_list_song, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        new AllSongObject().setItemToggled(false);
        detail = allSongdata.get(position);



        try {

            long albumId = allSongdata.get(position).getAlbumId();
            Log.e("album idvmvjfjfjmdfddds", String.valueOf(allSongdata.get(position).getAlbumId()));

            String sArtworkUri = "content://media/external/audio/albumart";

            Picasso.with(context).load(sArtworkUri + "/" + albumId).placeholder(R.drawable.default_albumart).into(holder.imageView);



        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textSongName.setText(detail.getTitle());

        // The check is case-sensitive, so "<unknown>" hides the line but "Unknown" does not. The
        // view being hidden shows the album name, not the artist.
        if (detail.artist.contains("unknown")) {
            holder.textArtist.setVisibility(View.GONE);
        } else {
            holder.textArtist.setVisibility(View.VISIBLE);
        }

        holder.textArtist.setText(detail.getAlbum());

        // position is fixed when the row is bound. The delete dialogs call notifyDataSetChanged,
        // which rebinds the rows so the handlers get current positions.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback state goes into the PlayerConstants statics before the service starts.
                // SONGLIST takes this adapter's list by reference, so SONG_NUMBER is an index into
                // it.
                PlayerConstants.ISALLSONG = false;
                PlayerConstants.SONG_PAUSED = false;
                PlayerConstants.SONG_NUMBER = position;
                PlayerConstants.SONGLIST = allSongdata;

                // The tapped song's path is also saved under the "PATH" key.
                Preference.savePath(context, "PATH", allSongdata.get(position).getPath());

                Log.e("itemclicked", "itemclicked");

                Intent i = new Intent(context, SongService.class);
                // startService on a service that is already running delivers a new start request
                // to it rather than creating a second instance.
                context.startService(i);

                // Refreshes both activities through their static methods so their play controls
                // match the new state.
                MainActivity.updateUI();
                MainActivity.changeButton();
                CollapsingToolbarActivity.updateUI();
                CollapsingToolbarActivity.changeButton();

            }
        });

        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the bound song and its position, which deleteSong later uses to remove it
                // from this list.
                showBottomDialog(context, Gravity.BOTTOM, false, allSongdata.get(position), position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return allSongdata.size();
    }

    /**
     * Looks each row view up once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textSongName, textArtist;
        ImageView imageMenu, imageView;

        LinearLayout linearLayout;

        public MyViewHolder(View v) {
            super(v);
            linearLayout = (LinearLayout) v.findViewById(R.id.album_layout);
            textSongName = (TextView) v.findViewById(R.id.textAlbumSongName);
            textArtist = (TextView) v.findViewById(R.id.textAlbum_Name);
            imageMenu = (ImageView) v.findViewById(R.id.menu1);
            imageView = (ImageView) v.findViewById(R.id.album_image);

        }
    }


    /**
     * Asks for confirmation, then deletes the file and its MediaStore row and removes the song
     * from this list and from the stored playlists. pos must still index the same song when Yes is
     * pressed.
     */
    public void deleteSong(final Context context, final String Path, final int pos) {
        playlist.clear();

        // An empty stored string means no saved playlists, so the list stays empty from the clear
        // above. Otherwise the parsed JSON replaces the static list.
        if (!Preference.getSongData(context).equalsIgnoreCase(""))
            playlist = gson.fromJson(Preference.getSongData(context), type);

        AlertDialog.Builder alertDialogBuilder;

        alertDialogBuilder = new AlertDialog.Builder(context);

        TextView text = new TextView(context);
        text.setText(" Delete");
        text.setBackgroundColor(ContextCompat.getColor(context, R.color.whitecolor));
        text.setPadding(20, 20, 20, 20);

        text.setGravity(Gravity.START);
        text.setTextColor(ContextCompat.getColor(context, R.color.seekbarcolor));
        text.setTypeface(null, Typeface.BOLD);
        text.setTextSize(20);

        alertDialogBuilder.setCustomTitle(text);

        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with no parent because AlertDialog.Builder.setView supplies the container.
        View promptsView = li.inflate(R.layout.deletedialog_layout, null);
        Button btno = (Button) promptsView.findViewById(R.id.btn_no);
        Button btnyes = (Button) promptsView.findViewById(R.id.btn_yes);

        alertDialogBuilder.setView(promptsView);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    File mOutPutFile = new File(Path);
                    // If the path is missing or is a directory, nothing is removed and the dialog
                    // is just dismissed.
                    if (mOutPutFile.exists() && mOutPutFile.isFile()) {
                        // The MediaStore row is removed before the file. Removing the row may
                        // already delete the file, so a file that is gone counts as deleted.
                        deleteSongFromMediaStore(context, Path);

                        Boolean deleted = mOutPutFile.delete() || !mOutPutFile.exists();

                        if (deleted) {
                            // Removes by index, so pos must still point at this song; after the
                            // removal notifyDataSetChanged rebinds the shifted rows.
                            allSongdata.remove(pos);

                            if (playlist.size() > 0) {
                                for (int i = 0; i < playlist.size(); i++) {
                                    // A probe holding only the path is used for contains and
                                    // remove, so whether it matches depends on how AllSongObject
                                    // compares instances. List.remove(Object) drops only the first
                                    // match in each playlist.
                                    AllSongObject allSongObject = new AllSongObject();
                                    allSongObject.setPath(Path);
                                    if (playlist.get(i).getAllSong_data().contains(allSongObject))
                                        playlist.get(i).getAllSong_data().remove(allSongObject);
                                    // Every playlist's count is rewritten as a string of its
                                    // current size, including playlists that did not contain the
                                    // song.
                                    playlist.get(i).setNoOfSongs(String.valueOf(playlist.get(i).getAllSong_data().size()));
                                }
                            }
                            // The whole edited playlist list is serialized back to preferences,
                            // replacing the stored JSON.
                            Preference.setSongData(context, gson.toJson(playlist));
                            AlbumSongRecyclerview.this.notifyDataSetChanged();


                        }


                    }
                    // Reached only when nothing above threw. Exceptions are swallowed, so after a
                    // failure the dialog stays open.
                    alertDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        // show it
        alertDialog.show();

    }

    /**
     * Deletes every audio row whose DATA column equals the path exactly; the path is bound as a
     * selection argument. Failures are printed and not passed on.
     */
    public void deleteSongFromMediaStore(Context context, String path) {
        try {
            context.getContentResolver()
                    .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
                            new String[]{path});


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Unlike deleteSong, this leaves the file and MediaStore untouched. After confirmation it
     * removes the entry at pos from this list and the matching path from every stored playlist,
     * then saves and refreshes.
     */
    public void deletePlaylistSong(final Context context, final String Path, final int pos) {
        playlist.clear();

        if (!Preference.getSongData(context).equalsIgnoreCase(""))
            playlist = gson.fromJson(Preference.getSongData(context), type);

        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(context);

        TextView text = new TextView(context);
        text.setText(" Delete");
        text.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        text.setPadding(20, 20, 20, 20);

        text.setGravity(Gravity.START);
        text.setTextColor(Color.WHITE);
        text.setTypeface(null, Typeface.BOLD);
        text.setTextSize(20);

        alertDialogBuilder.setCustomTitle(text);

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.deletedialog_layout, null);
        Button btno = (Button) promptsView.findViewById(R.id.btn_no);
        Button btnyes = (Button) promptsView.findViewById(R.id.btn_yes);

        alertDialogBuilder.setView(promptsView);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Removed by index before the playlists are scanned; if pos is out of range,
                    // the catch below swallows the error and the dialog stays open.
                    allSongdata.remove(pos);

                    if (playlist.size() > 0) {
                        for (int i = 0; i < playlist.size(); i++) {

                            AllSongObject allSongObject = new AllSongObject();
                            allSongObject.setPath(Path);

                            if (playlist.get(i).getAllSong_data().contains(allSongObject))
                                playlist.get(i).getAllSong_data().remove(allSongObject);

                            // Both branches give the same string. A playlist emptied by the
                            // removal gets "0", the same as String.valueOf(size()).
                            if (playlist.get(i).getAllSong_data().size() > 0) {

                                playlist.get(i).setNoOfSongs(String.valueOf(playlist.get(i).getAllSong_data().size()));
                            } else {
                                playlist.get(i).setNoOfSongs(String.valueOf(0));

                            }

                        }
                    }

                    Preference.setSongData(context, gson.toJson(playlist));
                    try {

                        // Hands the updated list to the static adapter in PlaylistFragment. Any
                        // exception, including a null field when that fragment has not set it, is
                        // ignored so the save above still stands.
                        PlaylistFragment.playListAdapter.addAll(playlist);
                    } catch (Exception ignored) {
                    }

                    AlbumSongRecyclerview.this.notifyDataSetChanged();

                    alertDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        // show it
        alertDialog.show();

    }

    /**
     * Builds the bottom action sheet for one song. The item and position are captured as finals so
     * each button acts on the row that opened the sheet.
     */
    public void showBottomDialog(final Activity activity, int gravity, boolean expandable, final AllSongObject allSongObject, final int position) {

        Holder holder = new ViewHolder(R.layout.fragment_bottom);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

                // View.findViewById returns the view itself when its own id matches, so each
                // comparison tests whether the clicked view has that id.
                if (view == view.findViewById(R.id.add_to_playlist)) {

                    Functions.addtoplaylist(activity, allSongObject, view);
                } else if (view == view.findViewById(R.id.set_as_ringtone)) {
                    Functions.SetAsRingtone(activity, allSongObject);

                } else if (view == view.findViewById(R.id.delete)) {

                    // Opens the delete confirmation on top of the sheet; the sheet itself is not
                    // dismissed here.
                    deleteSong(activity, allSongObject.getPath(), position);

                } else if (view == view.findViewById(R.id.song_detail)) {


                    Functions.showDialogOptions(context, allSongObject);

                }else  if(view == view.findViewById(R.id.share_layout)){
                    Functions.share(context,allSongObject.getPath());
                } else if (view == view.findViewById(R.id.layout_cancle)) {
                    // Only the cancel button closes the sheet from here; the other actions leave
                    // it open unless the user cancels or taps outside.
                    dialog.dismiss();
                }
            }
        };
        // The dismiss and cancel listeners do nothing but are passed so that DialogPlus receives
        // non-null handlers.
        OnDismissListener onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
            }
        };
        OnCancelListener onCancelListener = new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {
            }
        };

        // gravity and expandable pass straight through; the single caller uses Gravity.BOTTOM with
        // expandable false.
        showOnlyContentDialog(activity, holder, gravity, clickListener, onDismissListener, onCancelListener, expandable);
    }
}
