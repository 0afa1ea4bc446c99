/*
 * Creates a new deal from the quick-create form and animates the wait for the server. populateDeal
 * copies form values into the shared deal, which buildRequest reads, so populateDeal must run
 * first for those values to be sent. submitDeal collapses the form with a circular reveal, fades
 * in a pulsing check-mark container and POSTs the deal. The callbacks set state, and each pulse
 * end reads it. Success stores the new id and opens DealLoggedActivity; failure turns the circle
 * red, shrinks it, reveals the form again and resets state for a retry.
 */
package app.ui.deal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.TransitionUtils;
import app.api.request.DealRequest;
import app.api.request.RequestBodyWrapper;
import app.request.UnauthorizedRequestListener;
import app.ui.pager.AnimatorEndListener;
import app.ui.util.KeyboardVisibility;
import app.ui.util.SdkVersion;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealLoggedActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.NewDealRegistration;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.provider.ListDataProvider;
import com.taltator.vtsandroid.model.validator.QuickCreateDealValidator;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.viewbinder.QuickCreateDealViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import b.f.a.deals.DealStatusCache;

public class QuickCreateDealPresenter {
  /**
   * Shared between the POST callbacks, which set FAILED or SUCCEEDED, and the pulse loop in
   * animateOutThenResult, which reads it. resetAfterFailure puts it back to IN_PROGRESS.
   */
  RequestState state = RequestState.IN_PROGRESS;

  private Deal deal;
  /**
   * The center is stored by hideForm and reused by revealForm, so the form reappears from the
   * point it collapsed to. Both values stay 0 if hideForm never took its reveal branch.
   */
  private int revealCenterX;
  private int revealCenterY;
  QuickCreateDealViewHolder viewBinder;
  private AnalyticsManager tracker;
  QuickCreateDealActivity activity;
  private ListDataProvider dataProvider;

  public QuickCreateDealPresenter(QuickCreateDealActivity activity) {
    this.activity = activity;
    tracker = ((VTS)activity.getApplication()).getAnalyticsManager();
    deal = activity.getDeal();
    this.viewBinder = activity.getViewHolder();
    dataProvider = activity.getDataProvider();
  }

