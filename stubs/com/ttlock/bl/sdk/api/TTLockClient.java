// Stand-in for the lock device SDK's client (not served by any registry; the lock is a device): only
// the members that the app calls. A lock "opens" when it is given its lock data and MAC address; the
// answer comes on the main thread, as from the SDK.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;

public class TTLockClient {
    private static final TTLockClient DEFAULT = new TTLockClient();

    public static TTLockClient getDefault() {
        return DEFAULT;
    }

    public void prepareBTService(Context context) {
    }

    public void stopBTService() {
    }

    public boolean isBLEEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void requestBleEnable(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void controlLock(int controlAction, String lockData, String lockMac, ControlLockCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(lockData) || TextUtils.isEmpty(lockMac))
                callback.onFail(LockError.DATA_FORMAT_ERROR);
            else
                callback.onControlLockSuccess(new ControlLockResult());
        });
    }
}
