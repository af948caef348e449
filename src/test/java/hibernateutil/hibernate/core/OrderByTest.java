/*
 * Checks that order strings become HQL ordering clauses, kept in the order given.
 */
package hibernateutil.hibernate.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrderByTest {

	@Test
	public void orderByStringsGiveClausesInInputOrder() {
		// Case is ignored and spaces are trimmed. An ascending entry gives only the property name,
		// and "id down" also gives DESC.
		OrderBy[] orderBy = OrderBy.getOrderByFromStrings(new String[] { "price desc", " name ASC ", "qty", "id down" });
		String[] clauses = { "price DESC", "name", "qty", "id DESC" };
		for (int i = 0; i < clauses.length; i++) {
			assertEquals(clauses[i], orderBy[i].getOrderByClause());
		}
		assertEquals(OrderBy.SortOrder.Descending, orderBy[0].getSortOrder());
		assertEquals(OrderBy.SortOrder.Ascending, orderBy[1].getSortOrder());
	}
}
