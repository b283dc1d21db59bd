/*
 * Loads the dialog texts at class initialization: the static block passes BUNDLE_NAME and this
 * class to NLS, which sets each public static String field from the properties entry whose key
 * equals the field name.
 */
package com.bcssi.qutf.rcp.i18n.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the plug-in's dialogs, read from messages.properties beside this class.
 */
public class Messages extends NLS {

	/**
	 * Base name in dotted form; NLS adds the locale suffixes and the .properties extension when it
	 * looks the file up.
	 */
	private static final String BUNDLE_NAME = "com.bcssi.qutf.rcp.i18n.internal.messages"; //$NON-NLS-1$

	public static String AboutDialog_qiesToolCore_label;
	public static String AboutDialog_helpDeskTitle_label;
	public static String AboutDialog_helpDeskPhoneNumber_label;
	public static String AboutDialog_qtsoEmailAddress_label;
	public static String AboutDialog_qtsoURL_label;
	public static String AboutDialog_thirdPartySoftwareTitle_label;
	public static String AboutDialog_thirdPartyApacheSFName_label;
	public static String AboutDialog_thirdPartyApacheSFURL_label;
	public static String AboutDialog_thirdPartyEclipseFoundationName_label;
	public static String AboutDialog_thirdPartyEclipseFoundationURL_label;
	public static String AboutDialog_installTypeClient_label;
	public static String AboutDialog_installTypeStandalone_label;
	public static String AboutDialog_featureLabel_label;
	public static String AboutDialog_featureVersion_label;
	public static String AboutDialog_featureId_label;
	public static String AboutDialog_buildId_label;
	public static String AboutDialog_qutf_Dialog_title;
	public static String AppDialog_qutfName_label;

	static {
		// A key missing from the file leaves its field with an NLS "missing message" text rather
		// than null.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class only carries static fields.
	 */
	private Messages() {
	}
}
