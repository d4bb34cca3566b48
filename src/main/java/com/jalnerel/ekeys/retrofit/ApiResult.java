package com.jalnerel.ekeys.retrofit;

/**
 * The typed result of an ApiRequestSync call.
 */
public class ApiResult<T>
{
}
