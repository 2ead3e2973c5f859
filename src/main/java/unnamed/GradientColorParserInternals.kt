// Parked out of GradientColorParser.kt: a copy of lottie's internal gradient-color parser
// (parse with addOpacityStopsToGradientIfNeeded and mergeUniqueElements, returning a GradientColors
// and using ValueParser/ObjectParser/MathUtils that the served lottie keeps internal or names
// otherwise); no caller in the project uses it. Kept verbatim; this file stays out of the build.
package unnamed

import android.graphics.Color
import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException
import java.util.Arrays

/**
 * Turns a lottie gradient value into parallel position and ARGB color arrays. The input is a flat
 * list of numbers: color stops of four values each (position, then red, green and blue in 0..1),
 * optionally followed by opacity stops as position and opacity pairs, which are merged in
 * afterwards.
 */
object GradientColorParserInternals {
  @Throws(IOException::class)
  override fun parse(reader: JsonReader, scale: Float): GradientColors {
    val gradientArray: ArrayList<Float?> = ArrayList<Float?>()

    // The values may or may not be wrapped in their own array.
    var isArray = reader.peek() === JsonReader.Token.BEGIN_ARRAY
    if (isArray) {
      reader.beginArray()
    }
    while (reader.hasNext()) {
      // Each number is read as a double and narrowed to Float.
      gradientArray.add(reader.nextDouble().toFloat())
    }

    // Four entries starting at position 1 are one stop, expanded into two stops at 0 and 1 with
    // the same color: [1, r, g, b] becomes [0, r, g, b, 1, r, g, b], and the color count becomes
    // 2.
    if (gradientArray.size == 4 && gradientArray[0] == 1f) {
      // One position followed by three color values: expand it to two stops with the same color.
      gradientArray[0] = 0f
      gradientArray.add(1.0f)
      gradientArray.add(gradientArray[1])
      gradientArray.add(gradientArray[2])
      gradientArray.add(gradientArray[3])
      value = 2
    }

    if (isArray) {
      reader.endArray()
    }

    // The division is an integer division: 14 numbers give 3 color stops, and the 2 numbers left
    // over form 1 opacity stop below.
    if (value == -1) {
      // Infer the number of colors.
      value = gradientArray.size / 4
    }
    val positions = FloatArray(value)
    val colors = IntArray(value)

    var r = 0
    var g = 0

    // r and g are held until the blue entry of the same stop builds the color, so each stop must
    // list position, red, green and blue in that order. Alpha is always 255 here.
    for (i in 0 until value * 4) {
      val colorIndex = i / 4
      val colorValue: Double = gradientArray.get(i)!!.toDouble()

      when (i % 4) {
        0 -> {
          // Positions
          if (colorIndex > 0) {
            // A stop that does not come after the previous one is nudged by a small offset.
            val lastPosition = positions[colorIndex - 1]
            // Positions must stay strictly increasing for the binary searches below: a repeated
            // 0.5 after 0.5 becomes 0.51.
            if (lastPosition >= colorValue) {
              positions[colorIndex] = colorValue.toFloat() + 0.01f
            } else {
              positions[colorIndex] = colorValue.toFloat()
            }
          } else {
            positions[colorIndex] = colorValue.toFloat()
          }
        }
        // Components are scaled from 0..1 and truncated, so 0.5 gives 127, not 128.
        1 -> // Red
          r = (colorValue * 255).toInt()

        2 -> // Green
          g = (colorValue * 255).toInt()

        3 -> // Blue
          colors[colorIndex] = Color.argb(255, r, g, (colorValue * 255).toInt())
      }
    }
    var gradientColor = GradientColors(positions, colors)
    // Only numbers beyond the color stops form opacity stops. With none, every alpha stays 255.
    if (gradientArray.size > value * 4) {
      // The values after the color stops are opacity stops, stored as pairs of position and opacity.
      val opacityStops: Int = (gradientArray.size - value * 4) / 2
      val opacityPositions = FloatArray(opacityStops)
      val opacities = FloatArray(opacityStops)
      var opacityIndex = 0
      for (i in value * 4 until gradientArray.size) {
        // The opacity section starts at an even index because the color count times 4 is even, so
        // even indexes are positions and odd ones are opacities.
        if (i % 2 == 0) {
          // opacityIndex advances only after an opacity is stored, so each position is paired with
          // the value that follows it.
          opacityPositions[opacityIndex] = gradientArray.get(i)!!
        } else {
          opacities[opacityIndex] = gradientArray.get(i)!!
          opacityIndex++
        }
      }
      gradientColor = addOpacityStopsToGradientIfNeeded(gradientColor, opacityPositions, opacities)
    }
    return gradientColor
  }

