/*
 * Invocation context for calls whose request and response types extend SmRequestBase and
 * SmResponseBase, preset to send and accept XML over POST.
 */
package com.soltevo.spl.common.restclient.context;

import com.soltevo.smcore.plugin.contracts.SmRequestBase;
import com.soltevo.smcore.plugin.contracts.SmResponseBase;
import com.soltevo.spl.common.restclient.config.HttpMethod;

public class SCCoreRestInvocationContext<T extends SmRequestBase, V extends SmResponseBase> extends GenericRestInvocationContext<T, V> {

    public SCCoreRestInvocationContext() {

        super();

        // set default accept
        this.accepts = new String[] {APPLICATION_XML};

        // set default content
        this.contentType = APPLICATION_XML;

        // set default httpmethod post
        this.httpMethod = HttpMethod.POST;
    }
}
