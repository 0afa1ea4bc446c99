package b.f.a.rx;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

/**
 * Subscribes on the io scheduler and delivers on the main scheduler. Every error goes to the error
 * handler on the main scheduler before the subscriber sees it.
 */
public class SchedulerTransformer<T> implements Observable.Transformer<T, T> {

    private final Action1<Throwable> errorHandler;

    private final Scheduler ioScheduler;

    private final Scheduler mainScheduler;

    @Inject
    public SchedulerTransformer(@Named("API_ERROR_HANDLER") Action1<Throwable> errorHandler,
                                @Named("IO_SCHEDULER") Scheduler ioScheduler,
                                @Named("MAIN_SCHEDULER") Scheduler mainScheduler) {
        this.errorHandler = errorHandler;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnError(errorHandler);
    }
}
