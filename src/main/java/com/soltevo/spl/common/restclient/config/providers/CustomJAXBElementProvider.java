package com.soltevo.spl.common.restclient.config.providers;

import org.apache.cxf.jaxrs.provider.JAXBElementProvider;

public class CustomJAXBElementProvider<T> extends JAXBElementProvider<T> {

    public CustomJAXBElementProvider() {

        // marshal objects as JAXBElement
        this.setMarshallAsJaxbElement(true);
        // if this flag is set then singleton JAXBContext is used for Marshalling and unmarshalling
        this.setSingleJaxbContext(true);
    }



}
