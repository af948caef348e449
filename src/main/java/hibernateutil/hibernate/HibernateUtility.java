/*
 * Holds four helper objects (NoToHQL, Pagination, ProjectionSolution, UpdateSolution), each
 * created when the utility is constructed, and wires them to a shared SessionFactory and
 * HibernateTemplate. Calling setSessionFactory builds a new template from the factory and pushes
 * both into whichever helpers are held at that moment. Helpers replaced through their setters
 * afterwards are not wired, so any custom helpers must be set before the session factory. The
 * not-mapped map is also handed to the current UpdateSolution when it is set.
 */
package hibernateutil.hibernate;

import hibernateutil.hibernate.solutions.NoToHQL;
import hibernateutil.hibernate.solutions.Pagination;
import hibernateutil.hibernate.solutions.ProjectionSolution;
import hibernateutil.hibernate.solutions.UpdateSolution;

import java.util.Map;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class HibernateUtility {

	private SessionFactory sessionFactory;
	private HibernateTemplate hibernateTemplate;

	public Map getNotMapped() {
		return notMapped;
	}

	/**
	 * Forwards the map only to the UpdateSolution held now; one installed later through
	 * setUpdateSolution does not receive it from here.
	 */
	public void setNoMap(Map noMap) {
		this.notMapped = noMap;
		updateSolution.setNotMapped(noMap);
	}

	public void setNoToHQL(NoToHQL noToHQL) {
		this.noToHQL = noToHQL;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	public void setProjectionSolution(ProjectionSolution projectionSolution) {
		this.projectionSolution = projectionSolution;
	}

	public void setUpdateSolution(UpdateSolution updateSolution) {
		this.updateSolution = updateSolution;
	}

	/**
	 * Needs all four helper fields to be non-null, which the field initializers guarantee unless a
	 * setter has been given null.
	 */
	private void initSolutions() {
		noToHQL.setSessionFactory(sessionFactory);
		noToHQL.setHibernateTemplate(hibernateTemplate);

		pagination.setSessionFactory(sessionFactory);
		pagination.setHibernateTemplate(hibernateTemplate);

		projectionSolution.setSessionFactory(sessionFactory);
		projectionSolution.setHibernateTemplate(hibernateTemplate);

		updateSolution.setSessionFactory(sessionFactory);
		updateSolution.setHibernateTemplate(hibernateTemplate);

	}

	private NoToHQL noToHQL = new NoToHQL();
	private Pagination pagination = new Pagination();
	private ProjectionSolution projectionSolution = new ProjectionSolution();
	private UpdateSolution updateSolution = new UpdateSolution();
	private Map notMapped;

	/**
	 * Any template given earlier through setHibernateTemplate is overwritten here by one built
	 * from this factory.
	 */
	public void setSessionFactory(SessionFactory sessionFactoryValue) {
		this.sessionFactory = sessionFactoryValue;
		hibernateTemplate = new HibernateTemplate(sessionFactory);
		initSolutions();
	}

	public HibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	/**
	 * Only replaces this field; the helpers keep the template they received from
	 * setSessionFactory.
	 */
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public NoToHQL getNoToHQL() {
		return noToHQL;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public ProjectionSolution getProjectionSolution() {
		return projectionSolution;
	}

	public UpdateSolution getUpdateSolution() {
		return updateSolution;
	}

}
