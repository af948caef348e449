/*
 * Turns the rows a Hibernate query returns into instances of a requested class by reflection. A
 * row is a single value or an Object[]. Property names, given as PropertyGet objects or strings,
 * are matched to columns by position, and each value goes to ReflectionUtility.setProperty on a
 * new no-argument instance. Rows already of that class are kept, and reflection failures are
 * rethrown as RuntimeException.
 */
package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.core.PropertyGet;
import hibernateutil.reflection.enhancement.ReflectionUtility;

import java.util.ArrayList;
import java.util.List;

public class ConvertToPojos {
	public static List<Object> convertHibernateListToPojoList(List<Object> list, List<PropertyGet> properties, Class typeToRetrieve) {
		
		// Only the first element is checked here; if it is already of the target type, the whole
		// list is returned unchanged rather than copied.
		if (properties.size() == 1 && list !=null && !list.isEmpty() && list.get(0) != null && list.get(0).getClass() == typeToRetrieve) {
			return list;
		}
		
		List<Object> outputList = new ArrayList<Object>();
		for (int i = 0; i < list.size(); i++) {
			// With several names, each row is an Object[] whose length drives the loop, so there
			// must be at least as many names as columns. For names {"color","size"} and row
			// ["red", 3], column 0 goes to color and column 1 to size.
			if (properties.size() > 1) {
				Object[] column = (Object[]) list.get(i);
				try {
					Object obj = typeToRetrieve.newInstance();
					for (int j = 0; j < column.length; j++) {
						ReflectionUtility.setProperty(properties.get(j).getPropertyName(), obj, column[j]);
					}
					outputList.add(obj);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			} else {
				Object column = list.get(i);
				try {
					// A value already of the target type is kept; any other value, null included,
					// is set as the one named property of a new instance.
					if (column != null && column.getClass() == typeToRetrieve) {
						outputList.add(column);
					} else {
						Object obj = typeToRetrieve.newInstance();
						ReflectionUtility.setProperty(properties.get(0).getPropertyName(), obj, column);
						outputList.add(obj);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}

			}
		}
		return outputList;
	}
	
	public static List<Object> convertHibernateListToPojoList(List<Object> list, String[] properties, Class typeToRetrieve) {
		// Without names there is nothing to map, so the results are returned as they are.
		if (properties ==null || properties.length == 0) return list;
		
		if (properties.length == 1 && list !=null && !list.isEmpty() && list.get(0) != null && list.get(0).getClass() == typeToRetrieve) {
			return list;
		}
		
		List outputList= new ArrayList();
		for(int i=0;i< list.size();i++){
			if (properties.length > 1) {
				Object[] column = (Object[]) list.get(i);
				try {
					Object obj = typeToRetrieve.newInstance();
					for (int j = 0; j < column.length; j++) {
						ReflectionUtility.setProperty(properties[j], obj, column[j]);
					}
					outputList.add(obj);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			} else {
				Object column = list.get(i);
				try {
					if (column != null && column.getClass() == typeToRetrieve) {
						outputList.add(column);
					} else {
						Object obj = typeToRetrieve.newInstance();
						ReflectionUtility.setProperty(properties[0], obj, column);
						outputList.add(obj);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}

			}
		}
		return outputList;
	}
}
