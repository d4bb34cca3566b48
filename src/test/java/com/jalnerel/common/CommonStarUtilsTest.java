/*
 * Checks getLockTimeStatus against bounds an hour before and after the current time, and checks
 * that only the valid status passes isLockTimeStatusIsValid.
 */
package com.jalnerel.common;

import static com.jalnerel.common.CommonStarUtils.getLockTimeStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonStarUtilsTest {
    /**
     * One hour in milliseconds; this margin keeps each case stable even though the clock moves on
     * between reading now and each call.
     */
    static final long HOUR = 3600_000L;

    @Test
    public void validityFollowsStartAndEndWhereTheyAreSet() {
        long now = System.currentTimeMillis();
        // Zero on both sides means no limit in either direction, so the period counts as valid.
        assertEquals(CommonStarUtils.lockTimeStatus_valid, getLockTimeStatus(0, 0));
        assertEquals(CommonStarUtils.lockTimeStatus_valid, getLockTimeStatus(now - HOUR, now + HOUR));
        assertEquals(CommonStarUtils.lockTimeStatus_startIsInFuture, getLockTimeStatus(now + HOUR, 0));
        assertEquals(CommonStarUtils.lockTimeStatus_expired, getLockTimeStatus(0, now - HOUR));

        assertTrue(CommonStarUtils.isLockTimeStatusIsValid(getLockTimeStatus(0, now + HOUR)));
        assertFalse(CommonStarUtils.isLockTimeStatusIsValid(CommonStarUtils.lockTimeStatus_startIsInFuture));
        assertFalse(CommonStarUtils.isLockTimeStatusIsValid(CommonStarUtils.lockTimeStatus_expired));
    }
}
