package com.soltevo.spl.common.restclient.config;

public enum HttpMethod {
        GET,
        PUT,
        POST,
        DELETE,
        HEAD,
        OPTIONS;

    /**
     *Get the enum defined http method
     * @param value String
     * @return HttpMethod enum
     */
    public static HttpMethod toEnum(String value) {
        return (value == null ? null : valueOf(value));
    }

    /**
     *Get the name
     * @return String name
     */
    public String value() {
        return name();
    }
}
