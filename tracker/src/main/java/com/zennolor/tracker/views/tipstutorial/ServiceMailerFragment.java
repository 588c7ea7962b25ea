/*
 * Shows the service-mailer tip page and opens a fixed warranty web page when its link text is
 * tapped. onCreateView inflates the layout, finds the link TextView and installs a click listener
 * that builds an ACTION_VIEW intent from warrantyUrl and starts it, so the system picks the app
 * that handles the address. newInstance attaches an empty argument bundle.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;

public class ServiceMailerFragment extends Fragment {

    private TextView serviceMailerLink;
    /**
     * Target address of the link; nothing else in the fragment reads it, so changing it only
     * changes where a tap leads.
     */
    private String warrantyUrl = "https://www.warranty.example/limitedwarranty";

    public ServiceMailerFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment takes no parameters, so the bundle stays empty; the framework still recreates
     * the fragment through the public no-argument constructor.
     */
    public static ServiceMailerFragment newInstance() {
        ServiceMailerFragment fragment = new ServiceMailerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_tutorial_service_mailer, container, false);
        serviceMailerLink= (TextView)view.findViewById(R.id.tipsTutorial_textview_serviceMailer_link);
        serviceMailerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is parsed on each tap and passed to startActivity(i) as an ACTION_VIEW intent.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(warrantyUrl));
                // Fragment.startActivity requires the fragment to be attached to a host at the
                // moment of the tap.
                startActivity(i);
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
