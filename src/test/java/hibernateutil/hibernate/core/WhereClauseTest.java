/*
 * Checks how WhereClause writes HQL conditions with ? placeholders and appends their values to a
 * shared parameter list in clause order.
 */
package hibernateutil.hibernate.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WhereClauseTest {

	/**
	 * Passes one list to every clause, so each clause's values land after those of the clauses
	 * before it.
	 */
	private static String hql(WhereClause[] wheres, List parameters) {
		StringBuilder hql = new StringBuilder();
		for (WhereClause where : wheres) {
			hql.append(where.setWhere(parameters)).append(";");
		}
		return hql.toString();
	}

	@Test
	public void whereStringsGiveOperatorsAndTakeValuesInOrder() {
		// A string with no operator, such as g, defaults to equality.
		WhereClause[] wheres = WhereClause.getWhereClauseFromStringsEq(new String[] { "a <=", "b <", "c >=", "d >", "e !=", "f =", "g" },
				new Object[] { 1, 2, 3, 4, 5, 6, 7 });
		List parameters = new ArrayList();
		assertEquals("a <= ?;b < ?;c >= ?;d > ?;e != ?;f = ?;g = ?;", hql(wheres, parameters));
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), parameters);
	}

	@Test
	public void betweenAndLikeStringsTakeTheirValues() {
		// between takes two values, so four values feed three clauses: 18, then a and m, then
		// %an%.
		WhereClause[] wheres = WhereClause.getWhereClauseFromStringsEq(new String[] { "age >=", "name between", "name like" },
				new Object[] { 18, "a", "m", "%an%" });
		List parameters = new ArrayList();
		assertEquals("age >= ?;name BETWEEN ? AND ?;name LIKE ?;", hql(wheres, parameters));
		assertEquals(Arrays.asList(18, "a", "m", "%an%"), parameters);
	}

	@Test
	public void likeTypesPutTheirWildcardsIntoTheValue() {
		// like_left puts % before the value, like_right after it, and like_both on both sides. The
		// HQL text is LIKE ? for all three.
		WhereClause[] wheres = { new WhereClause("a", "x", WhereClauseType.like_left), new WhereClause("b", "x", WhereClauseType.like_right),
				new WhereClause("c", "x", WhereClauseType.like_both) };
		List parameters = new ArrayList();
		assertEquals("a LIKE ?;b LIKE ?;c LIKE ?;", hql(wheres, parameters));
		assertEquals(Arrays.asList("%x", "x%", "%x%"), parameters);
	}

	/**
	 * Values are taken by position while the clauses are built, so too few values fail inside
	 * getWhereClauseFromStringsEq itself.
	 */
	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void tooFewValuesThrow() {
		WhereClause.getWhereClauseFromStringsEq(new String[] { "a =", "b =" }, new Object[] { 1 });
	}
}
