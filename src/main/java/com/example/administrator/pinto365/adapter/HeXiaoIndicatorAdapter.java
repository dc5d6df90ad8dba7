/*
 * Supplies the pages of a tabbed pager, with the page count taken from the title array and the
 * pages built by position, while FragmentStatePagerAdapter drops and recreates them as the user
 * swipes.
 */
package com.example.administrator.pinto365.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.administrator.pinto365.frament.JiuDianFragment;
import com.example.administrator.pinto365.frament.MinSuFragment;

public class HeXiaoIndicatorAdapter extends FragmentStatePagerAdapter {

    private String[] tabTilte;

    public HeXiaoIndicatorAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 create a fragment, and any other position returns null. A fresh
        // instance is built on each call.
        switch (position){
            case 0:
                return new MinSuFragment();
            case 1:
                return new JiuDianFragment();
        }
        return null;
    }


    @Override
    public int getCount() {
        // The page count follows the length of the title array, not the number of cases above.
        return tabTilte.length;
    }


}
