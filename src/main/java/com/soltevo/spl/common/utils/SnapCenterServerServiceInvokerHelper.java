/*
 * Static helpers that send job and task requests to the remote server over REST and unwrap the
 * replies. Every call follows the same path: build a typed request, wrap it in an invocation
 * context that pairs it with a response class and a service path, then pass it to an invoker's
 * makeRestCallToSnapCenterServer. Most helpers get a new invoker from the factory and set the
 * user's token before calling. Sub-task creation reads the task tree held in the request's job,
 * and updateTaskStatus changes the task passed to it before sending it. Failures are logged and
 * returned as null, except in getJobStatus, which lets exceptions reach the caller.
 */
package com.soltevo.spl.common.utils;

import com.soltevo.smcore.loader.logger.ExtendedGenericLogger;
import com.soltevo.smcore.loader.logger.LoggerFactory;
import com.soltevo.smcore.plugin.contracts.ArrayOfSmJobTask;
import com.soltevo.smcore.plugin.contracts.SmCreateJobSummaryReportRequest;
import com.soltevo.smcore.plugin.contracts.SmCreateJobSummaryReportResponse;
import com.soltevo.smcore.plugin.contracts.SmCreateSubTaskRequest;
import com.soltevo.smcore.plugin.contracts.SmCreateSubTaskResponse;
import com.soltevo.smcore.plugin.contracts.SmGetJobStatusRequest;
import com.soltevo.smcore.plugin.contracts.SmGetJobStatusResponse;
import com.soltevo.smcore.plugin.contracts.SmJob;
import com.soltevo.smcore.plugin.contracts.SmJobStatus;
import com.soltevo.smcore.plugin.contracts.SmJobSummary;
import com.soltevo.smcore.plugin.contracts.SmJobTask;
import com.soltevo.smcore.plugin.contracts.SmRequest;
import com.soltevo.smcore.plugin.contracts.SmRequestBase;
import com.soltevo.smcore.plugin.contracts.SmResponseBase;
import com.soltevo.smcore.plugin.contracts.SmUpdateTaskStatusRequest;
import com.soltevo.smcore.plugin.contracts.SmUpdateTaskStatusResponse;
import com.soltevo.spl.common.restclient.config.SMSRestConfiguration;
import com.soltevo.spl.common.restclient.context.SMSRestInvocationContext;

import java.util.Date;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods; the private constructor stops it from being instantiated.
 */
public class SnapCenterServerServiceInvokerHelper {
    
    /**
     * Shared by all methods: failures are logged at error level with the exception, and sub-task
     * and status request details at debug level.
     */
    private static ExtendedGenericLogger logger = LoggerFactory.getExtendedClassAwareLogger(SnapCenterServerServiceInvokerHelper.class);

    private SnapCenterServerServiceInvokerHelper() {
    }

