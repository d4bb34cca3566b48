package com.jalnerel.ekeys.model;

/**
 * The cloud's answer to a sign-in; the field name is the cloud's JSON key.
 */
public class AccountInfo {
    private String access_token;

    public String getAccess_token() { return access_token; }
}
