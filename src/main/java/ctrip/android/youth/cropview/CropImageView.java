/*
 * Shows an image that the user drags and pinch-zooms under a fixed crop window, then cuts out the
 * part of the image inside that window. The image is drawn into cropRect and the window is
 * windowRect; updateLayout computes both on the first draw after setDrawable, guarded by
 * needsLayout. onDraw dims everything outside the window and overlays a GridDrawable. Touch moves
 * or scales cropRect, and lifting the last finger calls adjustCropRect, which may start a
 * CropAnimationTask to re-center cropRect under the window. getCropImage redraws without the
 * overlay into the drawing cache and cuts out the overlap of the two rectangles.
 */
package ctrip.android.youth.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ctrip.foundation.util.DensityUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.util.ScreenUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Crop Image View class. A custom {@link android.view.View} for zooming
 * images, and selecting regions of images to crop.
 */
public class CropImageView extends View {
	protected Context context;
	private static final String TAG = CropImageView.class.getSimpleName();
	/**
	 * Window size in pixels: screen width wide and screen width times cropRatio tall, set in init
	 * and setCropWindowsRatio.
	 */
	private int baseWidth;
	private int baseHeight;
	private int cropWidth;
	private int cropHeight;

	/*
	 * drawable is the image to crop.
	 */
	protected Drawable drawable;
	protected GridDrawable gridDrawable;
	private int windowTop;
	private int windowBottom;
	private int windowRight;
	private int windowLeft;
	/**
	 * Window and crop areas are compared in adjustCropRect to pick whether to animate.
	 */
	private int windowArea; /*floatWindows's area*/
	private int cropArea;
	private int drawableMinArea;
	/*
	 * touch variables
	 */
	private float downX = 0;
	private float downY = 0;

	private float firstPointerX = 0;
	private float firstPointerY = 0;
	private float secondPointerX = 0;
	private float secondPointerY = 0;
	/**
	 * Touch modes: a second finger moves MODE_MOVE to MODE_POINTER_DOWN, the next multi-finger
	 * event moves it to MODE_ZOOM, and any single-finger event returns it to MODE_MOVE.
	 */
	private final int MODE_MOVE = 1;
	private final int MODE_POINTER_DOWN = 2;
	private final int MODE_ZOOM = 3;
	private int touchMode = MODE_MOVE;

	/*
	 * window margin
	 */
	private int bottomMargin = DensityUtil.dipToPixel(50.0F);
	/**
	 * Field initializers run before init, when baseWidth is still 0; init assigns the real sizes.
	 */
	private int frameWidth = baseWidth;
	private int frameHeight = baseHeight;

	/*
	 * screenshot variables
	 */
	private boolean isCapturing = false;

	/*
	 * moving and zooming restrictions
	 */
	protected float aspectRatio = 0;
	/**
	 * Zoom limits are ratios of cropRect width to frameRect width; updateLayout overwrites
	 * minZoom.
	 */
	protected float maxZoom = 1.5f;
	protected float minZoom = 1.0f;
	protected float cropRatio = 1f;

	protected Rect frameRect = new Rect(); /* default layout */
	/* cropping region */
	protected Rect cropRect = new Rect();

	/**
	 * the float window of cropping region
	 */
	protected Rect windowRect = new Rect();

	/**
	 * A flag to indicate the layout has already been calculated. Set to false when
	 * new layout calculation is needed.
	 */
	protected boolean needsLayout = true;

