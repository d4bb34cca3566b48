package com.jalnerel.ekeys;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnerel.ekeys.retrofit.RetrofitAPIManagerStarE;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lockcloud.LockCloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app against the lock cloud stand-in on 127.0.0.1, with its own data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTest {
    static LockCloudServer cloud;

    @BeforeClass
    public static void startCloud() throws IOException {
        cloud = new LockCloudServer(Paths.get("stubs/lockcloud/cloud-data.json"));
        System.setProperty(RetrofitAPIManagerStarE.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Lets the main thread run until done is true (answers of the cloud come from other threads). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Signs in on the launcher screen; gives the intent of the screen that it starts next, if any. */
    static Intent signIn(String account, String password) throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnerel.ekeys");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
        ((EditText) auth.findViewById(R.id.et_account)).setText(account);
        ((EditText) auth.findViewById(R.id.et_password)).setText(password);
        auth.findViewById(R.id.btn_auth).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(auth).getNextStartedActivity()) != null || auth.isFinishing()
                || ShadowToast.shownToastCount() > 0);
        return next[0];
    }

    /** Signs in with the cloud's account and opens the lock list that sign-in starts. */
    static Locks_Open_Activity openLockList() throws InterruptedException {
        Intent next = signIn("demo", "demo1234");
        Locks_Open_Activity activity = Robolectric.buildActivity(Locks_Open_Activity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.lockstoopen);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        return activity;
    }

    /** The row of the lock list at position, scrolled into view. */
    static View row(Locks_Open_Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.lockstoopen);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
