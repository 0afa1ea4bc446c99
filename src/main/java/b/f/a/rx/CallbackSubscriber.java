package b.f.a.rx;

import rx.Subscriber;

/**
 * Subscriber whose callbacks all default to doing nothing; subclasses override the handle methods
 * they need, or the Subscriber methods themselves.
 */
public abstract class CallbackSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        handleCompleted();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onNext(T t) {
        handleNext(t);
    }

    public void handleNext(T t) {
    }

    public void handleError(Throwable throwable) {
    }

    public void handleCompleted() {
    }
}