    /**
     * @param smJobId
     * @param jobCreationDate
     * @param token
     * @param snapCenterServerConfig
     * @return SmJobSummary
     */
    public static SmJobSummary getJobSummary(long smJobId,
            XMLGregorianCalendar jobCreationDate, String token,
            SnapCenterServerConfig snapCenterServerConfig) {
        // The job id and creation date together pick which job the summary report is built for.
        SmCreateJobSummaryReportRequest smCreateJobSummaryReportRequest = new SmCreateJobSummaryReportRequest();
        smCreateJobSummaryReportRequest.setJobId(smJobId);
        smCreateJobSummaryReportRequest.setDate(jobCreationDate);

        // Built inline with the same three settings that createSMSRestInvocationContext applies in
        // the other methods.
        SMSRestInvocationContext<SmCreateJobSummaryReportRequest, SmCreateJobSummaryReportResponse> smsRestInvocationContext = new SMSRestInvocationContext<>();
        smsRestInvocationContext
                .setRequest(smCreateJobSummaryReportRequest);
        smsRestInvocationContext
                .setResponseClass(SmCreateJobSummaryReportResponse.class);
        smsRestInvocationContext
                .setServiceUrlPath(SMSRestConfiguration.SMS_CREATE_JOBSUMMARYREPORT_SERVICE_PATH);

        // A new invoker is obtained for each call, and the token must be set on it before the REST
        // call so the request is sent as this user.
        SnapCenterServerServiceInvoker snapCenterServerServiceInvoker = SnapCenterServerServiceInvokerFactory
                .getSnapCenterServerServiceInvoker(snapCenterServerConfig);
        snapCenterServerServiceInvoker.setToken(token);

        // The default summary with status "UNKNOWN" is returned when the call succeeds but has no
        // summaries, for example a response whose jobs list is null or empty; only an exception
        // gives null, so callers must handle both outcomes.
        SmJobSummary smJobSummary = new SmJobSummary();
        smJobSummary.setStatus("UNKNOWN");
        SmCreateJobSummaryReportResponse smCreateJobSummaryReportResponse = null;
        try {
            smCreateJobSummaryReportResponse = snapCenterServerServiceInvoker
                    .makeRestCallToSnapCenterServer(smsRestInvocationContext);
        } catch (Exception e) {
            logger.error("Error while fetching job status from server ", e);
            return null;
        }
        if (smCreateJobSummaryReportResponse != null
                && smCreateJobSummaryReportResponse.getJobs() != null
                && !smCreateJobSummaryReportResponse.getJobs()
                        .getSmJobSummary().isEmpty()) {
            // Only the first summary is used, even if the report holds several.
            smJobSummary = smCreateJobSummaryReportResponse.getJobs()
                    .getSmJobSummary().get(0);
        }
        return smJobSummary;
    }


    /**
     * @param snapCenterServerServiceInvoker
     * @param jobId
     * @return SmJobStatus
     * @throws Exception
     */
    public static SmJobStatus getJobStatus(SnapCenterServerServiceInvoker snapCenterServerServiceInvoker,
            long jobId) throws Exception {
        // Unlike the other helpers, this one uses the invoker the caller supplies, so the caller
        // must already have set its token; exceptions from the call are not caught and reach the
        // caller.
        SmGetJobStatusRequest smGetJobStatusRequest = new SmGetJobStatusRequest();
        smGetJobStatusRequest.setJobId(jobId);
        smGetJobStatusRequest.setError(true);

        SMSRestInvocationContext<SmGetJobStatusRequest, SmGetJobStatusResponse> smsRestInvocationContext = new SMSRestInvocationContext<>();
        smsRestInvocationContext.setRequest(smGetJobStatusRequest);
        smsRestInvocationContext.setResponseClass(SmGetJobStatusResponse.class);
        smsRestInvocationContext.setServiceUrlPath(SMSRestConfiguration.SMS_GET_JOBSTATUS_SERVICE_PATH);

        SmGetJobStatusResponse smGetJobStatusResponse = snapCenterServerServiceInvoker
                .makeRestCallToSnapCenterServer(smsRestInvocationContext);
        // Stays null when the response, its jobs or its job list is empty, so null means no status
        // came back rather than a failure.
        SmJobStatus smJobStatus = null;
        if (smGetJobStatusResponse != null 
                && smGetJobStatusResponse.getJobs() != null
                && !smGetJobStatusResponse.getJobs().getSmJob().isEmpty()) {
            smJobStatus = smGetJobStatusResponse.getJobs().getSmJob().get(0).getStatus();
        }
        return smJobStatus;
    }

    /**
     * @param subTaskName
     * @param request
     * @param snapCenterServerConfig
     * @return SmJobTask
     */
    public static SmJobTask createSubTask(String subTaskName, SmRequest request, SnapCenterServerConfig snapCenterServerConfig) {
        // Requires the request's job to have a non-empty task list; the first task is the parent.
        // The new sub-task is not added to the local tree here, unlike in
        // createSubTaskUnderLastActivity.
        ArrayOfSmJobTask tasks = request.getJob().getTasks();
        SmJobTask smParentJobTask = tasks.getSmJobTask().get(0);
        return invokeCreateSubTask(subTaskName, request, snapCenterServerConfig, smParentJobTask);
    }

