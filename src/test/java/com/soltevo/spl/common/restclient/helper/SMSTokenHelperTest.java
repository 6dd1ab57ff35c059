/*
 * Calls SMSTokenHelper.getSnapCenterAuthenticationToken against one plain-HTTP server shared by
 * the class, started once and stopped after all tests. login fills in only the port and the
 * credentials. The first test leaves host and protocol unset, so they come from the agent settings
 * it writes, while the second test sets them on the request. Rejected credentials surface as
 * RestClientException with the server's message, and an empty user name or a null password as
 * IllegalArgumentException.
 */
package com.soltevo.spl.common.restclient.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soltevo.sms.stub.SnapCenterServerStub;
import com.soltevo.spl.common.restclient.exception.RestClientException;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SMSTokenHelperTest {

    private static SnapCenterServerStub server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new SnapCenterServerStub(0, false, "admin", "secret", Map.of());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    private static GetSnapCenterTokenRequest login(String username, String password) {
        GetSnapCenterTokenRequest request = new GetSnapCenterTokenRequest();
        request.setPort(server.getPort());
        request.setUsername(username);
        request.setPassword(password);
        return request;
    }

    @Test
    void rightCredentialsGiveATokenFromTheServerNamedInTheSettings() throws Exception {
        PropertiesFileReader settings = PropertiesFileReader.getInstance();
        settings.updateProperty(PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_HOST, "localhost");
        settings.updateProperty(PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL, "http");
        assertFalse(SMSTokenHelper.getSnapCenterAuthenticationToken(login("admin", "secret")).getToken().isEmpty());
    }

    @Test
    void refusedOrMissingCredentialsThrow() {
        GetSnapCenterTokenRequest wrongPassword = login("admin", "wrong");
        wrongPassword.setHost("localhost");
        wrongPassword.setProtocol("http");
        assertEquals("Invalid user name or password", assertThrows(RestClientException.class,
                () -> SMSTokenHelper.getSnapCenterAuthenticationToken(wrongPassword)).getMessage());

        GetSnapCenterTokenRequest noUser = login("", "secret");
        noUser.setHost("localhost");
        noUser.setProtocol("http");
        assertThrows(IllegalArgumentException.class, () -> SMSTokenHelper.getSnapCenterAuthenticationToken(noUser));
        noUser.setUsername("admin");
        // The user name is put back so that the null password is the only problem left.
        noUser.setPassword(null);
        assertThrows(IllegalArgumentException.class, () -> SMSTokenHelper.getSnapCenterAuthenticationToken(noUser));
    }
}
