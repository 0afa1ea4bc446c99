/*
 * Shows one Nameable as a row with its display name and a remove button. The row does not handle
 * the button itself: callers attach a listener through getRemoveNameButton and use getNameable to
 * tell which item the row holds.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.model.view.NameableViewModel;

public class NameSelectionView extends LinearLayout {
		TextView nameText;
		Button removeNameButton;
		
		Nameable nameable;
		
		public NameSelectionView(Context context, Nameable nameable) {
			super(context);
			this.nameable = nameable;
			// Inflation must come before initViews, since findViewById only finds the children
			// once they are attached to this layout.
			LayoutInflater.from(context).inflate(R.layout.broker_picker_name_selection, this);
			initViews(context);
			showName();
		}
		
		private void initViews(Context context){
			nameText = (TextView)findViewById(R.id.broker_name);
			removeNameButton = (Button)findViewById(R.id.remove_name_button);
		}
		
		public Nameable getNameable() {
			return nameable;
		}
		
		public Button getRemoveNameButton() {
			return removeNameButton;
		}
		
		private void showName(){
			nameText.setText(NameableViewModel.getName(nameable));
		}
}
