package org.brinorel.qms.rcp.util;

import java.util.Dictionary;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Provides logic and utility methods to assist in the lifecycle operations
 * of perspectives.
 * 
 *
 */
public class PerspectiveUtils {
	
	public static String getDefaultPerspective() {
		return "org.brinorel.qms.perspective.default";
	}
	
	/**
	 * Returns the name of a perspective based on the perspective id
	 * 
	 * @param id
	 * @return String
	 */
	public static String getPerspectiveName(String id) {
		final String[] name = new String[1];
		
		// syncExec runs the lookup on the UI thread and blocks until it ends. The one-slot array
		// carries the label out, and an unknown id returns null.
		Display.getDefault().syncExec( new Runnable() {			
			public void run() {
				final IWorkbench workbench = PlatformUI.getWorkbench();
				final IPerspectiveDescriptor desc = workbench.getPerspectiveRegistry().findPerspectiveWithId(id);   
				if (desc !=null){
					name[0] = desc.getLabel();			
				}	
			}		
		});
			
		return name[0];
	}
	
	/**
	 * Get a perspective's version.  Perspective's version == plug-in version.
	 * 
	 * @param perspective
	 * @return String
	 */
	protected static String getPerspectiveVersion(String perspective) {
		IConfigurationElement[] elements = 
			ExtensionPointUtils.getConfigurationElementsById("org.eclipse.ui.perspectives");
		
		for(IConfigurationElement element : elements) {
			// Matches the id attribute of each contributed perspective, and the first match wins.
			if (perspective.equals(element.getAttribute("id"))) {
				String pluginName = element.getNamespaceIdentifier();
				Bundle bundle = Platform.getBundle(pluginName);
				Dictionary<String, String> headers = bundle.getHeaders();
				// The version is the Bundle-Version header of the contributing plug-in. The method
				// returns null when no perspective matches.
				return headers.get("Bundle-Version");
			}
		}
		return null;
	}
	
	public static boolean handleDirtyEditorsForCurrentPerspective() {
		// Needs an active window and page. saveAllEditors(true) asks the user first and returns
		// false if the user cancels.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
		.saveAllEditors(true);
	}	
}