	/**
	 * Adds 0.5 before truncating to round to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5
	 * px.
	 */
	public int dpToPx(Context context,float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale + 0.5f);
	}

	public CropImageView(Context context) {
		super(context);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Initializes the image cropper.
	 *
	 * @param context the application's context
	 */
	private void init(Context context) {
		this.context = context;

		// setLayerType is looked up by reflection and invoked with 1, the software layer type; any
		// failure is only printed and the view keeps its default layer.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Method method = this.getClass().getMethod("setLayerType",
						new Class[] { int.class, Paint.class });
				if (method != null) {
					method.invoke(this, new Object[] { 1, null });// LAYER_TYPE_SOFTWARE
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		baseWidth = ScreenUtil.getScreenWidth();
		// cropRatio is 1 here, so the window starts square; the cast truncates, unlike the
		// rounding in setCropWindowsRatio.
		baseHeight = (int) (ScreenUtil.getScreenWidth() * cropRatio);
		frameWidth = baseWidth;
		frameHeight = baseHeight;
		gridDrawable = new GridDrawable(context);
	}

	/**
	 * judge drawable whether make up the float window
	 */
	private boolean encloses(int cropTop, int cropLeft, int cropBottom,
			int cropRight) {
		// True when the crop rectangle covers the whole window, edges included.
		return cropTop <= windowTop && cropLeft <= windowLeft
				&& cropBottom >= windowBottom && cropRight >= windowRight;
	}

	/**
	 * judge drawable whether beyond the float window
	 */
	private boolean isWithinWindow(int cropTop, int cropLeft, int cropBottom, int cropRight) {
		// Same containment test as encloses, with the operands written the other way round.
		return windowTop >= cropTop && windowLeft >= cropLeft
				&& windowBottom <= cropBottom && windowRight <= cropRight;
	}

	/*
	 * update layout to position the image elements
	 */
	protected void updateLayout() {
		// Precondition: drawable is set with a nonzero intrinsic size, which onDraw checks before
		// calling. Only the first call after setDrawable recomputes; later calls just push the
		// current cropRect into the drawable's bounds.
		if (needsLayout) {
			aspectRatio = (float) drawable.getIntrinsicWidth()
					/ (float) drawable.getIntrinsicHeight();

			int drawableWidth;
			int drawableHeight;
			// The short side is fitted to frameWidth. For a 4:3 image and frameWidth 1080: height
			// 1080, width 1440, minZoom 1080/1440 = 0.75, so pinching can shrink the image until
			// its long side equals the window width.
			if (aspectRatio >= (float) 1) {
				drawableHeight = frameWidth;
				drawableWidth = (int) (drawableHeight * aspectRatio);

				int coverHeight = frameWidth;
				int coverWidth = (int) (coverHeight / aspectRatio);

				minZoom = (float) coverHeight / (float) drawableWidth;
				drawableMinArea = coverHeight * coverWidth;

			} else {
				drawableWidth = frameWidth;
				drawableHeight = (int) (drawableWidth / aspectRatio);

				int coverHeight = frameWidth;
				int coverWidth = (int) (coverHeight * aspectRatio);

				minZoom = (float) coverHeight / (float) drawableHeight;
				drawableMinArea = coverHeight * coverWidth;

			}

			LogUtil2.logDebug("minZoomIn:" + minZoom + "drawableMinArea:" + drawableMinArea);

			// Centered horizontally, and vertically within the height left after bottomMargin;
			// uses the view's measured size at draw time.
			int frameLeft = (this.getWidth() - drawableWidth) / 2;
			int frameTop = (this.getHeight() - drawableHeight - bottomMargin) / 2;
			frameRect.set(frameLeft, frameTop, frameLeft + drawableWidth,
					frameTop + drawableHeight);
			/*crop image frame*/
			cropRect.set(frameRect);

			/*float window position*/
			int windowWidth = frameWidth;
			int windowHeight = frameHeight;

			/* resize floatWindowsWidth & floatWindowsHeight */
			if (windowWidth > getWidth()) {
				// Shrinks the window to the view's width, then to its height, keeping the
				// frameWidth:frameHeight proportion.
				windowWidth = this.getWidth();
				windowHeight = frameHeight * windowWidth / frameWidth;
			}
			if (windowHeight > getHeight()) {
				windowHeight = this.getHeight();
				windowWidth = frameWidth * windowHeight / frameHeight;
			}
			/* calculate float windowsRectPosition */
			int windowLeft = (getWidth() - windowWidth) / 2;
			int windowTop = (this.getHeight() - windowHeight - bottomMargin) / 2;
		  /* set windowRect */
			windowRect.set(windowLeft, windowTop, windowLeft + windowWidth, windowTop + windowHeight);
			/**
			 * initial windowRectDimensions
			 */
			this.windowTop = this.windowRect.top;
			this.windowBottom = this.windowRect.bottom;
			this.windowLeft = this.windowRect.left;
			this.windowRight = this.windowRect.right;
			// The cached window edges feed the touch handler and containment tests, and the area
			// feeds adjustCropRect.
			windowArea = (windowBottom - windowTop) * (windowRight - windowLeft);
			LogUtil2.logDebug("floatWindowsArea::" + windowArea);

			needsLayout = false;
		}
		// Runs on every draw so moves and zooms of cropRect reach the drawable.
		drawable.setBounds(cropRect);

		/**
		 * delegate draw windowsCrop*/
		gridDrawable.setBounds(windowRect);
	}

	/*
	 * keep cropRect on screen and animate it back under the float window if needed
	 */
	protected void adjustCropRect() {
		// Keeps cropRect from going more than its own size past the left or top edge, or starting
		// beyond the right or bottom edge; only the offset changes, never the size.
		int newTempRectLeft = cropRect.left;
		int newTempRectTop = cropRect.top;
		boolean needInvalidate = false;
		if (cropRect.left < -cropRect.width()) {
			newTempRectLeft = -cropRect.width();
			needInvalidate = true;
		}
		if (cropRect.top < -cropRect.height()) {
			newTempRectTop = -cropRect.height();
			needInvalidate = true;
		}

		if (cropRect.left > this.getWidth()) {
			newTempRectLeft = this.getWidth();
			needInvalidate = true;
		}
		if (cropRect.top > this.getHeight()) {
			newTempRectTop = this.getHeight();
			needInvalidate = true;
		}

		cropRect.offsetTo(newTempRectLeft, newTempRectTop);

		if (needInvalidate) {
			invalidate();
		}

		int cropTop = cropRect.top;
		int cropBottom = cropRect.bottom;
		int cropLeft = cropRect.left;
		int cropRight = cropRect.right;
		cropArea = (cropBottom - cropTop) * (cropRight - cropLeft);
		// Because both helpers test that cropRect covers the window, the animation starts whenever
		// the areas differ and the window is not fully covered; equal areas never start it.
		if ((cropArea > windowArea && !encloses(cropTop, cropLeft, cropBottom, cropRight))
			|| (cropArea < windowArea && !isWithinWindow(cropTop, cropLeft, cropBottom, cropRight))) {
			new CropAnimationTask(this).execute();
		}
	}

	/**
	 * convert cropped image' area to bitmap
	 */
	public Bitmap getCropImage() {
		Bitmap bitmap = null;
		// Makes onDraw fill white and skip the dimming and grid while the cache is built.
		isCapturing = true;
		// Any exception leaves bitmap null, so null is returned.
		try {
			this.setDrawingCacheEnabled(true);
			buildDrawingCache();
			bitmap = getDrawingCache();
		} catch (Exception e) {
		}
		isCapturing = false;
		if (bitmap != null) {
			/*select cropRect area*/
			int cropLeft, cropTop,  floatWindowsWidth, floatWindowsHeight;
			int cropRectTop = cropRect.top;
			int cropRectBottom = cropRect.bottom;
			int cropRectLeft = cropRect.left;
			int cropRectRight = cropRect.right;
			int windowRectTop = windowRect.top;
			int windowRectBottom = windowRect.bottom;
			int windowRectLeft = windowRect.left;
			int windowRectRight = windowRect.right;
			// Crop to the overlap of cropRect and windowRect: larger left and top, smaller right
			// and bottom. Example: cropRect 0,100 to 1440,1180 and window 0,200 to 1080,1280 give
			// left 0, top 200, size 1080 by 980.
			cropLeft = cropRectLeft > windowRectLeft ? cropRectLeft : windowRectLeft;
			cropTop = windowRectTop < cropRectTop ? cropRectTop : windowRectTop;
			int cropRectBottomMin = windowRectBottom > cropRectBottom ? cropRectBottom : windowRectBottom;
			int cropRectRightMin = windowRectRight > cropRectRight ? cropRectRight : windowRectRight;
			floatWindowsWidth = cropRectRightMin - cropLeft;
			floatWindowsHeight = cropRectBottomMin - cropTop;
			// Stored so getCropImageWidth and getCropImageHeight report the last cut size.
			cropWidth = floatWindowsWidth;
			cropHeight = floatWindowsHeight;
			// Running out of memory returns null instead of failing.
			try {
				bitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop,
						floatWindowsWidth, floatWindowsHeight);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				bitmap = null;
			}
		}
		return bitmap;
	}

	public int getCropImageHeight() {
		return cropHeight;
	}

	public int getCropImageWidth() {
		return cropWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		/*
		 * drawable drawing
		 */
		LogUtil2.logDebug("onDraw::mDrawable " + drawable + " isGetCropImage:" + isCapturing);
		// A zero intrinsic size would divide by zero in updateLayout's aspect ratio, so drawing
		// stops here.
		if (drawable == null || drawable.getIntrinsicWidth() == 0
				|| drawable.getIntrinsicHeight() == 0) {
			return; // nothing to draw
		}
		updateLayout();
		if (isCapturing) {
			// White goes behind the image so areas it does not cover come out white in the
			// capture.
			canvas.drawColor(Color.parseColor("#ffffff"));
		}
		drawable.draw(canvas);
		canvas.save();
		// Clip away the window so the translucent fill darkens only the outside; restore
		// afterwards so the grid is drawn unclipped.
		canvas.clipRect(windowRect, Region.Op.DIFFERENCE);
		/*
		 * translucent gray view
		 */
		if (!isCapturing) {
			canvas.drawColor(Color.parseColor("#a0000000"));
		}
		canvas.restore();
		if (!isCapturing) {
			/*
			 * gridDrawable float window drawing
			 */
			gridDrawable.draw(canvas);
		}

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Zoom starts on the second multi-finger event; the first only records both pointers as
		// the baseline span.
		if (event.getPointerCount() > 1) {
			if (touchMode == MODE_MOVE) {
				touchMode = MODE_POINTER_DOWN;
				firstPointerX = event.getX(0);
				firstPointerY = event.getY(0);
				secondPointerX = event.getX(1);
				secondPointerY = event.getY(1);
			} else if (touchMode == MODE_POINTER_DOWN) {
				touchMode = MODE_ZOOM;
			}
		} else {
			// Going back to one finger resets the anchor to where that finger is now, so the drag
			// continues without a jump.
			if (touchMode == MODE_POINTER_DOWN || touchMode == MODE_ZOOM) {
				firstPointerX = 0;
				firstPointerY = 0;
				secondPointerX = 0;
				secondPointerY = 0;
				downX = event.getX();
				downY = event.getY();
			}
			touchMode = MODE_MOVE;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				break;
			}
			// Runs only after the last finger lifts and corrects or animates the final position.
			case MotionEvent.ACTION_UP: {
				adjustCropRect();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (touchMode == MODE_ZOOM) {
					float newPointerX1 = event.getX(0);
					float newPointerY1 = event.getY(0);
					float newPointerX2 = event.getX(1);
					float newPointerY2 = event.getY(1);

					float oldDistanceX = Math.abs(secondPointerX
							- firstPointerX);
					float oldDistanceY = Math.abs(secondPointerY
							- firstPointerY);
					float oldSpan = (float) Math.sqrt(oldDistanceX
							* oldDistanceX + oldDistanceY * oldDistanceY);

					float newDistanceX = Math.abs(newPointerX2 - newPointerX1);
					float newDistanceY = Math.abs(newPointerY2 - newPointerY1);
					float newSpan = (float) Math.sqrt(newDistanceX
							* newDistanceX + newDistanceY * newDistanceY);
					// Incremental scale since the last event: spans of 200 then 250 give 1.25,
					// turning a 1440 px wide cropRect into 1800.
					float factor = newSpan / oldSpan;

					int pointerRatioX = cropRect.centerX();
					int pointerRatioY = cropRect.centerY();

					int newCropWidth = (int) (cropRect.width() * factor);
					int newCropHeight = (int) (newCropWidth / aspectRatio);

					// Clamp the width to between minZoom and maxZoom times frameRect width, derive
					// height from the image aspect ratio, then resize around the current center.
					float newWidthRatio = (float) newCropWidth
							/ (float) frameRect.width();
					if (newWidthRatio >= maxZoom) {
						newCropWidth = (int) (maxZoom * frameRect.width());
						newCropHeight = (int) (newCropWidth / aspectRatio);

					} else if (newWidthRatio <= minZoom) {
						newCropWidth = (int) (minZoom * frameRect.width());
						newCropHeight = (int) (newCropWidth / aspectRatio);

					}
					cropRect.set(pointerRatioX - (newCropWidth / 2),
							pointerRatioY - (newCropHeight / 2), pointerRatioX
									+ (newCropWidth / 2), pointerRatioY
									+ (newCropHeight / 2));
					invalidate();
					// Store the new pointers so the next factor is relative to this event.
					firstPointerX = newPointerX1;
					firstPointerY = newPointerY1;
					secondPointerX = newPointerX2;
					secondPointerY = newPointerY2;
				} else if (touchMode == MODE_MOVE) {
					int newEventX = (int) event.getX();
					int newEventY = (int) event.getY();

					// Offsets are relative to the previous event, since downX and downY move
					// forward each time.
					int dx = (int) (newEventX - downX);
					int dy = (int) (newEventY - downY);
					downX = event.getX();
					downY = event.getY();

					int tempRectTop = cropRect.top;
					int tempRectBottom = cropRect.bottom;
					int tempRectLeft = cropRect.left;
					int tempRectRight = cropRect.right;

					LogUtil2.logDebug("ACTION_MOVE::dx:" + dx + " dy:" + dy);
					LogUtil2.logDebug("ACTION_MOVE::tempLeft:" + tempRectLeft + " tempRight:" + tempRectRight);

					if (dx == 0 && dy == 0) {
						break;
					}
					/**
					 * reset rectPosition */
					cropRect.offset(dx, dy);
					invalidate();

					/**
					 * position after the offset
					 */
					int newTempRectTop = cropRect.top;
					int newTempRectBottom = cropRect.bottom;
					int newTempRectLeft = cropRect.left;
					int newTempRectRight = cropRect.right;

					LogUtil2.logDebug("ACTION_MOVE::newTempLeft:" + newTempRectLeft + " newTempRight:" + newTempRectRight);
					LogUtil2.logDebug("ACTION_MOVE::floatWindowsLeft:" + windowLeft + " floatWindowsRight:" + windowRight);

					/**
					 * Handling Vertical alignment */
					if (dy >= 0) {/*downDrag*/
						// Snapping uses the position before the offset: a rect that fit inside the
						// window vertically cannot cross the window edge in the drag direction,
						// and one that spanned the window cannot let its edge move inside.
						// Example: spanning from top 100 to bottom 1540 with window top 200, a 150
						// px drag down gives top 250, reset to 200. A rect in neither state moves
						// freely.
						if (tempRectTop >= windowTop && tempRectBottom <= windowBottom) {
							//bottom
							if (newTempRectBottom > windowBottom) {
								cropRect.set(cropRect.left, windowBottom - cropRect.height(),
										cropRect.right, windowBottom);
							}
						} else if (tempRectTop <= windowTop && tempRectBottom >= windowBottom) {
							//top
							if (newTempRectTop > windowTop) {
								cropRect.set(cropRect.left, windowTop, cropRect.right, windowTop + cropRect.height());
							}
						}
					} else if (dy < 0) {/*upDrag*/
						if (tempRectTop >= windowTop && tempRectBottom <= windowBottom) {
							//top
							if (newTempRectTop < windowTop) {
								cropRect.set(cropRect.left, windowTop, cropRect.right, windowTop + cropRect.height());
							}
						} else if (tempRectTop <= windowTop && tempRectBottom >= windowBottom) {
							//bottom
							if (newTempRectBottom < windowBottom) {
								cropRect.set(cropRect.left, windowBottom - cropRect.height(),
										cropRect.right, windowBottom);
							}
						}
					}
					/**
					 * Handling horizontal alignment */
					if (dx >= 0) {/*rightDrag*/
						// The same rules apply horizontally, with the side checked depending on
						// drag direction.
						if (tempRectLeft <= windowLeft && tempRectRight >= windowRight) {
							//leftSide
							if (newTempRectLeft > windowLeft) {
								cropRect.set(windowLeft, cropRect.top, windowLeft + cropRect.width(), cropRect.bottom);
							}
						} else if (tempRectLeft >= windowLeft && tempRectRight <= windowRight) {
							//rightSide
							if (newTempRectRight > windowRight) {
								cropRect.set(windowRight - cropRect.width(), cropRect.top, windowRight, cropRect.bottom);
							}
						}
					} else if (dx < 0) {/*leftDrag*/
						if (tempRectLeft <= windowLeft && tempRectRight >= windowRight) {
							//rightSide
							if (newTempRectRight < windowRight) {
								cropRect.set(windowRight - cropRect.width(), cropRect.top, windowRight, cropRect.bottom);
							}
						} else if (tempRectLeft >= windowLeft && tempRectRight <= windowRight) {
							//leftSide
							if (newTempRectLeft < windowLeft) {
								cropRect.set(windowLeft, cropRect.top, windowLeft + cropRect.width(), cropRect.bottom);
							}
						}
					}
				}
				break;
			}
		}
		// Consumes every event so the whole gesture keeps coming here.
		return true;
	}

	/**
	 * Does not set needsLayout, so the new size reaches windowRect only at the next layout pass,
	 * such as after setDrawable; call this first.
	 */
	public void setCropWindowsRatio(float ratio) {
		cropRatio = ratio;
		baseWidth = ScreenUtil.getScreenWidth();
		baseHeight = Math.round(ScreenUtil.getScreenWidth() * cropRatio);
		frameWidth = baseWidth;
		frameHeight = baseHeight;
	}
	public void setDrawable(Drawable drawable) {
		// Forces updateLayout to recompute the frame, crop and window rectangles on the next draw.
		this.drawable = drawable;
		needsLayout = true;
		invalidate();
	}
}
