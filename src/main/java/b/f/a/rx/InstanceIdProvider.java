package b.f.a.rx;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import rx.Observable;
import rx.functions.Func0;

/**
 * Emits the device's InstanceID; used with Observable.defer, so it is looked up on subscription.
 */
public class InstanceIdProvider implements Func0<Observable<InstanceID>> {

    private final Context context;

    public InstanceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public Observable<InstanceID> call() {
        return Observable.just(InstanceID.getInstance(context));
    }
}