  /**
   * Disables submit so a second POST cannot start while one is pending, starts the hide animation,
   * then sends the request. The animation and the request run side by side and meet only through
   * state.
   */
  public void submitDeal() {
    viewBinder.getToolbarSubmitButton().setEnabled(false);
    viewBinder.getGreenCircle().setBackgroundResource(R.drawable.circle_65dp_green);
    hideForm();

    DealRequest.DealParams param = buildRequest();
    activity.getNetworkManager()
        .post(
            param.getPath(),
            RequestBodyWrapper.wrap("activity_log",param.getParams()),
            NewDealRegistration.class,
            new UnauthorizedRequestListener<NewDealRegistration>(activity) {
              @Override
              public void onRequestSuccess(NewDealRegistration newDeal) {
                super.onRequestSuccess(newDeal);
                // The server's activity log id becomes the deal's id as a string, so
                // DealLoggedActivity receives the deal with its id set.
                deal.setId(String.valueOf(newDeal.getActivityLogId()));
                state = RequestState.SUCCEEDED;
              }

              @Override
              public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                state = RequestState.FAILED;
                String failureMsg =
                    activity.getResources().getString(R.string.deal_failure_txt);
                Toast.makeText(activity, failureMsg, Toast.LENGTH_LONG).show();
              }
            }
        );

  }

  /**
   * Reads the deal as it is at the time of the call, so call it after populateDeal.
   */
  public DealRequest.DealParams buildRequest() {
    DealRequest request = new DealRequest(deal, DealRequest.DealRequestType.NEW);
    DealRequest.DealParams param = request.getParams();
    return param;
  }

  /**
   * The validator returns error text for the form and the selected properties. Null or empty text
   * counts as valid; any other text is shown in a toast and the form is rejected.
   */
  public boolean validateForm() {
    String errorMessage =
        QuickCreateDealValidator.generateErrorMessage(viewBinder, activity.getProperties());

    if(!TextUtils.isEmpty(errorMessage)) {
      Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
      return false;
    }

    return true;
  }

  public void hideKeyboard() {
    KeyboardVisibility.hideKeyboard(activity);
  }

  /**
   * Turns the circle red and waits one standard duration before shrinking it, so the red state is
   * seen first.
   */
  private void showFailureFeedback() {
    ImageView greenCircle = viewBinder.getGreenCircle();
    greenCircle.setBackgroundResource(R.drawable.circle_65dp_red);
    Handler handler = new Handler();
    handler.postDelayed(new ScaleOutRunnable(this, greenCircle), activity.getResources().getInteger(R.integer.standard_transition_duration));
  }

  /**
   * Failure path as a chain: shrinks the circle to scale 0, then its listener reveals the form,
   * hides the check-mark container and restores the circle's scale.
   */
  class ScaleOutRunnable implements Runnable{
    final QuickCreateDealPresenter presenter;
    final ImageView view;

    ScaleOutRunnable(QuickCreateDealPresenter presenter, ImageView view) {
      this.presenter = presenter;
      this.view = view;
    }

    @Override
    public void run() {
      view.animate()
          .scaleX(0.0f)
          .scaleY(0.0f)
          .setDuration(activity.getResources().getInteger(R.integer.standard_transition_duration))
          .setListener(new ScaleOutListener(this));
    }

    class ScaleOutListener extends AnimatorEndListener {
      final ScaleOutRunnable runnable;

      ScaleOutListener(ScaleOutRunnable runnable) {
        this.runnable = runnable;
      }

      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        runnable.presenter.revealForm();
        runnable.presenter.viewBinder.getCheckmarkContainer().setVisibility(View.GONE);
        resetViewScale(runnable.view);
      }
    }
  }

  /**
   * Sets the scale back to 1 so the circle is full size on the next attempt; its container is
   * already hidden, so the jump is not seen.
   */
  private void resetViewScale(ImageView view) {
    view.setScaleX(1.0f);
    view.setScaleY(1.0f);
  }

  /**
   * Re-enables submit and sets state back to IN_PROGRESS before any new submitDeal, so a new pulse
   * loop does not stop at once on the old FAILED.
   */
  private void resetAfterFailure() {
    viewBinder.getToolbarSubmitButton().setEnabled(true);
    state = RequestState.IN_PROGRESS;
    showFailureFeedback();
  }

  /**
   * Fades the check mark in over half the standard duration and only then opens the logged-deal
   * screen.
   */
  private void showSuccessCheckmark() {
    TextView checkMark = viewBinder.getCheckMark();
    checkMark.setAlpha(0.0f);
    checkMark.setVisibility(View.VISIBLE);
    TransitionUtils.fadeIn(
        checkMark,
        activity.getResources().getInteger(R.integer.half_standard_duration),
        new AnimatorEndListener() {
          @Override
          public void onAnimationEnd(Animator animation) {
            openDealLogged();
          }
        }
    );
  }

  /**
   * Shows the check-mark container at alpha 0 and fades it in. When the fade ends, the pulse loop
   * starts: it repeats the same AnimatorSet while state is IN_PROGRESS, and otherwise takes the
   * failure or success path.
   */
  private void animateOutThenResult() {
    final RelativeLayout layout = viewBinder.getCheckmarkContainer();
    layout.setAlpha(0.0f);
    layout.setVisibility(View.VISIBLE);
    AnimatorEndListener listener = new AnimatorEndListener() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TransitionUtils.pulseScale(layout, new TransitionUtils.PulseCallback() {
          @Override public void onPulse(AnimatorSet animatorSet) {
            switch (state) {
              case IN_PROGRESS:
                animatorSet.start();
                break;
              case FAILED:
                resetAfterFailure();
                break;
              case SUCCEEDED:
                showSuccessCheckmark();
                break;
            }
          }
        });
      }
    };
    TransitionUtils.fadeIn(layout, activity.getResources().getInteger(R.integer.half_standard_duration), listener);
  }

  public enum RequestState {
    IN_PROGRESS,
    FAILED,
    SUCCEEDED
  }

  /**
   * Passes the deal and the property and space field text to DealLoggedActivity. Where scene
   * transitions are supported, the check-mark container is shared under the transition name taken
   * from resources.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private void openDealLogged() {
    Intent intent = new Intent(activity, DealLoggedActivity.class);
    intent.putExtra("NEW DEAL", deal);
    intent.putExtra("PROPERTIES DESCRIPTION", viewBinder.getPropertyEditText().getText().toString());
    intent.putExtra("SPACES DESCRIPTION", viewBinder.getSpaceEditText().getText().toString());

    if(SdkVersion.supportsSceneTransition()) {
      ActivityOptionsCompat options =
          ActivityOptionsCompat.makeSceneTransitionAnimation(
              activity,
              viewBinder.getCheckmarkContainer(),
              activity.getResources().getString(R.string.create_deal_checkmark_transition)
          );
      activity.startActivity(intent, options.toBundle());
    } else {
      activity.startActivity(intent);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  final void revealForm() {
    final ScrollView scrollView = viewBinder.getScrollView();
    if(SdkVersion.supportsCircularReveal()) {
      int revealRadius =
          Math.max(scrollView.getWidth(), scrollView.getHeight());
      Animator transition =
          ViewAnimationUtils.createCircularReveal(scrollView, revealCenterX, revealCenterY, 0, revealRadius);
      scrollView.setVisibility(View.VISIBLE);
      transition.start();
    } else {
      scrollView.setVisibility(View.VISIBLE);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void hideForm() {
    final ScrollView scrollView = viewBinder.getScrollView();
    if(SdkVersion.supportsSceneTransition()) {
      revealCenterX = scrollView.getWidth() / 2;
      revealCenterY = scrollView.getHeight() / 2;
      int revealRadius =
          scrollView.getHeight();
      Animator transition =
          ViewAnimationUtils.createCircularReveal(scrollView, revealCenterX, revealCenterY, revealRadius, 0);
      transition.addListener(new AnimatorEndListener() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          scrollView.setVisibility(View.INVISIBLE);
          animateOutThenResult();
        }
      });
      transition.setDuration(activity.getResources().getInteger(R.integer.standard_transition_duration));
      transition.start();
    } else {
      scrollView.setVisibility(View.INVISIBLE);
      animateOutThenResult();
    }
  }

  /**
   * Keeps the input order; an empty list gives an empty result.
   */
  public List<Integer> getPropertyIds(List<Property> properties) {
    List<Integer> propertyIds = new ArrayList<>();
    for(Property property : properties) {
      propertyIds.add(property.propertyId());
    }
    return propertyIds;
  }

  /**
   * Subject labels are the first selected property's text, followed by labels for the spaces
   * picked on that first property only. With no selected property the list is empty.
   */
  private List<String> buildSubjectList() {
    List<String> labels = new ArrayList<>();
    List<Property> properties = dataProvider.retrieveSelectedProperties();
    if(properties.size() > 0) {
      String propertyAbbr = getFirstPropertyText(properties);
      labels.add(propertyAbbr);
      labels.addAll(buildSpaceLabels(properties));
    }
    return labels;
  }

  private String getFirstPropertyText(List<Property> properties) {
    return PropertyViewModel.getTextForFirstProperty(properties);
  }

  /**
   * Looks up the space selection by the first property's id; a non-negative indexOfKey result
   * means an entry exists. Each space is abbreviated using the deal's units label.
   */
  private List<String> buildSpaceLabels(List<Property> properties) {
    Integer firstPropertyId = properties.get(0).propertyId();
    List<String> spaceLabels = new ArrayList<>();
    if (hasSpaceSelection(firstPropertyId)) {
      int propIndex = firstPropertyId;
      Set<Space> spaces = dataProvider.getSpaceSelection().get(propIndex);
      for (Space space : spaces) {
        String abbrev = SpaceViewModel.getSpaceAbbreviatedDescription(space, activity.getDeal().getUnitsLabel());
        spaceLabels.add(abbrev);
      }
    }
    return spaceLabels;
  }

  private boolean hasSpaceSelection(Integer firstPropertyId) {
    return dataProvider.getSpaceSelection().indexOfKey(firstPropertyId) > -1;
  }

  /**
   * Copies each broker with the Broker copy constructor and removes every hyphen from the copy's
   * email, so a value with two hyphens loses both. Emails without a hyphen are kept unchanged.
   */
  public List<Broker> copyBrokers(List<Broker> brokers){
    List<Broker> brokersCopy = new ArrayList<>();
    for(Broker broker: brokers){
      Broker brokerCopy = new Broker(broker);
      String repEmail = brokerCopy.getEmail();
      if(repEmail.contains("-")){
        String validatedEmail = repEmail.replace("-", "");
        brokerCopy.setEmail(validatedEmail);
      }
      brokersCopy.add(brokerCopy);
    }
    return brokersCopy;
  }

  /**
   * Copies the form into the shared deal. The stage status comes from DealStatusCache's mapping of
   * the stage field's display name. Size fields drop commas before parsing, so 12,500 becomes
   * 12500.0. Empty size, property, space or notes inputs leave the deal's existing values, and
   * each non-empty size or notes field also sends an analytics event.
   */
  public void populateDeal() {
    String dealTypeString = viewBinder.getTypeEditText().getText().toString();
    deal.setDealType(dealTypeString);
    String dealStage = viewBinder.getStageEditText().getText().toString();
    deal.getStage().setStatus(DealStatusCache.getInstance().getStatusForDisplayName(dealStage));
    List<Broker> brokersCopy = copyBrokers(activity.getBrokers());
    deal.setBrokerList(brokersCopy);

    deal.setTenantCompany(viewBinder.getTenantEditText().getText().toString());
    deal.setTenantIndustryId(activity.getTenantId());
    deal.setTenantIndustryName(viewBinder.getIndustryEditText().getText().toString());

    String reqSizeFromString = viewBinder.getRsfFromEditText().getText().toString();
    if(!TextUtils.isEmpty(reqSizeFromString)) {
      tracker.track("DealCreateRSFFromTapped");
      deal.setReqSizeFrom(Double.parseDouble(reqSizeFromString.replaceAll(",", "")));
    }
    String reqSizeToString = viewBinder.getRsfToEditText().getText().toString();
    if(!TextUtils.isEmpty(reqSizeToString)) {
      tracker.track("DealCreateRSFToTapped");
      deal.setReqSizeTo(Double.parseDouble(reqSizeToString.replaceAll(",", "")));
    }

    int numProperties = activity.getProperties().size();
    if(numProperties > 0) {
      deal.setPropertyIdsList(getPropertyIds(activity.getProperties()));
    }

    int numSpaces = activity.getSpaces().size();
    if(numSpaces > 0) {
      List<Integer> spaceIds = new ArrayList<>();
      for(Space space : activity.getSpaces()) {
        spaceIds.add(space.id());
      }
      deal.setSpaceIdsList(spaceIds);
    }

    List<String> subjectList = buildSubjectList();
    deal.setSubjectList(subjectList);

    String notes = viewBinder.getNotesEditText().getText().toString();
    if (!TextUtils.isEmpty(notes)) {
      tracker.track("DealCreateNotesTapped");

      List<Comment> comments = new ArrayList<>();
      Comment comment = new Comment();
      comment.setMessage(notes);
      comments.add(comment);
      // Non-empty notes replace the stage's comment list with a single comment that holds them.
      deal.getStage().setCommentsList(comments);
    }
  }
}
