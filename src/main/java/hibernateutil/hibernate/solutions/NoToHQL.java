/*
 * Builds HQL select statements from a class, optional projected property names, WHERE clauses and
 * ORDER BY clauses, and runs them through the Hibernate template. Projected rows are turned back
 * into instances of the queried class with ConvertToPojos. The smartList overloads only normalise
 * their arguments and end in the array-based one, which takes its text and collected parameters
 * from getSmartSelectQuery, also used by Pagination.
 */
package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.Solution;
import hibernateutil.hibernate.core.OrderBy;
import hibernateutil.hibernate.core.WhereClause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoToHQL extends Solution {
	
	/**
	 *  obj.fieldName =? AND obj.fieldName =? 
	 * @param projections (Can be null)
	 */
	public List smartList(Class fromClass, String[] projections, String[] whereEqual, Object[] parameters, String[] orderBy) {
		// The whereEqual names and parameters are paired into equality clauses by
		// WhereClause.getWhereClauseFromStringsEq, and the order-by strings become OrderBy
		// objects.
		return smartList(fromClass, projections, WhereClause.getWhereClauseFromStringsEq(whereEqual, parameters), OrderBy.getOrderByFromStrings(orderBy));
	}
	
	/**
	 *  obj.fieldName =? AND obj.fieldName =? 
	 * @param projections (Can be null)
	 * @param orderBy (Can be null)
	 */
	public List smartList(Class fromClass, String[] projections, String[] whereEqual, Object[] parameters, OrderBy[] orderBy) {
		return smartList(fromClass, projections, WhereClause.getWhereClauseFromStringsEq(whereEqual, parameters), orderBy);
	}
	
	public List smartList(Class fromClass, String[] projections, WhereClause[] whereClause, String[] orderBy) {
		return smartList(fromClass, projections, whereClause, OrderBy.getOrderByFromStrings(orderBy));
	}
	
	public List smartList(Class fromClass, String[] projections) {
		// Empty arrays rather than null, so no WHERE or ORDER BY part is added.
		return smartList(fromClass, projections, new WhereClause[] {}, new String[] {});
	}
	
	//Overload accepting a List of Strings or OrderBy objects for ORDER BY
	public List smartList(Class fromClass, String[] projections, List orderBy) {
		if (orderBy != null && orderBy.size() > 0) {
			OrderBy[] orderByObjs = new OrderBy[orderBy.size()];
			// The class of the first element alone decides how every element is converted, so the
			// list must hold only Strings or only OrderBy objects.
			if (orderBy.get(0).getClass().equals(String.class)) {
				for (int i = 0; i < orderBy.size(); i++) {
					orderByObjs[i] = new OrderBy(orderBy.get(i).toString());
				}
			} else if (orderBy.get(0).getClass().equals(OrderBy.class)) {
				for (int i = 0; i < orderBy.size(); i++) {
					orderByObjs[i] = (OrderBy) orderBy.get(i);
				}
			}
			return smartList(fromClass, projections, new WhereClause[] {}, orderByObjs);
		} else
			return smartList(fromClass, projections);

	}

	public List smartList(Class fromClass, String[] projections, WhereClause[] wheres, OrderBy[] orderBy) {
		Map<String, Object> map = getSmartSelectQuery(fromClass, projections, wheres, orderBy);
		String query = (String) map.get("hql");
		List parameters = (List) map.get("parameters");
		List output;
		// Chooses the find overload that matches how many values the WHERE clauses collected:
		// none, a single value, or an array.
		switch (parameters.size()) {
		case 0:
			output = getHibernateTemplate().find(query);
			break;
		case 1:
			output = getHibernateTemplate().find(query, parameters.get(0));
			break;
		default:
			output = getHibernateTemplate().find(query, parameters.toArray());
			break;
		}

		query = null;
		parameters = null;

		// Without projections the query selects whole entities, which need no conversion.
		if (projections == null || projections.length == 0)
			return output;
		
		List outputList = ConvertToPojos.convertHibernateListToPojoList(output, projections, fromClass);
		return outputList;
	}
	
	public static Map<String, Object> getSmartSelectQuery(Class fromClass, String[] projections, WhereClause[] wheres, OrderBy[] orderBy) {
		StringBuffer query = new StringBuffer();
		List parameters = new ArrayList();
		if (projections != null && projections.length > 0) {
			query.append("SELECT ");
			// Every property but the last is followed by a comma, so {"name","age"} gives "SELECT
			// obj.name, obj.age FROM ".
			for (int i = 0; i < projections.length - 1; i++) {
				query.append("obj.");
				query.append(projections[i]);
				query.append(", ");
			}
			query.append("obj.");
			query.append(projections[projections.length - 1]);
			query.append(" FROM ");
		} else {
			query.append("FROM ");
		}

		// The fully qualified class name serves as the entity name, aliased obj, and every
		// projected, WHERE and ORDER BY property is prefixed with that alias.
		query.append(fromClass.getName());
		query.append(" obj");
		if (wheres != null && wheres.length > 0) {
			query.append(" WHERE ");
			query.append("obj.");
			// Each clause receives the shared parameters list, and its returned text follows
			// "obj.", so clause text must start with a property name; later clauses are joined
			// with AND.
			query.append(wheres[0].setWhere(parameters));

			for (int i = 1; i < wheres.length; i++) {
				query.append(" AND obj.");
				query.append(wheres[i].setWhere(parameters));
			}
		}

		if (orderBy != null && orderBy.length > 0) {
			query.append(" ORDER BY ");
			query.append("obj.");
			query.append(orderBy[0].getOrderByClause());
			
			for (int i = 1; i < orderBy.length; i++) {
				query.append(", obj.");
				query.append(orderBy[i].getOrderByClause());
			}

		}

		// Callers read the query text under "hql" and the positional values, in clause order,
		// under "parameters".
		Map<String, Object> map = new HashMap();
		map.put("hql", query.toString());
		map.put("parameters", parameters);
		query = null;
		return map;
	}

	public static Map<String, Object> getSmartSelectQuery(Class fromClass, String[] projections) {
		return getSmartSelectQuery(fromClass, projections, new WhereClause[] {}, new String[] {});
	}
	
	public static Map<String, Object> getSmartSelectQuery(Class fromClass, String[] projections, WhereClause[] wheres, String[] orderBy) {
		return getSmartSelectQuery(fromClass, projections, wheres, OrderBy.getOrderByFromStrings(orderBy));
	}
}
