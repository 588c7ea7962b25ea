/*
 * Holds a brand's contact and about-us details and turns its email and phone arrays into single
 * values or lists for display. Phone numbers can come from a String array or a long array. Every
 * phone method reads the String array first and uses the long array only when the String array is
 * null, or also when it is empty in getSinglePhone's case. Setters store arrays as given and
 * getters return the stored reference.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrelio.android.consumer.R;

public class BrandConnect {

	private String title;

	private String[] email;
	private long[] phone;
	private String[] phones;
	private ArrayList<AboutUsInfoItem> info;
	private String CountryCode;

	private String aboutBrand;
	private String aboutBrandTitle;
	private String brandName;

	private boolean showOnlyAboutBrand;


	public String getAboutBrand() {
		return aboutBrand;
	}

	public String getAboutBrandTitle() {
		return aboutBrandTitle;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public String[] getEmail() {
		return email;
	}

	public ArrayList<AboutUsInfoItem> getInfo() {
		return info;
	}

	/**
	 * Builds a new list on each call, and the list is empty when email is null, so callers can
	 * iterate without a null check.
	 */
	public List<String> getMultipleEmail() {
		List<String> emails = new ArrayList<>();
		if (this.email != null) {
			emails.addAll(Arrays.asList(email));
		}
		return emails;
	}

	/**
	 * A non-null but empty phones array gives an empty list even if phone has entries. With phones
	 * null and phone {9876543210}, the result is ["9876543210"].
	 */
	public List<String> getMultiplePhones() {
		List<String> phoneNumbers = new ArrayList<>();

//		Use phones String array in preference to phone number array
		if (phones != null) {
			phoneNumbers.addAll(Arrays.asList(phones));
		} else if (phone != null) {
			for (long phoneNo : phone) {
				phoneNumbers.add(Long.toString(phoneNo));
			}
		}
		return phoneNumbers;
	}

	public long[] getPhone() {
		return phone;
	}

	public String[] getPhones() {
		return phones;
	}

	/**
	 * Reads the serv_alrelio_email string resource only when the array is null or empty, so
	 * context is used only then.
	 */
	public String getSingleEmail(Context context) {

		if (this.email != null && this.email.length > 0) {
			return this.email[0];
		} else return context.getString(R.string.serv_alrelio_email);

	}

	/**
	 * Unlike getMultiplePhones, this method falls through to phone when phones is empty. With
	 * neither array set it returns an empty string, not null.
	 */
	public String getSinglePhone() {

//		Use phones String array in preference to phone number array
		if (phones != null && phones.length > 0) {
			return phones[0];
		} else if (phone != null && phone.length > 0) {
			return Long.toString(phone[0]);
		} else return "";

	}

	public String getTitle() {
		return title;
	}

	public boolean isMulitpleMail() {
		return this.email != null && this.email.length > 1;
	}

//	Use phones String array in preference to phone number array
	public boolean isMultiplePhoneNumbers() {
		// When phones is non-null its length alone decides the result, even if phone holds more
		// entries.
		if (phones != null) {
			return phones.length > 1;
		} else return phone != null && phone.length > 1;
	}

	public boolean isShowOnlyAboutBrand() {
		return showOnlyAboutBrand;
	}

	public void setAboutBrand(String aboutBrand) {
		this.aboutBrand = aboutBrand;
	}

	public void setAboutBrandTitle(String aboutBrandTitle) {
		this.aboutBrandTitle = aboutBrandTitle;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public void setEmail(String[] email) {
		this.email = email;
	}

	public void setInfo(ArrayList<AboutUsInfoItem> info) {
		this.info = info;
	}

	public void setPhone(long[] phoneNo) {
		this.phone = phoneNo;
	}

	public void setPhones(String[] phoneNos) {
		this.phones = phoneNos;
	}

	public void setShowOnlyAboutBrand(boolean showOnlyAboutBrand) {
		this.showOnlyAboutBrand = showOnlyAboutBrand;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
