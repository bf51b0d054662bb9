/*
 * Collects age, retirement age, worker type and salary from three sliders and two toggle buttons,
 * validates them, and on the calculate button builds a CalculationResult and pushes a
 * CalculatorResultFragment. The selections live in fields that outlive the view, so onCreateView
 * rebuilds the sliders from them and replays the worker type and salary type before refreshing the
 * salary slider. updateInterface derives the salary slider's range, value and button titles from
 * the current pair of worker type and salary type, and is rerun after either one changes. For
 * freelancers the salary slider edits either the yearly salary or the contribution base depending
 * on salary type, and onSalarySlideChangeValue stores each move in the matching field.
 */
package com.velratra.itsmymoney.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.TypefaceManager;
import com.velratra.itsmymoney.views.MyMoneySliderView;

import java.util.ArrayList;

public class CalculatorFragment extends NavigatingFragment {

    /**
     * Defaults for a fresh fragment; the values persist across view rebuilds and onCreateView
     * reads them back to restore the screen.
     */
    CalculationResult.WorkerType mSelectedWorkerType = CalculationResult.WorkerType.FREELANCE;
    CalculationResult.SalaryType mSelectedSalaryType = CalculationResult.SalaryType.YEARLY;
    Float mSelectedContributionBase = 800.0f;
    Float mSelectedYearlySalary = 0.0f;
    Integer mSelectedCurrentAge = 18;
    Integer mSelectedRetirementAge = 67;
    /**
     * -1 means no salary has been captured from the slider yet, so onCreateView restores the
     * slider only after calculate or validation has stored a real value.
     */
    Integer mSelectedSalaryValue = -1;

    MyMoneySliderView mAgeSliderView;
    MyMoneySliderView mSalarySliderView;
    MyMoneySliderView mRetirementSliderView;

    Button mFreelanceButton;
    Button mEmployeeButton;
    /**
     * Holds both worker type buttons so onWorkerTypeButtonClicked can recolor them in one loop.
     */
    ArrayList<Button> mButtons;

    static String CURRENT_AGE_STATE = "CURRENT_AGE_STATE";
    static String RETIREMENT_AGE_STATE = "RETIREMENT_AGE_STATE";

    public static CalculatorFragment newInstance() {
        CalculatorFragment fragment = new CalculatorFragment();

        fragment.setTitle("Calculadora de Pensiones");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calculator, container, false);

        mAgeSliderView = (MyMoneySliderView)v.findViewById(R.id.calculator_age_slider);
        mAgeSliderView.setTitle("Tu edad");
        mAgeSliderView.setMinimumImageId(R.drawable.mujer_joven);
        mAgeSliderView.setMaximumImageId(R.drawable.mujer_mayor);
        mAgeSliderView.hideButtons();
        // Both age sliders share the 18 to 70 range; the ten-year gap between them is enforced
        // only at calculate time by getValidationError.
        mAgeSliderView.setExtremeValues(18, 70);
        mAgeSliderView.setWrapValueLabel();
        mAgeSliderView.setValue(mSelectedCurrentAge);

        mSalarySliderView = (MyMoneySliderView)v.findViewById(R.id.calculator_salary_slider);
        mSalarySliderView.setTitle("Tu salario");
        mSalarySliderView.setMinimumImageId(R.drawable.dinero_poco);
        mSalarySliderView.setMaximumImageId(R.drawable.dinero_mucho);
        // Slider moves update the freelance fields, and the slider's left and right buttons switch
        // between yearly and monthly salary type.
        mSalarySliderView.setOnSliderViewListener(new MyMoneySliderView.OnSliderViewListener() {
            @Override
            public void onSliderViewChangeValue(MyMoneySliderView sliderView) {
                CalculatorFragment.this.onSalarySlideChangeValue();
            }

            @Override
            public void onSliderButtonClick(MyMoneySliderView sliderView, Integer buttonTag) {
                CalculatorFragment.this.onSalaryTypeChanged(buttonTag);
            }
        });

        mRetirementSliderView = (MyMoneySliderView)v.findViewById(R.id.calculator_retirement_slider);
        mRetirementSliderView.setTitle("Tu edad de jubilación");
        mRetirementSliderView.setMinimumImageId(R.drawable.hombre_joven);
        mRetirementSliderView.setMaximumImageId(R.drawable.hombre_mayor);
        mRetirementSliderView.hideButtons();
        mRetirementSliderView.setExtremeValues(18, 70);
        mRetirementSliderView.setValue(mSelectedRetirementAge);
        mRetirementSliderView.setWrapValueLabel();

