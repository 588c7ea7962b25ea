/*
 * Reports a problem to the issue tracker in two steps. requestWithCallback builds an IssueRequest
 * from the summary and description and asks the repository to create an issue. On success,
 * uploadAgentLog attaches the listed files to that issue by its identifier. The caller's listener
 * receives true only after the upload succeeds, or the error message from whichever step failed.
 */
package com.zennolor.tracker.report.jira.reporter.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.report.jira.BaseResponse;
import com.zennolor.tracker.report.jira.IssueRequest;
import com.zennolor.tracker.callback.ResultCallback;
import com.zennolor.tracker.report.jira.repository.contract.IssueRepository;
import com.zennolor.tracker.report.jira.repository.impl.JiraIssueRepository;

import java.util.List;

public class JiraReporter implements ResultCallback {
    private static final String TAG = "a";

    private final IssueRepository repository;

    public JiraReporter() {
        repository = new JiraIssueRepository();
    }

    @Override
    public void requestWithCallback(String description, String shortDescription, final ModelListener<Boolean> callback, final List<String> attachments) {

        IssueRequest request = new IssueRequest();

        request.setSummary(shortDescription);
        request.setDescription(description);

        repository.createIssue(request, new ModelListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The upload is started before the creation response is logged. The listener is
                // not told about the creation step on its own.
                uploadAgentLog(response.getIdentifier(), callback, attachments);

                LogFacade.debug(TAG, response.toString());
            }

            @Override
            public void onError(String errMsg) {
                LogFacade.error(TAG, "error - " + errMsg);

                if (callback != null) {
                    callback.onError(errMsg);
                }
            }
        });
    }

    /**
     * Public, so it can also attach files to an existing issue by its identifier. The listener
     * must be non-null, because both outcomes call it.
     */
    public void uploadAgentLog(String id, final ModelListener<Boolean> listener, List<String> attachedFiles) {
        repository.addAttachment(id, new ModelListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> object) {
                listener.onSuccess(true);
            }

            @Override
            public void onError(String errMsg) {
                listener.onError(errMsg);
            }
        }, attachedFiles);
    }
}
