/*
 * Shared base for the media fragments; it adds a mutable page size that defaults to nine.
 */
package app.media

import app.base.BaseFragment

abstract class BaseMediaFragment : BaseFragment(){
    var pageSize = 9
}
