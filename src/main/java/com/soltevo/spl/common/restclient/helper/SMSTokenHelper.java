/*
 * Obtains an authentication token by logging in over REST. The static method checks the username
 * and password, then builds an SmLoginRequest with the user's name, passphrase and token-expiry
 * flag nested in an operation context. It points a factory-made REST client at the host, protocol
 * and port from the request and posts the login to the RBAC login path. A token is returned only
 * when the result has error code 0 and no message; otherwise that message becomes a
 * RestClientException.
 */
package com.soltevo.spl.common.restclient.helper;

import com.soltevo.smcore.plugin.contracts.ObjectFactory;
import com.soltevo.smcore.plugin.contracts.SMResult;
import com.soltevo.smcore.plugin.contracts.SmLoginRequest;
import com.soltevo.smcore.plugin.contracts.SmLoginResponse;
import com.soltevo.smcore.plugin.contracts.SmUser;
import com.soltevo.smcore.plugin.contracts.SmUserOperationContext;
import com.soltevo.spl.common.restclient.RestClientFactory;
import com.soltevo.spl.common.restclient.RestClientInterface;
import com.soltevo.spl.common.restclient.config.SMSRestConfiguration;
import com.soltevo.spl.common.restclient.context.SMSRestInvocationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;

public class SMSTokenHelper {

    /**
     * The private constructor keeps the class from being instantiated, since it offers only a
     * static method.
     */
    private SMSTokenHelper() {}

    public static GetSnapCenterTokenResponse getSnapCenterAuthenticationToken(GetSnapCenterTokenRequest getSnapCenterTokenRequest)
            throws RestClientException {

        GetSnapCenterTokenResponse getSnapCenterTokenResponse = new GetSnapCenterTokenResponse();
        // The configuration is built before the credential checks, so the builder runs even when
        // the username or password is missing.
        SMSRestConfiguration smsRestConfiguration =
                new SMSRestConfiguration.SMSRestConfigurationBuilder().setHost(getSnapCenterTokenRequest.getHost())
                        .setProtocol(getSnapCenterTokenRequest.getProtocol()).setPort(getSnapCenterTokenRequest.getPort()).build();

        // check if we are ready to get the token
        if (checkNullAndEmptyString(getSnapCenterTokenRequest.getUsername())) {

            // Null or empty credentials fail here with an unchecked exception before any network
            // call, not with a RestClientException.
            throw new IllegalArgumentException("Server Username is required");
        }
        
        if (checkNullAndEmptyString(getSnapCenterTokenRequest.getPassword())) {

            throw new IllegalArgumentException("Server Passsword is required");
        }

        // SmLoginRequest
        ObjectFactory objectFactory = new ObjectFactory();
        SmLoginRequest smLoginRequest = objectFactory.createSmLoginRequest();

        // SmUserOperationContext
        SmUserOperationContext smUserOperationContext = objectFactory.createSmUserOperationContext();
        smLoginRequest.setUserOperationContext(smUserOperationContext);

        // SmUser
        SmUser smUser = objectFactory.createSmUser();
        smUserOperationContext.setUser(smUser);
        smUser.setName(getSnapCenterTokenRequest.getUsername());
        smUser.setPassphrase(getSnapCenterTokenRequest.getPassword());
        smUser.setTokenNeverExpires(getSnapCenterTokenRequest.isTokenNeverExpires());

        // setSMSRestConfiguration
        RestClientInterface restClient = RestClientFactory.getRestClient();
        // The context carries only the service path, so the host, protocol and port come from this
        // configuration, which must be set before invokeRestEndPoint.
        restClient.setRestConfiguration(smsRestConfiguration);

        // set Context
        SMSRestInvocationContext<SmLoginRequest, SmLoginResponse> smsRestInvocationContext = new SMSRestInvocationContext<>();
        smsRestInvocationContext.setRequest(smLoginRequest);
        smsRestInvocationContext.setResponseClass(SmLoginResponse.class);
        smsRestInvocationContext.setServiceUrlPath(SMSRestConfiguration.SMS_RBAC_LOGIN_SERVICE_PATH);

        // call SMS
        SmLoginResponse smLoginResponse = restClient.invokeRestEndPoint(smsRestInvocationContext);

        // process the response
        SMResult result = smLoginResponse.getResult();
        // For example, error code 0 with a null or empty message yields the token, while error
        // code 0 with any non-empty message, or any non-zero code, throws with that message.
        if (result.getErrorCode() == 0 && (result.getMessage() == null || result.getMessage().isEmpty())) {

            getSnapCenterTokenResponse.setToken(smLoginResponse.getUser().getToken());

        } else {

            throw new RestClientException(result.getMessage());
        }

        return getSnapCenterTokenResponse;
    }

  

    private static boolean checkNullAndEmptyString(String stringToCheck)
    {
        // A whitespace-only string such as " " is not empty, so it passes this check.
        return stringToCheck == null || stringToCheck.isEmpty();

    }

}
