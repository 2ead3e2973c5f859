/*
 * Turns shape keyframes into an Android Path. getValue interpolates the start and end ShapeData
 * into the reused tempShape, lets each ShapeContent in shapeModifiers replace corners whose points
 * coincide with curved segments sized by its animated value, and draws the result into tempPath;
 * with a shapeMorpher set, the morpher's path is returned instead. Because both scratch objects
 * are fields, each call overwrites the previous result.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframeAnimation extends BaseKeyframeAnimation {

	/**
	 * Rewritten in place on each call; its curve list is resized to the interpolated point count.
	 */
	public final ShapeData tempShape = new ShapeData();
	public final Path tempPath = new Path();

	/**
	 * Created together with secondPath on first use by the morpher, then reused.
	 */
	public Path firstPath;
	public Path secondPath;
	/**
	 * Elements are cast to ShapeContent and applied last to first, each working on the previous
	 * one's output.
	 */
	public ArrayList shapeModifiers;

	public ShapeKeyframeAnimation(List keyframesWrapper) {
		super(keyframesWrapper);
	}

	@Override
	public final Object getValue(Keyframe keyframe, float keyframeProgress) {

		ShapeData startValue = (ShapeData) keyframe.startValue;
		ShapeData endValue = (ShapeData) keyframe.endValue;
		ShapeData startPos;
		// With no end value the start shape is interpolated with itself, giving the start shape.
		if (endValue == null) {
			startPos = startValue;
		} else {
			startPos = endValue;
		}

		ShapeData shape = tempShape;
		if (shape.initialPoint == null) {
			shape.initialPoint = new PointF();
		}
		shape.closed = startValue.closed || startPos.closed;
		ArrayList startCurves = startValue.curves;
		int start = startCurves.size();
		int end = startPos.curves.size();
		ArrayList endCurves = startPos.curves;
		if (start != end) {
			Logger2.warning("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
		}
		// Only the shorter shape's point count is used: 5 and 4 points give 4, after the warning.
		int resultCurves = Math.min(startCurves.size(), endCurves.size());
		ArrayList shapeCurves2 = shape.curves;
		if (shapeCurves2.size() < resultCurves) {
			for (int i = shapeCurves2.size(); i < resultCurves; i++) {
				shapeCurves2.add(new PointData());
			}
		} else if (shapeCurves2.size() > resultCurves) {
			for (int i2 = shapeCurves2.size() - 1; i2 >= resultCurves; i2--) {
				shapeCurves2.remove(shapeCurves2.size() - 1);
			}
		}
		PointF point21 = startValue.initialPoint;
		PointF point3 = startPos.initialPoint;
		shape.setInitialPoint(AlphaCompat.lerp(point21.x, point3.x, keyframeProgress), AlphaCompat.lerp(point21.y, point3.y, keyframeProgress));
		// Each point's vertex and both tangents are interpolated by keyframeProgress; the list
		// size equals resultCurves, so both source indices stay in range.
		for (int i3 = shapeCurves2.size() - 1; i3 >= 0; i3--) {
			PointData curve1 = (PointData) startCurves.get(i3);
			PointData curve2 = (PointData) endCurves.get(i3);
			PointF point41 = curve1.vertex;
			PointF point5 = curve2.vertex;
			PointData curve3 = (PointData) shapeCurves2.get(i3);
			curve3.vertex.set(AlphaCompat.lerp(point41.x, point5.x, keyframeProgress), AlphaCompat.lerp(point41.y, point5.y, keyframeProgress));
			PointData curve4 = (PointData) shapeCurves2.get(i3);
			PointF point1 = curve1.inTangent;
			float lerp = AlphaCompat.lerp(point1.x, curve2.inTangent.x, keyframeProgress);
			PointF inTangent = curve1.inTangent;
			curve4.inTangent.set(lerp, AlphaCompat.lerp(inTangent.y, curve2.inTangent.y, keyframeProgress));
			PointData curve5 = (PointData) shapeCurves2.get(i3);
			PointF outTangent1 = curve1.outTangent;
			float lerp2 = AlphaCompat.lerp(outTangent1.x, curve2.outTangent.x, keyframeProgress);
			PointF outTangent2 = curve1.outTangent;
			curve5.outTangent.set(lerp2, AlphaCompat.lerp(outTangent2.y, curve2.outTangent.y, keyframeProgress));
		}
		List list = this.shapeModifiers;
		if (list != null) {
			for (int i4 = list.size() - 1; i4 >= 0; i4--) {
				ShapeContent repeater = (ShapeContent) this.shapeModifiers.get(i4);
				repeater.getClass();
				ArrayList repeaterShapePoints = shape.curves;
				// Corners are only changed when there are more than two points and a non-zero
				// value; otherwise the shape passes on unchanged.
				if (repeaterShapePoints.size() > 2) {
					float newFilletRadius = ((Float) repeater.animation.getCurrentValue()).floatValue();
					if (newFilletRadius != 0.0f) {
						ArrayList shapeControlPoints = shape.curves;
						boolean shapeClosed = shape.closed;
						int newVertexCount = 0;
						// First pass counts output slots: a point whose previous outTangent,
						// previous inTangent and own vertex coincide, and which is not an end of
						// an open shape, takes two slots; any other point takes one.
						for (int s = shapeControlPoints.size() - 1; s >= 0; s--) {
							PointData cp4 = (PointData) shapeControlPoints.get(s);
							PointData cp5 = (PointData) shapeControlPoints.get(ShapeContent.floorMod(s - 1, shapeControlPoints.size()));
							// At index 0 of an open shape the initial point replaces the
							// wrapped-around previous point.
							PointF cp6 = (s == 0 && !shapeClosed) ? shape.initialPoint : cp5.outTangent;
							PointF cp3 = (s == 0 && !shapeClosed) ? cp6 : cp5.inTangent;
							PointF vertex = cp4.vertex;
							boolean pointOnLine = !shape.closed && (s == 0 || s == shapeControlPoints.size() - 1);
							if (cp3.equals(cp6) && vertex.equals(cp6) && !pointOnLine) {
								newVertexCount += 2;
							} else {
								newVertexCount++;
							}
						}
						ShapeData repeaterShape = repeater.shapeData;
						// The cached output shape is reused while its size matches; a closed
						// square with 4 such corners needs 8 slots.
						if (repeaterShape == null || repeaterShape.curves.size() != newVertexCount) {
							ArrayList shapeControlPoints2 = new ArrayList(newVertexCount);
							for (int i8 = 0; i8 < newVertexCount; i8++) {
								shapeControlPoints2.add(new PointData());
							}
							repeater.shapeData = new ShapeData(new PointF(0.0f, 0.0f), false, shapeControlPoints2);
						}
						ShapeData newShape = repeater.shapeData;
						newShape.closed = shapeClosed;
						PointF initialPoint = shape.initialPoint;
						newShape.setInitialPoint(initialPoint.x, initialPoint.y);
						ArrayList newShapeControlPoints = newShape.curves;
						boolean shapeClosed2 = shape.closed;
						// Position in newShapeControlPoints; a rounded corner takes two slots, any other point one.
						int outIndex = 0;
						for (int s2 = 0; s2 < shapeControlPoints.size(); s2++) {
							PointData csc4 = (PointData) shapeControlPoints.get(s2);
							PointData csc5 = (PointData) shapeControlPoints.get(ShapeContent.floorMod(s2 - 1, shapeControlPoints.size()));
							PointData csc6 = (PointData) shapeControlPoints.get(ShapeContent.floorMod(s2 - 2, shapeControlPoints.size()));
							PointF csc7 = (s2 == 0 && !shapeClosed2) ? shape.initialPoint : csc5.outTangent;
							PointF csc8 = (s2 == 0 && !shapeClosed2) ? csc7 : csc5.inTangent;
							PointF csc3 = csc4.vertex;
							// csc7 is the corner; csc2, taken two points back, and csc4.outTangent
							// are its neighbours on either side.
							PointF csc2 = csc6.outTangent;
							boolean pointOnLine2 = !shape.closed && (s2 == 0 || s2 == shapeControlPoints.size() - 1);
							if (csc8.equals(csc7) && csc3.equals(csc7) && !pointOnLine2) {
								float distPreviousPoint = csc7.x - csc2.x;
								float distPreviousPoint2 = csc7.y - csc2.y;
								PointF distNextPoint2 = csc4.outTangent;
								float distNextPoint = distNextPoint2.x - csc7.x;
								float distNextPoint3 = distNextPoint2.y - csc7.y;
								float distNextPoint4 = (float) Math.hypot(distPreviousPoint, distPreviousPoint2);
								float distNextPoint5 = (float) Math.hypot(distNextPoint, distNextPoint3);
								// The fraction is the value over the edge length, capped at half:
								// 10 on a 40-long edge gives 0.25, on a 15-long edge 0.5, and a
								// zero-length edge gives Infinity and so also 0.5.
								float previousPointFractionalDistance = Math.min(newFilletRadius / distNextPoint4, 0.5f);
								float nextPointFractionalDistance = Math.min(newFilletRadius / distNextPoint5, 0.5f);
								float arcPoint1x = StringBuilderUtils.lerpFloat(csc2.x, csc7.x, previousPointFractionalDistance, csc7.x);
								float arcPoint1y = StringBuilderUtils.lerpFloat(csc2.y, csc7.y, previousPointFractionalDistance, csc7.y);
								float arcPoint2x = StringBuilderUtils.lerpFloat(distNextPoint2.x, csc7.x, nextPointFractionalDistance, csc7.x);
								float arcPoint2y = StringBuilderUtils.lerpFloat(distNextPoint2.y, csc7.y, nextPointFractionalDistance, csc7.y);
								// Each cubic point moves 0.5519 of the way from its arc point
								// toward the corner: arc x 10 and corner x 0 give 4.481.
								float cubicPoint1x = arcPoint1x - ((arcPoint1x - csc7.x) * 0.5519f);
								float cubicPoint1y = arcPoint1y - ((arcPoint1y - csc7.y) * 0.5519f);
								float cubicPoint2x = arcPoint2x - ((arcPoint2x - csc7.x) * 0.5519f);
								float cubicPoint2y = arcPoint2y - ((arcPoint2y - csc7.y) * 0.5519f);
								// The slot before outIndex wraps via floorMod, so at outIndex 0
								// the last slot receives the first arc point as its tangents.
								PointData csc22 = (PointData) newShapeControlPoints.get(ShapeContent.floorMod(outIndex - 1, newShapeControlPoints.size()));
								PointData csc32 = (PointData) newShapeControlPoints.get(outIndex);
								csc22.inTangent.set(arcPoint1x, arcPoint1y);
								csc22.outTangent.set(arcPoint1x, arcPoint1y);
								// For the first point the shape starts at the first arc point
								// instead of the corner.
								if (s2 == 0) {
									newShape.setInitialPoint(arcPoint1x, arcPoint1y);
								}
								// Slot outIndex carries both cubic points and arcPoint2, and slot
								// outIndex+1 gets arcPoint2 as its vertex.
								csc32.vertex.set(cubicPoint1x, cubicPoint1y);
								PointData csc42 = (PointData) newShapeControlPoints.get(outIndex + 1);
								csc32.inTangent.set(cubicPoint2x, cubicPoint2y);
								csc32.outTangent.set(arcPoint2x, arcPoint2y);
								csc42.vertex.set(arcPoint2x, arcPoint2y);
								outIndex += 2;
							} else {
								// Other points are copied unchanged, with the previous point's
								// tangents going to the preceding slot as in the corner case.
								PointData csc9 = (PointData) newShapeControlPoints.get(ShapeContent.floorMod(outIndex - 1, newShapeControlPoints.size()));
								PointData csc10 = (PointData) newShapeControlPoints.get(outIndex);
								csc9.inTangent.set(csc5.inTangent.x, csc5.inTangent.y);
								csc9.outTangent.set(csc5.outTangent.x, csc5.outTangent.y);
								csc10.vertex.set(csc4.vertex.x, csc4.vertex.y);
								outIndex++;
							}
						}
						shape = newShape;
					}
				}
			}
		}
		Path path = tempPath;
		AlphaCompat.shapeToPath(shape, path);
		// With a morpher set, the interpolated shape's path is not returned; the morpher receives
		// both keyframe paths and the timing.
		if (this.shapeMorpher != null) {
			if (this.firstPath == null) {
				this.firstPath = new Path();
				this.secondPath = new Path();
			}
			AlphaCompat.shapeToPath(startValue, this.firstPath);
			if (endValue != null) {
				AlphaCompat.shapeToPath(endValue, this.secondPath);
			}
			// With no end value firstPath is passed twice and secondPath keeps whatever it last
			// held.
			path = (Path) this.shapeMorpher.morph(keyframe.startFrame, keyframe.interpolatedProgress, this.firstPath, endValue == null ? this.firstPath : this.secondPath, keyframeProgress, getMorphStartProgress(), this.morphEndProgress);
		}
		return path;
	}

}
