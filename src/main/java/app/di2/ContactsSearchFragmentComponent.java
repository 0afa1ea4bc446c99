/*
 * Declares the injection entry point that fills a ContactsSearchFragment's dependencies.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.ContactsSearchFragment;

public interface ContactsSearchFragmentComponent {

    void inject(ContactsSearchFragment fragment);
}
