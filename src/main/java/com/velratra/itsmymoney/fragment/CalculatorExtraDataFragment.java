/*
 * Screen reached from the calculator's detail screen with one CalculationResult; each of its two
 * buttons hands that result to MailComposserHelper, one to ask for a report and one to ask for an
 * analyst. The result travels as a serializable fragment argument and is read back in
 * onCreateView, so it outlives the fragment instance it was created with.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.MailComposserHelper;
import com.velratra.itsmymoney.util.TypefaceManager;

/**
 * Offers the two requests announced on the detail screen, a free report or an analyst, each sent
 * with the result's figures.
 */
public class CalculatorExtraDataFragment extends NavigatingFragment {

    /**
     * Filled from the arguments in onCreateView; the click handlers read it, so it must be set
     * before either button can be tapped.
     */
    CalculationResult mResult;

    public static CalculatorExtraDataFragment newInstance(CalculationResult result) {

        CalculatorExtraDataFragment fragment = new CalculatorExtraDataFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putSerializable("result", result);
        fragment.setArguments(args);

        fragment.setTitle("Pon en marcha tu plan");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read again on every view creation, so a recreated fragment gets the same result from its
        // saved arguments.
        mResult = (CalculationResult) getArguments().getSerializable("result");

        View v = inflater.inflate(R.layout.fragment_calculation_extra_data, container, false);

        Button reportButton = (Button) v.findViewById(R.id.calculation_extra_data_report_button);

        TypefaceManager.addRegularTypeface(reportButton);

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getActivity() is read at click time, when the fragment is attached to the
                // activity that launches the mail.
                MailComposserHelper.askForReport(getActivity(), mResult);
            }
        });

        Button analystButton = (Button) v.findViewById(R.id.calculation_extra_data_analyst_button);

        TypefaceManager.addRegularTypeface(analystButton);

        analystButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MailComposserHelper.askForAnalyst(getActivity(), mResult);
            }
        });

        return v;
    }
}
