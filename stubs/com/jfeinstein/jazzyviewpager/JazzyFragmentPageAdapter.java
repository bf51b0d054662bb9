/*
 * Stand-in for the outside JazzyViewPager library, which no package registry serves: serves the
 * added fragments to the pager in the order they were added. Written here from the app's calls.
 */
package com.jfeinstein.jazzyviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class JazzyFragmentPageAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	public JazzyFragmentPageAdapter(FragmentManager fm, JazzyViewPager viewPager) {
		super(fm);
	}

	public void addFragment(Fragment fragment) {
		mFragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
