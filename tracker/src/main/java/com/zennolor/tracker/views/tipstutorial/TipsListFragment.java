/*
 * Lists the tip topics and reports which one the user taps to the hosting activity. onAttach
 * requires the host context to implement OnTipSelectedListener and stores it. onCreateView binds
 * the three topic TextViews, hides the service-mailer entry and its underline unless the
 * repository token equals "IN" ignoring case, and then installs one shared click listener. That
 * listener maps the tapped view's id to position 1, 2 or 3 and forwards it through
 * notifyTipSelected, which drops it while no listener is set.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;

public class TipsListFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. While null, selections are dropped.
     */
    private OnTipSelectedListener listener;

    private TextView walletUsageView;
    private TextView optimisationView;
    private TextView serviceMailerView;
    View serviceMailerUnderline;

    UserRepositoryImpl countryService;

    public TipsListFragment() {
        // Required empty public constructor
    }

    /**
     * All three entries share this listener, which compares ids, so the three layout ids must
     * differ; a view with any other id is ignored. Positions 1 to 3 are the ones
     * TipsTutorialActivity.onTipSelected handles.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == walletUsageView.getId())
                notifyTipSelected(1);
            else if(view.getId() == optimisationView.getId())
                notifyTipSelected(2);
            else if (view.getId() == serviceMailerView.getId())
                notifyTipSelected(3);
        }
    };

    private void notifyTipSelected(int position){
        if (listener != null)
            listener.onTipSelected(position);
    }

    /**
     * Must run after bindViews, because it dereferences the view fields that bindViews assigns.
     */
    private void bindClickListeners() {
        walletUsageView.setOnClickListener(itemClickListener);
        optimisationView.setOnClickListener(itemClickListener);
        serviceMailerView.setOnClickListener(itemClickListener);
    }

    public static TipsListFragment newInstance() {
        TipsListFragment fragment = new TipsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps taps that arrive after detachment from reaching the old
        // host.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindViews(View view) {
        walletUsageView = view.findViewById(R.id.tipsTutorialList_textView_walletUsage);
        optimisationView = view.findViewById(R.id.tipsTutorialList_textView_optimisation);
        serviceMailerView = view.findViewById(R.id.tipsTutorialList_textView_serviceMailer);
        serviceMailerUnderline=  view.findViewById(R.id.tipTutorial_view_underline_serviceMailer);
        // A new repository is created on each view creation, and getToken() must return non-null
        // here because equalsIgnoreCase is called on it directly.
        countryService= new UserRepositoryImpl();
        // The service mailer entry is only shown for India.
        if(!countryService.getToken().equalsIgnoreCase("IN")){
            // GONE rather than INVISIBLE, so the hidden entry and its underline take no layout
            // space.
            serviceMailerView.setVisibility(View.GONE);
            serviceMailerUnderline.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tips_tutorial_list, container, false);
        bindViews(view);
        bindClickListeners();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement the interface, so this fragment can only be
        // added to hosts such as TipsTutorialActivity.
        if (context instanceof OnTipSelectedListener){
            listener = (OnTipSelectedListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    /**
     * Implemented by the host; position is 1, 2 or 3 as sent by itemClickListener.
     */
    public interface OnTipSelectedListener{
        void onTipSelected(int position);
    }
}
