/*
 * Builds the connection settings for a REST client to the server and holds the URL paths of its
 * endpoints. Most paths are fixed once, at class load, by formatting a prefix, a service segment
 * and an operation name into "/%s/%s/%s"; the API controller paths are plain literals. Callers go
 * through the nested builder: its setters record values, build() fills unset ones from the
 * properties file or from defaults and rejects bad ones, and rebuild() fills them from an existing
 * configuration instead. Only then does the private constructor copy the six values into the
 * parent's setters. After construction, setToken and setIsAuthorized add request headers to that
 * instance.
 */
package com.soltevo.spl.common.restclient.config;

import com.soltevo.spl.common.restclient.config.providers.CustomJAXBElementProvider;
import com.soltevo.spl.common.restclient.helper.PropertiesFileReader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Host, port, protocol, providers, timeouts, headers and the HTTP_PROTOCOL and HTTPS_PROTOCOL
 * constants come from GenericRestConfiguration; since the constructor is private, instances are
 * made only through SMSRestConfigurationBuilder.
 */
public class SMSRestConfiguration extends GenericRestConfiguration {
    /**
     * Header name under which setToken stores the token value.
     */
    private static final String TOKEN_HEADER = "Token";

    /**
     * Header name under which setIsAuthorized stores its flag as text.
     */
    private static final String ISAUTHORIZED_HEADER = "IsAuthorized";

    /**
     * Three slash-led segments: prefix, service, operation. With the empty prefix, HostService.svc
     * and RegisterHost, String.format gives "//HostService.svc/RegisterHost"; with "services",
     * StorageResolution and GetLUNs it gives "/services/StorageResolution/GetLUNs".
     */
    private static final String SERVICE_URL_PATH_FORMAT = "/%s/%s/%s";

    /**
     * Empty first segment for most paths, so their formatted value starts with two slashes, as in
     * "//BackupService.svc/CreateBackup". The paths are formatted once at class load, so changing
     * this value changes every path built with it.
     */
    private static final String SMS_PATH_PREFIX = "";

    // Micro-services Suffix
    private static final String SMS_HOST_SERVICES = "HostService.svc";

    private static final String SMS_RBAC_SERVICES = "RbacService.svc";

    private static final String SMS_RESTORE_SERVICES = "RestoreService.svc";

    private static final String SMS_DISCOVER_SERVICES = "DiscoveryService.svc";

    private static final String SMS_PROTECTION_GROUP_SERVICES = "ProtectionGroupService.svc";

    private static final String SMS_POLICY_MANAGEMENT_SERVICES = "PolicyManagementService.svc";

    private static final String SMS_BACKUP_SERVICES = "BackupService.svc";

    private static final String SMS_REPORT_SERVICES = "ReportService.svc";

    private static final String SMS_STORAGE_SERVICES = "StorageService.svc";

    private static final String SMS_HYPERVISOR_SERVICES = "HypervisorService.svc";

    private static final String SMS_CLONE_SERVICES = "CloneManagementService.svc";

    /**
     * First segment of the StorageResolution and LunManagement paths, and also the start of
     * SMS_LOGS_SERVICES.
     */
    private static final String SMS_SERVICES_PREFIX = "services";

    /**
     * Service segment used only after SMS_SERVICES_PREFIX, unlike the ".svc" service names used
     * after the empty prefix.
     */
    private static final String SMS_LUN_MANAGEMENT = "LunManagement";

    private static final String SMS_STORAGE_RESOLUTION = "StorageResolution";

    private static final String SMS_VERIFICATION_SERVICES = "VerificationService.svc";

    /**
     * Public, so other classes can use the job status service name on its own.
     */
    public static final String SMS_JOB_STATUS_UPDATE_SERVICES = "JobStatusUpdateService.svc";

    public static final String SMS_JOB_MANAGER_SERVICES = "JobManagerService.svc";

