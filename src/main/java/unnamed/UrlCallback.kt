package unnamed

/** Marks a screen that takes web addresses typed or picked by the user (the browser). */
interface UrlCallback
