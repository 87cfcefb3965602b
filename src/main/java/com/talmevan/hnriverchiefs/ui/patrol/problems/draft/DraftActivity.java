/*
 * Hosts three draft lists in one container and switches between them from radio buttons in the
 * title bar. onCreate binds the views, labels the buttons, hides the third button and shows the
 * problem list first. onCheckedChanged then maps each checked button to a fragment and hands it to
 * swithFragment along with the one now showing. Fragments are added to the container once and
 * afterwards only hidden or shown, so each keeps its state while the user flips tabs, and
 * currentFragment records which one is visible.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

public class DraftActivity extends AppBaseTranslationTitleBarActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * Each list is created once in onCreate and reused for every switch, which lets swithFragment
     * find it already added the second time round.
     */
    private PatrolDraftFragment patrolDraftFragment;
    private ProblemDraftFragment problemDraftFragment;
    private MoreStyleDraftFragment moreStyleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        ButterKnife.bind(this);
        titleRadioGroup.setVisibility(View.VISIBLE);
        titleRadioGroup.setOnCheckedChangeListener(this);
        patrolProblem.setText("问题");
        otherProblem.setText("巡河");
        more_style.setText("多样化");
        // The third button is hidden, yet its fragment is still created below and would be shown
        // if that button were checked.
        more_style.setVisibility(View.GONE);
        // A recreated activity gets back the lists it held; they are dropped, as fresh ones are
        // made below.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.fragments) {
                    restored.remove(fragment);
                }
            }
            restored.commit();
        }
        patrolDraftFragment = PatrolDraftFragment.getInstance();
        problemDraftFragment = ProblemDraftFragment.getInstance();
        moreStyleFragment = MoreStyleDraftFragment.getInstance();
        // Passing null as the next fragment makes swithFragment add the problem list as the first
        // visible fragment.
        swithFragment(problemDraftFragment, null);
    }
    @BindView(R.id.fragments)
    FrameLayout fragments;
    @BindView(R.id.radio)
    RadioGroup titleRadioGroup;
    @BindView(R.id.patrol_problem)
    RadioButton patrolProblem;
    @BindView(R.id.other_problem)
    RadioButton otherProblem;
    @BindView(R.id.more_style)
    RadioButton more_style;

    /**
     * With a null nextFragment, nowFragment is added and becomes current. Otherwise nowFragment is
     * hidden and nextFragment is shown, and nextFragment is added to the container only on its
     * first use. The caller must pass the fragment now visible as nowFragment.
     */
    public void swithFragment(Fragment nowFragment, Fragment nextFragment) {
        currentFragment = nextFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (nextFragment == null) {
            transaction.add(R.id.fragments, nowFragment).commit();
            // This replaces the null assigned above, so in the first-add case currentFragment
            // names the fragment just added.
            currentFragment = nowFragment;
        } else if (nextFragment.isAdded()) {
            transaction.hide(nowFragment).show(nextFragment).commit();
        } else {
            transaction.hide(nowFragment).add(R.id.fragments, nextFragment).commit();
        }
    }

    /**
     * Set only by swithFragment; onCheckedChanged reads it to know which fragment to hide.
     */
    private Fragment currentFragment;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids and labels cross over: the button labelled with the problem text opens problem
        // drafts, and the one labelled with the patrol text opens patrol drafts.
        switch (checkedId) {
            case R.id.patrol_problem:
                swithFragment(currentFragment, problemDraftFragment);
                break;
            case R.id.other_problem:
                swithFragment(currentFragment, patrolDraftFragment);
                break;
            case R.id.more_style:
                swithFragment(currentFragment, moreStyleFragment);
                break;
            default:
        }
    }
}