    /**
     * Create a new child for the task which is currently active. 
     * In most cases this would be the last child task under the root task
     * 
     * @param subTaskName
     * @param request
     * @param snapCenterServerConfig
     * @return SmJobTask
     */
    public static SmJobTask createSubTaskUnderLastActivity(String subTaskName, SmRequest request, SnapCenterServerConfig snapCenterServerConfig) {
        ArrayOfSmJobTask tasks = request.getJob().getTasks();
        
        /* We traverse down the hierarchy to identify the last activity that should be updated
         * However, it is possible that the root job being registered does not have any active subTasks 
         * and hence we take the parent task and add the new task as a child of it
         */
        ArrayOfSmJobTask inspectSmJobTask = tasks.getSmJobTask().get(0).getSubTasks();

        if (inspectSmJobTask == null || inspectSmJobTask.getSmJobTask() == null || inspectSmJobTask.getSmJobTask().isEmpty()) {
            inspectSmJobTask = tasks.getSmJobTask().get(0).getParent().getSubTasks();
        }
        List<SmJobTask> smJobTasks = inspectSmJobTask.getSmJobTask();
        // The last entry counts as the current activity; an empty list here would make the index
        // -1 and the get would fail.
        int lastActivityPosition = smJobTasks.size() - 1;
        SmJobTask smParentJobTask = smJobTasks.get(lastActivityPosition);
        SmJobTask newSubTask = invokeCreateSubTask(subTaskName, request, snapCenterServerConfig, smParentJobTask);
        // Null means the server call failed; the local tree is left as it was.
        if (newSubTask == null) {
            return null;
        }
        
        // The new task is recorded under its parent in memory so the request's tree matches what
        // the server created; the sub-task list is created on first use.
        ArrayOfSmJobTask arrayOfSmJobTask = smParentJobTask.getSubTasks();
        if (arrayOfSmJobTask == null) {
            arrayOfSmJobTask = new ArrayOfSmJobTask();
            smParentJobTask.setSubTasks(arrayOfSmJobTask);
        }

        arrayOfSmJobTask.getSmJobTask().add(newSubTask);
        return newSubTask;

    }
    

