/*
 * Serves the fragments of a caller-supplied list to a pager: page i shows list element i, and the
 * page count is the list size.
 */
package com.landalia.daolashop.business.personal.income.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 收益中心两页的适配器
 */
public class IncomePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    /**
     * The list is stored by reference; changing it later needs notifyDataSetChanged.
     */
    public IncomePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
