package app.auth;

/**
 * Display and action targets that ContactPresenter drives; showAvatar takes an image URL plus
 * first and last initials, either of which may be null.
 */
public interface ContactView {

    void showEmail(String email);

    void showName(String firstName, String lastName);

    void showAvatar(String url, String first, String last);

    void showPhone(String phone);

    void showTitle(String jobTitle, String company);

    void callPhone(String phoneNumber);

    void hidePhone();

    void hideEmail();

}
