package alrelio.android.consumer.diagnosis;

import android.app.Activity;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * View contract between the diagnosis feature screen and DiagnosisFeaturePresenterBase. Most
 * members show or hide one piece of UI. getActivity exposes the hosting Activity, and isReady lets
 * the presenter query the view's state.
 */
public interface DiagnosisFeatureView extends SessionCallback<DiagnosisFeaturePresenterBase> {
    void clearFeatures();

    void goBack();

    void hideConfirmation();

    void hideLoading();

    void hideScanner();

    Activity getActivity();

    void onPauseView();

    void onResumeView();

    void onRetry();

    void refreshView();

    void showConfirmation();

    void onPageSelected(int position);

    void showDialog(String title, String message);

    void showFeatures(ArrayList<DiagnosisFeature> features);

    void setButtonEnabled(boolean enabled);

    void showIconRes(int iconRes);

    void showPrompt(String prompt, boolean show);

    void setButtonVisible(boolean visible);

    void showTitleRes(int titleRes);

    void setEmptyVisible(boolean visible);

    void setListVisible(boolean visible);

    void setLoading(boolean loading);

    void setProgressVisible(boolean visible);

    void setSubtitleVisible(boolean visible);

    void setSwipeEnabled(boolean enabled);

    void setTitleVisible(boolean visible);

    void showEmptyState();

    void showErrorState();

    boolean isReady();

    void showRetryButton();

    void showScanner();

    void finishView();

    void showTitle();

    void start();

    void stop();

    void showLoading();
}
