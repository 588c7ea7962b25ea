/*
 * Mutable holder for one set of contact details (name, email, hotline), returned inside
 * DataResponseModel by contactService, with a no-argument constructor, plain accessors and a
 * readable toString.
 */
package com.zennolor.tracker.crm.models;

public class ContactDetailModel {

    private String name;
    private String email;
    private String hotline;

    public ContactDetailModel() {
    }

    public String getEmail() {
        return email;
    }

    public String getHotline() {
        return hotline;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes; a null field prints as 'null', so a fresh instance
        // gives ContactDetailModel{name='null', email='null', hotline='null'}.
        return new StringBuilder("ContactDetailModel{")
                .append("name='").append(name).append('\'')
                .append(", email='").append(email).append('\'')
                .append(", hotline='").append(hotline).append('\'')
                .append('}')
                .toString();
    }
}
