/*
 * Shows or closes the workbench intro. Showing it first saves dirty editors with a prompt, then
 * switches the active window to the default perspective.
 */
package org.brinorel.qms.rcp.util;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroManager;

public class IntroUtils {
	
	public static void showIntro() {
	    IWorkbench workbench = PlatformUI.getWorkbench();
	    
	    try {
	    	// If the user cancels the save prompt, nothing else happens.
	    	if(PerspectiveUtils.handleDirtyEditorsForCurrentPerspective()) {
	    		
	    		PlatformUI.getWorkbench().showPerspective(
	    				PerspectiveUtils.getDefaultPerspective(), 
	    				PlatformUI.getWorkbench().getActiveWorkbenchWindow());
			
	   			// Passing false asks for the full intro, not standby.
	   			workbench.getIntroManager() .showIntro(workbench.getActiveWorkbenchWindow(), false);
			
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    		
	}

	public static void closeIntro() {
		IIntroManager introManager = PlatformUI.getWorkbench() .getIntroManager();
		introManager.closeIntro(introManager.getIntro());
	}
}
