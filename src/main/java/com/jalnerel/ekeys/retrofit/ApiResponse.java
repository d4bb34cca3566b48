/*
 * Groups two callback types, one receiving a typed result and the other the Throwable of a
 * failure.
 */
package com.jalnerel.ekeys.retrofit;

public class ApiResponse<T>
{
    public interface Listener<T>
    {
        void onResponse(T response);
    }

    public interface ErrorListener
    {
        void onErrorResponse(Throwable error);
    }
}
