package com.soltevo.spl.common.utils;

/**
 * Factory class to obtain an invoker of the SnapCenter Server services.
 */
public class SnapCenterServerServiceInvokerFactory {

    private SnapCenterServerServiceInvokerFactory() {
    }

    public static SnapCenterServerServiceInvoker getSnapCenterServerServiceInvoker(SnapCenterServerConfig snapCenterServerConfig) {
        return new SnapCenterServerServiceInvoker(snapCenterServerConfig);
    }
}
