/*
 * Hands out the LoginActivity both as the Context and as the SignInView. It also builds a new
 * InstanceIdProvider on every call.
 */
package app.di.component;

import android.content.Context;

import app.auth.SignInView;
import b.f.a.rx.InstanceIdProvider;
import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.activity.LoginActivity;
import rx.Observable;
import rx.functions.Func0;

public class LoginModule {
  private final LoginActivity activity;
  
  public LoginModule(LoginActivity activity) {
    this.activity = activity;
  }
  
  Context provideContext() {
    return this.activity;
  }
  
  /**
   * Uses the Context passed in rather than the activity field, so the provider wraps whatever
   * Context the caller resolves.
   */
  Func0<Observable<InstanceID>> provideInstanceIdObservable(Context context) {
    return new InstanceIdProvider(context);
  }
  
  SignInView provideNavigator() {
    return this.activity;
  }
}
