package org.brinorel.qms.product.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.brinorel.qms.product.DocumentRoot;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.Products;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>. Its classes carry the extended metadata of
 * the XML form of product.xml.
 * <!-- end-user-doc -->
 * @generated
 */
public class ProductPackageImpl extends EPackageImpl implements ProductPackage {

	/** @generated */
	private static boolean isInited = false;

	/**
	 * Creates the package and registers it under its namespace URI.
	 * @generated
	 */
	private ProductPackageImpl() {
		super(eNS_URI, new ProductFactoryImpl());
	}

	/**
	 * Creates, registers and initializes the package, once.
	 * @generated NOT
	 */
	public static ProductPackage init() {
		if (isInited) return (ProductPackage) EPackage.Registry.INSTANCE.getEPackage(ProductPackage.eNS_URI);
		ProductPackageImpl theProductPackage = new ProductPackageImpl();
		isInited = true;
		theProductPackage.createPackageContents();
		theProductPackage.freeze();
		return theProductPackage;
	}

	/**
	 * Creates the classes and features of the model.
	 * @generated NOT
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EClass documentRoot = createClass("DocumentRoot", DocumentRoot.class, "", ExtendedMetaData.MIXED_CONTENT);
		EClass products = createClass("Products", Products.class, "products", ExtendedMetaData.ELEMENT_ONLY_CONTENT);
		EClass product = createClass("Product", Product.class, "product", ExtendedMetaData.EMPTY_CONTENT);
		createElement(documentRoot, "products", products, 1);
		createElement(products, "product", product, EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		createAttribute(products, "client", EcorePackage.Literals.EBOOLEAN);
		createAttribute(product, "name", EcorePackage.Literals.ESTRING);
		createAttribute(product, "active", EcorePackage.Literals.EBOOLEAN);
		createAttribute(product, "featureLocation", EcorePackage.Literals.ESTRING);
		createAttribute(product, "pluginLocation", EcorePackage.Literals.ESTRING);
	}

	/** @generated NOT */
	private EClass createClass(String name, Class<?> instanceClass, String xmlName, int contentKind) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		ExtendedMetaData.INSTANCE.setName(eClass, xmlName);
		ExtendedMetaData.INSTANCE.setContentKind(eClass, contentKind);
		return eClass;
	}

	/** @generated NOT */
	private void createElement(EClass owner, String name, EClass type, int upperBound) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
		owner.getEStructuralFeatures().add(reference);
		ExtendedMetaData.INSTANCE.setFeatureKind(reference, ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setNamespace(reference, eNS_URI);
	}

	/** @generated NOT */
	private void createAttribute(EClass owner, String name, EDataType type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		ExtendedMetaData.INSTANCE.setFeatureKind(attribute, ExtendedMetaData.ATTRIBUTE_FEATURE);
	}

} //ProductPackageImpl
