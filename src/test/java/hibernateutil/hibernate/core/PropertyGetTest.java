/*
 * Checks how a selected path splits into an object name and a property name.
 */
package hibernateutil.hibernate.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class PropertyGetTest {

	@Test
	public void selectionGivesObjectAndPropertyNames() {
		// With an alias, the property is the alias and the object name is null.
		PropertyGet alias = new PropertyGet("x.y AS z");
		assertEquals("z", alias.getPropertyName());
		assertNull(alias.getObjectName());
		assertEquals("name", new PropertyGet(" name ").getPropertyName());

		// Only the first segment is the object; the rest stays one dotted property.
		PropertyGet nested = new PropertyGet("o.shelf.code");
		assertEquals("o", nested.getObjectName());
		assertEquals("shelf.code", nested.getPropertyName());
		// getObjectsNames drops the repeated o, keeps first-seen order, and keeps null for the
		// entry that has no object.
		assertEquals(Arrays.asList("o", null, "p"), PropertyGet.getObjectsNames(Arrays.asList(nested, alias, new PropertyGet("o.name"),
				new PropertyGet("p.qty"))));
	}
}
