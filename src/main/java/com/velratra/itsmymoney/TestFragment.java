/*
 * Test screen that labels a button with its integer argument and uses clicks to exercise the
 * navigation stack. For example, starting from 1, clicks push 2, 3, 4 and 5; at 5 the stack is
 * reset to a single screen holding 100; clicks then push 101 to 105, and at 105 the stack pops
 * back to that 100 root.
 */
package com.velratra.itsmymoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvania.navigation.NavigatingFragment;

public class TestFragment extends NavigatingFragment {

	private Integer mParam1;
	
	/**
	 * The parameter travels in the args bundle, so it is back if the system recreates the fragment.
	 */
	public static TestFragment newInstance(Integer param1) {
		TestFragment fragment = new TestFragment();
		Bundle args = new Bundle();
		
		args.putInt("param1", param1);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read here rather than kept from construction, so every view creation takes the value
		// from the arguments bundle.
		mParam1 = getArguments().getInt("param1");
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_test, container, false);
		
		Button b = (Button)v.findViewById(R.id.button);
		b.setText(mParam1 + "");
		
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mParam1 == 5) {
					TestFragment fragment = TestFragment.newInstance(100);
					getNavigationActivity().setRootFragment(fragment, true);	
				}
				else if (mParam1 == 105) {
					getNavigationActivity().popToRootFragment(true);
				}
				else {
					TestFragment fragment = TestFragment.newInstance(mParam1 + 1);
					getNavigationActivity().pushFragment(fragment, true);	
				}
			}
		});
		return v;
	}
}
