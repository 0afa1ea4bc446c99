package app.auth;

import com.taltator.vtsandroid.model.SignInRequest;
import com.taltator.vtsandroid.model.User;
import com.taltator.vtsandroid.model.UserSignInRequest;

import java.util.List;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;

import javax.inject.Inject;

/**
 * Signs in with the user's credentials plus the device instance id, and loads the SSO domain list.
 * Fields are set by injection after construction, so none can be used in the constructor.
 */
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
    j.l.m<j.b_2<com.google.android.gms.iid.a_2>> instanceIdObservable;

    @Inject
    j.p.b_2 subscriptions;

    @Inject
    SignInPresenter() {

    }

    public void signIn(final String email, final String password) {

        j.i_2 sub = j.b_2
                .a(instanceIdObservable)
                .a(new j.l.n<com.google.android.gms.iid.a_2, j.b_2<User>>() {
                    @Override
                    public j.b_2<User> call(com.google.android.gms.iid.a_2 instanceID) {

                        // The request is built inside the function that receives the instance id,
                        // so it always carries that id as vendorId.
                        SignInRequest signInRequest = SignInRequest.builder()
                                .email(email)
                                .password(password)
                                .vendorId(instanceID.a())
                                .build();

                        UserSignInRequest request = UserSignInRequest.builder()
                                .user(signInRequest)
                                .build();

                        return repository.signIn(request);
                    }
                })
                .a(userTransformer)
                .a(new CallbackSubscriber<User>() {
                    @Override
                    public void handleNext(User user) {
                        view.onSignedIn(user);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        view.showError();
                    }
                });

        // Registered with subscriptions, the same object unsubscribeAll acts on.
        subscriptions.a(sub);
    }

    /**
     * Only a successful result reaches the view from this method. The list goes to onValuesLoaded
     * as received.
     */
    public void loadValues() {
        j.i_2 sub = repository
                .getSsoDomains()
                .a(valuesTransformer)
                .a(new CallbackSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        view.onValuesLoaded(strings);
                    }
                });
        subscriptions.a(sub);
    }

    public void unsubscribeAll() {
        subscriptions.unsubscribe();
    }

}
