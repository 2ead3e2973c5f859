/*
 * Abstract base adding no members; subclasses inherit MediaPermissionFragment behavior unchanged.
 */
package app.download

import app.base.MediaPermissionFragment

abstract class AbstractReviewItemHolder : MediaPermissionFragment()
