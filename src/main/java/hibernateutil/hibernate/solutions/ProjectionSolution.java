package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.Solution;
import hibernateutil.hibernate.core.ObjectAlias;
import hibernateutil.hibernate.core.PropertyGet;

import java.util.ArrayList;
import java.util.List;

public class ProjectionSolution extends Solution {
	public List<Object> getListFromProjection(String hql, Object[] parameters, Class typeToRetrieve) {
		if (hql.toLowerCase().trim().startsWith("from")) {
			return getHibernateTemplate().find(hql, parameters);
		}

		// Fetching objects from hql
		
		List<PropertyGet> properties = new ArrayList<PropertyGet>();
		// selecting properties names
		int startIndex = hql.toLowerCase().indexOf("select") + "select".length();
		int endIndex = hql.toLowerCase().indexOf("from");
		String selectionParts = hql.substring(startIndex, endIndex);
		String[] tokens = selectionParts.split(",");
		for (int i = 0; i < tokens.length; i++) {
			properties.add(new PropertyGet(tokens[i].trim()));
		}
		
		// Find Other boundaries
		int whereIndex = hql.toLowerCase().indexOf("where");
		int orderIndex = hql.toLowerCase().indexOf("order");
		int unionIndex = hql.toLowerCase().indexOf("union");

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
		tokens = (String[]) null;
		return outputList;
	}
}
