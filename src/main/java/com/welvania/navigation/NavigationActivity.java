/*
 * Keeps an ordered stack of NavigatingFragment screens and shows its top one in a single
 * container. Push, pop and set operations each call showFragment first, which compares the new
 * fragment with the current top of mFragments to choose between a plain add and an animated
 * replace, and only then update the list. Subclasses must call setFragmentContainer before the
 * first navigation. Back pops one screen until the root is reached, then falls back to the default
 * behaviour.
 */
package com.welvania.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NavigationActivity extends ActionBarActivity {

	private static Integer ANIMATION_NONE = 0;
	private static Integer ANIMATION_AHEAD = 1;
	private static Integer ANIMATION_BACK = 2;
	
	private static String CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG";
	private ViewGroup mFragmentContainer;
	/**
	 * Navigation stack: index 0 is the root, and the last element is the fragment on screen.
	 */
	private ArrayList<NavigatingFragment> mFragments = new ArrayList<NavigatingFragment>();

    /**
     * Animator resource ids for push and pop transitions; 0 until a subclass sets them.
     */
    private Integer mPushInAnimation = 0;
    private Integer mPushOutAnimation = 0;
    private Integer mPopInAnimation = 0;
    private Integer mPopOutAnimation = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public ArrayList<NavigatingFragment> getFragments() {
		return mFragments;
	}

	protected void setFragmentContainer(ViewGroup container) {
		mFragmentContainer = container;
	}
	
	public ViewGroup getFragmentContainer() {
		return mFragmentContainer;
	}
	
	/**
	 * Top of the stack, or null when the stack is empty, which showFragment treats as the first
	 * display.
	 */
	private NavigatingFragment getCurrentFragment() {
		NavigatingFragment fragment = null;
		if (mFragments.size() > 0)
			fragment = mFragments.get(mFragments.size() - 1);
		return fragment;
	}

	public void setFragments(ArrayList<NavigatingFragment> fragments) {
		setFragments(fragments, false);
	}

	/**
	 * showFragment runs before the list is replaced so it still sees the old top. An empty list
	 * makes fragments.get(-1) throw.
	 */
	public void setFragments(ArrayList<NavigatingFragment> fragments, Boolean animated) {
		NavigatingFragment fragment = fragments.get(fragments.size() - 1);
		showFragment(fragment, animated ? ANIMATION_AHEAD : ANIMATION_NONE);
		
		mFragments.clear();
		mFragments.addAll(fragments);
	}
	
	public void setRootFragment(NavigatingFragment fragment) {
		setRootFragment(fragment, false);
	}
	
	public void setRootFragment(NavigatingFragment fragment, Boolean animated) {
		ArrayList<NavigatingFragment> fragments = new ArrayList<NavigatingFragment>();
		fragments.add(fragment);

		setFragments(fragments, animated);
	}

	public void pushFragment(NavigatingFragment fragment) {
		pushFragment(fragment, false);
	}
	
	public void pushFragment(NavigatingFragment fragment, Boolean animated) {
		// The same instance may appear only once, since pops find their target by identity.
		if (mFragments.contains(fragment))
			throw new java.lang.AssertionError("The fragment " + fragment + " can not be added to " + this + " navigation stack because it already belongs to it");
		
		showFragment(fragment, animated ? ANIMATION_AHEAD : ANIMATION_NONE);
		mFragments.add(fragment);
	}

	public void popFragment() {
		popFragment(false);
	}

	public void popFragment(Boolean animated) {
		// With only the root left, or nothing at all, popping does nothing.
		if (getFragments().size() <= 1)
			return;
		
		NavigatingFragment previousFragment = mFragments.get(mFragments.size() - 2);
		popToFragment(previousFragment, animated);
	}
	
	public void popToRootFragment() {
		popToRootFragment(false);
	}
	
	public void popToRootFragment(Boolean animated) {
		NavigatingFragment rootFragment = mFragments.get(0);
		popToFragment(rootFragment, animated);
	}
	
	public void popToFragment(NavigatingFragment fragment) {
		popToFragment(fragment, false);
	}
	
	/**
	 * Shows the target with the pop animations, then removes entries from the top down until it
	 * reaches the target. For example, with [A, B, C, D] and target B, D and C are removed,
	 * leaving [A, B].
	 */
	public void popToFragment(NavigatingFragment fragment, Boolean animated) {
		if (!mFragments.contains(fragment))
			throw new java.lang.AssertionError("The fragment " + fragment + " can not be added to " + this + " navigation stack because it already belongs to it");
		
		Integer animationType = animated ? ANIMATION_BACK : ANIMATION_NONE; 
		showFragment(fragment, animationType);

		Integer i;
		for (i = mFragments.size() - 1;i >= 0; i--) {
			NavigatingFragment aFragment = mFragments.get(i);
			if (aFragment == fragment)
				break;
			else
				mFragments.remove(mFragments.get(i));
		}

		i = mFragments.size() - 1;
		NavigatingFragment fragmentToRemove = mFragments.get(i);
		
		while (fragmentToRemove != fragment) {
			mFragments.remove(fragmentToRemove);
			
			fragmentToRemove = mFragments.get(--i);
		}
	}
	
	protected void showFragment(NavigatingFragment fragment, Integer animationType) {
    	FragmentManager fm = getSupportFragmentManager();
    	Fragment currentFragment = getCurrentFragment();

    	// For example, after the activity is recreated the fragment manager restores the tagged
    	// fragment while mFragments starts empty, so it does not match the null top and is removed
    	// before the new one is added.
    	Fragment oldFragment = fm.findFragmentByTag(CURRENT_FRAGMENT_TAG);
    	
    	// Remove a fragment still tagged as current that is no longer the top of the stack
        if ((oldFragment != null) && (currentFragment != oldFragment)) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(oldFragment);
			ft.commit();
		}
        
    	FragmentTransaction ft = fm.beginTransaction();
    	// An empty stack means nothing is in the container yet, so the fragment is added without
    	// animation; otherwise it replaces the current one, with pop animations for
    	// ANIMATION_BACK, push animations for ANIMATION_AHEAD and none for ANIMATION_NONE.
    	if (currentFragment == null)
    		ft.add(getFragmentContainer().getId(), fragment, CURRENT_FRAGMENT_TAG);
    	else {
    		if (animationType != ANIMATION_NONE) {
    			if (animationType == ANIMATION_BACK) {
    				ft.setCustomAnimations(getPopInAnimation(), getPopOutAnimation());
    			} else {
					ft.setCustomAnimations(getPushInAnimation(), getPushOutAnimation());
				}
    		}
   			ft.replace(getFragmentContainer().getId(), fragment, CURRENT_FRAGMENT_TAG);
    	}
    	ft.commit();
    	
    	//Seteo el título del fragment en el activity
    	setTitle(fragment.getTitle());
	}

	public Integer getPushInAnimation() {
		return mPushInAnimation;
	}

	public void setPushInAnimation(Integer pushInAnimation) {
		mPushInAnimation = pushInAnimation;
	}

	public Integer getPushOutAnimation() {
		return mPushOutAnimation;
	}

	public void setPushOutAnimation(Integer pushOutAnimation) {
		mPushOutAnimation = pushOutAnimation;
	}

	public Integer getPopInAnimation() {
		return mPopInAnimation;
	}

	public void setPopInAnimation(Integer popInAnimation) {
		mPopInAnimation = popInAnimation;
	}

	public Integer getPopOutAnimation() {
		return mPopOutAnimation;
	}

	public void setPopOutAnimation(Integer popOutAnimation) {
		mPopOutAnimation = popOutAnimation;
	}

	/**
	 * Titles from fragments below the top are not lost: showFragment reads getTitle when such a
	 * fragment is shown again.
	 */
	protected void onFragmentChangeTitle(NavigatingFragment fragment, CharSequence title) {
		// Solo si es el fragmento que está en la interfaz
		if (fragment == getCurrentFragment())
			setTitle(title);
	}

    /**
     * Also turns on title display in the action bar, since the title is set there as well as on
     * the activity.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Back pops one animated step at a time until the root is on top; from the root the
        // default handling applies.
        if (getCurrentFragment() != getFragments().get(0)) {
            popFragment(true);
        }
        else {
            super.onBackPressed();
        }
    }
}
