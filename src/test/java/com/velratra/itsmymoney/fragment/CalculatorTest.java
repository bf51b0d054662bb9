/*
 * Drives the pension calculator from drawer entry 2: slider ranges and steps for each worker type
 * and salary mode, input checks shown as toasts, the result, discover and detail screens with
 * their formatted figures, the request mails, and what recreation does to the result screens.
 * Sliders are moved through their seek bar listener and buttons through AppDriver clicks.
 */
package com.velratra.itsmymoney.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velratra.itsmymoney.AppDriver;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.MailComposserHelper;
import com.velratra.itsmymoney.views.MyMoneySliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	AppDriver app = new AppDriver();

	/**
	 * Runs before each test method, so every test starts on the calculator.
	 */
	public CalculatorTest() {
		app.activity.onNavigationDrawerItemSelected(2);
		AppDriver.idle();
	}

	MyMoneySliderView slider(int id) {
		return app.view(id);
	}

	Button button(MyMoneySliderView slider, int id) {
		return (Button) slider.findViewById(id);
	}

	/** Drags the slider's seek bar to the value. */
	void drag(MyMoneySliderView slider, int value) {
		SeekBar seekBar = (SeekBar) slider.findViewById(R.id.slider_view_seek_bar);
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, value - slider.getMinimumValue(), true);
	}

	String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/**
	 * Age is set before salary and then the calculate button is pressed, which either shows a
	 * toast or pushes the result screen.
	 */
	void calculate(int age, int salary) {
		drag(slider(R.id.calculator_age_slider), age);
		drag(slider(R.id.calculator_salary_slider), salary);
		app.click(R.id.calculator_calculate_button);
	}

	/** An employee of 30 earning 150000 a year, whose pension falls short. */
	void deficit() {
		app.click(R.id.calculator_employee_button);
		calculate(30, 150000);
	}

	/**
	 * Age starts at 18 and steps by 1; retirement stays 67. The base mode runs 800 to 3500 in
	 * steps of 50, the employee's monthly mode 500 to 10000 and the annual mode 3000 to 150000.
	 */
	@Test
	public void slidersButtonsAndValidation() {
		MyMoneySliderView age = slider(R.id.calculator_age_slider);
		MyMoneySliderView salary = slider(R.id.calculator_salary_slider);
		assertEquals(18, (int) age.getValue());
		AppDriver.click(button(age, R.id.slider_view_increase_button));
		assertEquals(19, (int) age.getValue());
		drag(age, 70);
		assertEquals(70, (int) age.getValue());
		AppDriver.click(button(age, R.id.image_view_Decrease_button));
		assertEquals(69, (int) age.getValue());
		assertEquals(67, (int) slider(R.id.calculator_retirement_slider).getValue());

		assertEquals("1 - Bruto anual", button(salary, R.id.slider_view_left_button).getText().toString());
		assertEquals("2 - Base Cotización", button(salary, R.id.slider_view_right_button).getText().toString());
		assertEquals(6000, (int) salary.getMinimumValue());
		AppDriver.click(button(salary, R.id.slider_view_right_button));
		assertEquals(800, (int) salary.getMinimumValue());
		assertEquals(3500, (int) salary.getMaximumValue());
		AppDriver.click(button(salary, R.id.image_view_Decrease_button));
		assertEquals(800, (int) salary.getValue());
		AppDriver.click(button(salary, R.id.slider_view_increase_button));
		assertEquals(850, (int) salary.getValue());

		app.click(R.id.calculator_employee_button);
		assertEquals("Bruto anual", button(salary, R.id.slider_view_left_button).getText().toString());
		assertEquals("Neto mensual", button(salary, R.id.slider_view_right_button).getText().toString());
		assertEquals(500, (int) salary.getMinimumValue());
		assertEquals(10000, (int) salary.getMaximumValue());
		AppDriver.click(button(salary, R.id.slider_view_left_button));
		assertEquals(3000, (int) salary.getMinimumValue());
		assertEquals(150000, (int) salary.getMaximumValue());

		// Age 69 against retirement 67 fails the ten-year check and stays on the calculator.
		app.click(R.id.calculator_calculate_button);
		assertEquals("La edad de jubilación debe ser como mínimo 10 años más que la actual", ShadowToast.getTextOfLatestToast());

		// A freelancer's base of 850 needs a yearly salary of 11900 at least.
		app.click(R.id.calculator_freelance_button);
		// 11500 is below 14 × 850 = 11900 and is refused; 12000 passes and the result screen
		// opens.
		calculate(30, 11500);
		assertEquals("La base de cotización no puede ser superior  a la 14ª parte del bruto anual", ShadowToast.getTextOfLatestToast());
		assertTrue(app.top() instanceof CalculatorFragment);
		calculate(30, 12000);
		assertTrue(app.top() instanceof CalculatorResultFragment);
	}

	/**
	 * The salary of 12000 set before switching to base mode is kept with the base of 850, so
	 * recalculating after back still passes the check.
	 */
	@Test
	public void freelanceBaseStaysWithItsSalaryOnTheWayBack() {
		drag(slider(R.id.calculator_salary_slider), 12000);
		AppDriver.click(button(slider(R.id.calculator_salary_slider), R.id.slider_view_right_button));
		calculate(30, 850);
		assertTrue(app.top() instanceof CalculatorResultFragment);
		app.activity.onBackPressed();
		AppDriver.idle();
		app.click(R.id.calculator_calculate_button);
		assertTrue(app.top() instanceof CalculatorResultFragment);
	}

	/**
	 * Real layout runs in native mode; if sliders kept posting new work after a worker type
	 * change, the queue would not drain within 100 tasks.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void slidersLayOutOnce() {
		app.view(R.id.calculator_employee_button).performClick();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 100 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		assertTrue(looper.isIdle());
	}

	/**
	 * A surplus shows the lower sufficient amount and an analyst button whose mail carries the
	 * inputs in thousands-separated euros.
	 */
	@Test
	public void surplusAsksForAnAnalyst() {
		app.click(R.id.calculator_employee_button);
		calculate(18, 3000);
		assertEquals("Bastaría con", text(R.id.calculation_Result_should_be_title_text_view));
		assertEquals("1.394 €", text(R.id.calculation_result_estimated_money_text_view));
		assertEquals("660 €", text(R.id.calculation_result_should_be_text_view));
		assertEquals("SOLICITA UN ANALISTA", text(R.id.calculation_result_action_button));
		app.click(R.id.calculation_result_action_button);
		String mail = app.nextStartedUri();
		assertTrue(mail.startsWith("mailto:appointments@mailbox.example?subject=Solicito un analista"));
		assertTrue(mail.contains("Edad actual: 18\nEdad de jubilación: 67\nSalario bruto anual: 3.000 €"));

		// With activity checking on and no mail handler registered, the press shows a toast
		// instead of starting an intent.
		shadowOf(app.activity.getApplication()).checkActivities(true);
		app.click(R.id.calculation_result_action_button);
		assertEquals("No hay ninguna aplicación de correo", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * An employee of 30 on 150000 a year falls short; the flow goes from result to discover to
	 * detail, and the detail warning button opens the legal text.
	 */
	@Test
	public void deficitLeadsToDiscoverAndDetail() {
		deficit();
		assertEquals("Debería ser", text(R.id.calculation_Result_should_be_title_text_view));
		assertEquals("¿SABRÍAS VIVIR CON UN RECORTE DEL 85% DE TU SALARIO?", text(R.id.calculation_result_first_comment_text_view));
		assertTrue(text(R.id.calculation_result_second_comment_text_view).contains("4.415.387 €"));
		app.click(R.id.calculation_result_action_button);

		assertTrue(app.top() instanceof CalculatorResultDiscoverFragment);
		assertEquals("4.415.387 €", text(R.id.calculation_result_discover_capital_text_view));
		assertEquals("8.267 €", text(R.id.calculation_result_discover_low_money));
		assertEquals("677 €", text(R.id.calculation_result_discover_high_money));
		app.click(R.id.calculation_result_discover_action_button);

		assertTrue(app.top() instanceof CalculatorResultDetailFragment);
		assertEquals("21.306 €", text(R.id.calculation_result_detail_life_rent_text_view));
		app.click(R.id.calculation_result_detail_warning_image_button);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("ESTA APLICACION"));
	}

	/**
	 * For depth 0 to 3, the flow goes that many screens past the result, recreates, and must land
	 * on the calculator each time.
	 */
	@Test
	public void recreatedResultScreensReturnToTheCalculator() {
		int[] steps = {R.id.calculation_result_action_button, R.id.calculation_result_discover_action_button, R.id.calculation_result_detail_report_button};
		for (int depth = 0; depth <= steps.length; depth++) {
			deficit();
			for (int i = 0; i < depth; i++) {
				app.click(steps[i]);
			}
			app.recreate();
			assertTrue(app.top() instanceof CalculatorFragment);
		}
	}

	@Test
	public void detailRequestsAReportOrAnAnalyst() {
		// Storing the agent code in preferences first makes both mails end with it.
		app.activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("AGENT_CODE_KEY", "AG-7").commit();
		deficit();
		app.click(R.id.calculation_result_action_button);
		app.click(R.id.calculation_result_discover_action_button);

		app.click(R.id.calculation_result_detail_report_button);
		assertTrue(app.top() instanceof CalculatorExtraDataFragment);
		app.click(R.id.calculation_extra_data_report_button);
		String mail = app.nextStartedUri();
		assertTrue(mail.startsWith("mailto:reports@mailbox.example?subject=Solicito mi informe"));
		assertTrue(mail.endsWith("Salario bruto anual: 150.000 €\n\nEmpleado\n\nCódigo de Agente: AG-7"));

		// Back returns to the detail screen, whose analyst button opens the same extra data
		// screen.
		app.activity.onBackPressed();
		AppDriver.idle();
		app.click(R.id.calculation_result_detail_analyst_button);
		app.click(R.id.calculation_extra_data_analyst_button);
		mail = app.nextStartedUri();
		assertTrue(mail.startsWith("mailto:appointments@mailbox.example?subject=Solicito un analista"));
		assertTrue(mail.endsWith("Salario bruto anual: 150.000 €\n\nEmpleado\n\nCódigo de Agente: AG-7"));
	}

	/**
	 * Calls the mail helper directly: the employee body uses the monthly label with a thousands
	 * separator, while the freelance body carries the salary and base as the float's default text,
	 * 30000.0 and 900.0.
	 */
	@Test
	public void mailBodyForEmployeeAndFreelancer() {
		MailComposserHelper.askForAnalyst(app.activity, CalculationResult.employeeCalculationResult(30, 67, 2000F, CalculationResult.SalaryType.MONTHLY));
		assertTrue(app.nextStartedUri().endsWith("Edad actual: 30\nEdad de jubilación: 67\nSalario neto mensual: 2.000 €\n\nEmpleado"));
		MailComposserHelper.askForReport(app.activity, CalculationResult.freelanceCalculationResult(40, 65, 30000F, 900F));
		assertTrue(app.nextStartedUri().endsWith("Edad actual: 40\nEdad de jubilación: 65\nSalario bruto anual: 30000.0\nBase de Cotización: 900.0\n\nAutónomo"));
	}
}
