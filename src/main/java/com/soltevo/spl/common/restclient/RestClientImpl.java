package com.soltevo.spl.common.restclient;

import com.soltevo.spl.common.restclient.config.GenericRestConfiguration;
import com.soltevo.spl.common.restclient.context.GenericRestInvocationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.cxf.transport.http.HTTPConduit;

/**
 * The implementation of the {@link RestClientInterface} interface.
 *
 * This class is coarse-grained and supports only one type of REST
 * configuration, according to the {@link GenericRestConfiguration}.
 *
 * This implementation uses CXF WebClient that makes simple HTTP requests in
 * code.
 */

public class RestClientImpl implements RestClientInterface {

    private GenericRestConfiguration restConfiguration;
    private WebClient webClient;

    private static final String REST_EXCEPTION_MESSAGE = "Rest Configuration is not set or null";

    /**
     * A new WebClient is built on every call and closed before returning, so the field only keeps
     * the latest, closed client.
     */
    @Override
    public <T, V> V invokeRestEndPoint(GenericRestInvocationContext<T, V> restInvocationContext)
    throws RestClientException {

	// Both checks run before any client is created, so bad input leaves nothing to close.
	if (restConfiguration == null) {
	    throw new RestClientException(REST_EXCEPTION_MESSAGE);
	}
	if (restInvocationContext == null) {
	    throw new RestClientException("Rest Invocation Context is null");
	}

	if(restConfiguration.getProviders() != null){
	    webClient = WebClient.create(restConfiguration.constructUrl(), restConfiguration.getProviders());
	}else{
	    webClient = WebClient.create(restConfiguration.constructUrl());
	}

	webClient.path(restInvocationContext.getServiceUrlPath());
	webClient.accept(restInvocationContext.getAccepts());
	webClient.type(restInvocationContext.getContentType());

	if(restConfiguration.getHeaders() != null){
	    webClient.headers(restConfiguration.getHeaders());
	}

	// Neither timeout may be null, because CXF takes them as primitive longs. Failures here happen
	// outside the try, so they are not wrapped in RestClientException.
	setConnectionAndRecieveTimeout(webClient, restConfiguration.getConnectionTimeout(), restConfiguration.getReceiveTimeout());

	// TLS parameters are set only when the protocol exactly matches HTTPS_PROTOCOL, including
	// case.
	if (restConfiguration.getProtocol()!=null && restConfiguration.getProtocol().equals(GenericRestConfiguration.HTTPS_PROTOCOL)) {
	    setClientAuthentication(webClient);
	}

	V response = null;
	try {

	    response = webClient.invoke(restInvocationContext.getHttpMethod().name(), restInvocationContext.getRequest(), restInvocationContext.getResponseClass());

	}catch (WebApplicationException e) {
	    RestClientException restClientException =  new RestClientException( e.getLocalizedMessage(), e);
	    Response resp = e.getResponse();
	    if (resp != null) {
		restClientException.setResponseStatusCode(resp.getStatus());
		restClientException.setResponseStatusMessage(resp.getStatusInfo().getReasonPhrase());
	    }
	    throw restClientException;
	}catch (Exception e) {
	    throw new  RestClientException( e.getLocalizedMessage(), e);
	}finally{
	    webClient.close();
	}

	return response;
    }

    public GenericRestConfiguration getRestConfiguration() {
	return restConfiguration;
    }

    @Override
    public void setRestConfiguration(GenericRestConfiguration restConfiguration) {
	this.restConfiguration = restConfiguration;
    }

    /**
     * This method gets the HttpConduit object for the given webClient and then gets the HTTP client and sets the connectionTimeout and sets the receiveTimeout.
     * 
     * @param WebClient, Long, Long
     * 
     */
    public static void setConnectionAndRecieveTimeout(WebClient client, Long connectionTimeout, Long recieveTimeout){

	HTTPConduit httpConduit = WebClient.getConfig(client).getHttpConduit();

	httpConduit.getClient().setConnectionTimeout(connectionTimeout);
	httpConduit.getClient().setReceiveTimeout(recieveTimeout);
    }

    /**
     * method to configure the SSL context: the server certificate is checked
     * against the JVM's trust store and its host name against the URL.
     * 
     * @param WebClient
     * 
     */
    public static void setClientAuthentication(WebClient client) {

	HTTPConduit httpConduit = WebClient.getConfig(client).getHttpConduit();

	TLSClientParameters tlsClientParams = new TLSClientParameters();

	// Keep this false, since true would skip matching the certificate host name against the URL.
	tlsClientParams.setDisableCNCheck(false);

	// This replaces any TLS parameters already set on the conduit.
	httpConduit.setTlsClientParameters(tlsClientParams);
    }
}
