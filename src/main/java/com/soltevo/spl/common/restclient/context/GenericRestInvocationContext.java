/*
 * Holds the settings for one REST call: the request body of type T, the class the response is read
 * into (V), a service path, the HTTP method, the accepted media types and the content type.
 * Nothing here validates or defaults values, so each field stays null until it is set.
 */
package com.soltevo.spl.common.restclient.context;

import com.soltevo.spl.common.restclient.config.HttpMethod;

public class GenericRestInvocationContext<T, V> {
	
	public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String APPLICATION_XML = "application/xml";
    public static final String APPLICATION_ZIP = "application/zip";
	
	protected T request;
	
	protected Class<V> responseClass;
	
	protected String serviceUrlPath;
	
	protected HttpMethod httpMethod;
	
	protected String accepts[];
	
	protected String contentType;

	public T getRequest() {
		return request;
	}
	public void setRequest(T request) {
		this.request = request;
	}
	
	public Class<? extends V> getResponseClass(){
		return responseClass;
	}

	public void setResponseClass(Class<V> responseClass){
		this.responseClass = responseClass;
	}

	public String getServiceUrlPath() {
		return serviceUrlPath;
	}

	public void setServiceUrlPath(String serviceUrlPath) {
		this.serviceUrlPath = serviceUrlPath;
	}
	
	public void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}
	
    /**
     * Varargs: a call with no arguments stores an empty array rather than null, and the array
     * passed in is stored as given.
     */
    public void setAccepts(String... accepts) {

        this.accepts = accepts;
    }
    
    public String[] getAccepts() {
        return accepts;
    }

    public void setContentType(String contentType) {

        this.contentType = contentType;
    }
    
    public String getContentType() {
        return contentType;
    }
	
}
