/*
 * Robolectric tests of the course screens. The constructor opens drawer item 3, so every test
 * starts on the course index. course() taps its start button and returns the CourseFragment on
 * top. Helpers read an answer button and whether its second child is shown, which marks the answer
 * as revealed. swipe fakes a drag that the pager's touch handling decides on. The tests cover the
 * index description, answering and moving on, pages that are rebuilt, recreation, the final page's
 * actions, forward swipes held until the right answer is revealed, and rows hidden by the answer
 * count.
 */
package com.velratra.itsmymoney.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velratra.itsmymoney.AppDriver;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.views.AnswerButton;
import com.velratra.itsmymoney.views.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

	AppDriver app = new AppDriver();

	static final int[] ANSWERS = {R.id.question_button_1, R.id.question_button_2, R.id.question_button_3, R.id.question_button_4, R.id.question_button_5};

	public CourseTest() {
		app.activity.onNavigationDrawerItemSelected(3);
		AppDriver.idle();
	}

	CourseFragment course() {
		app.click(R.id.course_index_button);
		return (CourseFragment) app.top();
	}

	static View page(CourseFragment course, int page) {
		return course.getFragments().get(page).getView();
	}

	static AnswerButton answer(View page, int index) {
		return (AnswerButton) page.findViewById(ANSWERS[index]);
	}

	static boolean revealed(View page, int index) {
		// Child 1 of an answer button is visible only once that answer has been revealed.
		return answer(page, index).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	static String explanation(View page) {
		return ((TextView) page.findViewById(R.id.question_text_view)).getText().toString();
	}

	/** A quick swipe across the pager, from one x to another, then the frames that settle it. */
	void swipe(MyViewPager pager, float fromX, float toX) {
		// Example: swipe(pager, 300, 20) sends a down at x 300, then ten moves 10 ms apart
		// stepping 28 px each, then an up at x 20 at 110 ms. y stays at 100 throughout.
		long start = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, toX, 100, 0));
		// The frames call runs the pager's settling scroll, so the current item and scrollX can be
		// checked once it ends.
		app.frames();
	}

	@Test
	public void indexDescribesTheCourseAndStartsIt() {
		assertEquals("Curso: Crear Patrimonio", app.title());
		Spanned description = (Spanned) ((TextView) app.view(R.id.course_description_text_view)).getText();
		// The first underline span in the description covers exactly the highlighted phrase.
		UnderlineSpan first = description.getSpans(0, description.length(), UnderlineSpan.class)[0];
		assertEquals("renta variable global", description.subSequence(description.getSpanStart(first), description.getSpanEnd(first)).toString());

		CourseFragment course = course();
		// Four pages: three questions and the final page last.
		assertEquals(4, course.viewPager.getAdapter().getCount());
		assertTrue(course.getFragments().get(3) instanceof FinalCourseFragment);
	}

	@Test
	public void answersExplainRevealAndMoveOn() {
		CourseFragment course = course();
		View first = page(course, 0);
		assertEquals("1 - ¿Qué es lo más importante para crear patrimonio?", ((TextView) first.findViewById(R.id.question_title_text_view)).getText().toString());

		// A wrong answer shows its own explanation and reveals only itself.
		AppDriver.click(answer(first, 1));
		assertTrue(explanation(first).startsWith("Nadie sabe cuál es el mejor momento"));
		assertTrue(revealed(first, 1));
		assertFalse(revealed(first, 0));

		// The right answer reveals itself and leaves the wrong one still revealed. The pager only
		// moves on when the right answer is tapped a second time.
		AppDriver.click(answer(first, 0));
		assertTrue(explanation(first).startsWith("¡Correcto!"));
		assertTrue(revealed(first, 1));
		assertTrue(revealed(first, 0));
		assertEquals(0, course.viewPager.getCurrentItem());
		AppDriver.click(answer(first, 0));
		assertEquals(1, course.viewPager.getCurrentItem());

		// Away and back, the page is built again with its chosen answer.
		course.viewPager.setCurrentItem(3, false);
		AppDriver.idle();
		assertTrue(first.getParent() == null);
		course.viewPager.setCurrentItem(0, false);
		AppDriver.idle();
		// The old view is detached, so it is fetched again. The rebuilt page keeps both the
		// explanation and the earlier wrong answer.
		first = page(course, 0);
		assertTrue(explanation(first).startsWith("¡Correcto!"));
		assertTrue(revealed(first, 1));
	}

	@Test
	public void recreatedCourseOpensAtItsIndex() {
		course();
		app.recreate();
		assertTrue(app.top() instanceof CourseIndexFragment);
	}

	@Test
	public void finalPageOffersAnAnalystAndTheCalculator() {
		CourseFragment course = course();
		course.viewPager.setCurrentItem(3, false);
		AppDriver.idle();
		View last = page(course, 3);
		AppDriver.click(last.findViewById(R.id.course_analyst_button));
		assertTrue(app.nextStartedUri().startsWith("mailto:appointments@mailbox.example?subject=Solicito un analista"));
		AppDriver.click(last.findViewById(R.id.course_calculator_button));
		assertTrue(app.top() instanceof CalculatorFragment);
	}

	@Test
	public void forwardSwipeIsHeldUntilTheRightAnswerIsRevealed() {
		CourseFragment course = course();
		MyViewPager pager = course.viewPager;
		// Before the right answer is revealed a forward swipe is held: the pager stays on item 0
		// and does not scroll.
		swipe(pager, 300, 20);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, pager.getScrollX());

		AppDriver.click(answer(page(course, 0), 0));
		swipe(pager, 300, 20);
		assertEquals(1, pager.getCurrentItem());
		// Once the answer is revealed the same swipe lands on page 1, scrolled by exactly one
		// pager width.
		assertEquals(pager.getWidth(), pager.getScrollX());

		swipe(pager, 300, 20);
		assertEquals(1, pager.getCurrentItem());
		// Page 1 is still unanswered, so forward is held, but a backward swipe from 20 to 300
		// returns to page 0.
		swipe(pager, 20, 300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, pager.getScrollX());
	}

	@Test
	public void answerCountHidesUnusedRows() {
		CourseFragment course = course();
		// The test needs page 1 current so that pages 0, 1 and 2 all have views.
		course.viewPager.setCurrentItem(1, false);
		AppDriver.idle();
		View two = page(course, 0);
		assertEquals(View.GONE, two.findViewById(R.id.question_second_row).getVisibility());
		assertEquals(View.GONE, two.findViewById(R.id.question_third_row).getVisibility());
		// With two answers the button container takes the fixed two-answer height from resources.
		assertEquals(app.activity.getResources().getDimensionPixelSize(R.dimen.course_answer_button_heigh_2),
				two.findViewById(R.id.question_fragment_button_container).getLayoutParams().height);
		View four = page(course, 1);
		assertEquals(View.VISIBLE, four.findViewById(R.id.question_second_row).getVisibility());
		assertEquals(View.GONE, four.findViewById(R.id.question_third_row).getVisibility());
		View five = page(course, 2);
		assertEquals(View.VISIBLE, five.findViewById(R.id.question_third_row).getVisibility());
		// The fifth answer's label is the first child of its button.
		assertEquals("Diversificando y promediando", ((TextView) answer(five, 4).getChildAt(0)).getText().toString());
	}
}
