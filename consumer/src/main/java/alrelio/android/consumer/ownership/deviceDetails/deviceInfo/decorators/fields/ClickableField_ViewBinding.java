/*
 * Assigns the label view found by its resource id to ClickableField; the lookup throws if the
 * layout lacks a matching view.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class ClickableField_ViewBinding implements Unbinder {

    public ClickableField_ViewBinding(ClickableField target, View view) {
        target.tvClickableField = Utils.findRequiredViewAsType(view, ResourceIds.tvClickableField, "field 'tvClickableField'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
