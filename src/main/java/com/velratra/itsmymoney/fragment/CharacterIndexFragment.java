/*
 * Lists four characters loaded by CharacterGetter, one per view in the layout. Tapping a view
 * pushes a CharacterFragment for that character onto the navigation stack.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.Character;
import com.velratra.itsmymoney.model.CharacterGetter;
import com.velratra.itsmymoney.views.CharacterIndexView;

import java.util.ArrayList;

public class CharacterIndexFragment extends NavigatingFragment {

	public CharacterIndexFragment() {
	}
	
	public static CharacterIndexFragment newInstance(){
		CharacterIndexFragment fragment = new CharacterIndexFragment();
		fragment.setTitle("¿Con qué personaje te identificas?");
		
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_character_index,
				container, false);
		
		CharacterGetter getter = new CharacterGetter(getActivity());
		ArrayList<Character> characters = getter.getItems();
		
		// Views and characters are paired by index, so getItems must return at least four
		// characters; any beyond the fourth are not shown.
		Integer[] viewsId = {R.id.character_index_view1,R.id.character_index_view2,R.id.character_index_view3,R.id.character_index_view4};
		for(Integer i=0;i<viewsId.length;i++){
			Integer id = viewsId[i];
			
			// Declared final so that the click listener below captures the character of this
			// iteration.
			final Character character = characters.get(i);
			
			CharacterIndexView view = (CharacterIndexView)rootView.findViewById(id);
			
			view.setCharacter(character);
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CharacterFragment fragment = CharacterFragment.newInstance(character);
					getNavigationActivity().pushFragment(fragment,true);
				}
			});
		}
		
		return rootView;
	}
}
