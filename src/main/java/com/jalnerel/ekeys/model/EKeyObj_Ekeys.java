/*
 * Serializable data holder for an electronic key and the lock it opens, covering lock identity,
 * MAC, lock data, battery level, key rights, validity window, and password and firmware fields.
 * Fields are read through getters, and only keyRight and remoteEnable can be changed through
 * methods.
 */
package com.jalnerel.ekeys.model;

import java.io.Serializable;

public class EKeyObj_Ekeys implements Serializable {
    private int keyId;
    /**
     * keyName, username, startDate, endDate and senderUsername are package-private, unlike the
     * other fields, so code in this package can assign them directly.
     */
    String keyName;
    String username;
    private String lockName;
    private int lockFlagPos;
    private String lockKey;
    private int lockId;
    private String lockAlias;
    private String lockMac;
    private String lockData;
    private int electricQuantity;
    private int keyRight;
    private int remoteEnable;
    private String userType;
    /**
     * The getters return startDate and endDate unchanged; nothing here checks that startDate comes
     * before endDate.
     */
    long startDate;
    long endDate;
    private String keyStatus;
    private String firmwareRevision;
    private String hardwareRevision;
    private String aesKeyStr;
    private String adminPwd;
    private String deletePwd;
    private int keyboardPwdVersion;
    private long timestamp;
    private int specialValue;
    private String pwdInfo;
    private int timezoneRawOffset;
    private String noKeyPwd;
    String senderUsername;
    private String modelNum;
    private String remarks;

    public int getLockId() {
        return lockId;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getUsername() {
        return username;
    }

    public String getLockName() {
        return lockName;
    }

    public String getLockData() {
        return lockData;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public String getLockMac() {
        return lockMac;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public int getKeyRight() {
        return keyRight;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public void setKeyRight(int keyRight) {
        this.keyRight = keyRight;
    }

    public int getRemoteEnable() {
        return remoteEnable;
    }

    public void setRemoteEnable(int remoteEnable) {
        this.remoteEnable = remoteEnable;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }
}
