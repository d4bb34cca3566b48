/*
 * Each method maps to a cloud path relative to the base URL set in RetrofitAPIManagerStarE; POST
 * calls send their map as form fields and GET calls as query parameters.
 */
package com.jalnerel.ekeys.retrofit;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The lock cloud's open API (v3); each call takes its parameters as a map.
 */
public interface ApiService
{
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<String> auth(@FieldMap HashMap<String, String> params);

    /**
     * Bodies come back as raw String text for the caller to parse.
     */
    @GET("v3/lock/list")
    Call<String> getLockList(@QueryMap HashMap<String, String> params);

    @GET("v3/key/list")
    Call<String> getEKeysAccountList(@QueryMap HashMap<String, String> params);

    /**
     * Returns the raw ResponseBody, which RetrofitAPIManagerStarE.execute takes to build a
     * synchronous result.
     */
    @FormUrlEncoded
    @POST("v3/lock/unlock")
    Call<ResponseBody> GW_Unlock(@FieldMap HashMap<String, String> params);

    @GET("v3/lock/getLockByNFCTagData")
    Call<String> Lock_getLockByNFCTagData(@QueryMap HashMap<String, String> params);
}
