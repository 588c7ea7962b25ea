// Stand-in for the outside library l.a.a.z's NavigationListener, written from the app's calls; see the class comment.
package l.a.a.z;

/**
 * Stand-in for the outside library's NavigationListener (l.a.a.z, served by no registry; the
 * callers show no fuller name): told when the user presses the system Home or Recent-apps key.
 */
public interface NavigationListener {

    void onHomeNavigation();

    void onTabSwitcher();
}
