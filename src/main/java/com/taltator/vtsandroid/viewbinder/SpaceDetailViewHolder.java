/*
 * Collects the views of a space detail screen: header texts for floor, suite, condition or tenant
 * and availability, plus the media extras header, its horizontal scroll view and inner layout, and
 * the details content layout. The constructor runs the bind steps once, and the getters return the
 * stored references. Header texts are looked up inside the space_header view rather than the whole
 * parent, so those ids only need to be unique within that header.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CardHeader;

public class SpaceDetailViewHolder {
    private TextView spaceAvailableText;
    private TextView floorTitle;
    private TextView suiteNumber;
    private TextView spaceAvailableTitle;
    private TextView conditionOrTenant;
    private LinearLayout horizontalScrollLayout;
    private HorizontalScrollView mediaExtrasScrollView;
    private CardHeader mediaExtrasHeader;
    private LinearLayout spaceDetailsContentLayout;


    /**
     * Apart from bindSpaceHeader, which must find the header before searching inside it, each step
     * is a single lookup on parentView.
     */
    public SpaceDetailViewHolder(View parentView) {
        bindSpaceHeader(parentView);
        bindMediaExtrasHeader(parentView);
        bindContentScrollView(parentView);
        bindHorizontalScroll(parentView);
        bindSpaceDetailsContent(parentView);
        bindMediaExtrasScroll(parentView);
    }

    private void bindSpaceDetailsContent(View parentView) {
        spaceDetailsContentLayout = (LinearLayout) parentView.findViewById(R.id.space_details_content_layout);
    }

    /**
     * The media extras scroll view and the layout under horizontal_scrollview_layout are bound in
     * separate steps and exposed by separate getters.
     */
    private void bindMediaExtrasScroll(View parentView) {
        mediaExtrasScrollView = (HorizontalScrollView) parentView.findViewById(R.id.media_extras_horizontal_scrollview);
    }

    private void bindMediaExtrasHeader(View parentView) {
        mediaExtrasHeader = (CardHeader) parentView.findViewById(R.id.media_extras_header);
    }

    private void bindHorizontalScroll(View parentView) {
        horizontalScrollLayout = (LinearLayout) parentView.findViewById(R.id.horizontal_scrollview_layout);
    }

    private void bindContentScrollView(View parentView) {
        NestedScrollView contentScrollView = (NestedScrollView) parentView.findViewById(R.id.fragment_space_detail_content_scrollview);
    }

    /**
     * The header is found first and then passed to four sub-binds that search only within it; if
     * parentView has no space_header view, the header is null and the first sub-bind throws
     * NullPointerException.
     */
    private void bindSpaceHeader(View parentView) {
        RelativeLayout spaceHeader = (RelativeLayout) parentView.findViewById(R.id.space_header);
        bindFloorTitle(spaceHeader);
        bindSuiteNumber(spaceHeader);
        bindConditionText(spaceHeader);
        bindAvailable(spaceHeader);

    }

    /**
     * Searches spaceHeader, not parentView, like the other header binds.
     */
    private void bindConditionText(View spaceHeader) {
        conditionOrTenant = (TextView) spaceHeader.findViewById(R.id.condition_or_tenant_text_view);
    }

    private void bindFloorTitle(View spaceHeader) {
        floorTitle = (TextView) spaceHeader.findViewById(R.id.fragment_property_spaces_list_cell_floor_title_text_view);
    }

    private void bindSuiteNumber(View spaceHeader) {
        suiteNumber = (TextView) spaceHeader.findViewById(R.id.fragment_property_spaces_list_cell_suite_number_text_view);
    }

    /**
     * The availability title and its value are separate text views, so each can be set on its own.
     */
    private void bindAvailable(View spaceHeader) {
        spaceAvailableTitle = (TextView) spaceHeader.findViewById(R.id.space_available_title);
        spaceAvailableText = (TextView) spaceHeader.findViewById(R.id.space_available_text_view);
    }

    public LinearLayout getSpaceDetailsContentLayout() {
        return spaceDetailsContentLayout;
    }

    public CardHeader getMediaExtrasHeader() {
        return mediaExtrasHeader;
    }

    public HorizontalScrollView getMediaExtrasScrollView() {
        return mediaExtrasScrollView;
    }

    public LinearLayout getHorizontalScrollLayout() {
        return horizontalScrollLayout;
    }

    public TextView getConditionOrTenant() {
        return conditionOrTenant;
    }

    public TextView getFloorTitle() {
        return floorTitle;
    }

    public TextView getSuiteNumber() {
        return suiteNumber;
    }

    public TextView getSpaceAvailableTitle() {
        return spaceAvailableTitle;
    }

    public TextView getSpaceAvailableText() {
        return spaceAvailableText;
    }
}
