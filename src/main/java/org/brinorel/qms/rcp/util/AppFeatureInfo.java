package org.brinorel.qms.rcp.util;

/**
 * Class for managing the features/products within the Application
 * 
 */
public class AppFeatureInfo {

	/** Location of where the feature is found */
	private String featureLocation;
	
	/** Id of the Feature */
	private String featureID;
	
	/** version of the feature */
	private String featureVersion;
	
	/** Label of the feature */
	private String featureLabel;
	
	/** Build information */
	private String buildID;

	/** Product Information */
	private String productID;
	
	/** Display flag of the feature */
	private String displayFlag;
	
	/**
	 * Constructor for AppFeatureInfo
	 * 
	 * @param location
	 * @param id
	 * @param version
	 * @param label
	 * @param buildid
	 * @param productid
	 * @param displayFlg
	 */
	public AppFeatureInfo (String location, String id, String version, String label, String buildid, String productid, String displayFlg)
	{
		// Values are stored as given. FeatureUtils passes an empty string, never null, for build
		// id, product id and display flag when the properties file lacks them.
		featureLocation = location;
		featureID = id;
		featureVersion = version;
		featureLabel = label;
		buildID = buildid;
		// An empty product id marks an included sub-feature. FeatureUtils.getProductInfo drops
		// every entry whose product id is blank.
		productID = productid;
		displayFlag = displayFlg;
	}

	/**
	 * Retrieves display flag
	 * 
	 * @return displayFlag
	 */
	public String getDisplayFlag() {
		// Kept as the raw property string, not parsed into a boolean.
		return displayFlag;
	}

	/**
	 * Retrieves product id
	 * @return productID
	 */
	public String getProductID() {
		return productID;
	}

	/**
	 * Retrieves build id
	 * @return buildID
	 */
	public String getBuildID() {
		return buildID;
	}
	
	/**
	 * Retrieves feature location
	 * @return featureLocation
	 */
	public String getFeatureLocation() {
		return featureLocation;
	}
	
	/**
	 * Retrieves feature id
	 * @return featureID
	 */
	public String getFeatureID() {
		return featureID;
	}
	
	/**
	 * Retrieves feature version
	 * @return featureVersion
	 */
	public String getFeatureVersion() {
		return featureVersion;
	}
	
	/**
	 * Retrieves feature label
	 * @return featureLabel
	 */
	public String getFeatureLabel() {
		return featureLabel;
	}

}
