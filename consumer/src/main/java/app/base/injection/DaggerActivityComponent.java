/*
 * Builds an injector that fills the fields of activities and fragments with objects from a parent
 * ActivityComponent and with presenters built on demand. The constructor runs initializeCore and
 * then initializeFeatures. Both store Provider and MembersInjector fields, and later fields are
 * built from earlier ones, so the fields must be assigned in dependency order. Small nested
 * Provider classes each forward get() to one parent getter and reject null. Each public inject
 * overload hands its argument to one stored MembersInjector, except the CameraTestActivity
 * overload, which assigns fields itself.
 */
package app.base.injection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.injection.ActivityInjector;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.Camera2TestActivity;
import alrelio.android.consumer.diagnosis.CameraTestActivity;
import alrelio.android.consumer.diagnosis.Camera2TestActivityInjector;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivityMembersInjector;
import alrelio.android.consumer.diagnosis.QrDiagnosisPresenterFactory;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisActivityMembersInjector;
import alrelio.android.consumer.diagnosis.DiagnosisResultsPresenterFactory;
import alrelio.android.consumer.diagnosis.DiagnosisResultActivity;
import alrelio.android.consumer.diagnosis.DiagnosisResultInjector;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionInjector;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionFragment;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionFragmentInjector;
import alrelio.android.consumer.diagnosis.DiagnosisHistoryPresenterFactory;
import alrelio.android.consumer.diagnosis.StartDiagnosisFragment;
import alrelio.android.consumer.diagnosis.StartDiagnosisFragmentInjector;
import alrelio.android.consumer.diagnosis.TouchScreenCheckActivity;
import alrelio.android.consumer.diagnosis.TouchScreenCheckActivityInjector;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter_Factory;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenter;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenter_Factory;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity_MembersInjector;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragmentMembersInjector;
import alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter;
import alrelio.android.consumer.ownership.mydevices.MyDevicesPresenterFactory;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.claimFulfilment.planSelection.PlanSelectionActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter_Factory;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Activity-level component. It combines one ActivityModule with a parent BaseActivityComponent and
 * injects fields into each activity and fragment listed in ActivityInjector. Instances are
 * created only through builder(), which refuses to build unless both inputs are set. Presenter
 * providers wrapped in DoubleCheck give one presenter per component instance. All other presenter
 * providers build a new presenter on every request.
 */
public final class DaggerActivityComponent implements ActivityInjector {
  /**
   * Supplies the SessionCallback that ActivityScopeModuleProvideComponentFactory makes from the
   * builder's ActivityScopeModule. No DoubleCheck wraps it here, so that factory alone decides
   * whether repeated get() calls return one object. Every presenter factory in this class receives
   * it, but not always at the same argument position.
   */
  private Provider<app.session.presenter.SessionCallback> activityResourceProvider;

  /**
   * Holds an AppContextProvider, whose get() calls the parent's getContext() each time. Every
   * presenter factory takes this provider rather than contextProvider. Every injector except
   * selectLocationFragmentInjector receives it as well.
   */
  private Provider<Context> appContextProvider;

  /**
   * Holds a ContextProvider, whose get() calls the parent's getAppContext(). It has the same
   * Provider<Context> type as appContextProvider, so exchanging the two in a create() call still
   * compiles. Check the position in each call against that injector's parameters: some fragment
   * injectors take appContextProvider first and others take this one first.
   */
  private Provider<Context> contextProvider;

  /**
   * Calls the parent's getActivity() on every get(). Only fragment injectors receive it. Activity
   * injectors start with dialogProvider, contextProvider and appContextProvider instead, and
   * selectLocationFragmentInjector takes none of these base providers.
   */
  private Provider<Activity> activityProvider;

  /**
   * Forwards to the parent's getDataSource(). Every presenter factory here receives it as the
   * first argument after MembersInjectors.noOp(), so presenters reach data through whatever object
   * the parent returns.
   */
  private Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataRepositoryProvider;

  /**
   * Forwards to the parent's getRequestManager() and feeds every presenter factory.
   * searchAreaActivityInjector is the only injector that also receives it directly, as its last
   * argument.
   */
  private Provider<app.base.presenter.DocsBasePresenter> sharedResourceProvider;

  /**
   * The type com.squareup.picasso.Picasso is used as it stands. This component only forwards it from the parent's
   * thirdPartyClient() method.
   */
  private Provider<com.squareup.picasso.Picasso> thirdPartyClientProvider;

  /**
   * Forwards to the parent's getHelper(). Only a few consumers take it: the MyDevicesPresenter
   * factory, and the injectors for OTPActivity, DevicePurchaseDateActivity,
   * PlansEligibilityActivity, PurchaseSuccessfulActivity, DiagnosisResultActivity and
   * DiagnosisSelectionFragment.
   */
  private Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  /**
   * Forwards to the parent's getDialog(). No DoubleCheck wraps it, so the parent decides whether
   * two injected screens share one Dialog. Activity injectors take it as their first argument, and
   * the CameraTestActivity overload assigns it to loadingDialog directly.
   */
  private Provider<Dialog> dialogProvider;

  /**
   * Forwards to the parent's getBottomSheet(). It goes to every injector except
   * selectLocationFragmentInjector and to no presenter factory.
   */
  private Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Forwards to the parent's getAnalytics(). Screens get it through every injector except
   * selectLocationFragmentInjector, and several presenters get it through their factories. A
   * screen and its presenter may therefore both hold what the parent returns.
   */
  private Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> commonResourceProvider;

  /**
   * Forwards to the parent's getRouter(), which returns AppPreferences. It is one of only two
   * parent-backed providers that selectLocationFragmentInjector receives; the other is
   * thirdPartyClientProvider. The CameraTestActivity overload assigns its value to the session
   * field.
   */
  private Provider<app.preferences.AppPreferences> viewResourceProvider;

  /**
   * Forwards to the parent's getCallback(). Exactly five injectors take it: those for OTPActivity,
   * PlanDetailsFragment, PlansEligibilityActivity, PurchaseSuccessfulActivity and RateUsActivity.
   * No presenter factory receives it.
   */
  private Provider<alrelio.android.consumer.common.analytics.FacebookEventLogger>
      supplementaryResourceProvider;

  /**
   * Each MembersInjector field from here on is assigned once during construction and read only by
   * its matching inject overload. None may be used before the constructor finishes. The Provider
   * fields between them hold the presenter sources that these injectors capture.
   */
  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<OnboardingActivity> onboardingActivityInjector;

  private MembersInjector<OnboardingFragment> onboardingFragmentInjector;

  private Provider<alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter>
      warrantyRegistrationPresenterProvider;

  private MembersInjector<WarrantyRegistrationActivity> warrantyRegistrationActivityInjector;

  private Provider<alrelio.android.consumer.user.login.LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private Provider<alrelio.android.consumer.user.loginOTP.OTPPresenter> otpPresenterProvider;

  private MembersInjector<OTPActivity> otpActivityInjector;

  /**
   * Typed PlanActivationPresenter and read only by devicePurchaseDateActivityInjector, together
   * with deviceIdentifiersProvider.
   */
  private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter>
      devicePurchaseDatePresenterProvider;

  private MembersInjector<DevicePurchaseDateActivity> devicePurchaseDateActivityInjector;

  /**
   * Typed ConsumerProductPresenter and filled by ConsumerProductPresenterFactory. Only
   * planActivatedActivityInjector reads it.
   */
  private Provider<alrelio.android.consumer.insurance.planActivation.ConsumerProductPresenter> planActivatedPresenterProvider;

  private MembersInjector<PlanActivatedActivity> planActivatedActivityInjector;

  /**
   * Holds the DoubleCheck-wrapped PlanActivationPresenterFactory assigned in initializeCore. Only
   * planActivationActivityInjector reads it.
   */
  private Provider planActivationPresenterProvider;

  private MembersInjector<PlanActivationActivity> planActivationActivityInjector;

  private MembersInjector<SelectPlanFragment> selectPlanFragmentInjector;

  private MembersInjector<SelectPlanActivity> selectPlanActivityInjector;

  private MembersInjector<PlanDetailsActivity> planDetailsActivityInjector;

  private MembersInjector<PlanDetailsFragment> planDetailsFragmentInjector;

  /**
   * Typed PlanPurchasePresenter. plansEligibilityActivityInjector is its only reader, so one
   * memoized instance serves every PlansEligibilityActivity injected through one component.
   */
  private Provider<alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenter>
      plansEligibilityPresenterProvider;

  private MembersInjector<PlansEligibilityActivity> plansEligibilityActivityInjector;

