/*
 * A registration body filled through setters and turned into JSON by Gson under the keys named on
 * each field. userId has no setter, so on an instance filled only through these setters it stays
 * null, and Gson by default leaves null fields out.
 */
package com.zennolor.tracker.model;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("user_id")
    private Integer userId;
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SerializedName("username")
    private String userName;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;


    @SerializedName("user_password")
    private String password;


    /**
     * Labels itself StoreUser and prints every field, password included, showing unset fields as
     * null.
     */
    @Override
    public String toString() {
        return "StoreUser{" +
                "id=" + userId +
                ", userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
