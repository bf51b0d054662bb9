/*
 * Pages through the statuses of one character in a view pager and routes the button presses of
 * each page. It builds one CharacterStatusFragment for each status numbered above zero. The
 * Character arrives in the arguments under "character". getItems reads it lazily and caches the
 * status list, and getFragments caches the pages, so both are built once per instance. A press
 * either moves the pager, pops this screen, opens the analyst mail, or replaces the stack with
 * home followed by the chosen screen.
 */
package com.velratra.itsmymoney.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.model.Character;
import com.velratra.itsmymoney.model.CharacterStatus;
import com.velratra.itsmymoney.util.MailComposserHelper;

import java.util.ArrayList;

public class CharacterFragment extends ViewPagerFragment implements CharacterStatusFragment.CharacterStatusListener {


    /**
     * Read by getItems from the arguments that newInstance sets, which the system keeps when it
     * recreates the fragment.
     */
    Character mCharacter;

    ArrayList<Fragment> mFragments;
    ArrayList<CharacterStatus> mItems;

    public static CharacterFragment newInstance(Character character){
        CharacterFragment fragment = new CharacterFragment();
        Bundle args = new Bundle();
        args.putSerializable("character", character);
        fragment.setArguments(args);
        fragment.setTitle(character.getName().toUpperCase());

        return fragment;
    }

    /**
     * Loads mCharacter and its statuses on the first call only. It needs the arguments set by
     * newInstance.
     */
    ArrayList<CharacterStatus> getItems(){
        if(mItems == null){
            mCharacter = (Character) getArguments().getSerializable("character");
            mItems = mCharacter.getStatuses();
        }
        return mItems;
    }



    /**
     * Statuses numbered zero or below get no page, so page index and status number differ:
     * statuses numbered 0, 1, 2 and 3 give three pages, showing statuses 1, 2 and 3.
     */
    ArrayList<Fragment> getFragments() {
        if(mFragments == null)
        {
            mFragments = new ArrayList<Fragment>();
            for(CharacterStatus characterStatus : this.getItems()){
                //Para saltarse el primero
                if(characterStatus.getNumber().intValue()>0){
                    CharacterStatusFragment fragment = CharacterStatusFragment.newInstance(characterStatus);
                    // Each page reports its button presses back to this fragment, which implements
                    // the listener.
                    fragment.setCharacterStatusListener(this);
                    mFragments.add(fragment);
                }
            }
        }
        return mFragments;
    }

    @Override
    public void onCharacterStatusFragmentPressBack(CharacterStatusFragment characterStatusFragment) {
        this.getNavigationActivity().popFragment(true);
    }

    @Override
    public void onCharacterStatusFragmentPressNext(CharacterStatusFragment characterStatusFragment) {
        // Advances one page with smooth scrolling.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
    }

    @Override
    public void onCharacterStatusFragmentPressCourse(CharacterStatusFragment characterStatusFragment) {
        CourseIndexFragment fragment = CourseIndexFragment.newInstance();
        showFragment(fragment);
    }

    @Override
    public void onCharacterStatusFragmentPressCalculator(CharacterStatusFragment characterStatusFragment) {
        CalculatorFragment fragment = CalculatorFragment.newInstance();
        showFragment(fragment);
    }

    @Override
    public void onCharacterStatusFragmentPressAdvices(CharacterStatusFragment characterStatusFragment) {
        AdvicesFragment fragment = AdvicesFragment.newInstance();
        showFragment(fragment);
    }

    @Override
    public void onCharacterStatusFragmentPressAnalyst(CharacterStatusFragment characterStatusFragment) {
        // Passes no calculation result, since this request does not come from the calculator.
        MailComposserHelper.askForAnalyst(this.getActivity(),null);
    }

    /**
     * Replaces the whole navigation stack with two entries, home first, then the chosen screen, so
     * this character screen is no longer on the stack.
     */
    private void showFragment(NavigatingFragment fragment){

        ArrayList<NavigatingFragment> fragments = new ArrayList<NavigatingFragment>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(fragment);

        this.getNavigationActivity().setFragments(fragments, true);
    }
}
