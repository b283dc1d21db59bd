package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.brinorel.qms.rcp.ApplicationWorkbenchAdvisor;
import org.brinorel.qms.rcp.database.IRCPDatabase;
import org.brinorel.qms.rcp.session.RCPSessionManager;
import org.brinorel.qms.rcp.util.RCPConstants;
import org.eclipse.swt.SWT;
import org.junit.After;
import org.junit.Test;

/** Job 5, the shutdown, with the database that a product keeps in the session (job 13). */
public class ShutdownTest {

	Map<String, Object> session = RCPSessionManager.newInstance().getCurrentSession();
	int answer;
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
}
