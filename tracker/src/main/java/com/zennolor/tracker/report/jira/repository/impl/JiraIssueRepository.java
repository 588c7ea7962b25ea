/*
 * Implements IssueRepository over a Retrofit proxy of the issue tracker's API. createIssue wraps
 * the request in a Payload and sends it. addAttachment zips the given files into one archive and
 * uploads it as a multipart part for the issue id. Both methods enqueue their calls and report
 * through ResponseCallback: a response body goes to onSuccess, and a failure goes to onError with
 * its localized message.
 */
package com.zennolor.tracker.report.jira.repository.impl;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.bugreport.jira.api.IJiraApi;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.report.jira.BaseResponse;
import com.zennolor.tracker.report.jira.IssueRequest;
import com.zennolor.tracker.report.jira.field.Payload;
import com.zennolor.tracker.report.jira.repository.contract.IssueRepository;
import com.zennolor.tracker.util.FileUtils;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class JiraIssueRepository implements IssueRepository {

    private final IJiraApi jiraApi;

    /**
     * The API proxy is made from the application-wide Retrofit instance with the issue tracker's
     * base URL (system property tracker.jira.url, else the manifest meta-data JIRA_URL; without
     * either, the API's own), so MyApplication must be set up before this constructor runs.
     */
    public JiraIssueRepository() {
        MyApplication mainApplication = MyApplication.getInstance();
        String jiraUrl = mainApplication.getConfiguredUrl("tracker.jira.url", "JIRA_URL");
        // newBuilder copies the shared Retrofit setup and overrides only the base URL, so the
        // shared instance itself stays unchanged.
        jiraApi = (jiraUrl == null ? mainApplication.getRetrofit() : mainApplication.getRetrofit().newBuilder().baseUrl(jiraUrl).build()).create(IJiraApi.class);
    }

    @Override
    public void createIssue(IssueRequest issueRequest, final ModelListener<BaseResponse<Object>> callback) {

        Payload<IssueRequest> issueRequestPayload = new Payload<IssueRequest>();
        issueRequestPayload.accept(issueRequest);

        Call<BaseResponse<Object>> call = jiraApi.createIssue(issueRequestPayload);
        call.enqueue(new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void handleResponse(Response<BaseResponse<Object>> response) {
                callback.onSuccess(response.body());
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void addAttachment(String issueId, final ModelListener<BaseResponse<Object>> callback, List<String> attachments) {

        FileUtils fileUtils = new FileUtils();

        String attachmentName = "agentLog.zip";
        // zipFiles returns the archive's path. That path is used both as the form part's file name
        // and to open the file for upload.
        String agentLogAttachmentPath = fileUtils.zipFiles(attachmentName, attachments);

        // The form part is named "file", and its body has no media type because null is passed to
        // RequestBody.create.
        MultipartBody.Part attachmentZipFile = MultipartBody.Part.createFormData("file", agentLogAttachmentPath,
                                            RequestBody.create(null, new File(agentLogAttachmentPath)));
        Call<List<BaseResponse<Object>>> call = jiraApi.addAttachment(attachmentZipFile, issueId);
        call.enqueue(new ResponseCallback<List<BaseResponse<Object>>>() {
            @Override
            protected void handleResponse(Response<List<BaseResponse<Object>>> response) {
                // The service answers with a list, and only its first element reaches the
                // callback. An empty list makes get(0) throw IndexOutOfBoundsException.
                callback.onSuccess(response.body().get(0));
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(t.getLocalizedMessage());
            }
        });
    }
}
