package com.zennolor.tracker.raiseticket.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.x;

import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.raiseticket.fragment.ProductDetailFragment;
import com.zennolor.tracker.raiseticket.fragment.UserAddressFragment;
import com.zennolor.tracker.raiseticket.fragment.UserDetailFragment;

/**
 * Pager with three pages, each built from the same ticket passed to the constructor.
 */
public class RaiseTicketPagerAdapter extends x {

    private RaiseTicketModel ticket;
    private n fragmentManager;

    public RaiseTicketPagerAdapter(RaiseTicketModel ticket,n fm) {
        super(fm);
        this.ticket = ticket;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment c(int position) {
        // Positions 0 to 2 map to the user detail, address and product pages. Any other position
        // falls back to the user detail page.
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
    public int a() {
        // Must match the number of cases handled in c().
        return 3;
    }
    public UserAddressFragment getAddressFragment()
    {
        // Returns the first UserAddressFragment found, or null if none is present.
        for (Fragment f : fragmentManager.t()) {
            if (f instanceof UserAddressFragment)
                return (UserAddressFragment) f;
        }
        return null;
    }

    public UserDetailFragment getUserDetailFragment(){

        for (Fragment f : fragmentManager.t()) {
            if (f instanceof UserDetailFragment)
                return (UserDetailFragment) f;
        }
        return null;
    }

}
