/*
 * Builds voice attachments for the recording screen and uploads them. createVoiceAttachment pairs
 * a remote path under a random folder with the local recording path. uploadVoice passes the
 * attachment to its own upload method, with a listener that closes the screen once upload reports
 * an event. The session callback passed in also serves as the view.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.UUID;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SpeakIssuePresenter extends SpeakIssueBasePresenter {

    private final SpeakIssueView view;
    /**
     * Only passed through to AttachFile.upload; nothing else here uses it.
     */
    private final Picasso uploadCallback;

    SpeakIssuePresenter(ConsumerDataSource dataSource, DocsBasePresenter basePresenter, SessionCallback callback, Context context, Picasso uploadCallback) {
        super(dataSource, basePresenter, callback, context);
        // The callback must implement SpeakIssueView, or this cast throws.
        this.view = (SpeakIssueView) callback;
        this.uploadCallback = uploadCallback;
    }

    AttachFile createVoiceAttachment(String recordingName, String recordingPath, int consumerServiceRequestId) {
        // A fresh UUID folder keeps remote paths distinct even when two recordings share one
        // timestamped name.
        String filePath = UUID.randomUUID().toString();
        AttachFile voiceAttachment = new AttachFile();
        voiceAttachment.setFilePath(filePath + "/" + recordingName + ".ogg");
        voiceAttachment.setFileName(recordingName + ".ogg");
        voiceAttachment.setLocalFilePath(recordingPath);
        voiceAttachment.setType("audio");
        voiceAttachment.setConsumerServiceRequestId(consumerServiceRequestId);
        return voiceAttachment;
    }

    /**
     * Only onEvent hides the loader and delivers the result, and delivering the result finishes
     * the activity.
     */
    void uploadVoice(final Context context, AttachFile voice) {
        // dataSource must be an AlrelioRepository at runtime, or this cast throws.
        voice.upload((AlrelioRepository)dataSource, configRepository, view, new SessionCallback.ConfigListener() {
            @Override
            public void onEvent(String response) {
                view.reset();
                view.deliverResult();
            }

            @Override
            public Context getContext() {
                return context;
            }
        }, uploadCallback);
    }

    /**
     * Left empty, so these callbacks change nothing on screen.
     */
    @Override
    public void onFailure(String serviceEnum, AlrelioResponse response, HashMap<String, Object> volleyErrors) {
    }

    @Override
    public void onSuccess(String serviceEnum, AlrelioResponse response, HashMap<String, Object> volleyErrors) {
    }
}
