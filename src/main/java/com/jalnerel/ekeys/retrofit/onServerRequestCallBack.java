/*
 * Callback that reports the outcome of a request as an integer code.
 */
package com.jalnerel.ekeys.retrofit;

public interface onServerRequestCallBack
{
    void onResult(int result);
}
