/*
 * Renders one status page of a character: an optional title, an image, optional text and, on some
 * pages, two action buttons. newInstance stores the CharacterStatus under "status", and
 * onCreateView reads it back. onCreateView hides an empty title or text and decides whether
 * configureButtons runs. Button presses go to the CharacterStatusListener that the hosting
 * fragment sets, and a press does nothing while none is set. The listener is a plain field, not
 * part of the arguments.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CharacterStatus;
import com.velratra.itsmymoney.util.TypefaceManager;

public class CharacterStatusFragment extends Fragment {

    /**
     * Read in onCreateView from the arguments that newInstance sets.
     */
    protected CharacterStatus mCharacterStatus;

    /**
     * Set through setCharacterStatusListener after newInstance. Every click handler checks it for
     * null before calling it.
     */
    CharacterStatusListener characterStatusListener;

    /**
     * View references are assigned in onCreateView before configureButtons runs, because
     * configureButtons sets their text and listeners.
     */
    TextView mTitleTextView;
    ImageView mImageView;
    TextView mTextView;
    Button mLeftButton;
    Button mRightButton;
	
	public CharacterStatusFragment() {
	}
    /**
     * Package-private factory. The listener is not stored in the arguments, so callers set it
     * separately, as CharacterFragment does.
     */
    static CharacterStatusFragment newInstance(CharacterStatus characterStatus){

        CharacterStatusFragment fragment = new CharacterStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("status", characterStatus);
        fragment.setArguments(args);

        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mCharacterStatus = (CharacterStatus) getArguments().getSerializable("status");
		View rootView = inflater.inflate(R.layout.fragment_character_status,
                container, false);

        mTitleTextView = (TextView)rootView.findViewById(R.id.character_title_text_view);
        // An empty title hides the view with GONE, so it takes no layout space. The font and text
        // are applied only when the title is shown.
        if(mCharacterStatus.getTitle().length()>0){
            mTitleTextView.setVisibility(View.VISIBLE);
            TypefaceManager.addRegularTypeface(mTitleTextView);
            mTitleTextView.setText(mCharacterStatus.getTitle());
        }else{
            mTitleTextView.setVisibility(View.GONE);
        }

        mImageView = (ImageView)rootView.findViewById(R.id.character_imageView);
        // The image resource id is resolved through the activity.
        mImageView.setImageResource(mCharacterStatus.getImageResourceId(getActivity()));

        mTextView = (TextView)rootView.findViewById(R.id.character_text_view);
        // Same rule as the title: empty text hides its view entirely.
        if(mCharacterStatus.getText().length()>0){
            mTextView.setVisibility(View.VISIBLE);
            TypefaceManager.addRegularTypeface(mTextView);
            mTextView.setText(mCharacterStatus.getText());
        }else{
            mTextView.setVisibility(View.GONE);
        }

        mLeftButton = (Button)rootView.findViewById(R.id.character_left_button);
        TypefaceManager.addRegularTypeface(mLeftButton);

        mRightButton = (Button)rootView.findViewById(R.id.character_right_button);
        TypefaceManager.addRegularTypeface(mRightButton);

        // Buttons appear only on status 1 and on the status numbered size minus 1, which is the
        // last one when numbers run from 0. With five statuses, the pages for statuses 1 and 4
        // show buttons, and 2 and 3 hide both.
        if(mCharacterStatus.getNumber() == 1 || mCharacterStatus.getNumber() == mCharacterStatus.getCharacter().getStatuses().size()-1){

            configureButtons();
        }else{
            mLeftButton.setVisibility(View.GONE);
            mRightButton.setVisibility(View.GONE);
        }

		return rootView;
	}

    /**
     * Status 1 gets the other-character and continue pair. The last status gets actions chosen by
     * the character type.
     */
    private void configureButtons(){
        // Checked first, so with only statuses 0 and 1, status 1 is both first and last and gets
        // the other-character and continue pair.
        if(mCharacterStatus.getNumber() == 1){
            mLeftButton.setText("OTRO PERSONAJE");
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getCharacterStatusListener()!=null){
                        getCharacterStatusListener().onCharacterStatusFragmentPressBack(CharacterStatusFragment.this);
                    }
                }
            });

            mRightButton.setText("CONTINUAR");
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getCharacterStatusListener()!=null){
                        getCharacterStatusListener().onCharacterStatusFragmentPressNext(CharacterStatusFragment.this);
                    }
                }
            });

        }else{
            // Type 0 offers the calculator and the course; any other type offers advice and the
            // analyst request.
            if(mCharacterStatus.getCharacter().getType() == 0){
                mLeftButton.setText("CALCULADORA DE PENSIONES");
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getCharacterStatusListener()!=null){
                            getCharacterStatusListener().onCharacterStatusFragmentPressCalculator(CharacterStatusFragment.this);
                        }
                    }
                });

                mRightButton.setText("CURSO \"CREAR PATRIMONIO\"");
                mRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getCharacterStatusListener()!=null){
                            getCharacterStatusListener().onCharacterStatusFragmentPressCourse(CharacterStatusFragment.this);
                        }
                    }
                });
            }else{
                mLeftButton.setText("CONSEJOS ÚTILES");

                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getCharacterStatusListener()!=null){
                            getCharacterStatusListener().onCharacterStatusFragmentPressAdvices(CharacterStatusFragment.this);
                        }
                    }
                });

                mRightButton.setText("SOLICITA UN ANALISTA MYMONEY");
                mRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getCharacterStatusListener()!=null){
                            getCharacterStatusListener().onCharacterStatusFragmentPressAnalyst(CharacterStatusFragment.this);
                        }
                    }
                });
            }
        }
    }

    public CharacterStatusListener getCharacterStatusListener() {
        return characterStatusListener;
    }

    public void setCharacterStatusListener(CharacterStatusListener characterStatusListener) {
        this.characterStatusListener = characterStatusListener;
    }

    /**
     * Callbacks for the six button actions. Each one passes the pressing fragment, so one listener
     * can serve every page of a character.
     */
    public interface CharacterStatusListener{
        void onCharacterStatusFragmentPressBack(CharacterStatusFragment characterStatusFragment);
        void onCharacterStatusFragmentPressNext(CharacterStatusFragment characterStatusFragment);
        void onCharacterStatusFragmentPressCourse(CharacterStatusFragment characterStatusFragment);
        void onCharacterStatusFragmentPressCalculator(CharacterStatusFragment characterStatusFragment);
        void onCharacterStatusFragmentPressAdvices(CharacterStatusFragment characterStatusFragment);
        void onCharacterStatusFragmentPressAnalyst(CharacterStatusFragment characterStatusFragment);
    }
}
