/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

public class SmJob {

    private long id;

    private SmJobStatus status;

    private ArrayOfSmJobTask tasks;

    public void setId(long id) {
        this.id = id;
    }

    public SmJobStatus getStatus() {
        return status;
    }

    public void setStatus(SmJobStatus status) {
        this.status = status;
    }

    public ArrayOfSmJobTask getTasks() {
        return tasks;
    }

    public void setTasks(ArrayOfSmJobTask tasks) {
        this.tasks = tasks;
    }
}
