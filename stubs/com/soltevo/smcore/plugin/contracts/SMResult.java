/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SMResult {

    private int errorCode;

    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
