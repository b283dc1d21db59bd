package org.brinorel.qms.rcp.tests;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * In a program that StartTest starts with -Dqms.test.dialog=FILE, writes the title and texts of
 * the first dialog that opens to FILE and closes that dialog, so that nothing waits for a person.
 */
public class DialogRecorder implements BundleActivator {

	public void start(BundleContext context) {
		String file = System.getProperty("qms.test.dialog");
		if (file != null) {
			Thread main = Thread.getAllStackTraces().keySet().stream()
					.filter(thread -> thread.getName().equals("main")).findFirst().get();
			new Thread(() -> record(main, file)).start();
		}
	}

	private void record(Thread main, String file) {
		StringBuilder text = new StringBuilder();
		try {
			for (int i = 0; i < 600 && text.length() == 0; i++) {
				Thread.sleep(100);
				Display display = Display.findDisplay(main);
				try {
					display.syncExec(() -> {
						for (Shell shell : display.getShells()) {
							if (shell.isVisible() && (shell.getStyle() & SWT.APPLICATION_MODAL) != 0 && text.length() == 0) {
								text.append(shell.getText());
								for (Label label : Ui.find(shell, Label.class)) {
									if (!label.getText().isEmpty()) text.append('|').append(label.getText());
								}
								shell.close();
							}
						}
					});
				} catch (RuntimeException notYet) {
					// no display yet, or one that is still being created
				}
			}
			Files.writeString(Paths.get(file), text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop(BundleContext context) {
	}
}
