package org.brinorel.qms.rcp.internal.perspective;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PerspectiveAdapter;

/**
 * Default listener that PerspectiveManager adds to every window. It retitles the shell after the
 * active perspective.
 */
public class PerspectiveListener extends PerspectiveAdapter {

	public PerspectiveListener() {
		super();
	}

	@Override
	public void perspectiveActivated(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		super.perspectiveActivated(page, perspective);
		
		Shell shell = page.getWorkbenchWindow().getShell();
		shell.setText(perspective.getLabel());
		// The perspective must have an image descriptor, or activation throws
		// NullPointerException. The shared JFace resources keep one image per descriptor.
		shell.setImage(JFaceResources.getResources().createImage(perspective.getImageDescriptor()));
		
	}

	@Override
	public void perspectiveChanged(IWorkbenchPage page,
			IPerspectiveDescriptor perspective, String changeId) {

		super.perspectiveChanged(page, perspective, changeId);
		
	}

	@Override
	public void perspectiveDeactivated(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		super.perspectiveDeactivated(page, perspective);
		
	}

	@Override
	public void perspectiveOpened(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		super.perspectiveOpened(page, perspective);
	
	}

	@Override
	public void perspectiveClosed(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		super.perspectiveClosed(page, perspective);
	
	}

	@Override
	public void perspectivePreDeactivate(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		// Editors are closed before the perspective is left. Passing true asks the user to save
		// unsaved changes first.
		page.closeAllEditors(true);
		
		super.perspectivePreDeactivate(page, perspective);
	
	}

}
