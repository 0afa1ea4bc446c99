/*
 * A compound view that inflates a tenant layout into itself and exposes its text views as string
 * getters and setters. Each constructor inflates the layout and binds the views, after which
 * callers fill the fields through the setters and can read back what is shown. Getters return the
 * displayed text, so a value that its setter changes comes back changed. setNerDifference alone
 * colours its text by sign, and setRentableSqTitle writes one string into two titles.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import app.util.CurrencyFormatter;

/**
 * A {@link LinearLayout} that shows information about a particular Tenant. This
 * includes the tenant company name, deal size, NER value and difference, industry,
 * rentable square feet range as well as the location address of the Tenant
 * 
 */
public class TenantInfoSegment extends LinearLayout {

	private TextView tenantCompany;
	private TextView dealSizeRsf;
	private TextView tenantLocation;
	private TextView industryName;
	private TextView nerValue;
	private TextView nerDifference;
	private TextView rsfFrom;
	private TextView rsfTo;
	private TextView tenantAddress;
    private TextView rentableSqTitle;
    private TextView rangeRentableSqTitle;


	public TenantInfoSegment(Context context) {
		super(context);
		// Passing this as the parent attaches the inflated children to this layout, and the call
		// returns this view, which bindViews then searches.
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_tenant_info_segment,
				this);
		bindViews(root);
	}

	public TenantInfoSegment(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_tenant_info_segment,
				this);

		bindViews(root);
	}

	public TenantInfoSegment(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_tenant_info_segment,
				this);

		bindViews(root);
	}

	private void bindViews(View root) {
		tenantCompany = (TextView) root
				.findViewById(R.id.component_info_segment_tenant_company_text_view);
		dealSizeRsf = (TextView) root
				.findViewById(R.id.component_info_segment_deal_size_rsf_value_text_view);
		tenantLocation = (TextView) root
				.findViewById(R.id.component_info_segment_tenant_location_text_view);
		nerValue = (TextView) root
				.findViewById(R.id.component_info_segment_ner_value_text_view);
		nerDifference = (TextView) root
				.findViewById(R.id.component_info_segment_ner_difference_text_view);
		industryName = (TextView) root
				.findViewById(R.id.component_info_segment_industry_name_text_view);
		rsfFrom = (TextView) root
				.findViewById(R.id.component_info_segment_rsf_from_text_view);
		rsfTo = (TextView) root
				.findViewById(R.id.component_info_segment_rsf_to_text_view);

		// This lookup uses the same id as tenantLocation, so tenantAddress and tenantLocation
		// refer to one text view. setTenantAddress and setTenantLocationAddress therefore write
		// the same text, and the two matching getters return the same string.
		tenantAddress = (TextView) root
				.findViewById(R.id.component_info_segment_tenant_location_text_view);
		rentableSqTitle = (TextView) root.findViewById(R.id.component_info_segment_tenant_company_rentable_sq_title);
        rangeRentableSqTitle = (TextView) root.findViewById(R.id.component_info_segment_tenant_company_range_rentable_sq_title);
	}

	public String getDealSizeRsf() {
		return dealSizeRsf.getText().toString();
	}

	public String getIndustryName() {
		return industryName.getText().toString();
	}

	/**
	 * Returns the shown text including the parentheses added by setNerDifference, so after
	 * setNerDifference("5") this returns "(5)".
	 */
	public String getNerDifference() {
		return nerDifference.getText().toString();
	}

	public String getNerDollarValue() {
		return nerValue.getText().toString();
	}

	public String getRsfFrom() {
		return rsfFrom.getText().toString();
	}

	public String getRsfTo() {
		return rsfTo.getText().toString();
	}

	public String getTenantAddress() {
		return tenantAddress.getText().toString();
	}

	public String getTenantCompany() {
		return tenantCompany.getText().toString();
	}

	public String getTenantLocationAddress() {
		return tenantLocation.getText().toString();
	}

	/**
	 * Only delegates to LinearLayout, so children are laid out exactly as the parent class places
	 * them.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setDealSizeRsf(String sizeText) {
		dealSizeRsf.setText(sizeText);
	}

	public void setIndustryName(String industryName) {
		this.industryName.setText(industryName);
	}

	public void setNerDifference(String nerDifference) {
		// The colour is set in both branches on every call, so a view that goes from a negative to
		// a non-negative value does not keep the alert colour.
		if (CurrencyFormatter.isNegative(nerDifference)) {
			this.nerDifference
					.setTextColor(getResources().getColor(R.color.alert_bad));
		} else {
			this.nerDifference
					.setTextColor(getResources().getColor(R.color.green));
		}
		// The given string is wrapped in parentheses without other changes; for example "2.50" is
		// shown as "(2.50)".
		this.nerDifference.setText("(" + nerDifference + ")");
	}

	public void setNerDollarValue(String nerValue) {
		this.nerValue.setText(nerValue);
	}

	public void setRsfFrom(String sizeFrom) {
		this.rsfFrom.setText(sizeFrom);
	}

	public void setRsfTo(String sizeTo) {
		this.rsfTo.setText(sizeTo);
	}

	public void setTenantAddress(String tenantAddressText) {
		this.tenantAddress.setText(tenantAddressText);
	}

	public void setTenantCompany(String tenantName) {
		this.tenantCompany.setText(tenantName);
	}

	public void setTenantLocationAddress(String tenantLocAddressText) {
		this.tenantLocation.setText(tenantLocAddressText);
	}

    /**
     * The same text goes to both the rentable square feet title and the range title, so the two
     * labels match after this call.
     */
    public void setRentableSqTitle(String preference) {
        this.rentableSqTitle.setText(preference);
        this.rangeRentableSqTitle.setText(preference);
    }
}
