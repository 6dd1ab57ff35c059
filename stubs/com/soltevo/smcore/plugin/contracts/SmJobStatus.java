/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

/** The states of a job and of its tasks. */
public enum SmJobStatus {
    RUNNING,
    COMPLETED,
    FAILED
}
