/*
 * Builds the connection settings for calls to a service on the local host. A caller fills an
 * SCCoreRestConfigurationBuilder, and build() applies defaults before the private constructor
 * copies the builder's fields into the GenericRestConfiguration setters, so instances can only be
 * made through build(). The port comes from a properties value read through PropertiesFileReader
 * and is also written to the shared static HTTPS_PORT. The path constants give each remote
 * operation's path relative to the base URL.
 */
package com.soltevo.spl.common.restclient.config;

import com.soltevo.spl.common.restclient.config.providers.CustomJAXBElementProvider;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will extend the GenericRestConfiguration to add more configuration
 * parameters to the REST connection.
 *
 */
public class SCCoreRestConfiguration extends GenericRestConfiguration {
	public static final String LOCALHOST =  "localhost";
	public static int DEFAULT_PORT = 9090;
	/**
	 * Both ports are mutable statics, and getPort() overwrites HTTPS_PORT on every build(), so the
	 * value seen here is the one computed by the most recent build.
	 */
	public static int HTTPS_PORT = DEFAULT_PORT;

	public static final int FAILURE_EXIT_CODE = -1;
	public static final int SUCCESS_EXIT_CODE = 0;

	/**
	 * Joins a service prefix and an operation name with a slash: LOGS_SERVICE_PREFIX and
	 * "GetJobLogs" give "services/logs/GetJobLogs".
	 */
	private static final String SERVICE_URL_PATH_FORMAT = "%s/%s";

	private static final String LOGS_SERVICE_PREFIX = "services/logs";
	private static final String CONFIG_SERVICE_PREFIX = "services/config";
	private static final String HOST_MANAGEMENT_SERVICE_PREFIX = "SMCoreHostManagementService";
	private static final String CLONE_SERVICE_PREFIX = "SMCoreCloneService";
	private static final String RECOVERY_SERVICE_PREFIX = "RecoveryService";
	private static final String PROTECTION_SERVICE_PREFIX = "ProtectionService";
	private static final String CACHE_SERVICE_PREFIX = "SMCoreCacheService";
	private static final String PLUGIN_SERVICE_PREFIX = "PluginService";

