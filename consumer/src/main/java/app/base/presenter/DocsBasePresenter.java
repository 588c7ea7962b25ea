package app.base.presenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the schedulers requests run on: work goes to the io pool, results come back on the
 * main thread. One instance is shared through AppComponent.getSchedulers().
 */
public class DocsBasePresenter {

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler ioScheduler() {
        return io();
    }

    public Scheduler backgroundScheduler() {
        return io();
    }

    public Scheduler getScheduler() {
        return io();
    }

    public Scheduler mainScheduler() {
        return ui();
    }

    public Scheduler uiScheduler() {
        return ui();
    }
}
