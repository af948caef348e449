/*
 * Operators a WhereClause renders; the like_ variants add wildcards.
 */
package hibernateutil.hibernate.core;

public enum WhereClauseType {
	equal, not_equal, between, less_than, greater_than, less_than_equal, greater_than_equal, like, like_left, like_right, like_both;

}
