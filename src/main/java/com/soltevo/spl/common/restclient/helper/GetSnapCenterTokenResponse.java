/*
 * Carries the authentication token that a login returns; null until set.
 */
package com.soltevo.spl.common.restclient.helper;

public class GetSnapCenterTokenResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
