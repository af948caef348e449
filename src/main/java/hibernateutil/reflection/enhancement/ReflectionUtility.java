package hibernateutil.reflection.enhancement;

import java.lang.reflect.Method;

public class ReflectionUtility {

	public static String getPropertyNameFromGetter(String methodName) {
		if (methodName.startsWith("get") && methodName.length() > 3) {
			// Case shift is plain arithmetic on the fourth character, e.g. "getName" gives 'N' -
			// 'A' + 'a' = 'n', so "name".
			char startText = (char) (methodName.charAt(3) - 'A' + 'a');
			return startText + methodName.substring(4);
		} else {
			if (methodName.startsWith("is") && methodName.length() > 2) {
				char startText = (char) (methodName.charAt(2) - 'A' + 'a');
				return startText + methodName.substring(3);
			} else {
				return "no name found error";
			}
		}
	}

	public static String getGetterNameFromProperty(String propertyName) {
		char startText = (char) (propertyName.charAt(0) - 'a' + 'A');
		return "get" + startText + propertyName.substring(1);
	}

	// the class's getter named by getGetterNameFromProperty, or else its "is" form, which a boolean's getter may take
	private static Method getDeclaredGetter(Class cls, String getterName) throws NoSuchMethodException {
		try {
			return cls.getDeclaredMethod(getterName);
		} catch (NoSuchMethodException e) {
			return cls.getDeclaredMethod("is" + getterName.substring(3));
		}
	}
	
	//find the property in the class and classes up the hierarchy
	//if no getter for that property then return null; a getter that fails is thrown as RuntimeException
	public static Object getValueOfProperty( String propertyName, Object objOfCls) {
		Class cls = objOfCls.getClass();
		String getterName=getGetterNameFromProperty(propertyName);
		
		while (cls != Object.class) {
			try {
				Method getterMethod = getDeclaredGetter(cls, getterName);
				
				getterMethod.setAccessible(true);
					
					return getterMethod.invoke(objOfCls,null);
			} catch (NoSuchMethodException e) {
				cls = cls.getSuperclass();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}
	
	public static Method getMethod(Class cls, String methodName,Class[] parameters) {
		Class c=cls;
		while (c!=Object.class) {
			try {
				return c.getDeclaredMethod(methodName, parameters);
			} catch (NoSuchMethodException e) {	
			}
			c = c.getSuperclass();
		}
		return null;
	}

	public static Method getGetterForProperty(Class cls, String property) {
		return ReflectionUtility.getMethod(cls, ReflectionUtility.getGetterNameFromProperty(property),null);
	}
	
	public static void setProperty(String propertyName, Object objOfCls, Object value) throws NoSuchMethodException {
		int index=propertyName.indexOf(".");
		
		if (index==-1) {
			ReflectionUtility.setDirectProperty(propertyName, objOfCls, value);
		}
		else {	
			Object obj=objOfCls;
			try {
				//walk the dotted path, creating and assigning missing intermediate objects,
				//then set the last property on the innermost object; a failure is thrown as NoSuchMethodException
				while (index!=-1) {
					Method getterMethod = ReflectionUtility.getGetterForProperty(obj.getClass(), propertyName.substring(0, index));
					getterMethod.setAccessible(true);
					

					Object val =getterMethod.invoke(obj);

					if (val==null) {
						// A missing intermediate is built with the getter's declared return type's
						// no-arg constructor.
						val=getterMethod.getReturnType().newInstance();
						// For "address.city" this stores the new address on the owner before "city"
						// is set on it.
						ReflectionUtility.setDirectProperty(propertyName.substring(0, index), obj, val);
					}

					obj=val;
					propertyName=propertyName.substring(index+1);
					index=propertyName.indexOf(".");
				}

				ReflectionUtility.setDirectProperty(propertyName, obj, value);
			}
			catch (Exception e) {
				throw (NoSuchMethodException) new NoSuchMethodException("Could not set property: " + propertyName).initCause(e);
			}
		}	
	}
	
	public static void setDirectProperty( String propertyName, Object objOfCls, Object value) throws NoSuchMethodException {
		try {
				char startText = (char) (propertyName.charAt(0) - 'a' + 'A');
				String setter = "set" + startText + propertyName.substring(1);

			
				Class c = objOfCls.getClass();
				String getterName=getGetterNameFromProperty(propertyName);
				while (c!= Object.class) {
					try {

						Method getterMethod = getDeclaredGetter(c, getterName);
						// The setter must take exactly the getter's return type and be declared in
						// the same class as the getter.
						Method method = c.getDeclaredMethod(setter, getterMethod.getReturnType());
						method.setAccessible(true);

						method.invoke(objOfCls, value);
						
						getterMethod=null;
						getterName=null;
						setter=null;
						method=null;
						return;
					} catch (NoSuchMethodException e) {
						c = c.getSuperclass();
					}
				}
			
			}
			catch (Exception e) {
				throw (NoSuchMethodException) new NoSuchMethodException("Could not set property: " + propertyName).initCause(e);
			}
			// Reached when no class below Object declares both methods.
			throw new NoSuchMethodException("Setter not found for property: "+propertyName);
	}
}
