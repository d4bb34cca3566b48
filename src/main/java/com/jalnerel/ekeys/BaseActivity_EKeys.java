/*
 * Shared helpers for the app's screens. They start another screen and show long toasts from a
 * resource id or text. They turn a lock error or a cloud error code into a message, make sure
 * Bluetooth is on, and build the base parameter map for cloud calls.
 */
package com.jalnerel.ekeys;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.HashMap;

public class BaseActivity_EKeys extends AppCompatActivity
{
    public void startTargetActivity(Class<?> cls)
    {
        startActivity(new Intent(this, cls));
    }

    public void makeToast(int ResID)
    {
        Toast.makeText(this, ResID, Toast.LENGTH_LONG).show();
    }

    public void makeToast(String Text)
    {
        Toast.makeText(this, Text, Toast.LENGTH_LONG).show();
    }

    public void makeErrorToast(LockError error)
    {
        makeToast(error.getDescription());
    }

    /**
     * Shows the text of string ttlockcloud_error_<code> (n for a minus sign), or the code itself where
     * no string has it.
     */
    public void makeErrorCloudToast(int ErrCode)
    {
        // The code becomes a string resource name, with a minus sign written as n: -3 gives
        // ttlockcloud_error_n3 and 12345 gives ttlockcloud_error_12345.
        String Name = "ttlockcloud_error_" + (ErrCode < 0 ? "n" + (-ErrCode) : String.valueOf(ErrCode));
        int ResID = getResources().getIdentifier(Name, "string", getPackageName());
        // getIdentifier returns 0 for an unknown name, and then the bare number is shown instead.
        if (ResID != 0)
            makeToast(ResID);
        else
            makeToast(String.valueOf(ErrCode));
    }

    public void showConnectLockToast()
    {
        makeToast(R.string.message_ConnectToLock);
    }

    public void showConnectLockOverGWToast()
    {
        makeToast(R.string.message_ConnectToLockOverGW);
    }

    public void ensureBluetoothIsEnabled()
    {
        // The Bluetooth service is prepared before asking whether BLE is on; if BLE is off, the
        // user is asked to turn it on.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
        if (!TTLockClient.getDefault().isBLEEnabled(this))
            TTLockClient.getDefault().requestBleEnable(this);
    }

    public HashMap<String, String> GetCloudParams_ClientSecret()
    {
        // A new map on each call, with date set to the current time in milliseconds, so a caller
        // can add its own fields without touching another request's map.
        HashMap<String, String> params = new HashMap<String, String>(8);
        params.put("clientId", "YOUR_CLIENT_ID");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");
        params.put("date", String.valueOf(System.currentTimeMillis()));

        return params;
    }
}