    /**
     * Creates a sub-task on the server under the given parent and returns the task object from the
     * reply. It takes the token from the user in the request's operation context. Any exception,
     * including a null response or result when the debug message is built, is logged and gives
     * null.
     */
    private static SmJobTask invokeCreateSubTask(String subTaskName, SmRequest request, SnapCenterServerConfig snapCenterServerConfig, SmJobTask smParentJobTask) {
        SmJobTask smJobTask = null;
        try {
            SnapCenterServerServiceInvoker snapCenterServerServiceInvoker = SnapCenterServerServiceInvokerFactory
                    .getSnapCenterServerServiceInvoker(snapCenterServerConfig);
            snapCenterServerServiceInvoker.setToken(request.getUserOperationContext().getUser().getToken());
            
            SmCreateSubTaskRequest smCreateSubTaskRequest = new SmCreateSubTaskRequest();
            // The request's host details are sent along with the name and parent task.
            smCreateSubTaskRequest.setHostEx(request.getHostEx());
            smCreateSubTaskRequest.setSubTaskName(subTaskName);
            smCreateSubTaskRequest.setTask(smParentJobTask);
            SMSRestInvocationContext<SmCreateSubTaskRequest, SmCreateSubTaskResponse> smsRestInvocationContextCreateSubTask = createSMSRestInvocationContext(smCreateSubTaskRequest, SmCreateSubTaskResponse.class, SMSRestConfiguration.SMS_CREATE_SUBTASK_SERVICE_PATH);
            logger.debug("Creating sub task " + subTaskName + " using " + SMSRestConfiguration.SMS_CREATE_SUBTASK_SERVICE_PATH);
            SmCreateSubTaskResponse smCreateSubTaskResponse = snapCenterServerServiceInvoker.makeRestCallToSnapCenterServer(smsRestInvocationContextCreateSubTask);
            logger.debug("Create Sub Task response : " + smCreateSubTaskResponse.getResult().getMessage());

            smJobTask = smCreateSubTaskResponse.getSubTask();
        } catch (Exception e) {
            logger.error("Unable to add sub task on the server ", e);
        }
        return smJobTask;
    }
    /**
     * @param smJobStatus
     * @param smJobTask
     * @param request
     * @param startTime
     * @param endTime
     * @param errorMsg
     * @param snapCenterServerConfig
     * @return SmUpdateTaskStatusResponse
     */
    public static SmUpdateTaskStatusResponse updateTaskStatus(SmJobStatus smJobStatus, SmJobTask smJobTask, SmRequest request,
        Date startTime, Date endTime, String errorMsg, SnapCenterServerConfig snapCenterServerConfig) {
        SmUpdateTaskStatusResponse smUpdateTaskStatusResponse = null;
        try {
            SnapCenterServerServiceInvoker snapCenterServerServiceInvoker = SnapCenterServerServiceInvokerFactory
                    .getSnapCenterServerServiceInvoker(snapCenterServerConfig);
            snapCenterServerServiceInvoker.setToken(request.getUserOperationContext().getUser().getToken());
            // The caller's task object is changed in place, and always marked 100% complete
            // whatever the status. These changes stay on the object even if the server call later
            // fails.
            smJobTask.setPercentageCompleted(100);
            smJobTask.setStatus(smJobStatus);
            // Both times are converted to XML calendar values because the task contract stores
            // them that way.
            smJobTask.setStartTime(GenericUtil.getXMLGregorianCalendarFromDate(startTime));
            smJobTask.setEndTime(GenericUtil.getXMLGregorianCalendarFromDate(endTime));
            SmUpdateTaskStatusRequest smUpdateTaskStatusRequest = new SmUpdateTaskStatusRequest();
            
            // An error is set only for a non-empty message, so null or "" leaves any error already
            // on the task unchanged.
            if (!StringUtils.isEmpty(errorMsg)) {
                smJobTask.setError(errorMsg);
            }
            smUpdateTaskStatusRequest.setTask(smJobTask);
            SMSRestInvocationContext<SmUpdateTaskStatusRequest, SmUpdateTaskStatusResponse> smsRestInvocationContextUpdateTaskStatus = createSMSRestInvocationContext(smUpdateTaskStatusRequest, SmUpdateTaskStatusResponse.class, SMSRestConfiguration.SMS_UPDATE_TASK_STATUS_SERVICE_PATH);
            logger.debug("Updating Task "  + smJobTask.getName() + " with status "  + smJobStatus + " using " + SMSRestConfiguration.SMS_UPDATE_TASK_STATUS_SERVICE_PATH);
            // If the call throws, or the response or its result is null when logged, the exception
            // is caught below and null is returned.
            smUpdateTaskStatusResponse = snapCenterServerServiceInvoker.makeRestCallToSnapCenterServer(smsRestInvocationContextUpdateTaskStatus);
            logger.debug("Update Task Status Response : " + smUpdateTaskStatusResponse.getResult().getMessage());
        } catch (Exception e) {
            logger.error("Unable to update task status on Server ", e);
        }
        return smUpdateTaskStatusResponse;
    }
    
    /**
     * Builds the context that pairs a request with its expected response class and service path.
     * The type bounds tie both ends to the shared request and response base contracts.
     */
    private static <T extends SmRequestBase, V extends SmResponseBase> SMSRestInvocationContext<T, V> createSMSRestInvocationContext(T request, Class<V> responseClass, String servicePath) {
        SMSRestInvocationContext<T, V> smsRestInvocationContext = new SMSRestInvocationContext<>();
        smsRestInvocationContext.setRequest(request);
        smsRestInvocationContext.setResponseClass(responseClass);
        smsRestInvocationContext.setServiceUrlPath(servicePath);
        return smsRestInvocationContext;
    }
}
