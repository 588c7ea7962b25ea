package com.zennolor.tracker.service;

import com.google.firebase.iid.j_2;

/**
 * Inherits everything from j_2 and adds no behaviour of its own.
 */
public class MyFirebaseInstanceIDService extends j_2
{
}
