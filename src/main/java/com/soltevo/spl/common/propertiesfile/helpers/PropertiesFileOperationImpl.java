package com.soltevo.spl.common.propertiesfile.helpers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class implements the PropertiesFileOperationInterface interface methods.
 */
public class PropertiesFileOperationImpl implements
		PropertiesFileOperationInterface {

	private final File propertiesFile;
	private final Properties props;

	/**
	 * Constructor to initialize the PropertiesFileOperationImpl class.
	 * 
	 * Remembers the Property file passed as argument; the file is read into
	 * the properties structure by {@link #init()}.
	 * 
	 * @param propertiesFilePath
	 *            (propertyFilePath)
	 * 
	 * 
	 */
	public PropertiesFileOperationImpl(String propertiesFilePath) {
		props = new Properties();
		propertiesFile = new File(propertiesFilePath);
	}

	/**
	 * This method loads the properties file into a Properties object.
	 * 
	 * @throws Exception
	 *             can be thrown if Properties files is not found.
	 * 
	 */
	@Override
	public void init() throws Exception {
		try (InputStream inputStream = new FileInputStream(propertiesFile)) {
			props.load(inputStream);
		}
	}

	/**
	 * This method returns all properties set in the properties file. If you
	 * reload the properties file after calling this method, the reloaded
	 * settings will be reflected in the set that this method returned.
	 * 
	 * @return Set of Map.Entry instances that represent all the properties
	 *         defined in the properties file.
	 */
	@Override
	public Set<Map.Entry<Object, Object>> getAllProperties() {
		return props.entrySet();
	}

	/**
	 * This method returns the value of the property with the given key.
	 * 
	 * @param key
	 *            of the property for which the value is needed.
	 * 
	 * @return property value as String object, or null if the property cannot
	 *         be found.
	 */
	@Override
	public String getProperty(String key) {
		return props.getProperty(key);
	}

	/**
	 * This method saves the key/value pair passed as arguments to the
	 * properties file.
	 * 
	 * @param key
	 *            , value, comments.
	 * 
	 * @throws Exception
	 *             can be thrown if the properties file is not found.
	 */
	@Override
	public void saveProperty(String key, String value, String comments)
			throws Exception {
		props.setProperty(key, value);

		try (BufferedOutputStream outStream = new BufferedOutputStream(
				new FileOutputStream(propertiesFile))) {
			props.store(outStream, comments);
		}
	}

	/**
	 * This method returns all all properties keys set in the properties file.
	 * If you reload the properties file after calling this method, the reloaded
	 * settings will be reflected in the set that this method returned.
	 * 
	 * @return Set of all the property keys defined in the properties file.
	 */
	@Override
	public Set<Object> getAllPropertiesKeys() {
		return props.keySet();
	}

	/**
	 * This method deletes the key/value pair passed as arguments from the
	 * properties file.
	 * 
	 * @param key
	 *            , comments.
	 * 
	 * @throws Exception
	 *             can be thrown if the properties file is not found.
	 */
	@Override
	public void deleteProperty(String key, String comments) throws Exception {
		props.remove(key);

		try (BufferedOutputStream outStream = new BufferedOutputStream(
				new FileOutputStream(propertiesFile))) {
			props.store(outStream, comments);
		}
	}

	/**
	 * This method reloads the properties file into properties structure.
	 * 
	 * @throws Exception
	 *             can be thrown if the properties file is not found.
	 */
	@Override
	public void reloadProperties() throws Exception {
		// clear properties structure and re-initialize with properties file
		props.clear();
		init();
	}
}
