/*
 * Binds tvEmail from a row view into its holder and clears it again on unbind. Unbind works once,
 * because the target is cleared the first time.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class EmailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmailAdapter$ViewHolder target;

  public EmailAdapter$ViewHolder_ViewBinding(EmailAdapter$ViewHolder target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, ResourceIds.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailAdapter$ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
  }
}
