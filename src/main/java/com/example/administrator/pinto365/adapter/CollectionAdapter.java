/*
 * Supplies the collection tabs of a pager: position 0 gets a new JiuDianFragment and position 1 a
 * new MinSuFragment. The page count comes from the length of the titles array, while only those
 * two positions map to a fragment. Being a state adapter, it builds a fresh fragment each time a
 * page has to be recreated.
 */
package com.example.administrator.pinto365.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.administrator.pinto365.frament.JiuDianFragment;
import com.example.administrator.pinto365.frament.MinSuFragment;

public class CollectionAdapter extends FragmentStatePagerAdapter {
    /**
     * Only its length is used here.
     */
    private String[] tabTilte;

    public CollectionAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new JiuDianFragment();
            case 1:
                return new MinSuFragment();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }
}
