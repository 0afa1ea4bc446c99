package app.di.component;

import com.taltator.vtsandroid.activity.DealDetailsActivity;

/**
 * Declares injection into DealDetailsActivity through a single inject() method.
 */
public interface DealDetailsComponent {
  void inject(DealDetailsActivity activity);
}