	public static final String GET_JOB_LOGS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			LOGS_SERVICE_PREFIX, "GetJobLogs");
	public static final String GET_PLUGIN_LOGS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			LOGS_SERVICE_PREFIX, "GetPluginLogs");
	public static final String SET_LOG_SETTINGS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			LOGS_SERVICE_PREFIX, "SetLogSettings");
	public static final String SET_CONFIG_SETTINGS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			CONFIG_SERVICE_PREFIX, "SetConfigSettings");
	public static final String GET_CONFIG_SETTINGS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			CONFIG_SERVICE_PREFIX, "GetConfigSettings");

	/**
	 * With an empty prefix the format yields "/getVersion", so this path alone starts with a
	 * slash.
	 */
	public static final String GET_VERSION_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT, "", "getVersion");
	public static final String GET_HOST_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "GetHostInfo");
	public static final String GET_HOST_PLUGIN_STATUS_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "GetHostPluginStatus");
	public static final String DISCOVER_PLUGIN_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "DiscoverPlugin");
	public static final String CONFIGURE_SERVICE_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "ConfigureService");
	public static final String DISCOVER_RESOURCES_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "DiscoverResources");
	public static final String CANCEL_JOB_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			HOST_MANAGEMENT_SERVICE_PREFIX, "CancelJob");

	public static final String CREATE_CLONE_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT, CLONE_SERVICE_PREFIX,
			"CreateClone");
	public static final String DELETE_CLONE_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT, CLONE_SERVICE_PREFIX,
			"DeleteClone");

	public static final String RESTORE_BACKUP_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			RECOVERY_SERVICE_PREFIX, "RecoverAppObject");

	public static final String CREATE_BACKUP_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			PROTECTION_SERVICE_PREFIX, "CreateBackup");
	public static final String UNCATALOG_BACKUP_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			PROTECTION_SERVICE_PREFIX, "UncatalogBackup");

	public static final String SET_STORAGE_CONNECTION_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			CACHE_SERVICE_PREFIX, "SetStorageConnection");

	public static final String REMOVE_PLUGIN_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			PLUGIN_SERVICE_PREFIX, "RemovePlugin");

	public static final String ENABLE_PLUGIN_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			PLUGIN_SERVICE_PREFIX, "EnablePlugin");

	public static final String IMPORT_CUSTOMPLUGIN_SERVICE_PATH = String.format(SERVICE_URL_PATH_FORMAT,
			PLUGIN_SERVICE_PREFIX, "ImportCustomPlugin");

	/**
	 * Private constructor
	 */
	private SCCoreRestConfiguration(SCCoreRestConfigurationBuilder sccoreRestConfigurationBuilder) {
		setHost(sccoreRestConfigurationBuilder.host);
		// The builder's Integer port is unboxed here; it is never null at this point because
		// build() always runs setDefaults() first.
		setPort(sccoreRestConfigurationBuilder.port);
		setProtocol(sccoreRestConfigurationBuilder.protocol);
		setProviders(sccoreRestConfigurationBuilder.providers);
		setConnectionTimeout(sccoreRestConfigurationBuilder.connectionTimeout);
		setReceiveTimeout(sccoreRestConfigurationBuilder.receiveTimeout);
	}

	/**
	 * This is used to exploit the Builder design pattern, to build the final
	 * SCCore REST configuration object.
	 *
	 */
	public static class SCCoreRestConfigurationBuilder {
		private String host;
		/**
		 * Boxed so it stays null until set; setDefaults() always replaces it with the result of
		 * getPort().
		 */
		private Integer port;
		private String protocol;
		private List<Object> providers;
		private Long connectionTimeout;
		private Long receiveTimeout;

		public SCCoreRestConfigurationBuilder setHost(String host) {
			this.host = host;
			return this;
		}

		public SCCoreRestConfigurationBuilder setPort(int port) {
			this.port = port;
			return this;
		}

		public SCCoreRestConfigurationBuilder setProtocol(String protocol) {
			this.protocol = protocol;
			return this;
		}

		public SCCoreRestConfigurationBuilder setProviders(List<Object> providers) {
			this.providers = providers;
			return this;
		}

		public SCCoreRestConfigurationBuilder setConnectionTimeout(Long connectionTimeout) {
			this.connectionTimeout = connectionTimeout;
			return this;
		}

		public SCCoreRestConfigurationBuilder setReceiveTimeout(Long receiveTimeout) {
			this.receiveTimeout = receiveTimeout;
			return this;
		}

		public SCCoreRestConfiguration build() {
			// Put defaults
			setDefaults();
			return new SCCoreRestConfiguration(this);
		}

		private void setDefaults() {
			// The protocol is always forced to https, so RestClientImpl always installs its TLS
			// client parameters for these configurations.
			this.protocol = GenericRestConfiguration.HTTPS_PROTOCOL;
			// so by default the custom JAXB provider will be set, since that
			// handles jaxb type response
			if (this.providers == null) {
				List<Object> objectProviders = new ArrayList<Object>();
				objectProviders.add(new CustomJAXBElementProvider());
				this.providers = objectProviders;
			}
			// A null timeout becomes 0L, so the configuration never hands a null timeout to the
			// HTTP client.
			this.connectionTimeout = (null == this.connectionTimeout) ? 0L : this.connectionTimeout;
			this.receiveTimeout = (null == this.receiveTimeout) ? 0L : this.receiveTimeout;

			// Host and port are always overwritten, so values given to setHost or setPort never
			// reach the built object.
			this.host =  LOCALHOST;
			this.port = getPort();
		}

		public int getPort() {
			// Reads the SCC_PORT entry through the shared reader instance; a missing or empty
			// value falls back to DEFAULT_PORT.
			PropertiesFileReader propertiesFileReader = PropertiesFileReader.getInstance();
			String portValue = propertiesFileReader.getProperty(PropertiesFileReader.SCC_PORT);
			if (portValue == null || portValue.isEmpty()) {
				SCCoreRestConfiguration.HTTPS_PORT = SCCoreRestConfiguration.DEFAULT_PORT;
			} else {
				// A non-numeric value makes parseInt throw NumberFormatException, which propagates
				// out of build().
				SCCoreRestConfiguration.HTTPS_PORT = Integer.parseInt(portValue);
			}

			// Keeps the port within 1 to 65535: "70000" or "0" both end as 9090, while "8146"
			// stays 8146.
			if (SCCoreRestConfiguration.HTTPS_PORT <= 0 || SCCoreRestConfiguration.HTTPS_PORT > 65535) {
				SCCoreRestConfiguration.HTTPS_PORT = SCCoreRestConfiguration.DEFAULT_PORT;
			}
			return SCCoreRestConfiguration.HTTPS_PORT;
		}
	}

}
