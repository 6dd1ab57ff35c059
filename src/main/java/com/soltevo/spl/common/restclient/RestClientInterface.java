package com.soltevo.spl.common.restclient;

import com.soltevo.spl.common.restclient.config.GenericRestConfiguration;
import com.soltevo.spl.common.restclient.context.GenericRestInvocationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;

/**
 * The interface that drives any interaction with a real REST client. Use the
 * {@link RestClientFactory} class to obtain an instance of this interface.
 *
 */
public interface RestClientInterface {

    /**
     * This is the interface method that is called to invoke any REST service.
     *
     * @param restInvocationContext
     * @return
     * @throws RestClientException
     */
    public <T, V> V invokeRestEndPoint(GenericRestInvocationContext<T, V> restInvocationContext) throws RestClientException;

    /**
     * Set the rest configuration file which should be used to call the rest
     * client
     *
     * @param restConfiguration
     */
    public void setRestConfiguration(GenericRestConfiguration restConfiguration);

}
