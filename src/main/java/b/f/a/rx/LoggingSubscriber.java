/*
 * Subscriber that writes each value and the completion at debug level, and each error with its
 * throwable at error level, all through Timber.
 */
package b.f.a.rx;

import javax.inject.Inject;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Subscriber that only logs what it receives.
 */
public class LoggingSubscriber<T> extends Subscriber<T> {

    @Inject
    public LoggingSubscriber() {
    }

    @Override
    public void onCompleted() {
        Timber.d("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "onError");
    }

    @Override
    public void onNext(T t) {
        Timber.d("onNext value=[%s]", t);
    }
}
