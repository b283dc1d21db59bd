package org.brinorel.qms.rcp;

import com.bcssi.qutf.system.util.ProcessStatus;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.brinorel.qms.rcp.util.ProductUtil;

/**
 * This class controls all aspects of the application's execution
 */
public class Application implements IPlatformRunnable {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
	 */
	@SuppressWarnings("deprecation")
	public Object run(Object args) throws Exception {
		// The display is created before the workspace check so that an error dialog can be shown;
		// the finally block disposes it on every path.
		Display display = PlatformUI.createDisplay();
		
		Location instanceLocation = Platform.getInstanceLocation();
		boolean isLocked = false;
		try {
			// if a workspace is already in use then open an error dialog
			instanceLocation.getURL();
			// lock() returns false when the workspace lock is already held. Only the error dialog
			// is shown then, and run returns EXIT_OK.
			isLocked = instanceLocation.lock();
			if (!isLocked) {
				MessageDialog.openError(new Shell(display), ProductUtil.getActiveProduct(),
						"Another instance of jRaven is currently running.");
			} else {
				boolean isClient = ProductUtil.getProducts().isClient();
				ProcessStatus ps = new ProcessStatus();
				// A client looks for the other executable name. A second copy of the same
				// executable is caught by the count below.
				String[] otherProcesses = {isClient ? "QTC.exe" : "QTCClient.exe"};
				boolean isOtherRunningAlready = ps.isProcessRunning(otherProcesses, new ArrayList<Long>());
				int ownProcessCount = ps.getProcessCount(isClient ? "QTCClient.exe" : "QTC.exe");
				if (isOtherRunningAlready || ownProcessCount > 1) {
					MessageDialog.openError(new Shell(display), ProductUtil.getActiveProduct(),
							"Another instance of jRaven is currently running.");
					return IPlatformRunnable.EXIT_OK;
				} else {
					// get an instance of the application advisor
					ApplicationWorkbenchAdvisor awa = new ApplicationWorkbenchAdvisor();
					int returnCode = PlatformUI.createAndRunWorkbench(display, awa);
					// create and run the workbench
					if (returnCode == PlatformUI.RETURN_RESTART) {
						// RETURN_RESTART from the workbench becomes EXIT_RESTART for the launcher.
						// Every other return code ends in EXIT_OK.
						return IPlatformRunnable.EXIT_RESTART;
					}
				} 
			}
			return IPlatformRunnable.EXIT_OK;
		} finally {
			// Only the start that took the lock releases it, also after the early return. The lock
			// is released before its file is removed.
			if (isLocked) {
				instanceLocation.release();
				deleteLockFile(instanceLocation.getURL());
			}

			if (display != null && !display.isDisposed())
				display.dispose();
		}
	}

	private void deleteLockFile(URL value) {
		File lockFile = new File(value.getFile(), ".metadata/.lock");
		lockFile.delete();
	}

}
