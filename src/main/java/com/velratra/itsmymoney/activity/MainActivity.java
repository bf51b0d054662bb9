/*
 * Main screen that hosts a navigation drawer and a fragment stack inherited from
 * NavigationActivity. onCreate wires up the drawer, the fragment container and the four transition
 * animations, then shows the drawer entry that was last selected, taken from the saved bundle when
 * the activity is recreated. Each drawer selection rebuilds the whole stack with Home at the
 * bottom, so Back from a section returns to Home. Titles sent to the action bar are restyled here.
 */
package com.velratra.itsmymoney.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.welvania.navigation.NavigatingFragment;
import com.welvania.navigation.NavigationActivity;
import com.velratra.itsmymoney.NavigationDrawerFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.fragment.AdvicesFragment;
import com.velratra.itsmymoney.fragment.CalculatorFragment;
import com.velratra.itsmymoney.fragment.CharacterIndexFragment;
import com.velratra.itsmymoney.fragment.CourseIndexFragment;
import com.velratra.itsmymoney.fragment.HomeFragment;
import com.velratra.itsmymoney.fragment.LegalFragment;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;
import com.velratra.itsmymoney.util.TypefaceManager;

import java.util.ArrayList;

public class MainActivity extends NavigationActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Drawer position currently shown; written in onSaveInstanceState and read back in onCreate so
	 * recreation reopens the same section.
	 */
	private int mSelectedFragment = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only allow portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.main_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		mNavigationDrawerFragment = (NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));		
		// The container must be set before the first onNavigationDrawerItemSelected call, because
		// showFragment uses its id to add or replace fragments.
		FrameLayout container = (FrameLayout) findViewById(R.id.container);
       	setFragmentContainer(container);

    	// Set before any navigation so that later animated pushes and pops have resource ids;
    	// until then they are 0.
    	setPopInAnimation(R.animator.slide_pop_in);
    	setPopOutAnimation(R.animator.slide_pop_out);
    	setPushInAnimation(R.animator.slide_push_in);
    	setPushOutAnimation(R.animator.slide_push_out);

		mSelectedFragment = 0;
		
		//Recuperar la selección previa en caso de rotación de pantalla
		if (savedInstanceState != null) {
			mSelectedFragment = savedInstanceState.getInt("selectedFragment", 0); 
		}

		// Shows the chosen section right away; position 0 yields only the Home fragment.
		onNavigationDrawerItemSelected(mSelectedFragment);
		
		Integer color = getResources().getColor(R.color.PRIMARY_COLOR);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_icon);
        getSupportActionBar().setIcon(R.drawable.empty_image);
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("selectedFragment", mSelectedFragment); 
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// Builds a fresh stack: Home always first, then at most one section fragment for positions
		// 1 to 5; any other position leaves Home alone. For example, position 3 gives [Home,
		// CourseIndex], and Back then returns to Home.
		ArrayList<NavigatingFragment> fragments = new ArrayList<NavigatingFragment>();
		
		HomeFragment homeFragment = HomeFragment.newInstance();
		fragments.add(homeFragment);
		
		if (position == 1) {
        	CharacterIndexFragment fragment = CharacterIndexFragment.newInstance();
        	fragments.add(fragment);
        } else if (position == 2) {
        	CalculatorFragment fragment = CalculatorFragment.newInstance();
			fragments.add(fragment);
        }
		
		if (position == 3) {
			CourseIndexFragment fragment = CourseIndexFragment.newInstance();
			fragments.add(fragment);
		} else if (position == 4) {
        	AdvicesFragment fragment = AdvicesFragment.newInstance();
			fragments.add(fragment);
		} else if (position == 5) {
			LegalFragment fragment = LegalFragment.newInstance();
		    fragments.add(fragment);
        }
		
		mSelectedFragment = position;
		// Replaces the whole stack without animation, discarding whatever had been pushed before.
		setFragments(fragments);
	}
	
	/**
	 * Applies the bold typeface, white colour and action bar text size to the entire title, then
	 * hands the styled text to NavigationActivity.setTitle, which also puts it on the action bar.
	 * Every title set through showFragment or onFragmentChangeTitle passes through here.
	 */
	@Override
    public void setTitle(CharSequence title) {
        SpannableString spannableString = new SpannableString(title);
        Integer start = 0;
        Integer end = title.length();
        
        //Fuente del título
        spannableString.setSpan(new CustomTypefaceSpan(TypefaceManager.getBoldFont(this)),
        		start,
        		end,
        		0);

        //Color del título
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
        		start,
        		end,
        		0);

        //Tamaño del título
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.action_bar_text_size), false),
        		start,
        		end,
        		0);
        
        super.setTitle(spannableString);
	}
}
