package com.jalnerel.common;

public class CommonStarUtils {
    public static final int lockTimeStatus_valid = 0;
    public static final int lockTimeStatus_startIsInFuture = 1;
    public static final int lockTimeStatus_expired = 2;

    /**
     * Where the current time stands in a validity period given in milliseconds; a 0 date means no
     * limit on that side.
     */
    public static int getLockTimeStatus(long startDate, long endDate) {
        long now = System.currentTimeMillis();
        if (startDate != 0 && startDate > now) return lockTimeStatus_startIsInFuture;
        if (endDate != 0 && endDate < now) return lockTimeStatus_expired;
        return lockTimeStatus_valid;
    }

    public static boolean isLockTimeStatusIsValid(int status) {
        return status == lockTimeStatus_valid;
    }
}
