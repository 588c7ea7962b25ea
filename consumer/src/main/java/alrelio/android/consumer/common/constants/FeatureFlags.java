package alrelio.android.consumer.common.constants;

/**
 * Contains T F flags for features which can be ON or OFF globally, based on requirement
 */
public interface FeatureFlags {

    /**
     * flags to show enabled/disable feature rate card and request for quotation for components (dashboard)
     */
    boolean enableRateCardAndQuotation = false;

    /**
     * start online flow based on vendor id as null
     */
    boolean startOnlineFlowWithoutVendor = false;

    /**
     * flags to redirect to check manual
     */
    boolean redirectToManual = false;

    /**
     * flags to show Order Id
     */
    boolean showOrderId = false;

    /**
     * flags to enable notes functionality
     */
    boolean enableNotes = false;

    /**
     * flags show plan name details in item list screen
     */
    boolean showPlanNameInItemList = false;

    /**
     * flags to enable support functionality
     */
    boolean enableSupport = false;

    /**
     * enable threading for local notifications generation
     */
    boolean enableNotificationThreading = false;

    /**
     * enable threading for local notifications generation
     */
    boolean enableLocalNotificationThreading = false;

    /**
     * flags to set Camera facing back by default
     */
    boolean backCameraByDefault = false;

    /**
     * flags to enable media (both) upload in return flows
     */
    boolean enableMediaUploadInReturnFlows = false;

    /**
     * flags to enable battery details section
     */
    boolean enableBatteryDetails = false;

    /**
     * flags to enable combo functionality
     */
    boolean enableCombo = false;

    /**
     * fkags to handle tomtom issue
     */
    boolean handleTomTomIssue = false;

    /**
     * flags to handle our checks / dialogs
     */
    boolean handleOwnChecks = false;

    /**
     * flag to use Logggly
     */
    boolean useLoggly = false;

    /**
     * flag to use specific chat group for chats
     */
    boolean useChatGroup = false;

    /**
     * flag to use App compat insets as color
     */
    boolean useAppCompatInsetsColor = true;

    /**
     * flag to use comma separated bulleted plans / compatible text view
     */
    boolean useCommaSeparatedPlans = false;

    /**
     * flag to use stoketroke in left menu
     */
    boolean useStrokeInLeftMenu = false;

    /**
     * flag to use product price details in left menu
     */
    boolean showProductPriceInLeftMenu = false;

    /**
     * flags for the product variants and features the screens check. On: the plans check passes for
     * every device (repair and maintenance list all serviceable devices), a host app's
     * startDeviceAssistant opens the app's home for its consumer, new users see the pager
     * onboarding before login, and My devices shows its add-device link
     */
    boolean accountVariant = false;
    boolean activatedPlanVariant = false;
    boolean allowUnregisteredDevices = false;
    boolean alwaysShowPlans = true;
    boolean alpha = false;
    boolean alternateDiagnosisMode = false;
    boolean appNameVariant = false;
    boolean applyPrimaryTint = false;
    boolean brand28Only = false;
    boolean brand30Only = false;
    boolean brand98Only = false;
    boolean brandInsurerDisclaimer = false;
    boolean brandRepairDisclaimer = false;
    boolean brandSheetVariant = false;
    boolean brandSupportEnabled = false;
    boolean bravo = false;
    boolean clearSessionOnBack = false;
    boolean clearSessionOnExit = false;
    boolean consumerFlowEnabled = false;
    boolean delta = false;
    boolean deviceAssistantEnabled = true;
    boolean deviceEnrollment = false;
    boolean diagnosisActionsEnabled = false;
    boolean emailNotRequired = false;
    boolean emailOptional = false;
    boolean emailOptionalAlt = false;
    boolean extendedHistoryEnabled = false;
    boolean finishHostOnLaunch = false;
    boolean finishHostOnStart = false;
    boolean flagA = false;
    boolean flagB = false;
    boolean flagC = false;
    boolean flagD = false;
    boolean flagE = false;
    boolean flagF = false;
    boolean flagG = false;
    boolean flagH = false;
    boolean flagI = false;
    boolean flagJ = false;
    boolean flagK = false;
    boolean flagL = true;
    boolean flagM = false;
    boolean flagN = false;
    boolean flagO = false;
    boolean flagP = false;
    boolean flagQ = false;
    boolean flagR = false;
    boolean flagS = true;
    boolean flagT = false;
    boolean flagU = false;
    boolean foxtrot = false;
    boolean golf = false;
    boolean gridLayoutEnabled = false;
    boolean hideAboutUs = false;
    boolean hidePurchaseSourceOptions = false;
    boolean hideRepairOptions = false;
    boolean hideSellerInfo = false;
    boolean hideSettingsTab = false;
    boolean hideStoreInfo = false;
    boolean hotel = false;
    boolean includeEmail = false;
    boolean includeEmailAlt = false;
    boolean india = false;
    boolean isActivationFlow = false;
    boolean isAlphaBuild = false;
    boolean isBetaBuild = false;
    boolean isDeltaBuild = false;
    boolean isEmailOptional = false;
    boolean isEpsilonBuild = false;
    boolean isEtaBuild = false;
    boolean isGammaBuild = false;
    boolean isIotaBuild = false;
    boolean isPartnerApp = false;
    boolean isSdk = false;
    boolean isSdkMode = false;
    boolean isThetaBuild = false;
    boolean isZetaBuild = false;
    boolean jobsheetScanEnabled = false;
    boolean juliett = false;
    boolean keepTaskOnTrackRequest = false;
    boolean lightToolbar = false;
    boolean lima = false;
    boolean liteMode = false;
    boolean migrateLegacyAccessToken = false;
    boolean mike = false;
    boolean november = false;
    boolean oemVariant = false;
    boolean oscar = false;
    boolean papa = false;
    boolean partnerSheetVariant = false;
    boolean phoneListOnTablet = false;
    boolean poweredByVariant = false;
    boolean quebec = false;
    boolean rebooted = false;
    boolean restartSdkOnLogout = false;
    boolean retailSheetVariant = false;
    boolean romeo = false;
    boolean serviceHistoryDisabled = false;
    boolean settingsUnavailable = false;
    boolean sfConsumerFallback = false;
    boolean sfConsumerVariant = false;
    boolean showContactUs = false;
    boolean showPoweredBy = false;
    boolean sierra = false;
    boolean skipEmailMandatoryCheck = false;
    boolean systemWarrantyVariant = false;
    boolean tango = false;
    boolean tempConsumerFlowEnabled = true;
    boolean tenorEnabled = false;
    boolean useAlternateLayout = false;
    boolean useAlternateThumbnail = false;
    boolean useBrandName = false;
    boolean useCustomImageDirectory = false;
    boolean useCustomImageFolder = false;
    boolean warrantyRegistration = false;
    boolean webDeviceRegistration = false;
    boolean whiteActionTextTheme = false;
    boolean whiteActionTextVariant = false;
    boolean whiteHeader = false;
    boolean whiteToolbarTheme = false;
    boolean whiteToolbarVariant = false;
}
