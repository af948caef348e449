package hibernateutil.hibernate.core;

public class ObjectAlias {
	private String objectName;
	private String alias;

	/**
	 * Splits one FROM entry into object and alias: "com.shop.Item obj" and "Item as i" give both,
	 * "Item" leaves alias null.
	 */
	public ObjectAlias(String objectAlias) {
		objectAlias = objectAlias.trim();
		int index = objectAlias.toLowerCase().indexOf(" as ");
		int length = 4;
		if (index < 0) {
			index = objectAlias.indexOf(" ");
			length = 1;
		}
		if (index > 0) {
			objectName = objectAlias.substring(0, index).trim();
			alias = objectAlias.substring(index + length).trim();
		} else {
			objectName = objectAlias;
		}
	}
}
