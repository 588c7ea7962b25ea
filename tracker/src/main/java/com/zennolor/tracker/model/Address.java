/*
 * A serializable record of one postal address. Gson reads and writes its fields under the
 * snake_case JSON keys named on each field. An instance is built in one step by the all-field
 * constructor and read back through getters. Only the default-for-shipping flag can change
 * afterwards. Title and country have no getter, so the class exposes them only through
 * serialization and toString.
 */
package com.zennolor.tracker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("phone_number")
    private String phone;

    @SerializedName("line1")
    private String addressLine1;

    @SerializedName("line2")
    private String addressLine2;

    @SerializedName("line3")
    private String addressLine3;

    @SerializedName("line4")
    private String addressLine4;

    @SerializedName("postcode")
    private String postCode;

    @SerializedName("state")
    private String state;

    /**
     * The two default flags are independent: nothing here stops both or neither from being true,
     * and only the shipping flag has a setter.
     */
    @SerializedName("is_default_for_shipping")
    private boolean defaultForShipping;

    @SerializedName("is_default_for_billing")
    private boolean defaultForBilling;

    /**
     * An object built through the constructor gets the constructor's country argument in place of
     * this initial value, null included.
     */
    @SerializedName("country")
    private String country = "http://203.0.113.10:8500/api/shop/countries/In/";

    /**
     * Arguments follow field declaration order, and nothing is validated, so null or empty strings
     * are stored exactly as given.
     */
    public Address(int id, String title, String firstName, String lastName, String phone, String addressLine1, String addressLine2, String addressLine3, String addressLine4, String postCode, String state, boolean defaultForShipping, boolean defaultForBilling, String country) {
        this.id = id;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.addressLine4 = addressLine4;
        this.postCode = postCode;
        this.state = state;
        this.defaultForShipping = defaultForShipping;
        this.defaultForBilling = defaultForBilling;
        this.country = country;
    }

    /**
     * Debug text. The two flags are labelled with their JSON key names, while every other field
     * uses its Java name. Null strings print as 'null' inside quotes, e.g. title='null'.
     */
    @Override
    public String toString() {
        return "Address{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phone='" + phone + '\'' +
                ", addressLine1='" + addressLine1 + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
                ", addressLine3='" + addressLine3 + '\'' +
                ", addressLine4='" + addressLine4 + '\'' +
                ", postCode='" + postCode + '\'' +
                ", state='" + state + '\'' +
                ", is_default_for_shipping=" + defaultForShipping +
                ", is_default_for_billing=" + defaultForBilling +
                ", country='" + country + '\'' +
                '}';
    }

    /**
     * The only mutator in the class, so a caller can change the shipping default without
     * rebuilding the address.
     */
    public void setDefaultForShipping(boolean defaultForShipping) {
        this.defaultForShipping = defaultForShipping;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getState() {
        return state;
    }

    public boolean isDefaultForBilling() {
        return defaultForBilling;
    }

    public boolean isDefaultForShipping() {
        return defaultForShipping;
    }
}
