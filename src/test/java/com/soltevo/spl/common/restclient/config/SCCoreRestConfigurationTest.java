/*
 * Checks that SCCoreRestConfigurationBuilder builds https on localhost even when it is given
 * another host and protocol. It takes its port from the SCC_PORT setting in the shared
 * PropertiesFileReader and falls back to 9090 when that setting is empty or out of range.
 */
package com.soltevo.spl.common.restclient.config;

import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.SCC_PORT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soltevo.spl.common.restclient.config.SCCoreRestConfiguration.SCCoreRestConfigurationBuilder;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;

import org.junit.jupiter.api.Test;

class SCCoreRestConfigurationTest {

    @Test
    void httpsOnLocalhostAtTheConfiguredPortElse9090() {
        PropertiesFileReader settings = PropertiesFileReader.getInstance();
        settings.updateProperty(SCC_PORT, "8145");
        assertEquals("https://localhost:8145/",
                new SCCoreRestConfigurationBuilder().setHost("elsewhere").setProtocol("http").build().constructUrl());
        settings.updateProperty(SCC_PORT, "");
        assertEquals(9090, new SCCoreRestConfigurationBuilder().build().getPort());
        // 70000 is above 65535, so it is treated as invalid and the default 9090 is used.
        settings.updateProperty(SCC_PORT, "70000");
        assertEquals(9090, new SCCoreRestConfigurationBuilder().build().getPort());
    }
}
