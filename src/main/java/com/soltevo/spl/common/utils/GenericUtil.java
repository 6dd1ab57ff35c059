/*
 * Converts a java.util.Date into an XMLGregorianCalendar for the same instant.
 */
package com.soltevo.spl.common.utils;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class GenericUtil {

    /**
     * Private so that only the static method is used.
     */
    private GenericUtil() {
    }

    /**
     * @param date
     * @return the same instant as an XMLGregorianCalendar
     * @throws DatatypeConfigurationException
     */
    public static XMLGregorianCalendar getXMLGregorianCalendarFromDate(Date date) throws DatatypeConfigurationException {
        // The calendar takes the default time zone, so the result carries that zone's offset.
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        // A new DatatypeFactory is made on every call, and a failure to make one surfaces as
        // DatatypeConfigurationException.
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
    }
}
