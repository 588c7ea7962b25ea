/*
 * Holds the text view of one email row for reuse.
 */
package alrelio.android.consumer.user.profile.general;

import android.widget.TextView;

class EmailAdapter$ViewHolder {
    TextView tvEmail;
}
