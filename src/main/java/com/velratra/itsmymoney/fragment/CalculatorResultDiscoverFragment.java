/*
 * Shows the first result screen for a CalculationResult read from the fragment arguments: the
 * capital to build by retirement and the low and high monthly figures. Fonts are applied by
 * walking two lists of view ids, one for the regular and one for the bold typeface. The action
 * button continues the flow by pushing a CalculatorResultDetailFragment with the same result.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.NumberFormatter;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CalculatorResultDiscoverFragment extends NavigatingFragment {

    CalculationResult mResult;

    public static CalculatorResultDiscoverFragment newInstance(CalculationResult result) {

        CalculatorResultDiscoverFragment fragment = new CalculatorResultDiscoverFragment();

        // The result travels in the arguments, so it is back when the system recreates the fragment.
        Bundle args = new Bundle();
        args.putSerializable("result", result);
        fragment.setArguments(args);

        fragment.setTitle("Resultado");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mResult = (CalculationResult) getArguments().getSerializable("result");

        View v = inflater.inflate(R.layout.fragment_calculation_result_discover, container, false);

        TypefaceManager.getRegularFont(getActivity());
        TypefaceManager.getBoldFont(getActivity());

        // Label views that only need the regular typeface; their text comes from the layout.
        Integer[] regularFontId = new Integer[] {

                R.id.calculation_result_discover_capital_title_text_view,
                R.id.calculation_result_discover_low_title,
                R.id.calculation_result_discover_low_subtitle,
                R.id.calculation_result_discover_high_title,
                R.id.calculation_result_discover_high_subtilte,
        };

        // Each id must exist in this layout, because the TextView found for it is used without a
        // null check.
        for(Integer id : regularFontId) {

            TextView tv = (TextView)v.findViewById(id);

            TypefaceManager.addRegularTypeface(tv);
        }

        Integer[] boldFontIds = new Integer[] {

                R.id.calculation_result_discover_monthly_contribution
        };

        for(Integer id : boldFontIds) {

            TextView tv = (TextView)v.findViewById(id);

            TypefaceManager.addBoldTypeface(tv);
        }

        TextView rentTextView = (TextView)v.findViewById(R.id.calculation_result_discover_capital_text_view);

        rentTextView.setText(NumberFormatter.getString(mResult.getCapitalToBuildOnRetirement()));

        TypefaceManager.addRegularTypeface(rentTextView);

        // The low and high figures are the very low and very high monthly expected returns, both
        // shown in bold.
        TextView lowMoneyTextView = (TextView)v.findViewById(R.id.calculation_result_discover_low_money);

        lowMoneyTextView.setText(NumberFormatter.getString(mResult.getMonthlyExpectedReturnVeryLow()));

        TypefaceManager.addBoldTypeface(lowMoneyTextView);

        TextView highMoneyTextView = (TextView)v.findViewById(R.id.calculation_result_discover_high_money);

        highMoneyTextView.setText(NumberFormatter.getString(mResult.getMonthlyExpectedReturnVeryHigh()));

        TypefaceManager.addBoldTypeface(highMoneyTextView);

        Button b = (Button)v.findViewById(R.id.calculation_result_discover_action_button);

        TypefaceManager.addRegularTypeface(b);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalculatorResultDiscoverFragment.this.onDetailPressed();
            }
        });

        return v;
    }

    /**
     * Passes the same result on to the detail screen through its factory, which stores it in that
     * fragment's arguments.
     */
    protected void onDetailPressed() {

        CalculatorResultDetailFragment fragment = CalculatorResultDetailFragment.newInstance(mResult);

        getNavigationActivity().pushFragment(fragment, true);
    }
}
