/*
 * Runs the course as a view pager: one QuestionFragment per question from QuestionGetter, then a
 * closing FinalCourseFragment. Questions and pages are built lazily once and cached. Each
 * question's next listener advances the pager by one page. onPageScrolled blocks a forward swipe
 * off a question until its right answer is revealed.
 */
package com.velratra.itsmymoney.fragment;

import android.support.v4.app.Fragment;

import com.velratra.itsmymoney.model.Question;
import com.velratra.itsmymoney.model.QuestionGetter;

import java.util.ArrayList;

public class CourseFragment extends ViewPagerFragment {

	ArrayList<Question> mItems;
	ArrayList<Fragment> mFragments;
	
	public CourseFragment() {
	}
	
	public static CourseFragment newInstance(){
		
		CourseFragment fragment = new CourseFragment();
		fragment.setTitle("Curso: Crear Patrimonio");
		return fragment;
	}
	
	ArrayList<Question> getItems(){
		if(mItems == null){
			QuestionGetter getter = new QuestionGetter(getActivity());
			mItems = getter.getItems();
		}
		
		return mItems;
	}
	
	ArrayList<Fragment> getFragments(){
		if(mFragments == null){
			mFragments = new ArrayList<Fragment>();
			for(Question question : getItems()){
				QuestionFragment fragment = QuestionFragment.newInstance(question);
				mFragments.add(fragment);
				// The listener moves the pager without animation arguments, one page ahead of the
				// current one.
				fragment.setOnNextQuestionListener(new QuestionFragment.OnNextQuestionListener() {
					
					@Override
					public void OnNextQuestion(QuestionFragment questionFragment) {
						viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
					}
				});
			}
			
			// The closing page always comes last, after every question page.
			mFragments.add(FinalCourseFragment.newInstance());
		}
		
		return mFragments;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		
		// The offsets are in pixels. For a width of 1080 at position 2, with 300 pixels of swipe,
		// scrollXOffset is 2460 and lastPageOffset is 2160, so the swipe is moving forward.
		Integer containerWidth = viewPager.getWidth();
		Integer scrollXOffset = containerWidth * position + positionOffsetPixels;
		Integer lastPageOffset = containerWidth * position;
		
		// Free scroll is turned back on at each callback and turned off again only while a forward
		// swipe is held back.
		viewPager.setFreeScroll(true);
		if(scrollXOffset>lastPageOffset){
			Boolean leftScrollEnabled = false;
			QuestionFragment fragment = (QuestionFragment) getFragments().get(position);
			
			
			if(fragment.getRightAnswerRevealed()){
				leftScrollEnabled = true;
			}
			if(!leftScrollEnabled){
				//Moving forward is blocked until the right answer is revealed
	            viewPager.onPageScrolled(position, 0,0);
	            viewPager.scrollTo(lastPageOffset, 0);
	            viewPager.setFreeScroll(false);
			}
		}
	}
}
