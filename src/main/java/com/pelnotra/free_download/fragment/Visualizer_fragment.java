/*
 * The player screen's content picks a visualizer at random each time its view is created, shows
 * the current title, and wires a full-screen toggle and next and previous buttons. randno runs
 * from 1 to 9, and only 9 picks fram1, so fram1 appears about one time in nine. Views and flags
 * are static so the static refresh can reach them after Controls changes the song; refresh updates
 * this title, then the bars of all screens.
 */
package com.pelnotra.free_download.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.activity.MainActivity;
import com.pelnotra.free_download.object.Controls;

import java.util.Random;

/**
 * The player screen: a visualizer picked at random (fram1 for randno 9, else fram2) under the
 * full screen, next and previous controls.
 */
public class Visualizer_fragment extends Fragment {
    public static Random random = new Random();
    public static int randno;
    public static int flag;
    public static boolean isVisible = true;
    public static boolean fullscreen = false;
    public static Button full_screen, button, buttonpre;
    public static LinearLayout linearLayout;
    static TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visualizer_fragment, container, false);
        // nextInt(9) yields 0 to 8, so randno ranges over 1 to 9.
        randno = random.nextInt(9) + 1;
        // Reset for each new view so it starts out of full screen, matching the visible bar and
        // action bar.
        isVisible = true;
        fullscreen = false;
        full_screen = (Button) view.findViewById(R.id.full_screen);
        button = (Button) view.findViewById(R.id.button);
        buttonpre = (Button) view.findViewById(R.id.buttonpre);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        title = (TextView) view.findViewById(R.id.fullscreen_title);
        MainActivity.updateUI(title);
        // The child fragment manager ties the visualizer to this fragment, so it goes when this
        // fragment goes.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.visual_container, randno == 9 ? new fram1() : new fram2()).commit();

        full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen = !fullscreen;
                // Full screen hides the activity's now-playing bar and action bar and shows
                // linearLayout; toggling again reverses all three.
                getActivity().findViewById(R.id.bar).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
                if (fullscreen)
                    ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                else
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                linearLayout.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Controls changes SONG_NUMBER and starts the new song; refresh then redraws every
                // title from the new index.
                Controls.next_Control(getActivity());
                refresh();
            }
        });
        buttonpre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.previous_Control(getActivity());
                refresh();
            }
        });
        return view;
    }

    static void refresh() {
        MainActivity.updateUI(title);
        MainActivity.refreshBars();
    }
}
