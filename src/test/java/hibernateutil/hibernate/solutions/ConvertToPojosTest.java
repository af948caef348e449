/*
 * Checks ConvertToPojos. It turns query rows into instances of a class by setting each column on
 * the property named at the same position. The names may be given as strings or as PropertyGet
 * entries, and nested paths reach into the embedded Shelf.
 */
package hibernateutil.hibernate.solutions;

import static hibernateutil.hibernate.solutions.NoToHQLTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import hibernateutil.example.Item;
import hibernateutil.hibernate.core.PropertyGet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConvertToPojosTest {

	@Test
	public void convertSetsEachColumnNestedPathsIncluded() {
		// Each row is an Object[] whose columns match the names in order; the column for
		// shelf.code goes into the embedded Shelf.
		List<Object> rows = Arrays.asList(new Object[] { "apple", "A1" }, new Object[] { "banana", "B2" });
		List<Object> items = ConvertToPojos.convertHibernateListToPojoList(rows, new String[] { "name", "shelf.code" }, Item.class);
		assertEquals(Arrays.asList("apple", "banana"), names(items));
		assertEquals("B2", ((Item) items.get(1)).getShelf().getCode());

		// PropertyGet entries set only their property part, so o.shelf.code sets shelf.code.
		items = ConvertToPojos.convertHibernateListToPojoList(rows, Arrays.asList(new PropertyGet("o.name"), new PropertyGet("o.shelf.code")),
				Item.class);
		assertEquals(Arrays.asList("apple", "banana"), names(items));
		assertEquals("A1", ((Item) items.get(0)).getShelf().getCode());
	}

	@Test
	public void convertOneColumnSetsItAndKeepsObjectsOfTheClass() {
		// With a single name each row is the bare value rather than an array; here fig becomes an
		// Item named fig.
		List<Object> items = ConvertToPojos.convertHibernateListToPojoList(Arrays.asList((Object) "fig"), new String[] { "name" }, Item.class);
		assertEquals(Arrays.asList("fig"), names(items));

		List<Object> entities = Arrays.asList((Object) new Item());
		// When the rows already are Items, the very same list object comes back unconverted.
		assertSame(entities, ConvertToPojos.convertHibernateListToPojoList(entities, new String[] { "name" }, Item.class));

		// A null bare value still yields an Item, with a null name, in both forms of names.
		List<Object> column = Arrays.asList(null, "fig");
		assertEquals(Arrays.asList(null, "fig"), names(ConvertToPojos.convertHibernateListToPojoList(column, new String[] { "name" }, Item.class)));
		assertEquals(Arrays.asList(null, "fig"),
				names(ConvertToPojos.convertHibernateListToPojoList(column, Arrays.asList(new PropertyGet("o.name")), Item.class)));
	}

	@Test
	public void convertThrowsOnAColumnItCannotSet() {
		// Item has no weight property, so setting the second column throws a RuntimeException in
		// both forms.
		List<Object> rows = Arrays.asList((Object) new Object[] { "apple", 1 });
		assertThrows(RuntimeException.class, () -> ConvertToPojos.convertHibernateListToPojoList(rows, new String[] { "name", "weight" }, Item.class));
		assertThrows(RuntimeException.class, () -> ConvertToPojos.convertHibernateListToPojoList(rows,
				Arrays.asList(new PropertyGet("o.name"), new PropertyGet("o.weight")), Item.class));
	}
}
