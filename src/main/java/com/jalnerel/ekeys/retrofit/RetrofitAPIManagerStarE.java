/*
 * Builds the Retrofit client for the lock cloud and turns a gateway call into a synchronous
 * result.
 */
package com.jalnerel.ekeys.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitAPIManagerStarE
{
    /** The lock cloud's address; the system property ekeys.cloud.url points the app at another one. */
    public static final String CLOUD_URL_PROPERTY = "ekeys.cloud.url";
    public static final String CLOUD_URL = "https://euapi.ttlock.com/";

    /**
     * A new client is built on every call, and the base URL is read from the system property at
     * that moment, so a property set later, as the tests do, applies from the next call.
     */
    public static ApiService provideClientApi()
    {
        // The scalars converter makes Call<String> bodies arrive as raw text.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(CLOUD_URL_PROPERTY, CLOUD_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                // callbacks on the main thread, as on a phone
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * ApiRequestSync's constructor can throw InterruptedException, which is rethrown here as an
     * unchecked exception.
     */
    public static <T> ApiRequestSync<T> execute(Call<ResponseBody> call, TypeToken<T> resultType)
    {
        try
        {
            return new ApiRequestSync<T>(call, resultType);
        }
        catch (InterruptedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
