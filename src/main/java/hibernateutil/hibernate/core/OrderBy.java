/*
 * One sort term, a property name plus a direction, that can be parsed from text such as "price
 * desc" and rendered back as an order-by fragment.
 */
package hibernateutil.hibernate.core;

public class OrderBy {

	private String propertyName;

	public enum SortOrder {

		Ascending, Descending;

	}

	private SortOrder sortOrder;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}

	public OrderBy(String propertyName, SortOrder sortOrder) {
		super();
		this.propertyName = propertyName;
		this.sortOrder = sortOrder;
	}

	/**
	 * Example: "price desc" splits at the first space into "price" and "desc", which is not
	 * asc/ascending, so it becomes Descending; any other word, such as "down", also gives
	 * Descending. Input with no inner space keeps the original untrimmed string as the name and
	 * sorts ascending.
	 */
	public OrderBy(String propertyOrder) {
		String pName = propertyOrder.trim();
		int indexOfSpace = pName.indexOf(" ");

		if (indexOfSpace > 0) {
			this.propertyName = pName.substring(0, indexOfSpace).trim();
			pName = pName.substring(indexOfSpace).trim()
					.toLowerCase();

			if (pName.equals("asc") || pName.equals("ascending"))
				this.sortOrder = SortOrder.Ascending;
			else
				this.sortOrder = SortOrder.Descending;
		} else {
			this.propertyName = propertyOrder;
			this.sortOrder = SortOrder.Ascending;
		}

	}

	/**
	 * Ascending, and a null order, emit just the name, relying on the default ascending direction:
	 * "price" or "price DESC".
	 */
	public String getOrderByClause() {
		String output = this.propertyName;
		if (this.sortOrder == SortOrder.Descending)
			output += " DESC";
		return output;
	}
	
	
	
	/**
	 * A null array yields an empty array rather than null.
	 */
	public static OrderBy[] getOrderByFromStrings(String[] orderByStrings) {
		OrderBy[] output = new OrderBy[orderByStrings == null ? 0 : orderByStrings.length];

		for (int i = 0; i < output.length; i++) {
			output[i] = new OrderBy(orderByStrings[i]);
		}

		return output;
	}
}
