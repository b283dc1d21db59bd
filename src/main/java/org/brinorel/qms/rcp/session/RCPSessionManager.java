package org.brinorel.qms.rcp.session;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding a session map for the current execution of the
 * application.
 * 
 *
 */
public class RCPSessionManager {

    /**
     * Private constructor to avoid instantiating except through newInstance
     */
	private RCPSessionManager() {}
	
	private static RCPSessionManager manager;
	
	/**
	 * Returns existing manager singleton or creates a new one 
	 * 
	 * @return	A manager instance
	 */
	public static synchronized RCPSessionManager newInstance() {
		
		// Created lazily under the class lock, so all callers share one instance.
		if (manager == null) {
			manager = new RCPSessionManager();
		}
		
		return manager;
	}

	/**
	 * One map for the whole run. Callers get this live map, not a copy, and access to it is not
	 * synchronized.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();
	
    /**
     * Returns the current session for this execution of the program
     * 
     * @return	The user session
     */
	public Map<String, Object> getCurrentSession() {
		
		return session;
	}
	
}
