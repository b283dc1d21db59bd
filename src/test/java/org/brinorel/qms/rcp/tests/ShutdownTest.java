/*
 * Runs the advisor's preShutdown on the UI thread in two setups. In the first, a fake database is
 * put into the session; its archiving answer follows the answer field and its archiveDatabase
 * counts calls. In the second, two editors are opened, and only the one whose input is named
 * "dirty" has unsaved changes. clear removes both session keys after each test so that later tests
 * do not see them.
 */
package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.brinorel.qms.rcp.ApplicationWorkbenchAdvisor;
import org.brinorel.qms.rcp.database.IRCPDatabase;
import org.brinorel.qms.rcp.session.RCPSessionManager;
import org.brinorel.qms.rcp.util.RCPConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPersistableElement;
import org.junit.After;
import org.junit.Test;

/** Job 5, the shutdown, with the database that a product keeps in the session (job 13). */
public class ShutdownTest {

	/**
	 * Each test puts its entries straight into this map, and clear takes them out again.
	 */
	Map<String, Object> session = RCPSessionManager.newInstance().getCurrentSession();
	/**
	 * Set to SWT.NO or SWT.YES before each preShutdown to choose what the fake database answers.
	 */
	int answer;
	/**
	 * A running total across the three preShutdown calls, so each assertion checks the sum so far.
	 */
	int archived;

	@After
	public void clear() {
		session.remove(RCPConstants.CURRENT_DB_RESOURCE_KEY);
		session.remove(RCPConstants.DO_AUTO_DB_BACKUP);
	}

	@Test
	public void shutdownArchivesTheDatabaseWhenBackupIsAutomaticOrTheDatabaseAsks() throws Exception {
		session.put(RCPConstants.CURRENT_DB_RESOURCE_KEY, new IRCPDatabase() {
			public int databaseNeedsArchiving() {
				return answer;
			}

			public void archiveDatabase() {
				archived++;
			}
		});
		ApplicationWorkbenchAdvisor advisor = Ui.advisor();
		// Trace: NO with automatic backup archives once (total 1); NO without it does not archive
		// (still 1); YES archives again (total 2).
		answer = SWT.NO;
		session.put(RCPConstants.DO_AUTO_DB_BACKUP, true);
		assertTrue(Ui.sync(advisor::preShutdown));
		assertEquals(1, archived);
		session.put(RCPConstants.DO_AUTO_DB_BACKUP, false);
		Ui.sync(advisor::preShutdown);
		assertEquals(1, archived);
		answer = SWT.YES;
		Ui.sync(advisor::preShutdown);
		assertEquals(2, archived);
	}

	@Test
	public void cancelledSaveVetoesTheShutdownAndRaisesTheDirtyEditor() throws Exception {
		IEditorPart dirty = Ui.sync(() -> Ui.page().openEditor(new Input("dirty"), Recorder.EDITOR));
		IEditorPart clean = Ui.sync(() -> Ui.page().openEditor(new Input("clean"), Recorder.EDITOR));
		// The clean editor, opened second, covers the dirty one, so the later visibility check can
		// show that the shutdown raised it.
		assertFalse(Ui.sync(() -> Ui.page().isPartVisible(dirty)));
		// Registered before preShutdown because the Save dialog blocks; whenOpen polls from the UI
		// thread and presses Cancel once the dialog shows.
		Ui.whenOpen("Save", shell -> Ui.press(shell, "Cancel"));
		try {
			assertFalse(Ui.sync(Ui.advisor()::preShutdown));
			// it is raised later on the UI thread
			for (int i = 0; i < 50 && !Ui.sync(() -> Ui.page().isPartVisible(dirty)); i++) Thread.sleep(100);
			// Reached after at most 50 checks 100 ms apart, about five seconds in all.
			assertTrue(Ui.sync(() -> Ui.page().isPartVisible(dirty)));
		} finally {
			// With save false, every editor closes without prompting, so the dirty one raises no
			// second dialog and later tests start with an empty editor area.
			Ui.sync(() -> Ui.page().closeEditors(Ui.page().getEditorReferences(), false));
		}
	}

	/** An editor input named name; the editor has unsaved changes when it is "dirty". */
	static class Input implements IEditorInput {
		final String name;

		Input(String name) {
			this.name = name;
		}

		public boolean exists() {
			// An input that does not exist is left out of the workbench's recently used list.
			return false;
		}

		public ImageDescriptor getImageDescriptor() {
			return null;
		}

		public String getName() {
			return name;
		}

		public IPersistableElement getPersistable() {
			return null;
		}

		public String getToolTipText() {
			return name;
		}

		/**
		 * No adapter is offered for any type.
		 */
		public <T> T getAdapter(Class<T> adapter) {
			return null;
		}
	}
}
