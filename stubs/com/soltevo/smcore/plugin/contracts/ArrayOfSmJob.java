/*
 * Stand-in for the product's own SMCore plug-in contract of this name, which no
 * registry serves: a JAXB data contract written from the library's callers.
 */
package com.soltevo.smcore.plugin.contracts;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfSmJob {

    private List<SmJob> smJob;

    public List<SmJob> getSmJob() {
        if (smJob == null) {
            smJob = new ArrayList<>();
        }
        return smJob;
    }
}
