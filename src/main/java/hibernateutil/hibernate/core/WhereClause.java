/*
 * One comparison condition holding a property name, its operand values and the operator type.
 * setWhere renders the condition as a fragment with ? placeholders and appends the operands to a
 * caller-supplied list in placeholder order. Calling it for each clause in turn on the same list
 * therefore keeps placeholders and values aligned. getWhereClauseFromStringsEq builds clauses from
 * strings such as "age >=", taking operand values one after another from a shared array.
 */
package hibernateutil.hibernate.core;

import java.util.List;

public class WhereClause {

	private String propertyName;
	private Object[] values;
	private WhereClauseType whereClause;

	public WhereClause(String propertyName, Object[] values,
			WhereClauseType whereClause) {
		super();
		this.propertyName = propertyName;
		this.values = values;
		this.whereClause = whereClause;
	}

	/**
	 * Wraps a single value in a one-element array; an argument whose static type is Object[]
	 * selects the array constructor instead, since that overload is more specific.
	 */
	public WhereClause(String propertyName, Object values,
			WhereClauseType whereClause) {
		super();
		this.propertyName = propertyName;
		this.values = new Object[1];
		this.values[0] = values;
		this.whereClause = whereClause;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Object[] getValues() {
		return values;
	}

	public void setValues(Object[] values) {
		this.values = values;
	}

	public WhereClauseType getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(WhereClauseType whereClause) {
		this.whereClause = whereClause;
	}

	/**
	 * Between reads values[0] and values[1]; every other type reads only values[0], so the array
	 * must hold that many entries or indexing fails.
	 */
	public String setWhere(List parameters) {
		String outputString = "";
		switch (this.whereClause) {
		case equal: {
			outputString = this.propertyName + " = ?";
			parameters.add(this.values[0]);
			break;
		}
		case not_equal:
			outputString = this.propertyName + " != ?";
			parameters.add(this.values[0]);
			break;
		case between: {
			outputString = this.propertyName + " BETWEEN ? AND ?";
			parameters.add(this.values[0]);
			parameters.add(this.values[1]);
			break;
		}
		case less_than: {
			outputString = this.propertyName + " < ?";
			parameters.add(this.values[0]);
			break;
		}
		case greater_than: {
			outputString = this.propertyName + " > ?";
			parameters.add(this.values[0]);
			break;
		}
		case less_than_equal: {
			outputString = this.propertyName + " <= ?";
			parameters.add(this.values[0]);
			break;
		}
		case greater_than_equal: {
			outputString = this.propertyName + " >= ?";
			parameters.add(this.values[0]);
			break;
		}
		case like: {
			outputString = this.propertyName + " LIKE ?";
			parameters.add(this.values[0]);
			break;
		}
		// Wildcards are added to the value, not the placeholder: "abc" becomes "%abc" for
		// like_left, "abc%" for like_right and "%abc%" for like_both.
		case like_left: {
			outputString = this.propertyName + " LIKE ?";
			parameters.add("%" + this.values[0]);
			break;
		}
		case like_right: {
			outputString = this.propertyName + " LIKE ?";
			parameters.add(this.values[0] + "%");
			break;
		}
		case like_both: {
			outputString = this.propertyName + " LIKE ?";
			parameters.add("%" + this.values[0] + "%");
			break;
		}
		default: {
		}
		}

		return outputString;
	}

	/**
	 * Each string becomes one clause, in the same order as wheres. Every clause takes one value
	 * from parameters, except between, which takes two. The array must therefore hold at least
	 * that many values, or indexing fails.
	 */
	public static WhereClause[] getWhereClauseFromStringsEq(
			String[] wheres, Object[] parameters) {

		WhereClause[] whereClauses = new WhereClause[wheres.length];

		int parameterNo = 0;

		String whereStatement;

		for (int i = 0; i < whereClauses.length; i++) {
			whereStatement = wheres[i];

			int lte = whereStatement.indexOf("<=");
			int gte = whereStatement.indexOf(">=");
			int lt = whereStatement.indexOf("<");
			int gt = whereStatement.indexOf(">");
			int between = whereStatement.toLowerCase().indexOf(" between");
			int like = whereStatement.toLowerCase().indexOf(" like");
			int neq = whereStatement.indexOf("!=");
			int eq = whereStatement.indexOf("=");

			// Two-character operators are checked before their one-character prefixes, so "age <="
			// is not read as less_than and "a !=" is not read as equal. Positions must be greater
			// than zero, so an operator at the very start is not recognised.
			if (lte > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, lte)
						.trim(), parameters[parameterNo++],
						WhereClauseType.less_than_equal);
			} else if (lt > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, lt)
						.trim(), parameters[parameterNo++],
						WhereClauseType.less_than);
			} else if (gte > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, gte)
						.trim(), parameters[parameterNo++],
						WhereClauseType.greater_than_equal);
			} else if (gt > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, gt)
						.trim(), parameters[parameterNo++],
						WhereClauseType.greater_than);
			} else if (neq > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, neq)
						.trim(), parameters[parameterNo++],
						WhereClauseType.not_equal);
			} else if (eq > 0) {
				whereClauses[i] = new WhereClause(whereStatement.substring(0, eq)
						.trim(), parameters[parameterNo++], WhereClauseType.equal);
			} else if (between > 0) {
				// Array initializers evaluate left to right, so the two values are taken in order.
				// Example: for wheres {"age >=", "d between"} and parameters {18, d1, d2}, age
				// gets 18 and d gets d1 and d2.
				whereClauses[i] = new WhereClause(whereStatement.substring(0, between)
						.trim(), new Object[] { parameters[parameterNo++],
						parameters[parameterNo++] }, WhereClauseType.between);
			} else if (like > 0) {
				// The like check matches " like" with its leading space, so "name like" gives the
				// property "name" and the LIKE type.
				whereClauses[i] = new WhereClause(whereStatement.substring(0, like)
						.trim(), parameters[parameterNo++],
						WhereClauseType.like);
			} else {
				// A string with no recognised operator is used whole as the property name and
				// compared with equality.
				whereClauses[i] = new WhereClause(wheres[i],
						parameters[parameterNo++], WhereClauseType.equal);
			}
		}

		parameters = null;
		wheres = null;
		return whereClauses;
	}
}
