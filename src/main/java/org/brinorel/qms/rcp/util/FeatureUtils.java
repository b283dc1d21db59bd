/*
 * Builds a map of feature information, keyed by feature identifier, for every product in the
 * product list. Each product's feature.xml is parsed, along with the feature.xml of each included
 * feature found in a sibling folder. Build ID, product ID and display flag are read from
 * feature.properties. getProductInfo narrows the result to entries with a non-blank product ID.
 * Read failures are printed and become empty strings or skipped entries rather than exceptions.
 */
package org.brinorel.qms.rcp.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.update.core.VersionedIdentifier;
import org.eclipse.update.core.model.FeatureModel;
import org.eclipse.update.core.model.FeatureModelFactory;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.Products;
import org.xml.sax.SAXException;

/**
 * Class for managing the properties in the individual features
 * 
 * 
 */
public class FeatureUtils {
	
	public static final String DISPLAY_FLAG = "feature.display_flag";
	public static final String BUILD_ID = "feature.build_id";
	public static final String PRODUCT_ID = "feature.productID";
	public static final String NAME = "feature.name";
	
	public static final String PROP_FILE_NAME = "feature.properties";
	
	/**
	 * Retrieves the display flag for the feature
	 * @param location
	 * @return displayFlag
	 */
	private static String getDisplayFlag(String location) {
		String displayFlag = null;
		try {
			// The properties file is reloaded on each call, so a feature's file is read once for
			// each of these getters used on it.
			Properties prefProperties = loadProperties(location);
			displayFlag = prefProperties.getProperty(DISPLAY_FLAG);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		if (displayFlag == null) {
			return "";
		}		
		return displayFlag;
	}
	
	/**
	 * Retrieves build ID for the feature
	 * @param location
	 * @return buildId
	 */
	private static String getPropertiesBuildId(String location) {
		String buildId = null;
		try {
			Properties prefProperties = loadProperties(location);
			buildId = prefProperties.getProperty(BUILD_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} 
		if (buildId == null) {
			return "";
		}		
		return buildId;
	}
	
	/**
	 * Retrieves product ID for the feature
	 * @param location
	 * @return productId
	 */
	private static String getPropertiesProductId(String location) {
		String productId = null;
		try {
			Properties prefProperties = loadProperties(location);
			productId = prefProperties.getProperty(PRODUCT_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} 
		if (productId == null) {
			return "";
		}
		return productId;
	}
	
	/**
	 * Loads properties from the feature's property file
	 * @param location
	 * @return Properties
	 */
	private static Properties loadProperties(String location){
		
		File propertyFile = new File(location + File.separator + PROP_FILE_NAME);		
		
		Properties featureProperties = new Properties();
		// A missing file is not an error: an empty Properties is returned, so every key reads as
		// absent.
		if(propertyFile.exists()){
		
			InputStream inputStream = null;
			try {
				inputStream = new BufferedInputStream(
						new FileInputStream(propertyFile));
				featureProperties.load(inputStream);
			} catch (IOException ioe) {
				// A read failure is printed, and whatever was loaded before it is still returned.
				ioe.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}
		return featureProperties;
	}
	
	/**
	 * Retrieves all the product information found in the feature.xml
	 * @return returnList
	 */
	public static Map<String, AppFeatureInfo> getProductInfo(){
		Map<String, AppFeatureInfo> returnList = new HashMap<String, AppFeatureInfo>();
		
		Map<String, AppFeatureInfo> listOfAppFeatureInfo = getXMLFeatureInfo();
		
		Set<String> keys = listOfAppFeatureInfo.keySet();
		for (String key : keys) {
			AppFeatureInfo featureInfo = listOfAppFeatureInfo.get(key);
			
			// Top-level entries always carry a non-null product ID, and included features carry an
			// empty one. So trim never sees null, and included features are always dropped here.
			if (featureInfo.getProductID().trim().length() > 0) {
				returnList.put(key, featureInfo);
			}
		}
		
		return returnList;
	}
	
	/**
	 * Retrieves all the feature information found in the feature.xml
	 * @return listOfAppFeatureInfo
	 */
	public static Map<String, AppFeatureInfo> getXMLFeatureInfo() {
		
		Products products = ProductUtil.getProducts();
		List<Product> listOfProducts = products.getProduct();
		
		Map<String, AppFeatureInfo> listOfAppFeatureInfo = new HashMap<String, AppFeatureInfo>();
		for (Product product : listOfProducts) {
			
			String featureLocation = getFeatureLocation(product);
			AppFeatureInfo appFeatureInfo = null;
			// A failure for one product is printed and the loop moves on. This includes a failure
			// in its included features, and the parent entry survives if it was stored first.
			try {
				// No separator is inserted here, so the product's feature location has to end with
				// one.
				File f = new File(featureLocation + "feature.xml");
				FileInputStream fis = new FileInputStream(f);
				FeatureModelFactory featureFactory = new FeatureModelFactory(); 
				FeatureModel featureModel;
				try (fis) {
					featureModel = featureFactory.parseFeature(fis);
				}
				
				appFeatureInfo = new AppFeatureInfo(featureLocation, 
								featureModel.getFeatureIdentifier(), 
								featureModel.getFeatureVersion(), 
								featureModel.getLabel(),
								getPropertiesBuildId(featureLocation),
								getPropertiesProductId(featureLocation),
								getDisplayFlag(featureLocation));
				// Keys are feature identifiers, so a later feature with the same identifier, from
				// this or another product, replaces the earlier entry.
				listOfAppFeatureInfo.put(
						featureModel.getFeatureIdentifier(), 
						appFeatureInfo);
				
				Map<String, AppFeatureInfo> listOfAppIncludeFeatureInfo = 
					manageIncludedFeatures(
							featureModel.getFeatureIncludeVersionedIdentifier(), 
							featureLocation,
							featureFactory);
				// Included entries are added after the parent, so an included feature sharing the
				// parent's identifier would replace it.
				if (listOfAppIncludeFeatureInfo.size() > 0) {
					listOfAppFeatureInfo.putAll(listOfAppIncludeFeatureInfo);
				}
			} catch (Exception e) { e.printStackTrace(); }
		}

		return listOfAppFeatureInfo;
	}

	/**
	 * Retrieves feature's sub-features information
	 * @param includedFeatures
	 * @param featureLocation
	 * @param featureFactory
	 * @return listOfAppFeatureInfo
	 * @throws IOException
	 * @throws CoreException
	 * @throws SAXException
	 */
	private static Map<String, AppFeatureInfo> manageIncludedFeatures(
			VersionedIdentifier [] includedFeatures, 
			String featureLocation,
			FeatureModelFactory featureFactory) 
		throws IOException, CoreException,SAXException{
		
		Map<String, AppFeatureInfo> listOfAppFeatureInfo = new HashMap<String, AppFeatureInfo>();
		for (VersionedIdentifier includedFeature : includedFeatures) {
			
			// Included features are looked up as siblings of the parent folder; for example,
			// parent location P and identifier b give P/../b.
			String baseFeatureLocation = featureLocation + File.separator + ".." + File.separator + includedFeature.getIdentifier();
			
			// A folder named with the -feature suffix is preferred; only when it is absent is the
			// identifier followed by an underscore and the version text used, e.g. b-feature, else
			// b_ plus the version.
			File folderFile = new File(baseFeatureLocation + "-feature");
			
			File includedFile;
			if (!folderFile.exists()) {
				baseFeatureLocation += ("_" +  includedFeature.getVersion().toString());
				folderFile= new File(baseFeatureLocation);
			} else {
				baseFeatureLocation += "-feature";
			}
			
			includedFile= new File(baseFeatureLocation + File.separator + "feature.xml");
			// A missing or unparsable included feature throws here, abandoning the remaining
			// included features of this parent.
			FileInputStream includedStream = new FileInputStream(includedFile);
			
			FeatureModel includedFeatureModel;
			try (includedStream) {
				includedFeatureModel = featureFactory.parseFeature(includedStream);
			}
	
			// The entry records the parent's location and an empty product ID, while build ID and
			// display flag come from the included feature's own folder.
			listOfAppFeatureInfo.put(
					includedFeatureModel.getFeatureIdentifier(), 
					new AppFeatureInfo(featureLocation, 
							includedFeatureModel.getFeatureIdentifier(),
							includedFeatureModel.getFeatureVersion(),
							includedFeatureModel.getLabel(),
							getPropertiesBuildId(baseFeatureLocation),
							"",
							getDisplayFlag(baseFeatureLocation)));
		}
			
		return listOfAppFeatureInfo;
	}

	/**
	 * Retrieves the feature location of the product
	 * @param product
	 * @return featureLocation
	 */
	private static String getFeatureLocation(Product product) {
		// Joins the file path of the workspace instance location with the product's relative
		// feature location, adding no separator between them.
		return
			Platform.getInstanceLocation().getURL().getFile() +  
			product.getFeatureLocation();
	}
}
