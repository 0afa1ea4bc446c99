package app.network;

public class SpecRequest<T> extends com.octo.android.robospice.h.j.a_2<T> {
    private RequestSpec<T> spec;

    public SpecRequest(Class<T> clazz, final RequestSpec<T> spec) {
        super(clazz);
        this.spec = spec;
    }

    @Override
    public T g() {
        // The variant taking params is used only when the spec has a map; a null map uses the
        // variant without it.
        return (spec.getParams() != null
                ? i().a(spec.getUrl(),
                        spec.getMethod(),
                        spec.getBody(),
                        spec.getResultType(),
                        spec.getParams())
                : i().a(spec.getUrl(),
                        spec.getMethod(),
                        spec.getBody(),
                        spec.getResultType())).a();
    }
}
