/*
 * Tests SPLRestConfigurationBuilder, whose host is this machine's canonical name. Its port and
 * protocol come from the AGENT_CONFIG_SPL settings in the shared PropertiesFileReader unless they
 * are set on the builder. agentSettings puts back a valid port and protocol before each test,
 * since the rejection test leaves them spoiled. Missing, out-of-range or unsupported values fail
 * with IllegalArgumentException, and assertRejected from SMSRestConfigurationTest compares their
 * messages.
 */
package com.soltevo.spl.common.restclient.config;

import static com.soltevo.spl.common.restclient.config.SMSRestConfigurationTest.assertRejected;
import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.AGENT_CONFIG_SPL_PORT;
import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.AGENT_CONFIG_SPL_PROTOCOL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soltevo.spl.common.restclient.config.SPLRestConfiguration.SPLRestConfigurationBuilder;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;

import java.net.InetAddress;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SPLRestConfigurationTest {

    private final PropertiesFileReader settings = PropertiesFileReader.getInstance();

    @BeforeEach
    void agentSettings() {
        settings.updateProperty(AGENT_CONFIG_SPL_PORT, "8145");
        settings.updateProperty(AGENT_CONFIG_SPL_PROTOCOL, "https");
    }

    @Test
    void hostIsThisMachineAndPortAndProtocolComeFromTheSettings() throws Exception {
        SPLRestConfiguration configuration = new SPLRestConfigurationBuilder().build();
        // The expected host is computed through InetAddress at run time, so the test does not
        // depend on the machine it runs on.
        assertEquals(InetAddress.getLocalHost().getCanonicalHostName(), configuration.getHost());
        assertEquals(8145, configuration.getPort());
        assertEquals("https", configuration.getProtocol());
    }

    @Test
    void rejectsMissingOrWrongPortAndProtocol() {
        settings.updateProperty(AGENT_CONFIG_SPL_PORT, "");
        assertRejected("spl Port Number is required", () -> new SPLRestConfigurationBuilder().build());
        // With the settings port still empty, an explicit 65537 gets past the required check and
        // is caught by the range check instead.
        assertRejected("Spl Port Number Should be within 0 - 65535",
                () -> new SPLRestConfigurationBuilder().setPort(65537).build());
        // A single space counts as not specified, the same as an empty value.
        settings.updateProperty(AGENT_CONFIG_SPL_PROTOCOL, " ");
        assertRejected("Spl protocol is not specified in configuration file",
                () -> new SPLRestConfigurationBuilder().build());
        settings.updateProperty(AGENT_CONFIG_SPL_PROTOCOL, "ftp");
        assertRejected("Not a vaild spl protocol. Supported protocols are http or https",
                () -> new SPLRestConfigurationBuilder().build());
    }
}
