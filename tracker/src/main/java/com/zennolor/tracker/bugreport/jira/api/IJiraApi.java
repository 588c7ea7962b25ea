/*
 * Declares Retrofit calls against the Jira REST API. One posts a Payload-wrapped IssueRequest to
 * create an issue; the other uploads a multipart file part to an existing issue named in the path.
 */
package com.zennolor.tracker.bugreport.jira.api;

import com.zennolor.tracker.report.jira.BaseResponse;
import com.zennolor.tracker.report.jira.IssueRequest;
import com.zennolor.tracker.report.jira.field.Payload;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface IJiraApi {
    @POST("rest/api/2/issue")
    Call<BaseResponse<Object>> createIssue(@Body final Payload<IssueRequest> request);

    /**
     * Jira rejects attachment uploads without the X-Atlassian-Token no-check header. The response
     * is typed as a list because one upload can return several attachment entries.
     */
    @Multipart
    @Headers("X-Atlassian-Token:no-check")
    @POST("rest/api/2/issue/{issueId}/attachments")
    Call<List<BaseResponse<Object>>> addAttachment(@Part MultipartBody.Part file, @Path("issueId") String issueId);
}
