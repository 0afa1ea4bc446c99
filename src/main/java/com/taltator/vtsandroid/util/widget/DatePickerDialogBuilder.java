/*
 * Builds a themed DatePickerDialog from a 1-based year, month and day, and reports the chosen date
 * back through DateSetCallback on the same 1-based month scale. create turns the month into the
 * picker's 0-based form, and the inner adapter adds one back. setClearButton must be called before
 * create for the neutral clear button to appear.
 */
package com.taltator.vtsandroid.util.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import app.util.date.DateHelper;

import com.taltator.vtsandroid.R;

public class DatePickerDialogBuilder {
	private Context context;
	
	private DateSetCallback callback;
	private DialogInterface.OnClickListener clearListener;
	private int style;

	private int year;
	private int month;
	private int day;
	
	public interface DateSetCallback {
		void onDateSet(DatePicker view, int year, int month, int day);
	}
	
	public DatePickerDialogBuilder(Context context, DateSetCallback callback, int year, int month, int day) {
		this.context = context;
		style = R.style.VTSDatePickerDialog;
		this.callback = callback;
		
		this.year = year;
		this.month = month;
		this.day = day;
	}
	
	/**
	 * Starts the picker at the date DateHelper reports for today.
	 */
	public DatePickerDialogBuilder(Context context, DateSetCallback callback) {
		this.context = context;
		this.callback = callback;
		style = R.style.VTSDatePickerDialog;
		
		year = DateHelper.getCurrentYear();
		month = DateHelper.getCurrentMonth();
		day = DateHelper.getCurrentDay();
	}
	
	/**
	 * Returns this so it can be chained before create; a null listener means no clear button is
	 * added.
	 */
	public DatePickerDialogBuilder setClearButton(DialogInterface.OnClickListener clearListener) {
		this.clearListener = clearListener;
		return this;
	}
	
	/**
	 * Each call builds a new dialog from the current fields; month 3 reaches the picker as 2,
	 * which Android reads as March.
	 */
	public DatePickerDialog create() {
		DatePickerDialog dialog = new DatePickerDialog(
				context, style, new DateSetAdapter(), year, month - 1, day);
		
		if (clearListener != null) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, 
					context.getString(R.string.date_picker_clear_btn_name), clearListener);
		} 
		
		return dialog;
	}
	
	private class DateSetAdapter implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Adds one so the callback sees the month on the builder's scale, e.g. 2 becomes 3.
			callback.onDateSet(view, year, monthOfYear + 1, dayOfMonth);
		}
	}
	
}
