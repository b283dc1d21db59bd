/*
 * Opens a test perspective and checks its view layout and the events its listeners record, then
 * checks the perspective helpers. The class extends PerspectiveUtils, so those helpers are called
 * without qualification. NAME_ASCENDING makes a_ run before b_, and b_ returns to the default
 * perspective through the intro.
 */
package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.brinorel.qms.rcp.util.IntroUtils;
import org.brinorel.qms.rcp.util.PerspectiveUtils;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 11, the perspective configuration and listeners, and job 12, the perspective utilities. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PerspectiveTest extends PerspectiveUtils {

	/**
	 * Prefix of the test views' IDs; the numbers 1 to 4 are appended to it.
	 */
	static final String VIEW = "org.brinorel.qms.rcp.tests.view";

	@Test
	public void a_configurationLaysOutTheViewsAndListenersFollowTheActivePerspective() throws Exception {
		Ui.sync(() -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = PlatformUI.getWorkbench().showPerspective(Recorder.PERSPECTIVE, window);
			// Creation must be recorded before activation, and nothing else may be recorded.
			assertEquals(Arrays.asList("created", "activated " + Recorder.PERSPECTIVE), Recorder.events);
			IViewPart view1 = page.findView(VIEW + 1);
			IViewPart view3 = page.findView(VIEW + 3);
			IViewPart view4 = page.findView(VIEW + 4);
			// View 2 has only a placeholder, so it has no reference until it is shown.
			assertNull(page.findViewReference(VIEW + 2));
			// the placeholder keeps its place in the left folder
			List<IViewPart> left = Arrays.asList(page.getViewStack(page.showView(VIEW + 2)));
			assertTrue(left.contains(view1));
			// View 3 is alone in its stack.
			assertEquals(Arrays.asList(view3), Arrays.asList(page.getViewStack(view3)));
			// the standalone view is placed on its own, outside the bottom folder
			assertEquals(Arrays.asList(view4), Arrays.asList(page.getViewStack(view4)));
			return null;
		});
		// The window title follows the name of the active perspective.
		assertEquals("Test Perspective", Ui.sync(() -> Ui.page().getWorkbenchWindow().getShell().getText()));
	}

	@Test
	public void b_utilitiesNameAndVersionPerspectivesAndShowTheIntroOnTheDefaultPerspective() throws Exception {
		assertEquals("QMS", getPerspectiveName(getDefaultPerspective()));
		// An unknown ID gives null, not an exception.
		assertNull(getPerspectiveName("no.such.perspective"));
		assertEquals("1.0.0", getPerspectiveVersion(Recorder.PERSPECTIVE));
		// After showIntro the page is on the default perspective.
		assertEquals(getDefaultPerspective(), Ui.sync(() -> {
			IntroUtils.showIntro();
			return Ui.page().getPerspective().getId();
		}));
		assertEquals("QMS", Ui.sync(() -> Ui.page().getWorkbenchWindow().getShell().getText()));
	}
}
