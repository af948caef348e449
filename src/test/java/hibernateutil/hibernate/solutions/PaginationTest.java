/*
 * Checks Pagination's getPageData. It returns a map with one page of rows under pageData and the
 * number of all matching rows under count. The class form also returns the hql and parameters it
 * built.
 */
package hibernateutil.hibernate.solutions;

import static hibernateutil.hibernate.solutions.NoToHQLTest.names;
import static org.junit.Assert.assertEquals;
import hibernateutil.example.Item;
import hibernateutil.example.ItemDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PaginationTest extends ItemDatabase {

	@Test
	public void getPageDataOfClassGivesOnePageAndCountOfAllThatMatch() {
		// Page 2 of size 2: qty >= 5 matches apple, banana and date, ordered by name, so the page
		// holds banana and date and count is 3.
		Map<String, Object> page = inTransaction(status -> utility.getPagination().getPageData(Item.class, new String[] { "name", "qty" }, 2, 2,
				new String[] { "qty >=" }, new Object[] { 5 }, new String[] { "name" }));
		assertEquals("SELECT obj.name, obj.qty FROM hibernateutil.example.Item obj WHERE obj.qty >= ? ORDER BY obj.name", page.get("hql"));
		assertEquals(Arrays.asList(5), page.get("parameters"));
		List items = (List) page.get("pageData");
		assertEquals(Arrays.asList("banana", "date"), names(items));
		// qty was selected here, so date carries its 5.
		assertEquals(5, ((Item) items.get(1)).getQty());
		assertEquals(3L, page.get("count"));
	}

	@Test
	public void getPageDataWithoutWheresOrProjectionsCountsAllEntities() {
		// Page 1 of size 3 by price descending gives cherry 4.0, date 3.0 and apple 1.5. With no
		// filter, count is 4.
		Map<String, Object> page = inTransaction(status -> utility.getPagination().getPageData(Item.class, 1, 3, new String[] { "price desc" }));
		assertEquals(Arrays.asList("cherry", "date", "apple"), names((List) page.get("pageData")));
		assertEquals(4L, page.get("count"));
	}

	@Test
	public void getPageDataOfHqlGivesPageAndCount() {
		// The HQL form takes the row query and the count query separately, and one parameter list
		// serves both of them.
		String from = " from " + Item.class.getName() + " where price < ?";
		// price < 3.5 leaves banana, apple and date by price. The numbers act as a 1-based start
		// row, so starting at 2 gives apple and date, and count gives 3.
		Map<String, Object> page = inTransaction(status -> utility.getPagination().getPageData(from + " order by price", "select count(*)" + from,
				Arrays.asList(3.5), 2, 5));
		assertEquals(Arrays.asList("apple", "date"), names((List) page.get("pageData")));
		assertEquals(3L, page.get("count"));

		// A null parameter list is accepted. Starting at row 4 of the four names leaves only date,
		// while count covers all 4.
		page = inTransaction(status -> utility.getPagination().getPageData("from " + Item.class.getName() + " order by name",
				"select count(*) from " + Item.class.getName(), (List) null, 4, 5));
		assertEquals(Arrays.asList("date"), names((List) page.get("pageData")));
		assertEquals(4L, page.get("count"));
	}
}
