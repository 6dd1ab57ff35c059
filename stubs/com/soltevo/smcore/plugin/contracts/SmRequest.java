/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmRequest extends SmRequestBase {

    private SmJob job;

    private String hostEx;

    public SmJob getJob() {
        return job;
    }

    public void setJob(SmJob job) {
        this.job = job;
    }

    public String getHostEx() {
        return hostEx;
    }

    public void setHostEx(String hostEx) {
        this.hostEx = hostEx;
    }
}
