package org.brinorel.qms.rcp.database;

/**
 * Any implementation of database related classes should implement these
 * methods so that the RCP framework can always check it.
 * 
 * 
 */
public interface IRCPDatabase {

    /**
     * The meaning of the int result is left to each implementing class.
     */
    public int databaseNeedsArchiving();

    public void archiveDatabase();

}
