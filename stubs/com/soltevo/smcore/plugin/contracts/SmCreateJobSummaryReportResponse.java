/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmCreateJobSummaryReportResponse extends SmResponseBase {

    private ArrayOfSmJobSummary jobs;

    public ArrayOfSmJobSummary getJobs() {
        return jobs;
    }

    public void setJobs(ArrayOfSmJobSummary jobs) {
        this.jobs = jobs;
    }
}
