/*
 * Holds where a SnapCenter Server is; invokers and helpers read it each time they connect.
 */
package com.soltevo.spl.common.utils;

/**
 * Where the SnapCenter Server is: host, port and protocol.
 */
public class SnapCenterServerConfig {

    private String host;
    /**
     * A port that is never set stays 0.
     */
    private int port;
    private String protocol;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
