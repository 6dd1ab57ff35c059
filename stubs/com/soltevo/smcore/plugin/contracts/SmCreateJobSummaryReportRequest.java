/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

import javax.xml.datatype.XMLGregorianCalendar;

public class SmCreateJobSummaryReportRequest extends SmRequestBase {

    private long jobId;

    private XMLGregorianCalendar date;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setDate(XMLGregorianCalendar date) {
        this.date = date;
    }
}
