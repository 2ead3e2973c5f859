package unnamed

/** Screen told by PhotoControlLayout when its controls show or hide (the photo viewer). */
interface PhotoControllerListener
