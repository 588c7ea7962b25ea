/*
 * Binds the speak-issue screen's views into the activity's fields and wires its five buttons,
 * following the ButterKnife generated-binding pattern. Every lookup is required, so a layout
 * missing one of these ids fails at bind time, and the quoted field description appears in the
 * error. Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * handlers call recordVoice, playVoice, stopVoice, clearRecordedVoice and submitVoice on the
 * target.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.HoloCircularProgressBar;

public class SpeakIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Binds against the window's decor view, so it must run after the content view has been set.
     */
    public SpeakIssueActivity_ViewBinding(SpeakIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding runs first for the inherited views, then the fields declared on this
     * activity are bound.
     */
    public SpeakIssueActivity_ViewBinding(final SpeakIssueActivity target, View source) {
        super(target, source);
        target.tvMicrophoneRecordTime = Utils.findRequiredViewAsType(source,ResourceIds.tvMicrophoneRecordTime, "field 'tvMicrophoneRecordTime'", TextView.class);
        target.ivLoaderStill = Utils.findRequiredViewAsType(source, ResourceIds.ivLoaderStill, "field 'ivLoaderStill'", ImageView.class);
        target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
        target.pbRecordVoice = Utils.findRequiredViewAsType(source,ResourceIds.pbRecordVoice, "field 'pbRecordVoice'", HoloCircularProgressBar.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // for error messages.
        view = Utils.findRequiredView(source,ResourceIds.ivRecordVoice, "field 'ivRecordVoice' and method 'recordVoice'");
        target.ivRecordVoice = Utils.castView(view,ResourceIds.ivRecordVoice, "field 'ivRecordVoice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordVoice();
            }
        });
        view = Utils.findRequiredView(source,ResourceIds.ivPlayVoice, "field 'ivPlayVoice' and method 'playVoice'");
        target.ivPlayVoice = Utils.castView(view, ResourceIds.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playVoice();
            }
        });
        view = Utils.findRequiredView(source,ResourceIds.ivStopVoice, "field 'ivStopVoice' and method 'stopVoice'");
        target.ivStopVoice = Utils.castView(view, ResourceIds.ivStopVoice, "field 'ivStopVoice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopVoice();
            }
        });
        target.llDoneButtons = Utils.findRequiredViewAsType(source,ResourceIds.llDoneButtons, "field 'llDoneButtons'", LinearLayout.class);
        target.tvStartInstruction = Utils.findRequiredViewAsType(source,ResourceIds.tvStartInstruction, "field 'tvStartInstruction'", TextView.class);
        target.vToolbarDivider = Utils.findRequiredView(source,ResourceIds.vToolbarDivider, "field 'vToolbarDivider'");
        target.rlRecordVoiceIndicator = Utils.findRequiredViewAsType(source,ResourceIds.rlRecordVoiceIndicator, "field 'rlRecordVoiceIndicator'", RelativeLayout.class);
        target.rlMediaButtons = Utils.findRequiredViewAsType(source,ResourceIds.rlMediaButtons, "field 'rlMediaButtons'", RelativeLayout.class);
        target.rlRecordVoiceDone = Utils.findRequiredViewAsType(source,ResourceIds.rlRecordVoiceDone, "field 'rlRecordVoiceDone'", RelativeLayout.class);
        // rlActivity is bound to the layout's root id; bottom sheet mode uses it to close the
        // screen on outside taps.
        target.rlActivity = Utils.findRequiredViewAsType(source,ResourceIds.activity_speak_issue, "field 'rlActivity'", RelativeLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source,ResourceIds.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        // The clear and submit buttons get a click handler but no field.
        view = Utils.findRequiredView(source,ResourceIds.btnClearRecordedVoice, "method 'clearRecordedVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearRecordedVoice();
            }
        });
        view = Utils.findRequiredView(source,ResourceIds.btnSubmitRecordedVoice, "method 'submitVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitVoice();
            }
        });
    }
}
