package com.zennolor.tracker.service.membership;

/**
 * Parsed from the membershipInfo key of a MembershipResponse.
 */
public class Membership {

    public Integer getLevel() {
        throw null;
    }
}
