/*
 * Holds the status, texts and on/off flags that decide what a tracked service request screen
 * shows: which detail panels appear, which actions such as cancel, reschedule, pay or rating are
 * offered, and what header text and image go on top. Callers fill it through the setters and read
 * it through the getters. It moves between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor handle all thirty-four fields in the order they are declared, and
 * the two must keep that order in step. A default-constructed instance has every flag false,
 * GroupId 0 and every reference null.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DisplayInfo implements Parcelable {

    /**
     * Free text; nothing in this class checks it against a fixed set of values.
     */
    private String Status;
    private String DisplayText;
    private String AlternateDisplayText;
    private String HeaderText;
    private String HeaderImageUrl;
    private boolean ShowMap;
    private boolean ShowServiceCentreDetail;
    private boolean ShowEngineerDetail;
    private boolean ShowDropOffCenterDetail;
    private boolean ShowInvoice;
    private boolean ShowEstimation;
    private boolean ShowPay;
    private boolean ShowRating;
    /**
     * This field has the same name as the isCancelable() method. Inside the class the bare name
     * refers to the field and the call with parentheses refers to the getter.
     */
    private boolean isCancelable;
    private boolean isReschedulable;
    /**
     * Starts as null rather than an empty list, and a null list comes back null after a parcel
     * round trip, so callers must null-check before iterating.
     */
    private ArrayList<String> DisplayTextDetails = null;
    private boolean Hidden;
    private boolean EmailInvoice;
    private int GroupId;
    private boolean ShowJobSheet;
    private boolean ShowDocument;
    private boolean AllowEditDoc;
    private boolean ShowLogisiticsStatus;
    private boolean Instruction;
    private boolean ShowLogisticsInstruction;
    /**
     * This explicit false and the one below match the default a boolean field gets anyway.
     */
    private boolean RaiseRequest = false;
    private boolean IsNormalRequest = false;
    private boolean ShowBER;
    private boolean ShowAccessoriesOption;
    private boolean ShowAmountBreakdown;
    private boolean ShowReachedCenter;
    private boolean ShowSchedulePickup;
    private boolean ActiveOnCompletion;
    private boolean UpdateCourierDetails;

    /**
     * Android resolves this creator by the exact name CREATOR when unparceling. It delegates to
     * the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public String getAlternateDisplayText() {
        return AlternateDisplayText;
    }

    public void setAlternateDisplayText(String alternateDisplayText) {
        AlternateDisplayText = alternateDisplayText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        HeaderImageUrl = headerImageUrl;
    }

    public boolean isShowMap() {
        return ShowMap;
    }

    public void setShowMap(boolean showMap) {
        ShowMap = showMap;
    }

    public boolean isShowServiceCentreDetail() {
        return ShowServiceCentreDetail;
    }

    public void setShowServiceCentreDetail(boolean showServiceCentreDetail) {
        ShowServiceCentreDetail = showServiceCentreDetail;
    }

    public boolean isShowEngineerDetail() {
        return ShowEngineerDetail;
    }

    public void setShowEngineerDetail(boolean showEngineerDetail) {
        ShowEngineerDetail = showEngineerDetail;
    }

    public boolean isShowDropOffCenterDetail() {
        return ShowDropOffCenterDetail;
    }

    public void setShowDropOffCenterDetail(boolean showDropOffCenterDetail) {
        ShowDropOffCenterDetail = showDropOffCenterDetail;
    }

    public boolean isShowInvoice() {
        return ShowInvoice;
    }

    public void setShowInvoice(boolean showInvoice) {
        ShowInvoice = showInvoice;
    }

    public boolean isShowEstimation() {
        return ShowEstimation;
    }

    public void setShowEstimation(boolean showEstimation) {
        ShowEstimation = showEstimation;
    }

    public boolean isShowPay() {
        return ShowPay;
    }

    public void setShowPay(boolean showPay) {
        ShowPay = showPay;
    }

    public boolean isShowRating() {
        return ShowRating;
    }

    public void setShowRating(boolean showRating) {
        ShowRating = showRating;
    }

    /**
     * Returns only the stored field; no other flag affects the result.
     */
    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in what writeToParcel later sends.
     */
    public ArrayList<String> getDisplayTextDetails() {
        return DisplayTextDetails;
    }

    /**
     * Keeps the reference passed in, including null, which writeToParcel then writes as a null
     * list.
     */
    public void setDisplayTextDetails(ArrayList<String> displayTextDetails) {
        DisplayTextDetails = displayTextDetails;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public boolean isEmailInvoice() {
        return EmailInvoice;
    }

    public void setEmailInvoice(boolean emailInvoice) {
        EmailInvoice = emailInvoice;
    }

    /**
     * The only int field, parceled with writeInt; 0 when never set.
     */
    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public boolean isShowJobSheet() {
        return ShowJobSheet;
    }

    public void setShowJobSheet(boolean showJobSheet) {
        ShowJobSheet = showJobSheet;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }

    public boolean isAllowEditDoc() {
        return AllowEditDoc;
    }

    public void setAllowEditDoc(boolean allowEditDoc) {
        AllowEditDoc = allowEditDoc;
    }

    public boolean isShowLogisiticsStatus() {
        return ShowLogisiticsStatus;
    }

    public void setShowLogisiticsStatus(boolean showLogisiticsStatus) {
        ShowLogisiticsStatus = showLogisiticsStatus;
    }

    public boolean isInstruction() {
        return Instruction;
    }

    public void setInstruction(boolean instruction) {
        Instruction = instruction;
    }

    public boolean isShowLogisticsInstruction() {
        return ShowLogisticsInstruction;
    }

    public void setShowLogisticsInstruction(boolean showLogisticsInstruction) {
        ShowLogisticsInstruction = showLogisticsInstruction;
    }

    public boolean isRaiseRequest() {
        return RaiseRequest;
    }

    public void setRaiseRequest(boolean raiseRequest) {
        RaiseRequest = raiseRequest;
    }

    public boolean isIsNormalRequest() {
        return IsNormalRequest;
    }

    public void setIsNormalRequest(boolean isNormalRequest) {
        IsNormalRequest = isNormalRequest;
    }

    public boolean isShowBER() {
        return ShowBER;
    }

    public void setShowBER(boolean showBER) {
        ShowBER = showBER;
    }

    public boolean isShowAccessoriesOption() {
        return ShowAccessoriesOption;
    }

    public void setShowAccessoriesOption(boolean showAccessoriesOption) {
        ShowAccessoriesOption = showAccessoriesOption;
    }

    /**
     * Needed alongside the Parcel constructor so callers can create an empty instance and set only
     * the flags they need.
     */
    public DisplayInfo() {
    }

    /**
     * Reads five strings, ten flag bytes, the string list, two bytes, the int GroupId and then
     * fifteen bytes, matching writeToParcel exactly. Moving one read, for example swapping GroupId
     * with Hidden, loads the wrong values into those fields.
     */
    protected DisplayInfo(Parcel in) {
        Status = in.readString();
        DisplayText = in.readString();
        AlternateDisplayText = in.readString();
        HeaderText = in.readString();
        HeaderImageUrl = in.readString();
        // Each flag arrives as a byte where any nonzero value means true.
        ShowMap = in.readByte() != 0;
        ShowServiceCentreDetail = in.readByte() != 0;
        ShowEngineerDetail = in.readByte() != 0;
        ShowDropOffCenterDetail = in.readByte() != 0;
        ShowInvoice = in.readByte() != 0;
        ShowEstimation = in.readByte() != 0;
        ShowPay = in.readByte() != 0;
        ShowRating = in.readByte() != 0;
        isCancelable = in.readByte() != 0;
        isReschedulable = in.readByte() != 0;
        // Gives null if a null list was written; otherwise a new ArrayList with the same strings
        // in the same order.
        DisplayTextDetails = in.createStringArrayList();
        Hidden = in.readByte() != 0;
        EmailInvoice = in.readByte() != 0;
        // Sits between EmailInvoice and ShowJobSheet in the layout and is the only value read with
        // readInt.
        GroupId = in.readInt();
        ShowJobSheet = in.readByte() != 0;
        ShowDocument = in.readByte() != 0;
        AllowEditDoc = in.readByte() != 0;
        ShowLogisiticsStatus = in.readByte() != 0;
        Instruction = in.readByte() != 0;
        ShowLogisticsInstruction = in.readByte() != 0;
        RaiseRequest = in.readByte() != 0;
        IsNormalRequest = in.readByte() != 0;
        ShowBER = in.readByte() != 0;
        ShowAccessoriesOption = in.readByte() != 0;
        // These last five flags have their accessors further down in the class, but they are still
        // read here, at the tail of the layout.
        ShowAmountBreakdown = in.readByte() != 0;
        ShowReachedCenter = in.readByte() != 0;
        ShowSchedulePickup = in.readByte() != 0;
        ActiveOnCompletion = in.readByte() != 0;
        UpdateCourierDetails = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes follow the field declaration order, and the constructor above relies on that
        // same order.
        dest.writeString(Status);
        dest.writeString(DisplayText);
        dest.writeString(AlternateDisplayText);
        dest.writeString(HeaderText);
        dest.writeString(HeaderImageUrl);
        dest.writeByte((byte) (ShowMap ? 1 : 0));
        dest.writeByte((byte) (ShowServiceCentreDetail ? 1 : 0));
        dest.writeByte((byte) (ShowEngineerDetail ? 1 : 0));
        dest.writeByte((byte) (ShowDropOffCenterDetail ? 1 : 0));
        dest.writeByte((byte) (ShowInvoice ? 1 : 0));
        dest.writeByte((byte) (ShowEstimation ? 1 : 0));
        dest.writeByte((byte) (ShowPay ? 1 : 0));
        dest.writeByte((byte) (ShowRating ? 1 : 0));
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // the receiver never sees an empty list invented in its place.
        dest.writeStringList(DisplayTextDetails);
        dest.writeByte((byte) (Hidden ? 1 : 0));
        dest.writeByte((byte) (EmailInvoice ? 1 : 0));
        dest.writeInt(GroupId);
        dest.writeByte((byte) (ShowJobSheet ? 1 : 0));
        dest.writeByte((byte) (ShowDocument ? 1 : 0));
        dest.writeByte((byte) (AllowEditDoc ? 1 : 0));
        dest.writeByte((byte) (ShowLogisiticsStatus ? 1 : 0));
        dest.writeByte((byte) (Instruction ? 1 : 0));
        dest.writeByte((byte) (ShowLogisticsInstruction ? 1 : 0));
        dest.writeByte((byte) (RaiseRequest ? 1 : 0));
        dest.writeByte((byte) (IsNormalRequest ? 1 : 0));
        dest.writeByte((byte) (ShowBER ? 1 : 0));
        dest.writeByte((byte) (ShowAccessoriesOption ? 1 : 0));
        // This write and the four after it form the end of the layout. A field added later needs a
        // write here and a read at the same position at the end of the constructor.
        dest.writeByte((byte) (ShowAmountBreakdown ? 1 : 0));
        dest.writeByte((byte) (ShowReachedCenter ? 1 : 0));
        dest.writeByte((byte) (ShowSchedulePickup ? 1 : 0));
        dest.writeByte((byte) (ActiveOnCompletion ? 1 : 0));
        dest.writeByte((byte) (UpdateCourierDetails ? 1 : 0));
    }

    /**
     * Belongs to the last group of flags, which are read and written at the end of the parcel.
     */
    public boolean isShowAmountBreakdown() {
        return ShowAmountBreakdown;
    }

    public void setShowAmountBreakdown(boolean showAmountBreakdown) {
        ShowAmountBreakdown = showAmountBreakdown;
    }

    public boolean isShowReachedCenter() {
        return ShowReachedCenter;
    }

    public void setShowReachedCenter(boolean showReachedCenter) {
        ShowReachedCenter = showReachedCenter;
    }

    public boolean isShowSchedulePickup() {
        return ShowSchedulePickup;
    }

    public void setShowSchedulePickup(boolean showSchedulePickup) {
        ShowSchedulePickup = showSchedulePickup;
    }

    public boolean isActiveOnCompletion() {
        return ActiveOnCompletion;
    }

    public void setActiveOnCompletion(boolean activeOnCompletion) {
        ActiveOnCompletion = activeOnCompletion;
    }

    public boolean isUpdateCourierDetails() {
        return UpdateCourierDetails;
    }

    public void setUpdateCourierDetails(boolean updateCourierDetails) {
        UpdateCourierDetails = updateCourierDetails;
    }
}
