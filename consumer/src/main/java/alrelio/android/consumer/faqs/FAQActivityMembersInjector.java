/*
 * Dagger member injector for FAQActivity. It holds eight providers and fetches one instance from
 * each on every injectMembers call. create and the constructor only store the providers, so no
 * instance exists until injection. Each value goes into a base activity field or a FAQActivity
 * field, and the context goes through the base injector's helper.
 */
package alrelio.android.consumer.faqs;

import android.app.Dialog;
import android.content.Context;

import app.preferences.AppPreferences;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Sets fields FAQActivity uses from onCreate onward. presenter and requestManager must be in place
 * before readIntentExtras calls the presenter or a row is built.
 */
public final class FAQActivityMembersInjector implements MembersInjector<FAQActivity> {
	private final Provider<Dialog> dialogProvider;
	private final Provider<Context> contextProvider;
	private final Provider<Context> appContextProvider;
	private final Provider<BottomSheetLayout> bottomSheetProvider;
	/**
	 * Its AppPreferences value becomes the activity's session, which setupForType reads the
	 * consumer ID from.
	 */
	private final Provider<AppPreferences> sessionProvider;
	/**
	 * Typed for the analytics tracker; its value is assigned to commonComponent.
	 */
	private final Provider<CleverTapTracker> productProvider;
	private final Provider<FaqPresenter> presenterProvider;
	private final Provider<Picasso> imageLoaderProvider;

	public FAQActivityMembersInjector(Provider<Dialog> dialogProvider,
	                                  Provider<Context> contextProvider, Provider<Context> appContextProvider,
	                                  Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider,
	                                  Provider<CleverTapTracker> productProvider, Provider<FaqPresenter> presenterProvider,
	                                  Provider<Picasso> imageLoaderProvider) {
		// These asserts run only when assertions are enabled. Otherwise a null provider is stored
		// and fails later with a NullPointerException on get.
		assert dialogProvider != null;
		this.dialogProvider = dialogProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert appContextProvider != null;
		this.appContextProvider = appContextProvider;
		assert bottomSheetProvider != null;
		this.bottomSheetProvider = bottomSheetProvider;
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;
		assert productProvider != null;
		this.productProvider = productProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert imageLoaderProvider != null;
		this.imageLoaderProvider = imageLoaderProvider;
	}

	/**
	 * Static factory that passes the providers unchanged to the constructor.
	 */
	public static MembersInjector<FAQActivity> create(Provider<Dialog> dialogProvider,
	                                      Provider<Context> contextProvider, Provider<Context> appContextProvider,
	                                      Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider,
	                                      Provider<CleverTapTracker> productProvider, Provider<FaqPresenter> presenterProvider,
	                                      Provider<Picasso> imageLoaderProvider) {
		return new FAQActivityMembersInjector(dialogProvider, contextProvider, appContextProvider,
				bottomSheetProvider, sessionProvider, productProvider, presenterProvider, imageLoaderProvider);
	}

	@Override public void injectMembers(FAQActivity instance) {
		// A null activity fails with an explicit message instead of failing on the first field
		// write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Every get runs here in this order, with the base activity fields filled before presenter
		// and requestManager.
		instance.loadingDialog = dialogProvider.get();
		// The context is handed to BaseActivityMembersInjector instead of being set here, so that
		// helper decides how it is stored.
		BaseActivityMembersInjector.injectContext(instance, contextProvider);
		instance.appContext = appContextProvider.get();
		instance.bottomSheet = bottomSheetProvider.get();
		instance.session = sessionProvider.get();
		instance.commonComponent = productProvider.get();
		// The presenter comes from its provider on each injection, so each activity gets whatever
		// instance that binding yields.
		instance.presenter = presenterProvider.get();
		instance.requestManager = imageLoaderProvider.get();
	}
}
