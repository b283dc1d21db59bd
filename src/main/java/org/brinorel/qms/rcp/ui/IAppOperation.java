package org.brinorel.qms.rcp.ui;

/**
 * Types of operations to be done on the application.
 * 
 *
 */
public interface IAppOperation {
	/**
	 * AppWizard passes START to manageApp when the wizard finishes.
	 */
	public enum Operation
	{
		START,
		STOP
	};
}
