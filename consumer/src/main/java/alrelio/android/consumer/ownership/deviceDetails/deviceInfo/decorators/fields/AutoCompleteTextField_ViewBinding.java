/*
 * Looks up the title and input views by resource id and assigns them to the field's
 * package-visible members. A missing view, or one of the wrong type, makes the lookup throw.
 * unbind leaves the references in place.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class AutoCompleteTextField_ViewBinding implements Unbinder {

    public AutoCompleteTextField_ViewBinding(AutoCompleteTextField target, View view) {
        target.tvTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(view, ResourceIds.etValue, "field 'etValue'", AutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
    }
}
