package com.soltevo.spl.common.propertiesfile.helpers;

import java.util.Map;
import java.util.Set;

/**
 * This represents an interface that drives any interaction with Properties file.
 */

public interface PropertiesFileOperationInterface {

	/**
	 * This method loads the properties file into a Properties object.
	 * 
	 * @throws Exception
	 *             can be thrown if Properties files is not found.
	 * 
	 */
	void init() throws Exception;

	/**
	 * This method returns all properties set in the properties file. If you
	 * reload the properties file after calling this method, the reloaded
	 * settings will be reflected in the set that this method returned.
	 * 
	 * @return Set of Map.Entry instances that represent all the properties
	 *         defined in the properties file.
	 */
	Set<Map.Entry<Object, Object>> getAllProperties();

	/**
	 * This method returns the value of the property with the given key.
	 * 
	 * @param key
	 *            of the property for which the value is needed.
	 * 
	 * @return property value as String object, or null if the property cannot
	 *         be found.
	 */
	String getProperty(String key);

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
	void saveProperty(String key, String value, String comment)
			throws Exception;

	/**
	 * This method returns all all properties keys set in the properties file.
	 * If you reload the properties file after calling this method, the reloaded
	 * settings will be reflected in the set that this method returned.
	 * 
	 * @return Set of all the property keys defined in the properties file.
	 */
	Set<Object> getAllPropertiesKeys();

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
	void deleteProperty(String key, String comment) throws Exception;

	/**
	 * This method reloads the properties file into properties structure.
	 * 
	 * @throws Exception
	 *             can be thrown if the properties file is not found.
	 */
	void reloadProperties() throws Exception;
}
