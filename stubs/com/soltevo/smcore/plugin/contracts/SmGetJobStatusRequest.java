/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmGetJobStatusRequest extends SmRequestBase {

    private long jobId;

    private boolean error;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
