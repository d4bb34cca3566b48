/*
 * Runs a Retrofit call synchronously on one worker thread and waits for it inside the constructor,
 * so an instance is ready to query once built. The constructor keeps the raw body in jsonString
 * and parses it into a JSONObject. The Get readers pull fields from that object and fall back to
 * an empty string, -1 or 0 when nothing was parsed or a key is absent. IsHttpSuccessful judges the
 * HTTP status, while IsTTLockSuccessful judges the errcode field in the body.
 */
package com.jalnerel.ekeys.retrofit;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ApiRequestSync<T>
{

    JSONObject jsonDataObject;
    ApiResult<T> resultData;
    public String jsonString;

    private TypeToken<T> mResultType;

    private Response<ResponseBody> response = null;

    public ApiRequestSync(final Call<ResponseBody> call, TypeToken<T> resultType) throws InterruptedException
    {
        mResultType = resultType;
        // A one-thread pool runs the blocking execute off the caller's thread, and shutdown lets
        // awaitTermination report when that single task ends.
        ExecutorService taskExecutor = Executors.newFixedThreadPool(1);
        taskExecutor.execute
                (
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // If execute throws, response stays null and every reader
                                    // below returns its fallback.
                                    response = call.execute();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
        taskExecutor.shutdown();
        // Block until the request thread has finished
        while (!taskExecutor.awaitTermination(120L, TimeUnit.SECONDS))
        {
        }
            if (response != null)
            {
                if (response.body() != null)
                {
                    try
                    {
                        // body().string() consumes the stream, so the text is kept in jsonString
                        // for later reads.
                        jsonString = response.body().string();
                        // A body that is not a JSON object leaves jsonDataObject null while
                        // jsonString still holds the text.
                        jsonDataObject = new JSONObject(jsonString);
                    }
                    catch (IOException | JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
    }

    public boolean IsHttpSuccessful()
    {
        // False when the call threw before any response arrived.
        if (response != null) return response.isSuccessful();
        else return false;
    }

    public boolean IsTTLockSuccessful()
    {
        // A parsed reply without "errcode" also counts as success, as in a reply that carries
        // only data; no parsed reply at all is a failure.
        return GetErrorCode() == 0 || (jsonDataObject != null && !jsonDataObject.has("errcode"));
    }

    public int GetErrorCode()
    {
        // Gives -1 when errcode is missing or not an integer, so IsTTLockSuccessful then checks
        // whether the key exists at all.
        return GetResponseInteger("errcode");
    }

    /**
     * The code argument is ignored; both overloads read errmsg from the parsed reply.
     */
    public String GetErrorCodeText(int ErrCode)
    {
        return GetResponseString("errmsg");
    }

    public String GetErrorCodeText()
    {
        return GetResponseString("errmsg");
    }


    public String GetResponseString(String Key)

    {
        if (jsonDataObject != null) try
        {
            return jsonDataObject.getString(Key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return "";
        }
        else return "";
    }

    public int GetResponseInteger(String Key)

    {
        if (jsonDataObject != null)
            try
            {
                return jsonDataObject.getInt(Key);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return -1;
            }
        else return -1;
    }

    /**
     * Returns 0 for no parsed reply and for a missing or non-numeric key alike, so a real 0 cannot
     * be told apart from a failure.
     */
    public Long GetResponseLong(String Key)

    {
        if (jsonDataObject != null)
            try
            {
                return jsonDataObject.getLong(Key);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        else return 0L;

        return 0L;
    }

    public ApiResult<T> GetResults()
    {
        return resultData;
    }

}
