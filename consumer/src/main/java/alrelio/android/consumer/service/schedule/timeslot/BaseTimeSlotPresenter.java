/*
 * Declares an abstract presenter base for the time-slot screen that adds nothing of its own and
 * hands every dependency straight to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseTimeSlotPresenter extends BaseAppConfigPresenter {
    /**
     * The constructor is package-private, so only classes in this package can subclass it, and it
     * forwards all five arguments unchanged to the parent.
     */
    BaseTimeSlotPresenter(ConsumerDataSource consumerRepository, DocsBasePresenter basePresenter, SessionCallback sessionView, Context context, CleverTapTracker tracker) {
        super(consumerRepository, basePresenter, sessionView, context, tracker);
    }
}
