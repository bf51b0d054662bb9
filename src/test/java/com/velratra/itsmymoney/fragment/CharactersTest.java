/*
 * Robolectric tests of the character stories, driven through an AppDriver whose constructor tap on
 * the home start button leaves every test on the character index. choose taps one of the four
 * index entries and returns the fragment then on top. page jumps the pager without animation and
 * returns that page's view. The tests check the index content, button labels and navigation by
 * page position and character type, what recreation does, and stories built from a synthetic
 * character.
 */
package com.velratra.itsmymoney.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratra.itsmymoney.AppDriver;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.Character;
import com.velratra.itsmymoney.model.CharacterStatus;
import com.velratra.itsmymoney.views.PageControllerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharactersTest {

	AppDriver app = new AppDriver();

	/**
	 * Entry order matches the index passed to choose and the names and images arrays in
	 * indexShowsFourCharacters.
	 */
	static final int[] INDEX_VIEWS = {R.id.character_index_view1, R.id.character_index_view2, R.id.character_index_view3, R.id.character_index_view4};

	public CharactersTest() {
		app.click(R.id.home_start_button);
	}

	CharacterFragment choose(int index) {
		app.click(INDEX_VIEWS[index]);
		return (CharacterFragment) app.top();
	}

	View page(CharacterFragment fragment, int page) {
		// Passing false skips the smooth scroll, and the idle call lets the page change settle
		// before the page's view is read.
		fragment.viewPager.setCurrentItem(page, false);
		AppDriver.idle();
		return fragment.getFragments().get(page).getView();
	}

	static Button button(View page, int id) {
		return (Button) page.findViewById(id);
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void indexShowsFourCharacters() {
		assertEquals("¿Con qué personaje te identificas?", app.title());
		String[] names = {"LAURA", "JAVIER", "CARMEN", "ANTONIO"};
		int[] images = {R.drawable.laura_hoy, R.drawable.javier_hoy, R.drawable.carmen_hoy, R.drawable.antonio_hoy};
		for (int i = 0; i < 4; i++) {
			View view = app.view(INDEX_VIEWS[i]);
			assertEquals(names[i], text(view, R.id.character_title_text_view));
			ImageView image = (ImageView) view.findViewById(R.id.character_imageView);
			// The shadow reports the resource id the drawable was created from, so the image is
			// checked by resource rather than by comparing drawables.
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		assertEquals("28 años, diseñadora. Cree que aún es pronto para pensar en su jubilación.", text(app.view(INDEX_VIEWS[0]), R.id.character_text_view));
	}

	@Test
	public void pagesLeadBackOnAndToTheNextScreens() {
		CharacterFragment laura = choose(0);
		assertEquals("LAURA", app.title());
		assertEquals(3, laura.viewPager.getAdapter().getCount());
		PageControllerView dots = (PageControllerView) laura.getView().findViewById(R.id.page_controller_view);
		assertEquals(3, (int) dots.getNumberOfPages());

		View first = page(laura, 0);
		assertEquals("Laura empieza a trabajar", text(first, R.id.character_title_text_view));
		assertEquals("OTRO PERSONAJE", button(first, R.id.character_left_button).getText().toString());
		// On the first page the right button moves the pager to page 1, and the dot indicator
		// follows it.
		AppDriver.click(button(first, R.id.character_right_button));
		assertEquals(1, laura.viewPager.getCurrentItem());
		assertEquals(1, (int) dots.getSelectedPage());
		// The first page's left button leaves the story and returns to the index.
		AppDriver.click(button(first, R.id.character_left_button));
		assertTrue(app.top() instanceof CharacterIndexFragment);

		// On the last page of character 1 the left button opens the calculator, leaving two
		// fragments: home at the bottom and the calculator on top.
		View last = page(choose(1), 2);
		assertEquals("CURSO \"CREAR PATRIMONIO\"", button(last, R.id.character_right_button).getText().toString());
		AppDriver.click(button(last, R.id.character_left_button));
		assertEquals(2, app.activity.getFragments().size());
		assertTrue(app.activity.getFragments().get(0) instanceof HomeFragment);
		assertTrue(app.top() instanceof CalculatorFragment);

		// The drawer selection brings the index back so that a third character can be chosen.
		app.activity.onNavigationDrawerItemSelected(1);
		AppDriver.idle();
		last = page(choose(2), 2);
		assertEquals("SOLICITA UN ANALISTA MYMONEY", button(last, R.id.character_right_button).getText().toString());
		// On character 2's last page the right button starts a mailto request whose body has no
		// current-age line.
		AppDriver.click(button(last, R.id.character_right_button));
		String mail = app.nextStartedUri();
		assertTrue(mail.startsWith("mailto:appointments@mailbox.example?subject=Solicito un analista"));
		assertFalse(mail.contains("Edad actual"));
		// Here the last page's left button opens the advices screen, again on top of home with two
		// fragments in all.
		AppDriver.click(button(last, R.id.character_left_button));
		assertEquals(2, app.activity.getFragments().size());
		assertTrue(app.top() instanceof AdvicesFragment);
	}

	@Test
	public void recreatedStoryReturnsHome() {
		choose(0);
		app.recreate();
		// A story open at recreation is not restored; the app comes back at home.
		assertTrue(app.top() instanceof HomeFragment);
	}

	/**
	 * Builds a character of the given type with statuses numbered 0 to statuses - 1, all using one
	 * image. Status 2 gets an empty title so the tests can check that an empty title hides its
	 * view.
	 */
	static Character character(int type, int statuses) {
		Character character = new Character();
		character.setName("Prueba");
		character.setType(type);
		for (int i = 0; i < statuses; i++) {
			CharacterStatus status = new CharacterStatus();
			status.setNumber(i);
			status.setCharacter(character);
			status.setImageName("laura_hoy");
			status.setTitle(i == 2 ? "" : "Título " + i);
			status.setText("Texto " + i);
			character.addCharacterStatus(status);
		}
		return character;
	}

	@Test
	public void buttonsByPageNumberAndType() {
		CharacterFragment fragment = CharacterFragment.newInstance(character(0, 4));
		app.activity.pushFragment(fragment);
		AppDriver.idle();
		// Status 0 is the index's, so the pages start at status 1.
		assertEquals(3, fragment.getFragments().size());
		// Page 0 shows status 1, the first status after the index's.
		assertEquals("Título 1", text(page(fragment, 0), R.id.character_title_text_view));
		View middle = page(fragment, 1);
		// Status 2's empty title hides the title view, and a middle page has no left button.
		assertEquals(View.GONE, middle.findViewById(R.id.character_title_text_view).getVisibility());
		assertEquals(View.GONE, button(middle, R.id.character_left_button).getVisibility());
		// For type 0 the last page's left button leads to the pension calculator.
		assertEquals("CALCULADORA DE PENSIONES", button(page(fragment, 2), R.id.character_left_button).getText().toString());

		// Type 1 with three statuses gives two pages. Page 1 is the last one, and for this type
		// its left button offers useful advice.
		fragment = CharacterFragment.newInstance(character(1, 3));
		app.activity.pushFragment(fragment);
		AppDriver.idle();
		assertEquals("CONSEJOS ÚTILES", button(page(fragment, 1), R.id.character_left_button).getText().toString());

		// With two statuses the only page is the first one.
		fragment = CharacterFragment.newInstance(character(1, 2));
		app.activity.pushFragment(fragment);
		AppDriver.idle();
		// The single page is both first and last, and it takes the first page's label.
		assertEquals("OTRO PERSONAJE", button(page(fragment, 0), R.id.character_left_button).getText().toString());
	}
}
