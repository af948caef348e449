/*
 * Fetches one page of query results together with the total row count. The class-based getPageData
 * overloads normalise their arguments and end in the one taking WhereClause and OrderBy arrays.
 * That method builds the page query with NoToHQL.getSmartSelectQuery, runs it on the current
 * session with an offset and limit, and converts projected rows with ConvertToPojos. It then runs
 * a separate COUNT query over the same WHERE clauses. The string-based overloads take HQL written
 * by the caller, plus a count query for the map-returning ones. Results come back in a map under
 * "pageData" and "count".
 */
package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.Solution;
import hibernateutil.hibernate.core.OrderBy;
import hibernateutil.hibernate.core.WhereClause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;

public class Pagination extends Solution {

	public Map<String, Object> getPageData(Class className, String[] projections, int fromIndex, int noOfRecords, WhereClause[] wheres, OrderBy[] orderBy)
			throws HibernateException {
		// This map is reused as the result, so it also still holds the "hql" and "parameters"
		// entries.
		Map<String, Object> map = NoToHQL.getSmartSelectQuery(className, projections, wheres, orderBy);

		String queryString = (String) map.get("hql");
		List parameters = (List) map.get("parameters");
		
		Query query = getSessionFactory().getCurrentSession().createQuery(queryString);
		// Values are bound by zero-based position, in the order the WHERE clauses collected them.
		if (parameters != null && parameters.size() > 0) {
			for (int i = 0; i < parameters.size(); i++) {
				query.setParameter(i, parameters.get(i));
			}
		}
		// fromIndex is 1-based while the first result is 0-based: fromIndex 11 with noOfRecords 10
		// asks for offsets 10 to 19, which are the 11th to 20th rows.
		query.setFirstResult(fromIndex - 1);
		query.setMaxResults(noOfRecords);
		List output = query.list();
		// With null or empty projections the converter hands the entity list back unchanged.
		map.put("pageData", ConvertToPojos.convertHibernateListToPojoList(output, projections, className));
		System.out.println("OUTPUT OF QUERY>>>>>>>" + output);
		
		// A new list is needed because the WHERE clauses are asked for their values again below,
		// and the page query's list is still referenced by the map under "parameters".
		parameters = new ArrayList();
		query = null;
		queryString = null;

		// Fetching Full List Count
		StringBuffer queryBuf = new StringBuffer();
		// Only the FROM and WHERE parts are rebuilt here; ordering and projections do not change
		// the count.
		queryBuf.append("SELECT COUNT(*) ");

		queryBuf.append("FROM ");
		queryBuf.append(className.getName());
		queryBuf.append(" obj");
		if (wheres != null && wheres.length > 0) {
			queryBuf.append(" WHERE ");
			queryBuf.append("obj.");
			queryBuf.append(wheres[0].setWhere(parameters));
			for (int i = 1; i < wheres.length; i++) {
				queryBuf.append(" AND obj.");
				queryBuf.append(wheres[i].setWhere(parameters));
			}
		}
		
		// The count query yields one row whose single value is read as a Long.
		Long count = (Long)getHibernateTemplate().find(queryBuf.toString(), parameters.toArray()).get(0);
		map.put("count", count);
		queryBuf = null;
		parameters = null;
		return map;
	}

	// Overload taking ORDER BY as strings
	public Map<String, Object> getPageData(Class className, String[] projections, int fromIndex, int noOfRecords, WhereClause[] wheres, String[] orderBy)
			throws HibernateException {
		return getPageData(className, projections, fromIndex, noOfRecords, wheres, OrderBy.getOrderByFromStrings(orderBy));
	}

	// Overload taking where fields with their parameters and ORDER BY as strings
	public Map<String, Object> getPageData(Class className, String[] projections, int fromIndex, int noOfRecords, String[] wheres, Object[] whereParameters, String[] orderBy)
			throws HibernateException {
		// Field names and values are paired into equality clauses, as in NoToHQL.smartList.
		WhereClause[] whereObjs = WhereClause.getWhereClauseFromStringsEq(wheres, whereParameters);
		return getPageData(className, projections, fromIndex, noOfRecords, whereObjs, orderBy);
	}

