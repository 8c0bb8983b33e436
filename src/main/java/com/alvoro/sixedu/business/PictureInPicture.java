/*
 * A custom view that draws a bitmap shrunk by scale and outlines a red rectangle on top of it. The
 * bitmap comes from a classpath resource via setFilePath or from a file via setFilePath1.
 * setUpdatePosition takes a region in the original image's coordinates, scales it the same way,
 * and requests a redraw. Nothing is drawn until a bitmap is loaded.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;

public class PictureInPicture extends View {
	Bitmap bottomBitmap;
	/**
	 * Edges of the outline in view pixels; width and height hold the right and bottom edges, not
	 * sizes.
	 */
	float width, height, top, left;
	private RectF rectF;
	private Paint paint = new Paint();
	//原图缩放的比例系数
	float scale = 0.1f;
	//矩形线条的宽度,默认为4
	int paintWidth = 4;
	String filePath;
	boolean updateStatus = false;

	public void setFilePath(String str) {
		filePath = str;
		// Loads through getResourceAsStream, so the path names a classpath resource, not a file on
		// disk.
		bottomBitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream(filePath));
	}

	public void setFilePath1(File file) {
		filePath = file.getPath();
		try (FileInputStream in = new FileInputStream(file)) {
			// On a read failure the exception is only printed and the previous bitmap is kept.
			bottomBitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public double getTxtHeight(Paint mPaint) {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Ascent is negative, so this is the full line height: ascent -30.2 and descent 7.9 give
		// 38.1, rounded up to 39.
		return  Math.ceil(fm.descent - fm.ascent);
	}

	public PictureInPicture(Context context) {
		this(context, null);

		init(context);
	}

	public PictureInPicture(Context context,@Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}

	public PictureInPicture(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	private void init(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		if(!TextUtils.isEmpty(filePath)){
			try {
				bottomBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(filePath)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = startMeasure(widthMeasureSpec);
		int heightSize = startMeasure(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * Only an EXACTLY spec yields its size; AT_MOST and UNSPECIFIED give 0, so the view needs
	 * fixed dimensions to appear.
	 */
	private int startMeasure(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}
	public void setUpdatePosition(float x, float y, float x2, float y2) {
		updateStatus = true;
		// With scale 0.1, x=100, y=200, x2=50 and y2=80 give left 10, top 20, right 15 and bottom
		// 28, so x2 and y2 act as width and height in source pixels.
		left = x * scale;
		top = y * scale;
		width = (x + x2) * scale;
		height = (y + y2) * scale;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bottomBitmap != null) {
			Matrix matrix = new Matrix();
			// The same scale is applied to the bitmap and to the rectangle, keeping the outline
			// aligned with the image.
			matrix.postScale(scale, scale);
			canvas.drawBitmap(bottomBitmap, matrix, paint);
			rectF = new RectF(left, top, width, height);
			// The paint is switched to a red stroke after the bitmap is drawn, and later draws
			// reuse this configured paint.
			paint.setColor(Color.RED);
			paint.setStrokeWidth(paintWidth);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rectF, paint);
		}
	}
}
