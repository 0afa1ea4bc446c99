/*
 * Shows public tenants in a RecyclerView and reports the one the user taps to the picker dialog.
 * setTenants replaces the held list and refreshes the rows. onBindViewHolder fills each row with
 * the company name and industry, stores the tenant as the row's tag, and attaches a click
 * listener. A tap highlights the row and runs the RowAnimator's slide-and-grow animation; only
 * when that animation ends is the tagged tenant passed to TenantPickerDialogFragment.selectTenant.
 */
package com.taltator.vtsandroid.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;
import com.taltator.vtsandroid.model.PublicTenant;

import app.ui.pager.AnimatorEndListener;
import app.ui.util.SdkVersion;
import app.ui.view.TextFieldUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublicTenantPickerAdapter extends RecyclerView.Adapter<PublicTenantPickerAdapter.PublicTenantViewHolder> {

  /**
   * The adapter owns this list and never replaces it. setTenants copies elements into it, so later
   * changes to the caller's list are not seen until setTenants is called again.
   */
  private final List<PublicTenant> tenants;
  private final TenantPickerDialogFragment pickerFragment;
  private final RowAnimator rowAnimator;

  @Inject
  public PublicTenantPickerAdapter(TenantPickerDialogFragment pickerFragment,
                                   RowAnimator rowAnimator) {
    tenants = new ArrayList<>();
    this.pickerFragment = pickerFragment;
    this.rowAnimator = rowAnimator;
  }

  public void setTenants(List<PublicTenant> tenants) {
    this.tenants.clear();
    this.tenants.addAll(tenants);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return tenants.size();
  }

  @Override
  public PublicTenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = inflater.inflate(R.layout.tenant_picker_row, parent, false);
    return new PublicTenantViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final PublicTenantViewHolder holder, int position) {
    PublicTenant tenant = tenants.get(position);
    holder.mCompanyTextView.setText(tenant.companyName());
    holder.mIndustryTextView.setText(tenant.industry());
    // The tag carries the tenant to selectTenant, which reads it back from the row view instead of
    // looking it up by position.
    holder.mRowLinearLayout.setTag(tenant);
    holder.mRowLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is replaced on every bind, so a reused holder always acts on the tenant it
        // was last bound to.
        selectTenant(holder);
      }
    });
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void selectTenant(PublicTenantViewHolder holder) {
    final PublicTenant tenant = (PublicTenant) holder.mRowLinearLayout.getTag();
    LinearLayout rowLinearLayout = holder.mRowLinearLayout;
    rowLinearLayout.setBackgroundColor(
        ContextCompat.getColor(VTS.getContext(), R.color.mobile_slate_4));
    // setElevation exists only from Lollipop on, which is why the call is guarded here and the
    // method carries @TargetApi.
    if (SdkVersion.isLollipopOrLater()) {
      rowLinearLayout.setElevation(30);
    }
    AnimatorSet rowAnimator = this.rowAnimator.createAnimator(holder);
    rowAnimator.addListener(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The selection is handed over only after the animation finishes, so the user sees the
        // full highlight before the dialog reacts.
        pickerFragment.selectTenant(tenant);
      }
    });
    rowAnimator.start();
  }

  public static class PublicTenantViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tenant_picker_row_container) LinearLayout mRowLinearLayout;
    @BindView(R.id.title) TextView mCompanyTextView;
    @BindView(R.id.subtitle) TextView mIndustryTextView;

    public PublicTenantViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class RowAnimator {

    public AnimatorSet createAnimator(PublicTenantViewHolder holder) {
      // translationX is measured in pixels, so 47dp is converted for the screen density first.
      int dp = TextFieldUtils.dpToPx(47);
      AnimatorSet animation = new AnimatorSet();
      // All three animations run at once over the standard transition duration: the row slides
      // right by 47dp and grows to 1.3 times its size on both axes.
      animation.playTogether(
          ObjectAnimator.ofFloat(holder.mRowLinearLayout, "translationX", dp),
          ObjectAnimator.ofFloat(holder.mRowLinearLayout, "scaleX", 1.3f),
          ObjectAnimator.ofFloat(holder.mRowLinearLayout, "scaleY", 1.3f)
      );
      int duration = VTS.getAppResources().getInteger(R.integer.standard_transition_duration);
      animation.setDuration(duration);
      return animation;
    }
  }
}
