/*
 * Declares the screen callbacks the issues presenter uses to show messages, issues, request states
 * and result outcomes. The presenter also calls reset, setStatus and refresh, which come from
 * SessionCallback.
 */
package alrelio.android.consumer.service.issues.addIssue;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.models.serviceRequests.Issue;

public interface IssuesView extends SessionCallback<AbstractIssuesPresenter> {
    void showMessage(String message);

    void showIssues(ArrayList<Issue> serviceIssues);

    void showRequestState(RequestStateResponse requestState);

    void showAddIssueResult(boolean success, String msg);

    void showSubmitDocsResult(boolean success, String msg);
}
