/*
 * Holds the display metadata of one insurance plan: two integer ids and seventeen text fields
 * covering names, image references, description, benefits, validity, the parties involved and two
 * links. Gson fills the fields from the JSON keys named in each @SerializedName. Android's
 * Parcelable machinery copies an instance between components through writeToParcel on one side and
 * CREATOR, which calls the private Parcel constructor, on the other. Those two methods share one
 * fixed field order, and that order is the whole contract between them. The getters and setters
 * read and write the fields directly, with no checks.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain data holder: apart from parceling, no method computes or validates anything, so every
 * rule about the values lives with the code that fills or reads them.
 */
public class PlanMeta implements Parcelable {

    @Expose
    @SerializedName("PlanMetaID")
    private int planMetaID;
    /**
     * A primitive int, so a JSON response without "PlanID" leaves it at 0, the same value a real
     * id of 0 would give.
     */
    @Expose
    @SerializedName("PlanID")
    private int planID;
    @Expose
    @SerializedName("PlanDisplayName")
    private String planDisplayName;
    @Expose
    @SerializedName("Provider")
    private String provider;
    @Expose
    @SerializedName("PlanHeader")
    private String planHeader;
    @Expose
    @SerializedName("PlanImage")
    private String planImage;
    @Expose
    @SerializedName("PlanEmailImage")
    private String planEmailImage;
    @Expose
    @SerializedName("PlanDescription")
    private String planDescription;
    @Expose
    @SerializedName("PlanBenefits")
    private String planBenefits;
    @Expose
    @SerializedName("PlanValidity")
    private String planValidity;
    @Expose
    @SerializedName("DisplayBrand")
    private String displayBrand;
    @Expose
    @SerializedName("DisplayProduct")
    private String displayProduct;
    @Expose
    @SerializedName("TermsAndConditionsLink")
    private String termsAndConditionsLink;
    @Expose
    @SerializedName("InsurerName")
    private String insurerName;
    @Expose
    @SerializedName("BrokerName")
    private String brokerName;
    @Expose
    @SerializedName("DistributorName")
    private String distributorName;
    @Expose
    @SerializedName("ResellerName")
    private String resellerName;
    @Expose
    @SerializedName("AboutLink")
    private String aboutLink;

    public String getAboutLink() {
        return aboutLink;
    }

    public String getBrokerName() {
        return brokerName;
    }

    /**
     * Returns createdDate, which is declared further down the class. Java lets a method use a
     * field declared later, so the declaration's position changes nothing here.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisplayBrand() {
        return displayBrand;
    }

    public String getDisplayProduct() {
        return displayProduct;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public String getPlanBenefits() {
        return planBenefits;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getPlanDisplayName() {
        return planDisplayName;
    }

    public String getPlanEmailImage() {
        return planEmailImage;
    }

    public String getPlanHeader() {
        return planHeader;
    }

    public int getPlanID() {
        return planID;
    }

    public String getPlanImage() {
        return planImage;
    }

    public int getPlanMetaID() {
        return planMetaID;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public String getProvider() {
        return provider;
    }

    public String getResellerName() {
        return resellerName;
    }

    public String getTermsAndConditionsLink() {
        return termsAndConditionsLink;
    }

    /**
     * Each setter stores the given reference as is, null included. Because writeString accepts
     * null, a null set here survives a Parcel round trip as null.
     */
    public void setAboutLink(String aboutLink) {
        this.aboutLink = aboutLink;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayBrand(String displayBrand) {
        this.displayBrand = displayBrand;
    }

    public void setDisplayProduct(String displayProduct) {
        this.displayProduct = displayProduct;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public void setPlanBenefits(String planBenefits) {
        this.planBenefits = planBenefits;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanDisplayName(String planDisplayName) {
        this.planDisplayName = planDisplayName;
    }

    public void setPlanEmailImage(String planEmailImage) {
        this.planEmailImage = planEmailImage;
    }

    public void setPlanHeader(String planHeader) {
        this.planHeader = planHeader;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    /**
     * Changing either id only changes this object. Nothing in the class ties planMetaID to planID.
     */
    public void setPlanMetaID(int planMetaID) {
        this.planMetaID = planMetaID;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setResellerName(String resellerName) {
        this.resellerName = resellerName;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        this.termsAndConditionsLink = termsAndConditionsLink;
    }

    /**
     * Although it is declared after the accessors, this field is mapped by Gson like the others
     * and is the last value written to and read from the Parcel.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * Returns 0 because the Parcel receives only ints and strings and never a file descriptor, so
     * no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints come first, and the constructor reads them with its first two readInt
        // calls.
        dest.writeInt(this.planMetaID);
        dest.writeInt(this.planID);
        dest.writeString(this.planDisplayName);
        dest.writeString(this.provider);
        dest.writeString(this.planHeader);
        dest.writeString(this.planImage);
        dest.writeString(this.planEmailImage);
        dest.writeString(this.planDescription);
        dest.writeString(this.planBenefits);
        dest.writeString(this.planValidity);
        dest.writeString(this.displayBrand);
        dest.writeString(this.displayProduct);
        dest.writeString(this.termsAndConditionsLink);
        dest.writeString(this.insurerName);
        dest.writeString(this.brokerName);
        dest.writeString(this.distributorName);
        dest.writeString(this.resellerName);
        dest.writeString(this.aboutLink);
        dest.writeString(this.createdDate);
    }

    /**
     * Android finds this through reflection when unparceling, so it must stay public, static,
     * final and named CREATOR. createFromParcel passes the Parcel straight to the private
     * constructor.
     */
    public static final Creator<PlanMeta> CREATOR = new Creator<PlanMeta>() {
        @Override
        public PlanMeta createFromParcel(Parcel source) {
            return new PlanMeta(source);
        }

        @Override
        public PlanMeta[] newArray(int size) {
            return new PlanMeta[size];
        }
    };

    /**
     * This is the only constructor the class declares, and it is private, so code outside the
     * class cannot call new PlanMeta(). It reads back in writeToParcel's order: two readInt calls,
     * then seventeen readString calls ending with createdDate.
     */
    private PlanMeta(Parcel in) {
        this.planMetaID = in.readInt();
        this.planID = in.readInt();
        this.planDisplayName = in.readString();
        this.provider = in.readString();
        this.planHeader = in.readString();
        this.planImage = in.readString();
        this.planEmailImage = in.readString();
        this.planDescription = in.readString();
        this.planBenefits = in.readString();
        this.planValidity = in.readString();
        this.displayBrand = in.readString();
        this.displayProduct = in.readString();
        this.termsAndConditionsLink = in.readString();
        this.insurerName = in.readString();
        this.brokerName = in.readString();
        this.distributorName = in.readString();
        this.resellerName = in.readString();
        this.aboutLink = in.readString();
        this.createdDate = in.readString();
    }
}
