/*
 * Base for screens that page horizontally through a list of child fragments with a page indicator.
 * Subclasses supply the pages through getFragments and may swap the layout through getLayoutId.
 * onCreateView sizes the indicator, fills a Jazzy adapter on the child fragment manager with the
 * pages, and attaches it to the pager. The fragment listens for page changes and uses only page
 * selection, to move the indicator.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jfeinstein.jazzyviewpager.JazzyFragmentPageAdapter;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.views.MyViewPager;
import com.velratra.itsmymoney.views.PageControllerView;

import java.util.ArrayList;

/**
 * The layout returned by getLayoutId must contain both the page_controller_view and the viewpager
 * ids, since onCreateView looks them up without checks.
 */
abstract class ViewPagerFragment extends NavigatingFragment implements ViewPager.OnPageChangeListener {
	
	MyViewPager viewPager;
	PageControllerView mPageControllerView;
	JazzyFragmentPageAdapter mJazzyFragmentPageAdapter;	
	
	public ViewPagerFragment() {}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(getLayoutId(), container, false);
        
        mPageControllerView = (PageControllerView)v.findViewById(R.id.page_controller_view);
        // The dot count and the adapter pages come from two separate calls to getFragments, so it
        // must return the same number of items each time or the indicator will not match the
        // pages.
        mPageControllerView.setNumberOfPages(getFragments().size());
        mPageControllerView.setOnColor(getActivity().getResources().getColor(R.color.PRIMARY_COLOR));
        mPageControllerView.setOffColor(getActivity().getResources().getColor(R.color.BACKGROUND_COLOR));
        
        viewPager = (MyViewPager)v.findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        viewPager.setOnPageChangeListener(this);
        
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        FragmentManager fm = getChildFragmentManager();
        mJazzyFragmentPageAdapter = new JazzyFragmentPageAdapter(fm, viewPager);

        for(Fragment f:getFragments()) {
        	mJazzyFragmentPageAdapter.addFragment(f);
        }
		
        // The adapter is attached only after every page is added, so the pager first reads the
        // full list.
        viewPager.setAdapter(mJazzyFragmentPageAdapter);
    
        return v;
    }
    
    protected Integer getLayoutId() {
    	return R.layout.fragment_view_pager;
    }
    
    abstract ArrayList<Fragment> getFragments();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mPageControllerView.setSelectedPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	protected Boolean shouldTakeSnapshotOnDestroyView() {
		return true;
	}
}
