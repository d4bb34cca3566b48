/*
 * Drives the lock list screen against the local cloud from CloudTest. After sign-in, one test
 * checks what the first three rows show. It also checks that rows outside their validity are
 * disabled and faded, and that refreshing a row does not fade it twice. The other test checks that
 * the drawer shows the login, that its menu and header start the other screens, and that the home
 * button slides it open.
 */
package com.jalnerel.ekeys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class LockListTest extends CloudTest {
    /**
     * Reads the text of the TextView with that id inside a row or header.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheEKeysAndDimThoseOutsideTheirValidity() throws InterruptedException {
        // openLockList returns once the list holds five rows.
        Locks_Open_Activity activity = openLockList();

        View valid = row(activity, 0);
        // Row 0 is within its validity: it is enabled, drawn at full opacity, and shows No expiry
        // in place of an end date.
        assertEquals("Front door", text(valid, R.id.Locks_Alias));
        assertEquals("90%", text(valid, R.id.Locks_Battery));
        assertEquals("Valid till", text(valid, R.id.Locks_ValInfo));
        assertEquals("No expiry", text(valid, R.id.Locks_Epiration));
        assertTrue(valid.isEnabled());
        assertEquals(1f, valid.getAlpha(), 0);

        View expired = row(activity, 1);
        assertEquals("Valid till", text(expired, R.id.Locks_ValInfo));
        // The expected date is formatted with the app's own DateUtils, so the check holds in any
        // time zone or locale.
        assertEquals(DateUtils.getMillsTimeFormat(1609459199000L), text(expired, R.id.Locks_Epiration));
        assertFalse(expired.isEnabled());
        // Rows outside their validity are disabled and drawn at 0.6 alpha.
        assertEquals(0.6f, expired.getAlpha(), 0);
        RecyclerView list = activity.findViewById(R.id.lockstoopen);
        // Binding the same holder again must leave 0.6, not 0.36 from fading a row that is already
        // faded; the window itself stays at full alpha.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(expired), 1);
        assertEquals(0.6f, expired.getAlpha(), 0);
        assertEquals(1f, activity.getWindow().getDecorView().getAlpha(), 0);

        View future = row(activity, 2);
        // A row whose start lies ahead shows Valid since with its start date, and it is disabled
        // as well.
        assertEquals("Valid since", text(future, R.id.Locks_ValInfo));
        assertEquals(DateUtils.getMillsTimeFormat(4102444800000L), text(future, R.id.Locks_Epiration));
        assertFalse(future.isEnabled());
    }

    @Test
    public void drawerShowsTheLoginAndOpensTheOtherScreens() throws InterruptedException {
        Locks_Open_Activity activity = openLockList();
        NavigationView nav = activity.findViewById(R.id.my_nav_view);
        View header = nav.getHeaderView(0);
        // The drawer header shows the account name that was used to sign in.
        assertEquals("demo", text(header, R.id.textDrawerAccountName));

        // getNextStartedActivity takes the intent off the queue, so each assert sees only the
        // screen started by the action just before it.
        nav.getMenu().performIdentifierAction(R.id.nav_QRCamera, 0);
        assertEquals(QRCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both logout in the menu and a tap on the header lead back to the sign-in screen.
        header.performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The home item asks the drawer to open.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Robolectric draws no frames by itself, and the drawer slides in frame by frame
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each give the slide animation almost a second to finish before the
        // drawer is checked.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.my_drawer_layout)).isDrawerOpen(Gravity.START));
    }
}
