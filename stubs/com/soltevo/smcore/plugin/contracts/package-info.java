/*
 * Stand-in for the product's own SMCore plug-in contracts, which no registry
 * serves: JAXB data contracts that travel as XML elements of this namespace.
 */
@XmlSchema(namespace = "http://soltevo.com/smcore/plugin/contracts", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package com.soltevo.smcore.plugin.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
