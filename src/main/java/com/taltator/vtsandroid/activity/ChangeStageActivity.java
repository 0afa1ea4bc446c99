/*
 * Lets the user move a deal stage to another status, with a date and a comment, and posts the
 * change to the server. onCreate only reads the stage id and starting status from the intent and
 * loads the status names. When those arrive, the status chooser dialog opens at once, and the
 * activity's layout is inflated only after onSelected receives a different status. Dismissing the
 * chooser with no change finishes the activity. Pressing update builds a Stage from the fields,
 * posts it, and on success publishes two events and finishes.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.dealterm.Callback;
import b.f.a.deals.DealStatusCache;
import app.request.UnauthorizedRequestListener;
import app.api.request.PostStageRequest;
import app.util.date.DateHelper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.StageEvent;
import com.taltator.vtsandroid.broadcast.StringEvent;
import com.taltator.vtsandroid.fragment.dialog.BaseToolbarDialog;
import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Stage;
import com.taltator.vtsandroid.model.StageRequestResponse;
import com.taltator.vtsandroid.model.view.StageViewModel;
import com.taltator.vtsandroid.util.widget.DatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChangeStageActivity extends BaseActivity implements PropertyChooserDialog.SelectionListener<Integer> {

	private LinearLayout statusRow;
	private Button updateButton;
	/**
	 * Position of currentStatus in DealStatusCache's order; onSelected compares against it to
	 * ignore picking the status already held.
	 */
	private int selectedIndex;
	private String stageId;
	private EditText commentEdit;
	private PropertyChooserDialog chooserFragment;
	private MaterialEditText statusEdit;
	private MaterialEditText dateEdit;
	private List<String> statusOptions;
	/**
	 * initialStatus keeps the value read from the intent and is posted after saving; currentStatus
	 * is the raw status that buildStage sends.
	 */
	private String initialStatus;
	private String currentStatus;
	/**
	 * Set once a different status is picked; until then, dismissing the chooser finishes the
	 * activity.
	 */
	private boolean stageChanged;

	private int day;
	private int month;
	private int year;
	{
		day = DateHelper.getCurrentDay();
		month = DateHelper.getCurrentMonth();
		year = DateHelper.getCurrentYear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		loadStatusOptions();
	}

	/**
	 * Always attaches exactly one comment, even when the comment field is empty, and formats the
	 * date with DateHelper.formatUsDate from the stored day, month and year. commentEdit must
	 * already be bound, which only happens after onSelected inflates the layout.
	 */
	private Stage buildStage() {
		Stage stage = new Stage();
		stage.setStatus(currentStatus);
		stage.setIterationTime(DateHelper.formatUsDate(day, month, year));
		List<Comment> comments = new ArrayList<Comment>();
		Comment comment = new Comment();
		String message = commentEdit.getText().toString();
		comment.setMessage(message);
		comments.add(comment);
		stage.setCommentsList(comments);
		return stage;
	}

	private void bindCommentField() {
		commentEdit = (EditText) findViewById(R.id.activity_change_stage_comment_form_cell_message_edit_view);
	}

	private void setupDatePicker() {
		//stage creation date
        dateEdit = (MaterialEditText) findViewById(R.id.activity_change_stage_creation_date_material_edit_text);
		dateEdit.setText(DateHelper.getTodayDisplayDate());
		dateEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialogBuilder(ChangeStageActivity.this, new DatePickerDialogBuilder.DateSetCallback() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						day = dayOfMonth;
						month = monthOfYear;
						// The field is qualified because the callback's year parameter shadows it.
						ChangeStageActivity.this.year = year;
						dateEdit.setText(StageViewModel.getStageCreationDateFromMonthDayYear(month, day, ChangeStageActivity.this.year));
					}
				}).create().show();

			}
		});
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Both start as the status passed in; only currentStatus changes when a new status is
		// chosen.
		currentStatus = initialStatus = intent.getStringExtra("CHANGE_STAGE_ACTIVITY_STATUS_KEY");
		stageId = intent.getStringExtra("CHANGE_STAGE_ACTIVITY_KEY_STAGE_ID");
	}

	private void loadStatusOptions() {
		DealStatusCache.getInstance().loadDisplayNames(new Callback<List<String>>() {
			@Override
			public void onCallback(List<String> names) {
				statusOptions = names;
				// The dialog is created only here, after the names load, and the status row's
				// click handler reuses this same instance.
				chooserFragment = PropertyChooserDialog.newInstance((ArrayList) names, getResources().getString(R.string.deal_type_title_txt), "Stage Change");
				chooserFragment.setMultiSelect(true);
				selectedIndex = DealStatusCache.getInstance().indexOfStatus(currentStatus);
				chooserFragment.setSelectedIndex(selectedIndex);
				chooserFragment.setDismissListener(new BaseToolbarDialog.DismissListener() {

					@Override
					public void onDismiss() {
						if (!stageChanged) {
							finish();
						}
					}
				});
				chooserFragment.show(getSupportFragmentManager(), "generic_chooser_fragment");
			}
		}, getNetworkManager(), this);
	}

	private void setupStatusPicker() {
		statusEdit = (MaterialEditText) findViewById(R.id.activity_change_stage_change_status_material_edit_text);
		statusRow = (LinearLayout) findViewById(R.id.activity_change_stage_change_status_row_linear_layout);
		statusRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooserFragment.show(getSupportFragmentManager(), "generic_chooser_fragment");
			}
		});
	}

	private void setupUpdateButton() {
		updateButton = (Button) findViewById(R.id.activity_change_stage_button_bar_update_button);
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inputs stay disabled while the request is out so the update cannot be sent
				// twice; only the failure path re-enables them, since success finishes the
				// activity.
				setInputsEnabled(false);
				final Stage stage = buildStage();
				VTS application = (VTS) getApplication();
				AnalyticsManager analyticsManager = application.getAnalyticsManager();
				analyticsManager.track("DealStageEditSent");
				PostStageRequest request = new PostStageRequest(stage, stageId);
				PostStageRequest.PostStageParams params = request.getRequest();
				getNetworkManager().post(params.getPath(), params.getParams(), StageRequestResponse.class, new UnauthorizedRequestListener<StageRequestResponse>(ChangeStageActivity.this) {

					@Override
					public void onRequestSuccess(StageRequestResponse stageResponse) {
						super.onRequestSuccess(stageResponse);
						int id = stageResponse.getId();
						stage.setId(Integer.toString(id));
						publishStage(stage);
						finish();
					}

					@Override
					public void onRequestFailure(SpiceException spiceException) {
						super.onRequestFailure(spiceException);
						setInputsEnabled(true);
						Toast.makeText(ChangeStageActivity.this, ChangeStageActivity.this.getResources().getString(R.string.server_unavailable_error_message), Toast.LENGTH_SHORT).show();
					}
				});
			}

			// Toggles every editable control together and swaps the button label to show progress.
			private void setInputsEnabled(boolean enabled) {
				ChangeStageActivity.this.statusEdit.setEnabled(enabled);
                ChangeStageActivity.this.dateEdit.setEnabled(enabled);
				ChangeStageActivity.this.commentEdit.setEnabled(enabled);
				ChangeStageActivity.this.updateButton.setEnabled(enabled);
				ChangeStageActivity.this.updateButton.setText(enabled ? getResources().getString(R.string.update_button_text) : "Loading ...");
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onSelected(Integer selectedIndex, String newStatusDisplayName) {
		// Picking the status already held does nothing: no layout is inflated and stageChanged
		// stays false.
		if (this.selectedIndex != selectedIndex) {
			// Runs on every new choice, binding fresh views each time; the setup calls must follow
			// setContentView because they look views up by id.
			setContentView(R.layout.activity_change_stage);
			setupStatusPicker();
			setupDatePicker();
			bindCommentField();
			setupUpdateButton();
			String displayStatus = statusOptions.get(selectedIndex);
			// Display name and raw status are both taken by the same index, so statusOptions and
			// DealStatusCache must list statuses in the same order.
			currentStatus = DealStatusCache.getInstance().getStatusAt(selectedIndex);
			this.selectedIndex = selectedIndex;
			statusEdit.setText(displayStatus);
			stageChanged = true;
		}
	}

	private void publishStage(final Stage stage) {
		// The previous status is posted first, then a StageEvent carrying the saved stage with its
		// display name resolved from the raw status.
		VTS.getDefaultConfig().post(new StringEvent(initialStatus));
		stage.setDisplayStatus(DealStatusCache.getInstance().getDisplayName2(stage.getStatus()));
		VTS.getDefaultConfig().post(new StageEvent(stage));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false leaves every menu item unhandled by this activity.
		return false;
	}

}
