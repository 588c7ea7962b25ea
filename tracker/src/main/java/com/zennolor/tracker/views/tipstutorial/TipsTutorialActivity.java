/*
 * Hosts the tips screen: a back button, a title, and a container in which the topic list and the
 * chosen tip fragment are stacked. onCreate binds the header views and wires the back button. On a
 * fresh start it adds TipsListFragment; after recreation it instead recomputes the title from
 * whichever fragment is in the container. Selections from the list arrive through onTipSelected,
 * which adds the matching fragment on top through showFragment and sets the title. Back presses
 * pop the stack and retitle, or finish the activity when only one entry remains.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;

public class TipsTutorialActivity extends BaseTrackerActivity implements TipsListFragment.OnTipSelectedListener {

    private ImageView backButton;
    private TextView titleView;

    /**
     * Both BLE callbacks are empty, so this screen does nothing when the service connects or
     * disconnects.
     */
    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_tutorial);
        // Must run before bindBleService, which uses the backButton field assigned by this call.
        showSosNotification();
        bindBleService();

        // On recreation the fragment manager restores the stacked fragments itself, so only the
        // title is recomputed; adding the list again would stack a duplicate.
        if (savedInstanceState == null)
            showFragment(TipsListFragment.newInstance(), TipsListFragment.class.getName(), 0);
        else
            updateTitle(openSosDisableScreen());
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == backButton.getId())
                onBackPressed();
        }
    };

    /**
     * Position 0 and any other value, including -1 from openSosDisableScreen, fall back to the
     * general tips title.
     */
    private String titleFor(int position){
        if (1 == position)return getString(R.string.tips_guidelines);
        if (2 == position)return getString(R.string.tips_performance_opt);
        if (3 == position)return getString(R.string.tips_service_mailer);
        return getString(R.string.tips);
    }

    private void updateTitle(int position){
        titleView.setText(titleFor(position));
    }

    private void bindBleService() {
        backButton.setOnClickListener(backClickListener);
    }

    // Maps the fragment currently in the container to its title position, -1 if none matches.
    private int openSosDisableScreen(){
        // Because showFragment uses add rather than replace, several fragments share the
        // container, and findFragmentById returns the most recently added one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.tipsTutorials_frameLayout_container);
        String tag="";
        if (fragment != null) tag = fragment.getClass().getName();

        if (TipsListFragment.class.getName().equals(tag))
            return 0;
        if (WalletUsageFragment.class.getName().equals(tag))
            return 1;
        if (PerformanceTipsFragment.class.getName().equals(tag))
            return 2;
        if (ServiceMailerFragment.class.getName().equals(tag))
            return 3;

        return -1;
    }

    private void showSosNotification() {
        backButton = findViewById(R.id.tipsTutorials_imageView_back);
        titleView = findViewById(R.id.tipsTutorials_textView_title);
    }

    @Override
    public void onTipSelected(int position) {
        // Positions other than 1 to 3 are ignored and leave the current screen unchanged.
        if (1 == position){
            showFragment(WalletUsageFragment.newInstance(), WalletUsageFragment.class.getName(), position);
            return;
        }

        if (2 == position){
            showFragment(PerformanceTipsFragment.newInstance(), PerformanceTipsFragment.class.getName(), position);
            return;
        }

        if (3 == position){
            // openSosDisableScreen identifies the fragment by its class rather than by the tag
            // passed here, so a ServiceMailerFragment still maps to title position 3.
            showFragment(ServiceMailerFragment.newInstance(), PerformanceTipsFragment.class.getName(), position);
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // When getBackStackEntryCount() reports 1, the activity finishes instead of calling super.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else {
            // The superclass pops the top back-stack entry; the title is then recomputed from the
            // fragment left in the container.
            super.onBackPressed();
            updateTitle(openSosDisableScreen());
        }
    }

    private void showFragment(Fragment fragment, String tag, int position) {
        // The title comes straight from the position, because commit is asynchronous and the new
        // fragment cannot yet be found in the container.
        updateTitle(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.tipsTutorials_frameLayout_container, fragment, tag);
        // Every shown fragment, including the initial list, adds one back-stack entry, so a count
        // of 1 in onBackPressed means only the list is showing.
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
