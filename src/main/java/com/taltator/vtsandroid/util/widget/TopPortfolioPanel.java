/*
 * A compound panel that inflates the portfolio top layout and shows three figures: an RBA value,
 * an available RSF value with an adjustable title, and a vacancy percentage drawn on a
 * ProgressWheel with matching text. When the resetOnInit styleable attribute is true, it starts in
 * a play-button state that hides the figures. Callers return to that state with reset or
 * showPlayButton, set the text values through the setters, and drive the wheel and percentage
 * label together through the setCircularProgress methods.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class TopPortfolioPanel extends LinearLayout{
	
	
	private boolean resetOnInit;
	
	private ProgressWheel progressWheel;
	
	

	private TextView rbaTextValueView;
	private TextView vacTextValueView;
	private TextView availRsfTextValueView;
	private TextView availRentableTitle;
	
	
	private Button playButton;
	
	private LinearLayout vacLayout;
	private RelativeLayout rbaLayout;
	private RelativeLayout availRsfLayout;
	
	public TopPortfolioPanel(Context context) {
		this(context, null, 0);
	}

	public TopPortfolioPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopPortfolioPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.portfolio_top_panel, this);
	
		initViews(context, attrs);
	}
	
	private void initViews(Context context, AttributeSet attrs){
		TypedArray a = context.getTheme().obtainStyledAttributes(
			    attrs,
			    R.styleable.TopPortfolioPanel, 
			    0, 0);

		// Index 1 of the TopPortfolioPanel styleable supplies resetOnInit, which is false when the
		// attribute is absent or attrs is null, as with the one-argument constructor.
		resetOnInit = a.getBoolean(1, false);
		// the value at index 0 is read but not used
		a.getBoolean(0, false);
		a.recycle();

		
		rbaLayout = (RelativeLayout) findViewById(R.id.rba_layout);
		availRsfLayout = (RelativeLayout) findViewById(R.id.avail_rsf_layout);
		vacLayout = (LinearLayout) findViewById(R.id.vac_layout);
		
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		
		playButton = (Button) findViewById(R.id.play_button);
		
		rbaTextValueView = (TextView) findViewById(R.id.rba_text_value_view);
		vacTextValueView = (TextView) findViewById(R.id.vac_text_value_view);
		availRsfTextValueView = (TextView) findViewById(R.id.avail_rsf_text_value_view);
		
		availRentableTitle = (TextView) findViewById(R.id.avail_rentable_title);
		
		// Runs only after every view has been looked up, because showPlayButton touches the
		// layouts, the button and the wheel.
		if(resetOnInit){
			showPlayButton();
		}
	}
	
	/**
	 * INVISIBLE keeps the RBA and RSF blocks' space in the layout, while GONE removes the vacancy
	 * block and the wheel. hidePlayButton hides only the button and leaves these blocks as they
	 * are.
	 */
	public void showPlayButton(){
		playButton.setVisibility(VISIBLE);
		rbaLayout.setVisibility(INVISIBLE);
		availRsfLayout.setVisibility(INVISIBLE);
		vacLayout.setVisibility(GONE);
		progressWheel.setVisibility(GONE);
	}
	
	
	/**
	 * resets the circular progress bar to the initial state
	 */
	public void reset(){
		showPlayButton();
	}
	
	public TextView getAvailRsfTextValueView() {
		return availRsfTextValueView;
	}
	
	public Button getPlayButton() {
		return playButton;
	}
	
	public TextView getRbaTextValueView() {
		return rbaTextValueView;
	}
	
	public TextView getVacTextValueView() {
		return vacTextValueView;
	}
	
	public void setAvailRentableTitle(String text){
		availRentableTitle.setText(text);
	}
	
	public void hidePlayButton() {
		playButton.setVisibility(GONE);
	}
	
	/**
	 * The Integer argument is unboxed, so a null value throws NullPointerException.
	 */
	public void setCircularProgressWithFixedTextPercentage(Integer percentage){
		setCircularProgress(percentage, true, false);
	}
	
	public void setCircularProgressWithTrackingTextPercentage(Integer percentage){
		setCircularProgress(percentage, false, false);
	}
	
	public void setCircularProgress(int percentage, boolean fixedTextPercentage, boolean animateProgressWheelUpdates){
		setWheelProgress(percentage, animateProgressWheelUpdates);
		updateVacancyText(percentage, fixedTextPercentage);
	}
	
	private void updateVacancyText(int percentage,boolean fixedTextPercentage){
		// With tracking text, the label starts at 0% and is then rewritten from each wheel
		// progress callback. With fixed text, the label shows the target percentage at once.
		if(!fixedTextPercentage){
			vacTextValueView.setText("0%");
			progressWheel.setCallback(new ProgressWheel.ProgressCallback() {
				
				@Override
				public void onProgress(float progress) {
					// Progress arrives as a 0 to 1 fraction, and truncation turns 0.456 into 45,
					// so the label can trail the wheel by less than one percent.
					int p = (int)(progress * 100);
					vacTextValueView.setText(p + "%");
				}
			});
		} else {
			vacTextValueView.setText(percentage + "%");
		}
	}
	
	private void setWheelProgress(float percentage, boolean animateProgressWheelUpdates){
		// Zeroing first means each update starts from an empty wheel.
		progressWheel.setProgressWithoutAnimation(0);
		// Converts the 0 to 100 percentage into the wheel's fraction, e.g. 35 becomes 0.35.
		float progressPercentage = percentage/100f;
		if(!animateProgressWheelUpdates){
			progressWheel.setProgress(progressPercentage);
		} else {
			progressWheel.setProgressWithoutAnimation(progressPercentage);
		}
	}
	
	/**
	 * Sets the wheel and the text directly, with no reset to zero and no new progress callback, so
	 * any earlier callback is left in place.
	 */
	public void setVacancyPercentageWithoutAnimation(int percentage) {
		progressWheel.setProgressWithoutAnimation(percentage/100f);
		vacTextValueView.setText(percentage + "%");
	}
	
	public void setRsfValue(String rsf){
		availRsfTextValueView.setText(rsf);
	}
	
	public void setRbaValue(String rba){
		rbaTextValueView.setText(rba);
	}
	
	public void setDisplayProgressWheelUpdates(boolean displayProgressWheelUpdates){
	}
}
