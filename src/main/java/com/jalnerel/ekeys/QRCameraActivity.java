/*
 * Camera state follows the preview surface and the permission. startCamera is called both when the
 * surface is created and when the permission is granted; it opens the camera only while the
 * permission is held and no camera is open yet. stopCamera runs when the surface goes away or the
 * screen pauses. Each preview frame is decoded in the callback, and the first decoded frame stops
 * the camera before its text is passed on.
 */
package com.jalnerel.ekeys;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Shows the camera preview and reads a QR code from its frames; the first code read is handed to the
 * lock list screen, which opens the lock that the code belongs to.
 */
public class QRCameraActivity extends BaseActivity_EKeys implements SurfaceHolder.Callback, Camera.PreviewCallback
{
    /**
     * Request code that ties the permission answer back to this screen's own request.
     */
    private static final int REQUEST_CAMERA = 2;

    private SurfaceHolder surfaceHolder;
    /**
     * Null while no camera is open; startCamera and stopCamera test it so the camera is never
     * opened twice or released twice.
     */
    Camera camera;
    private final QRCodeReader qrCodeReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcamera);

        surfaceHolder = ((SurfaceView) findViewById(R.id.cameraSurfaceView)).getHolder();
        surfaceHolder.addCallback(this);

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled, so its length is checked before
        // reading index 0.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        stopCamera();
    }

    private void startCamera()
    {
        if (camera != null || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;
        // Camera.open returns null when the device has no back-facing camera, and then no preview
        // starts.
        camera = Camera.open();
        if (camera == null)
            return;
        try
        {
            camera.setPreviewDisplay(surfaceHolder);
        }
        catch (IOException e)
        {
            // If the display cannot be set, the preview still starts, so frames keep being
            // decoded.
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void stopCamera()
    {
        if (camera == null)
            return;
        // The callback is cleared before release so that no frame is delivered for a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    protected void onPause()
    {
        // The camera is released before the activity pauses, so it is not held while the screen is
        // in the background.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        // The preview size gives the frame's width and height; the luminance source spans the
        // whole frame with no crop and no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the frame's first width * height bytes are its luminance (NV21)
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try
        {
            Result result = qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Stopping first clears the preview callback, so later frames cannot decode the same
            // code again while the screen finishes.
            stopCamera();
            // The decoded text goes to the lock list screen's OpenByCode.
            Locks_Open_Activity.LocksOpen.OpenByCode(result.getText());
            finish();
        }
        catch (ReaderException e)
        {
            // no code in this frame: wait for the next one
        }
    }
}
