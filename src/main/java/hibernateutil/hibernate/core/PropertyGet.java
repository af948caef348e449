package hibernateutil.hibernate.core;

import java.util.ArrayList;
import java.util.List;

public class PropertyGet {
	private String propertyName;
	private String objectName;

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String object) {
		this.objectName = object;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Returns distinct object names in first-seen order; a null name is kept once.
	 */
	public static List<String> getObjectsNames(List<PropertyGet> properties) {
		List<String> objects = new ArrayList<String>();
		for (PropertyGet property : properties) {
			if (!objects.contains(property.getObjectName())) {
				objects.add(property.getObjectName());
			}
		}
		return objects;
	}

	/**
	 * Splits at the first dot, left part to objectName and right part to propertyName, so "a.b.c"
	 * gives object a and property b.c. Without a dot, objectName is left unchanged.
	 */
	public void setPropertyObjName(String propertyObjName) {
		propertyObjName = propertyObjName.trim();
		int sepIndex = propertyObjName.indexOf(".");
		if (sepIndex > 0) {
			this.objectName = propertyObjName.substring(0, sepIndex).trim();
			this.propertyName = propertyObjName.substring(sepIndex + 1).trim();
		} else {
			this.propertyName = propertyObjName;
		}
	}

	public PropertyGet() {

	}

	/**
	 * With an alias only the alias is kept: "x.y as z" sets propertyName to z and leaves
	 * objectName null.
	 */
	public PropertyGet(String propertyObjName) {
		int index = propertyObjName.toLowerCase().indexOf(" as ");
		if (index > 0) {
			propertyName = propertyObjName.substring(index + 4).trim();
		} else {
			this.setPropertyObjName(propertyObjName);
		}

	}

}
