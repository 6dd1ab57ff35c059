/*
 * Assembles REST client settings for the SPL service through a nested builder, because the
 * configuration's own constructor is private. Callers set any subset of host, port, protocol,
 * providers and timeouts, then call build(), which fills each unset value from the shared
 * PropertiesFileReader, the local canonical host name or fixed defaults, validates the result and
 * copies it into the inherited setters. rebuild() instead fills unset values from an existing
 * configuration, so a copy differs only in the fields set on the builder.
 */
package com.soltevo.spl.common.restclient.config;

import com.soltevo.spl.common.restclient.config.providers.CustomJAXBElementProvider;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;
import com.soltevo.spl.common.utils.HostInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SPLRestConfiguration extends GenericRestConfiguration {

    public static final String GET_RUNNING_JOBS_SERVICE_PATH = "/RunningJobs";

    /**
     * Copies each builder field through the inherited setters; it is reached only from build() and
     * rebuild(), after their defaults and checks have run.
     */
    private SPLRestConfiguration(SPLRestConfigurationBuilder splRestConfigurationBuilder) {

        this.setHost(splRestConfigurationBuilder.host);
        this.setPort(splRestConfigurationBuilder.port);
        this.setProtocol(splRestConfigurationBuilder.protocol);
        this.setProviders(splRestConfigurationBuilder.providers);
        this.setConnectionTimeout(splRestConfigurationBuilder.connectionTimeout);
        this.setReceiveTimeout(splRestConfigurationBuilder.receiveTimeout);
    }

    public static class SPLRestConfigurationBuilder {

        private String host;
        /**
         * Boxed types let null mean "not set", which build() and rebuild() test to decide whether
         * to apply a default.
         */
        private Integer port;
        private String protocol;
        private List<Object> providers;
        private Long connectionTimeout;
        private Long receiveTimeout;


        public SPLRestConfigurationBuilder setHost(String host) {

            this.host = host;
            return this;
        }

        public SPLRestConfigurationBuilder setPort(int port) {

            this.port = port;
            return this;
        }

        public SPLRestConfigurationBuilder setProtocol(String protocol) {

            this.protocol = protocol;
            return this;
        }

        public SPLRestConfigurationBuilder setProviders(List<Object> providers) {

            this.providers = providers;
            return this;
        }

        public SPLRestConfigurationBuilder setConnectionTimeout(Long connectionTimeout) {

            this.connectionTimeout = connectionTimeout;
            return this;
        }


        public SPLRestConfigurationBuilder setReceiveTimeout(Long receiveTimeout) {

            this.receiveTimeout = receiveTimeout;
            return this;
        }


        /**
         * Defaults are written back into this builder's own fields, so a second build() on the
         * same builder reuses them instead of reading the file or host name again.
         */
        public SPLRestConfiguration build() {

            validateInputsAndSetDefaults();
            return new SPLRestConfiguration(this);
        }

        private void validateInputsAndSetDefaults() {

            // if no protocol was set specifically take it from the configuration file
            PropertiesFileReader propertiesFileReader = PropertiesFileReader.getInstance();
            // getInstance() is called even when a protocol is already set, and the first call
            // anywhere loads the properties file.
            this.protocol = this.protocol == null ? getProtocolFromPropertiesFile(propertiesFileReader) : this.protocol;

            // if no provider set use the default JAXB provider
            this.providers = this.providers == null ? createDefaultProviders() : this.providers;

            // if no connection timeout set infinite connection time out
            this.connectionTimeout = this.connectionTimeout == null ? 0 : this.connectionTimeout;

            // if no receive timeout set infinite receive time out
            this.receiveTimeout = this.receiveTimeout == null ? 0 : this.receiveTimeout;

            // if no host is set then take the host address
            this.host = this.host == null ? HostInfoUtil.getCanonicalHostName() : this.host;
            // Runs after the fallback so a blank value from either the caller or the host name
            // lookup is rejected; whitespace-only counts as blank.
            if (checkNullAndEmptyString(this.host)) {
                throw new IllegalArgumentException("spl host address is required");
            }

            // if no port number is set then take it from configuration file
            if (this.port == null) {

                String portNumberValue = propertiesFileReader.getProperty(PropertiesFileReader.AGENT_CONFIG_SPL_PORT);
                if (checkNullAndEmptyString(portNumberValue)) {
                    throw new IllegalArgumentException("spl Port Number is required");
                }

                // A non-numeric value such as "80a" throws NumberFormatException, itself an
                // IllegalArgumentException; a numeric but out-of-range value such as "70000"
                // parses and is then rejected by the range check below.
                this.port = Integer.parseInt(portNumberValue);
            }

            if (!isValidPortNumber(this.port)) {
                throw new IllegalArgumentException("Spl Port Number Should be within 0 - 65535");
            }
        }

        private String getProtocolFromPropertiesFile(PropertiesFileReader propertiesFileReader) {

            // The raw value is returned unchanged, so "HTTPS" passes the case-insensitive check
            // and is kept in upper case.
            String splProtocol = propertiesFileReader.getProperty(PropertiesFileReader.AGENT_CONFIG_SPL_PROTOCOL);

            if (checkNullAndEmptyString(splProtocol)) {
                throw new IllegalArgumentException("Spl protocol is not specified in configuration file");
            }

            if (!isValidProtocol(splProtocol)) {
                throw new IllegalArgumentException("Not a vaild spl protocol. Supported protocols are http or https");
            }


            return splProtocol;
        }


        private static boolean checkNullAndEmptyString(String s) {

            return StringUtils.isBlank(s);
        }

        private static boolean isValidPortNumber(int portNumber) {

            // Inclusive bounds, so 0 and 65535 pass and 65536 fails.
            return portNumber >= 0 && portNumber <= 65535;

        }

        private static boolean isValidProtocol(String protocol) {

            // Requires a non-null protocol; the match against HTTP_PROTOCOL and HTTPS_PROTOCOL
            // ignores case.
            return protocol.equalsIgnoreCase(HTTP_PROTOCOL) || protocol.equalsIgnoreCase(HTTPS_PROTOCOL);
        }

        private List<Object> createDefaultProviders() {

            List<Object> providers = new ArrayList<Object>();
            // set with default JAXB based provider
            providers.add(new CustomJAXBElementProvider());

            return providers;

        }


        /**
         * Each unset builder field takes its value from the given configuration, and the merged
         * values stay in this builder; unlike build(), nothing is read from the properties file or
         * host name, and only protocol and port are validated.
         */
        public SPLRestConfiguration rebuild(SPLRestConfiguration splRestConfiguration) {


            this.protocol = this.protocol == null ? splRestConfiguration.getProtocol() : this.protocol;
            if (!isValidProtocol(this.protocol)) {
                throw new IllegalArgumentException("Not a vaild spl protocol. Supported protocols are http or https");
            }

            this.providers = this.providers == null ? splRestConfiguration.getProviders() : this.providers;

            this.connectionTimeout = this.connectionTimeout == null ? splRestConfiguration.getConnectionTimeout() : this.connectionTimeout;

            this.receiveTimeout = this.receiveTimeout == null ? splRestConfiguration.getReceiveTimeout() : this.receiveTimeout;

            // An empty host also falls back here, while a whitespace-only host is kept as given.
            this.host = this.host == null || this.host.isEmpty() ? splRestConfiguration.getHost() : this.host;

            this.port = this.port == null ? splRestConfiguration.getPort() : this.port;
            if (!isValidPortNumber(this.port)) {
                throw new IllegalArgumentException("spl Port Number Should be within 0 - 65535");
            }

            return new SPLRestConfiguration(this);
        }


    }

}
