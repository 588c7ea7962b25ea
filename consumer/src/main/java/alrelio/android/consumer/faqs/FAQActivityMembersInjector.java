package alrelio.android.consumer.faqs;

import android.app.Dialog;
import android.content.Context;

import app.sdk.core.session.AppPreferences;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Sets fields FAQActivity uses from onCreate onward. presenter and requestManager must be in place
 * before getContext calls the presenter or a row is built.
 */
public final class FAQActivityMembersInjector implements b_2<FAQActivity> {
	private final a_2<Dialog> dialogProvider;
	private final a_2<Context> contextProvider;
	private final a_2<Context> appContextProvider;
	private final a_2<BottomSheetLayout> bottomSheetProvider;
	private final a_2<AppPreferences> sessionProvider;
	private final a_2<CleverTapTracker> productProvider;
	private final a_2<FaqPresenter> presenterProvider;
	private final a_2<u> imageLoaderProvider;

	public FAQActivityMembersInjector(a_2<Dialog> dialogProvider,
	                                  a_2<Context> contextProvider, a_2<Context> appContextProvider,
	                                  a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> sessionProvider,
	                                  a_2<CleverTapTracker> productProvider, a_2<FaqPresenter> presenterProvider,
	                                  a_2<u> imageLoaderProvider) {
		// Java assertions run only when enabled. Otherwise a null provider is stored without
		// complaint.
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

	public static b_2<FAQActivity> create(a_2<Dialog> dialogProvider,
	                                      a_2<Context> contextProvider, a_2<Context> appContextProvider,
	                                      a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> sessionProvider,
	                                      a_2<CleverTapTracker> productProvider, a_2<FaqPresenter> presenterProvider,
	                                      a_2<u> imageLoaderProvider) {
		return new FAQActivityMembersInjector(dialogProvider, contextProvider, appContextProvider,
				bottomSheetProvider, sessionProvider, productProvider, presenterProvider, imageLoaderProvider);
	}

	/**
	 * Each call takes one value from every provider's get(). A null instance throws before any
	 * field is set.
	 */
	@Override public void a(FAQActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.loadingDialog = dialogProvider.get();
		// The context goes through the base class helper rather than a direct assignment.
		BaseActivityMembersInjector.injectContext(instance, contextProvider);
		instance.appContext = appContextProvider.get();
		instance.bottomSheet = bottomSheetProvider.get();
		instance.session = sessionProvider.get();
		// productProvider fills commonComponent.
		instance.commonComponent = productProvider.get();
		instance.presenter = presenterProvider.get();
		instance.requestManager = imageLoaderProvider.get();
	}
}
