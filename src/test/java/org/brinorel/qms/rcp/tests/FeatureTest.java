/*
 * Checks the feature data that FeatureUtils reads, and how a test product's bundles are started
 * and uninstalled. NAME_ASCENDING fixes the order a_, b_, c_. This order matters because c_
 * uninstalls the bundle that b_ expects to find active.
 */
package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.brinorel.qms.rcp.util.AppFeatureInfo;
import org.brinorel.qms.rcp.util.FeatureUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Job 7, feature info, and jobs 3 and 4, a product's bundles started and stopped. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeatureTest {

	/**
	 * Symbolic name of the test bundle; the features and bundles checked below use it as their
	 * prefix.
	 */
	static final String ID = "org.brinorel.qms.rcp.tests";

	@Test
	public void a_featureInfoReadsTheFeaturesAndTheirProperties() {
		Map<String, AppFeatureInfo> features = FeatureUtils.getXMLFeatureInfo();
		AppFeatureInfo tests = features.get(ID + ".feature");
		// The five values are joined with spaces so that one comparison covers them all.
		assertEquals("Tests 1.0.0 tests yes T1", tests.getFeatureLabel() + " " + tests.getFeatureVersion() + " "
				+ tests.getProductID() + " " + tests.getDisplayFlag() + " " + tests.getBuildID());
		AppFeatureInfo included = features.get(ID + ".included");
		// The included feature has an empty product ID, hence the leading space, and it reports
		// the same location as the tests feature.
		assertEquals(" I1 " + tests.getFeatureLocation(),
				included.getProductID() + " " + included.getBuildID() + " " + included.getFeatureLocation());
		assertTrue(features.containsKey(ID + ".versioned"));
		// Of the features read, only the tests feature is reported as a product.
		assertEquals(Collections.singleton(ID + ".feature"), FeatureUtils.getProductInfo().keySet());
	}

	@Test
	public void b_startInstalledTheProductsBundlesByReference() {
		Bundle bundle = bundle(ID + ".bundle");
		assertEquals(Bundle.ACTIVE, bundle.getState());
		// A reference:file: location means the bundle was installed from its folder in place, not
		// copied.
		assertTrue(bundle.getLocation().startsWith("reference:file:"));
		// its feature names version 2.0.0, so it is found in its versioned folder but not started
		assertEquals(Bundle.INSTALLED, bundle(ID + ".other").getState());
	}

	@Test
	public void c_stopUninstallsTheIncludedFeaturesBundles() throws Exception {
		Ui.advisor().shutDownAppBundles();
		assertNull(bundle(ID + ".bundle"));
		assertNotNull(bundle(ID + ".other"));
		// Shutting down the product's bundles leaves the test bundle itself active.
		assertEquals(Bundle.ACTIVE, bundle(ID).getState());
	}

	/** The installed bundle of that name, in whatever state, or null. */
	private Bundle bundle(String name) {
		// Searches every installed bundle and returns null when none matches, which is how an
		// uninstalled bundle is detected.
		return Arrays.stream(FrameworkUtil.getBundle(getClass()).getBundleContext().getBundles())
				.filter(bundle -> bundle.getSymbolicName().equals(name)).findFirst().orElse(null);
	}
}
