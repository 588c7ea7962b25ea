/*
 * Supplies the three raise-ticket pages in order: user details, address, then product details.
 * Each page is built from the ticket given to the constructor. The host uses the lookup methods to
 * reach the live address and user-detail pages, for example to call submit or saveFields.
 */
package com.zennolor.tracker.raiseticket.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.raiseticket.fragment.ProductDetailFragment;
import com.zennolor.tracker.raiseticket.fragment.UserAddressFragment;
import com.zennolor.tracker.raiseticket.fragment.UserDetailFragment;

public class RaiseTicketPagerAdapter extends FragmentStatePagerAdapter {

    private RaiseTicketModel ticket;
    private FragmentManager fragmentManager;

    public RaiseTicketPagerAdapter(RaiseTicketModel ticket,FragmentManager fm) {
        super(fm);
        this.ticket = ticket;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // The positions go 0 to 2, matching getCount. Any other position falls through to the
        // user-detail page.
        switch (position) {
            case 0:
                return UserDetailFragment.newInstance(ticket);
            case 1:
                return UserAddressFragment.newInstance(ticket);
            case 2:
                return ProductDetailFragment.newInstance(ticket);
            default:
                break;
        }

        return UserDetailFragment.newInstance(ticket);
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem().
        return 3;
    }
    public UserAddressFragment getAddressFragment()
    {
        // Scans the fragments the manager currently holds and returns the first match. A page that
        // has not been created, or that the adapter has removed, is not found, so callers must
        // handle null.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof UserAddressFragment)
                return (UserAddressFragment) f;
        }
        return null;
    }

    public UserDetailFragment getUserDetailFragment(){

        // Same scan as getAddressFragment, so it also returns null when no user-detail page is
        // held.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof UserDetailFragment)
                return (UserDetailFragment) f;
        }
        return null;
    }

}
