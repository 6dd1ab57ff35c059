/*
 * Logs in with credentials from the command line, then builds by hand a request like the one a
 * plug-in receives, carrying the token in its user context. It uses that request to create three
 * sub-tasks and set the last one to completed, then prints the job's status and summary. The same
 * server settings feed the login, each helper call and a separate invoker, so every call reaches
 * one server. The snapshot sub-task and the start time are both kept because later steps reuse
 * them.
 */
package com.soltevo.spl.example;

import com.soltevo.smcore.plugin.contracts.ArrayOfSmJobTask;
import com.soltevo.smcore.plugin.contracts.SmJob;
import com.soltevo.smcore.plugin.contracts.SmJobStatus;
import com.soltevo.smcore.plugin.contracts.SmJobTask;
import com.soltevo.smcore.plugin.contracts.SmRequest;
import com.soltevo.smcore.plugin.contracts.SmUpdateTaskStatusResponse;
import com.soltevo.smcore.plugin.contracts.SmUser;
import com.soltevo.smcore.plugin.contracts.SmUserOperationContext;
import com.soltevo.spl.common.restclient.exception.RestClientException;
import com.soltevo.spl.common.restclient.helper.GetSnapCenterTokenRequest;
import com.soltevo.spl.common.restclient.helper.SMSTokenHelper;
import com.soltevo.spl.common.utils.GenericUtil;
import com.soltevo.spl.common.utils.SnapCenterServerConfig;
import com.soltevo.spl.common.utils.SnapCenterServerServiceInvoker;
import com.soltevo.spl.common.utils.SnapCenterServerServiceInvokerFactory;
import com.soltevo.spl.common.utils.SnapCenterServerServiceInvokerHelper;

import java.util.Date;

/**
 * Logs in to a SnapCenter Server, creates sub-tasks of job 1, updates one and
 * prints the job's status and summary.
 *
 * Arguments: HOST PORT USERNAME PASSWORD [PROTOCOL, http by default]
 */
public class SplCommonExample {

    /**
     * The request's job and the status and summary queries all use this id, so they refer to the
     * same job.
     */
    private static final long JOB_ID = 1;

    public static void main(String[] args) throws Exception {
        SnapCenterServerConfig server = new SnapCenterServerConfig();
        server.setHost(args[0]);
        server.setPort(Integer.parseInt(args[1]));
        // Arguments 0 to 3 are required: fewer throws ArrayIndexOutOfBoundsException, and a
        // non-numeric port throws NumberFormatException.
        server.setProtocol(args.length > 4 ? args[4] : "http");

        // Host, port and protocol are copied from the server settings so the login goes to the
        // server the later calls use; tokenNeverExpires stays false.
        GetSnapCenterTokenRequest tokenRequest = new GetSnapCenterTokenRequest();
        tokenRequest.setHost(server.getHost());
        tokenRequest.setPort(server.getPort());
        tokenRequest.setProtocol(server.getProtocol());
        tokenRequest.setUsername(args[2]);
        tokenRequest.setPassword(args[3]);
        String token;
        try {
            token = SMSTokenHelper.getSnapCenterAuthenticationToken(tokenRequest).getToken();
        } catch (RestClientException e) {
            // A refused login ends main before any task is created; other exceptions propagate out
            // of main.
            System.out.println("Login refused: " + e.getMessage());
            return;
        }
        System.out.println("Token: " + token);

        // the request that the plug-in loader hands a plug-in
        SmJobTask rootTask = new SmJobTask();
        rootTask.setId(100);
        rootTask.setName("Backup");
        SmJobTask pluginTask = new SmJobTask();
        pluginTask.setId(101);
        pluginTask.setName("Plug-in backup");
        // Parent and sub-task links point both ways, but the job's task list below holds only
        // pluginTask, not rootTask.
        pluginTask.setParent(rootTask);
        rootTask.setSubTasks(new ArrayOfSmJobTask());
        rootTask.getSubTasks().getSmJobTask().add(pluginTask);
        SmJob job = new SmJob();
        job.setId(JOB_ID);
        job.setTasks(new ArrayOfSmJobTask());
        job.getTasks().getSmJobTask().add(pluginTask);
        SmUser user = new SmUser();
        // The token travels inside the request's user context, which is how the helper calls below
        // receive it.
        user.setToken(token);
        SmUserOperationContext userOperationContext = new SmUserOperationContext();
        userOperationContext.setUser(user);
        SmRequest request = new SmRequest();
        request.setJob(job);
        request.setUserOperationContext(userOperationContext);
        request.setHostEx(server.getHost());

        print("Created sub-task", SnapCenterServerServiceInvokerHelper.createSubTask("Prepare", request, server));
        print("Created sub-task under the last activity",
                SnapCenterServerServiceInvokerHelper.createSubTaskUnderLastActivity("Quiesce", request, server));
        // Kept in a variable because the status update below needs this task.
        SmJobTask snapshotTask = SnapCenterServerServiceInvokerHelper.createSubTaskUnderLastActivity("Snapshot", request,
                server);
        print("Created sub-task under the last activity", snapshotTask);

        // Start is 5000 ms before now, so the update reports a five-second run, and the same
        // instant is the summary's start.
        Date startTime = new Date(System.currentTimeMillis() - 5000);
        SmUpdateTaskStatusResponse update = SnapCenterServerServiceInvokerHelper.updateTaskStatus(SmJobStatus.COMPLETED,
                snapshotTask, request, startTime, new Date(), null, server);
        // Status and percentage are read from snapshotTask after the update, while error code and
        // message come from the response.
        System.out.println("Updated task " + snapshotTask.getId() + " to " + snapshotTask.getStatus() + " "
                + snapshotTask.getPercentageCompleted() + "%: error code " + update.getResult().getErrorCode() + ", "
                + update.getResult().getMessage());

        SnapCenterServerServiceInvoker invoker = SnapCenterServerServiceInvokerFactory.getSnapCenterServerServiceInvoker(server);
        // The invoker's token starts null, so it must be set before getJobStatus sends a call.
        invoker.setToken(token);
        System.out.println("Job " + JOB_ID + " status: " + SnapCenterServerServiceInvokerHelper.getJobStatus(invoker, JOB_ID));
        // The summary call takes its start time as an XMLGregorianCalendar, converted from the
        // same startTime.
        System.out.println("Job " + JOB_ID + " summary: " + SnapCenterServerServiceInvokerHelper
                .getJobSummary(JOB_ID, GenericUtil.getXMLGregorianCalendarFromDate(startTime), token, server).getStatus());
    }

    /**
     * Prints a task's name, id and status on one line after the given label.
     */
    private static void print(String what, SmJobTask task) {
        System.out.println(what + ": " + task.getName() + " (id " + task.getId() + ", " + task.getStatus() + ")");
    }
}
