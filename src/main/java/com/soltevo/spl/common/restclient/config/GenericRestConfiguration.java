package com.soltevo.spl.common.restclient.config;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

/**
 * Generic REST configuration class. This class should be extended by any
 * specific REST configuration implementation.
 *
 */
public class GenericRestConfiguration {
    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";

    private String host;
    private int port;

    private String protocol;

    private Long connectionTimeout;
    protected Long receiveTimeout;

    private List<Object> providers;
    private MultivaluedMap<String, String> headers;

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * @param connectionTimeout
     *            the connectionTimeout to set
     */
    protected void setConnectionTimeout(Long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * @return the connectionTimeout
     */
    public Long getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * @param receiveTimeout
     *            the receiveTimeout to set
     */
    public void setReceiveTimeout(Long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    /**
     * @return the receiveTimeout
     */
    public Long getReceiveTimeout() {
        return receiveTimeout;
    }

    /**
     * @param protocol
     *            the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    public String constructUrl() {
        URI url = UriBuilder.fromPath("/").scheme(protocol).host(host).port(port).build();
        return url.toString();
    }

    /**
     * @return the providers
     */
    public List<Object> getProviders() {
        return providers;
    }

    /**
     * Sets the providers (e.g. message body readers) used by the client.
     *
     * @param providers
     */
    protected void setProviders(List<Object> providers) {
        this.providers = providers;
    }

    protected void addHeader(String header, String... values) {
        if (header == null || values == null) {
            throw new IllegalArgumentException();
        }
        getHeaders().addAll(header, values);
    }

    public MultivaluedMap<String, String> getHeaders() {
        if (headers == null) {
            headers = new MultivaluedHashMap<String, String>();
        }
        return headers;
    }

    public List<String> getHeaderValues(String header) {
        return getHeaders().get(header);
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @param port
     *            the port to set
     */
    public void setPort(int port) {
        this.port = port;
    }

}
