/*
 * Closing page of the course pager, showing a final message and two buttons. One button sends an
 * analyst request by mail without a calculation result. The other pushes the pension calculator.
 * It extends Fragment rather than NavigatingFragment, so it reaches navigation by casting its
 * activity to NavigationActivity.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvania.navigation.NavigationActivity;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.util.MailComposserHelper;
import com.velratra.itsmymoney.util.TypefaceManager;

public class FinalCourseFragment extends Fragment {

	public FinalCourseFragment() {
	}
	
	public static FinalCourseFragment newInstance(){
		FinalCourseFragment fragment = new FinalCourseFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_final_course, container, false);
		
		TextView textView = (TextView)rootView.findViewById(R.id.course_description_text_view);
        TypefaceManager.addRegularTypeface(textView);
		textView.setText("Ahora que sabes cómo crear tu patrimonio, comprueba cómo crece el dinero con nuestra calculadora de pensiones.");
		
		Button analystButton = (Button)rootView.findViewById(R.id.course_analyst_button);
        TypefaceManager.addRegularTypeface(analystButton);
		// Passes a null result, as CharacterFragment does for its own analyst button.
		analystButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MailComposserHelper.askForAnalyst(getActivity(), null);
			}
		});
		
		Button calculatorButton = (Button)rootView.findViewById(R.id.course_calculator_button);
        TypefaceManager.addRegularTypeface(calculatorButton);
		// The cast requires the hosting activity to be a NavigationActivity; any other activity
		// makes the press throw ClassCastException.
		calculatorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((NavigationActivity) getActivity()).pushFragment(CalculatorFragment.newInstance(), true);
			}
		});
		
		return rootView;
	}
}
