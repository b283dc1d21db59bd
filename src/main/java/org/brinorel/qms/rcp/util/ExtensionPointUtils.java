/*
 * Static wrappers over the platform extension registry. They look up an extension point or its
 * contributed configuration elements, and instantiate an element's class.
 */
package org.brinorel.qms.rcp.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Class for ExtensionPoint gathering utilities
 * 
 * 
 */
public class ExtensionPointUtils {
	
	/**
	 * The id names the element attribute that holds the class; failure to create it surfaces as a
	 * CoreException.
	 */
	public static Object findClassById(IConfigurationElement config, String id) throws CoreException {
		return config.createExecutableExtension(id);
	}
	
	public static IConfigurationElement[] getConfigurationElementsById(String pointId) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(pointId);
	}
	
	public static IExtensionPoint getExtensionPointById(String pointId) {
		return Platform.getExtensionRegistry().getExtensionPoint(pointId);
	}

}