	// Overload without projections
	public Map<String, Object> getPageData(Class className, int fromIndex, int noOfRecords, String[] wheres, Object[] whereParameters, String[] orderBy)
			throws HibernateException {
		return getPageData(className, null, fromIndex, noOfRecords, wheres, whereParameters, orderBy);
	}

	// Overload without projections and without WhereClause
	public Map<String, Object> getPageData(Class className, int fromIndex, int noOfRecords, String[] orderBy)
			throws HibernateException {
		// Passes null wheres, which the query builders treat as having no WHERE part.
		return getPageData(className, null, fromIndex, noOfRecords, null, orderBy);
	}

	// Overload without projections and without WhereClause and without OrderBy
	public Map<String, Object> getPageData(Class className, int fromIndex, int noOfRecords)
			throws HibernateException {
		return getPageData(className, null, fromIndex, noOfRecords, null, new OrderBy[] {});
	}

	/*
	 * fromIndex starts from 1 but the query ResultSet starts from 0, so the
	 * first result is fromIndex-1
	 */

	public List getPageData(String queryString, List parameters, int fromIndex, int noOfRecords) {
		// The HQL is written by the caller, so parameters must match its positional placeholders
		// in order; the same 1-based fromIndex rule applies.
		Query query = getSessionFactory().getCurrentSession().createQuery(queryString);
		if (parameters != null && parameters.size() > 0) {
			for (int i = 0; i < parameters.size(); i++) {
				query.setParameter(i, parameters.get(i));
			}
		}
		query.setFirstResult(fromIndex - 1);
		query.setMaxResults(noOfRecords);
		return query.list();
	}

	public List getPageData(String queryString, Object[] parameters, int fromIndex, int noOfRecords) {
		Query query = getSessionFactory().getCurrentSession().createQuery(queryString);
		if (parameters != null && parameters.length > 0) {
			for (int i = 0; i < parameters.length; i++) {
				query.setParameter(i, parameters[i]);
			}
		}
		query.setFirstResult(fromIndex - 1);
		query.setMaxResults(noOfRecords);
		return query.list();
	}

	public Map<String, Object> getPageData(String queryString, String countHql, List parameters, int fromIndex, int noOfRecords) {
		Map<String, Object> map = new HashMap<String, Object>();
		List data = getPageData(queryString, parameters, fromIndex, noOfRecords);
		// The count query receives the same parameter values as the page query, and a null list is
		// passed on as a null array.
		Long count = (Long)getHibernateTemplate().find(countHql, parameters == null ? null : parameters.toArray()).get(0);
		map.put("count", count);
		map.put("pageData", data);
		return map;
	}

	public Map<String, Object> getPageData(String queryString, String countHql, Object[] parameters, int fromIndex, int noOfRecords) {
		Map<String, Object> map = new HashMap<String, Object>();
		List data = getPageData(queryString, parameters, fromIndex, noOfRecords);
		Long count = (Long)getHibernateTemplate().find(countHql, parameters).get(0);
		map.put("count", count);
		map.put("pageData", data);
		return map;
	}
	
	public Map<String, Object> getPageData(Class className, String[] projection, int startIndex, int noOfRecords) {
		return getPageData(className, projection, startIndex, noOfRecords, new WhereClause[] {}, new OrderBy[] {});
	}
	
	public Map<String, Object> getPageData(Class className, String[] projection, int startIndex, int noOfRecords, List orderBy) {
		if (orderBy != null && orderBy.size() > 0) {
			OrderBy[] orderByObjs = new OrderBy[orderBy.size()];
			// As in NoToHQL, the class of the first element decides whether Strings are wrapped in
			// OrderBy objects or OrderBy objects are used as they are.
			if (orderBy.get(0).getClass().equals(String.class)) {
				for (int i = 0; i < orderBy.size(); i++) {
					orderByObjs[i] = new OrderBy(orderBy.get(i).toString());
				}
			} else if (orderBy.get(0).getClass().equals(OrderBy.class)) {
				for (int i = 0; i < orderBy.size(); i++) {
					orderByObjs[i] = (OrderBy) orderBy.get(i);
				}
			}
			return getPageData(className, projection, startIndex, noOfRecords, new WhereClause[] {}, orderByObjs);
		} else
			return getPageData(className, projection, startIndex, noOfRecords);

	}
}
