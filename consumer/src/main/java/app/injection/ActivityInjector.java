/*
 * Declares one contract: an overloaded void inject method with a separate overload for each screen
 * type, through which Activities and Fragments receive their dependencies. The interface holds no
 * state and returns nothing, so any effect of a call lands on the object passed in. The compiler
 * fixes which overload runs from the argument's static type. An implementing class must supply a
 * body for every overload. The imports exist only to name these parameter types, so an import and
 * its overload are added or removed together.
 */
package app.injection;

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
import alrelio.android.consumer.diagnosis.Camera2TestActivity;
import alrelio.android.consumer.diagnosis.CameraTestActivity;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisResultActivity;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionFragment;
import alrelio.android.consumer.diagnosis.StartDiagnosisFragment;
import alrelio.android.consumer.diagnosis.TouchScreenCheckActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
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
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Injects dependencies into Activities and Fragments.
 */

public interface ActivityInjector {

    /**
     * addDevice
     */

    void inject(AddUnregisteredDeviceActivity activity);
    /**
     * Each inject is a separate overload. Java picks one by the argument's declared type at
     * compile time. A type with no matching overload, its own or a supertype's, does not compile
     * against this interface. Adding a new screen therefore means adding its overload here.
     */
    void inject(AddDeviceDetailsActivity activity);
    /**
     * Declaration order inside the interface has no effect on which overload a call resolves to,
     * and the section comments carry no meaning to the compiler.
     */
    void inject(SelectSubCategoryActivity activity);
    /**
     * SelectModelActivity and SelectSubCategoryActivity are distinct types, so each needs its own
     * signature. Declaring a second overload with an identical parameter type is a compile error.
     */
    void inject(SelectModelActivity activity);
    /**
     * Passing a literal null to inject does not compile: every overload accepts null, none is more
     * specific than all the others, and so the call is ambiguous. A typed null, such as a
     * SerialIMEIActivity variable holding null, binds to this overload.
     */
    void inject(SerialIMEIActivity activity);
    /**
     * The fragment gets its own overload. SerialIMEIActivity's overload takes a different type, so
     * it does not cover this fragment.
     */
    void inject(SerialIMEIFragment fragment);

    /**
     * common
     */
    void inject(ImageUtilityActivity activity);
    /**
     * If ShowImageActivity extended ImageUtilityActivity, both overloads would apply to a
     * ShowImageActivity argument, and the compiler would pick this one as the more specific.
     */
    void inject(ShowImageActivity activity);
    /**
     * A call through a variable declared as a supertype that has no overload here matches nothing
     * and fails to compile. The caller must hold BottomSheetActivity as the static type, or cast
     * to it.
     */
    void inject(BottomSheetActivity activity);
    /**
     * Overload choice happens at compile time: a cast picks the overload, and the object's actual
     * run-time class is not consulted for that choice.
     */
    void inject(InstructionsActivity activity);
    /**
     * Every overload returns void, so SDKInitActivity gets nothing back, and whatever an
     * implementation provides has to be written into the passed instance.
     */
    void inject(SDKInitActivity activity);
    void inject(WebViewActivity activity);
    /**
     * WebFragment has its own overload, separate from WebViewActivity's.
     */
    void inject(WebFragment fragment);

    /**
     * diagnosis
     */
    void inject(DiagnosisActivity activity);
    /**
     * DiagnosisSelectionActivity's overload does nothing for DiagnosisSelectionFragment. Each of
     * the pair reaches an implementation only through its own call.
     */
    void inject(DiagnosisSelectionActivity activity);
    void inject(DiagnosisSelectionFragment fragment);
    /**
     * StartDiagnosisFragment has no activity overload listed in this group, so this method is its
     * only entry point.
     */
    void inject(StartDiagnosisFragment fragment);
    void inject(DiagnosisResultActivity activity);
    /**
     * The parameter name differs from the others, but the method is called the same way as every
     * other overload.
     */
    void inject(TouchScreenCheckActivity touchScreenCheckActivity);
    /**
     * Camera2TestActivity and CameraTestActivity differ by one character in name but are separate
     * types with separate overloads, so a call bound to one never reaches the other's body.
     */
    void inject(Camera2TestActivity camera2TestActivity);
    void inject(CameraTestActivity cameraTestActivity);
    /**
     * The overload is chosen by type alone, so a parameter's name has no effect on which method a
     * call picks.
     */
    void inject(CaptureQRcodeActivity captureQRcodeActivity);

