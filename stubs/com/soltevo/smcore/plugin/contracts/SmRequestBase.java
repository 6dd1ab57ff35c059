/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmRequestBase {

    private SmUserOperationContext userOperationContext;

    public SmUserOperationContext getUserOperationContext() {
        return userOperationContext;
    }

    public void setUserOperationContext(SmUserOperationContext userOperationContext) {
        this.userOperationContext = userOperationContext;
    }
}
