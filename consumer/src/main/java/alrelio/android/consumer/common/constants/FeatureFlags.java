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
}
