package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;

/** Job 1: the start, and the program started again as a user starts it (qms.sh). */
public class StartTest {

	static final String REFUSED = "|Another instance of jRaven is currently running.";

	@Test
	public void startRunsTheWorkbenchOnTheDefaultPerspectiveOfTheLockedWorkspace() throws Exception {
		assertEquals("org.brinorel.qms.perspective.default", Ui.sync(() -> Ui.page().getPerspective().getId()));
		assertFalse(Ui.sync(() -> Ui.page().isEditorAreaVisible()));
		assertTrue(Platform.getInstanceLocation().isLocked());
	}

	@Test
	public void startIsRefusedWhileTheWorkspaceOrTheOtherExecutableIsInUse() throws Exception {
		assertEquals("tests" + REFUSED, start(Ui.workspace()));
		// the refused start leaves the lock of this running instance in place
		assertTrue(Platform.getInstanceLocation().isLocked());
		File workspace = Files.createTempDirectory("qms").toFile();
		List<Process> running = new ArrayList<>();
		try {
			running.add(run(workspace, "QTCClient.exe"));
			assertEquals(REFUSED, start(workspace));
			running.add(run(workspace, "QTC.exe"));
			running.get(0).destroy();
			running.get(0).waitFor();
			// one copy of its own executable is this program itself: it starts, finds no product and ends
			assertEquals("No Applications Found|There are no applications installed at this time. "
					+ "Please close QMS and install application(s).", start(workspace));
			running.add(run(workspace, "QTC.exe"));
			assertEquals(REFUSED, start(workspace));
		} finally {
			running.forEach(Process::destroy);
		}
	}

	/** Runs a copy of sleep under the given executable name. */
	private Process run(File dir, String name) throws Exception {
		File exe = new File(dir, name);
		if (!exe.exists()) Files.copy(new File("/bin/sleep").toPath(), exe.toPath());
		return new ProcessBuilder(exe.getPath(), "120").start();
	}

	/** Starts the program on the workspace and returns the first dialog it showed; it must end by itself. */
	private String start(File workspace) throws Exception {
		File dialog = File.createTempFile("dialog", ".txt");
		File qms = new File(Platform.getInstallLocation().getURL().getPath(), "../../qms.sh");
		ProcessBuilder builder = new ProcessBuilder(qms.getCanonicalPath(), workspace.getPath());
		// QMS_BUNDLES, passed on from run-tests.sh, adds the test bundle, so that it records the dialog
		builder.environment().put("JAVA_OPTS", "-Dqms.test.dialog=" + dialog);
		Process process = builder.redirectErrorStream(true).redirectOutput(Redirect.DISCARD).start();
		assertTrue(process.waitFor(90, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
		return Files.readString(dialog.toPath());
	}
}
