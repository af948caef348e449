package hibernateutil.reflection.enhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import hibernateutil.example.Item;

import org.junit.Test;

public class ReflectionUtilityTest {

	@Test
	public void namesGettersAndProperties() {
		assertEquals("name", ReflectionUtility.getPropertyNameFromGetter("getName"));
		assertEquals("active", ReflectionUtility.getPropertyNameFromGetter("isActive"));
		assertEquals("no name found error", ReflectionUtility.getPropertyNameFromGetter("name"));
		assertEquals("getShelf", ReflectionUtility.getGetterNameFromProperty("shelf"));
	}

	@Test
	public void readsAndSetsPropertiesAlongDottedPaths() throws Exception {
		Item item = new Item();
		ReflectionUtility.setProperty("qty", item, 4);
		ReflectionUtility.setProperty("shelf.code", item, "A1");
		assertEquals(4, ReflectionUtility.getValueOfProperty("qty", item));
		assertEquals("A1", item.getShelf().getCode());
		assertNull(ReflectionUtility.getValueOfProperty("weight", item));
	}

	@Test(expected = NoSuchMethodException.class)
	public void missingSetterThrows() throws Exception {
		ReflectionUtility.setProperty("weight", new Item(), 1);
	}
}
