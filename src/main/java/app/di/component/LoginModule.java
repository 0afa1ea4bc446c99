package app.di.component;

import android.content.Context;

import app.auth.SignInView;
import b.f.a.rx.InstanceIdProvider;
import com.taltator.vtsandroid.activity.LoginActivity;

/**
 * The activity serves as both the Context and the SignInView.
 */
public class LoginModule {
  private final LoginActivity activity;
  
  public LoginModule(LoginActivity activity) {
    this.activity = activity;
  }
  
  Context provideContext() {
    return this.activity;
  }
  
  /**
   * Creates a new InstanceIdProvider on each call, wrapping the given Context.
   */
  j.l.m<j.b_2<com.google.android.gms.iid.a_2>> provideInstanceIdObservable(Context context) {
    return new InstanceIdProvider(context);
  }
  
  SignInView provideNavigator() {
    return this.activity;
  }
}
