/*
 * Binds one contact's fields into a ContactView and turns email and phone taps into view calls,
 * passing each value only when the contact holds it. bindContact fills name, title, company and
 * avatar and hides the phone and email rows when those values are null, so the null checks in the
 * action methods match the rows that stay visible.
 */
package app.auth;

import com.taltator.vtsandroid.model.TenantRepContact;

public class ContactPresenter {

    private final ContactView view;
    private final TenantRepContact contact;

    public ContactPresenter(ContactView view, TenantRepContact contact) {
        this.view = view;
        this.contact = contact;
    }

    public void sendEmail() {
        String email = contact.email();
        if (email != null) {
            view.showEmail(email);
        }
    }

    public void dialPhone() {
        String phoneNumber = contact.phoneNumber();
        if (phoneNumber != null) {
            view.callPhone(phoneNumber);
        }
    }

    public void bindContact() {
        view.showName(contact.firstName(), contact.lastName());
        view.showTitle(contact.title(), contact.companyName());
        view.showAvatar(contact.imageUrl(),
                firstLetter(contact.firstName()),
                firstLetter(contact.lastName()));

        if (contact.phoneNumber() == null) {
            view.hidePhone();
        }

        if (contact.email() == null) {
            view.hideEmail();
        }
    }

    public void messagePhone() {
        String phoneNumber = contact.phoneNumber();
        if (phoneNumber != null) {
            view.showPhone(phoneNumber);
        }
    }

    /**
     * Gives the avatar's initial: "Ann" yields "A"; null or empty yields null.
     */
    private String firstLetter(final String name) {
        if (name != null && name.length() > 0) {
            return String.valueOf(name.charAt(0));
        }
        return null;
    }

}
