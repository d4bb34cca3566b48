/*
 * Callback that reports the outcome of a request as a single pass-or-fail boolean.
 */
package com.jalnerel.ekeys.retrofit;

public interface onRequestResponse
{
    void onResult(boolean result);
}
