package l.a.a.z;

/**
 * Stand-in for the outside library's NavigationListener (l.a.a.z): told when the user presses the
 * system Home or Recent-apps key.
 */
public interface NavigationListener {

    void onHomeNavigation();

    void onTabSwitcher();
}
