/*
 * Exposes objects tied to one AppCompatActivity: the activity itself as a Context, its support
 * FragmentManager and its current Intent, each read at call time. It also creates a new Handler on
 * every call.
 */
package app.di.component;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class PropertySelectorModule {

    final AppCompatActivity activity;
    public PropertySelectorModule(AppCompatActivity activity) {
        this.activity = activity;
    }
    Context provideContext() {
        return activity;
    }

    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    Handler provideHandler() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one, such as the main thread.
        return new Handler();
    }

    Intent provideIntent() {
        return activity.getIntent();
    }

}