  /**
   * Returns a new gradient whose stops are the union of the color stops and the opacity stops.
   */
  private fun addOpacityStopsToGradientIfNeeded(
    gradientColor: GradientColors,
    opacityStops: FloatArray,
    opacities: FloatArray
  ): GradientColors {
    // Every merged position gets one color. A color stop keeps its RGB and takes an interpolated
    // alpha. A position found only among the opacity stops takes its own opacity and an RGB
    // interpolated between the color stops.
    val newPositions: FloatArray = mergeUniqueElements(gradientColor.positions, opacityStops)
    val newColors = IntArray(newPositions.size)
    for (i in newPositions.indices) {
      val position = newPositions[i]
      val index: Int = Arrays.binarySearch(gradientColor.positions, position)
      var opacityIndex: Int = Arrays.binarySearch(opacityStops, position)
      val colors = gradientColor.colors
      // binarySearch returns a negative value when the position is absent, so a non-negative index
      // marks a color stop.
      if (index >= 0 && opacityIndex <= 0) {
        // Color stop: its alpha comes from the opacity stops.
        val color = colors[index]
        // Example: a single opacity stop of 0.8 gives every color stop alpha 204, since 0.8 * 255
        // = 204 after truncation.
        val opacity: Float = if (opacityStops.size < 2 || position <= opacityStops[0]) {
          opacities[0]
        } else run {
          var previousOpacityIndex = 1
          while (previousOpacityIndex < opacityStops.size) {
            val nextPosition = opacityStops[previousOpacityIndex]
            // Advance to the first opacity stop at or after this position, stopping at the last
            // stop.
            if (nextPosition < position && previousOpacityIndex != opacityStops.size - 1) {
              previousOpacityIndex++
              continue
            }
            // A position exactly on an opacity stop, or past the last one, takes that stop's
            // opacity unchanged.
            return@run if (nextPosition <= position) {
              opacities[previousOpacityIndex]
            } else {
              val previousPosition = opacityStops[previousOpacityIndex - 1]
              // With neighboring stops at 0.2 and 0.6, position 0.4 gives progress 0.5.
              val lerpProgress = (position - previousPosition) / (nextPosition - previousPosition)
              MathUtils.lerp(opacities[previousOpacityIndex - 1], opacities[previousOpacityIndex], lerpProgress)
            }
          }
          throw IllegalArgumentException("Unreachable code.")
        }
        // The argb call keeps the color's RGB and replaces only its alpha, so opacity 0.5 gives
        // 127.
        newColors[i] = Color.argb(
          (opacity * 255f).toInt(),
          Color.red(color), Color.green(color), Color.blue(color)
        )
      } else {
        // Opacity stop: its color is interpolated from the color stops.
        if (opacityIndex < 0) {
          // Turns the negative binarySearch result into its insertion point: -3 becomes 2.
          opacityIndex = -(opacityIndex + 1)
        }
        val opacity = opacities[opacityIndex]
        // With one color stop, or at the first color position, colors[0] is used as parsed. Its
        // alpha therefore stays 255, and this stop's opacity is not applied.
        newColors[i] = if (colors.size < 2 || position == gradientColor.positions[0]) {
          colors[0]
        } else run {
          var previousColorIndex = 1
          // The color count here is the value set during parsing, the length of the color array.
          while (previousColorIndex < value) {
            val nextPosition = gradientColor.positions[previousColorIndex]
            // The walk stops at the first color stop at or after the position, or at the last
            // stop.
            if (nextPosition < position && previousColorIndex != value - 1) {
              previousColorIndex++
              continue
            }
            if (previousColorIndex == value - 1 && position >= nextPosition) {
              // The last position only has one color associated with it, it cannot be lerped.
              return@run Color.argb(
                (opacity * 255f).toInt(),
                Color.red(colors[previousColorIndex]),
                Color.green(colors[previousColorIndex]),
                Color.blue(colors[previousColorIndex])
              )
            }
            val previousPosition = gradientColor.positions[previousColorIndex - 1]
            val previousColor = colors[previousColorIndex - 1]
            val nextColor = colors[previousColorIndex]
            // Example: color stops at 0 and 1 around an opacity stop at 0.25 give progress 0.25,
            // so the RGB lies a quarter of the way to the second color.
            val lerpProgress = (position - previousPosition) / (nextPosition - previousPosition)
            val lerpedColor: Int = CommonUtils3.interpolateColor(lerpProgress, previousColor, nextColor)
            return@run Color.argb(
              (opacity * 255f).toInt(),
              Color.red(lerpedColor), Color.green(lerpedColor), Color.blue(lerpedColor)
            )
          }
          throw IllegalArgumentException("Unreachable code.")
        }
      }
    }
    // newColors lines up with newPositions index for index.
    return GradientColors(newPositions, newColors)
  }

  // Merges two sorted arrays, keeping values present in both only once.
  private fun mergeUniqueElements(positions: FloatArray, opacityStops: FloatArray): FloatArray {
    // When one array is empty, the other is returned as it is, not copied.
    if (positions.size == 0) {
      return opacityStops
    } else if (opacityStops.size == 0) {
      return positions
    }
    // Both inputs must be ascending for the merge to work. Example: [0, 0.5, 1] and [0, 1] fill a
    // 5-slot array with 0, 0.5 and 1, counting 2 duplicates. The loop still runs all 5 times and
    // writes NaN once both arrays are exhausted, and the copy keeps the first 3.
    val totalSize = positions.size + opacityStops.size
    val mergedPositions = FloatArray(totalSize)
    var duplicates = 0
    var i = 0
    var j = 0
    for (mergedPositionsUsed in 0 until totalSize) {
      // NaN marks an exhausted array; since comparisons with NaN are false, the isNaN checks make
      // the other array's value win.
      val a =
        if (i < positions.size) positions[i] else java.lang.Float.NaN
      val b =
        if (j < opacityStops.size) opacityStops[j] else java.lang.Float.NaN
      if (java.lang.Float.isNaN(b) || a < b) {
        mergedPositions[mergedPositionsUsed] = a
        i++
      } else if (java.lang.Float.isNaN(a) || b < a) {
        mergedPositions[mergedPositionsUsed] = b
        j++
      } else {
        mergedPositions[mergedPositionsUsed] = a
        i++
        j++
        duplicates++
      }
    }
    return if (duplicates == 0) {
      mergedPositions
    } else {
      Arrays.copyOf(mergedPositions, totalSize - duplicates)
    }
  }

}
