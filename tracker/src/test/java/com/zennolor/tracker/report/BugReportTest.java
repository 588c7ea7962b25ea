package com.zennolor.tracker.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.report.jira.reporter.impl.JiraReporter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.trackerserver.TrackerServer;

/**
 * A bug report files an issue on the issue tracker and then uploads the recent logs to it; an
 * unreachable tracker is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {

    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.jira.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tracker.jira.url");
    }

    private static List<String> report(List<String> logs) throws Exception {
        List<String> outcome = new ArrayList<>();
        new JiraReporter().requestWithCallback("Scanning stops after an hour", "Scan stops", new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean sent) {
                outcome.add("sent " + sent);
            }

            @Override
            public void onError(String error) {
                outcome.add("error");
            }
        }, logs);
        for (int i = 0; i < 250 && outcome.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void reportCarriesTheLogsOrFailsWhenUnreachable() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracker.log");
        try (FileWriter out = new FileWriter(log)) {
            out.write("scan stopped at 10:42\n");
        }
        assertEquals(Collections.singletonList("sent true"), report(Collections.singletonList(log.getPath())));

        server.stop();
        assertTrue(report(Collections.singletonList(log.getPath())).contains("error"));
    }
}