  /**
   * Not memoized. SelectLocationPresenter_Factory builds a new presenter on each get(), so
   * presenter state is never shared through this provider.
   */
  private Provider<SelectLocationPresenter> selectLocationPresenterProvider;

  private MembersInjector<SelectLocationFragment> selectLocationFragmentInjector;

  private MembersInjector<InboxActivity> inboxActivityInjector;

  private Provider<alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulPresenter>
      purchaseSuccessfulPresenterProvider;

  private MembersInjector<PurchaseSuccessfulActivity> purchaseSuccessfulActivityInjector;

  private Provider<alrelio.android.consumer.payment.invoice.InvoicePresenter> invoicePresenterProvider;

  private MembersInjector<InvoiceActivity> invoiceActivityInjector;

  private Provider<alrelio.android.consumer.payment.makePayment.MakePaymentPresenter>
      makePaymentPresenterProvider;

  private MembersInjector<MakePaymentActivity> makePaymentActivityInjector;

  /**
   * Typed ProfileGeneralPresenter and unscoped. profileGeneralPresenterProvider holds a different
   * type, ProfilePresenter, for ProfileFragmentGeneral, so EditProfileActivity and that fragment
   * never receive the same presenter object.
   */
  private Provider<alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter>
      editProfilePresenterProvider;

  private MembersInjector<EditProfileActivity> editProfileActivityInjector;

  private Provider<alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter>
      searchAreaPresenterProvider;

  private MembersInjector<SearchAreaActivity> searchAreaActivityInjector;

  /**
   * Holds a PlacesPresenter for EditPlaceActivity. ProfileFragmentPlaces instead uses
   * profilePlacesPresenterProvider, which holds a ProfilePlacesPresenter.
   */
  private Provider<alrelio.android.consumer.user.profile.places.PlacesPresenter>
      editPlacePresenterProvider;

  private MembersInjector<EditPlaceActivity> editPlaceActivityInjector;

  private MembersInjector<AboutUsActivity> aboutUsActivityInjector;

  private Provider<alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter>
      deviceDetailsPresenterProvider;

  private MembersInjector<DeviceDetailsActivity> deviceDetailsActivityInjector;

  /**
   * AddDevicePresenter from the addDeviceDetails package. serialIMEIPresenterProvider holds a
   * class with the same simple name from the addDevice.presenter package. They are distinct types,
   * each with its own memoized instance.
   */
  private Provider<alrelio.android.consumer.addDevice.addDeviceDetails.AddDevicePresenter>
      addDeviceDetailsPresenterProvider;

  private MembersInjector<AddDeviceDetailsActivity> addDeviceDetailsActivityInjector;

  private MembersInjector<MyDevicesActivity> myDevicesActivityInjector;

  private MembersInjector<AddUnregisteredDeviceActivity> addUnregisteredDeviceActivityInjector;

  private Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter>
      selectSubCategoryPresenterProvider;

  private MembersInjector<SelectSubCategoryActivity> selectSubCategoryActivityInjector;

  private Provider<alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter>
      selectModelPresenterProvider;

  private MembersInjector<SelectModelActivity> selectModelActivityInjector;

  private MembersInjector<UploadInvoiceActivity> uploadInvoiceActivityInjector;

  private Provider<alrelio.android.consumer.faqs.FaqPresenter> faqPresenterProvider;

  private MembersInjector<FAQActivity> faqActivityInjector;

  private MembersInjector<DiagnosisSelectionActivity> diagnosisSelectionActivityInjector;

  private Provider<alrelio.android.consumer.diagnosis.QrDiagnosisPresenter>
      captureQRcodePresenterProvider;

  private MembersInjector<CaptureQRcodeActivity> captureQRcodeActivityInjector;

  /**
   * Named for DiagnosisActivity and typed DiagnosisResultsPresenter. Only
   * diagnosisActivityInjector reads it; DiagnosisResultActivity gets no presenter from this
   * component.
   */
  private Provider<alrelio.android.consumer.diagnosis.DiagnosisResultsPresenter> diagnosisPresenterProvider;

  private MembersInjector<DiagnosisActivity> diagnosisActivityInjector;

  private MembersInjector<TouchScreenCheckActivity> touchScreenCheckActivityInjector;

  private MembersInjector<DiagnosisResultActivity> diagnosisResultActivityInjector;

  private Provider<alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter>
      serviceEstimatorPresenterProvider;

  private MembersInjector<ServiceEstimatorActivity> serviceEstimatorActivityInjector;

  private Provider<alrelio.android.consumer.service.servicemodes.ServiceModesPresenter>
      serviceModesPresenterProvider;

  private MembersInjector<ServiceModesActivity> serviceModesActivityInjector;

  private MembersInjector<ServiceLocationsActivity> serviceLocationsActivityInjector;

  private MembersInjector<ScheduleActivity> scheduleActivityInjector;

  /**
   * Typed BERPresenter but filled by ServicePresenterFactory in initializeCore.
   * berActivityInjector is its only reader.
   */
  private Provider<alrelio.android.consumer.service.ber.BERPresenter> berPresenterProvider;

  private MembersInjector<BERActivity> berActivityInjector;

  private MembersInjector<IssuesActivity> issuesActivityInjector;

  private Provider<alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenter>
      issueImagesPresenterProvider;

  private MembersInjector<IssueImagesActivity> issueImagesActivityInjector;

  private Provider<alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter>
      speakIssuePresenterProvider;

  private MembersInjector<SpeakIssueActivity> speakIssueActivityInjector;

  private MembersInjector<WriteIssueActivity> writeIssueActivityInjector;

  private MembersInjector<ClaimIntroductionActivity> claimIntroductionActivityInjector;

  private MembersInjector<ClaimRaiseActivity> claimRaiseActivityInjector;

  private Provider<alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter>
      trackDetailsPresenterProvider;

  private MembersInjector<TrackDetailsActivity> trackDetailsActivityInjector;

  private Provider<alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter>
      trackRequestPresenterProvider;

  private MembersInjector<TrackRequestActivity> trackRequestActivityInjector;

  private Provider<alrelio.android.consumer.service.rateService.RatePresenter> rateUsPresenterProvider;

  private MembersInjector<RateUsActivity> rateUsActivityInjector;

  private MembersInjector<SerialIMEIActivity> serialIMEIActivityInjector;

  private Provider<alrelio.android.consumer.service.track.document.DocumentUploadPresenter>
      documentUploadPresenterProvider;

  private MembersInjector<DocumentUploadActivity> documentUploadActivityInjector;

  /**
   * Typed as the class RaiseRequestResponsePresenterImpl. Only the activity injector receives it;
   * raiseRequestResponseFragmentInjector gets base providers only.
   */
  private Provider<alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenterImpl>
      raiseRequestResponsePresenterProvider;

  private MembersInjector<RaiseRequestResponseActivity> raiseRequestResponseActivityInjector;

  /**
   * Assigned as the last step of initializeCore and read by the first assignment of
   * initializeFeatures, splashFragmentInjector. SplashActivity's injector takes no presenter.
   */
  private Provider<alrelio.android.consumer.splash.SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashFragment> splashFragmentInjector;

  /**
   * Typed NotificationPresenter and used only for InboxFragment. InboxActivity's injector takes
   * base providers only.
   */
  private Provider<alrelio.android.consumer.home.inbox.NotificationPresenter> inboxPresenterProvider;

  private MembersInjector<InboxFragment> inboxFragmentInjector;

  private MembersInjector<ProfileFragmentAbout> profileFragmentAboutInjector;

  private Provider<alrelio.android.consumer.user.profile.documents.UserDocumentPresenter>
      profileDocumentsPresenterProvider;

  private MembersInjector<ProfileFragmentDocuments> profileFragmentDocumentsInjector;

  private Provider<alrelio.android.consumer.user.profile.general.ProfilePresenter>
      profileGeneralPresenterProvider;

  private MembersInjector<ProfileFragmentGeneral> profileFragmentGeneralInjector;

  private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceBills.ProductDocsPresenter>
      deviceBillsPresenterProvider;

  private MembersInjector<DeviceBillsFragment> deviceBillsFragmentInjector;

  private Provider<MyDevicesPresenter> myDevicesPresenterProvider;

  private MembersInjector<MyDevicesFragment> myDevicesFragmentInjector;

  /**
   * One memoized DeviceInfoPresenter per component. deviceInfoFragmentInjector and
   * dynamicDeviceInfoFragmentInjector both capture it.
   */
  private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter>
      deviceInfoPresenterProvider;

  private MembersInjector<DeviceInfoFragment> deviceInfoFragmentInjector;

