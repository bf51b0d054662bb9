/*
 * Opens the advices screen from drawer entry 4 and checks its pager: one page per advice with the
 * dot indicator following the current page, reopening after recreation, and how an advice text is
 * styled with and without a subtitle.
 */
package com.velratra.itsmymoney.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.velratra.itsmymoney.AppDriver;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;
import com.velratra.itsmymoney.views.PageControllerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvicesTest {

	AppDriver app = new AppDriver();
	AdvicesFragment advices;

	/**
	 * Runs before each test method, leaving the advices screen on top of the stack.
	 */
	public AdvicesTest() {
		app.activity.onNavigationDrawerItemSelected(4);
		AppDriver.idle();
		advices = (AdvicesFragment) app.top();
	}

	/**
	 * Moves the pager first and idles so the page's fragment has a view; the cached list from
	 * getFragments makes index n the same fragment the pager shows.
	 */
	View page(int page) {
		advices.viewPager.setCurrentItem(page);
		AppDriver.idle();
		return advices.getFragments().get(page).getView();
	}

	static CharSequence text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText();
	}

	@Test
	public void onePagePerAdviceWithDotsFollowing() {
		assertEquals("Consejos Útiles", app.title());
		assertEquals(4, advices.viewPager.getAdapter().getCount());
		PageControllerView dots = (PageControllerView) advices.getView().findViewById(R.id.page_controller_view);
		assertEquals(4, (int) dots.getNumberOfPages());
		assertEquals("1 - Págate a ti primero", text(page(0), R.id.advice_title_text_view).toString());
		assertEquals("4 - Vigila las comisiones", text(page(3), R.id.advice_title_text_view).toString());
		// The last page() call moved to index 3, and the indicator follows it.
		assertEquals(3, (int) dots.getSelectedPage());
	}

	@Test
	public void recreatedScreenOpensAgain() {
		app.recreate();
		assertEquals("Consejos Útiles", app.title());
		assertTrue(app.top() instanceof AdvicesFragment);
	}

	/**
	 * Page 1 has a subtitle: its text is the subtitle, a newline, then the body, with the regular
	 * span to the end and the bold span ending at the subtitle's length.
	 */
	@Test
	public void subtitleShowsInBoldAboveTheText() {
		Spanned text = (Spanned) text(page(1), R.id.advice_text_view);
		assertEquals("Entre tres y seis meses de gastos\nUn fondo para imprevistos evita que tengas que vender tus inversiones en un mal momento.", text.toString());
		// Regular over all of it, bold over the subtitle.
		CustomTypefaceSpan[] spans = text.getSpans(0, text.length(), CustomTypefaceSpan.class);
		assertEquals(2, spans.length);
		assertEquals(text.length(), text.getSpanEnd(spans[0]));
		assertEquals("Entre tres y seis meses de gastos".length(), text.getSpanEnd(spans[1]));

		// Page 2 has no subtitle and its text is set as a plain, unspanned sequence.
		CharSequence plain = text(page(2), R.id.advice_text_view);
		assertEquals("La jubilación llega antes de lo que crees. Una pequeña cantidad invertida cada mes durante muchos años se convierte en un gran patrimonio.", plain.toString());
		assertFalse(plain instanceof Spanned);
	}
}
