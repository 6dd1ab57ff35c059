package com.soltevo.spl.common.restclient;

/**
 * This class acts as a factory class to obtain a restclient client for
 * performing REST invocations.
 *
 */
public class RestClientFactory {
    /**
     * Only static use is intended; the private constructor blocks instances.
     */
    private RestClientFactory() {
    }

    /**
     * According to the request/response format, a corresponding restclient
     * client object is instantiated and returned. Each restclient client is
     * coarse-grained and supports only one type of REST configuration.
     * 
     * @return the appropriate instance of the {@link RestClientInterface}
     */
    public static RestClientInterface getRestClient() {

        // Each call returns a new client, so a configuration set on one never reaches another.
        return new RestClientImpl();
    }
}
