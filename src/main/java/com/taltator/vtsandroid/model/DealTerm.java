/*
 * Holds one deal term's rent, area, expense and tax values as strings, plus eight typed sub-lists
 * and a units label, filled either by Jackson from snake_case JSON keys or by the setters and
 * initializeLists. Jackson builds an empty instance through the annotated no-arg constructor and
 * then calls each setter whose key is present, so absent keys leave fields null. The three
 * Improvement list setters stamp every element with a type constant as they store the list. For
 * passing between Android components, writeToParcel and the Parcel constructor walk the same fixed
 * field order, and equals and hashCode cover all 31 fields.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys in the incoming JSON that match no property are skipped instead of making deserialization
 * throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealTerm implements Parcelable {
    /**
     * Boxed so that null can mean absent; the parcel code writes a presence flag before it,
     * because writeInt has no null form.
     */
    private Integer mActivityLogId;
    private String mId;
    private String mCurrencySymbol;
    /**
     * Net effective rent and the related numbers are kept exactly as received strings; nothing in
     * this class parses or formats them.
     */
    private String mNetEffectiveRent;
    private String mNetEffectiveRentDisplay;
    private String mNetEffectiveRentDifference;
    private String mAnalysisType;
    private String mEnteredDate;
    private String mCommencementDate;
    private String mRentableArea;
    private String mFreeRent;
    private String mLeaseStructure;
    private String mTotalLeaseTerm;
    private String mTiAllowance;
    private String mDescription;
    private String mNpvDiscountRate;
    private String mOpexBaseYear;
    private String mOpexYearType;
    private String mOpexLeaseType;
    private String mBaseRealEstateTaxes;
    private String mTaxYearType;
    private String mTaxLeaseType;
    /**
     * Read and written last in the parcel through writeValue, so its class must be a type
     * Parcel.writeValue can handle.
     */
    private UnitsLabel mUnitsLabel;
    /**
     * Each list can be null or empty, and the two states stay apart: the parcel code writes a flag
     * per list, and only setBaseRentList turns null into an empty list.
     */
    private List<BaseRent> mBaseRentList;
    private List<RentEscalation> mRentEscalationList;
    private List<FreeRent> mFreeRentList;
    private List<Commission> mCommissionList;
    /**
     * The three Improvement lists share one element type; their setters overwrite each element's
     * type, so an Improvement carries which list it was loaded into.
     */
    private List<Improvement> mBuildingImprovementList;
    private List<Improvement> mTenantImprovementList;
    private List<Improvement> mOtherImprovementList;
    private List<OtherRevenue> mOtherRevenueList;

    /**
     * Jackson calls this to create the instance before applying setters; every field, lists
     * included, starts null, so a term that needs empty lists must go through initializeLists.
     */
    @JsonCreator
    public DealTerm() {

    }

    /**
     * Field-by-field comparison in which two nulls match and null never matches a value; lists use
     * List.equals, so the same elements in a different order make two terms unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Exact class comparison rather than instanceof, so an instance of a subclass is never
        // equal to a plain DealTerm, which keeps the check symmetric.
        if (obj == null || DealTerm.class != obj.getClass()) {
            return false;
        }

        DealTerm that = (DealTerm) obj;

        // The chain stops at the first differing field; whether sub-list elements and the units
        // label match depends on those classes' own equals.
        return (mActivityLogId != null ?
                mActivityLogId.equals(that.mActivityLogId) : that.mActivityLogId == null) &&
                (mId != null ?
                        mId.equals(that.mId) : that.mId == null) &&
                (mCurrencySymbol != null ?
                        mCurrencySymbol.equals(that.mCurrencySymbol) : that.mCurrencySymbol == null) &&
                (mNetEffectiveRent != null ?
                        mNetEffectiveRent.equals(that.mNetEffectiveRent) : that.mNetEffectiveRent == null) &&
                (mNetEffectiveRentDisplay != null ?
                        mNetEffectiveRentDisplay.equals(that.mNetEffectiveRentDisplay)
                        : that.mNetEffectiveRentDisplay == null) &&
                (mNetEffectiveRentDifference != null ?
                        mNetEffectiveRentDifference.equals(that.mNetEffectiveRentDifference)
                        : that.mNetEffectiveRentDifference == null) &&
                (mAnalysisType != null ?
                        mAnalysisType.equals(that.mAnalysisType) : that.mAnalysisType == null) &&
                (mEnteredDate != null ?
                        mEnteredDate.equals(that.mEnteredDate) : that.mEnteredDate == null) &&
                (mCommencementDate != null ?
                        mCommencementDate.equals(that.mCommencementDate) : that.mCommencementDate == null) &&
                (mRentableArea != null ?
                        mRentableArea.equals(that.mRentableArea) : that.mRentableArea == null) &&
                (mFreeRent != null ?
                        mFreeRent.equals(that.mFreeRent) : that.mFreeRent == null) &&
                (mLeaseStructure != null ?
                        mLeaseStructure.equals(that.mLeaseStructure) : that.mLeaseStructure == null) &&
                (mTotalLeaseTerm != null ?
                        mTotalLeaseTerm.equals(that.mTotalLeaseTerm) : that.mTotalLeaseTerm == null) &&
                (mTiAllowance != null ?
                        mTiAllowance.equals(that.mTiAllowance) : that.mTiAllowance == null) &&
                (mDescription != null ?
                        mDescription.equals(that.mDescription) : that.mDescription == null) &&
                (mNpvDiscountRate != null ?
                        mNpvDiscountRate.equals(that.mNpvDiscountRate) : that.mNpvDiscountRate == null) &&
                (mOpexBaseYear != null ?
                        mOpexBaseYear.equals(that.mOpexBaseYear) : that.mOpexBaseYear == null) &&
                (mOpexYearType != null ?
                        mOpexYearType.equals(that.mOpexYearType) : that.mOpexYearType == null) &&
                (mOpexLeaseType != null ?
                        mOpexLeaseType.equals(that.mOpexLeaseType) : that.mOpexLeaseType == null) &&
                (mBaseRealEstateTaxes != null ?
                        mBaseRealEstateTaxes.equals(that.mBaseRealEstateTaxes)
                        : that.mBaseRealEstateTaxes == null) &&
                (mTaxYearType != null ?
                        mTaxYearType.equals(that.mTaxYearType) : that.mTaxYearType == null) &&
                (mTaxLeaseType != null ?
                        mTaxLeaseType.equals(that.mTaxLeaseType) : that.mTaxLeaseType == null) &&
                (mUnitsLabel != null ?
                        mUnitsLabel.equals(that.mUnitsLabel) : that.mUnitsLabel == null) &&
                (mBaseRentList != null ?
                        mBaseRentList.equals(that.mBaseRentList) : that.mBaseRentList == null) &&
                (mRentEscalationList != null ?
                        mRentEscalationList.equals(that.mRentEscalationList)
                        : that.mRentEscalationList == null) &&
                (mFreeRentList != null ?
                        mFreeRentList.equals(that.mFreeRentList) : that.mFreeRentList == null) &&
                (mCommissionList != null ?
                        mCommissionList.equals(that.mCommissionList) : that.mCommissionList == null) &&
                (mBuildingImprovementList != null ?
                        mBuildingImprovementList.equals(that.mBuildingImprovementList)
                        : that.mBuildingImprovementList == null) &&
                (mTenantImprovementList != null ?
                        mTenantImprovementList.equals(that.mTenantImprovementList)
                        : that.mTenantImprovementList == null) &&
                (mOtherImprovementList != null ?
                        mOtherImprovementList.equals(that.mOtherImprovementList)
                        : that.mOtherImprovementList == null) &&
                (mOtherRevenueList != null ?
                        mOtherRevenueList.equals(that.mOtherRevenueList) : that.mOtherRevenueList == null);
    }

    /**
     * Getters hand back the stored field itself; a list returned here is the live list, so adding
     * to it changes this term and its equals and hashCode results.
     */
    public Integer getActivityLogId() {
        return mActivityLogId;
    }

    public String getAnalysisType() {
        return mAnalysisType;
    }

    public String getBaseRealEstateTaxes() {
        return mBaseRealEstateTaxes;
    }

    public List<BaseRent> getBaseRentList() {
        return mBaseRentList;
    }

    /**
     * Null when neither a JSON key, a setter nor initializeLists supplied the list.
     */
    public List<Improvement> getBuildingImprovementList() {
        return mBuildingImprovementList;
    }

    public String getCommencementDate() {
        return mCommencementDate;
    }

    public List<Commission> getCommissionList() {
        return mCommissionList;
    }

    public String getCurrencySymbol() {
        return mCurrencySymbol;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEnteredDate() {
        return mEnteredDate;
    }

    public String getFreeRent() {
        return mFreeRent;
    }

    public List<FreeRent> getFreeRentList() {
        return mFreeRentList;
    }

    public String getId() {
        return mId;
    }

    public String getLeaseStructure() {
        return mLeaseStructure;
    }

    public String getNetEffectiveRent() {
        return mNetEffectiveRent;
    }

    public String getNetEffectiveRentDifference() {
        return mNetEffectiveRentDifference;
    }

    public String getNetEffectiveRentDisplay() {
        return mNetEffectiveRentDisplay;
    }

    public String getNpvDiscountRate() {
        return mNpvDiscountRate;
    }

    public String getOpexBaseYear() {
        return mOpexBaseYear;
    }

    public String getOpexLeaseType() {
        return mOpexLeaseType;
    }

    public String getOpexYearType() {
        return mOpexYearType;
    }

    public List<Improvement> getOtherImprovementList() {
        return mOtherImprovementList;
    }

    public List<OtherRevenue> getOtherRevenueList() {
        return mOtherRevenueList;
    }

    public List<RentEscalation> getRentEscalationList() {
        return mRentEscalationList;
    }

    public String getRentableArea() {
        return mRentableArea;
    }

    public String getTaxLeaseType() {
        return mTaxLeaseType;
    }

    public String getTaxYearType() {
        return mTaxYearType;
    }

    public List<Improvement> getTenantImprovementList() {
        return mTenantImprovementList;
    }

    public String getTiAllowance() {
        return mTiAllowance;
    }

    public String getTotalLeaseTerm() {
        return mTotalLeaseTerm;
    }

    public UnitsLabel getUnitsLabel() {
        return mUnitsLabel;
    }

    /**
     * Folds each field's hash with the multiply-by-31 step in the same order equals checks them,
     * with null adding 0, so equal terms hash alike; int overflow simply wraps. For example, with
     * mActivityLogId 2 and mId "a" (hash 97), the second step gives 31·2 + 97 = 159, and each of
     * the remaining 29 steps multiplies by 31 before adding.
     */
    @Override
    public int hashCode() {
        int result = (mActivityLogId != null ? mActivityLogId.hashCode() : 0);

        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mCurrencySymbol != null ? mCurrencySymbol.hashCode() : 0);
        result = 31 * result + (mNetEffectiveRent != null ? mNetEffectiveRent.hashCode() : 0);
        result = 31 * result + (mNetEffectiveRentDisplay != null ? mNetEffectiveRentDisplay.hashCode() : 0);
        result = 31 * result + (mNetEffectiveRentDifference != null ? mNetEffectiveRentDifference.hashCode() : 0);
        result = 31 * result + (mAnalysisType != null ? mAnalysisType.hashCode() : 0);
        result = 31 * result + (mEnteredDate != null ? mEnteredDate.hashCode() : 0);
        result = 31 * result + (mCommencementDate != null ? mCommencementDate.hashCode() : 0);
        result = 31 * result + (mRentableArea != null ? mRentableArea.hashCode() : 0);
        result = 31 * result + (mFreeRent != null ? mFreeRent.hashCode() : 0);
        result = 31 * result + (mLeaseStructure != null ? mLeaseStructure.hashCode() : 0);
        result = 31 * result + (mTotalLeaseTerm != null ? mTotalLeaseTerm.hashCode() : 0);
        result = 31 * result + (mTiAllowance != null ? mTiAllowance.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mNpvDiscountRate != null ? mNpvDiscountRate.hashCode() : 0);
        result = 31 * result + (mOpexBaseYear != null ? mOpexBaseYear.hashCode() : 0);
        result = 31 * result + (mOpexYearType != null ? mOpexYearType.hashCode() : 0);
        result = 31 * result + (mOpexLeaseType != null ? mOpexLeaseType.hashCode() : 0);
        result = 31 * result + (mBaseRealEstateTaxes != null ? mBaseRealEstateTaxes.hashCode() : 0);
        result = 31 * result + (mTaxYearType != null ? mTaxYearType.hashCode() : 0);
        result = 31 * result + (mTaxLeaseType != null ? mTaxLeaseType.hashCode() : 0);
        result = 31 * result + (mUnitsLabel != null ? mUnitsLabel.hashCode() : 0);
        result = 31 * result + (mBaseRentList != null ? mBaseRentList.hashCode() : 0);
        result = 31 * result + (mRentEscalationList != null ? mRentEscalationList.hashCode() : 0);
        result = 31 * result + (mFreeRentList != null ? mFreeRentList.hashCode() : 0);
        result = 31 * result + (mCommissionList != null ? mCommissionList.hashCode() : 0);
        result = 31 * result + (mBuildingImprovementList != null ? mBuildingImprovementList.hashCode() : 0);
        result = 31 * result + (mTenantImprovementList != null ? mTenantImprovementList.hashCode() : 0);
        result = 31 * result + (mOtherImprovementList != null ? mOtherImprovementList.hashCode() : 0);
        result = 31 * result + (mOtherRevenueList != null ? mOtherRevenueList.hashCode() : 0);

        return result;
    }

    /**
     * Replaces all eight lists with new empty ArrayLists, dropping any lists already held, and
     * sets the units label; the id and every string field are left as they were. Returning this
     * allows a chained form such as new DealTerm().initializeLists(label), which yields a term
     * whose lists are ready for rows to be added.
     */
    public DealTerm initializeLists(UnitsLabel unitsLabel) {
        mBaseRentList = new ArrayList<>();
        mRentEscalationList = new ArrayList<>();
        mFreeRentList = new ArrayList<>();
        mCommissionList = new ArrayList<>();
        mBuildingImprovementList = new ArrayList<>();
        mTenantImprovementList = new ArrayList<>();
        mOtherImprovementList = new ArrayList<>();
        mOtherRevenueList = new ArrayList<>();
        mUnitsLabel = unitsLabel;

        return this;
    }

    /**
     * Carries no JSON name, unlike the setters below, so none of the snake_case keys bind to this
     * field.
     */
    public void setActivityLogId(Integer activityLogId) {
        mActivityLogId = activityLogId;
    }

    @JsonProperty("analysis_type")
    public void setAnalysisType(String analysisType) {
        mAnalysisType = analysisType;
    }

    @JsonProperty("base_real_estate_taxes")
    public void setBaseRealEstateTaxes(String baseRealEstateTaxes) {
        mBaseRealEstateTaxes = baseRealEstateTaxes;
    }

    @JsonProperty("base_rents")
    public void setBaseRentList(List<BaseRent> baseRentList) {
        // Unlike the other list setters, a null argument becomes a new empty list, so a JSON
        // base_rents of null leaves an empty list; if the key is absent the setter is never called
        // and the field stays null.
        mBaseRentList = baseRentList == null ? new ArrayList<BaseRent>() : baseRentList;
    }

    /**
     * Stores the caller's list itself, then overwrites each element's type with
     * BUILDING_IMPROVEMENT.
     */
    @JsonProperty("building_improvements")
    public void setBuildingImprovementList(List<Improvement> improvementList) {
        mBuildingImprovementList = improvementList;
        // A null list is stored as null and nothing is tagged; an empty list is stored and the
        // loop below does nothing.
        if (improvementList == null) {
            return;
        }

        // Tagging changes the elements in place, so if one Improvement object is passed to two of
        // these setters, the setter called last decides its type.
        for (Improvement improvement : improvementList) {
            improvement.setType(Improvement.BUILDING_IMPROVEMENT);
        }
    }

    @JsonProperty("commencement_date")
    public void setCommencementDate(String commencementDate) {
        mCommencementDate = commencementDate;
    }

    @JsonProperty("commissions")
    public void setCommissionList(List<Commission> commissionList) {
        mCommissionList = commissionList;
    }

    @JsonProperty("currency_symbol")
    public void setCurrencySymbol(String currencySymbol) {
        mCurrencySymbol = currencySymbol;
    }

    /**
     * The JSON key miscellaneous_description feeds mDescription, so renaming either side alone
     * stops the binding.
     */
    @JsonProperty("miscellaneous_description")
    public void setDescription(String description) {
        mDescription = description;
    }

    @JsonProperty("entered_date")
    public void setEnteredDate(String enteredDate) {
        mEnteredDate = enteredDate;
    }

    /**
     * free_rent is a single string value, separate from the free_rents list set below.
     */
    @JsonProperty("free_rent")
    public void setFreeRent(String freeRent) {
        mFreeRent = freeRent;
    }

    @JsonProperty("free_rents")
    public void setFreeRentList(List<FreeRent> freeRentList) {
        mFreeRentList = freeRentList;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("lease_structure")
    public void setLeaseStructure(String leaseStructure) {
        mLeaseStructure = leaseStructure;
    }

    @JsonProperty("net_effective_rent")
    public void setNetEffectiveRent(String netEffectiveRent) {
        mNetEffectiveRent = netEffectiveRent;
    }

    /**
     * Bound from the shortened key ner_difference rather than a name matching the field.
     */
    @JsonProperty("ner_difference")
    public void setNetEffectiveRentDifference(String netEffectiveRentDifference) {
        mNetEffectiveRentDifference = netEffectiveRentDifference;
    }

    @JsonProperty("net_effective_rent_display")
    public void setNetEffectiveRentDisplay(String netEffectiveRentDisplay) {
        mNetEffectiveRentDisplay = netEffectiveRentDisplay;
    }

    /**
     * Bound from the shortened key npv_disc_rate.
     */
    @JsonProperty("npv_disc_rate")
    public void setNpvDiscountRate(String npvDiscountRate) {
        mNpvDiscountRate = npvDiscountRate;
    }

    @JsonProperty("opex_base_year")
    public void setOpexBaseYear(String opexBaseYear) {
        mOpexBaseYear = opexBaseYear;
    }

    @JsonProperty("opex_lease_type")
    public void setOpexLeaseType(String opexLeaseType) {
        mOpexLeaseType = opexLeaseType;
    }

    @JsonProperty("opex_year_type")
    public void setOpexYearType(String opexYearType) {
        mOpexYearType = opexYearType;
    }

    /**
     * The other_credits key fills the other-improvement list, and each element is tagged
     * OTHER_IMPROVEMENT in place; a null list is stored without tagging.
     */
    @JsonProperty("other_credits")
    public void setOtherImprovementList(List<Improvement> improvementList) {
        mOtherImprovementList = improvementList;
        if (improvementList == null) {
            return;
        }

        for (Improvement improvement : improvementList) {
            improvement.setType(Improvement.OTHER_IMPROVEMENT);
        }
    }

    @JsonProperty("other_revenues")
    public void setOtherRevenueList(List<OtherRevenue> otherRevenueList) {
        mOtherRevenueList = otherRevenueList;
    }

    @JsonProperty("rent_escalations")
    public void setRentEscalationList(List<RentEscalation> rentEscalationList) {
        mRentEscalationList = rentEscalationList;
    }

    @JsonProperty("rentable_area")
    public void setRentableArea(String rentableArea) {
        mRentableArea = rentableArea;
    }

    @JsonProperty("tax_lease_type")
    public void setTaxLeaseType(String taxLeaseType) {
        mTaxLeaseType = taxLeaseType;
    }

    @JsonProperty("tax_year_type")
    public void setTaxYearType(String taxYearType) {
        mTaxYearType = taxYearType;
    }

    /**
     * Same pattern for tenant_improvements: the list is stored as given and each element is tagged
     * TENANT_IMPROVEMENT, with null stored untouched.
     */
    @JsonProperty("tenant_improvements")
    public void setTenantImprovementList(List<Improvement> improvementList) {
        mTenantImprovementList = improvementList;
        if (improvementList == null) {
            return;
        }

        for (Improvement improvement : improvementList) {
            improvement.setType(Improvement.TENANT_IMPROVEMENT);
        }
    }

    @JsonProperty("ti_allowance")
    public void setTiAllowance(String tiAllowance) {
        mTiAllowance = tiAllowance;
    }

    @JsonProperty("total_lease_term")
    public void setTotalLeaseTerm(String totalLeaseTerm) {
        mTotalLeaseTerm = totalLeaseTerm;
    }

    /**
     * Replaces any label set earlier by initializeLists.
     */
    @JsonProperty("units_label")
    public void setUnitsLabel(UnitsLabel unitsLabel) {
        mUnitsLabel = unitsLabel;
    }

    /**
     * Lists and the units label print through their own toString, so the output grows with the
     * number of rows.
     */
    @Override
    public String toString() {
        return "DealTerm{" +
                "mActivityLogId=" + mActivityLogId +
                ", mId='" + mId + '\'' +
                ", mCurrencySymbol='" + mCurrencySymbol + '\'' +
                ", mNetEffectiveRent='" + mNetEffectiveRent + '\'' +
                ", mNetEffectiveRentDisplay='" + mNetEffectiveRentDisplay + '\'' +
                ", mNetEffectiveRentDifference='" + mNetEffectiveRentDifference + '\'' +
                ", mAnalysisType='" + mAnalysisType + '\'' +
                ", mEnteredDate='" + mEnteredDate + '\'' +
                ", mCommencementDate='" + mCommencementDate + '\'' +
                ", mRentableArea='" + mRentableArea + '\'' +
                ", mFreeRent='" + mFreeRent + '\'' +
                ", mLeaseStructure='" + mLeaseStructure + '\'' +
                ", mTotalLeaseTerm='" + mTotalLeaseTerm + '\'' +
                ", mTiAllowance='" + mTiAllowance + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mNpvDiscountRate='" + mNpvDiscountRate + '\'' +
                ", mOpexBaseYear='" + mOpexBaseYear + '\'' +
                ", mOpexYearType='" + mOpexYearType + '\'' +
                ", mOpexLeaseType='" + mOpexLeaseType + '\'' +
                ", mBaseRealEstateTaxes='" + mBaseRealEstateTaxes + '\'' +
                ", mTaxYearType='" + mTaxYearType + '\'' +
                ", mTaxLeaseType='" + mTaxLeaseType + '\'' +
                ", mUnitsLabel=" + mUnitsLabel +
                ", mBaseRentList=" + mBaseRentList +
                ", mRentEscalationList=" + mRentEscalationList +
                ", mFreeRentList=" + mFreeRentList +
                ", mCommissionList=" + mCommissionList +
                ", mBuildingImprovementList=" + mBuildingImprovementList +
                ", mTenantImprovementList=" + mTenantImprovementList +
                ", mOtherImprovementList=" + mOtherImprovementList +
                ", mOtherRevenueList=" + mOtherRevenueList +
                '}';
    }

    /**
     * Rebuilds a term from a Parcel by reading values in exactly the order writeToParcel wrote
     * them; a Parcel holds no field names, so changing the order or adding a field on one side
     * only shifts every later read onto the wrong data.
     */
    protected DealTerm(Parcel in) {
        // A flag of 0 means writeToParcel saw null and wrote no int, so none is read; any other
        // flag is followed by the int.
        if (in.readByte() == 0) {
            mActivityLogId = null;
        } else {
            mActivityLogId = in.readInt();
        }
        // readString returns null where writeString wrote null, so the string fields need no flag.
        mId = in.readString();
        mCurrencySymbol = in.readString();
        mNetEffectiveRent = in.readString();
        mNetEffectiveRentDisplay = in.readString();
        mNetEffectiveRentDifference = in.readString();
        mAnalysisType = in.readString();
        mEnteredDate = in.readString();
        mCommencementDate = in.readString();
        mRentableArea = in.readString();
        mFreeRent = in.readString();
        mLeaseStructure = in.readString();
        mTotalLeaseTerm = in.readString();
        mTiAllowance = in.readString();
        mDescription = in.readString();
        mNpvDiscountRate = in.readString();
        mOpexBaseYear = in.readString();
        mOpexYearType = in.readString();
        mOpexLeaseType = in.readString();
        mBaseRealEstateTaxes = in.readString();
        mTaxYearType = in.readString();
        mTaxLeaseType = in.readString();
        // Flag 0x01 means a list follows, read into a fresh ArrayList; any other flag restores
        // null, so an empty list and a null list each come back as they were written.
        if (in.readByte() == 0x01) {
            mBaseRentList = new ArrayList<>();
            // The element class's loader is passed so Parcel can find and instantiate the element
            // type while reading.
            in.readList(mBaseRentList, BaseRent.class.getClassLoader());
        } else {
            mBaseRentList = null;
        }
        if (in.readByte() == 0x01) {
            mRentEscalationList = new ArrayList<>();
            in.readList(mRentEscalationList, RentEscalation.class.getClassLoader());
        } else {
            mRentEscalationList = null;
        }
        if (in.readByte() == 0x01) {
            mFreeRentList = new ArrayList<>();
            in.readList(mFreeRentList, FreeRent.class.getClassLoader());
        } else {
            mFreeRentList = null;
        }
        if (in.readByte() == 0x01) {
            mCommissionList = new ArrayList<>();
            in.readList(mCommissionList, Commission.class.getClassLoader());
        } else {
            mCommissionList = null;
        }
        if (in.readByte() == 0x01) {
            mBuildingImprovementList = new ArrayList<>();
            // All three Improvement lists are read with the Improvement loader; the tagging
            // setters are not called on this path.
            in.readList(mBuildingImprovementList, Improvement.class.getClassLoader());
        } else {
            mBuildingImprovementList = null;
        }
        if (in.readByte() == 0x01) {
            mTenantImprovementList = new ArrayList<>();
            in.readList(mTenantImprovementList, Improvement.class.getClassLoader());
        } else {
            mTenantImprovementList = null;
        }
        if (in.readByte() == 0x01) {
            mOtherImprovementList = new ArrayList<>();
            in.readList(mOtherImprovementList, Improvement.class.getClassLoader());
        } else {
            mOtherImprovementList = null;
        }
        if (in.readByte() == 0x01) {
            mOtherRevenueList = new ArrayList<>();
            in.readList(mOtherRevenueList, OtherRevenue.class.getClassLoader());
        } else {
            mOtherRevenueList = null;
        }
        // Read last, matching the final writeValue; the cast expects that the value written was a
        // UnitsLabel or null.
        mUnitsLabel = (UnitsLabel) in.readValue(UnitsLabel.class.getClassLoader());
    }

    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads them; any change here
     * needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer cannot go through writeInt when null, so flag 0x00 marks null and 0x01 precedes
        // the value; an id of 42 writes 0x01 and then the int 42.
        if (mActivityLogId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mActivityLogId);
        }
        dest.writeString(mId);
        dest.writeString(mCurrencySymbol);
        dest.writeString(mNetEffectiveRent);
        dest.writeString(mNetEffectiveRentDisplay);
        dest.writeString(mNetEffectiveRentDifference);
        dest.writeString(mAnalysisType);
        dest.writeString(mEnteredDate);
        dest.writeString(mCommencementDate);
        dest.writeString(mRentableArea);
        dest.writeString(mFreeRent);
        dest.writeString(mLeaseStructure);
        dest.writeString(mTotalLeaseTerm);
        dest.writeString(mTiAllowance);
        dest.writeString(mDescription);
        dest.writeString(mNpvDiscountRate);
        dest.writeString(mOpexBaseYear);
        dest.writeString(mOpexYearType);
        dest.writeString(mOpexLeaseType);
        dest.writeString(mBaseRealEstateTaxes);
        dest.writeString(mTaxYearType);
        dest.writeString(mTaxLeaseType);
        // Each list gets a flag first so the reader can tell null from empty: null writes 0x00
        // alone, while an empty list writes 0x01 followed by writeList's zero size.
        if (mBaseRentList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size and then each element through writeValue, so every element
            // must be a type Parcel can write.
            dest.writeList(mBaseRentList);
        }
        if (mRentEscalationList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mRentEscalationList);
        }
        if (mFreeRentList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mFreeRentList);
        }
        if (mCommissionList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mCommissionList);
        }
        if (mBuildingImprovementList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mBuildingImprovementList);
        }
        if (mTenantImprovementList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mTenantImprovementList);
        }
        if (mOtherImprovementList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mOtherImprovementList);
        }
        if (mOtherRevenueList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mOtherRevenueList);
        }
        // Written last and without a flag, since writeValue records null itself; the reader's
        // readValue must stay last as well.
        dest.writeValue(mUnitsLabel);
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a DealTerm from a
     * Parcel, so the name and modifiers must stay as they are.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DealTerm> CREATOR = new Parcelable.Creator<DealTerm>() {
        @Override
        public DealTerm createFromParcel(Parcel in) {
            // Delegates to the protected constructor, the one place the parcel layout is read.
            return new DealTerm(in);
        }

        @Override
        public DealTerm[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when Parcel reads typed arrays
            // of DealTerm.
            return new DealTerm[size];
        }
    };
}
