/*
 * Sends one typed request to the server named by a config and returns its typed response. Each
 * call builds a new REST configuration from the config's current host, port and protocol, adds the
 * token and hands it to a REST client from the factory. setToken must come before any call, or the
 * configuration carries a null token. Instances come from the factory, since the constructor is
 * package-private.
 */
package com.soltevo.spl.common.utils;

import com.soltevo.smcore.plugin.contracts.SmRequestBase;
import com.soltevo.smcore.plugin.contracts.SmResponseBase;
import com.soltevo.spl.common.restclient.RestClientFactory;
import com.soltevo.spl.common.restclient.RestClientInterface;
import com.soltevo.spl.common.restclient.config.SMSRestConfiguration;
import com.soltevo.spl.common.restclient.context.SMSRestInvocationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;

/**
 * Calls the services of one SnapCenter Server with a token.
 */
public class SnapCenterServerServiceInvoker {

    /**
     * Kept by reference, so later changes to the shared config object affect later calls.
     */
    private final SnapCenterServerConfig snapCenterServerConfig;
    private String token;

    SnapCenterServerServiceInvoker(SnapCenterServerConfig snapCenterServerConfig) {
        this.snapCenterServerConfig = snapCenterServerConfig;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @param smsRestInvocationContext
     * @return the response of the SnapCenter Server
     * @throws RestClientException
     */
    public <T extends SmRequestBase, V extends SmResponseBase> V makeRestCallToSnapCenterServer(
            SMSRestInvocationContext<T, V> smsRestInvocationContext) throws RestClientException {
        SMSRestConfiguration smsRestConfiguration = new SMSRestConfiguration.SMSRestConfigurationBuilder()
                .setHost(snapCenterServerConfig.getHost()).setPort(snapCenterServerConfig.getPort())
                .setProtocol(snapCenterServerConfig.getProtocol()).build();
        // Null here if setToken was never called.
        smsRestConfiguration.setToken(token);

        // The client receives this call's configuration before it is invoked; a
        // RestClientException from the call propagates to the caller.
        RestClientInterface restClient = RestClientFactory.getRestClient();
        restClient.setRestConfiguration(smsRestConfiguration);
        return restClient.invokeRestEndPoint(smsRestInvocationContext);
    }
}
