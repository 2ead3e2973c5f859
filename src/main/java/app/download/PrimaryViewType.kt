/*
 * Record list fragment whose getRecordType override always returns 1.
 */
package app.download

class PrimaryViewType : RecordListFragment() {

  override fun getRecordType() = 1
}
