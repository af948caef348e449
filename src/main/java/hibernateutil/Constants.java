/*
 * String key constants; as interface fields they are implicitly public, static and final, so
 * implementing classes inherit them.
 */
package hibernateutil;

public interface Constants {

	public final String KEY_HQL = "hql";
	public final String KEY_PARMAETERS = "parameters";
	public final String KEY_PROJECTION_OR_DIRECT = "projection_direct";
	public final String KEY_PAGE_DATA = "pageData";
	public final String KEY_COUNT = "count";
}
