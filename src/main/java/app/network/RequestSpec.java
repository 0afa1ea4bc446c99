package app.network;

import h.b.c.f_2;

import java.util.Map;

public interface RequestSpec<T> {
    f_2 getMethod();
    String getUrl();
    h.b.c.b_2 getBody();
    Class<T> getResultType();
    /**
     * May return null; SpecRequest then uses the call without params.
     */
    Map<String, ?> getParams();
}
