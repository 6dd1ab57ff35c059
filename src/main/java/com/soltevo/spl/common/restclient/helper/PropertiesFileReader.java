/*
 * Holds one process-wide set of configuration keys and values, loaded once from a fixed properties
 * file when getInstance() is first called. The nested holder class defers creation until then, and
 * JVM class initialization makes that creation happen once even under concurrent first calls. A
 * missing or unreadable file only prints a stack trace, which leaves an empty set in which
 * getProperty returns null for every key. updateProperty changes the shared in-memory copy that
 * all later readers see, and nothing is written back to the file.
 */
package com.soltevo.spl.common.restclient.helper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesFileReader {

    public static final String AGENT_CONFIG_SNAPCENTER_SERVER_HOST = "SNAPCENTER_SERVER_HOST";
    public static final String AGENT_CONFIG_SNAPCENTER_SERVER_PROTOCOL = "SNAPCENTER_SERVER_PROTOCOL";
    public static final String SCC_PORT = "SCC_PORT";
    public static final String AGENT_CONFIG_SNAPCENTER_SERVER_PORT = "SNAPCENTER_SERVER_PORT";
    public static final String AGENT_CONFIG_SPL_PORT = "SPL_PORT";
    public static final String AGENT_CONFIG_SPL_PROTOCOL = "SPL_PROTOCOL";
    public static final String AGENT_CONFIG_LOG_LEVEL = "LOG_LEVEL";
    public static final String SCCLI_CONFIG_SNAPCENTER_SERVER_CONNECTION_TIMEOUT_SECONDS = "SCCLI_SNAPCENTER_SERVER_CONNECTION_TIMEOUT_SECONDS";
    public static final String SCCLI_CONFIG_SNAPCENTER_SERVER_RECEIVE_TIMEOUT_SECONDS = "SCCLI_SNAPCENTER_SERVER_RECEIVE_TIMEOUT_SECONDS";
    public static final String SCCLI_CONFIG_SNAPCENTER_SERVER_JOB_STATUS_POLLING_TIME_INTERVAL_SECONDS =
            "SCCLI_SNAPCENTER_SERVER_JOB_STATUS_POLLING_TIME_INTERVAL_SECONDS";
    public static final String AGENT_CONFIG_LOG_UNIVERSAL_TIMEZONE = "LOG_TIME_IN_UTC";

    
    public static final String SPL_PROPERTIES_CONFIG_FILE_PATH = "/var/opt/snapcenter/spl/etc/spl.properties";
    
    // Static holder class
    private static class InstanceHolder {
        private static final PropertiesFileReader INSTANCE = new PropertiesFileReader();
    }

    public static PropertiesFileReader getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private final Properties prop = new Properties();    

    private PropertiesFileReader() {

        // try-with-resources closes the stream whether or not load succeeds.
        try (InputStream input = new FileInputStream(SPL_PROPERTIES_CONFIG_FILE_PATH)) {
            prop.load(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getProperty(String propertyName) {
        return prop.getProperty(propertyName);
    }

    /**
     * Properties rejects a null value with NullPointerException.
     */
    public void updateProperty(String propertyName, String value) {
        prop.setProperty(propertyName, value);
    }
    
}
