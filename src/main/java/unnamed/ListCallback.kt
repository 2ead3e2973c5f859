package unnamed

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** A list screen that reloads on pull-to-refresh and tells the presenter's results apart. */
interface ListCallback : OnRefreshListener, FileChangeListener
