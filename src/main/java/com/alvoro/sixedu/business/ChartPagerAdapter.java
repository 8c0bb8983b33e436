/*
 * PagerAdapter over a fixed list of prebuilt views. Each page is the view at its index: it is
 * added to the ViewPager when instantiated and removed when destroyed. A null list gives zero
 * pages.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ChartPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ChartPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are matched by the view itself, since instantiateItem returns the view as the page
        // key.
        return arg0 == (View)arg1;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
