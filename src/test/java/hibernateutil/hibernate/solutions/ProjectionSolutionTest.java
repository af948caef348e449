/*
 * Checks getListFromProjection. It runs an HQL select and turns each row into an Item, taking the
 * property names from the select clause with or without aliases.
 */
package hibernateutil.hibernate.solutions;

import static hibernateutil.hibernate.solutions.NoToHQLTest.names;
import static org.junit.Assert.assertEquals;
import hibernateutil.example.Item;
import hibernateutil.example.ItemDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProjectionSolutionTest extends ItemDatabase {

	/**
	 * Varargs collect the positional parameters; a call with none passes an empty array.
	 */
	private List<Object> list(String hql, Object... parameters) {
		return inTransaction(status -> utility.getProjectionSolution().getListFromProjection(hql, parameters, Item.class));
	}

	@Test
	public void getListFromProjectionTurnsRowsIntoObjects() {
		// active = true keeps date 5, apple 10 and banana 20, in qty order.
		List<Object> items = list("select name, qty from " + Item.class.getName() + " where active = ? order by qty", true);
		assertEquals(Arrays.asList("date", "apple", "banana"), names(items));
		assertEquals(20, ((Item) items.get(2)).getQty());

		// With as-aliases the alias names the property. qty < 10 keeps cherry and date.
		items = list("select i.name as name, i.price as price from " + Item.class.getName() + " as i where i.qty < ? order by i.name", 10);
		assertEquals(Arrays.asList("cherry", "date"), names(items));
		assertEquals(4.0, ((Item) items.get(0)).getPrice(), 0);

		// An entity alias without as also works. qty > 3 keeps banana, apple and date, ordered by
		// price.
		items = list("select obj.name, obj.price from " + Item.class.getName() + " obj where obj.qty > ? order by obj.price", 3);
		assertEquals(Arrays.asList("banana", "apple", "date"), names(items));
		assertEquals(1.5, ((Item) items.get(1)).getPrice(), 0);

		// An alias that begins with the word order still parses, and a single selected column
		// still becomes Items.
		items = list("select orders.name from " + Item.class.getName() + " orders order by orders.name");
		assertEquals(Arrays.asList("apple", "banana", "cherry", "date"), names(items));

		// Without a select the rows are whole entities and come back as loaded.
		items = list("from " + Item.class.getName() + " where name = ?", "banana");
		assertEquals(banana.getId(), ((Item) items.get(0)).getId());
	}
}
