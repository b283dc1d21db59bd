package org.brinorel.qms.rcp.tests;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.brinorel.qms.rcp.IShowApplication;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The showApplication of the test product "tests": runs the tests in the started workbench,
 * prints "N passed, N failed" and then lets the program end. The last test closes the
 * workbench itself.
 */
public class TestRunner implements IShowApplication {

	static final Class<?>[] TESTS = { StartTest.class, ProductTest.class, FeatureTest.class,
			ShutdownTest.class, DialogTest.class, PerspectiveTest.class };

	public void showApplication() {
		CountDownLatch reported = new CountDownLatch(1);
		Display display = Ui.display();
		// the program disposes the display on its way out: it waits for the report
		display.syncExec(() -> display.disposeExec(() -> {
			try {
				reported.await(60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		}));
		JUnitCore junit = new JUnitCore();
		junit.addListener(new TextListener(System.out));
		Result result = junit.run(TESTS);
		System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, "
				+ result.getFailureCount() + " failed");
		if (!PlatformUI.getWorkbench().isClosing()) display.syncExec(() -> PlatformUI.getWorkbench().close());
		reported.countDown();
	}
}
