/*
 * Lists the shared objects the application-wide graph hands out, plus one inject method that fills
 * the application object's members. Two Scheduler bindings are told apart by their @Named
 * qualifiers, one for IO work and one for the main thread.
 */
package app.di;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import javax.inject.Named;

import rx.Scheduler;
import rx.functions.Action1;

public interface AppComponent 
{
    ObjectMapper getObjectMapper();
    @Named("IO_SCHEDULER")
    Scheduler getIoScheduler();
    LocalBroadcastManager getBroadcastManager();
    Resources getResources();
    @Named("MAIN_SCHEDULER")
    Scheduler getMainScheduler();
    /**
     * The editor and the preferences share the "USER_PREFERENCES" qualifier, and ApplicationModule
     * builds this editor from those same preferences, so writes made through it land in that
     * store.
     */
    @Named("USER_PREFERENCES")
    SharedPreferences.Editor getUserPreferencesEditor();
    @Named("USER_PREFERENCES")
    SharedPreferences getUserPreferences();

    AnalyticsManager getAnalyticsManager();

    @Named("API_ERROR_HANDLER")
    Action1<Throwable> getErrorHandler();
    Session getSession();
    
    ZendeskConfig getZendeskConfig();

    void inject(VTS vts);
}
