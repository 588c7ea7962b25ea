package alrelio.android.consumer.addDevice.models;

import alrelio.android.consumer.addDevice.listeners.ViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;

/**
 * A fixed row appended to a brand or model list (e.g. "can't find my brand"): it shows only its
 * text and the factory picks its view type.
 */
public class FixedAction implements ViewTypeResolver {

    private final String text;

    public FixedAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int type(ViewHolderFactory factory) {
        return factory.getFixedActionType(this);
    }
}
