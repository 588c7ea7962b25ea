/*
 * Shows the wallet-usage tip as a static page: onCreateView only inflates and returns its layout,
 * and no listeners or state are kept. newInstance attaches an empty argument bundle, and the other
 * lifecycle overrides only call the superclass.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;

public class WalletUsageFragment extends Fragment {

    /**
     * No constructor is declared, so the framework recreates the fragment through the implicit
     * public no-argument constructor.
     */
    public static WalletUsageFragment newInstance() {

        WalletUsageFragment fragment = new WalletUsageFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tips_tutorials_wallet_usage, container, false);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
