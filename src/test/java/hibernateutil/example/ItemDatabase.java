package hibernateutil.example;

import hibernateutil.hibernate.HibernateUtility;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.springframework.transaction.support.TransactionCallback;

/**
 * Base of the tests that run on the example's database: a utility wired as a caller wires it, and
 * four saved items.
 */
public abstract class ItemDatabase {

	protected SessionFactory sessionFactory = Example.buildSessionFactory();
	protected HibernateUtility utility = new HibernateUtility();
	protected Item apple = new Item("apple", 1.5, 10, true);
	protected Item banana = new Item("banana", 0.5, 20, true);
	protected Item cherry = new Item("cherry", 4.0, 0, false);
	protected Item date = new Item("date", 3.0, 5, true);

	@Before
	public void saveItems() {
		utility.setSessionFactory(sessionFactory);
		inTransaction(status -> {
			for (Item item : new Item[] { apple, banana, cherry, date }) {
				utility.getHibernateTemplate().save(item);
			}
			return null;
		});
	}

	@After
	public void close() {
		sessionFactory.close();
	}

	protected <T> T inTransaction(TransactionCallback<T> work) {
		return Example.inTransaction(sessionFactory, work);
	}

	/** Reads the row in a new transaction, so a bulk update is seen. */
	protected Item load(Long id) {
		return inTransaction(status -> (Item) utility.getHibernateTemplate().get(Item.class, id));
	}
}
