/*
 * Asynchronous contract for creating an issue and attaching files to it. Results and error
 * messages come back through a ModelListener.
 */
package com.zennolor.tracker.report.jira.repository.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.report.jira.BaseResponse;
import com.zennolor.tracker.report.jira.IssueRequest;

import java.util.List;

public interface IssueRepository {

    void createIssue(IssueRequest request, ModelListener<BaseResponse<Object>> callback);

    void addAttachment(String issueId, ModelListener<BaseResponse<Object>> callback, List<String> attachments);
}
