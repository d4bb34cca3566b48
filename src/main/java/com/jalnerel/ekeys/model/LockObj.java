/*
 * Plain data for one list entry. A key the cloud leaves out keeps its field at the Java default of
 * 0, null or false. Both remote-unlock checks depend only on remoteEnable.
 */
package com.jalnerel.ekeys.model;

/**
 * A lock or an e-key as the lock list shows it; the field names are the cloud's JSON keys.
 */
public class LockObj {
    private int lockId;
    private String lockName;
    private String lockAlias;
    private String lockMac;
    private String lockData;
    private int electricQuantity;
    /**
     * The bounds of the validity period in epoch milliseconds, as the cloud sends them.
     */
    private long startDate;
    private long endDate;
    // the cloud gives 1 (remote unlock on) or 2 (off), and nothing when the lock has no such switch
    private int remoteEnable;
    private int keyRight;
    private boolean isEKey;

    /**
     * 0, the default when the cloud sends no remoteEnable, means the lock has no remote unlock;
     * both 1 and 2 count as having the feature.
     */
    public boolean isFeatureSupported_RemoteUnlock() { return remoteEnable != 0; }
    /**
     * Only 1 allows opening over the gateway: a lock with 2 has the feature but cannot be opened
     * this way.
     */
    public boolean LockCanOpenByGW() { return remoteEnable == 1; }

    public int getLockId() { return lockId; }
    public void setLockId(int lockId) { this.lockId = lockId; }

    public String getLockName() { return lockName; }
    public void setLockName(String lockName) { this.lockName = lockName; }

    public String getLockAlias() { return lockAlias; }
    public void setLockAlias(String lockAlias) { this.lockAlias = lockAlias; }

    public String getLockMac() { return lockMac; }
    public void setLockMac(String lockMac) { this.lockMac = lockMac; }

    public String getLockData() { return lockData; }
    public void setLockData(String lockData) { this.lockData = lockData; }

    public int getElectricQuantity() { return electricQuantity; }
    public void setElectricQuantity(int electricQuantity) { this.electricQuantity = electricQuantity; }

    public long getStartDate() { return startDate; }
    public void setStartDate(long startDate) { this.startDate = startDate; }

    public long getEndDate() { return endDate; }
    public void setEndDate(long endDate) { this.endDate = endDate; }

    /**
     * remoteEnable, keyRight and isEKey can be set here but have no getters; only remoteEnable is
     * read, through the two checks above.
     */
    public void setRemoteEnable(int remoteEnable) { this.remoteEnable = remoteEnable; }
    public void setKeyRight(int keyRight) { this.keyRight = keyRight; }
    public void setIsEKey(boolean isEKey) { this.isEKey = isEKey; }
}
