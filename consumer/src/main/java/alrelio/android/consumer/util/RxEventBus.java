package alrelio.android.consumer.util;

import c.f.b.e_2;

import f.a.d0.a_2;
import f.a.w.b_2;
import f.a.x.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so subjects and subscriptions outlive any single owner until they are
 * disposed.
 */
public final class RxEventBus {

    private static final Map<String, a_2<Object>> subjects = new HashMap<>();
    private static final Map<Object, f.a.w.a_2> ownerDisposables = new HashMap<>();
    private static final Map<String,b_2> keyedDisposables = new HashMap<>();

    private static a_2<Object> getSubject( final String eventID )
    {
        // Created on first use by either post or subscribe, so both sides share one subject per
        // event ID.
        a_2<Object> s = subjects.get( eventID );
        if ( s == null )
        {
            s = a_2.b();
            s.subscribeOn(f.a.v.b.a_2.a());
            subjects.put( eventID, s );
        }

        return s;
    }

    /**
     * Get disposable object connected to an object.
     * When disposeOwner(owner) is called, this connected
     * disposable object will also be disposed.
     *
     */
    private static f.a.w.a_2 getOwnerDisposables(final Object owner )
    {
        // One container per owner, looked up by the owner's equals and hashCode.
        f.a.w.a_2 d = ownerDisposables.get( owner );
        if ( d == null )
        {
            d = new f.a.w.a_2();
            ownerDisposables.put( owner, d );
        }

        return d;
    }

    /**
     * Builds the key under which a keyed subscription is stored.
     *
     */
    private static String makeKey(String eventID, Object owner) {
        // The owner must be non-null. For example, eventID "scan" and an owner whose toString is
        // "Tab1" give "scanTab1".
        return eventID + owner.toString();
    }

    /**
     * Create a keyed subscription to a globally accessible subject
     *
     */
    public static void subscribeKeyed( final String eventID, final Object owner, final f_2<Object> action )
    {
        final b_2 disposable = getSubject( eventID ).subscribe(action);

        // Subscribing again with the same ID and owner replaces this map entry. The earlier
        // subscription stays in the owner container.
        keyedDisposables.put( makeKey(eventID,owner), disposable );
        getOwnerDisposables( owner ).b( disposable );
    }

    /**
     * Create a subscription to a globally accessible subject that is only
     * tied to its owner and not stored under a key
     *
     */
    public static void subscribe2( final String eventID, final Object owner, final f_2<Object> action )
    {
        final b_2 disposable = getSubject( eventID ).subscribe(action);
        getOwnerDisposables( owner ).b( disposable );
    }

    /**
     * Dispose all subscriptions related to the object.
     * Must be called where the object is destroyed. For example, inside the
     * method onDestroy() of an Activity.
     *
     */
    public static void disposeOwner( final Object owner )
    {
        // Removed rather than read, so a later subscribe for this owner gets a fresh container and
        // a repeat call does nothing.
        final f.a.w.a_2 disposable = ownerDisposables.remove(owner);
        if ( disposable != null )
            disposable.dispose();
    }

    /**
     * Globally accessible subject to allow cross-object communication.
     */
    public static void post( final String eventID, final Object event )
    {
        getSubject( eventID ).onNext(event);
    }


    /**
     * Disposes a given, single keyed subscription.
     *
     */
    public static void disposeKeyed( final String eventID, final Object owner )
    {
        // The entry is read, not removed, so it stays in the map after disposal.
        b_2 disposable = keyedDisposables.get(makeKey(eventID,owner) );
        e_2.a("disposable for string "+makeKey(eventID,owner)+" is "+disposable);
        if ( disposable != null )
            disposable.dispose();
    }

}
