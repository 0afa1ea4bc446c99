package com.taltator.vtsandroid.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import host.Host;
import stubserver.Store;

/**
 * What the job tests share: the app and the stub server's store, the screens the user starts
 * from, finding and tapping views, and letting the main looper and its clock run.
 */
final class TestSupport {

    /** The collections snapshotStore keeps. */
    private static final String[] COLLECTIONS = {"deals", "stages", "comments", "deal_terms", "properties",
            "property_sets", "contacts", "pulses"};

    private TestSupport() {
    }

    static VTS app() {
        return (VTS) RuntimeEnvironment.getApplication();
    }

    static String string(int id) {
        return app().getString(id);
    }

    static SharedPreferences userPreferences() {
        return app().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
    }

    static Store store() {
        return Host.server().getStore();
    }

    /** Changes the server's store between two of its requests (it serves them holding the store). */
    static void atServer(Consumer<Store> change) {
        Store store = store();
        synchronized (store) {
            change.accept(store);
        }
    }

    /**
     * Remembers the server's records; the returned runnable removes those added since and puts
     * back the ones changed, so what a test did at the server does not reach the tests that follow.
     */
    static Runnable snapshotStore() {
        Map<ObjectNode, ObjectNode> saved = new IdentityHashMap<>();
        atServer(store -> {
            for (String collection : COLLECTIONS) {
                for (ObjectNode record : store.all(collection)) {
                    saved.put(record, record.deepCopy());
                }
            }
        });
        return () -> atServer(store -> {
            for (String collection : COLLECTIONS) {
                for (ObjectNode record : store.all(collection)) {
                    if (saved.containsKey(record)) {
                        record.removeAll().setAll(saved.get(record));
                    } else {
                        store.remove(collection, record);
                    }
                }
            }
        });
    }

    /** The app's start: the launcher's sign-in screen. */
    static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
    }

    /** Home as the sign-in screen opens it. */
    static ActivityController<TabHomeActivity> startHome() {
        Intent intent = new Intent(app(), VTS.getMainActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(TabHomeActivity.class, intent).setup();
    }

    static TabHomeActivity openHome() {
        return startHome().get();
    }

    /** A deal's details screen as the app opens it, on the page. */
    static DealDetailsActivity openDeal(String dealId, int page) {
        return Robolectric.buildActivity(DealDetailsActivity.class,
                new DealDetailsActivity.IntentBuilder(app()).forDealIdAndPage(dealId, page).build()).setup().get();
    }

    /** The class of the screen the activity started next, or null. */
    static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static Intent awaitStarted(Activity activity) {
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent as the other side of Android's binder gets it: a copy, not the same objects. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(TestSupport.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Lets a few seconds of frames pass (view animations run with the looper's clock). */
    static void settle() {
        Host.await(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Host.await, with the app's clock running on meanwhile: animations and Picasso's hand-over
     * come after a delay, and the main looper's clock only moves when the host moves it.
     */
    static void runUntil(BooleanSupplier condition) {
        Host.await(() -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** A finger taps the view at the point. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A finger drags the pull-to-refresh layout down from its top and lets go. The layout starts
     * its refresh from its spinner's View.onAnimationEnd, which a drawn frame calls and this host's
     * animation runner does not: that call is made here, right after the release.
     */
    static void pullDown(ViewGroup layout) {
        View spinner = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                spinner = layout.getChildAt(i);
            }
        }
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
        try {
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text view under the view that shows exactly this text, or null. */
    static TextView findText(View view, String text) {
        return textUnder(view, text, false);
    }

    /** The first shown text view (it and the views above it visible) under the view with this text, or null. */
    static TextView shownText(View view, String text) {
        return textUnder(view, text, true);
    }

    private static TextView textUnder(View view, String text, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textUnder(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view, in layout order. */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list row (a direct child of the list) that shows the text, or null. */
    static View row(View list, String text) {
        View view = findText(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row whose view with this id shows the text, or null. */
    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the views with this id among the list's rows, top to bottom. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the view tapId (0: the row itself) of the list row whose view id shows the text. */
    static void tapRow(RecyclerView list, int id, String text, int tapId) {
        View row = rowWith(list, id, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + rowTexts(list, id));
        }
        (tapId == 0 ? row : row.findViewById(tapId)).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen's fragment of this type, or null. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The screen's fragment of this type, once its view is there. */
    static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        Host.await(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type);
    }

    /** The dialog the screen shows under this tag, once the looper has run, or null. */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The latest dialog is a date picker: sets the date (month 1-based) and taps its OK button. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> !picker.isShowing());
    }

    /** A phone with an enrolled fingerprint sensor. */
    static ShadowFingerprintManager fingerprintPhone() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }
}
