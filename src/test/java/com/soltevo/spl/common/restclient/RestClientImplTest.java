/*
 * Runs the REST client from RestClientFactory against a local SnapCenterServerStub over both http
 * and https. A login request built by login goes to the configured host, port and protocol and
 * comes back as an SmLoginResponse. For https, trust points the JVM-wide trust store system
 * properties at the server's key store. Each finally block clears those properties again so the
 * setting does not leak into other tests. The remaining tests cover the certificate and host-name
 * checks and the exceptions for a missing configuration, a null context and an HTTP error status.
 */
package com.soltevo.spl.common.restclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.sms.stub.SnapCenterServerStub;
import com.soltevo.smcore.plugin.contracts.SmLoginRequest;
import com.soltevo.smcore.plugin.contracts.SmLoginResponse;
import com.soltevo.smcore.plugin.contracts.SmUser;
import com.soltevo.smcore.plugin.contracts.SmUserOperationContext;
import com.soltevo.spl.common.restclient.config.SMSRestConfiguration;
import com.soltevo.spl.common.restclient.context.SMSRestInvocationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class RestClientImplTest {

    private static RestClientInterface clientFor(SnapCenterServerStub server, String host, String protocol) {
        RestClientInterface restClient = RestClientFactory.getRestClient();
        restClient.setRestConfiguration(new SMSRestConfiguration.SMSRestConfigurationBuilder().setHost(host)
                .setPort(server.getPort()).setProtocol(protocol).build());
        return restClient;
    }

    /** Makes the JVM's trust store the stand-in's key store, or the default one again with null. */
    private static void trust(SnapCenterServerStub server) {
        // A server without a key store file, as in the plain http run, clears the properties
        // rather than passing a null path, which System.setProperty would reject with a
        // NullPointerException.
        if (server == null || server.getKeyStoreFile() == null) {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        } else {
            System.setProperty("javax.net.ssl.trustStore", server.getKeyStoreFile().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
    }

    private static SMSRestInvocationContext<SmLoginRequest, SmLoginResponse> login(String path) {
        SmUser user = new SmUser();
        user.setName("admin");
        user.setPassphrase("secret");
        SmLoginRequest request = new SmLoginRequest();
        request.setUserOperationContext(new SmUserOperationContext());
        request.getUserOperationContext().setUser(user);
        SMSRestInvocationContext<SmLoginRequest, SmLoginResponse> context = new SMSRestInvocationContext<>();
        context.setRequest(request);
        context.setResponseClass(SmLoginResponse.class);
        context.setServiceUrlPath(path);
        return context;
    }

    @ParameterizedTest
    @ValueSource(strings = { "http", "https" })
    void roundTripsARequestToTheServer(String protocol) throws Exception {
        // The TLS flag follows the protocol under test, so each run gets a server speaking the
        // same scheme the client is configured for; the tests read the port actually used back
        // through getPort.
        SnapCenterServerStub server = new SnapCenterServerStub(0, "https".equals(protocol), "admin", "secret", Map.of());
        try {
            trust(server);
            SmLoginResponse response = clientFor(server, "localhost", protocol)
                    .invokeRestEndPoint(login(SMSRestConfiguration.SMS_RBAC_LOGIN_SERVICE_PATH));
            // Error code 0 is taken as success; the user name echoes the one sent, and the server
            // has issued a token.
            assertEquals(0, response.getResult().getErrorCode());
            assertEquals("admin", response.getUser().getName());
            assertNotNull(response.getUser().getToken());
        } finally {
            // Clearing the trust store before stopping the server keeps the property from
            // outliving this test even when an assertion above fails.
            trust(null);
            server.stop();
        }
    }

    @Test
    void refusesAnHttpsServerWithAnUntrustedCertificateOrAnotherHostName() throws Exception {
        SnapCenterServerStub server = new SnapCenterServerStub(0, true, "admin", "secret", Map.of());
        try {
            // trust has not been called yet, so the default trust store is in force, certificate
            // path validation fails, and the exception message carries the PKIX error text.
            RestClientException untrusted = assertThrows(RestClientException.class, () -> clientFor(server,
                    "localhost", "https").invokeRestEndPoint(login(SMSRestConfiguration.SMS_RBAC_LOGIN_SERVICE_PATH)));
            assertTrue(untrusted.getMessage().contains("PKIX path building failed"), untrusted.getMessage());
            trust(server);
            RestClientException otherHost = assertThrows(RestClientException.class, () -> clientFor(server,
                    "127.0.0.1", "https").invokeRestEndPoint(login(SMSRestConfiguration.SMS_RBAC_LOGIN_SERVICE_PATH)));
            assertTrue(otherHost.getMessage().contains("No name matching 127.0.0.1"), otherHost.getMessage());
        } finally {
            trust(null);
            server.stop();
        }
    }

    @Test
    void failsWithoutConfigurationOrContextAndCarriesTheHttpStatus() throws Exception {
        // The configuration check runs before the context is looked at: the context passed here is
        // a valid one, yet the missing configuration is reported.
        RestClientInterface unconfigured = RestClientFactory.getRestClient();
        assertEquals("Rest Configuration is not set or null",
                assertThrows(RestClientException.class, () -> unconfigured.invokeRestEndPoint(login("/"))).getMessage());

        SnapCenterServerStub server = new SnapCenterServerStub(0, false, "admin", "secret", Map.of());
        try {
            RestClientInterface restClient = clientFor(server, "localhost", "http");
            // The null-context check applies once a configuration is set.
            assertEquals("Rest Invocation Context is null",
                    assertThrows(RestClientException.class, () -> restClient.invokeRestEndPoint(null)).getMessage());
            // An unknown service path gives HTTP 404; the client raises RestClientException
            // carrying both the status code and the reason phrase instead of returning a response.
            RestClientException notFound = assertThrows(RestClientException.class,
                    () -> restClient.invokeRestEndPoint(login("/RbacService.svc/Unknown")));
            assertEquals(404, notFound.getResponseStatusCode());
            assertEquals("Not Found", notFound.getResponseStatusMessage());
        } finally {
            server.stop();
        }
    }
}
