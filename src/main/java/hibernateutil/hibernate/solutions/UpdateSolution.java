package hibernateutil.hibernate.solutions;

import hibernateutil.hibernate.Solution;
import hibernateutil.reflection.enhancement.ReflectionUtility;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateSolution extends Solution {
	private Map<String, ArrayList> notMapped = new HashMap<String, ArrayList>();

	/*
	 * Update all fields except notmapped and idfield. Not null values fields are updated in the table.
	 */

	public int update(Object obj, String idName, boolean longIntTypeCheck, boolean doubleFloatTypeCheck, boolean booleanTypeCheck) {
		ArrayList<String> fieldsName = new ArrayList<String>();
		ArrayList<Object> parameters = new ArrayList<Object>();
		Object idValue = null;

		idValue = setEnvironment(obj, idName, fieldsName, parameters, longIntTypeCheck, doubleFloatTypeCheck, booleanTypeCheck);
		if (idValue == null)
			return 0;

		if (parameters.size() > 0) {
			String hqlQuerry = hqlCreatorForUpdate(obj, idName, fieldsName, parameters, idValue);
			int updateRowCount = getHibernateTemplate().bulkUpdate(hqlQuerry, parameters.toArray());
			getHibernateTemplate().flush();

			hqlQuerry = null;
			parameters = null;
			return updateRowCount;

		} else
			return 0;
	}

	private String hqlCreatorForUpdate(Object obj, String idName, ArrayList<String> fieldsName, ArrayList<Object> parameters, Object idValue) {
		StringBuffer output = new StringBuffer();
		output.append("update ");
		output.append(obj.getClass().getName());
		output.append(" obj ");
		output.append("set obj.");
		output.append(fieldsName.get(0));
		output.append(" = ?");
		for (int j = 1; j < fieldsName.size(); j++) {
			output.append(", obj.");
			output.append(fieldsName.get(j));
			output.append(" = ?");
		}

		output.append(" WHERE obj.");
		output.append(idName);
		output.append(" = ?");

		parameters.add(idValue);
		return output.toString();
	}

	private Object setEnvironment(Object obj, String idName, ArrayList<String> fieldsName, ArrayList<Object> parameters, boolean longIntTypeCheck, boolean doubleFloatTypeCheck,
			boolean booleanTypeCheck) {
		Object idValue = null;

		String fieldName = null;
		Object fieldValue = null;

		Class cls = obj.getClass();
		while (cls != Object.class) {
			Method[] methods = cls.getDeclaredMethods();// fetching all methods
														// of class excluding
														// parent
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().startsWith("get") || methods[i].getName().startsWith("is"))// only
																		// getters
																		// are
																		// converted
																		// to
																		// fieldnames.
					try {

						if (methods[i].getModifiers() == Modifier.PUBLIC || methods[i].getModifiers() == Modifier.PROTECTED)
						// for public or protected functions
						{
							methods[i].setAccessible(true);
							fieldName = ReflectionUtility.getPropertyNameFromGetter(methods[i].getName());

							if (notMapped != null && (notMapped.get(cls.getName()) != null) && notMapped.get(cls.getName()).contains(fieldName)) {
								continue;// means contains in array of not mapped
											// fields then continue to next.
							}

							if (!fieldName.equals(idName)) {
								fieldValue = methods[i].invoke(obj, null);

								if (fieldValue == null)
									continue;// if value is null continue to
												// next.
								else {
									boolean flag = true;
									String returnType = methods[i].getReturnType().getName();

									if (longIntTypeCheck && (returnType.equalsIgnoreCase("long") || returnType.equalsIgnoreCase("int")) && fieldValue.toString().equals("0"))
										flag = false;

									if (doubleFloatTypeCheck && (returnType.equalsIgnoreCase("double") || returnType.equalsIgnoreCase("float"))
											&& Double.valueOf(fieldValue.toString()).equals(0d))
										flag = false;

									if (booleanTypeCheck && returnType.equals("boolean") && fieldValue.toString().equalsIgnoreCase("false"))
										flag = false;

									if (flag) {
										parameters.add(fieldValue);
										fieldsName.add(fieldName);
									}
								}
							} else
								idValue = methods[i].invoke(obj, null);// getting
																		// value
																		// of
																		// idfield
						}
					} catch (Exception e) {
						System.out.println(e);
					}
			}
			cls = cls.getSuperclass(); // Get the Super class to fetch details
		}
		return idValue;
	}

	// If the id is null the object is saved, otherwise its fields are
	// updated.
	public int updateOrSave(Object obj, String idName, boolean longIntTypeCheck, boolean doubleFloatTypeCheck, boolean booleanTypeCheck) {
		ArrayList<String> fieldsName = new ArrayList<String>();
		ArrayList<Object> parameters = new ArrayList<Object>();
		Object idValue = null;

		idValue = setEnvironment(obj, idName, fieldsName, parameters, longIntTypeCheck, doubleFloatTypeCheck, booleanTypeCheck);

		if (idValue == null) {
			getHibernateTemplate().save(obj);
			getHibernateTemplate().flush();
			return 0;// unknown which is given as zero.
		}

		if (parameters.size() > 0) {
			String hqlQuerry = hqlCreatorForUpdate(obj, idName, fieldsName, parameters, idValue);
			int updateRowCount = getHibernateTemplate().bulkUpdate(hqlQuerry, parameters.toArray());
			getHibernateTemplate().flush();
			
			hqlQuerry = null;
			parameters = null;
			return updateRowCount;

		} else
			return 0;
	}

	
	//Considering idName to be "id" by default.
	public int update(Object obj) {
		return update(obj, "id", true, true, true);
	}

	public int update(Object obj, String idName) {
		return update(obj, idName, true, true, true);
	}

	/*
	 * Update all fields except notmapped and idfield. Not null values fields are updated in the table.
	 */
	public int update(Object obj, boolean longIntTypeCheck, boolean doubleFloatTypeCheck, boolean booleanTypeCheck) {
		return update(obj, "id", longIntTypeCheck, doubleFloatTypeCheck, booleanTypeCheck);
	}

	public int updateOrSave(Object obj) {
		return updateOrSave(obj, "id", true, true, true);
	}

	/*
	 * Update all fields except notmapped and idfield. Not null values fields are updated in the table.
	 */
	public int updateOrSave(Object obj, String idName) {
		return updateOrSave(obj, idName, true, true, true);
	}

	public int updateOrSave(Object obj, boolean longIntTypeCheck, boolean doubleFloatTypeCheck, boolean booleanTypeCheck) {
		return updateOrSave(obj, "id", longIntTypeCheck, doubleFloatTypeCheck, booleanTypeCheck);
	}

	public int update(Object obj, String idName, List dontUpdate) {
		Class c = obj.getClass();

		Method[] methods = c.getMethods();
		/*
		 * resulting query: "update SomeClass obj set obj.fieldName = ?,
		 * obj.fieldName1 = ? WHERE obj.id = ?"
		 */
		ArrayList<String> fieldsName = new ArrayList<String>();
		ArrayList<Object> parameters = new ArrayList<Object>();
		String fieldName = null;
		Object fieldValue = null;
		Object idValue = null;

		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().startsWith("get"))// only getters are
														// converted to
														// fieldnames.
				try {

					if (methods[i].getModifiers() == Modifier.PUBLIC || methods[i].getModifiers() == Modifier.PROTECTED)
					// for public or protected functions
					{
						methods[i].setAccessible(true);
						fieldName = ReflectionUtility.getPropertyNameFromGetter(methods[i].getName());
						if (dontUpdate != null && dontUpdate.contains(fieldName)) {
							continue;// means contains in list of fields not
										// to update then continue to next.
						}

						if (!fieldName.equals(idName)) {
							fieldValue = methods[i].invoke(obj, null);

							if (fieldValue == null)
								continue;// if value is null continue to next.
							else {
								parameters.add(fieldValue);
								fieldsName.add(fieldName);
							}
						} else
							idValue = methods[i].invoke(obj, null);// getting
																	// value of
																	// idfield
					}
				} catch (Exception e) {
					System.out.println(e);
				}
		}
		if (idValue == null || parameters.size() == 0)
			return 0;

		String hql = hqlCreatorForUpdate(obj, idName, fieldsName, parameters, idValue);

		methods = null;
		
		return getHibernateTemplate().bulkUpdate(hql, parameters.toArray());
	}

	/*
	 * not mapped fields per class name; these fields are skipped when
	 * updating.
	 */

	public void setNotMapped(Map<String, ArrayList> map) {
		this.notMapped = map;
	}
}
