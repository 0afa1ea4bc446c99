/*
 * A compound view that inflates one layout into itself and shows a deal type, a property headline
 * and a list of spaces. Each constructor inflates the layout and then binds the three child views,
 * so every getter and setter works on those bound views. The spaces list shows nothing until a
 * caller supplies an adapter.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class PropertyInfoSegment extends LinearLayout {

	private TextView dealType;
	private TextView propertyHeadline;
	private NoSwipeRecyclerView spacesRecyclerView;

	public PropertyInfoSegment(Context context) {
		super(context);
		// Passing this as the parent attaches the layout's children to this LinearLayout and
		// returns this view, so bindViews searches among its own descendants.
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_property_info_segment,
				this);
		bindViews(root);
	}

	public PropertyInfoSegment(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_property_info_segment,
				this);

		bindViews(root);
	}

	public PropertyInfoSegment(Context context, AttributeSet attrs,
                               int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.component_property_info_segment,
				this);

		bindViews(root);
	}

	/**
	 * Runs from every constructor, so the fields are set before any getter or setter is used. The
	 * casts throw a ClassCastException if the layout puts another view type under these ids.
	 */
	private void bindViews(View root) {
		dealType = (TextView) root
				.findViewById(R.id.component_property_info_segment_deal_type_text_view);
		propertyHeadline = (TextView) root
				.findViewById(R.id.component_property_info_segment_address_text_view);
		spacesRecyclerView = (NoSwipeRecyclerView) root
				.findViewById(R.id.component_property_info_segment_spaces_no_swipe_recycler_view);
	}

	public String getDealType() {
		return dealType.getText().toString();
	}

	public String getPropertyHeadline() {
		return propertyHeadline.getText().toString();
	}

	/**
	 * Returns the adapter last passed to setSpacesAdapter, or null if none has been set yet.
	 */
	public RecyclerView.Adapter getSpacesAdapter() {
		return spacesRecyclerView.getAdapter();
	}

	public void setDealType(String dealTypeText) {
		this.dealType.setText(dealTypeText);
	}

	public void setPropertyHeadline(String text) {
		this.propertyHeadline.setText(text);
	}

	public void setSpacesAdapter(RecyclerView.Adapter adapter) {
		spacesRecyclerView.setAdapter(adapter);
	}

}
