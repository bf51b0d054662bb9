/*
 * Exercises MainActivity's frame through AppDriver: the start screen, drawer navigation, the
 * fragment stack rules, back handling, the agent code dialog, the legal screen's links and a stack
 * built from TestFragment instances. Each test gets a fresh activity from the field initializer,
 * since JUnit makes a new instance per test method.
 */
package com.velratra.itsmymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.velratra.itsmymoney.AppDriver.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;

import com.velratra.itsmymoney.fragment.CalculatorFragment;
import com.velratra.itsmymoney.fragment.CharacterIndexFragment;
import com.velratra.itsmymoney.fragment.CourseIndexFragment;
import com.velratra.itsmymoney.fragment.HomeFragment;
import com.velratra.itsmymoney.fragment.LegalFragment;
import com.velratra.itsmymoney.util.AgentController;
import com.velratra.itsmymoney.util.CustomTypefaceSpan;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

	/**
	 * Built per test, so no stack, dialog or started intent carries over between tests.
	 */
	AppDriver app = new AppDriver();

	DrawerLayout drawer() {
		return (DrawerLayout) app.activity.findViewById(R.id.drawer_layout);
	}

	View drawerView() {
		return app.activity.findViewById(R.id.navigation_drawer);
	}

	/**
	 * The start screen shows the app title in the action bar carrying one typeface span, with the
	 * drawer closed; after choosing entry 5 and recreating, the chosen screen is back on top.
	 */
	@Test
	public void startShowsHomeAndRestoresTheChosenEntry() {
		assertTrue(app.top() instanceof HomeFragment);
		assertEquals("It's My Money", app.title());
		Spanned title = (Spanned) app.activity.getSupportActionBar().getTitle();
		assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
		assertFalse(drawer().isDrawerOpen(drawerView()));

		app.activity.onNavigationDrawerItemSelected(5);
		AppDriver.idle();
		app.recreate();
		assertTrue(app.top() instanceof LegalFragment);
		assertEquals("Información Legal", app.title());
	}

	/**
	 * The drawer lists six entries, entry 2 being the calculator. frames() lets the drawer
	 * animation run, which the open state depends on.
	 */
	@Test
	public void drawerListsTheScreensAndOpensTheChosenOne() {
		ListView list = (ListView) drawerView();
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Calculadora de Pensiones", list.getAdapter().getItem(2).toString());

		shadowOf(app.activity).clickMenuItem(android.R.id.home);
		app.frames();
		assertTrue(drawer().isDrawerOpen(drawerView()));

		// Choosing an entry closes the drawer and pushes the screen over home, so the stack holds
		// two fragments.
		list.performItemClick(list.getChildAt(2), 2, 2);
		app.frames();
		assertFalse(drawer().isDrawerOpen(drawerView()));
		assertEquals(2, app.activity.getFragments().size());
		assertTrue(app.top() instanceof CalculatorFragment);
		assertEquals("Calculadora de Pensiones", app.title());

		// Two home presses open and then close the drawer again.
		shadowOf(app.activity).clickMenuItem(android.R.id.home);
		app.frames();
		shadowOf(app.activity).clickMenuItem(android.R.id.home);
		app.frames();
		assertFalse(drawer().isDrawerOpen(drawerView()));
	}

	/**
	 * Back pops the pushed screen without finishing; back on the lone root finishes the activity.
	 */
	@Test
	public void pushedScreenSlidesInAndBackReturns() {
		app.click(R.id.home_calculator_button);
		assertTrue(app.top() instanceof CalculatorFragment);
		assertEquals("Calculadora de Pensiones", app.title());
		app.frames();

		app.activity.onBackPressed();
		AppDriver.idle();
		assertTrue(app.top() instanceof HomeFragment);
		assertEquals("It's My Money", app.title());
		assertFalse(app.activity.isFinishing());

		app.activity.onBackPressed();
		assertTrue(app.activity.isFinishing());
	}

	/**
	 * Pushing a fragment already on the stack fails with an AssertionError; popToFragment keeps
	 * everything up to and including its target, here two fragments.
	 */
	@Test
	public void stackRules() {
		TestFragment second = TestFragment.newInstance(2);
		app.activity.pushFragment(second);
		try {
			app.activity.pushFragment(second);
			fail();
		} catch (AssertionError expected) {
		}
		app.activity.pushFragment(TestFragment.newInstance(3));
		app.activity.pushFragment(TestFragment.newInstance(4));
		AppDriver.idle();

		app.activity.popToFragment(second);
		AppDriver.idle();
		assertEquals(2, app.activity.getFragments().size());
		assertSame(second, app.top());

		// After popToRootFragment, popFragment on the lone root leaves the stack at one home
		// fragment.
		app.activity.popToRootFragment();
		app.activity.popFragment();
		AppDriver.idle();
		assertEquals(1, app.activity.getFragments().size());
		assertTrue(app.top() instanceof HomeFragment);
	}

	/**
	 * Each home button opens its screen; the info button opens the agent code dialog instead of a
	 * screen.
	 */
	@Test
	public void homeButtonsOpenTheirScreens() {
		app.click(R.id.home_start_button);
		assertTrue(app.top() instanceof CharacterIndexFragment);
		app.activity.onBackPressed();
		AppDriver.idle();
		app.click(R.id.home_course_button);
		assertTrue(app.top() instanceof CourseIndexFragment);
		app.activity.onBackPressed();
		AppDriver.idle();
		app.click(R.id.home_info_button);
		assertEquals("Introduce el código de agente", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * The negative button stores the typed code; a second tap shows a message saying a code
	 * exists, its positive button reopens the input with the stored code, and a last positive
	 * press sends a mail ending with that code.
	 */
	@Test
	public void agentCodeIsSavedConfirmedAndSent() {
		app.click(R.id.home_info_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("AG-7");
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("AG-7", AgentController.getAgentCode(app.activity));

		app.click(R.id.home_info_button);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Ya has introducido"));
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("AG-7", ((EditText) shadowOf(dialog).getView()).getText().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		String mail = app.nextStartedUri();
		assertTrue(mail.startsWith("mailto:appointments@mailbox.example?subject=Quiero ser un Agente"));
		assertTrue(mail.endsWith("Código de Agente: AG-7"));
	}

	/**
	 * The legal screen's text, its clickable link span and each button must start a view intent
	 * with the expected URI.
	 */
	@Test
	public void legalTextsAndLinks() {
		app.activity.onNavigationDrawerItemSelected(5);
		AppDriver.idle();
		assertTrue(((TextView) app.view(R.id.legal_text_view)).getText().toString().startsWith("ESTA APLICACION HA SIDO DISEÑADA"));
		Spanned contact = (Spanned) ((TextView) app.view(R.id.legal_mymoney_text_view)).getText();
		ClickableSpan[] links = contact.getSpans(0, contact.length(), ClickableSpan.class);
		assertEquals("www.ejemplo.example", contact.subSequence(contact.getSpanStart(links[0]), contact.getSpanEnd(links[0])).toString());

		links[0].onClick(app.view(R.id.legal_mymoney_text_view));
		assertEquals("http://www.ejemplo.example", app.nextStartedUri());
		app.click(R.id.legal_mymoney_image_view);
		assertEquals("http://www.ejemplo.example", app.nextStartedUri());
		app.click(R.id.legal_uptoseven_button);
		assertEquals("http://www.estudio.example", app.nextStartedUri());
		app.click(R.id.legal_facebook_button);
		assertEquals("https://www.facebook.com/100000000000000", app.nextStartedUri());
		app.click(R.id.legal_twitter_button);
		assertEquals("twitter://user?screen_name=ejemplo_usuario", app.nextStartedUri());

		// Without the twitter app the web profile opens.
		shadowOf(app.activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/ejemplo_usuario"));
		shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		app.click(R.id.legal_twitter_button);
		assertEquals("http://www.twitter.com/ejemplo_usuario", app.nextStartedUri());
	}

	/**
	 * Starting from a TestFragment root, each button press changes the stack; the asserted counts
	 * and labels pin the sequence: push to two, pop to one, five presses to six showing 105, then
	 * one press back to one showing 100.
	 */
	@Test
	public void navigationDemo() {
		app.activity.setRootFragment(TestFragment.newInstance(4));
		AppDriver.idle();
		app.click(R.id.button);
		assertEquals(2, app.activity.getFragments().size());
		assertEquals("5", ((Button) app.view(R.id.button)).getText().toString());

		app.click(R.id.button);
		assertEquals(1, app.activity.getFragments().size());
		for (int i = 0; i < 5; i++) {
			app.click(R.id.button);
		}
		assertEquals(6, app.activity.getFragments().size());
		assertEquals("105", ((Button) app.view(R.id.button)).getText().toString());

		app.click(R.id.button);
		assertEquals(1, app.activity.getFragments().size());
		assertEquals("100", ((Button) app.view(R.id.button)).getText().toString());
	}
}
