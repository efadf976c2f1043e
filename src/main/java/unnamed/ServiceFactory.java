/*
 * Builds Retrofit service proxies from builders shared across the whole process. setBaseUrl builds
 * the Retrofit instance that createService returns proxies from. A non-empty token adds an
 * AuthInterceptor to the shared OkHttp builder and rebuilds Retrofit with a new client, so the
 * header also applies to services created later. createServiceWithBasicAuth turns a username and
 * password into a Basic token only when both are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ServiceFactory {

    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create());

    private static Retrofit retrofit;

    /**
     * The base URL is a setting (LoadMore reads it); it must be set before createService.
     */
    public static void setBaseUrl(String baseUrl) {
        // Rebuilding here keeps any client already set on retrofitBuilder, so a later base URL
        // change keeps added interceptors.
        retrofitBuilder.baseUrl(baseUrl);
        retrofit = retrofitBuilder.build();
    }

    public static <S> S createServiceWithBasicAuth(Class<S> serviceClass, String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }

        // Empty credentials add no interceptor, but interceptors added earlier stay on the shared
        // client.
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        // A null or empty token skips the interceptor and reuses the current Retrofit instance.
        if (!TextUtils.isEmpty(authToken)) {
            AuthInterceptor interceptor = new AuthInterceptor(authToken);

            if (!httpClientBuilder.interceptors().contains(interceptor)) {
                httpClientBuilder.addInterceptor(interceptor);

                retrofitBuilder.client(httpClientBuilder.build());
                retrofit = retrofitBuilder.build();
            }
        }

        return retrofit.create(serviceClass);
    }
}