  private Provider<alrelio.android.consumer.addDevice.presenter.AddDevicePresenter> serialIMEIPresenterProvider;

  private MembersInjector<SerialIMEIFragment> serialIMEIFragmentInjector;

  private Provider<alrelio.android.consumer.common.webView.LikeDislikePresenter> webPresenterProvider;

  private MembersInjector<WebFragment> webFragmentInjector;

  private Provider<alrelio.android.consumer.user.profile.places.ProfilePlacesPresenter>
      profilePlacesPresenterProvider;

  private MembersInjector<ProfileFragmentPlaces> profilePlacesFragmentInjector;

  private Provider<alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter>
      profileSettingsPresenterProvider;

  private MembersInjector<ProfileFragmentSettings> profileFragmentSettingsInjector;

  private MembersInjector<ProfileFragment> profileFragmentInjector;

  /**
   * Typed DiagnosisHistoryPresenter. The matching fragment injector receives it followed by
   * deviceIdentifiersProvider.
   */
  private Provider<alrelio.android.consumer.diagnosis.DiagnosisHistoryPresenter> diagnosisSelectionPresenterProvider;

  private MembersInjector<DiagnosisSelectionFragment> diagnosisSelectionFragmentInjector;

  private MembersInjector<StartDiagnosisFragment> startDiagnosisFragmentInjector;

  private Provider<alrelio.android.consumer.service.issues.addIssue.IssuesPresenter> issuesPresenterProvider;

  private MembersInjector<IssuesFragment> issuesFragmentInjector;

  private MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment>
      claimIntroductionFragmentInjector;

  private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenter>
      claimRaisePresenterProvider;

  private MembersInjector<ClaimRaiseFragment> claimRaiseFragmentInjector;

  private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter>
      uploadInvoicePresenterProvider;

  private MembersInjector<UploadInvoiceFragment> uploadInvoiceFragmentInjector;

  private Provider<alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsPresenter>
      downloadPickupDocumentsPresenterProvider;

  private MembersInjector<DownloadPickupDocumentsFragment> downloadPickupDocumentsFragmentInjector;

  private MembersInjector<ServiceLocationsListFragment> serviceLocationsListFragmentInjector;

  private Provider<alrelio.android.consumer.service.services.ServicesPresenter> servicesPresenterProvider;

  private MembersInjector<ServicesFragment> servicesFragmentInjector;

  private Provider<alrelio.android.consumer.service.schedule.address.AddressPresenter>
      addressPresenterProvider;

  private MembersInjector<AddressFragment> addressFragmentInjector;

  private Provider<alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter>
      confirmRequestPresenterProvider;

  private MembersInjector<ConfirmRequestFragment> confirmRequestFragmentInjector;

  private Provider<alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter>
      timeSlotPresenterProvider;

  private MembersInjector<TimeSlotFragment> timeSlotFragmentInjector;

  /**
   * Typed DocumentPresenter and read only by showImageActivityInjector.
   */
  private Provider<alrelio.android.consumer.common.ImageUtility.DocumentPresenter>
      showImagePresenterProvider;

  private MembersInjector<ShowImageActivity> showImageActivityInjector;

  private MembersInjector<WebViewActivity> webViewActivityInjector;

  private MembersInjector<RaiseRequestResponseFragment> raiseRequestResponseFragmentInjector;

  private MembersInjector<ServiceLocationsMapFragment> serviceLocationsMapFragmentInjector;

  /**
   * Typed ImageUtilityCallback, memoized, and read only by imageUtilityActivityInjector.
   */
  private Provider<alrelio.android.consumer.common.ImageUtility.ImageUtilityCallback>
      imageUtilityPresenterProvider;

  private MembersInjector<ImageUtilityActivity> imageUtilityActivityInjector;

  private MembersInjector<PickupInstructionsFragment> pickupInstructionsFragmentInjector;

  private MembersInjector<PlanSelectionActivity> planSelectionActivityInjector;

  private MembersInjector<ActivationIntroActivity> activationIntroActivityInjector;

  private Provider<alrelio.android.consumer.user.login.SelectCountryPresenter>
      selectCountryPresenterProvider;

  private MembersInjector<SelectCountryActivity> selectCountryActivityInjector;

  private MembersInjector<PagerOnboardingActivity> pagerOnboardingActivityInjector;

  private Provider<alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter>
      paymentLinkPresenterProvider;

  private MembersInjector<PaymentLinkActivity> paymentLinkActivityInjector;

  private MembersInjector<InstructionsActivity> instructionsActivityInjector;

  /**
   * Typed ServiceCentersPresenter. Only ServiceLocationsFragment receives it; the list and map
   * fragments do not.
   */
  private Provider<alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter>
      serviceLocationsPresenterProvider;

  private MembersInjector<ServiceLocationsFragment> serviceLocationsFragmentInjector;

  private MembersInjector<DynamicDeviceInfoFragment> dynamicDeviceInfoFragmentInjector;

  private MembersInjector<Camera2TestActivity> camera2TestActivityInjector;

  private MembersInjector<BottomSheetActivity> bottomSheetActivityInjector;

  private Provider<alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter>
      courierDetailPresenterProvider;

  private MembersInjector<CourierDetailActivity> courierDetailActivityInjector;

  private MembersInjector<SDKInitActivity> sdkInitActivityInjector;

  /**
   * Returns a fresh Builder with both inputs unset. It is the only way to get an instance, because
   * the constructor is private. Each build() makes a separate component, so memoized presenters
   * are never shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Second construction phase. It reads fields that initializeCore assigned, including
   * splashPresenterProvider, which is why the constructor calls initializeCore first. Each
   * presenter provider is assigned before the injector that uses it. Java passes a field's current
   * value to create(), so reversing a pair would hand the injector a null provider. The builder
   * parameter is not read here.
   */
  private void initializeFeatures(Builder builder) {
    // Reads splashPresenterProvider, which initializeCore assigns last. Swapping the two
    // initialize calls would pass null here. thirdPartyClientProvider follows the presenter in
    // this argument list.
    this.splashFragmentInjector =
        alrelio.android.consumer.splash.SplashFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            splashPresenterProvider,
            thirdPartyClientProvider);

