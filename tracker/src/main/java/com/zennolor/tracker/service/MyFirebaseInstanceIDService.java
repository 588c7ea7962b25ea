package com.zennolor.tracker.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Inherits everything from FirebaseInstanceIdService and adds no behaviour of its own.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
}
