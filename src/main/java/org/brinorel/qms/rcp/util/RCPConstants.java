package org.brinorel.qms.rcp.util;

/**
 * Constants used in the RCP system
 * 
 */
public class RCPConstants {

	/**
	 * Key strings; existing lookups depend on these exact values.
	 */
	public static final String CURRENT_DB_RESOURCE_KEY = "CURRENT_DB_RESOURCE";

	public static final String ENABLE_508_KEY = "enable508features";

	public static final String DO_AUTO_DB_BACKUP = "AUTO_DB_BACKUP";

}
