/*
 * Checks that one setSessionFactory call builds a template on that factory and hands the same
 * factory and template to all four solutions.
 */
package hibernateutil.hibernate;

import static org.junit.Assert.assertSame;
import hibernateutil.example.Example;

import org.hibernate.SessionFactory;
import org.junit.Test;

public class HibernateUtilityTest {

	@Test
	public void setSessionFactoryBuildsTemplateAndWiresEverySolution() {
		SessionFactory sessionFactory = Example.buildSessionFactory();
		HibernateUtility utility = new HibernateUtility();
		utility.setSessionFactory(sessionFactory);

		assertSame(sessionFactory, utility.getHibernateTemplate().getSessionFactory());
		// assertSame rather than equals: each solution must hold the utility's own template
		// object.
		for (Solution solution : new Solution[] { utility.getNoToHQL(), utility.getPagination(), utility.getProjectionSolution(),
				utility.getUpdateSolution() }) {
			assertSame(sessionFactory, solution.getSessionFactory());
			assertSame(utility.getHibernateTemplate(), solution.getHibernateTemplate());
		}
		sessionFactory.close();
	}
}
