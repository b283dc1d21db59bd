/*
 * Single-page wizard that lets the user pick an application. Finishing starts the chosen
 * application and records it as the active product. Cancelling shuts the application down and
 * closes the whole workbench. The page is built in addPages and read back in performFinish.
 */
package org.brinorel.qms.rcp.ui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.brinorel.qms.rcp.ApplicationWorkbenchAdvisor;
import org.brinorel.qms.rcp.util.ProductUtil;

/**
 * Wizard for application.
 * 
 *
 */
public class AppWizard extends Wizard implements INewWizard, IAppOperation {
	
	/**
	 * Created in addPages; null before that and again after dispose.
	 */
	private AppPage page = null;
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#dispose()
     */
    public void dispose() {
        if (page != null) {
            page.dispose();
        }
        page = null;
        super.dispose();        
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Project Wizard");
        setNeedsProgressMonitor(true);
	}
	
    public void addPages() {
        page = new AppPage("QMS"); //$NON-NLS-1$
        page.setTitle("QMS Applications");
        
        addPage(page);        
    }
    
    public boolean performFinish() {
    	// Get api to start the application
    	ApplicationWorkbenchAdvisor awa = new ApplicationWorkbenchAdvisor();
    	// The app is started before it is recorded as active, so the active product is set only if
    	// manageApp returns without throwing.
    	awa.manageApp(page.getSelectedApp(), Operation.START);
		ProductUtil.setActiveProduct(page.getSelectedApp());
    	return true; // the wizard is done
    }
    
    public boolean performCancel() {  
    	// Get api to shutdown application
    	ApplicationWorkbenchAdvisor awa = new ApplicationWorkbenchAdvisor();
    	awa.postShutdown();  
    	
    	//close workbench (application)
        PlatformUI.getWorkbench().close();
    	return true; // the wizard has cancelled
    }    
}
