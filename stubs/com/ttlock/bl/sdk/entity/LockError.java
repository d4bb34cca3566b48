// Stand-in for the lock device SDK's error of a lock operation (SDK not served here).
package com.ttlock.bl.sdk.entity;

public enum LockError {
    DATA_FORMAT_ERROR("The lock data or MAC address is missing");

    private final String description;

    LockError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
