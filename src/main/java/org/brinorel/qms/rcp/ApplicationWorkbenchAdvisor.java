/*
 * After startup, a background system job reads the installed products and does one of three
 * things: it starts the only product, asks the user to pick one when there are several, or reports
 * that there are none and closes the workbench. Starting a product parses its feature.xml under
 * the instance location and installs and starts each listed plug-in whose Bundle-Version matches,
 * then passes control to a matching showApplication extension. Stopping uninstalls only the
 * plug-ins of the included features. The session map is filled in postStartup, and preShutdown
 * reads it later to decide on database archiving.
 */
package org.brinorel.qms.rcp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.update.core.VersionedIdentifier;
import org.eclipse.update.core.model.FeatureModel;
import org.eclipse.update.core.model.FeatureModelFactory;
import org.eclipse.update.core.model.PluginEntryModel;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.Products;
import org.brinorel.qms.rcp.database.IRCPDatabase;
import org.brinorel.qms.rcp.session.RCPSessionManager;
import org.brinorel.qms.rcp.ui.AppDialog;
import org.brinorel.qms.rcp.ui.IAppOperation;
import org.brinorel.qms.rcp.util.ProductUtil;
import org.brinorel.qms.rcp.util.RCPConstants;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.xml.sax.SAXException;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor implements IAppOperation {

	/**
	 * Filled once in postStartup and read in preShutdown for the current database and the
	 * automatic-backup flag.
	 */
	private Map<String, Object> session = null;
	@Override
	public IStatus saveState(IMemento memento) {
		return super.saveState(memento);
	}

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	@Override
	public void initialize(IWorkbenchConfigurer configurer) {
		super.initialize(configurer);
		// Window layout is not kept between runs, so each start opens the initial perspective
		// fresh.
		configurer.setSaveAndRestore(false);
	}

	public String getInitialWindowPerspectiveId() {
		return "org.brinorel.qms.perspective.default";
	}

	@Override
	public boolean preShutdown() {
		try {
			// Passing true prompts the user; false means the user cancelled, and returning it
			// vetoes the shutdown.
			boolean returnValue = 
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveAllEditors(true);
			if (!returnValue) {
				// Queued so it runs after this veto returns, bringing the first dirty editor to
				// the front so the user sees what is still unsaved.
				Display.getCurrent().asyncExec(new Runnable() {
					public void run() {
						IWorkbenchPage activePage = 
							PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage();

						for (IEditorReference editorRef : activePage.getEditorReferences()) {
							IEditorPart part = editorRef.getEditor(false);
							if (part.isDirty()) {
								
								activePage.bringToTop(part);
								break;
							}
						}
					}
				});
				return returnValue;
			} else {
                // Reached only when every editor is saved, so archiving happens only on a shutdown
                // that will go ahead.
                IRCPDatabase db = (IRCPDatabase)session.get(RCPConstants.CURRENT_DB_RESOURCE_KEY);
                Boolean doAutomaticBackup = (Boolean)session.get(RCPConstants.DO_AUTO_DB_BACKUP);
                if (doAutomaticBackup != null && doAutomaticBackup) {
                	db.archiveDatabase();
                } else {
                    // If the archiving check throws, the answer stays SWT.NO, so nothing is
                    // archived and shutdown continues.
                    int answer = SWT.NO; // Do nothing
                    try {
                    	answer = db.databaseNeedsArchiving();
                    }
                    catch (Exception e) {}
                    
                    if (answer == SWT.YES) db.archiveDatabase();
                }
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    	// Also runs after an exception caught above, closing editors without another save prompt.
    	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		
		return super.preShutdown();
	}

	public void shutDownAppBundles() {
		// Stops the bundles of whichever product name is currently active.
		manageApp(ProductUtil.getActiveProduct(), Operation.STOP);
	}

	@Override
	public void postStartup() {
		// Fetched only on the first call, so a later postStartup keeps the same map.
		if(session == null) session = RCPSessionManager.newInstance().getCurrentSession();
        
		Job startJob = new Job("Loading Products") {
			@Override
			public IStatus run(IProgressMonitor monitor) {
				runProductChoice();
				return Status.OK_STATUS;
			}
		};
		// A system job stays out of progress views; because it runs off the UI thread, every
		// dialog below goes through syncExec.
		startJob.setSystem(true);
		startJob.schedule();
		
		super.postStartup();
	}


	public void runProductChoice() {
		Products products = ProductUtil.getProducts();
		List<Product> listOfProducts = products.getProduct();
System.out.println("size:" + listOfProducts.size());
		// With a single product it is started directly, and setActiveProduct is not called.
		if(listOfProducts.size() == 1) {
			manageApp(listOfProducts.get(0), Operation.START);
		} else if(listOfProducts.size() > 1) {
			String selectedApp = showDialog();
			ProductUtil.setActiveProduct(selectedApp);
			System.out.println("selectedApp: " + selectedApp);
			manageApp(selectedApp,IAppOperation.Operation.START);
		} else {
			// syncExec blocks this job thread until the message is dismissed and the workbench
			// close is requested.
			PlatformUI.getWorkbench().getDisplay().syncExec(
					new Runnable() {
						public void run() {
							 MessageDialog.openInformation(
									 	PlatformUI.getWorkbench().getDisplay().getActiveShell(),
									    "No Applications Found", 
									    "There are no applications installed at this time. Please close QMS and install application(s).");
							PlatformUI.getWorkbench().close();
						}
					});
			
		}
	}

	public String showDialog() {
		// The one-element array lets the Runnable hand back the choice; syncExec waits, so
		// result[0] is set before it is returned.
		final String [] result = new String[1];
		PlatformUI.getWorkbench().getDisplay().syncExec(
				new Runnable() {
					public void run() {
		               final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		               final AppDialog dialog = new AppDialog( shell );
		               dialog.open();
		               result[0] = dialog.selectedApp;
					}
		});
		return result[0];
	}

	public void manageApp(String appName, Operation operation) {
		Products products = ProductUtil.getProducts();
		List<Product> listOfProducts = products.getProduct();
		for(Product product : listOfProducts) {
			// The match ignores case, and every matching product is handled; no match does
			// nothing.
			if (product.getName().equalsIgnoreCase(appName)) { 
				manageApp(product, operation);
			}
		}
	}
	
	public void manageApp(Product product, Operation operation) {
		// "feature.xml" is later appended with no separator, so the product's feature location
		// needs a trailing one, e.g. /ws/ + features/app/ gives /ws/features/app/feature.xml.
		String featureLocation = Platform.getInstanceLocation().getURL().getFile() + product.getFeatureLocation();
		String pluginsLocation = Platform.getInstanceLocation().getURL().getPath() + product.getPluginLocation() + File.separator;
		manageBundlesByFeature(featureLocation, pluginsLocation, operation);
		
		PlatformUI.getWorkbench().getPerspectiveRegistry();
		if (operation.equals(Operation.START)) {
System.out.println("product.getName(): " + product.getName());
		// The name must match the appName attribute of a showApplication extension; with none,
		// the product's bundles are only started.
		IShowApplication showApplication = getShowApplication(product.getName());
			if (showApplication != null) showApplication.showApplication();
		}
	}

	/**
	 * On START both the included features' plug-ins and this feature's own plug-ins are handled;
	 * on STOP only the included features' plug-ins are.
	 */
	private void manageBundlesByFeature(String featureLocation, String pluginsLocation, Operation operation) {
		try {
			File f = new File(featureLocation+"feature.xml");
		    FileInputStream fis = new FileInputStream(f);
		    
			FeatureModelFactory featureFactory = new FeatureModelFactory();
			FeatureModel featureModel;
			// The try block closes the stream once parsing ends, even if parsing throws.
			try (fis) {
				featureModel = featureFactory.parseFeature(fis);
			}
			manageIncludedFeatures(featureModel.getFeatureIncludeVersionedIdentifier(),
					featureLocation, pluginsLocation, featureFactory, operation);
			if (operation.equals(Operation.START)) {
				manageBundles(featureModel.getPluginEntryModels(), pluginsLocation, operation); 
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void manageIncludedFeatures(VersionedIdentifier[] includedFeatures, String featureLocation, String pluginsLocation, 
			FeatureModelFactory featureFactory, Operation operation) throws IOException, CoreException, SAXException {
		for (VersionedIdentifier includedFeature : includedFeatures) {
			// Included features are looked up as siblings: id com.x at version 1.0.0 gives
			// ../com.x-feature, or ../com.x_1.0.0 when that folder is absent.
			String baseFeatureLocation =  
					featureLocation + File.separator + ".." + File.separator + includedFeature.getIdentifier();
			File folderFile = new File(baseFeatureLocation + "-feature");
			if (!folderFile.exists()) {
				// fall back to the versioned folder name
				baseFeatureLocation = baseFeatureLocation + "_" + includedFeature.getVersion().toString();
				folderFile = new File(baseFeatureLocation);
			} else {
				baseFeatureLocation = baseFeatureLocation + "-feature";
			}
			File includedFile = new File(baseFeatureLocation + File.separator + "feature.xml");
			FileInputStream includedStream = new FileInputStream(includedFile);
			FeatureModel includedFeatureModel;
			try (includedStream) {
				includedFeatureModel = featureFactory.parseFeature(includedStream);
			}
			// Only one level of inclusion is followed; the included feature's own includes are not
			// parsed.
			manageBundles(includedFeatureModel.getPluginEntryModels(), pluginsLocation, operation);				
		}
	}

	private void manageBundles(PluginEntryModel[] plugins, String pluginsLocation, Operation operation) {
		for (PluginEntryModel plugin : plugins) {
			String id = plugin.getPluginIdentifier();
			String version = plugin.getPluginVersion();
System.out.println("plugin: " + plugin.toString() + " id: " + id);
			// Paths are tried in order: <id>, then <id>_<version>, then <id>_<version>.jar, which
			// is used without an existence check.
			String fileLocation =   pluginsLocation + id;
			File f = new File(fileLocation);
			if (!f.exists()) {
				// fall back to the versioned folder name, then to the jar
				fileLocation = fileLocation + "_" + version;
				f = new File(fileLocation);
				if (!f.exists()) {
					fileLocation = fileLocation + ".jar";
				}
			}
			if(operation.equals(Operation.START)) {
				// A reference:file: location makes the framework use the files in place instead of
				// copying them.
				startBundle("reference:file:"+fileLocation, version);
			} else if(operation.equals(Operation.STOP)) {
				// Stopping looks the bundle up by id and version, so the path found above is not
				// used.
				stopBundle(id, version);
System.out.println("Bundle stopped: " + id + "_" + version);
			}
		}
	}

	private IShowApplication getShowApplication(String appName) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry
				.getConfigurationElementsFor("org.brinorel.qms.rcp.showApplication");

		for (IConfigurationElement element : elements) {
			try {
				String name = element.getAttribute("appName");
System.out.println("appName:"+appName+" name: " + name);
				// The first element whose appName matches, ignoring case, wins; any failure is
				// rethrown unchecked.
				if (name.equalsIgnoreCase(appName)) {
					return (IShowApplication) element
							.createExecutableExtension("class");
				}
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage(), ex);
			}
		}
		return null;
	}

	private void startBundle(String pluginLoc, String version) {
		BundleContext ctx = Activator.getDefault().getContext();
		try {
			// A bundle that is already installed raises DuplicateBundleException, which is
			// ignored; other bundle errors are printed.
			Bundle bundle = ctx.installBundle(pluginLoc);
			if (bundle != null) {
				Dictionary<String, String> d = bundle.getHeaders();
				String 	bundleVersion = d.get("Bundle-Version");
				// The bundle is started only when its manifest version string equals the feature's
				// plug-in version exactly.
				if (bundleVersion.equals(version)){
					bundle.start();
				}
			}
		} catch (BundleException be) {
			if (!be.getClass().getName().contains("DuplicateBundleException")){
				System.out.println("BundleException=");
				be.printStackTrace();
			}

		}
	}

	private void stopBundle(String id, String version) {
		if (id != null) {
			try {
				Bundle[] bundles = Platform.getBundles(id, version);
				uninstallBundle(bundles, version);
			} catch (BundleException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Leaving this empty replaces the default handling, so exceptions reaching the event loop are
	 * dropped.
	 */
	@Override
	public void eventLoopException(Throwable exception) {
		
	}
	
	private void uninstallBundle(Bundle[] bundles, String version) throws BundleException {
		if (bundles != null && bundles.length > 0) {
			for (Bundle bundle : bundles) {
				Dictionary<String, String> d = bundle.getHeaders();
				String 	bundleVersion = d.get("Bundle-Version");
				// Filters again on the exact Bundle-Version string, and each bundle is stopped
				// before it is uninstalled.
				if (bundleVersion.equals(version)) {
					bundle.stop();
					bundle.uninstall();
				}
			}
		}
	}
}
