/*
 * Shows the outcome of a pension calculation: the expected monthly social security pension beside
 * the monthly income needed on retirement, followed by advice chosen by which amount is larger.
 * newInstance stores the CalculationResult in the arguments under "result". onCreateView reads it
 * back before filling any view, so it needs those arguments. In the surplus case the action button
 * asks for an analyst by mail. Otherwise it pushes a CalculatorResultDiscoverFragment that carries
 * the same result onto the navigation stack.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;
import com.velratra.itsmymoney.util.MailComposserHelper;
import com.velratra.itsmymoney.util.NumberFormatter;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CalculatorResultFragment extends NavigatingFragment {

	/**
	 * Read from the arguments in onCreateView, so a fragment recreated by the system through the
	 * empty constructor has it too.
	 */
	CalculationResult mResult;
	
	/**
	 * Builds the fragment with the result serialized into its arguments and sets the screen title.
	 * The "result" key must match the one read in onCreateView.
	 */
	public static CalculatorResultFragment newInstance(CalculationResult result){
		CalculatorResultFragment fragment = new CalculatorResultFragment();
		Bundle args = new Bundle();
		args.putSerializable("result", result);
		fragment.setArguments(args);
		fragment.setTitle("Resultado");
		
		return fragment;
	}

	public CalculatorResultFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every text below is derived from mResult, so this must run first. It requires arguments
		// that hold the "result" key, as newInstance sets.
		mResult = (CalculationResult) getArguments().getSerializable("result");
		View rootView = inflater.inflate(
				R.layout.fragment_calculation_result, container, false);

        TextView estimatedPensionTextView = (TextView)rootView.findViewById(R.id.calculation_result_estimated_money_text_view);
        // The two amounts compared further down are shown side by side, each formatted through
        // NumberFormatter.getString.
        estimatedPensionTextView.setText(NumberFormatter.getString(mResult.getMonthlySocialSecurityExpectedPension()));
        TypefaceManager.addRegularTypeface(estimatedPensionTextView);

        TextView shouldPensionTextView = (TextView)rootView.findViewById(R.id.calculation_result_should_be_text_view);
        shouldPensionTextView.setText(NumberFormatter.getString(mResult.getMonthlyIncomeOnRetirement()));
        TypefaceManager.addRegularTypeface(shouldPensionTextView);

        TextView estimatedTitleTextView = (TextView)rootView.findViewById(R.id.calculation_result_estimated_title_text_view);
        TypefaceManager.addRegularTypeface(estimatedTitleTextView);

        TextView shouldPensionTitleTextView = (TextView)rootView.findViewById(R.id.calculation_Result_should_be_title_text_view);
        TypefaceManager.addRegularTypeface(shouldPensionTitleTextView);

        TextView firstCommentTextView = (TextView)rootView.findViewById(R.id.calculation_result_first_comment_text_view);
        TypefaceManager.addRegularTypeface(firstCommentTextView);

        TextView secondCommentTextView = (TextView)rootView.findViewById(R.id.calculation_result_second_comment_text_view);
        TypefaceManager.addRegularTypeface(secondCommentTextView);

        Button button = (Button)rootView.findViewById(R.id.calculation_result_action_button);
        TypefaceManager.addRegularTypeface(button);

        // Only a strictly greater pension counts as surplus, so equal amounts fall to the deficit
        // branch: 1500 against 1200 picks surplus, 1200 against 1200 picks deficit. In the deficit
        // branch the salary percentage is a fraction turned into a whole percent, so 0.234 gives
        // 23.
        if(mResult.getMonthlySocialSecurityExpectedPension()>mResult.getMonthlyIncomeOnRetirement()){
        	//Hay superavit

            firstCommentTextView.setText("Tu contribución al sistema de Seguridad Social es probablemente demasiado alta. Por eso no tienes un déficit de pensión.");
            secondCommentTextView.setText("Considera la posibilidad de reducir tu contribución a la Seguridad Social e iniciar un plan de pensiones privado para acelerar el momento en que puedas retirarte.");
        	button.setText("SOLICITA UN ANALISTA");
        	shouldPensionTitleTextView.setText("Bastaría con");
        	
        	// Each branch installs its own listener, so the button's action always matches the
        	// advice shown.
        	button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onAnalystPressed();
				}
			});

        }else{
        	//Tiene deficit
        	
        	firstCommentTextView.setText("¿SABRÍAS VIVIR CON UN RECORTE DEL " + Math.round(mResult.getSalaryPercentageToLiveWithout().doubleValue()*100.0) + "% DE TU " + "SALARIO?");

            // Builds one string with the formatted capital in the middle, so that only that part
            // can be styled.
            String firstText = "PARA COMPENSAR LA DIFERENCIA TIENES QUE AHORRAR\n";
            String secondText = NumberFormatter.getString(mResult.getCapitalToBuildOnRetirement());
            String thirdText = "\n¿TE CREES CAPAZ DE ALCANZAR ESA CIFRA?";

            SpannableString fullTextSpan = new SpannableString(firstText + secondText + thirdText);

            // The range covers exactly the formatted capital. The first text is 48 characters
            // including its newline, so a 9-character amount spans indices 48 up to 57, and the
            // third text starts after that.
            Integer startIndex = firstText.length();
            Integer endIndex = firstText.length() + secondText.length();

            // The same range gets a bold font, the primary color and 1.7 times the size. Flags 0
            // is passed for each span.
            fullTextSpan.setSpan(new CustomTypefaceSpan(TypefaceManager.getBoldFont(getActivity())),
                    startIndex,
                    endIndex,
                    0);



            // Resolved through the activity, which is attached while onCreateView runs.
            int primaryColor = getActivity().getResources().getColor(R.color.PRIMARY_COLOR);
            fullTextSpan.setSpan(new ForegroundColorSpan(primaryColor),
                    startIndex,
                    endIndex,
                    0);

            fullTextSpan.setSpan(new RelativeSizeSpan(1.7f),
                    startIndex,
                    endIndex,
                    0);

            secondCommentTextView.setText(fullTextSpan);


        	button.setText("DESCUBRE CÓMO");
        	shouldPensionTitleTextView.setText("Debería ser");
        	
        	button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onDiscoverPressed();
				}
			});
        }
        
		return rootView;
	}
	
	/**
	 * Hands the activity and the result shown on this screen to MailComposserHelper.askForAnalyst.
	 */
	protected void onAnalystPressed(){
		
		MailComposserHelper.askForAnalyst(getActivity(), mResult);
	}
	
	/**
	 * Opens the discover screen with the same result, pushed on top of this one.
	 */
	protected void onDiscoverPressed(){
		
		CalculatorResultDiscoverFragment fragment = CalculatorResultDiscoverFragment.newInstance(mResult);
		this.getNavigationActivity().pushFragment(fragment, true);
	}
}
