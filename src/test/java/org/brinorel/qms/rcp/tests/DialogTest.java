/*
 * Tests the product choice dialog, the About dialog, the Get Help dialog and the application
 * wizard inside the running workbench. Each test checks their texts, which buttons are enabled,
 * and which product ends up active. Dialogs are opened without blocking, inside Ui.sync, so a test
 * can read their widgets and press their buttons. The product-choice test and the wizard test also
 * read Recorder.shown before and after, and expect it to grow by exactly one.
 */
package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brinorel.qms.rcp.ui.AboutDialog;
import org.brinorel.qms.rcp.ui.AppWizard;
import org.brinorel.qms.rcp.ui.GetHelpDialog;
import org.brinorel.qms.rcp.util.ProductUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

/** Job 2 with several products, and the dialogs of jobs 8, 9 and 10. */
public class DialogTest {

	/**
	 * JUnit runs this after each test, whether it passed or failed, so the products a test writes
	 * do not carry into the next test.
	 */
	@After
	public void restore() throws Exception {
		Ui.writeProducts(false, Ui.TESTS);
	}

	@Test
	public void choiceAmongSeveralProductsBecomesActiveAndIsStarted() throws Exception {
		Ui.writeProducts(false, Ui.TESTS, Ui.SECOND);
		List<String> labels = new ArrayList<>();
		// Index 0 holds OK's state before a choice and index 1 after it; an array lets the lambda
		// write results out.
		boolean[] okEnabled = new boolean[2];
		// Registered before runProductChoice is called, so the handler is in place when the dialog
		// titled Applications opens.
		Ui.whenOpen("Applications", shell -> {
			labels.addAll(Arrays.asList(Ui.find(shell, Combo.class).get(0).getItems()));
			okEnabled[0] = Ui.button(shell, "OK").isEnabled();
			Ui.select(shell, "Second");
			okEnabled[1] = Ui.button(shell, "OK").isEnabled();
			Ui.press(shell, "OK");
		});
		int shown = Recorder.shown;
		Ui.advisor().runProductChoice();
		// The combo's order is not under test, so the labels are sorted before they are compared.
		labels.sort(null);
		assertEquals(Arrays.asList("Second", "Tests"), labels);
		// OK waits for a choice
		assertArrayEquals(new boolean[] { false, true }, okEnabled);
		assertEquals("second", ProductUtil.getActiveProduct());
		assertEquals(shown + 1, Recorder.shown);
	}

	@Test
	public void aboutDialogShowsTheInstallTypeAndTheDisplayedFeature() throws Exception {
		String about = about();
		// Label texts are joined with no separator, so these newlines come from the labels
		// themselves.
		assertTrue(about, about.contains("Install type: Standalone\nApplication: Tests\nVersion: 1.0.0\n"
				+ "Feature ID: org.brinorel.qms.rcp.tests.feature\nBuild ID: T1\n"));
		Ui.writeProducts(true, Ui.TESTS);
		assertTrue(about().contains("Install type: Client\n"));
		// With a product named MODDEV the install-type line disappears, even though the install is
		// a client one.
		Ui.writeProducts(true, Ui.product("MODDEV", true, "tests-feature"));
		assertFalse(about().contains("Install type"));
	}

	/** Opens the About dialog, returns its texts and closes it with OK. */
	private String about() throws Exception {
		return Ui.sync(() -> {
			AboutDialog dialog = new AboutDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			// Without this, open would not return until the dialog closed, and the labels could
			// not be read.
			dialog.setBlockOnOpen(false);
			dialog.open();
			Shell shell = dialog.getShell();
			StringBuilder text = new StringBuilder();
			Ui.find(shell, Label.class).forEach(label -> text.append(label.getText()));
			Ui.press(shell, "OK");
			assertTrue(shell.isDisposed());
			return text.toString();
		});
	}

	@Test
	public void getHelpLinksOpenTheirHrefInTheExternalBrowser() throws Exception {
		Dialog dialog = Ui.sync(() -> {
			GetHelpDialog help = new GetHelpDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			help.setBlockOnOpen(false);
			help.open();
			return help;
		});
		List<Link> links = Ui.sync(() -> Ui.find(dialog.getShell(), Link.class));
		assertEquals(3, links.size());
		for (Link link : links) {
			Recorder.opened.clear();
			// Centre of the link in display coordinates, the coordinates that posted mouse events
			// use.
			Point center = Ui.sync(() -> link.toDisplay(link.getSize().x / 2, link.getSize().y / 2));
			click(center);
			// Waits at most 50 × 100 ms = 5 s for an opened link to be recorded.
			for (int i = 0; i < 50 && Recorder.opened.isEmpty(); i++) Thread.sleep(100);
			// Because the leading .* is greedy, this keeps the last href in the text if the text
			// holds more than one.
			String href = Ui.sync(() -> link.getText().replaceAll(".*href=\"([^\"]*)\".*", "$1"));
			assertEquals(Arrays.asList(href), Arrays.asList(Recorder.opened.stream().map(Object::toString).toArray()));
		}
		assertTrue(Ui.sync(() -> {
			Ui.press(dialog.getShell(), "OK");
			// Closing the JFace dialog clears its shell, so getShell returning null shows that OK
			// closed it.
			return dialog.getShell() == null;
		}));
	}

	/** Clicks at a point of the screen as a person does. */
	private void click(Point point) throws InterruptedException {
		// Move, press, then release, with 200 ms between them so each event is handled before the
		// next is posted.
		for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
			Event event = new Event();
			event.type = type;
			event.x = point.x;
			event.y = point.y;
			event.button = 1;
			Ui.display().post(event);
			Thread.sleep(200);
		}
	}

	@Test
	public void wizardFinishStartsTheChosenProductAndMakesItActive() throws Exception {
		Ui.writeProducts(false, Ui.TESTS, Ui.SECOND);
		int shown = Recorder.shown;
		boolean[] finishEnabled = new boolean[2];
		String[] items = Ui.sync(() -> {
			AppWizard wizard = new AppWizard();
			wizard.init(PlatformUI.getWorkbench(), null);
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			String[] names = Ui.find(dialog.getShell(), Combo.class).get(0).getItems();
			finishEnabled[0] = Ui.button(dialog.getShell(), "Finish").isEnabled();
			Ui.select(dialog.getShell(), "second");
			finishEnabled[1] = Ui.button(dialog.getShell(), "Finish").isEnabled();
			Ui.press(dialog.getShell(), "Finish");
			return names;
		});
		// The wizard lists product names in their stored order, while the choice dialog shows
		// display labels.
		assertArrayEquals(new String[] { "tests", "second" }, items);
		// Finish waits for a choice
		assertArrayEquals(new boolean[] { false, true }, finishEnabled);
		assertEquals("second", ProductUtil.getActiveProduct());
		assertEquals(shown + 1, Recorder.shown);
	}
}
