/*
 * Every hook writes into static state shared with the tests of this package: shown counts
 * showApplication calls, events keeps listener entries in arrival order, and opened keeps every
 * URL given to a browser this support made. Nothing in this class resets that state, so a test
 * reads it as a total that includes what earlier tests added.
 */
package org.brinorel.qms.rcp.tests;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.brinorel.qms.rcp.IShowApplication;
import org.brinorel.qms.rcp.perspective.PerspectiveManager;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PerspectiveAdapter;
import org.eclipse.ui.browser.AbstractWebBrowser;
import org.eclipse.ui.browser.AbstractWorkbenchBrowserSupport;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.ViewPart;

/**
 * What the test bundle contributes: the views and the perspective of the test layout, the
 * "second" product's showApplication, a perspective listener, an editor and a
 * browser support, recording what reached them.
 */
public class Recorder extends ViewPart implements IShowApplication, IPerspectiveFactory {

	/**
	 * The id that createInitialLayout hands to PerspectiveManager together with the layout.
	 */
	static final String PERSPECTIVE = "org.brinorel.qms.rcp.tests.perspective";
	/**
	 * The editor id under which ShutdownTest opens its Input objects.
	 */
	static final String EDITOR = "org.brinorel.qms.rcp.tests.editor";
	/**
	 * Static, so it starts at zero and rises by one on each showApplication call on any instance.
	 */
	static int shown;
	/**
	 * Filled by every Listener: one "created" for each construction, then one entry such as
	 * "activated org.brinorel.qms.rcp.tests.perspective" for each activation.
	 */
	static final List<String> events = new ArrayList<>();
	/**
	 * URLs in the order openURL received them, across all browsers that Browser created.
	 */
	static final List<URL> opened = new ArrayList<>();

	public void showApplication() {
		shown++;
	}

	public void createInitialLayout(IPageLayout layout) {
		// The layout is not filled here; PerspectiveManager decides its content for the
		// PERSPECTIVE id, so this factory only passes the call on.
		PerspectiveManager.newInstance().managePerspective(PERSPECTIVE, layout);
	}

	public void createPartControl(Composite parent) {
	}

	public void setFocus() {
	}

	public static class Listener extends PerspectiveAdapter {
		public Listener() {
			// Construction is recorded too, so a test can tell that the listener was made even if
			// no perspective was ever activated.
			events.add("created");
		}

		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			events.add("activated " + perspective.getId());
		}
	}

	/** An editor with unsaved changes when its input is named "dirty". */
	public static class Editor extends EditorPart {
		public void init(IEditorSite site, IEditorInput input) {
			// Only stores site and input and never throws PartInitException, so any input is
			// accepted.
			setSite(site);
			setInput(input);
		}

		public boolean isDirty() {
			// Case-sensitive match with "dirty"; a null name throws NullPointerException here.
			return getEditorInput().getName().equals("dirty");
		}

		public void doSave(IProgressMonitor monitor) {
		}

		public void doSaveAs() {
		}

		public boolean isSaveAsAllowed() {
			return false;
		}

		public void createPartControl(Composite parent) {
		}

		public void setFocus() {
		}
	}

	public static class Browser extends AbstractWorkbenchBrowserSupport {
		public IWebBrowser createBrowser(int style, String id, String name, String tooltip) {
			// Style, name and tooltip are dropped, so each browser is built from the id alone.
			return createBrowser(id);
		}

		public IWebBrowser createBrowser(String id) {
			return new AbstractWebBrowser(id) {
				public void openURL(URL url) {
					// Nothing is displayed; the URL is only appended, and a test reads opened to
					// see what would have been shown.
					opened.add(url);
				}
			};
		}
	}
}
