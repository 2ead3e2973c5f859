/*
 * Holds one process's name, pid, importance and default-process flag; toString labels them
 * ProcessDetails.
 */
package unnamed

data class ProcessDetails2 constructor(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
) {
    override fun toString(): String =
        "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
}
