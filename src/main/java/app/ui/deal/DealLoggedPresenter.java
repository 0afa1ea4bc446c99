/*
 * Saves edits to an already logged deal and drives the screen's save feedback. submitUpdate
 * disables both save buttons, starts a repeating pulse on the green circle, and sends a PUT whose
 * callbacks set requestState. At the end of each pulse the loop reads that field: it pulses again
 * while IN_PROGRESS; on success it fades in the check mark and then finishes or opens the add-term
 * screen; on failure it shows a failure message. requestState is the only link between the network
 * result and the animation, so it is reset before each save.
 */
package app.ui.deal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.TransitionUtils;
import app.api.request.DealRequest;
import app.api.request.RequestBodyWrapper;
import app.request.UnauthorizedRequestListener;
import app.ui.pager.AnimatorEndListener;
import app.ui.slide.BaseSlideController;
import app.ui.slide.SlideController;
import app.ui.slide.SlideInOutController;
import app.util.date.DateHelper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.DealLoggedActivity;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.viewbinder.DealFormViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DealLoggedPresenter {
  private DealFormViewHolder viewBinder;
  private DealLoggedActivity activity;
  /**
   * Read by the pulse loop after each pulse and written by the request callbacks; starts
   * IN_PROGRESS and is set back to it on every submitUpdate.
   */
  private QuickCreateDealPresenter.RequestState requestState = QuickCreateDealPresenter.RequestState.IN_PROGRESS;
  /**
   * Both slide controllers are created by animateAndOpenAddTerm and stay null until it runs.
   */
  private SlideController topAnimator;
  private SlideController bottomAnimator;

  public DealLoggedPresenter(DealLoggedActivity activity) {
    this.activity = activity;
    viewBinder = activity.getViewBinder();
  }

  /**
   * Reached only on success. Once the check mark has faded in, opens the add-term screen if the
   * activity's add-term option is checked, and otherwise closes the activity.
   */
  private void finishOrAddTerm() {
    TransitionUtils.fadeIn(
        viewBinder.getCheckMark(),
        activity.getResources().getInteger(R.integer.standard_transition_duration),
        new AnimatorEndListener() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if(activity.isAddTermChecked()) {
              animateAndOpenAddTerm();
            } else {
              activity.finish();
            }
          }
        });
  }

  private void markSaved() {
    activity.bindDealDetails();
    viewBinder.getGreenCircle().setBackgroundResource(R.drawable.circle_65dp_green);
  }

  /**
   * Leaves the screen usable after a failed PUT: re-enables both save buttons and reuses the
   * tenant and property text views for the failure text. Space names become INVISIBLE, which keeps
   * their layout space, so the views around them do not shift.
   */
  private void showSaveFailure() {
    viewBinder.getToolbarSaveButton().setEnabled(true);
    viewBinder.getBottomSaveButton().setEnabled(true);

    viewBinder.getTenantName().setText(activity.getResources().getString(R.string.update_failed));
    viewBinder.getPropertyNames().setText(activity.getResources().getString(R.string.please_try_again));
    TextView spaceNames = viewBinder.getSpaceNames();
    if(spaceNames.getVisibility() == View.VISIBLE) {
      spaceNames.setVisibility(View.INVISIBLE);
    }
  }

  private void disableButtons() {
    viewBinder.getToolbarSaveButton().setEnabled(false);
    viewBinder.getBottomSaveButton().setEnabled(false);
  }

  public void fadeOutSpinner() {
    TransitionUtils.fadeOut(viewBinder.getCheckMark(), activity.getResources().getInteger(R.integer.half_standard_duration), null);
  }

  /**
   * Slides the top and bottom containers in together over the standard duration. Only when both
   * have ended does it start AddDealTermActivity with the deal's units label and id, using a quick
   * fade instead of the default transition.
   */
  public void animateAndOpenAddTerm() {
    topAnimator = new SlideInOutController(viewBinder.getTopContainer(),
        BaseSlideController.SlidePosition.Top);
    bottomAnimator = new SlideInOutController(viewBinder.getBottomContainerLayout(),
        BaseSlideController.SlidePosition.Bottom);

    ObjectAnimator topHideAnimator = topAnimator.createShowAnimator();
    // This local shadows the bottomAnimator field: the field keeps the controller and the local
    // holds its animator.
    ObjectAnimator bottomAnimator = this.bottomAnimator.createShowAnimator();
    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(topHideAnimator, bottomAnimator);
    animatorSet.setDuration(activity.getResources().getInteger(R.integer.standard_transition_duration));

    animatorSet.addListener(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Intent addTermIntent = new Intent(activity, AddDealTermActivity.class);
        addTermIntent.putExtra("DEAL_UNITS_LABEL", activity.getDeal().getUnitsLabel());
        addTermIntent.putExtra("DEAL_TERM_PARENT_ID", activity.getDeal().getId());
        addTermIntent.putExtra("INTENT SOURCE CLOSED", true);
        activity.startActivity(addTermIntent);
        activity.overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_static);
      }
    });

    // start the animation from a posted message
    Handler handler = new Handler();
    // A Handler built with no arguments posts to the current thread's looper, so the set starts on
    // a later pass of the loop and not inside this call.
    handler.post(new Runnable() {
      @Override
      public void run() {
        animatorSet.start();
      }
    });
  }

  /**
   * Copies the leads' ids onto the deal. A day of 0 means no date was picked, so the stage's
   * last-modified date is left as it was. Otherwise day, month and year become the string
   * DateHelper.formatIsoDate builds.
   */
  public void applyLeads(Deal deal, ArrayList<Nameable> leads, int day, int month, int year) {
    deal.setDealLeadIdList(toIdList(leads));
    if (day != 0) {
      deal.getStage().setLastModifiedDate(DateHelper.formatIsoDate(day, month, year));
    }
  }

  /**
   * Keeps the order of the leads; an empty list gives an empty id list.
   */
  private List<Integer> toIdList(List<Nameable> leads) {
    List<Integer> leadIds = new ArrayList<>();
    for(Nameable lead : leads) {
      leadIds.add(Integer.valueOf(lead.getId()));
    }
    return leadIds;
  }

  /**
   * Builds an UPDATE_DEAL_LOGGED request for the deal, passes firstUpdate through withFlag, ties
   * the request to the deal's id through forActivityLog, and hands the resulting params to
   * submitUpdate.
   */
  public void saveUpdate(Deal deal, Boolean firstUpdate) {
    DealRequest request = new DealRequest(deal, DealRequest.DealRequestType.UPDATE_DEAL_LOGGED);
    request.withFlag(firstUpdate);
    request.forActivityLog(deal.getId());
    DealRequest.DealParams param = request.getParams();
    submitUpdate(param, deal);
  }

  /**
   * requestState is set to IN_PROGRESS before the pulse starts. This order matters: otherwise a
   * FAILED or SUCCEEDED left from an earlier save would end the new loop after one pulse.
   */
  public void submitUpdate(DealRequest.DealParams param, Deal deal) {
    viewBinder.getGreenCircle().setBackgroundResource(R.drawable.circle_65dp_green);
    disableButtons();
    markSaved();
    fadeOutSpinner();
    requestState = QuickCreateDealPresenter.RequestState.IN_PROGRESS;
    runSaveAnimation();

    // The params are sent wrapped under the key activity_log, and the response body is discarded
    // as Void.
    activity.getNetworkManager().put(
        param.getPath(),
        RequestBodyWrapper.wrap("activity_log", param.getParams()),
        Void.class,
        new UnauthorizedRequestListener<Void>(activity) {
          @Override
          public void onRequestSuccess(Void aVoid) {
            super.onRequestSuccess(aVoid);
            requestState = QuickCreateDealPresenter.RequestState.SUCCEEDED;
          }

          @Override
          public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            requestState = QuickCreateDealPresenter.RequestState.FAILED;
            Toast.makeText(activity, "updates could not be saved at this time", Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * The callback runs at the end of each pulse. Restarting the same AnimatorSet keeps the circle
   * pulsing, so the request's result is only acted on when the current pulse ends.
   */
  public void runSaveAnimation() {
    TransitionUtils.pulseScale(viewBinder.getGreenCircle(), new TransitionUtils.PulseCallback() {
      @Override
      public void onPulse(AnimatorSet animatorSet) {
        switch (requestState) {
          case IN_PROGRESS:
            animatorSet.start();
            break;
          case SUCCEEDED:
            finishOrAddTerm();
            break;
          case FAILED:
            showSaveFailure();
            break;
        }
      }
    });
  }
}
