package com.zennolor.tracker.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.report.jira.reporter.impl.JiraReporter;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A bug report files an issue on the issue tracker and then uploads the recent logs to it; an
 * unreachable tracker is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /** Files the report with these logs; its answer is whether it was sent, or null on an error. */
    private static Boolean report(List<String> logs) {
        return TestBackEnd.answer(l -> new JiraReporter().requestWithCallback("Scanning stops after an hour", "Scan stops", l, logs));
    }

    @Test
    public void reportCarriesTheLogsOrFailsWhenUnreachable() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracker.log");
        try (FileWriter out = new FileWriter(log)) {
            out.write("scan stopped at 10:42\n");
        }
        assertEquals(Boolean.TRUE, report(Collections.singletonList(log.getPath())));

        backEnd.stop();
        assertNull(report(Collections.singletonList(log.getPath())));
    }
}
