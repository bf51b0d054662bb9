/*
 * Supplies the pages of an advice pager: one SingleAdviceFragment per item returned by
 * AdviceGetter, in that order, under a fixed title.
 */
package com.velratra.itsmymoney.fragment;

import android.support.v4.app.Fragment;

import com.velratra.itsmymoney.model.Advice;
import com.velratra.itsmymoney.model.AdviceGetter;

import java.util.ArrayList;

/**
 * Pages through the advices of the asset file, one page each.
 */
public class AdvicesFragment extends ViewPagerFragment {

	ArrayList<Fragment> mFragments;

	public AdvicesFragment() {
	}

	public static AdvicesFragment newInstance() {
		AdvicesFragment fragment = new AdvicesFragment();
		fragment.setTitle("Consejos Útiles");
		return fragment;
	}

	/**
	 * Builds the list on the first call and caches it, so later calls return the same page
	 * fragments and index n always names the same page.
	 */
	ArrayList<Fragment> getFragments() {
		if (mFragments == null) {
			mFragments = new ArrayList<Fragment>();
			for (Advice advice : new AdviceGetter(getActivity()).getItems()) {
				mFragments.add(SingleAdviceFragment.newInstance(advice));
			}
		}
		return mFragments;
	}
}
