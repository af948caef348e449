package hibernateutil.hibernate.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class PropertyGetTest {

	@Test
	public void selectionGivesObjectAndPropertyNames() {
		PropertyGet alias = new PropertyGet("x.y AS z");
		assertEquals("z", alias.getPropertyName());
		assertNull(alias.getObjectName());
		assertEquals("name", new PropertyGet(" name ").getPropertyName());
	}
}
