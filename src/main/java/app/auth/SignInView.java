package app.auth;

import com.taltator.vtsandroid.model.User;

import java.util.List;

/**
 * Results SignInPresenter reports: a signed-in user, a failure, or the loaded domain strings.
 */
public interface SignInView {

    void onSignedIn(User user);

    void showError();

    void onValuesLoaded(List<String> strings);

}
