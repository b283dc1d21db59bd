/*
 * Tests ProductUtil's product registry, which lives in product.xml in the workspace. It also tests
 * the product model's adapter factory. The @After method runs after every test, so each test
 * starts from the same registry.
 */
package org.brinorel.qms.rcp.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.brinorel.qms.product.ProductFactory;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.util.ProductAdapterFactory;
import org.brinorel.qms.rcp.util.ProductUtil;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.After;
import org.junit.Test;

/** Job 6, the product registry in product.xml, and job 14, the product model. */
public class ProductTest {

	@After
	public void restore() throws Exception {
		Ui.writeProducts(false, Ui.TESTS);
	}

	@Test
	public void registryKeepsTheProductsInProductXml() {
		ProductUtil.AddProduct("extra");
		// Adding the same name again in another case does not add a second entry.
		ProductUtil.AddProduct("EXTRA");
		assertArrayEquals(new String[] { "tests", "extra" }, ProductUtil.getProductList());
		assertEquals(Arrays.asList("tests", "extra"), ProductUtil.getListOfProducts());
		assertTrue(ProductUtil.isMoreThanOneProduct());
		// isAnExistingProduct ignores case, but getProduct matches the name exactly.
		assertTrue(ProductUtil.isAnExistingProduct("Extra"));
		assertNull(ProductUtil.getProduct("Extra"));
		assertFalse(ProductUtil.getProduct("extra").isActive());
		// An unknown name leaves the active product unchanged.
		ProductUtil.setActiveProduct("unknown");
		assertEquals("tests", ProductUtil.getActiveProduct());
		// Setting EXTRA activates the stored entry, which is named extra.
		ProductUtil.setActiveProduct("EXTRA");
		assertEquals("extra", ProductUtil.getActiveProduct());
		// Activating one product deactivates the one that was active before.
		assertFalse(ProductUtil.getProduct("tests").isActive());
		ProductUtil.RemoveProduct("extra");
		assertEquals(Arrays.asList("tests"), ProductUtil.getListOfProducts());
		assertFalse(ProductUtil.isMoreThanOneProduct());
	}

	@Test
	public void productXmlIsCreatedEmptyOnFirstUse() {
		File file = new File(Ui.workspace(), "product.xml");
		file.delete();
		// The first read creates an empty product.xml, and the second read parses that file.
		assertTrue(ProductUtil.getProducts().getProduct().isEmpty());
		assertTrue(file.exists());
		assertTrue(ProductUtil.getProducts().getProduct().isEmpty());
	}

	@Test
	public void adapterFactoryIsForTheProductModelOnly() {
		ProductAdapterFactory factory = new ProductAdapterFactory();
		assertTrue(factory.isFactoryForType(ProductPackage.eINSTANCE));
		assertTrue(factory.isFactoryForType(ProductFactory.eINSTANCE.createProduct()));
		assertFalse(factory.isFactoryForType(EcorePackage.Literals.ECLASS));
		// The factory gives no adapter for a Products object.
		assertNull(factory.createAdapter(ProductFactory.eINSTANCE.createProducts()));
	}
}
