package app.base.presenter;

import dagger.internal.Factory;
import app.base.presenter.DocsBasePresenter;

/**
 * Supplies the scheduler provider. It takes no inputs, so one factory instance serves every
 * component.
 */
public enum SessionManagerFactory implements Factory<DocsBasePresenter> {
  INSTANCE;

  @Override
  public DocsBasePresenter get() {
    return new DocsBasePresenter();
  }

  public static Factory<DocsBasePresenter> create() {
    return INSTANCE;
  }
}
