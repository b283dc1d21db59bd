/*
 * Forwards each perspective event to a listener class named by a plug-in configuration element,
 * creating that listener on the first event instead of at registration. Every callback checks the
 * delegate, loads it if it is still null, then passes the same arguments on. Once created, the
 * delegate serves all later events. If creation fails, a do-nothing adapter takes its place, so
 * events are then dropped without further errors.
 */
package org.brinorel.qms.rcp.internal.perspective;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener3;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PerspectiveAdapter;

public class PerspectiveListenerProxy implements IPerspectiveListener3 {

	/**
	 * Null until the first event, then set by loadExtension and never cleared, so the contributed
	 * class is created once and reused.
	 */
	private IPerspectiveListener3 delegate;
	
	private IConfigurationElement element;
	
	/**
	 * Only the element is kept here; its class attribute is read when the first event arrives, so
	 * a bad contribution surfaces then, not at registration.
	 */
	public PerspectiveListenerProxy(IConfigurationElement element) {
		this.element = element;
	}
	
	@Override
	public void perspectiveActivated(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		// The same null check opens every callback below, so whichever event comes first triggers
		// loading.
		if (delegate == null) {
			loadExtension();
		}
		
		delegate.perspectiveActivated(page, perspective);
	}

	@Override
	public void perspectiveChanged(IWorkbenchPage page,
			IPerspectiveDescriptor perspective, String changeId) {

		if (delegate == null) {
			loadExtension();
		}
		
		delegate.perspectiveChanged(page, perspective, changeId);
	}

	@Override
	public void perspectiveClosed(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		if (delegate == null) {
			loadExtension();
		}
		
		delegate.perspectiveClosed(page, perspective);
	}

	@Override
	public void perspectiveDeactivated(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		if (delegate == null) {
			loadExtension();
		}

		delegate.perspectiveDeactivated(page, perspective);
	}

	@Override
	public void perspectiveOpened(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {

		if (delegate == null) {
			loadExtension();
		}

		delegate.perspectiveOpened(page, perspective);
	}

	@Override
	public void perspectiveSavedAs(IWorkbenchPage page,
			IPerspectiveDescriptor oldPerspective,
			IPerspectiveDescriptor newPerspective) {
		
		if (delegate == null) {
			loadExtension();
		}

		delegate.perspectiveSavedAs(page, oldPerspective, newPerspective);
	}

	@Override
	public void perspectiveChanged(IWorkbenchPage page,
			IPerspectiveDescriptor perspective, IWorkbenchPartReference partRef,
			String changeId) {

		if (delegate == null) {
			loadExtension();
		}
		
		delegate.perspectiveChanged(page, perspective, partRef, changeId);
	}

	protected void loadExtension() {
		
		try {
			// The contributed class must implement IPerspectiveListener3. Otherwise the cast
			// throws ClassCastException, which is not caught here. A class that cannot be
			// created is replaced by a listener that does nothing.
			delegate = (IPerspectiveListener3) this.element.createExecutableExtension("class");
		} catch (CoreException ce) {
			// The fallback adapter keeps the delegate non-null, so a failed load is not retried on
			// later events.
			ce.printStackTrace();
			delegate = new PerspectiveAdapter();
		}
	}
	
}
