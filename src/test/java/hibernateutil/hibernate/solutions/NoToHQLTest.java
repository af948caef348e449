/*
 * Checks NoToHQL, which writes HQL from a class, selected properties, where clauses and ordering.
 * Its smartList runs that query and returns Items. Each test runs on the four items that
 * ItemDatabase saves before it.
 */
package hibernateutil.hibernate.solutions;

import static org.junit.Assert.assertEquals;
import hibernateutil.example.Item;
import hibernateutil.example.ItemDatabase;
import hibernateutil.hibernate.core.OrderBy;
import hibernateutil.hibernate.core.WhereClause;
import hibernateutil.hibernate.core.WhereClauseType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NoToHQLTest extends ItemDatabase {

	@Test
	public void getSmartSelectQueryWritesHqlAndParameters() {
		// Every property gets the prefix obj. and the clauses join with AND. Parameters follow
		// clause order, with between adding both of its bounds.
		Map<String, Object> query = NoToHQL.getSmartSelectQuery(Item.class, new String[] { "name", "price" }, new WhereClause[] {
				new WhereClause("qty", 5, WhereClauseType.greater_than),
				new WhereClause("name", new Object[] { "a", "c" }, WhereClauseType.between) }, new String[] { "price desc", "name" });
		assertEquals("SELECT obj.name, obj.price FROM hibernateutil.example.Item obj WHERE obj.qty > ? AND obj.name BETWEEN ? AND ?"
				+ " ORDER BY obj.price DESC, obj.name", query.get("hql"));
		assertEquals(Arrays.asList(5, "a", "c"), query.get("parameters"));

		// Null projections and no clauses give a bare FROM with an empty parameter list.
		query = NoToHQL.getSmartSelectQuery(Item.class, null);
		assertEquals("FROM hibernateutil.example.Item obj", query.get("hql"));
		assertEquals(Arrays.asList(), query.get("parameters"));
	}

	@Test
	public void smartListTurnsProjectionsIntoObjects() {
		// qty >= 5 leaves apple, banana and date. active keeps all three, and name between b and e
		// drops apple. Price descending puts date (3.0) before banana (0.5).
		List items = inTransaction(status -> utility.getNoToHQL().smartList(Item.class, new String[] { "name", "price" },
				new String[] { "qty >=", "active", "name between" }, new Object[] { 5, true, "b", "e" }, new String[] { "price desc" }));
		assertEquals(Arrays.asList("date", "banana"), names(items));
		Item first = (Item) items.get(0);
		assertEquals(3.0, first.getPrice(), 0);
		// qty was not selected, so it keeps the default 0 even though date's stored qty is 5.
		assertEquals(0, first.getQty());
	}

	@Test
	public void smartListWithoutProjectionsReturnsEntitiesInListOrder() {
		// active desc puts the three active items before cherry, and name then orders the items
		// within each group.
		List items = inTransaction(status -> utility.getNoToHQL().smartList(Item.class, null,
				Arrays.asList(new OrderBy("active desc"), new OrderBy("name"))));
		assertEquals(Arrays.asList("apple", "banana", "date", "cherry"), names(items));

		// Order strings may also come as a plain list; qty descending gives 20, 10, 5, 0.
		items = inTransaction(status -> utility.getNoToHQL().smartList(Item.class, null, Arrays.asList("qty desc")));
		assertEquals(Arrays.asList("banana", "apple", "date", "cherry"), names(items));
	}

	/**
	 * Maps each row to its name in order; the other solution tests share it, and it throws
	 * ClassCastException on a row that is not an Item.
	 */
	static List<String> names(List items) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Item) items.get(i)).getName();
		}
		return Arrays.asList(names);
	}
}
