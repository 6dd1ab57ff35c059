package com.soltevo.spl.common.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostInfoUtil {

    private HostInfoUtil() {
    }

    /**
     * @return the canonical host name of this machine, or null if it cannot be
     *         resolved
     */
    public static String getCanonicalHostName() {
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
