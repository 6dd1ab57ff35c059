/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmCreateSubTaskRequest extends SmRequestBase {

    private String hostEx;

    private String subTaskName;

    private SmJobTask task;

    public void setHostEx(String hostEx) {
        this.hostEx = hostEx;
    }

    public String getSubTaskName() {
        return subTaskName;
    }

    public void setSubTaskName(String subTaskName) {
        this.subTaskName = subTaskName;
    }

    public SmJobTask getTask() {
        return task;
    }

    public void setTask(SmJobTask task) {
        this.task = task;
    }
}
