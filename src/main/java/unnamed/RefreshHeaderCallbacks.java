/*
 * Gives SmartRefreshHeader another interface name without adding members.
 */
package unnamed;

public interface RefreshHeaderCallbacks extends SmartRefreshHeader {}
