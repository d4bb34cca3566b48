/*
 * Signs a user in to the lock cloud and, on success, moves on to the lock list. The account and
 * password fields are prefilled from the saved app config. Both must be non-empty before the
 * request is posted. The request carries the client parameters, the account and the password's MD5
 * hex. Retrofit delivers the answer on the main thread. A JSON body with access_token is stored as
 * the app's account info, the login is saved, the lock list starts and this screen finishes; every
 * other answer ends in a toast or nothing, and the screen stays.
 */
package com.jalnerel.ekeys;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.jalnerel.ekeys.model.AccountInfo;
import com.jalnerel.ekeys.retrofit.ApiService;
import com.jalnerel.ekeys.retrofit.RetrofitAPIManagerStarE;
import com.ttlock.bl.sdk.util.GsonUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthActivity extends BaseActivity_EKeys
{
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        etAccount.setText(MyApplication.GetAppConfig().getLoginName());
        etPassword.setText(MyApplication.GetAppConfig().getLoginPass());

        findViewById(R.id.btn_auth).setOnClickListener(view -> auth());
    }

    private void auth()
    {
        // The account is trimmed but the password is kept as typed, so any spaces in it count in
        // the hash; an empty field stops with a prompt before any network call.
        String Account = etAccount.getText().toString().trim();
        String Password = etPassword.getText().toString();
        if (Account.isEmpty())
        {
            makeToast(R.string.enter_account);
            return;
        }
        if (Password.isEmpty())
        {
            makeToast(R.string.enter_password);
            return;
        }

        ApiService apiService = RetrofitAPIManagerStarE.provideClientApi();
        // The map already holds clientId, clientSecret and date, so only the user fields are added
        // to it.
        HashMap<String, String> params = GetCloudParams_ClientSecret();
        params.put("username", Account);
        params.put("password", md5(Password));
        Call<String> call = apiService.auth(params);
        call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                // Retrofit gives a null body for a non-2xx answer, which ends the callback
                // silently.
                String json = response.body();
                if (json == null)
                    return;
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    // A JSON answer without access_token is a cloud error; optInt gives 0 when
                    // errcode is absent, which is then looked up as ttlockcloud_error_0.
                    if (!jsonObject.has("access_token"))
                    {
                        makeErrorCloudToast(jsonObject.optInt("errcode"));
                        return;
                    }
                }
                catch (JSONException e)
                {
                    // A body that is not JSON is shown as the toast text just as it came.
                    makeToast(json);
                    return;
                }
                // The same JSON is parsed again into AccountInfo; the config is written only after
                // this point, so a failed sign-in leaves the stored login as it was.
                MyApplication.getmInstance().setAccountInfo(GsonUtil.toObject(json, new TypeToken<AccountInfo>() {}));
                MyApplication.GetAppConfig().setLoginName(Account);
                MyApplication.GetAppConfig().setLoginPass(Password);
                MyApplication.SaveConfig();
                makeToast(R.string.authorize_Success);
                startTargetActivity(Locks_Open_Activity.class);
                // Finishing takes the sign-in screen off the back stack.
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                makeToast(t.getMessage());
            }
        });
    }

    // the cloud takes the password as MD5 hex
    static String md5(String Text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Text.getBytes(StandardCharsets.UTF_8));
            // %032x restores leading zeros that BigInteger drops: a digest whose first byte is
            // 0x0a would otherwise give 31 hex digits instead of 32.
            return String.format("%032x", new BigInteger(1, digest));
        }
        catch (NoSuchAlgorithmException e)
        {
            // MD5 is an algorithm every Java platform must provide, so the checked exception is
            // only rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
