/*
 * Stand-in for the product's own SMCore loader logger factory, which no
 * registry serves: it hands on to java.util.logging.
 */
package com.soltevo.smcore.loader.logger;

import java.util.logging.Logger;

public class LoggerFactory {

    private LoggerFactory() {
    }

    public static ExtendedGenericLogger getExtendedClassAwareLogger(Class<?> clazz) {
        return new ExtendedGenericLogger(Logger.getLogger(clazz.getName()));
    }
}
