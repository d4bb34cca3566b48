/*
 * Exercises each way of opening a lock from the lock list. These are a tap on a row over
 * Bluetooth, a remote-unlock row over the gateway, and an NFC tag, either dispatched to the
 * adapter or delivered as an intent. The last is a QR code read from a frame built in memory.
 * Results are read from toasts, which are reset before each action so that only that action's
 * messages count. One test points the client at a MockWebServer to see how a gateway answer that
 * is not JSON is reported, then restores the cloud address.
 */
package com.jalnerel.ekeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnerel.ekeys.model.LockObj;
import com.jalnerel.ekeys.retrofit.ApiRequestSync;
import com.jalnerel.ekeys.retrofit.RetrofitAPIManagerStarE;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

public class OpenLockTest extends CloudTest {
    /**
     * The toast texts the app shows when a lock opens and when a lock lacks its data or MAC
     * address.
     */
    static final String LOCK_OPENED = "Lock opened";
    static final String NO_LOCK_DATA = "The lock data or MAC address is missing";

    @Before
    public void turnNfcOn() {
        // Every test gets NFC present and switched on, so the lock list screen sets up its NFC
        // handling.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /**
     * The row is scrolled into view before the toasts are reset, so only toasts caused by the
     * click are counted.
     */
    static void tapRow(Locks_Open_Activity activity, int position) {
        View row = row(activity, position);
        ShadowToast.reset();
        row.performClick();
    }

    /**
     * Waits through CloudTest.waitUntil's bounded loop, which does not fail on timeout, so callers
     * assert the toast afterwards.
     */
    static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void tapOpensOverBluetoothOrShowsTheLockError() throws InterruptedException {
        Locks_Open_Activity activity = openLockList();

        tapRow(activity, 0);
        // The connecting toast appears at once on the tap, before the lock answers.
        assertEquals("Connecting to the lock…", ShadowToast.getTextOfLatestToast());
        waitForToast(LOCK_OPENED);
        assertEquals(LOCK_OPENED, ShadowToast.getTextOfLatestToast());

        // Row 4 ends in the missing-data message and never reports the lock opened.
        tapRow(activity, 4);
        waitForToast(NO_LOCK_DATA);
        assertFalse(ShadowToast.showedToast(LOCK_OPENED));
    }

    @Test
    public void remoteUnlockOpensOverTheGatewayOrShowsTheCloudError() throws InterruptedException {
        Locks_Open_Activity activity = openLockList();

        tapRow(activity, 3);
        // Both toasts are checked without waiting, so the gateway unlock has already finished by
        // the time the click returns.
        assertTrue(ShadowToast.showedToast("Connecting to the lock over its gateway…"));
        assertEquals(LOCK_OPENED, ShadowToast.getTextOfLatestToast());

        // A lock id outside the cloud's data, with remote unlock on, is passed straight to
        // onClickLock, and the cloud's refusal shows as Permission denied.
        LockObj foreign = new LockObj();
        foreign.setLockId(9999);
        foreign.setRemoteEnable(1);
        activity.onClickLock(foreign);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // An error code with no ttlockcloud_error_ string falls back to showing its digits.
        activity.makeErrorCloudToast(12345);
        assertEquals("12345", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewayAnswerWithoutJsonGivesNoErrorCode() throws IOException {
        // The cloud address is saved here and restored in finally, so later tests keep using
        // CloudTest's server.
        String cloudUrl = System.getProperty(RetrofitAPIManagerStarE.CLOUD_URL_PROPERTY);
        try (MockWebServer server = new MockWebServer()) {
            // A 200 answer whose body is plain text rather than JSON.
            server.enqueue(new MockResponse().setBody("Service Unavailable"));
            System.setProperty(RetrofitAPIManagerStarE.CLOUD_URL_PROPERTY, server.url("/").toString());
            ApiRequestSync<Object> result = RetrofitAPIManagerStarE.execute(
                    RetrofitAPIManagerStarE.provideClientApi().GW_Unlock(new HashMap<>()), new TypeToken<Object>() {});
            // The HTTP call counts as successful and the raw text is kept, but with no JSON the
            // error code is -1 and its text is empty, so the call is not a cloud success.
            assertTrue(result.IsHttpSuccessful());
            assertEquals("Service Unavailable", result.jsonString);
            assertEquals(-1, result.GetErrorCode());
            assertEquals("", result.GetErrorCodeText());
            assertFalse(result.IsTTLockSuccessful());
        } finally {
            System.setProperty(RetrofitAPIManagerStarE.CLOUD_URL_PROPERTY, cloudUrl);
        }
    }

    /**
     * Builds a tag with the given id and two technologies, NfcA and MifareClassic; NfcA gets the
     * sak and atqa extras it reads, and MifareClassic gets an empty bundle.
     */
    static Tag tag(byte... id) {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        return Tag.createMockTag(id, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC}, new Bundle[]{nfcA, new Bundle()}, 0L);
    }

    @Test
    public void nfcTagOpensItsLock() throws InterruptedException {
        Locks_Open_Activity activity = openLockList();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);

        ShadowToast.reset();
        // This four-byte id leads to a lock that opens.
        shadowOf(adapter).dispatchTagDiscovered(tag((byte) 0x04, (byte) 0xa1, (byte) 0xb2, (byte) 0xc3));
        waitForToast(LOCK_OPENED);
        assertTrue(ShadowToast.showedToast(LOCK_OPENED));

        ShadowToast.reset();
        // A two-byte id ends in the missing-data message instead of opening.
        shadowOf(adapter).dispatchTagDiscovered(tag((byte) 0x01, (byte) 0x02));
        waitForToast(NO_LOCK_DATA);
        assertEquals(NO_LOCK_DATA, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag((byte) 0x04, (byte) 0xa1, (byte) 0xb2, (byte) 0xc3));
        // The same tag delivered as a TECH_DISCOVERED intent goes through onNewIntent and opens
        // the lock too.
        activity.onNewIntent(intent);
        waitForToast(LOCK_OPENED);
        assertTrue(ShadowToast.showedToast(LOCK_OPENED));

        // With NFC switched off no foreground dispatch is asked for: a phone throws on its null intent.
        shadowOf(adapter).setEnabled(false);
        // A fresh list screen built with NFC off must not register itself as the adapter's
        // foreground activity.
        Locks_Open_Activity nfcOff = Robolectric.buildActivity(Locks_Open_Activity.class, activity.getIntent()).setup().get();
        assertNotSame(nfcOff, shadowOf(adapter).getEnabledActivity());
    }

    /** A camera preview frame (NV21) of the given size showing text as a QR code, or nothing. */
    static byte[] frame(Camera.Size size, String text) throws WriterException {
        // NV21 holds width × height luminance bytes followed by half as many chroma bytes, so a
        // 640 × 480 frame takes 460800 bytes; everything starts at 0xff, which is white in the
        // luminance plane the reader uses.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        if (text != null) {
            // The 200 × 200 code is drawn in black at offset 10,10 of the luminance plane, so the
            // preview must be at least 210 pixels in each direction.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++)
                for (int x = 0; x < 200; x++)
                    if (code.get(x, y)) frame[(y + 10) * size.width + x + 10] = 0;
        }
        return frame;
    }

    @Test
    public void qrCodeOpensItsLock() throws Exception {
        openLockList();
        // The permission is granted before setup so that startCamera's check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCameraActivity qr = Robolectric.buildActivity(QRCameraActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) qr.findViewById(R.id.cameraSurfaceView)).getFakeSurfaceHolder();
        // The fake holder creates no surface by itself, so surfaceCreated is fired on each
        // registered callback to open the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        // The size is read from the camera the activity opened, the same source onPreviewFrame
        // uses.
        Camera.Size size = qr.camera.getParameters().getPreviewSize();

        // A blank frame decodes to nothing, and the screen stays open.
        shadowOf(qr.camera).invokePreviewCallback(frame(size, null));
        assertFalse(qr.isFinishing());

        ShadowToast.reset();
        // A frame that holds a code finishes the screen straight away, and the lock then opens
        // through the list screen.
        shadowOf(qr.camera).invokePreviewCallback(frame(size, "EKEYS-QR-1004"));
        assertTrue(qr.isFinishing());
        waitForToast(LOCK_OPENED);
        assertTrue(ShadowToast.showedToast(LOCK_OPENED));
    }
}