    // Memoized NotificationPresenter for InboxFragment. Factories in this class order
    // sharedResourceProvider and activityResourceProvider differently, so each argument list must
    // follow its own create() signature.
    this.inboxPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.home.inbox.NotificationPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.inboxFragmentInjector =
        alrelio.android.consumer.home.inbox.InboxFragmentInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            inboxPresenterProvider);

    // Base fragment providers plus thirdPartyClientProvider. ProfileFragmentAbout takes no
    // presenter.
    this.profileFragmentAboutInjector =
        alrelio.android.consumer.user.profile.about.ProfileFragmentAboutInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider);

    // Unscoped, so each ProfileFragmentDocuments injection gets its own UserDocumentPresenter.
    // Unlike most factories here it takes activityResourceProvider before sharedResourceProvider.
    // It also takes viewResourceProvider and thirdPartyClientProvider at the end.
    this.profileDocumentsPresenterProvider =
        alrelio.android.consumer.user.profile.documents.UserDocumentPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            viewResourceProvider,
            thirdPartyClientProvider);

    // Starts with appContextProvider and then contextProvider, the reverse of most fragment
    // injectors in this method. Both are Provider<Context>, so this order alone decides which
    // parent getter feeds each injected Context field.
    this.profileFragmentDocumentsInjector =
        alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments_MembersInjector.create(
            appContextProvider,
            contextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            profileDocumentsPresenterProvider,
            thirdPartyClientProvider);

    // Also unscoped. Each ProfileFragmentGeneral injection constructs a separate ProfilePresenter,
    // so nothing held in the presenter is shared between fragment instances.
    this.profileGeneralPresenterProvider =
        alrelio.android.consumer.user.profile.general.ProfilePresenterFactory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            commonResourceProvider,
            viewResourceProvider);

    this.profileFragmentGeneralInjector =
        alrelio.android.consumer.user.profile.general.ProfileFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            profileGeneralPresenterProvider);

    // Memoized per component: every DeviceBillsFragment injected through one component receives
    // the same ProductDocsPresenter. It also gets viewResourceProvider and
    // thirdPartyClientProvider.
    this.deviceBillsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.ownership.deviceDetails.deviceBills.ProductDocsPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                viewResourceProvider,
                thirdPartyClientProvider));

    this.deviceBillsFragmentInjector =
        alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            deviceBillsPresenterProvider,
            thirdPartyClientProvider);

    // This presenter is the only one in this method given deviceIdentifiersProvider. The value comes from
    // the parent on each construction, but DoubleCheck limits construction to once per component.
    this.myDevicesPresenterProvider =
        DoubleCheck.provider(
            MyDevicesPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                deviceIdentifiersProvider,
                viewResourceProvider));

    this.myDevicesFragmentInjector =
        MyDevicesFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            myDevicesPresenterProvider,
            thirdPartyClientProvider);

    // This one memoized DeviceInfoPresenter feeds both deviceInfoFragmentInjector and
    // dynamicDeviceInfoFragmentInjector. A DeviceInfoFragment and a DynamicDeviceInfoFragment
    // injected through the same component therefore hold one presenter object and share any state
    // it keeps.
    this.deviceInfoPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    // Passes appContextProvider then contextProvider. dynamicDeviceInfoFragmentInjector, built
    // later with DeviceInfoFragmentMembersInjector, passes contextProvider first.
    this.deviceInfoFragmentInjector =
        alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment_MembersInjector.create(
            appContextProvider,
            contextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            deviceInfoPresenterProvider);

    // Memoized and read only by serialIMEIFragmentInjector. SerialIMEIActivity's injector takes no
    // presenter.
    this.serialIMEIPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.addDevice.presenter.AddDevicePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                viewResourceProvider));

    this.serialIMEIFragmentInjector =
        alrelio.android.consumer.addDevice.presenter.SerialIMEIFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            serialIMEIPresenterProvider,
            thirdPartyClientProvider);

    // Memoized LikeDislikePresenter with only the five arguments every presenter factory here
    // takes. WebFragment is its only reader.
    this.webPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.common.webView.LikeDislikePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.webFragmentInjector =
        alrelio.android.consumer.common.webView.WebFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            webPresenterProvider);

    // Unscoped ProfilePlacesPresenter, built from the five common factory arguments only:
    // MembersInjectors.noOp(), data, activity resource, shared resource and app context.
    this.profilePlacesPresenterProvider =
        alrelio.android.consumer.user.profile.places.ProfilePlacesPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider);

    this.profilePlacesFragmentInjector =
        alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            profilePlacesPresenterProvider);

    // Unscoped, like the documents, general and places profile presenters, so every
    // ProfileFragmentSettings injection builds a fresh ProfileSettingsPresenter.
    this.profileSettingsPresenterProvider =
        alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenterFactory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            commonResourceProvider,
            viewResourceProvider);

    this.profileFragmentSettingsInjector =
        alrelio.android.consumer.user.profile.settings.ProfileFragmentSettingsMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            profileSettingsPresenterProvider);

    // Base seven fragment providers only. ProfileFragment receives no presenter from this
    // component.
    this.profileFragmentInjector =
        alrelio.android.consumer.user.profile.ProfileFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized DiagnosisHistoryPresenter. It must be assigned before
    // diagnosisSelectionFragmentInjector, because that injector captures this field's value when
    // it is created.
    this.diagnosisSelectionPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.diagnosis.DiagnosisHistoryPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    // The trailing deviceIdentifiersProvider follows the presenter. Any reordering must match the generated
    // injector's parameter list.
    this.diagnosisSelectionFragmentInjector =
        DiagnosisSelectionFragmentInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            diagnosisSelectionPresenterProvider,
            deviceIdentifiersProvider);

    // Base providers only, with no presenter and no deviceIdentifiersProvider, unlike
    // DiagnosisSelectionFragment.
    this.startDiagnosisFragmentInjector =
        StartDiagnosisFragmentInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized IssuesPresenter that also takes commonResourceProvider. IssuesFragment reads it;
    // IssuesActivity's injector takes base providers only.
    this.issuesPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.issues.addIssue.IssuesPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.issuesFragmentInjector =
        alrelio.android.consumer.service.issues.addIssue.IssuesFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            issuesPresenterProvider);

    // The injector for the nested fragment ClaimIntroductionActivity.ClaimIntroductionFragment.
    this.claimIntroductionFragmentInjector =
        alrelio.android.consumer.service.claimFulfilment.claimIntroduction
            .ClaimIntroductionFragmentMembersInjector.create(
                contextProvider,
                appContextProvider,
                activityProvider,
                dialogProvider,
                bottomSheetLayoutProvider,
                viewResourceProvider,
                commonResourceProvider,
                thirdPartyClientProvider);

    // Memoized ClaimFormPresenter read only by claimRaiseFragmentInjector. ClaimRaiseActivity's
    // injector gets no presenter.
    this.claimRaisePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.claimRaiseFragmentInjector =
        alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            claimRaisePresenterProvider);

    // Its factory receives commonResourceProvider, viewResourceProvider and
    // thirdPartyClientProvider after the five common arguments, the same list as the
    // DocumentUploadPresenter factory.
    this.uploadInvoicePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                viewResourceProvider,
                thirdPartyClientProvider));

    // thirdPartyClientProvider comes before uploadInvoicePresenterProvider here, the opposite of
    // injectors such as serialIMEIFragmentInjector that put the presenter first. The order must
    // match this injector's create() parameters.
    this.uploadInvoiceFragmentInjector =
        alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            uploadInvoicePresenterProvider);

    // Memoized presenter for DownloadPickupDocumentsFragment only, built from the five common
    // arguments.
    this.downloadPickupDocumentsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments
                .DownloadPickupDocumentsPresenter_Factory.create(
                    MembersInjectors.noOp(),
                    dataRepositoryProvider,
                    sharedResourceProvider,
                    activityResourceProvider,
                    appContextProvider));

    // appContextProvider comes first, then contextProvider, as in deviceInfoFragmentInjector and
    // the service-location fragment injectors.
    this.downloadPickupDocumentsFragmentInjector =
        alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments
            .DownloadPickupDocumentsFragment_MembersInjector.create(
                appContextProvider,
                contextProvider,
                activityProvider,
                dialogProvider,
                bottomSheetLayoutProvider,
                viewResourceProvider,
                commonResourceProvider,
                downloadPickupDocumentsPresenterProvider);

    // Base providers only. The list fragment receives no alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter even though one
    // is built below for ServiceLocationsFragment.
    this.serviceLocationsListFragmentInjector =
        alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragmentInjector.create(
            appContextProvider,
            contextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Unscoped: each ServicesFragment injection builds a new ServicesPresenter, unlike the
    // memoized presenters around it.
    this.servicesPresenterProvider =
        alrelio.android.consumer.service.services.ServicesPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            sharedResourceProvider,
            activityResourceProvider,
            appContextProvider);

    this.servicesFragmentInjector =
        alrelio.android.consumer.service.services.ServicesFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            servicesPresenterProvider,
            thirdPartyClientProvider);

    // The address, confirm-request and time-slot presenters are each memoized separately. The
    // three fragments never share a presenter object, though all get the same parent-backed
    // providers.
    this.addressPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.schedule.address.AddressPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.addressFragmentInjector =
        alrelio.android.consumer.service.schedule.address.AddressFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            addressPresenterProvider);

    this.confirmRequestPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    // thirdPartyClientProvider precedes confirmRequestPresenterProvider, as in
    // uploadInvoiceFragmentInjector.
    this.confirmRequestFragmentInjector =
        alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            confirmRequestPresenterProvider);

    this.timeSlotPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.timeSlotFragmentInjector =
        alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            timeSlotPresenterProvider);

    // Memoized DocumentPresenter for ShowImageActivity, taking commonResourceProvider after the
    // five common arguments.
    this.showImagePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.common.ImageUtility.DocumentPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    // Activity-style argument list: dialogProvider first and no activityProvider. The presenter
    // comes before thirdPartyClientProvider.
    this.showImageActivityInjector =
        alrelio.android.consumer.common.ImageUtility.ShowImageActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            showImagePresenterProvider,
            thirdPartyClientProvider);

    // Base activity providers only; WebViewActivity gets no presenter here. WebFragment gets its
    // own memoized alrelio.android.consumer.common.webView.LikeDislikePresenter above.
    this.webViewActivityInjector =
        alrelio.android.consumer.common.webView.WebViewActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Base providers only. RaiseRequestResponseActivity holds the memoized presenter, and this
    // fragment gets none from this component.
    this.raiseRequestResponseFragmentInjector =
        alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Same appContext-first order as serviceLocationsListFragmentInjector and
    // serviceLocationsFragmentInjector. Of these three, only serviceLocationsFragmentInjector
    // receives a presenter.
    this.serviceLocationsMapFragmentInjector =
        alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragmentInjector.create(
            appContextProvider,
            contextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized ImageUtilityCallback for ImageUtilityActivity, built from the five common factory
    // arguments.
    this.imageUtilityPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.common.ImageUtility.ImageUtilityCallbackFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.imageUtilityActivityInjector =
        alrelio.android.consumer.common.ImageUtility.ImageUtilityActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            imageUtilityPresenterProvider);

    // Base seven fragment providers only; PickupInstructionsFragment gets no presenter.
    this.pickupInstructionsFragmentInjector =
        alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // PlanSelectionActivity, and ActivationIntroActivity below, take only the six base activity
    // providers.
    this.planSelectionActivityInjector =
        alrelio.android.consumer.service.claimFulfilment.planSelection.PlanSelectionActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    this.activationIntroActivityInjector =
        alrelio.android.consumer.insurance.planActivation.ActivationIntroActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized SelectCountryPresenter. Its injector places thirdPartyClientProvider before the
    // presenter.
    this.selectCountryPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.user.login.SelectCountryPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.selectCountryActivityInjector =
        alrelio.android.consumer.user.login.SelectCountryActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            selectCountryPresenterProvider);

    // Base six activity providers only.
    this.pagerOnboardingActivityInjector =
        alrelio.android.consumer.onboarding.PagerOnboardingActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized PaymentLinkPresenter from the five common arguments; only
    // paymentLinkActivityInjector reads it.
    this.paymentLinkPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.paymentLinkActivityInjector =
        alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            paymentLinkPresenterProvider);

    // No presenter: the six base activity providers plus thirdPartyClientProvider.
    this.instructionsActivityInjector =
        alrelio.android.consumer.common.instruction.InstructionsActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider);

    // Memoized ServiceCentersPresenter that also takes viewResourceProvider. Only
    // serviceLocationsFragmentInjector receives it.
    this.serviceLocationsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                viewResourceProvider));

    this.serviceLocationsFragmentInjector =
        alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragmentInjector.create(
            appContextProvider,
            contextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            serviceLocationsPresenterProvider);

    // Reuses deviceInfoPresenterProvider instead of building another presenter. It uses
    // DeviceInfoFragmentMembersInjector with contextProvider first, so DynamicDeviceInfoFragment
    // gets the same presenter object as DeviceInfoFragment in this component.
    this.dynamicDeviceInfoFragmentInjector =
        alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            deviceInfoPresenterProvider);

    // Camera2TestActivity goes through a MembersInjector with the six base providers.
    // CameraTestActivity is filled by hand in its inject overload.
    this.camera2TestActivityInjector =
        Camera2TestActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Base six activity providers only.
    this.bottomSheetActivityInjector =
        alrelio.android.consumer.common.bottomSheet.BottomSheetActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized CourierDetailsPresenter that takes thirdPartyClientProvider. The injector below
    // passes the presenter and then the same thirdPartyClientProvider.
    this.courierDetailPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                thirdPartyClientProvider));

    this.courierDetailActivityInjector =
        alrelio.android.consumer.service.track.courierDetails.CourierDetailActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            courierDetailPresenterProvider,
            thirdPartyClientProvider);

    // Base six activity providers only; SDKInitActivity gets no presenter.
    this.sdkInitActivityInjector =
        alrelio.android.consumer.common.sdkInit.SDKInitActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);
  }

  /**
   * Private, so only Builder.build() calls it, after rejecting a missing module or parent.
   * initializeCore must run first. It assigns the parent-backed providers and
   * splashPresenterProvider that initializeFeatures passes on, and the reverse order would capture
   * null fields.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initializeCore(builder);
    initializeFeatures(builder);
  }

  /**
   * First construction phase. The parent-backed providers are assigned before any factory or
   * injector, because each create() call copies the field values present at that moment. No parent
   * getter runs here. The wrappers only keep a reference to builder.parentComponent, so a parent
   * that returns null fails later, during an inject call or presenter construction.
   */
  private void initializeCore(final Builder builder) {
    // The only provider built from builder.activityModule that this component keeps. All the
    // others come from builder.parentComponent.
    this.activityResourceProvider =
        alrelio.android.consumer.base.activity.ActivityScopeModuleProvideComponentFactory.create(
            builder.activityModule);
    // Created but not kept; nothing in this component depends on it.
    alrelio.android.consumer.base.activity.ActivityScopeModuleProvideSelfFactory.create(
        builder.activityModule);
    // Each wrapper below keeps builder.parentComponent and calls one getter on every get().
    // AppContextProvider calls getContext(), while ContextProvider calls getAppContext(). Keep
    // this mapping in mind when tracing which Context a field receives.
    this.appContextProvider = new AppContextProvider(builder.parentComponent);
    this.contextProvider = new ContextProvider(builder.parentComponent);
    this.activityProvider = new ActivityProvider(builder.parentComponent);
    this.dataRepositoryProvider = new DataRepositoryProvider(builder.parentComponent);
    // Created but not kept; nothing in this component depends on it.
    new LocalDataSourceProvider(builder.parentComponent);
    this.sharedResourceProvider = new SharedResourceProvider(builder.parentComponent);
    // ThirdPartyClientProvider obtains the Picasso instance from the parent's getPicasso() on each
    // get().
    this.thirdPartyClientProvider = new ThirdPartyClientProvider(builder.parentComponent);
    this.deviceIdentifiersProvider = new DeviceIdentifiersProvider(builder.parentComponent);
    this.dialogProvider = new DialogProvider(builder.parentComponent);
    this.bottomSheetLayoutProvider = new BottomSheetLayoutProvider(builder.parentComponent);
    this.commonResourceProvider = new CommonResourceProvider(builder.parentComponent);
    this.viewResourceProvider = new ViewResourceProvider(builder.parentComponent);
    // Assigned last among the wrappers. Every injector that takes it is built after this line.
    this.supplementaryResourceProvider = new SupplementaryResourceProvider(builder.parentComponent);

    // Activity injectors take the same six base providers in this order: dialog, context,
    // appContext, bottomSheet, viewResource, commonResource. Any extra providers follow the sixth.
    this.splashActivityInjector =
        alrelio.android.consumer.splash.SplashActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    this.onboardingActivityInjector =
        alrelio.android.consumer.onboarding.OnboardingActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Fragment injectors usually start with contextProvider, appContextProvider and
    // activityProvider, followed by dialog, bottomSheet, viewResource and commonResource.
    this.onboardingFragmentInjector =
        alrelio.android.consumer.onboarding.OnboardingFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Unscoped: WarrantyRegistrationPresenter_Factory builds a new presenter on each get(). Its
    // last argument is viewResourceProvider.
    this.warrantyRegistrationPresenterProvider =
        alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            sharedResourceProvider,
            activityResourceProvider,
            appContextProvider,
            viewResourceProvider);

    // The presenter comes after the base six, then thirdPartyClientProvider.
    this.warrantyRegistrationActivityInjector =
        alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            warrantyRegistrationPresenterProvider,
            thirdPartyClientProvider);

    // Unscoped LoginPresenter. Its factory takes activityResourceProvider before
    // sharedResourceProvider, then commonResourceProvider and viewResourceProvider.
    this.loginPresenterProvider =
        alrelio.android.consumer.user.login.LoginPresenterFactory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            commonResourceProvider,
            viewResourceProvider);

    this.loginActivityInjector =
        alrelio.android.consumer.user.login.LoginActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            loginPresenterProvider,
            thirdPartyClientProvider);

    // Memoized OTPPresenter. Its factory takes viewResourceProvider before appContextProvider, an
    // order it shares with ProfileGeneralPresenter_Factory.
    this.otpPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.user.loginOTP.OTPPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                activityResourceProvider,
                sharedResourceProvider,
                viewResourceProvider,
                appContextProvider));

    // Puts supplementaryResourceProvider right after the presenter and deviceIdentifiersProvider
    // last. The plans-eligibility and purchase-successful injectors take thirdPartyClientProvider,
    // then deviceIdentifiersProvider, then supplementaryResourceProvider.
    this.otpActivityInjector =
        alrelio.android.consumer.user.loginOTP.OTPActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            otpPresenterProvider,
            supplementaryResourceProvider,
            deviceIdentifiersProvider);

    // Built with PlanActivationPresenter_Factory. planActivationPresenterProvider uses
    // PlanActivationPresenterFactory with the same arguments but its own DoubleCheck, so the two
    // activities never share one memoized object.
    this.devicePurchaseDatePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.devicePurchaseDateActivityInjector =
        alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            devicePurchaseDatePresenterProvider,
            deviceIdentifiersProvider);

    this.planActivatedPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.insurance.planActivation.ConsumerProductPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.planActivatedActivityInjector =
        alrelio.android.consumer.insurance.planActivation.PlanActivatedActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            planActivatedPresenterProvider);

    // Stored in the raw Provider field. Its factory arguments match
    // devicePurchaseDatePresenterProvider's exactly, including commonResourceProvider at the end.
    this.planActivationPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.insurance.planActivation.PlanActivationPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    // The raw presenter provider is passed between the base six and thirdPartyClientProvider.
    this.planActivationActivityInjector =
        alrelio.android.consumer.insurance.planActivation.PlanActivationActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            planActivationPresenterProvider,
            thirdPartyClientProvider);

    // Base seven fragment providers plus thirdPartyClientProvider; SelectPlanFragment gets no
    // presenter.
    this.selectPlanFragmentInjector =
        alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment_MembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider);

    // Base six activity providers only.
    this.selectPlanActivityInjector =
        SelectPlanActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    this.planDetailsActivityInjector =
        alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Takes thirdPartyClientProvider and then supplementaryResourceProvider after the base seven,
    // and no presenter.
    this.planDetailsFragmentInjector =
        alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentMembersInjector.create(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            supplementaryResourceProvider);

    // Memoized PlanPurchasePresenter, taking commonResourceProvider after the five common
    // arguments.
    this.plansEligibilityPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    // The presenter is followed by thirdParty, deviceIdentifiers and supplementary providers.
    // purchaseSuccessfulActivityInjector uses the same trailing order.
    this.plansEligibilityActivityInjector =
        alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            plansEligibilityPresenterProvider,
            thirdPartyClientProvider,
            deviceIdentifiersProvider,
            supplementaryResourceProvider);

    // Unscoped SelectLocationPresenter built from the five common arguments; a new one on each
    // get().
    this.selectLocationPresenterProvider =
        SelectLocationPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            sharedResourceProvider,
            activityResourceProvider,
            appContextProvider);

    // Receives only three providers and none of the base activity or fragment providers.
    // SelectLocationFragment gets no Context, Dialog, BottomSheetLayout or analytics object from
    // this component.
    this.selectLocationFragmentInjector =
        SelectLocationFragmentMembersInjector.create(
            thirdPartyClientProvider, selectLocationPresenterProvider, viewResourceProvider);

    // Base six only; the inbox presenter goes to InboxFragment instead.
    this.inboxActivityInjector =
        alrelio.android.consumer.home.inbox.InboxActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized PurchaseSuccessfulPresenter with commonResourceProvider as its last argument.
    this.purchaseSuccessfulPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.purchaseSuccessfulActivityInjector =
        alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            purchaseSuccessfulPresenterProvider,
            thirdPartyClientProvider,
            deviceIdentifiersProvider,
            supplementaryResourceProvider);

    // Memoized InvoicePresenter built from the five common factory arguments only.
    this.invoicePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.payment.invoice.InvoicePresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.invoiceActivityInjector =
        alrelio.android.consumer.payment.invoice.InvoiceActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            invoicePresenterProvider);

    // Memoized MakePaymentPresenter that adds commonResourceProvider and viewResourceProvider.
    this.makePaymentPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.payment.makePayment.MakePaymentPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                viewResourceProvider));

    this.makePaymentActivityInjector =
        alrelio.android.consumer.payment.makePayment.MakePaymentActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            makePaymentPresenterProvider);

    // Unscoped ProfileGeneralPresenter for EditProfileActivity. Its argument order puts
    // viewResourceProvider before appContextProvider, as in the OTP factory.
    this.editProfilePresenterProvider =
        alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            viewResourceProvider,
            appContextProvider,
            commonResourceProvider);

    this.editProfileActivityInjector =
        alrelio.android.consumer.user.profile.general.EditProfileActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            editProfilePresenterProvider);

    // Unscoped SearchAreaPresenter; it takes activityResourceProvider before
    // sharedResourceProvider.
    this.searchAreaPresenterProvider =
        alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            commonResourceProvider);

    // After the presenter, this injector also takes sharedResourceProvider. No other injector in
    // this class does.
    this.searchAreaActivityInjector =
        alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            searchAreaPresenterProvider,
            sharedResourceProvider);

    // Unscoped PlacesPresenter, taking commonResourceProvider and viewResourceProvider at the end.
    this.editPlacePresenterProvider =
        alrelio.android.consumer.user.profile.places.PlacesPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataRepositoryProvider,
            activityResourceProvider,
            sharedResourceProvider,
            appContextProvider,
            commonResourceProvider,
            viewResourceProvider);

    this.editPlaceActivityInjector =
        alrelio.android.consumer.user.profile.places.EditPlaceActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            editPlacePresenterProvider);

    // Base six activity providers only.
    this.aboutUsActivityInjector =
        alrelio.android.consumer.user.profile.AboutUsActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized DeviceDetailsPresenter from the five common arguments. Its injector adds
    // thirdPartyClientProvider after it.
    this.deviceDetailsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.deviceDetailsActivityInjector =
        alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            deviceDetailsPresenterProvider,
            thirdPartyClientProvider);

    // Memoized; separate from serialIMEIPresenterProvider even though both classes are named
    // AddDevicePresenter.
    this.addDeviceDetailsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.addDevice.addDeviceDetails.AddDevicePresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                viewResourceProvider));

    this.addDeviceDetailsActivityInjector =
        alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            addDeviceDetailsPresenterProvider);

    // MyDevicesActivity takes base providers only; the memoized MyDevicesPresenter goes to
    // MyDevicesFragment.
    this.myDevicesActivityInjector =
        alrelio.android.consumer.ownership.mydevices.MyDevicesActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Base six activity providers only.
    this.addUnregisteredDeviceActivityInjector =
        alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized SelectSubcategoryPresenter. Its injector passes thirdPartyClientProvider after the
    // presenter.
    this.selectSubCategoryPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.selectSubCategoryActivityInjector =
        alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            selectSubCategoryPresenterProvider,
            thirdPartyClientProvider);

    // Memoized SelectModelPresenter. Its injector, SelectModelActivityInjector, also ends with
    // thirdPartyClientProvider.
    this.selectModelPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.selectModelActivityInjector =
        alrelio.android.consumer.addDevice.selectModel.SelectModelActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            selectModelPresenterProvider,
            thirdPartyClientProvider);

    // UploadInvoiceActivity gets no presenter. UploadInvoiceFragment's injector holds the memoized
    // one.
    this.uploadInvoiceActivityInjector =
        alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized FaqPresenter from the five common arguments. The injector adds
    // thirdPartyClientProvider.
    this.faqPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.faqs.FaqPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.faqActivityInjector =
        alrelio.android.consumer.faqs.FAQActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            faqPresenterProvider,
            thirdPartyClientProvider);

    // DiagnosisSelectionInjector serves DiagnosisSelectionActivity with the base six only. The
    // fragment uses DiagnosisSelectionFragmentInjector.
    this.diagnosisSelectionActivityInjector =
        DiagnosisSelectionInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized QrDiagnosisPresenter, built from the five common arguments, for
    // CaptureQRcodeActivity.
    this.captureQRcodePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.diagnosis.QrDiagnosisPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.captureQRcodeActivityInjector =
        CaptureQRcodeActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            captureQRcodePresenterProvider);

    // Memoized DiagnosisResultsPresenter; its injector also takes thirdPartyClientProvider.
    this.diagnosisPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.diagnosis.DiagnosisResultsPresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.diagnosisActivityInjector =
        DiagnosisActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            diagnosisPresenterProvider,
            thirdPartyClientProvider);

    // Base six activity providers only.
    this.touchScreenCheckActivityInjector =
        TouchScreenCheckActivityInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // No presenter; only deviceIdentifiersProvider follows the base six.
    this.diagnosisResultActivityInjector =
        DiagnosisResultInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            deviceIdentifiersProvider);

    // Memoized ServiceEstimatorPresenter with commonResourceProvider at the end.
    this.serviceEstimatorPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.serviceEstimatorActivityInjector =
        alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            serviceEstimatorPresenterProvider);

    // Memoized ServiceModesPresenter with commonResourceProvider at the end.
    this.serviceModesPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.servicemodes.ServiceModesPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.serviceModesActivityInjector =
        alrelio.android.consumer.service.servicemodes.ServiceModesActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            serviceModesPresenterProvider);

    // ServiceLocationsActivity takes base providers only. The service-centers presenter goes to
    // ServiceLocationsFragment.
    this.serviceLocationsActivityInjector =
        alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Base six activity providers only.
    this.scheduleActivityInjector =
        alrelio.android.consumer.service.schedule.ScheduleActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized presenter for BERActivity, built by ServicePresenterFactory with
    // commonResourceProvider.
    this.berPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.ber.ServicePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.berActivityInjector =
        alrelio.android.consumer.service.ber.BERActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            berPresenterProvider);

    // Base six only; IssuesFragment holds the memoized IssuesPresenter.
    this.issuesActivityInjector =
        alrelio.android.consumer.service.issues.addIssue.IssuesActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Its factory takes viewResourceProvider and thirdPartyClientProvider. The injector passes
    // thirdPartyClientProvider before the presenter.
    this.issueImagesPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                viewResourceProvider,
                thirdPartyClientProvider));

    this.issueImagesActivityInjector =
        alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            issueImagesPresenterProvider);

    // SpeakIssueFactory builds the memoized presenter with thirdPartyClientProvider, and
    // SpeakIssueMembersInjector receives it.
    this.speakIssuePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.issues.speakIssue.SpeakIssueFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                thirdPartyClientProvider));

    this.speakIssueActivityInjector =
        alrelio.android.consumer.service.issues.speakIssue.SpeakIssueMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            speakIssuePresenterProvider);

    // WriteIssueActivity, ClaimIntroductionActivity and ClaimRaiseActivity take only the base six
    // providers.
    this.writeIssueActivityInjector =
        alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    this.claimIntroductionActivityInjector =
        alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    this.claimRaiseActivityInjector =
        alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Memoized TrackDetailsPresenter. Its injector passes thirdPartyClientProvider after the
    // presenter.
    this.trackDetailsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.trackDetailsActivityInjector =
        alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            trackDetailsPresenterProvider,
            thirdPartyClientProvider);

    // Memoized through TrackRequestFactory. Its injector passes thirdPartyClientProvider before
    // the presenter.
    this.trackRequestPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.track.trackRequest.TrackRequestFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider));

    this.trackRequestActivityInjector =
        alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            trackRequestPresenterProvider);

    // Memoized RatePresenter from the five common arguments. The injector adds
    // supplementaryResourceProvider after it.
    this.rateUsPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.rateService.RatePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider));

    this.rateUsActivityInjector =
        alrelio.android.consumer.service.rateService.RateUsActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            rateUsPresenterProvider,
            supplementaryResourceProvider);

    // Base six only; SerialIMEIFragment holds the presenter.
    this.serialIMEIActivityInjector =
        alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider);

    // Its factory takes commonResourceProvider, viewResourceProvider and thirdPartyClientProvider
    // in that order. The injector passes thirdPartyClientProvider before the presenter.
    this.documentUploadPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.track.document.DocumentUploadPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                commonResourceProvider,
                viewResourceProvider,
                thirdPartyClientProvider));

    this.documentUploadActivityInjector =
        alrelio.android.consumer.service.track.document.DocumentUploadActivity_MembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            thirdPartyClientProvider,
            documentUploadPresenterProvider);

    // Memoized RaiseRequestResponsePresenterImpl with viewResourceProvider at the end.
    this.raiseRequestResponsePresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenterFactory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                viewResourceProvider));

    this.raiseRequestResponseActivityInjector =
        alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetLayoutProvider,
            viewResourceProvider,
            commonResourceProvider,
            raiseRequestResponsePresenterProvider);

    // Last step of initializeCore, though only SplashFragment uses it. initializeFeatures reads
    // this field first, so it must stay in initializeCore or move above that use.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            alrelio.android.consumer.splash.SplashPresenter_Factory.create(
                MembersInjectors.noOp(),
                dataRepositoryProvider,
                sharedResourceProvider,
                activityResourceProvider,
                appContextProvider,
                thirdPartyClientProvider,
                viewResourceProvider));
  }

  /**
   * Each inject overload forwards its argument to one stored MembersInjector. Calling one twice on
   * the same object injects again: memoized presenters come back as the same instance, while
   * unscoped ones are rebuilt. Java picks the overload by static type, so a subclass instance goes
   * to the overload of its declared type.
   */
  @Override
  public void inject(SplashActivity activity) {
    this.splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(OnboardingActivity activity) {
    this.onboardingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(OnboardingFragment fragment) {
    this.onboardingFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WarrantyRegistrationActivity activity) {
    this.warrantyRegistrationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    this.loginActivityInjector.injectMembers(activity);
  }

  /**
   * OTPActivity receives a memoized presenter plus the FacebookEventLogger and DeviceIdentifiers
   * from the parent.
   */
  @Override
  public void inject(OTPActivity activity) {
    this.otpActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DevicePurchaseDateActivity activity) {
    this.devicePurchaseDateActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanActivatedActivity activity) {
    this.planActivatedActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanActivationActivity activity) {
    this.planActivationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPlanFragment fragment) {
    this.selectPlanFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectPlanActivity activity) {
    this.selectPlanActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDetailsActivity activity) {
    this.planDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDetailsFragment fragment) {
    this.planDetailsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlansEligibilityActivity activity) {
    this.plansEligibilityActivityInjector.injectMembers(activity);
  }

  /**
   * Fills only the three values selectLocationFragmentInjector was built with.
   */
  @Override
  public void inject(SelectLocationFragment fragment) {
    this.selectLocationFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InboxActivity activity) {
    this.inboxActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PurchaseSuccessfulActivity activity) {
    this.purchaseSuccessfulActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InvoiceActivity activity) {
    this.invoiceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MakePaymentActivity activity) {
    this.makePaymentActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditProfileActivity activity) {
    this.editProfileActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchAreaActivity activity) {
    this.searchAreaActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditPlaceActivity activity) {
    this.editPlaceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AboutUsActivity activity) {
    this.aboutUsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeviceDetailsActivity activity) {
    this.deviceDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDeviceDetailsActivity activity) {
    this.addDeviceDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyDevicesActivity activity) {
    this.myDevicesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddUnregisteredDeviceActivity activity) {
    this.addUnregisteredDeviceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectSubCategoryActivity activity) {
    this.selectSubCategoryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectModelActivity activity) {
    this.selectModelActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UploadInvoiceActivity activity) {
    this.uploadInvoiceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FAQActivity activity) {
    this.faqActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiagnosisSelectionActivity activity) {
    this.diagnosisSelectionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CaptureQRcodeActivity activity) {
    this.captureQRcodeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiagnosisActivity activity) {
    this.diagnosisActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TouchScreenCheckActivity activity) {
    this.touchScreenCheckActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiagnosisResultActivity activity) {
    this.diagnosisResultActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceEstimatorActivity activity) {
    this.serviceEstimatorActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceModesActivity activity) {
    this.serviceModesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceLocationsActivity activity) {
    this.serviceLocationsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScheduleActivity activity) {
    this.scheduleActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BERActivity activity) {
    this.berActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(IssuesActivity activity) {
    this.issuesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(IssueImagesActivity activity) {
    this.issueImagesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SpeakIssueActivity activity) {
    this.speakIssueActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WriteIssueActivity activity) {
    this.writeIssueActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClaimIntroductionActivity activity) {
    this.claimIntroductionActivityInjector.injectMembers(activity);
  }

  /**
   * Takes the nested ClaimIntroductionActivity.ClaimIntroductionFragment type, which is separate
   * from inject(ClaimIntroductionActivity). The fragment's injector adds thirdPartyClientProvider
   * to the base providers.
   */
  @Override
  public void inject(ClaimIntroductionActivity.ClaimIntroductionFragment fragment) {
    this.claimIntroductionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClaimRaiseActivity activity) {
    this.claimRaiseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrackDetailsActivity activity) {
    this.trackDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrackRequestActivity activity) {
    this.trackRequestActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RateUsActivity activity) {
    this.rateUsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentLinkActivity activity) {
    this.paymentLinkActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SerialIMEIActivity activity) {
    this.serialIMEIActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SerialIMEIFragment fragment) {
    this.serialIMEIFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WebFragment fragment) {
    this.webFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WebViewActivity activity) {
    this.webViewActivityInjector.injectMembers(activity);
  }

  /**
   * diagnosisSelectionFragmentInjector also supplies DeviceIdentifiers to the fragment.
   */
  @Override
  public void inject(DiagnosisSelectionFragment diagnosisSelectionFragment) {
    this.diagnosisSelectionFragmentInjector.injectMembers(diagnosisSelectionFragment);
  }

  @Override
  public void inject(SplashFragment fragment) {
    this.splashFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InboxFragment fragment) {
    this.inboxFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragmentGeneral fragment) {
    this.profileFragmentGeneralInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragmentAbout fragment) {
    this.profileFragmentAboutInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragmentDocuments fragment) {
    this.profileFragmentDocumentsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragmentPlaces fragment) {
    this.profilePlacesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragmentSettings fragment) {
    this.profileFragmentSettingsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    this.profileFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddressFragment fragment) {
    this.addressFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConfirmRequestFragment fragment) {
    this.confirmRequestFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TimeSlotFragment fragment) {
    this.timeSlotFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PickupInstructionsFragment fragment) {
    this.pickupInstructionsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeviceBillsFragment fragment) {
    this.deviceBillsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeviceInfoFragment fragment) {
    this.deviceInfoFragmentInjector.injectMembers(fragment);
  }

  /**
   * Injects through dynamicDeviceInfoFragmentInjector, which shares deviceInfoPresenterProvider
   * with inject(DeviceInfoFragment).
   */
  @Override
  public void inject(DynamicDeviceInfoFragment fragment) {
    this.dynamicDeviceInfoFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServicesFragment fragment) {
    this.servicesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyDevicesFragment fragment) {
    this.myDevicesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IssuesFragment fragment) {
    this.issuesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UploadInvoiceFragment fragment) {
    this.uploadInvoiceFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClaimRaiseFragment fragment) {
    this.claimRaiseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DownloadPickupDocumentsFragment fragment) {
    this.downloadPickupDocumentsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StartDiagnosisFragment startDiagnosisFragment) {
    this.startDiagnosisFragmentInjector.injectMembers(startDiagnosisFragment);
  }

  @Override
  public void inject(ServiceLocationsListFragment fragment) {
    this.serviceLocationsListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShowImageActivity activity) {
    this.showImageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourierDetailActivity activity) {
    this.courierDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ActivationIntroActivity activity) {
    this.activationIntroActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanSelectionActivity activity) {
    this.planSelectionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCountryActivity activity) {
    this.selectCountryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SDKInitActivity activity) {
    this.sdkInitActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PagerOnboardingActivity activity) {
    this.pagerOnboardingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DocumentUploadActivity activity) {
    this.documentUploadActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RaiseRequestResponseActivity activity) {
    this.raiseRequestResponseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RaiseRequestResponseFragment fragment) {
    this.raiseRequestResponseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImageUtilityActivity activity) {
    this.imageUtilityActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceLocationsFragment fragment) {
    this.serviceLocationsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServiceLocationsMapFragment fragment) {
    this.serviceLocationsMapFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InstructionsActivity activity) {
    this.instructionsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Camera2TestActivity activity) {
    this.camera2TestActivityInjector.injectMembers(activity);
  }

  /**
   * The only overload that sets fields itself instead of using a MembersInjector. Each provider is
   * read once at this call, so a null from any parent getter throws before the fields after it are
   * set.
   */
  @Override
  public void inject(CameraTestActivity activity) {
    // Assigned first, so a null Dialog from the parent leaves every other field of the activity
    // unset.
    activity.loadingDialog = dialogProvider.get();
    // The Context goes to BaseActivityMembersInjector.injectContext as a provider. contextProvider
    // reads the parent's getAppContext().
    alrelio.android.consumer.base.activity.BaseActivityMembersInjector.injectContext(activity, contextProvider);
    // appContextProvider reads the parent's getContext().
    activity.appContext = appContextProvider.get();
    activity.bottomSheet = bottomSheetLayoutProvider.get();
    // session receives the AppPreferences from getRouter(); commonComponent, on the next line,
    // receives the CleverTapTracker from getAnalytics().
    activity.session = viewResourceProvider.get();
    activity.commonComponent = commonResourceProvider.get();
  }

  @Override
  public void inject(BottomSheetActivity activity) {
    this.bottomSheetActivityInjector.injectMembers(activity);
  }

  /**
   * Raw Provider whose get() narrows the return type to Context. It keeps the parent and calls
   * getContext() on every get() with no caching, so each request reflects what the parent returns
   * at that moment.
   */
  private static class AppContextProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    AppContextProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context provided = component.getContext();
      // Preconditions.checkNotNull throws NullPointerException with this message when the parent
      // returns null. This happens during injection or presenter construction, not in build().
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same shape as AppContextProvider, but get() calls the parent's getAppContext().
   */
  private static class ContextProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    ContextProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context provided = component.getAppContext();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getActivity() on each get(); only fragment injectors hold this provider.
   */
  private static class ActivityProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    ActivityProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Activity get() {
      Activity provided = component.getActivity();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getDataSource() on each get(). It is the data source handed to every
   * presenter factory.
   */
  private static class DataRepositoryProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    DataRepositoryProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public alrelio.android.consumer.data.source.ConsumerDataSource get() {
      alrelio.android.consumer.data.source.ConsumerDataSource provided = component.getDataSource();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class LocalDataSourceProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    LocalDataSourceProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioLocalDataSource get() {
      AlrelioLocalDataSource provided = component.getLocalDataSource();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getRequestManager(), which returns a DocsBasePresenter, on each get().
   */
  private static class SharedResourceProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    SharedResourceProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public app.base.presenter.DocsBasePresenter get() {
      app.base.presenter.DocsBasePresenter provided = component.getRequestManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getPicasso() on each get() and returns the Picasso instance unchanged.
   */
  private static class ThirdPartyClientProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    ThirdPartyClientProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public com.squareup.picasso.Picasso get() {
      com.squareup.picasso.Picasso provided = component.getPicasso();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getHelper() on each get() and returns its DeviceIdentifiers.
   */
  private static class DeviceIdentifiersProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    DeviceIdentifiersProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public DeviceIdentifiers get() {
      DeviceIdentifiers provided = component.getHelper();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getDialog() on each get(). Every activity injector and the
   * CameraTestActivity overload depend on it.
   */
  private static class DialogProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    DialogProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Dialog get() {
      Dialog provided = component.getDialog();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getBottomSheet() on each get().
   */
  private static class BottomSheetLayoutProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    BottomSheetLayoutProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public BottomSheetLayout get() {
      BottomSheetLayout provided = component.getBottomSheet();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getAnalytics() on each get() and returns its CleverTapTracker.
   */
  private static class CommonResourceProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    CommonResourceProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public alrelio.android.consumer.common.analytics.CleverTapTracker get() {
      alrelio.android.consumer.common.analytics.CleverTapTracker provided = component.getAnalytics();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getRouter() on each get(), which returns AppPreferences.
   */
  private static class ViewResourceProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    ViewResourceProvider(alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public app.preferences.AppPreferences get() {
      app.preferences.AppPreferences provided = component.getRouter();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Calls the parent's getCallback() on each get(), which returns a FacebookEventLogger.
   */
  private static class SupplementaryResourceProvider implements Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent component;

    SupplementaryResourceProvider(
        alrelio.android.consumer.base.activity.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public alrelio.android.consumer.common.analytics.FacebookEventLogger get() {
      alrelio.android.consumer.common.analytics.FacebookEventLogger provided =
          component.getCallback();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Collects the two required inputs. Both fields stay null until their setters are called, and
   * build() reads them only at that moment.
   */
  public static final class Builder {
    private alrelio.android.consumer.base.activity.ActivityScopeModule activityModule;

    private alrelio.android.consumer.base.activity.ActivityComponent parentComponent;

    private Builder() {}

    /**
     * Rejects null at once with checkNotNull, so the null test in build() only catches a setter
     * that was never called. A second call replaces the earlier module.
     */
    public Builder activityModule(alrelio.android.consumer.base.activity.ActivityScopeModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as activityModule(). The parent given here backs every nested provider of the
     * component that build() creates.
     */
    public Builder parentComponent(
        alrelio.android.consumer.base.activity.ActivityComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    /**
     * Checks the module before the parent, so when both are missing the message names
     * ActivityScopeModule. Each successful call builds a new component from the builder's current
     * fields. Later setter calls do not affect components already built.
     */
    public ActivityInjector build() {
      // The message is the canonical name of ActivityScopeModule followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(
            alrelio.android.consumer.base.activity.ActivityScopeModule.class.getCanonicalName()
                + " must be set");
      }
      // Reached only once the module is set. The message names ActivityComponent the same way.
      if (parentComponent == null) {
        throw new IllegalStateException(
            alrelio.android.consumer.base.activity.ActivityComponent.class.getCanonicalName()
                + " must be set");
      }
      // Passes the Builder itself. The constructor reads its fields during initializeCore and
      // keeps no reference to the Builder afterwards.
      return new DaggerActivityComponent(this);
    }
  }
}
