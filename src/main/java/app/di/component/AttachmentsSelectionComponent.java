/*
 * Declares the one method that fills an AttachmentsSelectionActivity's injected fields.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.AttachmentsSelectionActivity;

public interface AttachmentsSelectionComponent {
  void inject(AttachmentsSelectionActivity activity);
}
