package com.soltevo.spl.common.restclient.context;

import com.soltevo.spl.common.restclient.config.HttpMethod;

public class SPLRestInvocationContext<T, V> extends GenericRestInvocationContext<T, V> {

    public SPLRestInvocationContext() {

        super();

        // set default accept
        this.accepts = new String[] {APPLICATION_XML};

        // set default content
        this.contentType = APPLICATION_XML;

        // set default httpmethod post
        this.httpMethod = HttpMethod.POST;
    }
}
