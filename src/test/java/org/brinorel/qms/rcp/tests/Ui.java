/*
 * Lets tests work with the workbench from a test thread. sync and whenOpen move work onto the
 * display's UI thread. find, select, button and press drive SWT widgets by sending Selection
 * events by hand instead of real input. product and writeProducts build product.xml in the
 * workspace root, and TESTS and SECOND are ready-made entries for it. The widget helpers touch SWT
 * directly, so callers run them inside sync or whenOpen.
 */
package org.brinorel.qms.rcp.tests;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.brinorel.qms.rcp.ApplicationWorkbenchAdvisor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/** Helpers of the tests: the UI thread, shells and widgets, product.xml. */
final class Ui {

	/**
	 * Expands to <product name="tests" active="true" featureLocation="features/tests-feature/"
	 * pluginLocation="plugins"/>.
	 */
	static final String TESTS = product("tests", true, "tests-feature");
	/**
	 * Same shape, but inactive and pointing at features/second-feature/.
	 */
	static final String SECOND = product("second", false, "second-feature");

	static Display display() {
		return PlatformUI.getWorkbench().getDisplay();
	}

	/** Runs the call on the UI thread and returns its result, or throws what it threw. */
	@SuppressWarnings("unchecked")
	static <T> T sync(Callable<T> call) throws Exception {
		// Slot 0 holds the value and slot 1 whatever was thrown; an array is used because the
		// lambda cannot assign to locals.
		Object[] result = new Object[2];
		display().syncExec(() -> {
			try {
				result[0] = call.call();
			} catch (Throwable thrown) {
				result[1] = thrown;
			}
		});
		// Errors such as AssertionError keep their own type, so a failed assert on the UI thread
		// fails the calling test.
		if (result[1] instanceof Error) throw (Error) result[1];
		if (result[1] != null) throw (Exception) result[1];
		return (T) result[0];
	}

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/** The advisor the workbench runs with. */
	static ApplicationWorkbenchAdvisor advisor() throws Exception {
		// getDeclaredMethod searches the workbench's own runtime class, which finds a method that
		// is not public, and setAccessible then allows it to be invoked.
		java.lang.reflect.Method method = PlatformUI.getWorkbench().getClass().getDeclaredMethod("getAdvisor");
		method.setAccessible(true);
		return (ApplicationWorkbenchAdvisor) method.invoke(PlatformUI.getWorkbench());
	}

	/** Runs action on the UI thread on the first shell whose title starts so that opens within 20 s. */
	static void whenOpen(String title, Consumer<Shell> action) {
		// The 20 s deadline is fixed when whenOpen is called, not when the first check runs.
		long end = System.currentTimeMillis() + 20000;
		display().asyncExec(new Runnable() {
			public void run() {
				for (Shell shell : display().getShells()) {
					if (shell.isVisible() && shell.getText().startsWith(title)) {
						// Only the first visible matching shell gets the action, and polling stops
						// there.
						action.accept(shell);
						return;
					}
				}
				// Checks again every 100 ms until the deadline; after that, the action never runs
				// and no error is raised.
				if (System.currentTimeMillis() < end) display().timerExec(100, this);
			}
		});
	}

	static <W> List<W> find(Control control, Class<W> type) {
		List<W> found = new ArrayList<>();
		// Depth first, with the control before its children, so get(0) in select is the first
		// Combo found in that order.
		if (type.isInstance(control)) found.add(type.cast(control));
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) found.addAll(find(child, type));
		}
		return found;
	}

	static void select(Shell shell, String item) {
		Combo combo = find(shell, Combo.class).get(0);
		// An unknown item gives index -1, which select ignores, but listeners are still notified
		// below.
		combo.select(combo.indexOf(item));
		// select alone fires no Selection event, so the listeners are notified by hand with an
		// empty Event.
		combo.notifyListeners(SWT.Selection, new Event());
	}

	static Button button(Shell shell, String label) {
		for (Button button : find(shell, Button.class)) {
			// Mnemonic ampersands are removed, so "&Cancel" matches "Cancel".
			if (button.getText().replace("&", "").equals(label)) return button;
		}
		// Without a match, press then throws NullPointerException.
		return null;
	}

	static void press(Shell shell, String label) {
		button(shell, label).notifyListeners(SWT.Selection, new Event());
	}

	static File workspace() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
	}

	static String product(String name, boolean active, String feature) {
		return "<product name=\"" + name + "\" active=\"" + active + "\" featureLocation=\"features/" + feature
				+ "/\" pluginLocation=\"plugins\"/>";
	}

	/** Writes product.xml as a user does. */
	static void writeProducts(boolean client, String... products) throws Exception {
		// Replaces any existing file; for example, writeProducts(true, TESTS) writes the products
		// element with client="true" and the tests entry inside it.
		Files.writeString(new File(workspace(), "product.xml").toPath(),
				"<products xmlns=\"http://www.brinorel.org/qms/product\" client=\"" + client + "\">"
						+ String.join("", products) + "</products>");
	}
}
