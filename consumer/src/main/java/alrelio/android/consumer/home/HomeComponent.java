/*
 * Injection entry points for the home activity and both home fragments.
 */
package alrelio.android.consumer.home;

public interface HomeComponent {
    void inject(HomeActivity fragment);
    void inject(HomeFragment fragment);
    void inject(HomeFragmentMedion fragment);
}
