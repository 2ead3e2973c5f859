/*
 * Ten callbacks, each taking the MediaItem5 the event concerns. None has a default body, so an
 * implementer must define all ten.
 */
package unnamed

/** Video item events a list page may take; the audio list takes none of them. */
interface BeanEventListener {
    fun onBeanEventA(bean: MediaItem5)
    fun onBeanEventB(bean: MediaItem5)
    fun onBeanEventC(bean: MediaItem5)
    fun onBeanEventD(bean: MediaItem5)
    fun onBeanEventE(bean: MediaItem5)
    fun onBeanEventF(bean: MediaItem5)
    fun onBeanEventG(bean: MediaItem5)
    fun onBeanEventH(bean: MediaItem5)
    fun onBeanEventI(bean: MediaItem5)
    fun onBeanEventJ(bean: MediaItem5)
}
