package b.f.a.prefs;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

/**
 * Stores values as JSON strings in shared preferences. Nothing is read or written until the
 * returned Observable is subscribed.
 */
public class JsonPreferences {

    private final ObjectMapper objectMapper;

    private final SharedPreferences preferences;

    private final SharedPreferences.Editor editor;

    @Inject
    public JsonPreferences(ObjectMapper objectMapper, SharedPreferences preferences,
                           SharedPreferences.Editor editor) {
        this.objectMapper = objectMapper;
        this.preferences = preferences;
        this.editor = editor;
    }

    /**
     * Emits the stored value and completes; completes without a value when nothing is stored under
     * the key.
     */
    public <T> Observable<T> get(final String key, final Class<T> type) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                String json = preferences.getString(key, null);
                if (json == null) {
                    return Observable.empty();
                }
                try {
                    return Observable.just(objectMapper.readValue(json, type));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }

    /**
     * Writes the value and emits it once it is stored.
     */
    public <T> Observable<T> put(final String key, final T value) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                editor.putString(key, objectMapper.writeValueAsString(value)).apply();
                return value;
            }
        });
    }
}
