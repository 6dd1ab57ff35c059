/*
 * Drives SnapCenterServerServiceInvokerHelper against one plain-HTTP server that is logged into
 * once before all tests and holds job 7 as RUNNING. The token from that login goes to a
 * SnapCenterServerServiceInvoker and into the user of each SmRequest built by request. task links
 * SmJobTask objects in memory into parent and sub-task lists. The tests then check the helper's
 * changes both to that local tree and, through server.getTask, to the tasks the server now holds.
 * They cover job status and summary, creating sub-tasks, and updating a task's status.
 */
package com.soltevo.spl.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.soltevo.sms.stub.SnapCenterServerStub;
import com.soltevo.smcore.plugin.contracts.ArrayOfSmJobTask;
import com.soltevo.smcore.plugin.contracts.SmJob;
import com.soltevo.smcore.plugin.contracts.SmJobStatus;
import com.soltevo.smcore.plugin.contracts.SmJobTask;
import com.soltevo.smcore.plugin.contracts.SmRequest;
import com.soltevo.smcore.plugin.contracts.SmUser;
import com.soltevo.smcore.plugin.contracts.SmUserOperationContext;
import com.soltevo.spl.common.restclient.helper.GetSnapCenterTokenRequest;
import com.soltevo.spl.common.restclient.helper.SMSTokenHelper;

