/*
 * Holds one address as sixteen String fields. It is Parcelable: writeToParcel writes every field
 * with writeString, and the private Parcel constructor, reached through CREATOR, reads them back
 * in the same order. Public accessors use snake-case names, for example getApp_user_firstname for
 * firstName. Nothing is validated, and a null field goes through the parcel round trip as null,
 * since Parcel's writeString and readString carry null.
 */
package com.pelrovo.vos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address of the user, as the address screens show and edit it. It is Parcelable because
 * the review screen passes it to the address form in a Bundle.
 */
public class UserDetailsVO implements Parcelable {
    String addressId;
    String qesAppUserId;
    /**
     * A string, not a boolean, behind getIs_default and setIs_default.
     */
    String isDefault;
    String firstName;
    String lastName;
    String companyName;
    String mobileNo;
    String contactNo;
    String address1;
    String address2;
    String cityId;
    String zipId;
    String stateId;
    String stateName;
    String countryId;
    String countryName;

    public String getAddress_id() {
        return addressId;
    }

    public void setAddress_id(String addressId) {
        this.addressId = addressId;
    }

    public String getQes_app_user_id() {
        return qesAppUserId;
    }

    public void setQes_app_user_id(String qesAppUserId) {
        this.qesAppUserId = qesAppUserId;
    }

    public String getIs_default() {
        return isDefault;
    }

    public void setIs_default(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getApp_user_firstname() {
        return firstName;
    }

    public void setApp_user_firstname(String firstName) {
        this.firstName = firstName;
    }

    public String getApp_user_lastname() {
        return lastName;
    }

    public void setApp_user_lastname(String lastName) {
        this.lastName = lastName;
    }

    public String getApp_user_company_name() {
        return companyName;
    }

    public void setApp_user_company_name(String companyName) {
        this.companyName = companyName;
    }

    public String getApp_user_mobileno() {
        return mobileNo;
    }

    public void setApp_user_mobileno(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getApp_user_contactno() {
        return contactNo;
    }

    public void setApp_user_contactno(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getApp_user_address1() {
        return address1;
    }

    public void setApp_user_address1(String address1) {
        this.address1 = address1;
    }

    public String getApp_user_address2() {
        return address2;
    }

    public void setApp_user_address2(String address2) {
        this.address2 = address2;
    }

    public String getApp_user_city_id() {
        return cityId;
    }

    public void setApp_user_city_id(String cityId) {
        this.cityId = cityId;
    }

    public String getApp_user_zip_id() {
        return zipId;
    }

    public void setApp_user_zip_id(String zipId) {
        this.zipId = zipId;
    }

    public String getApp_user_state_id() {
        return stateId;
    }

    public void setApp_user_state_id(String stateId) {
        this.stateId = stateId;
    }

    public String getApp_user_state_name() {
        return stateName;
    }

    public void setApp_user_state_name(String stateName) {
        this.stateName = stateName;
    }

    public String getApp_user_country_id() {
        return countryId;
    }

    public void setApp_user_country_id(String countryId) {
        this.countryId = countryId;
    }

    public String getCountry_name() {
        return countryName;
    }

    public void setCountry_name(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     * Addresses built field by field through setters start here.
     */
    public UserDetailsVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one of the two methods shifts every later value into the wrong field, and no
     * error is raised because every value is a string.
     */
    private UserDetailsVO(Parcel in) {
        addressId = in.readString();
        qesAppUserId = in.readString();
        isDefault = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        companyName = in.readString();
        mobileNo = in.readString();
        contactNo = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        cityId = in.readString();
        zipId = in.readString();
        stateId = in.readString();
        stateName = in.readString();
        countryId = in.readString();
        countryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(qesAppUserId);
        dest.writeString(isDefault);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(companyName);
        dest.writeString(mobileNo);
        dest.writeString(contactNo);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(cityId);
        dest.writeString(zipId);
        dest.writeString(stateId);
        dest.writeString(stateName);
        dest.writeString(countryId);
        dest.writeString(countryName);
    }

    /**
     * Parcel and Bundle readers look up this exact public static field name. newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<UserDetailsVO> CREATOR = new Creator<UserDetailsVO>() {
        @Override
        public UserDetailsVO createFromParcel(Parcel in) {
            return new UserDetailsVO(in);
        }

        @Override
        public UserDetailsVO[] newArray(int size) {
            return new UserDetailsVO[size];
        }
    };
}
