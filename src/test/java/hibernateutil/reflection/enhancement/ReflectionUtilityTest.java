/*
 * Checks ReflectionUtility's conversions between getter names and property names, and reading and
 * setting properties along dotted paths.
 */
package hibernateutil.reflection.enhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import hibernateutil.example.Item;
import hibernateutil.example.Shelf;

import org.junit.Test;

public class ReflectionUtilityTest {

	@Test
	public void namesGettersAndProperties() {
		assertEquals("name", ReflectionUtility.getPropertyNameFromGetter("getName"));
		assertEquals("active", ReflectionUtility.getPropertyNameFromGetter("isActive"));
		// A name without get or is returns a fixed error string instead of throwing.
		assertEquals("no name found error", ReflectionUtility.getPropertyNameFromGetter("name"));
		assertEquals("getShelf", ReflectionUtility.getGetterNameFromProperty("shelf"));
	}

	@Test
	public void readsAndSetsPropertiesAlongDottedPaths() throws Exception {
		Item item = new Item();
		ReflectionUtility.setProperty("qty", item, 4);
		// The shelf is null on a new Item, so the path creates a Shelf before setting its code.
		ReflectionUtility.setProperty("shelf.code", item, "A1");
		assertEquals(4, ReflectionUtility.getValueOfProperty("qty", item));
		assertEquals("A1", item.getShelf().getCode());
		// Reading an unknown property gives null, while setting one throws NoSuchMethodException.
		assertNull(ReflectionUtility.getValueOfProperty("weight", item));

		ReflectionUtility.setProperty("active", item, true);
		assertEquals(true, ReflectionUtility.getValueOfProperty("active", item));
		Box box = new Box();
		// Box has no setShelf, yet the path works because getShelf already returns a Shelf.
		ReflectionUtility.setProperty("shelf.code", box, "B1");
		assertEquals("B1", box.getShelf().getCode());
	}

	@Test
	public void missingSetterThrows() {
		assertThrows(NoSuchMethodException.class, () -> ReflectionUtility.setProperty("weight", new Item(), 1));
		// Also throws when only the last segment of the path has no setter.
		assertThrows(NoSuchMethodException.class, () -> ReflectionUtility.setProperty("shelf.weight", new Item(), 1));
	}

	/** Holds its shelf from the start and has no setter for it. */
	public static class Box {
		/**
		 * Final and set at construction, so setting shelf.code can reach it only through the
		 * getter.
		 */
		private final Shelf shelf = new Shelf();

		public Shelf getShelf() {
			return shelf;
		}
	}
}
