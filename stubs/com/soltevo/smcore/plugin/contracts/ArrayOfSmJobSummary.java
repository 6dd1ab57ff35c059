/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfSmJobSummary {

    private List<SmJobSummary> smJobSummary;

    public List<SmJobSummary> getSmJobSummary() {
        if (smJobSummary == null) {
            smJobSummary = new ArrayList<>();
        }
        return smJobSummary;
    }
}
