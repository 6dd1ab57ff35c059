/*
 * Stand-in for the SnapCenter Server (SMS), which can't be had here. A small
 * HTTP (or HTTPS, with a self-signed key made at start by the JDK's keytool)
 * server on the loopback address that answers the calls this library makes:
 * login, job status, job summary report, sub-task creation and task status
 * update, reading and writing the contracts' XML. Jobs are given at start;
 * tokens and tasks are kept in memory. Over https its key store file serves a
 * client as the trust store that holds its certificate.
 */
package com.soltevo.sms.stub;

import com.soltevo.smcore.plugin.contracts.ArrayOfSmJob;
import com.soltevo.smcore.plugin.contracts.ArrayOfSmJobSummary;
import com.soltevo.smcore.plugin.contracts.ArrayOfSmJobTask;
import com.soltevo.smcore.plugin.contracts.ObjectFactory;
import com.soltevo.smcore.plugin.contracts.SMResult;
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
import com.soltevo.smcore.plugin.contracts.SmLoginRequest;
import com.soltevo.smcore.plugin.contracts.SmLoginResponse;
import com.soltevo.smcore.plugin.contracts.SmResponseBase;
import com.soltevo.smcore.plugin.contracts.SmUpdateTaskStatusRequest;
import com.soltevo.smcore.plugin.contracts.SmUpdateTaskStatusResponse;
import com.soltevo.smcore.plugin.contracts.SmUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public class SnapCenterServerStub {

    private static final String LOGIN = "/RbacService.svc/Login";
    private static final String GET_JOB_STATUS = "/JobManagerService.svc/GetJobStatus";
    private static final String CREATE_JOB_SUMMARY_REPORT = "/ReportService.svc/CreateJobSummaryReport";
    private static final String CREATE_SUB_TASK = "/JobStatusUpdateService.svc/CreateSubTask";
    private static final String UPDATE_TASK_STATUS = "/JobStatusUpdateService.svc/UpdateTaskStatus";
    private static final Set<String> PATHS = Set.of(LOGIN, GET_JOB_STATUS, CREATE_JOB_SUMMARY_REPORT, CREATE_SUB_TASK,
            UPDATE_TASK_STATUS);
    private static final char[] KEY_PASSWORD = "changeit".toCharArray();

    private final String username;
    private final String password;
    private final Map<Long, SmJobStatus> jobs;
    private final Map<Long, SmJobTask> tasks = new ConcurrentHashMap<>();
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    private final AtomicLong lastTaskId = new AtomicLong(1000);
    private final JAXBContext jaxbContext;
    private final HttpServer server;
    private File keyStoreFile;

    /**
     * Starts the stand-in on the loopback address.
     *
     * @param port the port, 0 for a free one
     * @param https whether to serve https with a self-signed key
     * @param username the user name that Login accepts
     * @param password the password that Login accepts
     * @param jobs the jobs it knows, by id
     */
    public SnapCenterServerStub(int port, boolean https, String username, String password, Map<Long, SmJobStatus> jobs)
            throws Exception {
        this.username = username;
        this.password = password;
        this.jobs = jobs;
        jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (https) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            keyStoreFile = Files.createTempFile("sms-stub", ".p12").toFile();
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(createSelfSignedSslContext(keyStoreFile)));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The task with that id as the server keeps it, or null. */
    public SmJobTask getTask(long id) {
        return tasks.get(id);
    }

    /** The PKCS12 key store, password changeit, with the https certificate; null over http. */
    public File getKeyStoreFile() {
        return keyStoreFile;
    }

    public void stop() {
        server.stop(0);
    }

    private static SSLContext createSelfSignedSslContext(File keyStoreFile) throws Exception {
        keyStoreFile.delete();
        keyStoreFile.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "sms", "-keyalg", "RSA", "-keysize",
                "2048", "-validity", "1", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore",
                keyStoreFile.getPath(), "-storepass", new String(KEY_PASSWORD)).redirectErrorStream(true).start();
        String keytoolOutput = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + keytoolOutput);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, KEY_PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
        return sslContext;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            if (!PATHS.contains(path)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!LOGIN.equals(path) && !tokens.contains(exchange.getRequestHeaders().getFirst("Token"))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            try {
                Object request = ((JAXBElement<?>) jaxbContext.createUnmarshaller().unmarshal(exchange.getRequestBody()))
                        .getValue();
                SmResponseBase response = switch (path) {
                case LOGIN -> login((SmLoginRequest) request);
                case GET_JOB_STATUS -> getJobStatus((SmGetJobStatusRequest) request);
                case CREATE_JOB_SUMMARY_REPORT -> createJobSummaryReport((SmCreateJobSummaryReportRequest) request);
                case CREATE_SUB_TASK -> createSubTask((SmCreateSubTaskRequest) request);
                default -> updateTaskStatus((SmUpdateTaskStatusRequest) request);
                };
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                jaxbContext.createMarshaller().marshal(toElement(response), body);
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
                exchange.sendResponseHeaders(200, body.size());
                body.writeTo(exchange.getResponseBody());
            } catch (JAXBException | ClassCastException e) {
                exchange.sendResponseHeaders(400, -1);
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static JAXBElement<?> toElement(SmResponseBase response) {
        Class type = response.getClass();
        return new JAXBElement(new QName(ObjectFactory.NAMESPACE, type.getSimpleName()), type, response);
    }

    private static <T extends SmResponseBase> T withResult(T response, int errorCode, String message) {
        SMResult result = new SMResult();
        result.setErrorCode(errorCode);
        result.setMessage(message);
        response.setResult(result);
        return response;
    }

    private SmResponseBase login(SmLoginRequest request) {
        SmUser user = request.getUserOperationContext().getUser();
        SmLoginResponse response = new SmLoginResponse();
        if (!username.equals(user.getName()) || !password.equals(user.getPassphrase())) {
            return withResult(response, 1, "Invalid user name or password");
        }
        SmUser loggedInUser = new SmUser();
        loggedInUser.setName(user.getName());
        loggedInUser.setToken(UUID.randomUUID().toString());
        tokens.add(loggedInUser.getToken());
        response.setUser(loggedInUser);
        return withResult(response, 0, null);
    }

    private SmResponseBase getJobStatus(SmGetJobStatusRequest request) {
        SmGetJobStatusResponse response = new SmGetJobStatusResponse();
        response.setJobs(new ArrayOfSmJob());
        SmJobStatus status = jobs.get(request.getJobId());
        if (status != null) {
            SmJob job = new SmJob();
            job.setId(request.getJobId());
            job.setStatus(status);
            response.getJobs().getSmJob().add(job);
        }
        return withResult(response, 0, null);
    }

    private SmResponseBase createJobSummaryReport(SmCreateJobSummaryReportRequest request) {
        SmCreateJobSummaryReportResponse response = new SmCreateJobSummaryReportResponse();
        response.setJobs(new ArrayOfSmJobSummary());
        SmJobStatus status = jobs.get(request.getJobId());
        if (status != null) {
            SmJobSummary summary = new SmJobSummary();
            summary.setStatus(status.name());
            response.getJobs().getSmJobSummary().add(summary);
        }
        return withResult(response, 0, null);
    }

    private SmResponseBase createSubTask(SmCreateSubTaskRequest request) {
        SmJobTask parent = tasks.computeIfAbsent(request.getTask().getId(), id -> request.getTask());
        SmJobTask subTask = new SmJobTask();
        subTask.setId(lastTaskId.incrementAndGet());
        subTask.setName(request.getSubTaskName());
        subTask.setStatus(SmJobStatus.RUNNING);
        synchronized (parent) {
            if (parent.getSubTasks() == null) {
                parent.setSubTasks(new ArrayOfSmJobTask());
            }
            parent.getSubTasks().getSmJobTask().add(subTask);
        }
        tasks.put(subTask.getId(), subTask);
        SmCreateSubTaskResponse response = new SmCreateSubTaskResponse();
        response.setSubTask(subTask);
        return withResult(response, 0, "Sub task " + subTask.getId() + " created");
    }

    private SmResponseBase updateTaskStatus(SmUpdateTaskStatusRequest request) {
        SmJobTask sent = request.getTask();
        SmJobTask task = tasks.get(sent.getId());
        SmUpdateTaskStatusResponse response = new SmUpdateTaskStatusResponse();
        if (task == null) {
            return withResult(response, 1, "Task " + sent.getId() + " not found");
        }
        task.setStatus(sent.getStatus());
        task.setPercentageCompleted(sent.getPercentageCompleted());
        task.setStartTime(sent.getStartTime());
        task.setEndTime(sent.getEndTime());
        task.setError(sent.getError());
        return withResult(response, 0, "Task " + sent.getId() + " updated");
    }

    /**
     * Starts the stand-in: PORT USERNAME PASSWORD [https] [JOBID=STATUS ...],
     * for example 8146 admin secret 1=RUNNING 2=COMPLETED
     */
    public static void main(String[] args) throws Exception {
        boolean https = false;
        Map<Long, SmJobStatus> jobs = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            if ("https".equals(args[i])) {
                https = true;
            } else {
                String[] job = args[i].split("=", 2);
                jobs.put(Long.parseLong(job[0]), SmJobStatus.valueOf(job[1]));
            }
        }
        SnapCenterServerStub stub = new SnapCenterServerStub(Integer.parseInt(args[0]), https, args[1], args[2], jobs);
        System.out.println("SnapCenter Server stand-in listening on " + (https ? "https" : "http") + "://localhost:"
                + stub.getPort() + "/ with jobs " + jobs
                + (https ? "; its certificate is in " + stub.getKeyStoreFile() + " (PKCS12, password changeit)" : ""));
    }
}
