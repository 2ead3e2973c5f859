/*
 * By default width and height are 0, radius is 25 and scale is 1.
 */
package unnamed

/**
 * Sizes for AbstractEncoder.scaleAndBlur: the source width and height, the factor the bitmap is
 * shrunk by before blurring (1 keeps its size) and the blur radius.
 */
class BlurOptions {
    var width: Int = 0
    var height: Int = 0
    var radius: Int = 25
    var scale: Int = 1
}
