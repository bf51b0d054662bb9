/*
 * Builds the app's start screen and wires its four buttons: the start, calculator and course
 * buttons each push a new screen onto the hosting navigation activity, and the info button hands
 * the activity to AgentController.askForCode. Click handlers only forward to the protected
 * onXPressed methods, so a subclass can change where a button leads without touching the view
 * code.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.AgentController;
import com.velratra.itsmymoney.util.TypefaceManager;

public class HomeFragment extends NavigatingFragment {
	
	CalculationResult mResult;
	
	/**
	 * Sets the title here, so it is in place before the fragment is handed to any navigation code.
	 */
	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();
		fragment.setTitle("It's My Money");
		return fragment;
	}
	
	public HomeFragment() {}
	
	/**
	 * Looks up each button by id in the freshly inflated layout and attaches its listener before
	 * returning it. A layout without one of these ids would give null and fail when the listener
	 * is set.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_home, container, false);
		
		ImageButton infoButton = (ImageButton)v.findViewById(R.id.home_info_button);
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onInfoPressed();
			}
		});
		
		ImageButton startButton = (ImageButton)v.findViewById(R.id.home_start_button);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onStartPressed();
			}
		});
		
		Button calculatorButton = (Button)v.findViewById(R.id.home_calculator_button);
		calculatorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCalculatorPressed();
			}
		});
		// Only the two text buttons get the regular typeface; the image buttons carry no text.
		TypefaceManager.addRegularTypeface(calculatorButton);
		
		Button courseButton = (Button)v.findViewById(R.id.home_course_button);
		courseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCoursePressed();
			}
		});
		TypefaceManager.addRegularTypeface(courseButton);
		
		return v;
	}
	/**
	 * Creates a new CharacterIndexFragment on each press and pushes it through the navigation
	 * activity, so repeated presses each push another instance.
	 */
	protected void onStartPressed() {
		CharacterIndexFragment fragment = CharacterIndexFragment.newInstance();
		getNavigationActivity().pushFragment(fragment, true);
	}
	protected void onCalculatorPressed() {
		CalculatorFragment fragment = CalculatorFragment.newInstance();
		getNavigationActivity().pushFragment(fragment, true);
	}
	protected void onCoursePressed() {
		CourseIndexFragment fragment = CourseIndexFragment.newInstance();
		getNavigationActivity().pushFragment(fragment, true);
	}
	/**
	 * Passes the hosting activity rather than this fragment, so the call needs the fragment to be
	 * attached.
	 */
	protected void onInfoPressed() {
		AgentController.askForCode(getActivity());
	}
}