import java.net.ServerSocket;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SnapCenterServerServiceInvokerHelperTest {

    private static SnapCenterServerStub server;
    private static SnapCenterServerConfig config;
    private static String token;

    @BeforeAll
    static void startServerAndLogIn() throws Exception {
        // Only job 7 is seeded; the first test relies on job 8 being absent.
        server = new SnapCenterServerStub(0, false, "admin", "secret", Map.of(7L, SmJobStatus.RUNNING));
        config = serverAt(server.getPort());
        GetSnapCenterTokenRequest login = new GetSnapCenterTokenRequest();
        login.setHost("localhost");
        login.setProtocol("http");
        login.setPort(server.getPort());
        login.setUsername("admin");
        login.setPassword("secret");
        // The token is fetched once here and used by every test against the same server and its
        // task store.
        token = SMSTokenHelper.getSnapCenterAuthenticationToken(login).getToken();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    private static SnapCenterServerConfig serverAt(int port) {
        SnapCenterServerConfig serverConfig = new SnapCenterServerConfig();
        serverConfig.setHost("localhost");
        serverConfig.setPort(port);
        serverConfig.setProtocol("http");
        return serverConfig;
    }

    /**
     * Links the new task to its parent both ways and creates the parent's sub-task list on first
     * use; a null parent makes a root task.
     */
    private static SmJobTask task(long id, SmJobTask parent) {
        SmJobTask task = new SmJobTask();
        task.setId(id);
        task.setName("task " + id);
        if (parent != null) {
            task.setParent(parent);
            if (parent.getSubTasks() == null) {
                parent.setSubTasks(new ArrayOfSmJobTask());
            }
            parent.getSubTasks().getSmJobTask().add(task);
        }
        return task;
    }

    /** The request a plug-in is handed: job 7 with its task, whose parent is the root task. */
    private static SmRequest request(SmJobTask jobTask, String token) {
        SmJob job = new SmJob();
        job.setId(7);
        job.setTasks(new ArrayOfSmJobTask());
        job.getTasks().getSmJobTask().add(jobTask);
        SmRequest request = new SmRequest();
        request.setJob(job);
        request.setUserOperationContext(new SmUserOperationContext());
        request.getUserOperationContext().setUser(new SmUser());
        request.getUserOperationContext().getUser().setToken(token);
        return request;
    }

    @Test
    void jobStatusAndSummaryComeFromTheServer() throws Exception {
        SnapCenterServerServiceInvoker invoker = SnapCenterServerServiceInvokerFactory.getSnapCenterServerServiceInvoker(config);
        invoker.setToken(token);
        // The invoker carries the token set on it, while getJobSummary takes the token and config
        // as arguments instead.
        assertEquals(SmJobStatus.RUNNING, SnapCenterServerServiceInvokerHelper.getJobStatus(invoker, 7));
        assertEquals("RUNNING", SnapCenterServerServiceInvokerHelper.getJobSummary(7, null, token, config).getStatus());

        // For the unknown job 8, getJobStatus gives null while getJobSummary still returns a
        // summary, with status UNKNOWN.
        assertNull(SnapCenterServerServiceInvokerHelper.getJobStatus(invoker, 8));
        assertEquals("UNKNOWN", SnapCenterServerServiceInvokerHelper.getJobSummary(8, null, token, config).getStatus());
        // Binding port 0 lets the system pick a free port; once the socket is closed nothing
        // listens there, the connection fails, and getJobSummary returns null instead of throwing.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(SnapCenterServerServiceInvokerHelper.getJobSummary(7, null, token, serverAt(closedPort)));
    }

    @Test
    void createsSubTasksOnTheServer() {
        // Tree: root 200 with children 201, the job's task, and 202; the request carries only 201.
        SmJobTask root = task(200, null);
        SmJobTask jobTask = task(201, root);
        SmJobTask sibling = task(202, root);
        SmRequest request = request(jobTask, token);

        // The new task lands under the job's task 201 on the server.
        SmJobTask created = SnapCenterServerServiceInvokerHelper.createSubTask("Prepare", request, config);
        assertEquals("Prepare", created.getName());
        assertEquals(created.getId(), server.getTask(201).getSubTasks().getSmJobTask().get(0).getId());

        // the job's task has no sub-tasks: the last of its parent's is the last activity
        SmJobTask underSibling = SnapCenterServerServiceInvokerHelper.createSubTaskUnderLastActivity("Quiesce", request, config);
        // The helper also records the new task in the local tree: sibling 202 had no sub-task list
        // before, and now it holds just that task.
        assertEquals(List.of(underSibling), sibling.getSubTasks().getSmJobTask());
        assertEquals(underSibling.getId(), server.getTask(202).getSubTasks().getSmJobTask().get(0).getId());

        // Once the job's task has the child 203, 203 is the last of its sub-tasks, so the next
        // sub-task goes under 203 rather than 202.
        SmJobTask child = task(203, jobTask);
        SmJobTask underChild = SnapCenterServerServiceInvokerHelper.createSubTaskUnderLastActivity("Snapshot", request, config);
        // assertSame shows that the object returned is the very one placed in the local tree.
        assertSame(underChild, child.getSubTasks().getSmJobTask().get(0));
        assertEquals("Snapshot", server.getTask(203).getSubTasks().getSmJobTask().get(0).getName());
    }

    @Test
    void updatesTheTaskStatusOnTheServer() throws Exception {
        SmJobTask jobTask = task(301, task(300, null));
        SmJobTask subTask = SnapCenterServerServiceInvokerHelper.createSubTask("Backup", request(jobTask, token), config);
        // Fixed instants, 1,000,000 ms and 2,000,000 ms after the epoch, so that the values the
        // server stores as XML calendars can be compared exactly with the dates sent.
        Date start = new Date(1_000_000L);
        Date end = new Date(2_000_000L);

        assertEquals(0, SnapCenterServerServiceInvokerHelper.updateTaskStatus(SmJobStatus.FAILED, subTask,
                request(jobTask, token), start, end, "disk full", config).getResult().getErrorCode());
        SmJobTask onServer = server.getTask(subTask.getId());
        assertEquals(SmJobStatus.FAILED, onServer.getStatus());
        // Even a FAILED update leaves the task at 100 percent completed.
        assertEquals(100, onServer.getPercentageCompleted());
        assertEquals(start, onServer.getStartTime().toGregorianCalendar().getTime());
        assertEquals(end, onServer.getEndTime().toGregorianCalendar().getTime());
        assertEquals("disk full", onServer.getError());

        // With a token the server does not accept, updateTaskStatus returns null instead of
        // throwing.
        assertNull(SnapCenterServerServiceInvokerHelper.updateTaskStatus(SmJobStatus.COMPLETED, subTask,
                request(jobTask, "bad token"), start, end, null, config));
    }
}
