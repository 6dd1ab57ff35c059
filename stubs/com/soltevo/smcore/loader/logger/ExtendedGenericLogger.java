/*
 * Stand-in for the product's own SMCore loader logger, which no registry
 * serves: it hands on to java.util.logging.
 */
package com.soltevo.smcore.loader.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExtendedGenericLogger {

    private final Logger logger;

    ExtendedGenericLogger(Logger logger) {
        this.logger = logger;
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }
}
