/*
 * Tests SMSRestConfigurationBuilder: explicit setters win, and any value left unset is read from
 * the agent settings held by the PropertiesFileReader singleton. That singleton is shared across
 * tests, so agentSettings restores a valid host, port and protocol before each test. It is also
 * called again inside a test after one value has been spoiled. build rejects a blank host, a
 * missing port or protocol, an unknown protocol and an out-of-range port with
 * IllegalArgumentException. rebuild copies an existing configuration and replaces only the fields
 * set on the builder.
 */
package com.soltevo.spl.common.restclient.config;

import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_HOST;
import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_PORT;
import static com.soltevo.spl.common.restclient.helper.PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.spl.common.restclient.config.SMSRestConfiguration.SMSRestConfigurationBuilder;
import com.soltevo.spl.common.restclient.config.providers.CustomJAXBElementProvider;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class SMSRestConfigurationTest {

    private final PropertiesFileReader settings = PropertiesFileReader.getInstance();

    @BeforeEach
    void agentSettings() {
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_HOST, "sms.example");
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_PORT, "8146");
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL, "https");
    }

    @Test
    void buildsFromExplicitValuesOrFromTheAgentSettings() {
        // Timeouts that are not set default to 0, and the provider list starts with a
        // CustomJAXBElementProvider.
        SMSRestConfiguration explicit = new SMSRestConfigurationBuilder().setHost("localhost").setPort(8080)
                .setProtocol("http").setReceiveTimeout(5L).build();
        assertEquals("http://localhost:8080/", explicit.constructUrl());
        assertEquals(5L, explicit.getReceiveTimeout());
        assertEquals(0L, explicit.getConnectionTimeout());
        assertTrue(explicit.getProviders().get(0) instanceof CustomJAXBElementProvider);

        assertEquals("https://sms.example:8146/", new SMSRestConfigurationBuilder().build().constructUrl());
    }

    @Test
    void rejectsMissingHostPortOrProtocolAndPortsOutOfRange() {
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_HOST, " ");
        assertRejected("Server host address is required", () -> new SMSRestConfigurationBuilder().build());
        // Restoring the valid settings first leaves only the value under test wrong, so the
        // expected message is the one for that value.
        agentSettings();
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_PORT, "");
        assertRejected("Server Port Number is required", () -> new SMSRestConfigurationBuilder().build());
        agentSettings();
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL, "");
        assertRejected("Server protocol is not specified in configuration file",
                () -> new SMSRestConfigurationBuilder().build());
        // An empty protocol and an unsupported one give different messages, so presence and
        // validity are checked separately.
        settings.updateProperty(AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL, "ftp");
        assertRejected("Not a vaild server protocol. Supported protocols are http or https",
                () -> new SMSRestConfigurationBuilder().build());
        // setProtocol overrides the ftp still left in the settings by the line above, so the
        // explicit port 65537, above 65535, is the only bad value.
        assertRejected("Server Port Number Should be within 0 - 65535",
                () -> new SMSRestConfigurationBuilder().setProtocol("http").setPort(65537).build());
    }

    @Test
    void rebuildKeepsWhatIsUnsetAndTakesWhatIsSet() {
        SMSRestConfiguration original = new SMSRestConfigurationBuilder().setHost("a").setPort(1).setProtocol("http")
                .setConnectionTimeout(7L).build();
        // rebuild takes host a and connection timeout 7 from original, and port 2 and https from
        // the builder; the providers list is the very same object, not a copy.
        SMSRestConfiguration rebuilt = new SMSRestConfigurationBuilder().setPort(2).setProtocol("https").rebuild(original);
        assertEquals("https://a:2/", rebuilt.constructUrl());
        assertEquals(7L, rebuilt.getConnectionTimeout());
        assertSame(original.getProviders(), rebuilt.getProviders());

        // rebuild validates the values it takes from the builder with the same messages as build.
        assertRejected("Not a vaild server protocol. Supported protocols are http or https",
                () -> new SMSRestConfigurationBuilder().setProtocol("ftp").rebuild(original));
        assertRejected("Server Port Number Should be within 0 - 65535",
                () -> new SMSRestConfigurationBuilder().setPort(-1).rebuild(original));
    }

    @Test
    void tokenSetsTheTokenHeader() {
        // Setting the token a second time replaces the Token header value rather than adding a
        // second one.
        SMSRestConfiguration configuration = new SMSRestConfigurationBuilder().build();
        configuration.setToken("first");
        configuration.setToken("second");
        assertEquals(List.of("second"), configuration.getHeaderValues("Token"));
    }

    static void assertRejected(String message, Executable build) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, build).getMessage());
    }
}
