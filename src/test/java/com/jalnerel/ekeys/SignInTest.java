/*
 * Checks start-up and sign-in against the local lock cloud set up by CloudTest. The first test
 * saves a config and reloads it, then checks that the launcher screen shows the saved login, and
 * also checks two static helpers. The other tests call the signIn helper, which returns the intent
 * of the next started activity or null. Each test checks the toast text and the state that sign-in
 * leaves behind.
 */
package com.jalnerel.ekeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends CloudTest {
    @Test
    public void startFillsTheSavedLoginAndTheHelpersWork() {
        MyApplication.GetAppConfig().setLoginName("saved-admin");
        MyApplication.GetAppConfig().setLoginPass("saved-pass");
        MyApplication.GetAppConfig().setLocksShortcutsMode(2);
        MyApplication.SaveConfig();
        // These changes come after SaveConfig, so LoadConfig must bring back the saved values:
        // mode 2 rather than 0, and the name "saved-admin" rather than "changed", which the
        // account field shows below.
        MyApplication.GetAppConfig().setLoginName("changed");
        MyApplication.GetAppConfig().setLocksShortcutsMode(0);
        MyApplication.getmInstance().LoadConfig();
        assertEquals(2, MyApplication.GetAppConfig().getLocksShortcutsMode());

        // Resolving the launcher through the package manager checks that the manifest makes
        // AuthActivity the entry screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalnerel.ekeys");
        assertEquals(AuthActivity.class.getName(), launch.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
        assertEquals("saved-admin", ((EditText) auth.findViewById(R.id.et_account)).getText().toString());
        assertEquals("saved-pass", ((EditText) auth.findViewById(R.id.et_password)).getText().toString());

        // The assertion pins the exact account name built for an e-key named "kitchen".
        assertEquals("mpsttlock_saved-kitchen", MyApplication.createEKeyAccountName("kitchen"));
        MyApplication.SetTextToClipboard("C1:A2:B3");
        assertEquals("C1:A2:B3", MyApplication.GetTextFromClipboard());
    }

    @Test
    public void rightLoginOpensTheLockListAndIsSaved() throws InterruptedException {
        // These credentials match the local cloud's account, so the token request succeeds.
        Intent next = signIn("demo", "demo1234");

        assertEquals(Locks_Open_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertNotNull(MyApplication.getmInstance().getAccountInfo().getAccess_token());
        // A successful sign-in stores the account name under the key "Account" in the
        // "LoginCredentials" preferences.
        assertEquals("demo", RuntimeEnvironment.getApplication()
                .getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE).getString("Account", null));
    }

    @Test
    public void wrongOrEmptyLoginIsRefused() throws InterruptedException {
        assertNull(signIn("demo", "wrong"));
        assertEquals("Invalid account or password", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no account info at all, not even an empty one.
        assertNull(MyApplication.getmInstance().getAccountInfo());

        // After a reset, a sign-in that shows no toast cannot pass by reading the toast from an
        // earlier call.
        ShadowToast.reset();
        assertNull(signIn("", "demo1234"));
        assertEquals("Enter the account", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(signIn("demo", ""));
        assertEquals("Enter the password", ShadowToast.getTextOfLatestToast());
    }
}
