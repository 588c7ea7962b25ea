/*
 * Shows the performance-optimisation tips as a swipeable image pager with tab indicators.
 * onCreateView inflates the layout, builds a TipsPagerAdapter from the fragment's context,
 * attaches it to the ViewPager and then links the TabLayout to that pager so each page gets a tab.
 * The lifecycle overrides other than onCreateView only call the superclass.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennolor.tracker.R;

public class PerformanceTipsFragment extends Fragment {

    private TipsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    public PerformanceTipsFragment() {
        // Required empty public constructor
    }

    public static PerformanceTipsFragment newInstance() {
        PerformanceTipsFragment fragment = new PerformanceTipsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_tutorials_performance, container, false);

        // getContext() is non-null here because onCreateView runs while the fragment is attached;
        // the adapter uses this context to inflate each page and load its image.
        pagerAdapter = new TipsPagerAdapter(getContext());
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // Tabs are built from the pager's current adapter, one per page, so this yields five tabs
        // for the five tip images.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
