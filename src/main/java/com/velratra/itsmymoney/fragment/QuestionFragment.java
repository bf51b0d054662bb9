/*
 * Shows one quiz question with up to five answer buttons and tracks what the user has picked. The
 * question comes in through the fragment arguments; onCreateView binds one button per answer,
 * replays any earlier choice, and sizes the button area by the answer count. Each press reveals
 * that answer's text and recolours the buttons. A second press on the right answer, once it is
 * revealed and selected, tells the listener to move to the next question.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.Answer;
import com.velratra.itsmymoney.model.Question;
import com.velratra.itsmymoney.util.TypefaceManager;
import com.velratra.itsmymoney.views.AnswerButton;

import java.util.ArrayList;

public class QuestionFragment extends Fragment {
	
	/**
	 * Implemented by the host that owns the question sequence; it is told which fragment asked to
	 * advance.
	 */
	public interface OnNextQuestionListener {
	    void OnNextQuestion(QuestionFragment fragment);
	}

	Question question;
	TextView mTextView;
	ArrayList<AnswerButton> mButtons;
	ScrollView mScrollView;
	
	OnNextQuestionListener onNextQuestionListener;
	
	public static QuestionFragment newInstance(Question question) {
		QuestionFragment fragment = new QuestionFragment();
		// The question travels in the arguments, so it is restored if the system recreates the
		// fragment.
		Bundle args = new Bundle();
		args.putSerializable("question", question);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		question = (Question) getArguments().getSerializable("question");
		View v = inflater.inflate(R.layout.fragment_question, container, false);
		
		mTextView = (TextView)v.findViewById(R.id.question_text_view);
		TypefaceManager.addRegularTypeface(mTextView);
		mTextView.setText("");
		
		mScrollView = (ScrollView)v.findViewById(R.id.scrollView);
		
		mButtons = new ArrayList<AnswerButton>();
		Integer[] buttonsId = {R.id.question_button_1, R.id.question_button_2, R.id.question_button_3, R.id.question_button_4, R.id.question_button_5};
		ArrayList<Answer> answers = question.getAnswers();

		Integer index = 0;
		// Walks all five button ids but binds only as many as there are answers, so mButtons holds
		// exactly one button per answer in answer order. A button's position in mButtons is its
		// answer index.
		while(index < buttonsId.length) {
			Integer id = buttonsId[index];
			AnswerButton b = (AnswerButton)v.findViewById(id);
			if(answers.size() > index) {
				b.setAnswer(answers.get(index));
				mButtons.add(b);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onButtonPressed((AnswerButton)v);
					}
				});
			}
			
			index++;
		}
		
		//get previously chosen answer
		Integer selectedAnswer = getQuestion().getSelectedAnswer();
		if(selectedAnswer >= 0) {
			// Replays the stored selection through the normal click path once every button is
			// bound, so colours and revealed state come back as they were. The selection is cleared
			// first, or a revealed right answer would count as a second press and move on.
			getQuestion().setSelectedAnswer(-1);
			mButtons.get(selectedAnswer).performClick();
		}
		
		TextView titleTextView = (TextView)v.findViewById(R.id.question_title_text_view);
		// The addition runs before the string concatenation, so a zero-based number 0 shows as "1
		// - " followed by the question text.
		titleTextView.setText(getQuestion().getNumber() + 1 + " - " + getQuestion().getText());
		TypefaceManager.addRegularTypeface(titleTextView);
		
		View buttonsContainer = v.findViewById(R.id.question_fragment_button_container);
		Integer dimResource = 0;
		ArrayList<Integer> rowsToHide = new ArrayList<Integer>();
		// Picks the container height and hidden rows from the answer count: two answers hide the
		// second and third rows, four hide only the third, and five keep all rows.
		if(question.getAnswers().size() == 2) {
			dimResource = R.dimen.course_answer_button_heigh_2;
			rowsToHide.add(R.id.question_second_row);
			rowsToHide.add(R.id.question_third_row);
		} else if (question.getAnswers().size() == 4) {
			dimResource = R.dimen.course_answer_button_heigh_4;
			rowsToHide.add(R.id.question_third_row);
		} else if (question.getAnswers().size() == 5) {
			dimResource = R.dimen.course_answer_button_heigh_5;
		}
		
		for (Integer id : rowsToHide) {
			View row = v.findViewById(id);
			row.setVisibility(View.GONE);
		}
		
		// Rebuilds the container's layout params with the new height while copying every
		// positioning rule and margin from the inflated ones, so the container stays anchored
		// where the layout put it.
		Integer height = (int) getResources().getDimension(dimResource);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)buttonsContainer.getLayoutParams();
		RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		int[] rules = params.getRules();
		
		for (index = 0; index < rules.length; index++) {
			newParams.addRule(index, rules[index]);
		}
		newParams.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
		
		buttonsContainer.setLayoutParams(newParams);
		
		return v;
	}
	
	/**
	 * The index of the pressed button in mButtons is also the answer's index in the question.
	 */
	private void onButtonPressed(AnswerButton b) {
		
		Integer index = mButtons.indexOf(b);
		
		Answer answer = getQuestion().getAnswers().get(index);
		
		// A press moves on only if the answer is the right one, is already revealed and is the
		// current selection. Example: tapping wrong answer 1 reveals it; tapping right answer 2
		// reveals all buttons; tapping 2 again calls the listener.
		if(answer.getRight() && answer.getRevealed() && getQuestion().getSelectedAnswer() == index) {
			
			callOnNextQuestionListener();
			
		} else {
		
			//Assert
			//1 - Other answer is selected
			//2 - Selected answer is wrong
			//3 - Right answer is been revealed now
			
			answer.setRevealed(true);
			
			getQuestion().setSelectedAnswer(index);
			
			mTextView.setText(answer.getText());
			// Scrolls back to the top so the new answer text is read from its start.
			mScrollView.fullScroll(ScrollView.FOCUS_UP);
			
			Boolean right = answer.getRight();
			if(right) {
				getQuestion().setAnswerRevealed(true);
			}
			
			// Resets every button to the primary colour and marks only the pressed one with the
			// secondary colour. When the answer is right, every button reveals its answer at the
			// same time.
			for (AnswerButton aButton : mButtons) {
				Integer color = getActivity().getResources().getColor(R.color.PRIMARY_COLOR);
				if(b == aButton) {
					color = getActivity().getResources().getColor(R.color.SECONDARY_COLOR);
					
				}
				aButton.setBackgroundColor(color);
				
				if(right) {
					aButton.revealAnswer();
				}
				
			}
			
		}
	}
	
	public Question getQuestion() {
		return this.question;
	}

	public Boolean getRightAnswerRevealed() {
		return getQuestion().getAnswerRevealed();
	}
	
	public OnNextQuestionListener getOnNextQuestionListener() {
		return onNextQuestionListener;
	}
	
	public void setOnNextQuestionListener(OnNextQuestionListener l) {
		onNextQuestionListener = l;
	}
	
	/**
	 * Does nothing when no listener is set, so a question shown without a host never advances.
	 */
	protected void callOnNextQuestionListener() {
		if (getOnNextQuestionListener() != null)
			getOnNextQuestionListener().OnNextQuestion(this);
	}
	
}
