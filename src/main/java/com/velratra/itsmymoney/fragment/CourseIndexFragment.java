/*
 * Introduces the course with an underlined HTML description and a button that pushes the
 * CourseFragment pager onto the navigation stack.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CourseIndexFragment extends NavigatingFragment {

	public CourseIndexFragment() {
	}
	
	public static CourseIndexFragment newInstance(){
		CourseIndexFragment fragment = new CourseIndexFragment();
		fragment.setTitle("Curso: Crear Patrimonio");
		
		return fragment;
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
		View rootView = inflater.inflate(R.layout.fragment_course_index,
				container, false);
		
		TypefaceManager.getRegularFont(getActivity());

		Button courseButton = (Button)rootView.findViewById(R.id.course_index_button);
        TypefaceManager.addRegularTypeface(courseButton);
		
		// Each press builds a fresh CourseFragment, so its questions and pages are loaded again.
		courseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseFragment fragment = CourseFragment.newInstance();
				getNavigationActivity().pushFragment(fragment,true);
			}
		});
		
		TextView descriptionTextView = (TextView)rootView.findViewById(R.id.course_description_text_view);
        TypefaceManager.addRegularTypeface(descriptionTextView);
		// The description is HTML, so Html.fromHtml renders the u tags underlined and turns each
		// br into a line break.
		descriptionTextView.setText(Html.fromHtml(getDescriptionString()));
		

		
		return rootView;
	}
	
	/**
	 * The double br leaves a blank line before the closing call to action.
	 */
	private String getDescriptionString(){
		return "Para crear patrimonio, hay que invertir en fondos de <u>renta variable global</u>, de <u>manera diversificada y promediada</u>." +
				"<br>" +
				"<u>No ofrece garantías</u> pero sin duda es la <u>opción más acertada y de menor riesgo</u>." +
				"<br><br>" +
				"Descubre cómo";
	}
}
