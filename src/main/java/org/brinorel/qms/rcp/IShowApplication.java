/*
 * Contract for extensions that open a started product's user interface.
 */
package org.brinorel.qms.rcp;

public interface IShowApplication {
	public void showApplication ();
}
