package alrelio.android.consumer.util;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All state is static, so subjects and subscriptions outlive any single owner until they are
 * disposed.
 */
public final class RxEventBus {

    private static final Map<String, PublishSubject<Object>> subjects = new HashMap<>();
    private static final Map<Object, io.reactivex.disposables.CompositeDisposable> ownerDisposables = new HashMap<>();
    private static final Map<String,Disposable> keyedDisposables = new HashMap<>();

    private static PublishSubject<Object> getSubject( final String eventID )
    {
        // Created on first use by either post or subscribe, so both sides share one subject per
        // event ID.
        PublishSubject<Object> s = subjects.get( eventID );
        if ( s == null )
        {
            s = PublishSubject.create();
            s.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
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
    private static io.reactivex.disposables.CompositeDisposable getOwnerDisposables(final Object owner )
    {
        // One container per owner, looked up by the owner's equals and hashCode.
        io.reactivex.disposables.CompositeDisposable d = ownerDisposables.get( owner );
        if ( d == null )
        {
            d = new io.reactivex.disposables.CompositeDisposable();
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
    public static void subscribeKeyed( final String eventID, final Object owner, final Consumer<Object> action )
    {
        final Disposable disposable = getSubject( eventID ).subscribe(action);

        // Subscribing again with the same ID and owner replaces this map entry. The earlier
        // subscription stays in the owner container.
        keyedDisposables.put( makeKey(eventID,owner), disposable );
        getOwnerDisposables( owner ).add( disposable );
    }

    /**
     * Create a subscription to a globally accessible subject that is only
     * tied to its owner and not stored under a key
     *
     */
    public static void subscribe( final String eventID, final Object owner, final Consumer<Object> action )
    {
        final Disposable disposable = getSubject( eventID ).subscribe(action);
        getOwnerDisposables( owner ).add( disposable );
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
        final io.reactivex.disposables.CompositeDisposable disposable = ownerDisposables.remove(owner);
        if ( disposable != null )
            disposable.dispose();

        // Drop keyed entries whose subscriptions are now disposed.
        final Iterator<Disposable> it = keyedDisposables.values().iterator();
        while ( it.hasNext() )
            if ( it.next().isDisposed() )
                it.remove();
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
        Disposable disposable = keyedDisposables.get(makeKey(eventID,owner) );
        Logger.d("disposable for string "+makeKey(eventID,owner)+" is "+disposable);
        if ( disposable != null )
            disposable.dispose();
    }

}