        mFreelanceButton = (Button)v.findViewById(R.id.calculator_freelance_button);
        // Each button carries its WorkerType as the view tag, which onWorkerTypeButtonClicked
        // casts back to set the selection.
        mFreelanceButton.setTag(CalculationResult.WorkerType.FREELANCE);

        mEmployeeButton = (Button)v.findViewById(R.id.calculator_employee_button);
        mEmployeeButton.setTag(CalculationResult.WorkerType.EMPLOYEE);

        mButtons = new ArrayList<Button>();

        mButtons.add(mFreelanceButton);
        mButtons.add(mEmployeeButton);

        for(Button b : mButtons) {

            TypefaceManager.addRegularTypeface(b);

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalculatorFragment.this.onWorkerTypeButtonClicked((Button)v);
                }
            });
        }

        Button calculatorButton = (Button)v.findViewById(R.id.calculator_calculate_button);
        TypefaceManager.addRegularTypeface(calculatorButton);
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures the current slider positions so the fields match what is on screen when
                // the result is built.
                mSelectedCurrentAge = mAgeSliderView.getValue();
                mSelectedRetirementAge = mRetirementSliderView.getValue();
                mSelectedSalaryValue = mSalarySliderView.getValue();

                String error = getValidationError();

                if ( error != null ) {

                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
                else {

                    CalculationResult result;

                    // Employee results use the salary slider value directly together with the
                    // salary type. Freelance results use the stored yearly salary and contribution
                    // base, which change only through onSalarySlideChangeValue and the seed at the
                    // end of onCreateView.
                    if (mSelectedWorkerType == CalculationResult.WorkerType.EMPLOYEE) {

                        result = CalculationResult.employeeCalculationResult(
                                CalculatorFragment.this.mSelectedCurrentAge,
                                CalculatorFragment.this.mSelectedRetirementAge,
                                Float.valueOf(CalculatorFragment.this.mSalarySliderView.getValue()),
                                CalculatorFragment.this.mSelectedSalaryType);
                    }
                    else {

                        result = CalculationResult.freelanceCalculationResult(
                                CalculatorFragment.this.mSelectedCurrentAge,
                                CalculatorFragment.this.mSelectedRetirementAge,
                                CalculatorFragment.this.mSelectedYearlySalary,
                                CalculatorFragment.this.mSelectedContributionBase);
                    }

                    CalculatorResultFragment fragment = CalculatorResultFragment.newInstance(result);

                    getNavigationActivity().pushFragment(fragment, true);
                }
            }
        });

        // Replays the saved worker type through the click handler so the button colors, the
        // selected type and the salary range all match the fields.
        onWorkerTypeButtonClicked((mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) ? mFreelanceButton : mEmployeeButton);
	    // LEFT stands for YEARLY here, the same mapping onSalaryTypeChanged uses, so this tag
	    // restores the saved salary type on the slider's buttons.
	    Integer salaryTypeButtonTag = mSelectedSalaryType == CalculationResult.SalaryType.YEARLY ? MyMoneySliderView.LEFT_BUTTON_TAG : MyMoneySliderView.RIGHT_BUTTON_TAG;
	    mSalarySliderView.performButtonClick(salaryTypeButtonTag);

	    // Restores the salary last read by calculate or validation; skipped on the first build,
	    // while the field is still -1.
	    if (mSelectedSalaryValue != -1)
		    mSalarySliderView.setValue(mSelectedSalaryValue);

        updateInterface();

	    // Seeds the yearly salary from the slider so validation has a value even if the slider is
	    // never moved. Only the yearly mode shows it; the monthly one shows the contribution base.
	    if (mSelectedSalaryType == CalculationResult.SalaryType.YEARLY)
		    mSelectedYearlySalary = Float.valueOf(mSalarySliderView.getValue());

        return v;
    }

    /**
     * Returns a Spanish error message, or null when the inputs pass, after refreshing the three
     * selection fields from the sliders. Checks run in order and only the first failure is
     * reported. Example: age 30 with retirement 38 gives a gap of 8, below 10, so the age message
     * is returned.
     */
    private String getValidationError() {

        String retVal = null;

        mSelectedCurrentAge = mAgeSliderView.getValue();
        mSelectedRetirementAge = mRetirementSliderView.getValue();
        mSelectedSalaryValue = mSalarySliderView.getValue();

        Integer minDiff = 10;

        if (mSelectedRetirementAge - mSelectedCurrentAge < minDiff) {

            retVal = "La edad de jubilación debe ser como mínimo " + minDiff + " años más que la actual";
        }
        else if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE && (mSelectedContributionBase > (mSelectedYearlySalary / 14.0f))) {

            retVal = "La base de cotización no puede ser superior  a la 14ª parte del bruto anual";
        }

        return retVal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reapplies the stored current age to the slider once the view exists.
        mAgeSliderView.setValue(mSelectedCurrentAge);
    }

    /**
     * Recomputes the salary slider's range, value and button titles from the worker type and
     * salary type. It runs after either selection changes and near the end of onCreateView.
     */
    protected void updateInterface() {

        Integer salaryMaxValue = 0;
        Integer salaryMinValue = 1;
        String leftButtonTitle;
        String rightButtonTitle;

        // Ranges: monthly is 800 to 3500 for freelancers and 500 to 10000 for employees. Yearly
        // runs from 6000 for freelancers or 3000 for employees, up to 150000.
        if (mSelectedSalaryType == CalculationResult.SalaryType.MONTHLY) {

            if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) {

                salaryMinValue = 800;
                salaryMaxValue = 3500;
            }
            else {

                salaryMinValue = 500;
                salaryMaxValue = 10000;
            }
        }
        else {

            salaryMaxValue = 150000;

            if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) {

                salaryMinValue = 6000;
            }
            else {

                salaryMinValue = 3000;
            }
        }

        // For freelancers the slider shows whichever stored field the current salary type edits,
        // rounded to a whole number; for employees the slider keeps its current value.
        if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) {

            if (mSelectedSalaryType == CalculationResult.SalaryType.MONTHLY) {
                mSalarySliderView.setValue(Math.round(mSelectedContributionBase));
            }
            else {
                mSalarySliderView.setValue(Math.round(mSelectedYearlySalary));
            }
        }

        mSalarySliderView.setExtremeValues(salaryMinValue, salaryMaxValue);

        // Freelance titles are numbered, marking the yearly salary and the contribution base as
        // the two values to set.
        if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) {

            leftButtonTitle = "1 - Bruto anual";
            rightButtonTitle = "2 - Base Cotización";

        }
        else {

            leftButtonTitle = "Bruto anual";
            rightButtonTitle = "Neto mensual";
        }

        mSalarySliderView.setRightButtonTitle(rightButtonTitle);
        mSalarySliderView.setLeftButtonTitle(leftButtonTitle);
    }

    protected void onWorkerTypeButtonClicked(Button b) {

        // Gives the pressed button the primary color as background with white text, and every
        // other button a transparent background with primary-colored text; buttons are matched by
        // identity.
        Integer selectedColor = getActivity().getResources().getColor(R.color.PRIMARY_COLOR);

        for(Button button : mButtons) {

            button.setBackgroundColor(b == button ? selectedColor : Color.TRANSPARENT);
            button.setTextColor(b == button ? Color.WHITE : selectedColor);
        }

        mSelectedWorkerType = (CalculationResult.WorkerType)b.getTag();

        updateInterface();
    }

    protected void onSalarySlideChangeValue() {

        // Only freelance selections are stored as the slider moves; the employee salary is read
        // straight from the slider when calculating.
        if (mSelectedWorkerType == CalculationResult.WorkerType.FREELANCE) {

            if (mSelectedSalaryType == CalculationResult.SalaryType.YEARLY) {
                mSelectedYearlySalary = Float.valueOf(mSalarySliderView.getValue());
            } else if (mSelectedSalaryType == CalculationResult.SalaryType.MONTHLY) {
                mSelectedContributionBase = Float.valueOf(mSalarySliderView.getValue());
            }
        }
    }

    /**
     * The left button selects yearly salary with a step of 500, and any other tag selects monthly
     * with a step of 50. updateInterface then applies the matching range and value.
     */
    protected void onSalaryTypeChanged(Integer buttonTag) {

        if (buttonTag == MyMoneySliderView.LEFT_BUTTON_TAG) {
            mSelectedSalaryType = CalculationResult.SalaryType.YEARLY;
			mSalarySliderView.setStep(500);
        } else {
            mSelectedSalaryType = CalculationResult.SalaryType.MONTHLY;
	        mSalarySliderView.setStep(50);
        }

        updateInterface();
    }
}
