/*
 * Feeds a ViewPager its pages from a list of BaseFragment instances, and the page count equals the
 * size of that list.
 */
package com.landalia.daolashop.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landalia.daolashop.base.BaseFragment;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class MyPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MyPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Keeps the list by reference without copying it. Changes to the list show only after
        // notifyDataSetChanged, and FragmentPagerAdapter may keep using the fragments it has
        // already created.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
