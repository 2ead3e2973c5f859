/*
 * Record list fragment whose getRecordType override always returns 2.
 */
package app.download

class SecondaryViewType : RecordListFragment() {

  override fun getRecordType() = 2
}
