/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.datatype.XMLGregorianCalendar;

public class SmJobTask {

    private long id;

    private String name;

    private SmJobStatus status;

    private int percentageCompleted;

    private XMLGregorianCalendar startTime;

    private XMLGregorianCalendar endTime;

    private String error;

    private ArrayOfSmJobTask subTasks;

    // the parent lists this task among its sub-tasks: kept off the wire
    @XmlTransient
    private SmJobTask parent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SmJobStatus getStatus() {
        return status;
    }

    public void setStatus(SmJobStatus status) {
        this.status = status;
    }

    public int getPercentageCompleted() {
        return percentageCompleted;
    }

    public void setPercentageCompleted(int percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public void setStartTime(XMLGregorianCalendar startTime) {
        this.startTime = startTime;
    }

    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    public void setEndTime(XMLGregorianCalendar endTime) {
        this.endTime = endTime;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayOfSmJobTask getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(ArrayOfSmJobTask subTasks) {
        this.subTasks = subTasks;
    }

    public SmJobTask getParent() {
        return parent;
    }

    public void setParent(SmJobTask parent) {
        this.parent = parent;
    }
}
