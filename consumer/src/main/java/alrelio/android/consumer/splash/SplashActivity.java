/*
 * Hosts the splash fragment in a full-screen container with the toolbar hidden. On creation it
 * first checks whether the launcher started it inside a task that already exists, and finishes at
 * once in that case. Otherwise it reuses a fragment already in the container, such as one restored
 * by the system, or adds a new one. Afterwards it restarts the fragment's flow whenever
 * connectivity returns while that fragment is resumed.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.FragmentNavigator;

public class SplashActivity extends BaseActivity {

  private SplashFragment fragment;

  /**
   * Finishes only when both hold: this activity is not the task's root and the intent has the
   * launcher category with the MAIN action; if either fails, the fragment is attached.
   */
  private void checkTaskRoot() {
    if (!isTaskRoot()) {
      final Intent intent = getIntent();
      final String action = intent.getAction();
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
          action != null && action.equals(Intent.ACTION_MAIN)) {
        finish();
        return;
      }
    }
    attachSplashFragment();
  }

  private void attachSplashFragment() {
    // load splash fragment
    fragment = (SplashFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    if (fragment == null) {
      fragment = SplashFragment.newInstance(false);
      FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), fragment, false);
    }
  }

  @Override protected void injectComponent(ActivityInjector component) {
    component.inject(this);
  }

  @Override protected int getContainerId() {
    return R.id.contentFrame;
  }

  /**
   * All four checks must pass, so a paused or detached fragment is not restarted.
   */
  @Override public void onNetworkStatusChanged() {
    super.onNetworkStatusChanged();
    if (fragment != null && fragment.isAdded() && fragment.isResumed() && isOnline()) {
      fragment.restart();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.serv_activity_splash);
    baseToolbar.setVisibility(View.GONE);
    wasOnline = true;
    checkTaskRoot();
  }

  /**
   * Only replaces the stored intent; the splash flow is not run again.
   */
  @Override public void onNewIntent(Intent intent) {
    setIntent(intent);
  }

  @Override protected void onStart() {
    super.onStart();
    resetState();
  }

  private void resetState() {
    // nothing to do here
  }

  @Override protected SessionCallback createConfig() {
    return null;
  }

}
