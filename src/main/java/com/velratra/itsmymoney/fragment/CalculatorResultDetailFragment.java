/*
 * Shows the detailed plan for a CalculationResult taken from the fragment arguments: the monthly
 * life rent, the capital target, the monthly investment and an analyst paragraph that combines
 * them. Two section titles are built as two-line spannables, with a bold first line and a smaller,
 * regular-weight second line. The warning button opens a disclaimer dialog, and both the analyst
 * and report buttons push a CalculatorExtraDataFragment carrying the same result.
 */
package com.velratra.itsmymoney.fragment;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;
import com.velratra.itsmymoney.util.NumberFormatter;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CalculatorResultDetailFragment extends NavigatingFragment {

    CalculationResult mResult;

    public static CalculatorResultDetailFragment newInstance(CalculationResult result) {

        CalculatorResultDetailFragment fragment = new CalculatorResultDetailFragment();

        // The result travels in the arguments, which the system hands back when it recreates this
        // fragment.
        Bundle args = new Bundle();
        args.putSerializable("result", result);
        fragment.setArguments(args);

        fragment.setTitle("Pon en marcha tu plan");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read from the arguments set in newInstance, so the result is present again when the
        // system recreates the fragment.
        mResult = (CalculationResult) getArguments().getSerializable("result");

        View v = inflater.inflate(R.layout.fragment_calculation_result_detail, container, false);

        ImageButton warningButton = (ImageButton) v.findViewById(R.id.calculation_result_detail_warning_image_button);

        warningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalculatorResultDetailFragment.this.onWarningPressed();
            }
        });

        Button reportButton = (Button) v.findViewById(R.id.calculation_result_detail_report_button);

        TypefaceManager.addRegularTypeface(reportButton);

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalculatorResultDetailFragment.this.onReportPressed();
            }
        });

        Button analystButton = (Button) v.findViewById(R.id.calculation_result_detail_analyst_button);

        TypefaceManager.addRegularTypeface(analystButton);

        analystButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalculatorResultDetailFragment.this.onAnalystPressed();
            }
        });

        TextView analystTextView = (TextView) v.findViewById(R.id.calculation_result_detail_analyst_text_view);

        // The years figure is retirement age minus current age; for example, 67 and 30 give 37.
        // The very high monthly expected return serves as the suggested investment, the same
        // figure the investment field shows below.
        analystTextView.setText("Invierte " + NumberFormatter.getString(mResult.getMonthlyExpectedReturnVeryHigh()) +
                "/mes durante " + (mResult.getRetirementAge() - mResult.getCurrentAge()) + " años, construye un patrimonio de " +
                NumberFormatter.getString(mResult.getCapitalToBuildOnRetirement()) + " y obten a cambio una renta de " +
                NumberFormatter.getString(mResult.getNecessarySuplementForPensionDeficit()) + "/mes que sumada a tu pensión " +
                "te permitirá vivir como te mereces.");

        TypefaceManager.addRegularTypeface(analystTextView);

        TextView reportTextView = (TextView) v.findViewById(R.id.calculation_result_detail_report_text_view);

        reportTextView.setText("Si por el contraria la ecuación te encaja, envíanos un correo electrónico y te mandamos un informe gratuito para poner en marcha tu plan " +
                "cuando y como tú quieras");

        TypefaceManager.addRegularTypeface(reportTextView);

        TextView monthlyRentTextView = (TextView) v.findViewById(R.id.calculation_result_detail_life_rent_text_view);

        TypefaceManager.addRegularTypeface(monthlyRentTextView);

        monthlyRentTextView.setText(NumberFormatter.getString(mResult.getNecessarySuplementForPensionDeficit()));

        TextView objectiveTextView = (TextView) v.findViewById(R.id.calculation_result_detail_objective_text_view);

        TypefaceManager.addRegularTypeface(objectiveTextView);

        objectiveTextView.setText(NumberFormatter.getString(mResult.getCapitalToBuildOnRetirement()));

        TextView monthlyInvestmentTextView = (TextView) v.findViewById(R.id.calculation_result_detail_investment_text_view);

        TypefaceManager.addRegularTypeface(monthlyInvestmentTextView);

        monthlyInvestmentTextView.setText(NumberFormatter.getString(mResult.getMonthlyExpectedReturnVeryHigh()));

        // Fetched once and shared by both title spans below.
        Typeface regularTypeface = TypefaceManager.getRegularFont(getActivity());

        TextView monthlyRentTitle = (TextView) v.findViewById(R.id.calculation_result_detail_life_rent_title_text_view);

        // The bold typeface covers the whole title, and the span below overrides it for the second
        // line only.
        TypefaceManager.addBoldTypeface(monthlyRentTitle);

        String monthlyRentTitle1 = "Renta mensual vitalicia\n";
        String monthlyRentTitle2 = "Dosis de felicidad y tranquilidad";

        SpannableString monthlyRentTitleString = new SpannableString(monthlyRentTitle1 + monthlyRentTitle2);

        // The spans cover exactly the second line. The first part is 24 characters including the
        // newline, so the span runs from 24 to 57 over the 33-character subtitle.
        Integer start = monthlyRentTitle1.length();
        Integer end  = start + monthlyRentTitle2.length();

        monthlyRentTitleString.setSpan(new CustomTypefaceSpan(regularTypeface), start, end, 0);
        // Shrinks the subtitle to 85 percent of the title's text size.
        monthlyRentTitleString.setSpan(new RelativeSizeSpan(0.85f), start, end, 0);

        monthlyRentTitle.setText(monthlyRentTitleString);

        TextView monthlyObjectiveTitle = (TextView)  v.findViewById(R.id.calculation_result_detail_objective_title_text_view);

        TypefaceManager.addBoldTypeface(monthlyObjectiveTitle);

        String objectiveTitle1 = "Objetivo para lograrlo\n";
        String objectiveTitle2 = "Tu cifra de independencia";

        SpannableString objectiveTitleString = new SpannableString(objectiveTitle1 + objectiveTitle2);

        // Same layout as the rent title; start and end are reused for the objective title's
        // subtitle.
        start = objectiveTitle1.length();
        end  = start + objectiveTitle2.length();

        objectiveTitleString.setSpan(new CustomTypefaceSpan(regularTypeface), start, end, 0);
        objectiveTitleString.setSpan(new RelativeSizeSpan(0.85f), start, end, 0);

        monthlyObjectiveTitle.setText(objectiveTitleString);

        TypefaceManager.addBoldTypeface((TextView) v.findViewById(R.id.calculation_result_detail_investment_title_text_view));

        return v;
    }

    /**
     * The analyst and report actions open the same extra-data screen with the same result.
     */
    protected void onAnalystPressed() {

        CalculatorExtraDataFragment fragment = CalculatorExtraDataFragment.newInstance(mResult);

        getNavigationActivity().pushFragment(fragment, true);
    }

    protected void onReportPressed() {

        CalculatorExtraDataFragment fragment = CalculatorExtraDataFragment.newInstance(mResult);

        getNavigationActivity().pushFragment(fragment, true);
    }

    /**
     * Shows the disclaimer text in a dialog built with a message only; no buttons are set here.
     */
    protected void onWarningPressed() {

        new AlertDialog.Builder(getActivity()).setMessage("ESTA APLICACION HA SIDO DISEÑADA PARA AYUDARLE A ENTENDER LOS PRINCIPIOS QUE DEBEN GUIAR UNA " +
                "ADECUADA PLANIFICACION FINANCIERA Y LOS CALCULOS QUE REALIZA ESTÁN COMPROBADOS PARA CASOS TIPICOS ESTADÍSITICAMENTE " +
                "PROBABLES PERO NO SUPONEN EN NINGUN CASO UN ASESORAMIENTO PERSONALIZADO PARA USTED. " +
                "SI USTED TOMA DECISIONES FINANCIERAS BASADAS EN LOS RESULTADOS OFRECIDOS POR ESTA APLICACIÓN LO HACE BAJO " +
                "SU PROPIA RESPONSABIILIDAD Y MYMONEY (EMPRESA DE EJEMPLO) NO ASUME NINGUNA RESPONSABILIDAD " +
                "AL RESPECTO. TENGA EN CUENTA QUE LAS PROYECCIONES QUE SE MUESTRAN ESTAN BASADAS EN " +
                "LA PROBABILIDAD DE QUE LA ECONOMÍA SE COMPORTE EN EL FUTURO EN PLAZOS LARGOS DE MODO SIMILAR A COMO HA VENIDO HACIENDOLO DURANTE LOS ULTIMOS 200 AÑOS " +
                "PERO NADIE PUEDE GARANTIZARLE MÁS ALLÁ DE UNA CERTEZA RAZONABLE QUE ESE COMPORTAMIENTO SE REPITA EN EL FUTURO.").show();
    }
}
