/*
 * Builds the side menu as a plain list of the screen names in a string-array resource and turns a
 * tap or the action bar's home button into drawer moves. The activity must implement
 * NavigationDrawerCallbacks, which onAttach checks, and must call setUp with the drawer after its
 * layout is set. Until setUp runs, the drawer field is null: isDrawerOpen answers false, a tap
 * only notifies the activity, and the home button falls through to the superclass. The position
 * passed on is the item's index in that array.
 */
package com.velratra.itsmymoney;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velratra.itsmymoney.util.CustomAdapter;
import com.velratra.itsmymoney.util.TypefaceManager;

/**
 * Side menu listing the app's screens. Choosing one closes the drawer and tells the activity its
 * position; the action bar's home button opens and closes the drawer.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Implemented by the hosting activity; receives the tapped index in the drawer's item array.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	public NavigationDrawerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment never receives onOptionsItemSelected, so the home button could
		// not toggle the drawer.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(getResources().getColor(R.color.BACKGROUND_COLOR));
		// The adapter shows the items of the navigation_drawer_items array in the regular
		// typeface, so list positions match that array's order.
		listView.setAdapter(new CustomAdapter(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getTextArray(R.array.navigation_drawer_items),
				TypefaceManager.getRegularFont(getActivity())));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		return listView;
	}

	/**
	 * Called by the activity once its layout is set, with the drawer that holds this fragment.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Looked up in the activity's view tree, so this only works once the activity's layout
		// holds the given id.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Closes the drawer before notifying, so the chosen screen appears with the menu already
	 * sliding away; either step is skipped while its target is null.
	 */
	private void selectItem(int position) {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails fast on an activity that does not implement the callbacks, and the
			// rethrown exception names that activity.
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement NavigationDrawerCallbacks");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a tap arriving after detachment does not reach an activity that no longer
		// hosts this fragment.
		mCallbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home button, and only once setUp has given a drawer, is handled here; it flips
		// the drawer and consumes the event.
		if (item.getItemId() == android.R.id.home && mDrawerLayout != null) {
			if (isDrawerOpen()) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			} else {
				mDrawerLayout.openDrawer(mFragmentContainerView);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
