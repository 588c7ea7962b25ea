/*
 * Shows the current session consumer's saved places in a list and opens the matching editor when a
 * row is tapped. onViewCreated attaches the injected ProfilePlacesPresenter and calls
 * loadAddresses, which starts a fetch and listens for "updatedPlaces" events, while showAddresses
 * builds the list from whatever addresses it is given. An "updatedPlaces" event only sets a flag,
 * and the fetch it asks for runs on the next onResume; "appOnline" events are handled only between
 * onResume and onPause. onDestroyView disposes the presenter and calls RxEventBus.disposeOwner for
 * this fragment.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;
import app.state.ConnectionState;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.RxEventBus;

public class ProfileFragmentPlaces extends BaseFragment implements ProfilePlacesView, PlacesAdapter.AddressClickListener {

    RecyclerView rvPlaces;
    private PlacesAdapter placesAdapter;
    ProfilePlacesPresenter presenter;
    /**
     * Set by an "updatedPlaces" event. It is consumed and cleared by the next onResume call, which
     * fetches with true as the second argument.
     */
    private boolean pendingRefresh = false;
    AVLoadingIndicatorView loader;

    /**
     * Fetches with false as the second argument, and only when the isResumed() connection check passes.
     */
    private void onAppOnlineEvent(Object o) throws Exception {
        if (ConnectionState.isOnlineAndFeatureEnabled (this.isResumed ())) {
            Logger.i ("App online. Refreshing addresses");
            presenter.fetchUserLocations
                    (session.getConsumerId (), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null) this.presenter.dispose ();
        // Clears the bus subscriptions registered with this fragment as owner, including the
        // "updatedPlaces" one from loadAddresses.
        RxEventBus.disposeOwner (this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only the "appOnline" subscription. onResume adds it back, so online events are handled
        // only between onResume and onPause.
        RxEventBus.disposeKeyed ("appOnline", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        RxEventBus.subscribeKeyed ("appOnline", this, this::onAppOnlineEvent);
        if (this.pendingRefresh) {
            this.presenter.fetchUserLocations
                    (this.session.getConsumerId (), true);
            this.pendingRefresh = false;
        }
    }

    @Override
    protected void bindComponent(ActivityInjector component) {
        component.inject (this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate (R.layout.serv_fragment_profile_places, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        this.connected = true;
        this.setPresenter (this.presenter);
        loadAddresses ();
    }

    @Override
    public void refresh() {
        // refresh and reset only show and hide the loading indicator.
        loader.show ();
    }

    @Override
    public void reset() {
        loader.hide ();
    }

    private void openAddressEditor(final ConsumerAddress consumerAddress, final int addressRank) {
        // A place with no address text goes to the area search to create one for that rank; a
        // place with an address opens EditPlaceActivity with the address, its rank and the
        // EditAddress flow as extras.
        if (consumerAddress.getAddress () == null || consumerAddress.getAddress ().isEmpty ()) {
            this.baseContext.startActivity (SearchAreaActivity.createIntentForRank (this.baseContext, 5, addressRank, false, false));
            this.overrideTransition (R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            final Intent intent = new Intent (baseContext, EditPlaceActivity.class);
            intent.putExtra ("ConsumerAddress", consumerAddress);
            intent.putExtra ("AddressRank", addressRank);
            intent.putExtra ("flow", "EditAddress");
            this.baseContext.startActivity (intent);
            this.overrideTransition (R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    public void loadAddresses() {
        this.presenter.fetchUserLocations
                (this.session.getConsumerId (), false);
        RxEventBus.subscribe ("updatedPlaces", this, this::onUpdatedPlaces);
    }

    private void onUpdatedPlaces(Object o) throws Exception {
        this.pendingRefresh = true;
    }

    @Override
    public void setStatus(final String statusMsg, final boolean error) {
        showToast (statusMsg, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void showAddresses(final ArrayList<ConsumerAddress> addresses) {
        // The list is dropped when it is null, the fragment is detached or it is not visible, so
        // results that arrive after the user leaves never touch the views.
        if (addresses == null) return;
        if (this.getActivity()==null) return;
        if(!this.isVisible())return;
        // The RecyclerView is looked up from the activity and a new adapter over the given list is
        // built on every call, replacing the previous one.
        this.rvPlaces = this.getActivity().findViewById (R.id.rvProfilePlaces);
        this.placesAdapter = new PlacesAdapter (this.baseContext, addresses, this);
        this.rvPlaces.setLayoutManager (new LinearLayoutManager (this.baseContext));
        this.rvPlaces.setAdapter (this.placesAdapter);
        this.placesAdapter.notifyDataSetChanged ();
    }

    @Override
    public void onAddressClicked(final ConsumerAddress consumerAddress, final int addressRank) {
        // Opening an editor goes only through runIfOnline; the rank passed on is the adapter
        // position of the tapped row.
        this.runIfOnline (() -> openAddressEditor (consumerAddress, addressRank), null);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }
}
