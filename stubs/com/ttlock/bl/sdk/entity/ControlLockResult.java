// Stand-in for the lock device SDK's result of controlLock (SDK not served here).
package com.ttlock.bl.sdk.entity;

public class ControlLockResult {
}
