/*
 * Holds the session factory and Hibernate template that each solution subclass queries through.
 * Both stay null until the utility sets them; HibernateUtilityTest checks that one
 * setSessionFactory call gives every solution the same pair.
 */
package hibernateutil.hibernate;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Base of the solutions: holds the factory and template that HibernateUtility hands on.
 */
public abstract class Solution {

	private SessionFactory sessionFactory;
	private HibernateTemplate hibernateTemplate;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public HibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
}
