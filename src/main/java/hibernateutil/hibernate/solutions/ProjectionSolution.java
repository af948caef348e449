package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.Solution;
import hibernateutil.hibernate.core.ObjectAlias;
import hibernateutil.hibernate.core.PropertyGet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProjectionSolution extends Solution {
	public List<Object> getListFromProjection(String hql, Object[] parameters, Class typeToRetrieve) {
		if (hql.toLowerCase().trim().startsWith("from")) {
			return getHibernateTemplate().find(hql, parameters);
		}

		// Fetching objects from hql
		
		List<PropertyGet> properties = new ArrayList<PropertyGet>();
		// selecting properties names
		int startIndex = hql.toLowerCase().indexOf("select") + "select".length();
		int endIndex = indexOfWord(hql, "from");
		String selectionParts = hql.substring(startIndex, endIndex);
		String[] tokens = selectionParts.split(",");
		for (int i = 0; i < tokens.length; i++) {
			properties.add(new PropertyGet(tokens[i].trim()));
		}
		
		// Find Other boundaries
		int whereIndex = indexOfWord(hql, "where");
		int orderIndex = indexOfWord(hql, "order");
		int unionIndex = indexOfWord(hql, "union");

		// Finding Objects name
		startIndex = endIndex + "from".length();// replacing prev endIndex to
												// after of from keyword.
		if (whereIndex > 0) {
			endIndex = whereIndex;
		} else if (orderIndex > 0) {
			endIndex = orderIndex;
		} else if (unionIndex > 0) {
			endIndex = unionIndex;
		} else {
			endIndex = 0;
		}
		String fromObjects;
		if (endIndex == 0) {
			fromObjects = hql.substring(startIndex);
		} else
			fromObjects = hql.substring(startIndex, endIndex);

		tokens = fromObjects.split(",");
		List<ObjectAlias> objects = new ArrayList<ObjectAlias>();// not used for
																	// the result
		for (int i = 0; i < tokens.length; i++) {
			objects.add(new ObjectAlias(tokens[i].trim()));
		}

		List list = getHibernateTemplate().find(hql, parameters);
		List outputList = ConvertToPojos.convertHibernateListToPojoList(list, properties, typeToRetrieve);
		list = null;
		objects = null;
		properties = null;
		tokens = null;
		return outputList;
	}

	// index of the keyword as a whole word, so that a name such as "orders" is not taken for it; -1 if absent
	private static int indexOfWord(String hql, String keyword) {
		Matcher matcher = Pattern.compile("\\b" + keyword + "\\b", Pattern.CASE_INSENSITIVE).matcher(hql);
		return matcher.find() ? matcher.start() : -1;
	}
}
