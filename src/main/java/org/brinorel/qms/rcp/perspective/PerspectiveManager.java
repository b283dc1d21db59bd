package org.brinorel.qms.rcp.perspective;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.brinorel.qms.rcp.internal.perspective.PerspectiveListener;
import org.brinorel.qms.rcp.internal.perspective.PerspectiveListenerProxy;
import org.brinorel.qms.rcp.util.ExtensionPointUtils;

/**
 * Singleton that reads the perspective layout configurations once and applies them whenever a
 * perspective's initial layout is built.
 */
public class PerspectiveManager {

	/**
	 * Keyed by perspective id. Each value maps a section (position, reference view, ratio) to that
	 * section's view elements.
	 */
	protected Map<String, Map<SectionConfig, IConfigurationElement[]>> perspectiveConfigs = new HashMap<String, Map<SectionConfig, IConfigurationElement[]>>(10);
	
	private PerspectiveManager() {

		// initialize uses the active workbench window, so the first newInstance call must come
		// after the workbench has one.
		initialize();
	}
	
	private static PerspectiveManager manager;
	
	/**
	 * Returns existing manager singleton or creates a new one 
	 * 
	 * @return	A manager instance
	 */
	public static synchronized PerspectiveManager newInstance() {
		
		// Created lazily under the class lock, so the extension point is read by only one
		// instance.
		if (manager == null) {
			manager = new PerspectiveManager();
		}
		
		return manager;
	}

    /**
     * Reads the Perspective configurations from the perspectiveConfiguration
     * Extension Point and registers the perspective listeners on the active
     * window
     */
	protected void initialize() {
        try {
        	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        	
			IConfigurationElement[] configElements = ExtensionPointUtils.getConfigurationElementsById("org.brinorel.qms.perspectiveConfiguration");

			for (IConfigurationElement config : configElements) {

				Map<SectionConfig, IConfigurationElement[]> types = new HashMap<SectionConfig, IConfigurationElement[]>(10);
				
				// A repeated perspective id replaces the earlier entry.
				perspectiveConfigs.put(config.getAttribute("id"), types);
				
				for (IConfigurationElement child : config.getChildren()) {
					
					// The child element's name gives the position. A missing or non-numeric ratio
					// throws, which skips this section only.
					try {
						SectionConfig sConfig = new SectionConfig(child.getName(), 
																  child.getAttribute("refId"),
															      Float.parseFloat(child.getAttribute("ratio")));
						
						// SectionConfig keeps Object equality, so every child gets its own key, even
						// when two share a position.
						types.put(sConfig, child.getChildren("view"));
					} catch (NumberFormatException | NullPointerException e) {
						e.printStackTrace();
					}
				}
			}

			setListeners(window);
        	
        } catch (Exception e) {
			e.printStackTrace();
        } 
	}
	
	/**
	 * Sets up the views on the Perspective based on the configurations set up in
	 * the perspectiveConfigurations Extension Point.
	 * 
	 * @param perspectiveId		The id of the perspective as defined in 
	 * 							the plugin.xml for the perspective point
	 * @param layout			The layout of the perspective
	 */
	public void managePerspective(String perspectiveId, IPageLayout layout) {
		
		// Precondition: perspectiveId was configured. An unknown id returns null here.
		Map<SectionConfig, IConfigurationElement[]> config = perspectiveConfigs.get(perspectiveId);
		
		// HashMap order is not the configuration order, so sections reach the layout in no fixed
		// order.
		for (SectionConfig sConfig : config.keySet()) {
			
			// A folder is created for every section, including one that holds only standalone
			// views.
			IFolderLayout fLayout = getFolderLayout(sConfig, layout);
			
			for (IConfigurationElement element : config.get(sConfig)) {
				
				String type = element.getAttribute("type");
				String viewId = element.getAttribute("id");
 				// Only the text "true", in any case, shows the title. A missing attribute means
 				// false.
 				boolean showTitle = Boolean.parseBoolean(element.getAttribute("showTitle"));
				
 				// The type attribute must be present, or equals throws NullPointerException.
 				if (type.equals("PLACEHOLDER")) {
					
					fLayout.addPlaceholder(viewId);
				} else if (type.equals("STANDALONE_VIEW")) {
									
					// A standalone view is placed relative to its own refId, not the section's,
					// and is added outside the folder.
					layout.addStandaloneView(viewId, showTitle, processRestriction(sConfig.name), sConfig.ratio, element.getAttribute("refId"));
				} else {
					
					fLayout.addView(viewId);
				}
			}
		}
	}
	
	/**
	 * Returns a restriction as an int based on one of the ones defined in 
	 * IPageLayout
	 * 
	 * @param restriction		The restriction as defined in the perspectiveConfiguration
	 * 							Extension Point
	 * @return					IPageLayout restriction value
	 */
	private int processRestriction(String restriction) {
		
		// Any other text, including "left", falls through to LEFT.
		if (restriction.equals("top")) {
			return IPageLayout.TOP;
		} else if (restriction.equals("bottom")) {
			return IPageLayout.BOTTOM;
		} else if (restriction.equals("right")) {
			return IPageLayout.RIGHT;
		}
		
		return IPageLayout.LEFT;
	}
	
	/**
	 * Returns the layout to use based on how a particular view is configured
	 * within this perspective
	 * 
	 * @param type			The classes config to get the layout
	 * @param layout		The perspective layout
	 * @return				The folder layout to use to set views on
	 */
	private IFolderLayout getFolderLayout(SectionConfig type, IPageLayout layout) {
		
		IFolderLayout fLayout = null;
		
		// Any unrecognised name, null included, gets a right folder.
		if ("top".equals(type.name)) {
			fLayout = layout.createFolder("top", IPageLayout.TOP, type.ratio, type.refId);
		} else if ("bottom".equals(type.name)) {
			fLayout = layout.createFolder("bottom", IPageLayout.BOTTOM, type.ratio, type.refId);
		} else if ("left".equals(type.name)) {
			fLayout = layout.createFolder("left", IPageLayout.LEFT, type.ratio, type.refId);
		} else {
			fLayout = layout.createFolder("right", IPageLayout.RIGHT, type.ratio, type.refId);
		}
		
		return fLayout;
	}
	
	/**
	 * Adds the default and the configured perspective listeners to the window
	 * 
	 * @param window		The application window
	 */
	private void setListeners(IWorkbenchWindow window) {
		
		// The default listener is registered before the contributed ones.
		window.addPerspectiveListener(new PerspectiveListener());
		
		try {
			
			IConfigurationElement[] elements = ExtensionPointUtils.getConfigurationElementsById("org.brinorel.qms.perspectiveListener");
			
			for (IConfigurationElement element : elements) {
				window.addPerspectiveListener(new PerspectiveListenerProxy(element));
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		} 
	}
	
	/**
	 * Equality is identity, so a section can only be looked up with the exact instance stored as
	 * its key.
	 */
	class SectionConfig {
		
		public String name;
		public String refId;
		public float ratio;
		
		public SectionConfig (String name, String refId, float ratio) {
			
			this.name = name;
			this.refId = refId;
			this.ratio = ratio;
		}
	}
	
}
