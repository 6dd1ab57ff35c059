/*
 * Holds what a login sends: where the server is, the credentials and whether the token should
 * never expire.
 */
package com.soltevo.spl.common.restclient.helper;

/**
 * What a login to the SnapCenter Server needs. A host or protocol left unset
 * is taken from the agent settings.
 */
public class GetSnapCenterTokenRequest {

    private String host;
    private String protocol;
    /**
     * A port that is never set stays 0.
     */
    private int port;
    private String username;
    private String password;
    /**
     * False unless set, as in the example login.
     */
    private boolean tokenNeverExpires;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isTokenNeverExpires() {
        return tokenNeverExpires;
    }

    public void setTokenNeverExpires(boolean tokenNeverExpires) {
        this.tokenNeverExpires = tokenNeverExpires;
    }
}
