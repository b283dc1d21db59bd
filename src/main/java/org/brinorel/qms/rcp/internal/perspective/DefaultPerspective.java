package org.brinorel.qms.rcp.internal.perspective;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DefaultPerspective implements IPerspectiveFactory {

	/**
	 * Must match the perspective id registered for this factory in the plugin extension.
	 */
	public static final String ID = "org.brinorel.qms.perspective.default";
	
	/*
	 * The default setting is to not display the editor area
	 * 
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
		
		// This perspective's initial layout never shows the editor area.
		layout.setEditorAreaVisible(false);
		
	}
	
}
