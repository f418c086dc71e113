/*
 * Picks the content of a visualizer page from the shared Visualizer_fragment.randno. Values 1 to 7
 * build a DrawingPanel with a different first integer, and 8 inflates an album-art layout whose
 * image runs the clockwise animation. Any touch on the chosen view toggles Visualizer_fragment's
 * static controls, sliding them out or back in. The shown or hidden state lives in
 * Visualizer_fragment.isVisible, so it is shared by every page that uses this handler.
 */
package com.pelnotra.free_download.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.pelnotra.free_download.R;
import com.pelnotra.free_download.object.Functions;
import com.pelnotra.free_download.object.PlayerConstants;

public class fram2 extends Fragment {

    ImageView imageView;

    boolean isVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null when randno is outside 1 to 8. The NullPointerException catch below then
        // skips the listener, and null is returned.
        View view1 = null;
        Log.d("TAG", "onCreateView: " + Visualizer_fragment.randno);
        if (Visualizer_fragment.randno == 1) {
            view1 = new DrawingPanel(getActivity(), 10, 0, 0, true);
        } else if (Visualizer_fragment.randno == 2) {
            view1 = new DrawingPanel(getActivity(), 16, 0, 0, true);
        } else if (Visualizer_fragment.randno == 3) {
            view1 = new DrawingPanel(getActivity(), 13, 0, 0, true);
        } else if (Visualizer_fragment.randno == 4) {
            view1 = new DrawingPanel(getActivity(), 15, 0, 0, true);
        } else if (Visualizer_fragment.randno == 5) {
            view1 = new DrawingPanel(getActivity(), 12, 0, 0, true);
        } else if (Visualizer_fragment.randno == 6) {
            view1 = new DrawingPanel(getActivity(), 17, 0, 0, true);
        } else if (Visualizer_fragment.randno == 7) {
            view1 = new DrawingPanel(getActivity(), 18, 0, 0, true);
        } else if (Visualizer_fragment.randno == 8) {
            view1 = inflater.inflate(R.layout.fragment2, container, false);
            imageView = (ImageView) view1.findViewById(R.id.albumart);
            // Fallback image for songs that have no album art.
            Bitmap stubBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.default_albumart)).getBitmap();
            // Reads the current song's album id. SONG_NUMBER must be a valid index into SONGLIST,
            // or get throws.
            Bitmap tempbit = Functions.getAlbumart(getActivity(), PlayerConstants.SONGLIST.get(PlayerConstants.SONG_NUMBER).getAlbumId());

            if (tempbit != null) {
                imageView.setImageBitmap(tempbit);
            } else {
                imageView.setImageBitmap(stubBitmap);
            }

            Animation clockwise = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise);
            imageView.startAnimation(clockwise);


        }

        try {
            view1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("onTouch11", "ontouch");
                    // Only ACTION_DOWN toggles, so one tap flips the state once. Move and up
                    // events are still consumed by the return below.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (Visualizer_fragment.isVisible) {
                            Visualizer_fragment.isVisible = false;
                            // TranslateAnimation takes fromX, toX, fromY and toY in pixels. Here
                            // full_screen slides 100 up, button 100 right and buttonpre 100 left,
                            // each over one second, as the view is set GONE.
                            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -100);
                            animate.setDuration(1000);
                            Visualizer_fragment.full_screen.setAnimation(animate);
                            Visualizer_fragment.full_screen.setVisibility(View.GONE);
                            TranslateAnimation animate1 = new TranslateAnimation(0, 100, 0, 0);
                            animate1.setDuration(1000);
                            Visualizer_fragment.button.setAnimation(animate1);
                            Visualizer_fragment.button.setVisibility(View.GONE);

                            TranslateAnimation animate2 = new TranslateAnimation(0, -100, 0, 0);
                            animate2.setDuration(1000);
                            Visualizer_fragment.buttonpre.setAnimation(animate2);
                            Visualizer_fragment.buttonpre.setVisibility(View.GONE);
                            // linearLayout is hidden at once, with no animation.
                            Visualizer_fragment.linearLayout.setVisibility(View.GONE);
                        } else {
                            Visualizer_fragment.isVisible = true;
                            // Each animation here mirrors the hide path, starting 100 pixels away
                            // and ending at the view's own position.
                            TranslateAnimation animate = new TranslateAnimation(0, 0, -100, 0);
                            animate.setDuration(1000);
                            Visualizer_fragment.full_screen.setAnimation(animate);
                            Visualizer_fragment.full_screen.setVisibility(View.VISIBLE);
                            TranslateAnimation animate1 = new TranslateAnimation(100, 0, 0, 0);
                            animate1.setDuration(1000);
                            Visualizer_fragment.button.setAnimation(animate1);
                            Visualizer_fragment.button.setVisibility(View.VISIBLE);
                            TranslateAnimation animate2 = new TranslateAnimation(-100, 0, 0, 0);
                            animate2.setDuration(1000);
                            Visualizer_fragment.buttonpre.setAnimation(animate2);
                            Visualizer_fragment.buttonpre.setVisibility(View.VISIBLE);
                            // linearLayout comes back only when Visualizer_fragment.fullscreen is
                            // true. Otherwise it stays hidden.
                            if (Visualizer_fragment.fullscreen) {
                                Visualizer_fragment.linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                Visualizer_fragment.linearLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                    // Returning true consumes every event, so the rest of the gesture keeps coming
                    // to this listener.
                    return true;
                }
            });
        } catch (NullPointerException e) {

        }

        return view1;
    }

}