    /**
     * faqs
     */
    void inject(FAQActivity activity);

    /**
     * home
     */
    void inject(InboxActivity activity);
    /**
     * InboxFragment is covered only by this overload, not by InboxActivity's.
     */
    void inject(InboxFragment fragment);

    /**
     * insurance
     */
    void inject(PlansEligibilityActivity activity);
    void inject(SelectPlanActivity activity);
    void inject(SelectPlanFragment fragment);
    /**
     * A concrete implementing class must define bodies for both PlanDetailsActivity and
     * PlanDetailsFragment. Until every overload here has a body, such a class compiles only if it
     * is declared abstract.
     */
    void inject(PlanDetailsActivity activity);
    void inject(PlanDetailsFragment fragment);
    /**
     * SelectLocationFragment has no activity overload in this group. It is reached only through
     * this method.
     */
    void inject(SelectLocationFragment fragment);
    /**
     * Renaming or moving a type such as PurchaseSuccessfulActivity changes this signature and its
     * import, and every implementing class then has to match or fail to compile.
     */
    void inject(PurchaseSuccessfulActivity activity);
    /**
     * PlanActivationActivity, ActivationIntroActivity, DevicePurchaseDateActivity and
     * PlanActivatedActivity each take their own call. The interface imposes no order among them,
     * so any order a caller needs has to come from outside it.
     */
    void inject(PlanActivationActivity activity);
    void inject(ActivationIntroActivity activity);
    void inject(DevicePurchaseDateActivity activity);
    void inject(PlanActivatedActivity activity);

    /**
     * onboarding
     */
    void inject(OnboardingActivity activity);
    /**
     * OnboardingFragment's overload is distinct from both onboarding activity overloads.
     */
    void inject(OnboardingFragment fragment);

    /**
     * PagerOnboardingActivity is a separate type from OnboardingActivity, so it needs its own
     * overload.
     */
    void inject(PagerOnboardingActivity activity);

    /**
     * ownership
     */
    void inject(MyDevicesActivity activity);
    void inject(MyDevicesFragment fragment);
    void inject(DeviceDetailsActivity activity);
    /**
     * DynamicDeviceInfoFragment and DeviceInfoFragment each have an overload. A call binds to
     * whichever matches the argument's declared type.
     */
    void inject(DynamicDeviceInfoFragment deviceInfoFragment);
    /**
     * If these two fragments were related by inheritance, a subclass argument would bind to the
     * subclass's overload. If they are unrelated, each call binds by exact type.
     */
    void inject(DeviceInfoFragment deviceInfoFragment);
    void inject(DeviceBillsFragment fragment);

    /**
     * payment
     */
    void inject(MakePaymentActivity activity);
    void inject(InvoiceActivity activity);
    /**
     * PaymentLinkActivity's overload is independent of MakePaymentActivity's and
     * InvoiceActivity's, so an implementation can handle each payment screen differently.
     */
    void inject(PaymentLinkActivity activity);

