package alrelio.android.consumer.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts a fragment into a container, in place of what the container shows. With addToBackStack,
 * back brings the previous fragment back.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                   boolean addToBackStack) {
        addFragment(fragmentManager, containerId, fragment, addToBackStack, null, 0, 0);
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                   boolean addToBackStack, String tag) {
        addFragment(fragmentManager, containerId, fragment, addToBackStack, tag, 0, 0);
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                   boolean addToBackStack, int enterAnim, int exitAnim) {
        addFragment(fragmentManager, containerId, fragment, addToBackStack, null, enterAnim, exitAnim);
    }

    /**
     * From a shown fragment: the next one takes its place in the same container.
     */
    public static void addFragment(Fragment current, Fragment fragment, boolean addToBackStack) {
        addFragment(current, fragment, addToBackStack, null);
    }

    public static void addFragment(Fragment current, Fragment fragment, boolean addToBackStack, String tag) {
        addFragment(current.getParentFragmentManager(), current.getId(), fragment, addToBackStack, tag, 0, 0);
    }

    private static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                    boolean addToBackStack, String tag, int enterAnim, int exitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
