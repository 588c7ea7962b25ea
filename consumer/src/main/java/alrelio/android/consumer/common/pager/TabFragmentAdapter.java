/*
 * Pager adapter that keeps fragments and their titles in two parallel lists, kept at the same size
 * by addFragment and removeFragmentByTitle. The pager reads count, items and titles by index, and
 * getDeviceInfoPosition finds the first device-info page.
 */
package alrelio.android.consumer.common.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;

/**
 * Pager adapter holding fragments together with their page titles.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns the index of the first DeviceInfoFragment or DynamicDeviceInfoFragment; when neither
     * is present it returns 0, which cannot be told apart from such a fragment being first.
     */
    public int getDeviceInfoPosition() {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DeviceInfoFragment || fragments.get(i) instanceof DynamicDeviceInfoFragment) {
                return i;
            }
        }
        return 0;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void removeFragmentByTitle(String title) {
        // Iterates backwards so removing an entry does not shift the indices still to be checked;
        // every entry with an equal title is removed, not only the first.
        for (int i = titles.size() - 1; i >= 0; i--) {
            if (titles.get(i).equals(title)) {
                titles.remove(i);
                fragments.remove(i);
            }
        }
    }
}
