/*
 * Holds one deal record that Jackson fills from JSON through the @JsonProperty setters, and that
 * Android passes between components as a Parcelable. Most fields are stored exactly as received,
 * while a few getters derive display values, such as swapping the RSF unit in subject lines for
 * the deal's rentable label or turning null numbers into zero. writeToParcel and the Parcel
 * constructor share one fixed field order, with presence bytes for nullable numbers and lists, so
 * the two must always change together. equals and hashCode both cover every field, so two deals
 * match only when all their data matches.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.number.NumberUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so a payload with extra keys
 * still produces a Deal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Deal implements Parcelable {
    private String mId;
    /**
     * Kept boxed so an absent success_probability stays null in storage, in equals and through the
     * parcel; only the getter maps it to 0.
     */
    private Integer mSuccessProbability;
    /**
     * Starts as an empty UnitsLabel so getSubjectListWithProperUnits has a label to read even when
     * the JSON has no units_label key. It can still become null through setUnitsLabel(null) or a
     * parcel that carried null.
     */
    private UnitsLabel mUnitsLabel = new UnitsLabel();
    private Industry mTenantIndustry = new Industry();
    private String mCurrencySymbol;
    /**
     * Boxed like mReqSizeTo, so a missing size can be told apart from a real zero in storage and
     * in the parcel's presence byte.
     */
    private Double mReqSizeFrom;
    private Double mReqSizeTo;
    private String mTenantCompany;
    private String mTenantLocation;
    private Integer mTenantIndustryId;
    private String mTenantIndustryName;
    private String mDisplayAddress;
    private String mPulseAddress;
    private String mDealSizeRSF;
    private String mStatus;
    private String mDisplayStatus;
    private String mNetEffectiveRent;
    private String mDaysAgo;
    private String mSpaceAvailable;
    private String mLogDate;
    private String mDealType;
    private String mDisplayRentableArea;
    /**
     * Unlike mStage and mLatestStage, this has no default instance and stays null until
     * latest_comment arrives or a parcel supplies one.
     */
    private Comment mLatestComment;
    /**
     * Filled from the latest_iteration key, while mLatestStage below is filled from latest_stage.
     * Both start as empty Stage objects, so their getters return non-null until a setter or the
     * parcel replaces them.
     */
    private Stage mStage = new Stage();
    private Stage mLatestStage = new Stage();

    /**
     * Builds a new list instead of editing mSubjectList, so the stored subjects keep their
     * original text. mSubjectList must be non-null here, and mUnitsLabel must be non-null whenever
     * any subject contains RSF.
     */
    public List<String> getSubjectListWithProperUnits() {
        List<String> subjectList = getSubjectList();
        List<String> subjectListWithProperUnits = new ArrayList<>();

        for (String subject : subjectList) {
            // String.replace swaps every occurrence, not just the first. For example, if
            // getRentable returns "rsm", "12,000 RSF of 20,000 RSF" becomes "12,000 RSM of 20,000
            // RSM". Subjects without RSF are copied as they are.
            if (subject.contains("RSF")) {
                subject = subject.replace("RSF", mUnitsLabel.getRentable().toUpperCase());
            }

            subjectListWithProperUnits.add(subject);
        }

        return subjectListWithProperUnits;
    }

    public String getDisplayRentableArea() {
        return mDisplayRentableArea;
    }

    @JsonProperty("display_rentable_area")
    public void setDisplayRentableArea(String displayRentableArea) {
        mDisplayRentableArea = displayRentableArea;
    }

    /**
     * Each list starts empty, so getters return an empty list rather than null for keys missing
     * from the JSON. A JSON null or a parcel whose presence byte is 0 can still leave a list null.
     */
    private List<DealTerm> mDealTermList = new ArrayList<>();
    private List<Broker> mBrokerList = new ArrayList<>();
    private List<Property> mPropertiesList = new ArrayList<>();
    private List<Integer> mPropertyIdsList = new ArrayList<>();
    private List<Integer> mSpaceIdsList = new ArrayList<>();
    private List<String> mLeadBrokerList = new ArrayList<>();
    private List<Integer> mDealLeadIdList = new ArrayList<>();
    private List<String> mSubjectList = new ArrayList<>();

    /**
     * No-argument constructor for Jackson, which creates the object first and then calls the
     * annotated setters for each key it finds.
     */
    @JsonCreator
    public Deal() {
    }

    public String getId() {
        return mId;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    public Comment getLatestComment() {
        return mLatestComment;
    }

    @JsonProperty("latest_comment")
    public void setLatestComment(Comment latestComment) {
        mLatestComment = latestComment;
    }

    /**
     * Returns 0 for a missing value so callers can use the result without a null check. equals,
     * hashCode and the parcel still see the raw null, so a deal with null and one with 0 are not
     * equal.
     */
    public Integer getSuccessProbability() {
        return mSuccessProbability == null ? 0 : mSuccessProbability;
    }

    @JsonProperty("success_probability")
    public void setSuccessProbability(Integer successProbability) {
        mSuccessProbability = successProbability;
    }

    /**
     * Null handling is delegated to NumberUtils.nullToZero. The raw field, which may be null, is
     * what gets parceled and compared.
     */
    public Double getReqSizeFrom() {
        return NumberUtils.nullToZero(mReqSizeFrom);
    }

    @JsonProperty("req_size_from")
    public void setReqSizeFrom(Double reqSizeFrom) {
        mReqSizeFrom = reqSizeFrom;
    }

    public Double getReqSizeTo() {
        return NumberUtils.nullToZero(mReqSizeTo);
    }

    @JsonProperty("req_size_to")
    public void setReqSizeTo(Double reqSizeTo) {
        mReqSizeTo = reqSizeTo;
    }

    public String getTenantCompany() {
        return mTenantCompany;
    }

    @JsonProperty("tenant_company")
    public void setTenantCompany(String tenantCompany) {
        mTenantCompany = tenantCompany;
    }

    public String getTenantLocation() {
        return mTenantLocation;
    }

    @JsonProperty("tenant_location")
    public void setTenantLocation(String tenantLocation) {
        mTenantLocation = tenantLocation;
    }

    /**
     * Reads from mDisplayAddress, which the setter below fills from the display_address key.
     */
    public String getPropertyAddress() {
        return mDisplayAddress;
    }

    @JsonProperty("display_address")
    public void setPropertyAddress(String propertyAddress) {
        mDisplayAddress = propertyAddress;
    }

    public String getPulseAddress() {
        return mPulseAddress;
    }

    /**
     * Filled from property_street_address, separate from the display_address value behind
     * getPropertyAddress.
     */
    @JsonProperty("property_street_address")
    public void setPulseAddress(String pulseAddress) {
        mPulseAddress = pulseAddress;
    }

    /**
     * Gives the first subject line as-is, without the RSF replacement, and returns an empty string
     * when there are no subjects. A null subject list makes size() throw.
     */
    public String getPropertyAddressFromSubjectDisplay() {
        return mSubjectList.size() > 0 ? mSubjectList.get(0) : "";
    }

    public String getDealSizeRSF() {
        return mDealSizeRSF;
    }

    @JsonProperty("deal_size_rsf")
    public void setDealSizeRSF(String dealSizeRSF) {
        mDealSizeRSF = dealSizeRSF;
    }

    public String getStatus() {
        return mStatus;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        mStatus = status;
    }

    public String getDisplayStatus() {
        return mDisplayStatus;
    }

    @JsonProperty("display_status")
    public void setDisplayStatus(String displayStatus) {
        mDisplayStatus = displayStatus;
    }


    public String getNetEffectiveRent() {
        return mNetEffectiveRent;
    }

    @JsonProperty("net_effective_rent")
    public void setNetEffectiveRent(String netEffectiveRent) {
        mNetEffectiveRent = netEffectiveRent;
    }

    public String getDaysAgo() {
        return mDaysAgo;
    }

    @JsonProperty("days_ago_label")
    public void setDaysAgo(String daysAgo) {
        mDaysAgo = daysAgo;
    }

    public String getLogDate() {
        return mLogDate;
    }

    /**
     * Mapped to the lease_expiration_date key and kept as the raw string received.
     */
    @JsonProperty("lease_expiration_date")
    public void setLogDate(String logDate) {
        mLogDate = logDate;
    }

    public String getSpaceAvailable() {
        return mSpaceAvailable;
    }

    @JsonProperty("space_available")
    public void setSpaceAvailable(String spaceAvailable) {
        mSpaceAvailable = spaceAvailable;
    }

    public Stage getStage() {
        return mStage;
    }

    /**
     * Mapped to latest_iteration, while setLatestStage maps latest_stage. A null here replaces the
     * default empty Stage.
     */
    @JsonProperty("latest_iteration")
    public void setStage(Stage stage) {
        mStage = stage;
    }

    public Stage getLatestStage() {
        return mLatestStage;
    }

    @JsonProperty("latest_stage")
    public void setLatestStage(Stage latestStage) {
        mLatestStage = latestStage;
    }

    public String getDealType() {
        return mDealType;
    }

    @JsonProperty("deal_type")
    public void setDealType(String dealType) {
        mDealType = dealType;
    }

    public List<DealTerm> getDealTermList() {
        return mDealTermList;
    }

    @JsonProperty("deal_terms")
    public void setDealTermList(List<DealTerm> dealTermList) {
        mDealTermList = dealTermList;
    }

    public List<Property> getPropertiesList() {
        return mPropertiesList;
    }

    public void setPropertiesList(List<Property> propertiesList) {
        mPropertiesList = propertiesList;
    }

    public List<Broker> getBrokerList() {
        return mBrokerList;
    }

    @JsonProperty("brokers")
    public void setBrokerList(List<Broker> brokerList) {
        mBrokerList = brokerList;
    }

    public List<Integer> getPropertyIdsList() {
        return mPropertyIdsList;
    }

    @JsonProperty("property_ids")
    public void setPropertyIdsList(List<Integer> propertyIdsList) {
        mPropertyIdsList = propertyIdsList;
    }

    public List<Integer> getSpaceIdsList() {
        return mSpaceIdsList;
    }

    @JsonProperty("space_ids")
    public void setSpaceIdsList(List<Integer> spaceIdsList) {
        mSpaceIdsList = spaceIdsList;
    }

    public List<String> getLeadBrokerList() {
        return mLeadBrokerList;
    }

    @JsonProperty("deal_leads")
    public void setLeadBrokerList(List<String> leadBrokerList) {
        mLeadBrokerList = leadBrokerList;
    }

    public List<Integer> getDealLeadIdList() {
        return mDealLeadIdList;
    }

    @JsonProperty("deal_lead_ids")
    public void setDealLeadIdList(List<Integer> dealLeadIdList) {
        mDealLeadIdList = dealLeadIdList;
    }

    public List<String> getSubjectList() {
        return mSubjectList;
    }

    /**
     * Supplies the raw lines used by getSubjectListWithProperUnits and
     * getPropertyAddressFromSubjectDisplay. Passing null makes both of them throw.
     */
    @JsonProperty("subject_display")
    public void setSubjectList(List<String> subjectList) {
        mSubjectList = subjectList;
    }

    public String getCurrencySymbol() {
        return mCurrencySymbol;
    }

    @JsonProperty("currency_symbol")
    public void setCurrencySymbol(String currencySymbol) {
        mCurrencySymbol = currencySymbol;
    }

    public String getTenantIndustryName() {
        return mTenantIndustryName;
    }

    /**
     * Filled from industry_name, independent of the Industry object set through tenant_industry
     * and the id from tenant_industry_id. Nothing here keeps the three consistent.
     */
    @JsonProperty("industry_name")
    public void setTenantIndustryName(String tenantIndustryName) {
        mTenantIndustryName = tenantIndustryName;
    }

    public Industry getTenantIndustry() {
        return mTenantIndustry;
    }

    @JsonProperty("tenant_industry")
    public void setTenantIndustry(Industry tenantIndustry) {
        mTenantIndustry = tenantIndustry;
    }

    public Integer getTenantIndustryId() {
        return mTenantIndustryId;
    }

    @JsonProperty("tenant_industry_id")
    public void setTenantIndustryId(Integer tenantIndustryId) {
        mTenantIndustryId = tenantIndustryId;
    }

    public UnitsLabel getUnitsLabel() {
        return mUnitsLabel;
    }

    @JsonProperty("units_label")
    public void setUnitsLabel(UnitsLabel unitsLabel) {
        mUnitsLabel = unitsLabel;
    }

    /**
     * Returns 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Deal(Parcel) one for one. Parcels carry no
     * field names, so moving or adding a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDisplayRentableArea);
        // Parcel has no null for primitives, so each boxed number gets a presence byte first, 0
        // for null or 1 before the value. For example, a null mReqSizeFrom writes only a 0 byte,
        // and the reader then skips readDouble.
        if (mSuccessProbability == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mSuccessProbability);
        }
        if (mReqSizeFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mReqSizeFrom);
        }
        if (mReqSizeTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mReqSizeTo);
        }
        // writeString stores null strings itself, so these fields need no presence byte.
        dest.writeString(this.mId);
        dest.writeString(this.mCurrencySymbol);
        dest.writeString(this.mTenantCompany);
        dest.writeString(this.mTenantLocation);
        if (mTenantIndustryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mTenantIndustryId);
        }
        dest.writeString(this.mTenantIndustryName);
        dest.writeString(this.mDisplayAddress);
        dest.writeString(this.mPulseAddress);
        dest.writeString(this.mDealSizeRSF);
        dest.writeString(this.mStatus);
        dest.writeString(this.mDisplayStatus);
        dest.writeString(this.mNetEffectiveRent);
        dest.writeString(this.mDaysAgo);
        dest.writeString(this.mSpaceAvailable);
        dest.writeString(this.mLogDate);
        dest.writeString(this.mDealType);
        // writeValue records the value's type along with it, which lets the reader rebuild each
        // nested object, or null, with the given class loader.
        dest.writeValue(this.mLatestComment);
        dest.writeValue(this.mUnitsLabel);
        dest.writeValue(this.mTenantIndustry);
        dest.writeValue(this.mStage);
        dest.writeValue(this.mLatestStage);
        // Lists get the same 0 or 1 presence byte, so a null list comes back as null and not as an
        // empty list.
        if (mDealTermList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mDealTermList);
        }
        if (mBrokerList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mBrokerList);
        }
        if (mPropertiesList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mPropertiesList);
        }
        if (mPropertyIdsList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mPropertyIdsList);
        }
        if (mSpaceIdsList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mSpaceIdsList);
        }
        if (mLeadBrokerList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mLeadBrokerList);
        }
        if (mDealLeadIdList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mDealLeadIdList);
        }
        if (mSubjectList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mSubjectList);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The field initializers run
     * first, but every field is then overwritten, so the defaults such as the empty Stage objects
     * do not survive when the parcel carried null.
     */
    protected Deal(Parcel in) {
        this.mDisplayRentableArea = in.readString();
        // Only a 0 byte means null. Any other byte leads to reading the int that writeToParcel
        // wrote after its 1 byte.
        this.mSuccessProbability = in.readByte() == 0 ? null : in.readInt();
        this.mReqSizeFrom = in.readByte() == 0 ? null : in.readDouble();
        this.mReqSizeTo = in.readByte() == 0 ? null : in.readDouble();
        this.mId = in.readString();
        this.mCurrencySymbol = in.readString();
        this.mTenantCompany = in.readString();
        this.mTenantLocation = in.readString();
        this.mTenantIndustryId = in.readByte() == 0 ? null : in.readInt();
        this.mTenantIndustryName = in.readString();
        this.mDisplayAddress = in.readString();
        this.mPulseAddress = in.readString();
        this.mDealSizeRSF = in.readString();
        this.mStatus = in.readString();
        this.mDisplayStatus = in.readString();
        this.mNetEffectiveRent = in.readString();
        this.mDaysAgo = in.readString();
        this.mSpaceAvailable = in.readString();
        this.mLogDate = in.readString();
        this.mDealType = in.readString();
        // The casts depend on writeToParcel having written objects of these exact types at these
        // positions. A type mismatch throws ClassCastException.
        this.mLatestComment = (Comment) in.readValue(Comment.class.getClassLoader());
        this.mUnitsLabel = (UnitsLabel) in.readValue(UnitsLabel.class.getClassLoader());
        this.mTenantIndustry = (Industry) in.readValue(Industry.class.getClassLoader());
        this.mStage = (Stage) in.readValue(Stage.class.getClassLoader());
        this.mLatestStage = (Stage) in.readValue(Stage.class.getClassLoader());
        // List presence is tested against 0x01, while the number fields above test against 0. The
        // writer only ever emits 0 or 1, so both forms agree for parcels made by writeToParcel.
        if (in.readByte() == 0x01) {
            // Each present list is rebuilt as a new ArrayList filled by readList, so whatever List
            // type was written comes back as an ArrayList with the same elements in the same
            // order.
            mDealTermList = new ArrayList<>();
            in.readList(this.mDealTermList, DealTerm.class.getClassLoader());
        } else {
            mDealTermList = null;
        }
        if (in.readByte() == 0x01) {
            mBrokerList = new ArrayList<>();
            in.readList(this.mBrokerList, Broker.class.getClassLoader());
        } else {
            mBrokerList = null;
        }
        if (in.readByte() == 0x01) {
            mPropertiesList = new ArrayList<>();
            in.readList(this.mPropertiesList, Property.class.getClassLoader());
        } else {
            mPropertiesList = null;
        }
        if (in.readByte() == 0x01) {
            mPropertyIdsList = new ArrayList<>();
            in.readList(this.mPropertyIdsList, Integer.class.getClassLoader());
        } else {
            mPropertyIdsList = null;
        }
        if (in.readByte() == 0x01) {
            mSpaceIdsList = new ArrayList<>();
            in.readList(this.mSpaceIdsList, Integer.class.getClassLoader());
        } else {
            mSpaceIdsList = null;
        }
        if (in.readByte() == 0x01) {
            mLeadBrokerList = new ArrayList<>();
            in.readList(this.mLeadBrokerList, String.class.getClassLoader());
        } else {
            mLeadBrokerList = null;
        }
        if (in.readByte() == 0x01) {
            mDealLeadIdList = new ArrayList<>();
            in.readList(this.mDealLeadIdList, Integer.class.getClassLoader());
        } else {
            mDealLeadIdList = null;
        }
        if (in.readByte() == 0x01) {
            mSubjectList = new ArrayList<>();
            in.readList(this.mSubjectList, String.class.getClassLoader());
        } else {
            mSubjectList = null;
        }
    }

    /**
     * Compares every field, both null-safe and by value, and returns false at the first
     * difference. The exact class check means an instance of a subclass never equals a plain Deal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Deal.class != o.getClass()) {
            return false;
        }

        Deal deal = (Deal) o;

        if (mSuccessProbability != null ? !mSuccessProbability.equals(deal.mSuccessProbability) : deal.mSuccessProbability != null) {
            return false;
        }
        // Double.equals compares bit patterns, so NaN equals NaN but 0.0 does not equal -0.0. The
        // same rule applies to mReqSizeTo.
        if (mReqSizeFrom != null ? !mReqSizeFrom.equals(deal.mReqSizeFrom) : deal.mReqSizeFrom != null) {
            return false;
        }
        if (mReqSizeTo != null ? !mReqSizeTo.equals(deal.mReqSizeTo) : deal.mReqSizeTo != null) {
            return false;
        }
        if (mId != null ? !mId.equals(deal.mId) : deal.mId != null) {
            return false;
        }
        if (mCurrencySymbol != null ? !mCurrencySymbol.equals(deal.mCurrencySymbol) : deal.mCurrencySymbol != null) {
            return false;
        }
        if (mTenantCompany != null ? !mTenantCompany.equals(deal.mTenantCompany) : deal.mTenantCompany != null) {
            return false;
        }
        if (mTenantLocation != null ? !mTenantLocation.equals(deal.mTenantLocation) : deal.mTenantLocation != null) {
            return false;
        }
        if (mTenantIndustryId != null ? !mTenantIndustryId.equals(deal.mTenantIndustryId) : deal.mTenantIndustryId != null) {
            return false;
        }
        if (mTenantIndustryName != null ? !mTenantIndustryName.equals(deal.mTenantIndustryName) : deal.mTenantIndustryName != null) {
            return false;
        }
        if (mDisplayAddress != null ? !mDisplayAddress.equals(deal.mDisplayAddress) : deal.mDisplayAddress != null) {
            return false;
        }
        if (mDealSizeRSF != null ? !mDealSizeRSF.equals(deal.mDealSizeRSF) : deal.mDealSizeRSF != null) {
            return false;
        }
        if (mStatus != null ? !mStatus.equals(deal.mStatus) : deal.mStatus != null) {
            return false;
        }
        if (mDisplayStatus != null ? !mDisplayStatus.equals(deal.mDisplayStatus) : deal.mDisplayStatus != null) {
            return false;
        }
        if (mNetEffectiveRent != null ? !mNetEffectiveRent.equals(deal.mNetEffectiveRent) : deal.mNetEffectiveRent != null) {
            return false;
        }
        if (mDaysAgo != null ? !mDaysAgo.equals(deal.mDaysAgo) : deal.mDaysAgo != null) {
            return false;
        }
        if (mSpaceAvailable != null ? !mSpaceAvailable.equals(deal.mSpaceAvailable) : deal.mSpaceAvailable != null) {
            return false;
        }
        if (mLogDate != null ? !mLogDate.equals(deal.mLogDate) : deal.mLogDate != null) {
            return false;
        }
        if (mDealType != null ? !mDealType.equals(deal.mDealType) : deal.mDealType != null) {
            return false;
        }
        if (mDisplayRentableArea != null ? !mDisplayRentableArea.equals(deal.mDisplayRentableArea) : deal.mDisplayRentableArea != null) {
            return false;
        }
        if (mLatestComment != null ? !mLatestComment.equals(deal.mLatestComment) : deal.mLatestComment != null) {
            return false;
        }
        if (mUnitsLabel != null ? !mUnitsLabel.equals(deal.mUnitsLabel) : deal.mUnitsLabel != null) {
            return false;
        }
        if (mTenantIndustry != null ? !mTenantIndustry.equals(deal.mTenantIndustry) : deal.mTenantIndustry != null) {
            return false;
        }
        if (mStage != null ? !mStage.equals(deal.mStage) : deal.mStage != null) {
            return false;
        }
        if (mLatestStage != null ? !mLatestStage.equals(deal.mLatestStage) : deal.mLatestStage != null) {
            return false;
        }
        // List.equals needs the same elements in the same order, so two deals holding the same
        // brokers in a different order are not equal.
        if (mDealTermList != null ? !mDealTermList.equals(deal.mDealTermList) : deal.mDealTermList != null) {
            return false;
        }
        if (mBrokerList != null ? !mBrokerList.equals(deal.mBrokerList) : deal.mBrokerList != null) {
            return false;
        }
        if (mPropertiesList != null ? !mPropertiesList.equals(deal.mPropertiesList) : deal.mPropertiesList != null) {
            return false;
        }
        if (mPropertyIdsList != null ? !mPropertyIdsList.equals(deal.mPropertyIdsList) : deal.mPropertyIdsList != null) {
            return false;
        }
        if (mSpaceIdsList != null ? !mSpaceIdsList.equals(deal.mSpaceIdsList) : deal.mSpaceIdsList != null) {
            return false;
        }
        if (mLeadBrokerList != null ? !mLeadBrokerList.equals(deal.mLeadBrokerList) : deal.mLeadBrokerList != null) {
            return false;
        }
        if (mDealLeadIdList != null ? !mDealLeadIdList.equals(deal.mDealLeadIdList) : deal.mDealLeadIdList != null) {
            return false;
        }
        if (mSubjectList != null ? !mSubjectList.equals(deal.mSubjectList) : deal.mSubjectList != null) {
            return false;
        }

        // mPulseAddress is checked last here but is still part of the comparison. It also feeds
        // hashCode, which keeps the two methods consistent.
        return mPulseAddress != null ? mPulseAddress.equals(deal.mPulseAddress) : deal.mPulseAddress == null;

    }

    /**
     * Combines the same fields that equals checks, in the same order, multiplying by 31 at each
     * step and using 0 for null. Any field added to equals must be added here too, or equal deals
     * could hash differently.
     */
    @Override
    public int hashCode() {
        int result = mSuccessProbability != null ? mSuccessProbability.hashCode() : 0;
        // Integer overflow just wraps around, which is harmless for a hash. A null field adds 0,
        // so a deal with null and one with a field whose hash is 0 collide, but equals still tells
        // them apart.
        result = 31 * result + (mReqSizeFrom != null ? mReqSizeFrom.hashCode() : 0);
        result = 31 * result + (mReqSizeTo != null ? mReqSizeTo.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mCurrencySymbol != null ? mCurrencySymbol.hashCode() : 0);
        result = 31 * result + (mTenantCompany != null ? mTenantCompany.hashCode() : 0);
        result = 31 * result + (mTenantLocation != null ? mTenantLocation.hashCode() : 0);
        result = 31 * result + (mTenantIndustryId != null ? mTenantIndustryId.hashCode() : 0);
        result = 31 * result + (mTenantIndustryName != null ? mTenantIndustryName.hashCode() : 0);
        result = 31 * result + (mDisplayAddress != null ? mDisplayAddress.hashCode() : 0);
        result = 31 * result + (mDealSizeRSF != null ? mDealSizeRSF.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + (mDisplayStatus != null ? mDisplayStatus.hashCode() : 0);
        result = 31 * result + (mNetEffectiveRent != null ? mNetEffectiveRent.hashCode() : 0);
        result = 31 * result + (mDaysAgo != null ? mDaysAgo.hashCode() : 0);
        result = 31 * result + (mSpaceAvailable != null ? mSpaceAvailable.hashCode() : 0);
        result = 31 * result + (mLogDate != null ? mLogDate.hashCode() : 0);
        result = 31 * result + (mDealType != null ? mDealType.hashCode() : 0);
        result = 31 * result + (mDisplayRentableArea != null ? mDisplayRentableArea.hashCode() : 0);
        result = 31 * result + (mLatestComment != null ? mLatestComment.hashCode() : 0);
        result = 31 * result + (mUnitsLabel != null ? mUnitsLabel.hashCode() : 0);
        result = 31 * result + (mTenantIndustry != null ? mTenantIndustry.hashCode() : 0);
        result = 31 * result + (mStage != null ? mStage.hashCode() : 0);
        result = 31 * result + (mLatestStage != null ? mLatestStage.hashCode() : 0);
        result = 31 * result + (mDealTermList != null ? mDealTermList.hashCode() : 0);
        result = 31 * result + (mBrokerList != null ? mBrokerList.hashCode() : 0);
        result = 31 * result + (mPropertiesList != null ? mPropertiesList.hashCode() : 0);
        result = 31 * result + (mPropertyIdsList != null ? mPropertyIdsList.hashCode() : 0);
        result = 31 * result + (mSpaceIdsList != null ? mSpaceIdsList.hashCode() : 0);
        result = 31 * result + (mLeadBrokerList != null ? mLeadBrokerList.hashCode() : 0);
        result = 31 * result + (mDealLeadIdList != null ? mDealLeadIdList.hashCode() : 0);
        result = 31 * result + (mSubjectList != null ? mSubjectList.hashCode() : 0);
        result = 31 * result + (mPulseAddress != null ? mPulseAddress.hashCode() : 0);
        return result;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel a Deal.
     * createFromParcel forwards to the Parcel constructor, and newArray gives a typed array whose
     * slots are all null.
     */
    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel source) {
            return new Deal(source);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };
}
