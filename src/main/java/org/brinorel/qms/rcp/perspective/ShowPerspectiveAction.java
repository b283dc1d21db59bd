package org.brinorel.qms.rcp.perspective;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.brinorel.qms.rcp.util.IntroUtils;

/**
 * Sub-classes must implement getPerspectiveId method to get the behavior of 
 * opening the perspective initially in each of their actions.
 * 
 */
public abstract class ShowPerspectiveAction implements IWorkbenchWindowActionDelegate {
	
	/**
	 * Must be implemented to return the perspective id of the respective 
	 * perspective this action is for.
	 * 
	 * @return	Perspective id for this perspective
	 */
	public abstract String getPerspectiveId();
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
	
		// The base action only closes the intro. Opening the perspective returned by
		// getPerspectiveId is left to subclasses.
		IntroUtils.closeIntro();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {}
	
}
