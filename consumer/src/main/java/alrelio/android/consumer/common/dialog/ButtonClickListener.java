package alrelio.android.consumer.common.dialog;

import android.view.View;

/**
 * Gets the clicks of both CustomDialog buttons; the clicked view tells them apart.
 */
public interface ButtonClickListener extends View.OnClickListener {
}
