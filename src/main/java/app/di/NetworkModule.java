/*
 * Builds the HTTP stack behind ApiService as a chain of calls. createLogger feeds
 * createLoggingInterceptor, and createAuthInterceptor wraps a Session. createApiService puts both
 * interceptors into an OkHttpClient, wraps it in Retrofit and returns the generated ApiService.
 * The matching NetworkModule*Factory classes call these methods in that dependency order.
 */
package app.di;

import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import app.api.ApiService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class NetworkModule 
{
    public CompositeSubscription createCompositeSubscription() {
        return new CompositeSubscription();
    }
    
    public HttpLoggingInterceptor.Logger createLogger() {
        // The logger forwards every line the logging interceptor produces to Timber at debug
        // level.
        return new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Timber.d(message);
            }
        };
    }

    public HttpLoggingInterceptor createLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        return new HttpLoggingInterceptor(logger);
    }

    /**
     * The Session is captured once, when the interceptor is built. The user's e-mail and token are
     * then read from that same object on every request.
     */
    public Interceptor createAuthInterceptor(final Session session) {
        return new Interceptor() {
            // Adds JSON headers and, when a session exists, the user's e-mail and token
            @Override
            public Response intercept(Chain chain) throws IOException 
            {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json");
                // With a null session, requests go out carrying only the two JSON headers.
                if(session != null){
                    User user = session.getUser();
                    requestBuilder.addHeader("user-email", user.getEmail());
                    requestBuilder.addHeader("user-token", user.getAuthToken());
                }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }
    
    public ApiService createApiService(HttpLoggingInterceptor loggingInterceptor, Interceptor authInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Setting the level to BODY mutates the passed interceptor, so it logs request and
        // response headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The logging interceptor is an application interceptor and the auth interceptor is a
        // network interceptor. OkHttp runs application interceptors first, so the logged request
        // shows none of the JSON or user headers added later.
        builder.addInterceptor(loggingInterceptor);

        builder.addNetworkInterceptor(authInterceptor);

        OkHttpClient client = builder.build();
        // The base URL comes from VTS.getBaseUrl(). The RxJava call adapter lets ApiService
        // methods return Observables, and the Jackson converter handles JSON bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(VTS.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();
        
        return retrofit.create(ApiService.class);
    }
}