    /**
     * Already holds an inner slash, so with the empty prefix the log paths come out as
     * "//services/logs/GetServerLogs".
     */
    public static final String SMS_LOGS_SERVICES = SMS_SERVICES_PREFIX + "/logs";

    public static final String SMS_CATALOGING_SERVICES = "CatalogingService.svc";
    
    /**
     * Spans several segments; the SMTP paths become "//api/2.0/GlobalSettings/SetSMTPServer" and
     * "//api/2.0/GlobalSettings/GetSMTPServer".
     */
    public static final String SMS_SETTINGS_SERVICES = "api/2.0/GlobalSettings";

    // HostService Manager Service URL Paths
    public static final String SMS_REGISTER_HOST_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "RegisterHost");

    public static final String SMS_UNREGISTER_HOSTS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "UnRegisterHosts");

    public static final String SMS_GET_HOSTS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "GetHosts");

    public static final String SMS_GET_VERSION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "GetVersion");

    // Discovery Manager Service URL Paths

    public static final String SMS_DISCOVER_RESOURCES_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_DISCOVER_SERVICES, "DiscoverResources");

    public static final String SMS_DISCOVER_RESOURCE_DETAILS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_DISCOVER_SERVICES, "GetResourceDetails");

    public static final String SMS_GET_RESOURCE_HOST_LIST_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_DISCOVER_SERVICES, "SmGetResourceHostList");

    public static final String SMS_CONFIGURE_DATABASE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_DISCOVER_SERVICES, "SmConfigureDatabase");

    public static final String SMS_SET_RESOURCE_PREFERRED_HOSTS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_DISCOVER_SERVICES, "SmSetResourcePreferredHosts");

    // Protection Group Service Paths

    public static final String SMS_CREATE_PROTECTION_GROUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_PROTECTION_GROUP_SERVICES, "CreateProtectionGroup");

    public static final String SMS_GET_PROTECTION_GROUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_PROTECTION_GROUP_SERVICES, "GetProtectionGroups");

    public static final String SMS_MODIFY_PROTECTION_GROUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_PROTECTION_GROUP_SERVICES, "ModifyProtectionGroup");

    public static final String SMS_DELETE_PROTECTION_GROUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_PROTECTION_GROUP_SERVICES, "DeleteProtectionGroup");

    public static final String SMS_ATTACH_POLICY_TO_PROTECTION_GROUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_PROTECTION_GROUP_SERVICES, "AttachPolicy");

    // BackupService Manager Service URL Paths

    public static final String SMS_CREATE_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "CreateBackup");

    /**
     * Uses SMS_SERVICES_PREFIX instead of the empty prefix, so the result has one leading slash:
     * "/services/StorageResolution/GetLUNs".
     */
    public static final String SMS_GET_LUN_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_STORAGE_RESOLUTION, "GetLUNs");

    public static final String SMS_SNAPMIRROR_RESTORE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_STORAGE_RESOLUTION, "SnapMirrorRestore");

    public static final String SMS_GET_STORAGESYSTEM_VERSION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_STORAGE_RESOLUTION, "GetStorageSystemsVersion");

    /**
     * LunManagement paths follow the same pattern, for example
     * "/services/LunManagement/AddLunMapReportingNodes".
     */
    public static final String SMS_ADD_LUN_MAP_REPORTING_NODES_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_LUN_MANAGEMENT, "AddLunMapReportingNodes");

    public static final String SMS_REMOVE_LUN_MAP_REPORTING_NODES_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_LUN_MANAGEMENT, "RemoveLunMapReportingNodes");

    public static final String SMS_MAP_LUN_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_LUN_MANAGEMENT, "MapLUNs");

    public static final String SMS_UNMAP_LUN_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_LUN_MANAGEMENT, "UnMapLUNs");

    public static final String SMS_DELETE_LUN_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_SERVICES_PREFIX, SMS_LUN_MANAGEMENT, "DeleteLUNs");

    public static final String SMS_ATTACH_VIRTUAL_DISK_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HYPERVISOR_SERVICES, "AttachVirtualDisk");

    public static final String SMS_DETACH_VIRTUAL_DISK_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HYPERVISOR_SERVICES, "DetachVirtualDisk");

    public static final String SMS_MOUNT_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "MountBackup");

    public static final String SMS_UNMOUNT_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "UnmountBackup");

    public static final String SMS_GET_BACKUPS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "GetBackups");

    public static final String SMS_DELETE_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "DeleteBackup");

    public static final String SMS_GET_BACKUP_DETAILS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "GetBackupDetails");

    public static final String SMS_GET_ARCHIVED_DETAILS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "GetArchivedDetails");

    // ReportService Manager Service URL Paths
    public static final String SMS_CREATE_JOBSUMMARYREPORT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_REPORT_SERVICES, "CreateJobSummaryReport");

    /**
     * Sits among the report paths but uses the job manager segment, giving
     * "//JobManagerService.svc/CancelJob".
     */
    public static final String SMS_CANCEL_JOB_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_JOB_MANAGER_SERVICES, "CancelJob");

    public static final String SMS_GET_JOBSTATUS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_JOB_MANAGER_SERVICES, "GetJobStatus");

    public static final String SMS_GET_SERVER_LOGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_LOGS_SERVICES, "GetServerLogs");

    public static final String SMS_GET_ALL_LOGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_LOGS_SERVICES, "GetAllLogs");

    public static final String SMS_GET_JOB_LOGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_LOGS_SERVICES, "GetJobLogs");
    public static final String SMS_GET_PLUGIN_LOGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_LOGS_SERVICES, "GetPluginLogs");

    public static final String SMS_CREATE_BACKUPREPORT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_REPORT_SERVICES, "CreateBackupReport");

    // Configuration or Settings Service URL Paths
    public static final String SMS_GET_CONFIGSETTINGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "GetConfigSettings");

    /**
     * Both config settings operations go to the host service segment:
     * "//HostService.svc/SetConfigSettings".
     */
    public static final String SMS_SET_CONFIGSETTINGS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_HOST_SERVICES, "SetConfigSettings");

    // PolicyManagement APIs Service URL Paths

    public static final String SMS_CREATE_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "CreatePolicy");

    public static final String SMS_GET_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "GetPolicy");

    public static final String SMS_MODIFY_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "ModifyPolicy");

    public static final String SMS_DELETE_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "DeletePolicy");

    public static final String SMS_VALIDATE_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "ValidatePolicy");

    public static final String SMS_GET_POLICY_SCHEDULER_DETAILS_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "GetPolicySchedulerDetails");

    public static final String SMS_COPY_POLICY_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_POLICY_MANAGEMENT_SERVICES, "CopyPolicy");

    // Operation Rename Backup Service URL Paths

    public static final String SMS_RENAME_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_BACKUP_SERVICES, "UpdateBackup");

    // StorageService Manager Service URL Paths

    public static final String SMS_ADD_STORAGE_CONNECTION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_STORAGE_SERVICES, "AddStorageConnection");

    public static final String SMS_GET_STORAGE_CONNECTION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_STORAGE_SERVICES, "GetStorageConnection");

    public static final String SMS_REMOVE_STORAGE_CONNECTION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_STORAGE_SERVICES, "RemoveStorageConnection");

    // CloneService Manager Service URL Paths

    public static final String SMS_CREATE_CLONE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_CLONE_SERVICES, "CreateClone");

    public static final String SMS_DELETE_CLONE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_CLONE_SERVICES, "DeleteClone");

    public static final String SMS_GET_CLONE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_CLONE_SERVICES, "GetClone");

    // Restore Service Path

    public static final String SMS_RESTORE_FILE_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RESTORE_SERVICES, "RestoreFile");

    public static final String SMS_RESTORE_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RESTORE_SERVICES, "RestoreBackup");

    // RBAC Service Path

    public static final String SMS_RBAC_LOGIN_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "Login");

    public static final String SMS_RBAC_CREATE_RUN_AS_ACCOUNT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "CreateRunAsAccount");

    public static final String SMS_RBAC_GET_RUN_AS_ACCOUNT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "GetRunAsAccount");

    public static final String SMS_RBAC_MODIFY_RUN_AS_ACCOUNT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "ModifyRunAsAccount");

    public static final String SMS_RBAC_DELETE_RUN_AS_ACCOUNT_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "DeleteRunAsAccount");

    public static final String SMS_RBAC_VALIDATE_OBJECT_CREDENTIAL_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "ValidateObjectCredential");

    public static final String SMS_RBAC_SET_OBJECT_AUTHENTICATION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "SetObjectAuthentication");

    public static final String SMS_RBAC_REMOVE_OBJECT_AUTHENTICATION_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "RemoveObjectAuthentication");

    public static final String SMS_RBAC_GET_ROLES_BY_USER_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_RBAC_SERVICES, "GetRolesByUser");

    // VerifyService Manager Service URL Paths

    public static final String SMS_VERIFY_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_VERIFICATION_SERVICES, "VerifyBackup");

    //JobStatusUpdateService Manager Service URL Paths
    public static final String SMS_CREATE_SUBTASK_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_JOB_STATUS_UPDATE_SERVICES, "CreateSubTask");

    public static final String SMS_UPDATE_TASK_STATUS_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_JOB_STATUS_UPDATE_SERVICES, "UpdateTaskStatus");

    //CatalogingService Manager Service URL Paths
    public static final String SMS_CATALOG_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_CATALOGING_SERVICES, "CatalogBackup");

    public static final String SMS_UNCATALOG_BACKUP_SERVICE_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_CATALOGING_SERVICES, "UncatalogBackup");
    
    //GlobalSettings Service URL Paths
    public static final String SMS_SET_SMTP_SERVER_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_SETTINGS_SERVICES, "SetSMTPServer");

    public static final String SMS_GET_SMTP_SERVER_PATH = String
            .format(SERVICE_URL_PATH_FORMAT, SMS_PATH_PREFIX, SMS_SETTINGS_SERVICES, "GetSMTPServer");

 // API Controller Paths
 	
 	public static final String MOUNT_SHARE_API_SERVICE_PATH = "/api/snapshot/MountShare";
 	
 	/**
 	 * The API controller paths are fixed literals with one leading slash and do not pass through
 	 * SERVICE_URL_PATH_FORMAT.
 	 */
 	public static final String DISMOUNT_SHARE_API_SERVICE_PATH = "/api/snapshot/DismountShare";
 	
 	public static final String FINALIZE_CATALOG_API_SERVICE_PATH = "/api/settings/FinalizeCatalog";

 	public static final String GET_FILE_ACL_API_SERVICE_PATH = "/api/catalog/GetFileAcl";
 	
 	public static final String DISMOUNT_NAS_VOLUME_API_SERVICE_PATH = "/api/snapshot/DismountNASVolume";
 	
    /**
     * Copies exactly the six builder fields into the parent's setters; by this point build() or
     * rebuild() has already filled or checked them. No headers are set here, so a configuration
     * from rebuild() does not get the Token or IsAuthorized header of the passed instance through
     * this code.
     */
    private SMSRestConfiguration(SMSRestConfigurationBuilder smsRestConfigurationBuilder) {
        setHost(smsRestConfigurationBuilder.host);
        setPort(smsRestConfigurationBuilder.port);
        setProtocol(smsRestConfigurationBuilder.protocol);
        setProviders(smsRestConfigurationBuilder.providers);
        setConnectionTimeout(smsRestConfigurationBuilder.connectionTimeout);
        setReceiveTimeout(smsRestConfigurationBuilder.receiveTimeout);
    }

    /**
     * Stores the token with putSingle on the parent's header map; no null or blank check is made
     * before the call.
     */
    public void setToken(String token) {
        getHeaders().putSingle(TOKEN_HEADER, token);    //NOSONAR
    }

    /**
     * Boolean.toString turns the flag into "true" or "false" before it is stored.
     */
    public void setIsAuthorized(boolean isAuthorized) {
        getHeaders().putSingle(ISAUTHORIZED_HEADER, Boolean.toString(isAuthorized));   //NOSONAR
    }

    /**
     * Mutable builder in which null means "not set yet" for every field; build() and rebuild()
     * both fill null fields and write the results back here, so a builder used again keeps the
     * filled values.
     */
    public static class SMSRestConfigurationBuilder {
        private String host;

        /**
         * Integer rather than int, so that null can mark a port that was never set.
         */
        private Integer port;

        private String protocol;

        /**
         * Held by reference; the list given to setProviders goes to the configuration as is.
         */
        private List<Object> providers;

        /**
         * Null means unset; build() turns it into 0, while rebuild() takes the old configuration's
         * value.
         */
        private Long connectionTimeout;

        private Long receiveTimeout;

        public SMSRestConfigurationBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * Takes a primitive int that is boxed into the field, so once a port has been set it
         * cannot be reset to null through this setter.
         */
        public SMSRestConfigurationBuilder setPort(int port) {
            this.port = port;
            return this;
        }

        public SMSRestConfigurationBuilder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public SMSRestConfigurationBuilder setProviders(List<Object> providers) {
            this.providers = providers;
            return this;
        }

        public SMSRestConfigurationBuilder setConnectionTimeout(Long connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public SMSRestConfigurationBuilder setReceiveTimeout(Long receiveTimeout) {
            this.receiveTimeout = receiveTimeout;
            return this;
        }

        /**
         * The fields are defaulted and checked first, then the builder is passed to the private
         * constructor; an IllegalArgumentException or NumberFormatException from the checks means
         * no configuration is created.
         */
        public SMSRestConfiguration build() {

            validateInputsAndSetDefaults();
            return new SMSRestConfiguration(this);

        }

        private void validateInputsAndSetDefaults() {
            // The shared reader is fetched on every call, though it is only read for host, port
            // and protocol when those are null.
            PropertiesFileReader propertiesFileReader = PropertiesFileReader.getInstance();

            // Only a protocol read from the properties file goes through the http/https check; a
            // protocol given through setProtocol is kept without any check in this method.
            if (protocol == null) {
                protocol = getProtocolFromPropertiesFile(propertiesFileReader);
            }
            // Default is a new ArrayList with one CustomJAXBElementProvider; a caller-given list,
            // even an empty one, is kept as it is.
            if (providers == null) {
                List<Object> objectProviders = new ArrayList<Object>();
                objectProviders.add(new CustomJAXBElementProvider());
                providers = objectProviders;
            }
            // Null timeouts become 0; the Long is only unboxed after the null test, so no
            // NullPointerException arises here.
            connectionTimeout = (connectionTimeout == null) ? 0 : connectionTimeout;
            receiveTimeout = (receiveTimeout == null) ? 0 : receiveTimeout;
            // Only a null host is looked up in the properties file; an explicit "" or "  " is kept
            // and then rejected by the blank check below, as is a blank value read from the file.
            host = (host == null) ? propertiesFileReader.getProperty(PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_HOST) : host;
            if (checkNullAndEmptyString(host)) {
                throw new IllegalArgumentException("Server host address is required");
            }
            // The port is read from the properties file only when not set. A blank value throws
            // IllegalArgumentException; a non-numeric one such as "80a" makes Integer.parseInt
            // throw NumberFormatException.
            if (port == null) {
                String portValue = propertiesFileReader.getProperty(PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_PORT);
                if (checkNullAndEmptyString(portValue))
                    throw new IllegalArgumentException("Server Port Number is required");
                port = Integer.parseInt(portValue);
            }
            // Applies to set and read ports alike: 0 and 65535 pass, while -1 or 65536 throw
            // IllegalArgumentException.
            if (!isValidPortNumber(port)) {
                throw new IllegalArgumentException("Server Port Number Should be within 0 - 65535");
            }
        }

        /**
         * Requires a non-blank value equal to http or https ignoring case, so "HTTPS" passes; the
         * value is returned exactly as written, not lower-cased.
         */
        private String getProtocolFromPropertiesFile(PropertiesFileReader propertiesFileReader) {

            String serverProtocol = propertiesFileReader.getProperty(PropertiesFileReader.AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL);

            if (checkNullAndEmptyString(serverProtocol)) {
                throw new IllegalArgumentException("Server protocol is not specified in configuration file");
            }
            if (!isValidProtocol(serverProtocol)) {
                throw new IllegalArgumentException("Not a vaild server protocol. Supported protocols are http or https");
            }
            return serverProtocol;

        }

        /**
         * StringUtils.isBlank is true for null, "" and whitespace-only strings such as "  ".
         */
        private static boolean checkNullAndEmptyString(String s) {
            return StringUtils.isBlank(s);
        }

        /**
         * Bounds are inclusive. The Integer field is unboxed when passed in, so a null port would
         * throw NullPointerException before the range test.
         */
        private static boolean isValidPortNumber(int portNumber) {
            return portNumber >= 0 && portNumber <= 65535;
        }

        /**
         * Compares case-insensitively against the inherited HTTP_PROTOCOL and HTTPS_PROTOCOL
         * constants; a null protocol throws NullPointerException instead of returning false.
         */
        private static boolean isValidProtocol(String protocol) {
            return protocol.equalsIgnoreCase(HTTP_PROTOCOL)
                    || protocol.equalsIgnoreCase(HTTPS_PROTOCOL);
        }

        /**
         * Merges this builder with an existing configuration: each null field takes the old
         * configuration's value and the properties file is never read. Only getters are called on
         * the old instance, and a new instance is returned.
         */
        public SMSRestConfiguration rebuild(SMSRestConfiguration smsRestConfiguration) {

            // Unlike build(), the protocol is checked here whether it was set or copied; if both
            // the builder's and the old configuration's protocol are null, isValidProtocol throws
            // NullPointerException.
            protocol = (protocol == null) ? smsRestConfiguration.getProtocol() : protocol;

            if (!isValidProtocol(protocol)) {
                throw new IllegalArgumentException("Not a vaild server protocol. Supported protocols are http or https");
            }

            // Reuses whatever list the old configuration's getter returns, so the old and new
            // configurations may share one provider list.
            providers = (providers == null) ? smsRestConfiguration.getProviders() : providers;

            connectionTimeout = (connectionTimeout == null) ? smsRestConfiguration.getConnectionTimeout() : connectionTimeout;

            receiveTimeout = (receiveTimeout == null) ? smsRestConfiguration.getReceiveTimeout() : receiveTimeout;

            // The host falls back only on null or "", so a whitespace-only host such as "  " is
            // kept; rebuild() makes no blank check.
            host = (host == null || host.isEmpty()) ? smsRestConfiguration.getHost() : host;

            // The port is checked again after the merge, so a builder port of 70000 throws even
            // when the old configuration held a valid one.
            port = (port == null) ? smsRestConfiguration.getPort() : port;
            if (!isValidPortNumber(port)) {
                throw new IllegalArgumentException("Server Port Number Should be within 0 - 65535");
            }

            // The builder fields now hold the merged values, so a later build() or rebuild() on
            // this builder starts from them.
            return new SMSRestConfiguration(this);
        }
    }

}
