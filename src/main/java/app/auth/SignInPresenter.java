/*
 * Signs a user in with email and password and loads a list of SSO domain strings, reporting each
 * result to an injected SignInView. Its fields are set by SignInPresenter_MembersInjector after
 * the empty injectable constructor runs, so no method may run before injection. Both requests add
 * their subscriptions to one composite, and unsubscribeAll cancels whatever is still running.
 */
package app.auth;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.model.SignInRequest;
import com.taltator.vtsandroid.model.User;
import com.taltator.vtsandroid.model.UserSignInRequest;

import java.util.List;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class SignInPresenter {

    @Inject
    SignInView view;

    @Inject
    ApiService repository;

    @Inject
    SchedulerTransformer<User> userTransformer;

    @Inject
    SchedulerTransformer<List<String>> valuesTransformer;

    @Inject
    Func0<Observable<InstanceID>> instanceIdObservable;

    @Inject
    CompositeSubscription subscriptions;

    @Inject
    SignInPresenter() {

    }

    public void signIn(final String email, final String password) {

        // defer resolves the device InstanceID at subscribe time; its ID goes into the request as
        // vendorId alongside the credentials.
        Subscription sub = Observable
                .defer(instanceIdObservable)
                .flatMap(new Func1<InstanceID, Observable<User>>() {
                    @Override
                    public Observable<User> call(InstanceID instanceID) {

                        SignInRequest signInRequest = SignInRequest.builder()
                                .email(email)
                                .password(password)
                                .vendorId(instanceID.getId())
                                .build();

                        // The sign-in data is wrapped in a UserSignInRequest under user before the
                        // repository call.
                        UserSignInRequest request = UserSignInRequest.builder()
                                .user(signInRequest)
                                .build();

                        return repository.signIn(request);
                    }
                })
                .compose(userTransformer)
                .subscribe(new CallbackSubscriber<User>() {
                    @Override
                    public void handleNext(User user) {
                        view.onSignedIn(user);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Any failure, whether from the instance-ID lookup or the sign-in call,
                        // ends in the same showError.
                        view.showError();
                    }
                });

        subscriptions.add(sub);
    }

    public void loadValues() {
        // The domain list goes through its own scheduler transformer and is handed to the view as
        // is.
        Subscription sub = repository
                .getSsoDomains()
                .compose(valuesTransformer)
                .subscribe(new CallbackSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        view.onValuesLoaded(strings);
                    }
                });
        subscriptions.add(sub);
    }

    public void unsubscribeAll() {
        subscriptions.unsubscribe();
    }

}
