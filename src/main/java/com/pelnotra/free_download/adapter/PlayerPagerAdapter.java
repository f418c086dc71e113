/*
 * Feeds a ViewPager one page, a SeaBreathVisualizerView built for the given activity.
 * instantiateItem adds the view to the container and returns that same view as the page key. For
 * that reason, isViewFromObject compares by identity and destroyItem removes the object it is
 * given. The "vv_sea" tag lets findViewWithTag find the page.
 */
package com.pelnotra.free_download.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.free_download.fragment.SeaBreathVisualizerView;

/**
 * The player's one page: the sea visualizer, tagged "vv_sea".
 */
public class PlayerPagerAdapter extends PagerAdapter {
    Activity activity;

    public PlayerPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SeaBreathVisualizerView view = new SeaBreathVisualizerView(activity);
        view.setTag("vv_sea");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
