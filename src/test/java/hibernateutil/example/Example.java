/*
 * Saves three items and queries them in one Spring transaction. It then applies a partial update
 * to cherry and lists every item, each step in a transaction of its own. Every transaction goes
 * through inTransaction, which builds a new HibernateTransactionManager on each call. The factory
 * is closed only at the end.
 */
package hibernateutil.example;

import hibernateutil.hibernate.HibernateUtility;
import hibernateutil.hibernate.solutions.UpdateSolution;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Runs each solution of the library on an in-memory H2 database and prints what it returns.
 */
public class Example {

	/**
	 * A factory on a fresh in-memory H2 database; its current session is the one that Spring's
	 * transaction holds.
	 */
	public static SessionFactory buildSessionFactory() {
		// hbm2ddl create builds the Item table for each new factory. DB_CLOSE_DELAY=-1 keeps the
		// in-memory database alive while connections close between transactions, so later
		// transactions still see the saved rows.
		return new Configuration().addAnnotatedClass(Item.class)
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.setProperty("hibernate.current_session_context_class", "org.springframework.orm.hibernate3.SpringSessionContext")
				.buildSessionFactory();
	}

	/**
	 * Returns whatever the callback returns. The callback's queries run on the session this
	 * transaction opened, because the factory's current-session setting points at Spring's
	 * context.
	 */
	public static <T> T inTransaction(SessionFactory sessionFactory, TransactionCallback<T> work) {
		return new TransactionTemplate(new HibernateTransactionManager(sessionFactory)).execute(work);
	}

	public static void main(String[] args) {
		SessionFactory sessionFactory = buildSessionFactory();
		HibernateUtility utility = new HibernateUtility();
		utility.setSessionFactory(sessionFactory);
		// Kept in a variable because saving fills in its generated id, which the later update
		// needs.
		Item cherry = new Item("cherry", 4.0, 0, false);

		inTransaction(sessionFactory, status -> {
			UpdateSolution updates = utility.getUpdateSolution();
			updates.updateOrSave(new Item("apple", 1.5, 10, true));
			updates.updateOrSave(new Item("banana", 0.5, 20, true));
			updates.updateOrSave(cherry);
			// qty > 5 keeps apple (10) and banana (20). Price descending then lists apple (1.5)
			// before banana (0.5), and only name and price are filled in.
			System.out.println("smartList: " + utility.getNoToHQL().smartList(Item.class, new String[] { "name", "price" },
					new String[] { "qty >" }, new Object[] { 5 }, new String[] { "price desc" }));
			// Page 1 of size 2 ordered by name gives apple and banana.
			System.out.println("getPageData: " + utility.getPagination().getPageData(Item.class, 1, 2, new String[] { "name" }));
			// active = ? with true drops cherry. Each name and qty row comes back as an Item.
			System.out.println("getListFromProjection: " + utility.getProjectionSolution().getListFromProjection(
					"select name, qty from " + Item.class.getName() + " where active = ?", new Object[] { true }, Item.class));
			return null;
		});

		// Only id and qty are set. update skips fields holding null, zero or false, so cherry
		// keeps its name and price, gets qty 7, and the call reports 1 row.
		Item change = new Item();
		change.setId(cherry.getId());
		change.setQty(7);
		System.out.println("update: " + inTransaction(sessionFactory, status -> utility.getUpdateSolution().update(change)) + " row");
		// A new transaction, so the list reads the row that the bulk update changed.
		System.out.println("after update: " + inTransaction(sessionFactory, status -> utility.getNoToHQL().smartList(Item.class, null)));
		sessionFactory.close();
	}
}
