/*
 * Hosts two child fragments in one container and switches between them with two text tabs. The
 * first time the view is built, initView adds both children, showing the first and hiding the
 * second. onClick updates index, colours the chosen tab green and the other black, and hides the
 * child shown before while showing the new one. fragments, index and currentTabIndex outlive the
 * view, so a rebuilt view only recolours the tabs.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.projectHelper.ExercisePopwindonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExerciseFragment extends Fragment {
    private List<Fragment> AllFragment = new ArrayList<>();

    @Bind(R.id.exercise_content)
    LinearLayout exerciseCOntext;
    @Bind(R.id.exercise_exercise)
    TextView exerciseExercise;
    @Bind(R.id.exercise_crunchise)
    TextView exerciseCrunchise;


    private ExercisePopwindonHelper popwindow;


    public static ExerciseFragment newInstance() {
        ExerciseFragment fragment = new ExerciseFragment();
        return fragment;
    }


    /**
     * Chosen tab: 0 for the first child, 1 for the second.
     */
    private int index = 0;
    /**
     * Tab whose child is currently shown; onClick hides that child before this is updated.
     */
    private int currentTabIndex = 0;

    private ExerciseTwoFragment fragment1;
    private ExerciseBandanFragment fragment2;
    /**
     * Indexed by index and currentTabIndex, so the order must match the tabs.
     */
    private Fragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A recreated view finds both children still in this fragment's own manager, which shows
        // them again: they are added once, and the tabs are coloured for the one shown.
        if (fragments != null) {
            exerciseExercise.setTextColor(ContextCompat.getColor(getActivity(), index == 0 ? R.color.green : R.color.black));
            exerciseCrunchise.setTextColor(ContextCompat.getColor(getActivity(), index == 1 ? R.color.green : R.color.black));
            return;
        }
        fragment1 = new ExerciseTwoFragment();
        fragment2 = new ExerciseBandanFragment();
        fragments = new Fragment[]{fragment1, fragment2};
        // Both children go into this fragment's child fragment manager, inside its container. The
        // second starts hidden so switching only toggles visibility.
        getChildFragmentManager().beginTransaction()
                .add(R.id.exercise_content, fragment1)
                .add(R.id.exercise_content, fragment2)
                .hide(fragment2)
                .show(fragment1)
                .commit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the ViewBinder, which nulls all three fields.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.exercise_exercise, R.id.exercise_crunchise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exercise_exercise:
                // Tapping the tab already shown returns early, so no transaction is made.
                if (index == 0) {
                    return;
                }
                index = 0;
                exerciseExercise.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                exerciseCrunchise.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case R.id.exercise_crunchise:
                if (index == 1) {
                    return;
                }
                index = 1;
                exerciseExercise.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                exerciseCrunchise.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                break;
            default:
                break;
        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getChildFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Both children were added in initView, so this adds one only if it is no longer
            // attached.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.exercise_content, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }

        // Records the shown tab for the next switch.
        currentTabIndex = index;

    }
}
