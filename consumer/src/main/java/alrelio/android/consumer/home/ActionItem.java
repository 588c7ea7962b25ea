/*
 * Holds one action entry: a label, the Runnable to run, and either an int id or a string key. The
 * int constructors leave key null, and the package-private key constructor leaves actionId at -1.
 * Unless the five-argument constructor sets them, enabled stays false and priority stays -1.
 */
package alrelio.android.consumer.home;

public class ActionItem {

    private int actionId = -1;
    private String label;
    private Runnable action;
    private String key;
    private boolean enabled = false;
    private int priority = -1;

    public ActionItem(int actionId, String label, Runnable action) {
        this.actionId = actionId;
        this.label = label;
        this.action = action;
    }

    public int getActionId() {
        return actionId;
    }

    public String getLabel() {
        return label;
    }

    public Runnable getAction() {
        return action;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    ActionItem(String key, String label, Runnable action) {
        this.key = key;
        this.label = label;
        this.action = action;
    }

    public ActionItem(int actionId, String label, Runnable action, boolean enabled, int priority) {
        this(actionId, label, action);
        this.enabled = enabled;
        this.priority = priority;
    }
}
