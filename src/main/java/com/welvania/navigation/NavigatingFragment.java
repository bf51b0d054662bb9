/*
 * Base class for screens managed by NavigationActivity. It refuses to attach to any other kind of
 * activity and keeps a title that the activity shows while the fragment is on top. When a subclass
 * opts in, it also freezes its last look as a bitmap background while its view is torn down.
 */
package com.welvania.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;

public class NavigatingFragment extends Fragment {

	private Bitmap mSnapshotForTransitions;
	private CharSequence mTitle = "";
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			NavigationActivity tmp = (NavigationActivity)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must be a NavigationActivity class");
		}
	}

	public void onPause() {
        if (shouldTakeSnapshotOnDestroyView())
            mSnapshotForTransitions = loadBitmapFromView(getView());
		
		super.onPause();
	}
	
	/**
	 * Renders the view at its current size into a new ARGB bitmap; the view must already be laid
	 * out, since Bitmap.createBitmap rejects a zero width or height.
	 */
	protected static Bitmap loadBitmapFromView(View v) {
	    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    v.layout(0, 0, v.getWidth(), v.getHeight());
	    v.draw(c);
	    return b;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {
        if (shouldTakeSnapshotOnDestroyView()) {
            BitmapDrawable bd = new BitmapDrawable (mSnapshotForTransitions);
            getView().setBackgroundDrawable(bd);
            mSnapshotForTransitions = null;
        }
    	
		super.onDestroyView();
	}
	
    /**
     * Subclasses return true to enable the pause snapshot and the background swap in
     * onDestroyView.
     */
    protected Boolean shouldTakeSnapshotOnDestroyView() {
        return false;
    }

	protected NavigationActivity getNavigationActivity() {
		return (NavigationActivity)getActivity();
	}
	
    public CharSequence getTitle () {
        return mTitle;
    }

    /**
     * Stores the title even when detached; the activity shows it only if this fragment is top of
     * the stack, and showFragment reads it whenever the fragment is shown later.
     */
    public void setTitle(CharSequence mTitle)
    {
        this.mTitle = mTitle;

        NavigationActivity navigationActivity = getNavigationActivity();
        if (navigationActivity != null) {
            getNavigationActivity().onFragmentChangeTitle(this, mTitle);
        }
    }
}
