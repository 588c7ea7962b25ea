/*
 * Binds the track-request screen's views and click handlers onto a TrackRequestActivity using
 * ButterKnife's Utils lookups. The one-argument constructor uses the window's decor view as the
 * root and delegates to the two-argument one. That constructor first lets BaseActivity_ViewBinding
 * bind the base fields, then looks up each id under the root and assigns it to the matching
 * activity field. Views that also carry a handler are looked up once, cast, and given a listener
 * that forwards to an activity method. The activity's fields and handlers are therefore ready as
 * soon as the constructor returns.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class TrackRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TrackRequestActivity_ViewBinding(TrackRequestActivity trackRequestActivity) {
        // The decor view spans the whole window, so ids anywhere in the activity's content are
        // found under it.
        this(trackRequestActivity, trackRequestActivity.getWindow().getDecorView());
    }

    /**
     * The lint suppression covers the touch listener on flTouchContainer, which handles touches
     * without ever calling performClick.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public TrackRequestActivity_ViewBinding(final TrackRequestActivity trackRequestActivity, View view) {
        super(trackRequestActivity, view);
        // findRequiredViewAsType throws when the id is absent under the root or the view has a
        // different type. The quoted string names the field in that error, so a layout missing any
        // of these ids fails here rather than later with a null field.
        trackRequestActivity.rvTrackBox = Utils.findRequiredViewAsType(view, R.id.rvTrackBox, "field 'rvTrackBox'", RecyclerView.class);
        trackRequestActivity.rvTrackTimeline = Utils.findRequiredViewAsType(view, R.id.rvTrackTimeline, "field 'rvTrackTimeline'", RecyclerView.class);
        trackRequestActivity.tvReferenceID = Utils.findRequiredViewAsType(view, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        trackRequestActivity.srlGetTrackDetails = Utils.findRequiredViewAsType(view, R.id.srlGetTrackDetails, "field 'srlGetTrackDetails'", VerticalSwipeRefresh.class);
        trackRequestActivity.verticalScroller = Utils.findRequiredViewAsType(view, R.id.verticalScroller, "field 'verticalScroller'", VerticalScrollView.class);
        trackRequestActivity.ivPopUpMenu = Utils.findRequiredViewAsType(view, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
        trackRequestActivity.tvHeader = Utils.findRequiredViewAsType(view, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        // Views that carry a handler are found once with findRequiredView and then cast, so the
        // same View object both fills the field and receives the listener.
        View headerView = Utils.findRequiredView(view, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader' and method 'expandSheet'");
        trackRequestActivity.tvBottomActionHeader = Utils.castView(headerView, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader'", TextView.class);
        // ButterKnife's DebouncingOnClickListener drops clicks on any debounced view until a
        // runnable it posts to the main thread has run. A fast double tap therefore calls
        // expandSheet once.
        headerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.expandSheet();
            }
        });
        trackRequestActivity.tvServiceCenterName = Utils.findRequiredViewAsType(view, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
        trackRequestActivity.tvServiceCenterAddress = Utils.findRequiredViewAsType(view, R.id.tvServiceCenterAddress, "field 'tvServiceCenterAddress'", TextView.class);
        View googleMapsView = Utils.findRequiredView(view, R.id.rlGoogleMaps, "field 'rlGoogleMaps' and method 'setGoogleMapsNavigation'");
        trackRequestActivity.rlGoogleMaps = Utils.castView(googleMapsView, R.id.rlGoogleMaps, "field 'rlGoogleMaps'", RelativeLayout.class);
        googleMapsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.setGoogleMapsNavigation();
            }
        });
        View emailView = Utils.findRequiredView(view, R.id.rlEmail, "field 'rlEmail' and method 'escalateToAlrelio'");
        trackRequestActivity.rlEmail = Utils.castView(emailView, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.escalateToAlrelio();
            }
        });
        // rlCall and the views that follow it get only a field; no listener is attached to them
        // here.
        trackRequestActivity.rlCall = Utils.findRequiredViewAsType(view, R.id.rlCall, "field 'rlCall'", RelativeLayout.class);
        trackRequestActivity.rlEngineerDetails = Utils.findRequiredViewAsType(view, R.id.rlEngineerDetails, "field 'rlEngineerDetails'", RelativeLayout.class);
        trackRequestActivity.llBottomActions = Utils.findRequiredViewAsType(view, R.id.llBottomActions, "field 'llBottomActions'", LinearLayout.class);
        trackRequestActivity.llTrackActivity = Utils.findRequiredViewAsType(view, R.id.llTrackActivity, "field 'llTrackActivity'", LinearLayout.class);
        // llCenterDetails and llEstimatedTime route clicks to ignoreClick. Setting a click
        // listener makes a view clickable, so taps on these panels are consumed by them instead of
        // reaching the views beneath.
        View centerDetailsView = Utils.findRequiredView(view, R.id.llCenterDetails, "field 'llCenterDetails' and method 'ignoreClick'");
        trackRequestActivity.llCenterDetails = Utils.castView(centerDetailsView, R.id.llCenterDetails, "field 'llCenterDetails'", LinearLayout.class);
        centerDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.ignoreClick();
            }
        });
        View touchContainerView = Utils.findRequiredView(view, R.id.flTouchContainer, "field 'flTouchContainer' and method 'collapseSheet'");
        trackRequestActivity.flTouchContainer = Utils.castView(touchContainerView, R.id.flTouchContainer, "field 'flTouchContainer'", FrameLayout.class);
        // This is a plain OnTouchListener, not a debounced click, so collapseSheet runs for every
        // touch event the container sees, including down, move and up. Its boolean is returned
        // unchanged: true consumes the event, and false lets the container's own onTouchEvent run.
        touchContainerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return trackRequestActivity.collapseSheet();
            }
        });
        trackRequestActivity.rlMapContainer = Utils.findRequiredViewAsType(view, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
        trackRequestActivity.ivEngineerPic = Utils.findRequiredViewAsType(view, R.id.ivEngineerPic, "field 'ivEngineerPic'", ImageView.class);
        trackRequestActivity.tvEngineerName = Utils.findRequiredViewAsType(view, R.id.tvEngineerName, "field 'tvEngineerName'", TextView.class);
        // mvLocation is only bound here. A MapView needs its lifecycle calls forwarded from the
        // activity, which this binding does not do.
        trackRequestActivity.mvLocation = Utils.findRequiredViewAsType(view, R.id.mvLocation, "field 'mvLocation'", MapView.class);
        View estimatedTimeView = Utils.findRequiredView(view, R.id.llEstimatedTime, "field 'llEstimatedTime' and method 'ignoreClick'");
        trackRequestActivity.llEstimatedTime = Utils.castView(estimatedTimeView, R.id.llEstimatedTime, "field 'llEstimatedTime'", LinearLayout.class);
        estimatedTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.ignoreClick();
            }
        });
        trackRequestActivity.tvEstimatedTime = Utils.findRequiredViewAsType(view, R.id.tvEstimatedTime, "field 'tvEstimatedTime'", TextView.class);
        trackRequestActivity.tvLastUpdatedDate = Utils.findRequiredViewAsType(view, R.id.tvLastUpdatedDate, "field 'tvLastUpdatedDate'", TextView.class);
        trackRequestActivity.rlMoreCenters = Utils.findRequiredViewAsType(view, R.id.rlMoreCenters, "field 'rlMoreCenters'", RelativeLayout.class);
        trackRequestActivity.tvMoreCenters = Utils.findRequiredViewAsType(view, R.id.tvMoreCenters, "field 'tvMoreCenters'", TextView.class);
        trackRequestActivity.tvMoreCentersNumber = Utils.findRequiredViewAsType(view, R.id.tvMoreCentersNumber, "field 'tvMoreCentersNumber'", TextView.class);
        // ivRefresh and ivBackButton get listeners but no fields, so the activity holds no
        // reference to these two views.
        Utils.findRequiredView(view, R.id.ivRefresh, "method 'refreshTrack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.refreshTrack();
            }
        });
        Utils.findRequiredView(view, R.id.ivBackButton, "method 'backPress'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                trackRequestActivity.backPress();
            }
        });
    }
}
