/*
 * Checks UpdateSolution against the four saved items. update writes a change by id and returns the
 * number of rows hit, and each stored value is read back through load in a later transaction.
 * Fields holding null, zero or false are skipped unless the checks are turned off. The not-mapped
 * setting and an explicit list keep named fields out.
 */
package hibernateutil.hibernate.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import hibernateutil.example.Item;
import hibernateutil.example.ItemDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UpdateSolutionTest extends ItemDatabase {

	/** An apple with only the id set, so every other field holds null, zero or false. */
	private Item appleChange() {
		Item change = new Item();
		change.setId(apple.getId());
		return change;
	}

	@Test
	public void updateWritesOnlyFieldsThatHoldAValue() {
		// Only qty holds a value, so name, price and active keep their stored values.
		Item change = appleChange();
		change.setQty(3);
		assertEquals(1, (int) inTransaction(status -> utility.getUpdateSolution().update(change)));

		Item stored = load(apple.getId());
		assertEquals("apple", stored.getName());
		assertEquals(1.5, stored.getPrice(), 0);
		assertEquals(3, stored.getQty());
		assertTrue(stored.isActive());
	}

	@Test
	public void updateWritesZeroAndFalseOnlyWhileChecksAreOff() {
		Item change = appleChange();
		change.setName("green apple");
		// With all three flags false, the change's zero price, zero qty and false active are
		// written as well.
		assertEquals(1, (int) inTransaction(status -> utility.getUpdateSolution().update(change, false, false, false)));

		Item stored = load(apple.getId());
		assertEquals("green apple", stored.getName());
		assertEquals(0, stored.getPrice(), 0);
		assertEquals(0, stored.getQty());
		assertFalse(stored.isActive());
	}

	@Test
	public void updateWithoutIdOrValuesGivesZero() {
		Item noId = new Item("fig", 2.0, 1, true);
		// An item with no id updates nothing, and an id with no other value has nothing to write;
		// both return 0.
		assertEquals(0, (int) inTransaction(status -> utility.getUpdateSolution().update(noId)));
		assertEquals(0, (int) inTransaction(status -> utility.getUpdateSolution().update(appleChange())));
	}

	@Test
	public void updateSkipsNotMappedFields() {
		// setNoMap maps a class name to fields that update leaves out, so price 9.0 is never
		// written.
		Map<String, ArrayList> notMapped = new HashMap<String, ArrayList>();
		notMapped.put(Item.class.getName(), new ArrayList(Arrays.asList("price")));
		utility.setNoMap(notMapped);
		Item change = appleChange();
		change.setPrice(9.0);
		change.setQty(4);
		inTransaction(status -> utility.getUpdateSolution().update(change));

		Item stored = load(apple.getId());
		assertEquals(1.5, stored.getPrice(), 0);
		assertEquals(4, stored.getQty());
	}

	@Test
	public void updateOrSaveSavesWithoutIdAndUpdatesWithIt() {
		Item fig = new Item("fig", 2.0, 1, true);
		// Without an id the item is saved, gets a generated id and returns 0. With an id it is
		// updated and returns the row count.
		assertEquals(0, (int) inTransaction(status -> utility.getUpdateSolution().updateOrSave(fig)));
		assertNotNull(fig.getId());
		assertEquals("fig", load(fig.getId()).getName());

		Item change = appleChange();
		change.setName("red apple");
		assertEquals(1, (int) inTransaction(status -> utility.getUpdateSolution().updateOrSave(change)));
		Item stored = load(apple.getId());
		assertEquals("red apple", stored.getName());
		// qty stays 10 because the change's zero qty is skipped.
		assertEquals(10, stored.getQty());
	}

	@Test
	public void updateWithListWritesAllFieldsButThoseNamed() {
		Item change = appleChange();
		change.setName("green apple");
		// Passing id and a list naming price writes every other field, so the change's zero qty
		// replaces 10 while price stays 1.5.
		assertEquals(1, (int) inTransaction(status -> utility.getUpdateSolution().update(change, "id", Arrays.asList("price"))));

		Item stored = load(apple.getId());
		assertEquals("green apple", stored.getName());
		assertEquals(1.5, stored.getPrice(), 0);
		assertEquals(0, stored.getQty());
	}
}