    /**
     * service
     */
    void inject(TrackRequestActivity activity);
    void inject(TrackDetailsActivity activity);
    void inject(RateUsActivity activity);
    /**
     * This overload takes only the outer class. Being nested does not make a type a subtype of its
     * enclosing class, so an instance of the nested fragment binds to the next overload.
     */
    void inject(ClaimIntroductionActivity activity);
    /**
     * The parameter is the nested type ClaimIntroductionActivity.ClaimIntroductionFragment. This
     * overload is separate from the one for ClaimIntroductionActivity itself.
     */
    void inject(ClaimIntroductionActivity.ClaimIntroductionFragment fragment);
    /**
     * ClaimRaiseFragment is imported under its own name, while ClaimIntroductionFragment above is
     * named through ClaimIntroductionActivity. Both still resolve by type alone.
     */
    void inject(ClaimRaiseActivity activity);
    void inject(ClaimRaiseFragment fragment);
    void inject(UploadInvoiceFragment fragment);
    void inject(UploadInvoiceActivity activity);
    void inject(CourierDetailActivity activity);
    void inject(DocumentUploadActivity activity);
    /**
     * ServicesFragment has no matching activity overload in this section, so it can be injected
     * only through this method.
     */
    void inject(ServicesFragment fragment);
    void inject(ServiceModesActivity activity);
    void inject(RaiseRequestResponseActivity activity);
    void inject(RaiseRequestResponseFragment fragment);
    /**
     * DownloadPickupDocumentsFragment has its own overload, apart from
     * RaiseRequestResponseFragment's.
     */
    void inject(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment);
    void inject(BERActivity activity);
    void inject(PlanSelectionActivity activity);
    void inject(ServiceEstimatorActivity activity);
    /**
     * The service locations screen has four overloads: one activity and three fragments.
     * ServiceLocationsActivity's overload covers none of the fragments, so each fragment needs its
     * own call.
     */
    void inject(ServiceLocationsActivity activity);
    void inject(ServiceLocationsFragment fragment);
    void inject(ServiceLocationsListFragment fragment);
    void inject(ServiceLocationsMapFragment fragment);
    void inject(WriteIssueActivity activity);
    /**
     * WriteIssueActivity, SpeakIssueActivity, IssuesActivity and IssueImagesActivity are separate
     * types with distinct overloads, and IssuesFragment needs a call of its own as well.
     */
    void inject(SpeakIssueActivity activity);
    void inject(IssuesFragment fragment);
    void inject(IssuesActivity activity);
    void inject(IssueImagesActivity activity);
    /**
     * AddressFragment, PickupInstructionsFragment, ConfirmRequestFragment and TimeSlotFragment are
     * four separate types, and ScheduleActivity's overload below injects none of them.
     */
    void inject(AddressFragment fragment);
    void inject(PickupInstructionsFragment fragment);
    void inject(ConfirmRequestFragment fragment);
    void inject(TimeSlotFragment fragment);
    /**
     * Removing this overload makes an existing inject call on a ScheduleActivity fail to compile,
     * unless ScheduleActivity is a subtype of another listed type, in which case that call would
     * silently bind there instead.
     */
    void inject(ScheduleActivity activity);

    /**
     * splash
     */
    void inject(SplashActivity activity);
    /**
     * SplashFragment is covered only by this overload, not by SplashActivity's.
     */
    void inject(SplashFragment fragment);
    /**
     * user
     */
    void inject(LoginActivity activity);
    /**
     * OTPActivity sits between LoginActivity and SelectCountryActivity only in declaration order.
     * The interface requires no call sequence among them.
     */
    void inject(OTPActivity activity);
    void inject(SelectCountryActivity activity);

    /**
     * profile
     */
    void inject(ProfileFragment fragment);
    /**
     * Five profile fragments are listed here, with ProfileFragmentAbout further down, and all six
     * need separate calls. The ProfileFragment overload is chosen for a ProfileFragmentGeneral
     * argument only when that argument is declared as, or cast to, ProfileFragment.
     */
    void inject(ProfileFragmentGeneral fragment);
    void inject(ProfileFragmentDocuments fragment);
    void inject(ProfileFragmentSettings fragment);
    void inject(ProfileFragmentPlaces fragment);
    void inject(EditProfileActivity activity);
    void inject(EditPlaceActivity activity);
    /**
     * AboutUsActivity comes from the profile package and ProfileFragmentAbout from its about
     * subpackage. These are different types, so they take different overloads.
     */
    void inject(AboutUsActivity activity);

    /**
     * ProfileFragmentAbout sits apart from the other profile fragments, but it follows the same
     * rule: one overload per type.
     */
    void inject(ProfileFragmentAbout fragment);

    /**
     * SearchAreaActivity follows ProfileFragmentAbout without its own section header, yet it is a
     * full member of the interface, so every implementer must supply a body for it too.
     */
    void inject(SearchAreaActivity activity);

    /**
     * WarrantyRegistrationActivity is listed outside every section. It still needs this overload
     * to be injectable through this interface.
     */
    void inject(WarrantyRegistrationActivity activity);

}
