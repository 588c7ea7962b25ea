/*
 * Display contract that FaqPresenter drives: the full item list, a filtered list, and an
 * empty-state flag.
 */
package alrelio.android.consumer.faqs;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;
import alrelio.android.consumer.faqs.types.ListItem;

public interface FaqView extends SessionCallback<FaqBasePresenter> {
    void showItems(ArrayList<ListItem> items);

    void showEmptyState(boolean emptyState);

    void showFilteredItems(ArrayList<ListItem> items);
}
