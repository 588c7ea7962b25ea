/*
 * Binds the two text views of an event info row holder from a given view when constructed, and
 * clears them on unbind. Unbind works once.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class EventInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private EventInfoAdapter.InfoViewHolder target;

    public EventInfoAdapter$InfoViewHolder_ViewBinding(EventInfoAdapter.InfoViewHolder target, View source) {
        this.target = target;
        // Writes straight into the holder's fields, so tvInfoName and tvInfoValue must not become
        // private.
        target.tvInfoName = Utils.findRequiredViewAsType(source, ResourceIds.tvInfoName, "field 'tvInfoName'", TextView.class);
        target.tvInfoValue = Utils.findRequiredViewAsType(source, ResourceIds.tvInfoValue, "field 'tvInfoValue'", TextView.class);
    }

    @Override
    public void unbind() {
        EventInfoAdapter.InfoViewHolder target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfoName = null;
        target.tvInfoValue = null;
    }
}
