/*
 * Stand-in for the product's own SMCore plug-in contracts' ObjectFactory, which
 * no registry serves: it makes the contracts and declares the XML element of
 * each request and response, so that JAXB reads them as JAXB elements.
 */
package com.soltevo.smcore.plugin.contracts;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    public static final String NAMESPACE = "http://soltevo.com/smcore/plugin/contracts";

    public SmLoginRequest createSmLoginRequest() {
        return new SmLoginRequest();
    }

    public SmUserOperationContext createSmUserOperationContext() {
        return new SmUserOperationContext();
    }

    public SmUser createSmUser() {
        return new SmUser();
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmLoginRequest")
    public JAXBElement<SmLoginRequest> createSmLoginRequest(SmLoginRequest value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmLoginRequest"), SmLoginRequest.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmLoginResponse")
    public JAXBElement<SmLoginResponse> createSmLoginResponse(SmLoginResponse value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmLoginResponse"), SmLoginResponse.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmGetJobStatusRequest")
    public JAXBElement<SmGetJobStatusRequest> createSmGetJobStatusRequest(SmGetJobStatusRequest value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmGetJobStatusRequest"), SmGetJobStatusRequest.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmGetJobStatusResponse")
    public JAXBElement<SmGetJobStatusResponse> createSmGetJobStatusResponse(SmGetJobStatusResponse value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmGetJobStatusResponse"), SmGetJobStatusResponse.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmCreateJobSummaryReportRequest")
    public JAXBElement<SmCreateJobSummaryReportRequest> createSmCreateJobSummaryReportRequest(SmCreateJobSummaryReportRequest value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmCreateJobSummaryReportRequest"), SmCreateJobSummaryReportRequest.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmCreateJobSummaryReportResponse")
    public JAXBElement<SmCreateJobSummaryReportResponse> createSmCreateJobSummaryReportResponse(SmCreateJobSummaryReportResponse value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmCreateJobSummaryReportResponse"), SmCreateJobSummaryReportResponse.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmCreateSubTaskRequest")
    public JAXBElement<SmCreateSubTaskRequest> createSmCreateSubTaskRequest(SmCreateSubTaskRequest value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmCreateSubTaskRequest"), SmCreateSubTaskRequest.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmCreateSubTaskResponse")
    public JAXBElement<SmCreateSubTaskResponse> createSmCreateSubTaskResponse(SmCreateSubTaskResponse value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmCreateSubTaskResponse"), SmCreateSubTaskResponse.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmUpdateTaskStatusRequest")
    public JAXBElement<SmUpdateTaskStatusRequest> createSmUpdateTaskStatusRequest(SmUpdateTaskStatusRequest value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmUpdateTaskStatusRequest"), SmUpdateTaskStatusRequest.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SmUpdateTaskStatusResponse")
    public JAXBElement<SmUpdateTaskStatusResponse> createSmUpdateTaskStatusResponse(SmUpdateTaskStatusResponse value) {
        return new JAXBElement<>(new QName(NAMESPACE, "SmUpdateTaskStatusResponse"), SmUpdateTaskStatusResponse.class, value);
    }
}
