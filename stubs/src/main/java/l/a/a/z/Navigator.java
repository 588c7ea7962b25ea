package l.a.a.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for the outside library's Navigator (l.a.a.z). Between resume and pause it listens for
 * the system's close-system-dialogs broadcast, which the system sends with the reason "homekey"
 * when Home is pressed and "recentapps" when Recent apps is, and tells its listener.
 */
public class Navigator {

    private static final String EXTRA_REASON = "reason";

    private final Context context;
    private NavigationListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(EXTRA_REASON);
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomeNavigation();
            } else if (reason.equals("recentapps")) {
                listener.onTabSwitcher();
            }
        }
    };

    public Navigator(Context context) {
        this.context = context;
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public void resume() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            registered = true;
        }
    }

    public void pause() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
