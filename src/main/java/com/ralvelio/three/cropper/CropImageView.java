/*
 * Draws a picture scaled to fit and centred, then a fixed crop frame that is the largest centred
 * region of the chosen aspect ratio, shaded outside. getCroppedImage uses the same frame to copy
 * out that region, optionally scaled, and clips it to an ellipse for the oval shape. Both methods
 * require a bitmap to be set first.
 */
package com.ralvelio.three.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪视图：居中显示图片，并在图片中央画出裁剪框（按宽高比取最大的一块，矩形或椭圆），框外变暗。
 * 裁剪框不随手势移动。
 */
public class CropImageView extends View {

    private Bitmap mBitmap;
    private CropShape mCropShape = CropShape.RECTANGLE;
    /**
     * 0 表示不限宽高比，裁剪整张图片
     */
    private int mAspectRatioX, mAspectRatioY;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Alpha 0xaa black, so the picture stays faintly visible outside the frame.
     */
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mOverlayPaint.setColor(Color.argb(0xaa, 0, 0, 0));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels by the screen density.
        mBorderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        invalidate();
    }

    /**
     * 裁剪框在图片上的位置（图片像素坐标）
     */
    private Rect getCropRect() {
        // Example: a 1200x800 bitmap with ratio 1:1 fails 1200*1 <= 800*1, so width becomes
        // 800*1/1 = 800, left is (1200-800)/2 = 200, and the frame is (200,0,1000,800). The long
        // casts keep the cross products from overflowing int.
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            if ((long) width * mAspectRatioY <= (long) height * mAspectRatioX) {
                height = (int) ((long) width * mAspectRatioY / mAspectRatioX);
            } else {
                width = (int) ((long) height * mAspectRatioX / mAspectRatioY);
            }
        }
        int left = (mBitmap.getWidth() - width) / 2;
        int top = (mBitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * 取出裁剪框内的图片。椭圆裁剪时框外为透明。
     *
     * @param reqWidth  输出宽度，0 为原尺寸
     * @param reqHeight 输出高度，0 为原尺寸
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        // When only one requested side is given, the other stays the frame's size, so the output
        // can be stretched.
        Rect cropRect = getCropRect();
        int width = reqWidth > 0 ? reqWidth : cropRect.width();
        int height = reqHeight > 0 ? reqHeight : cropRect.height();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(new RectF(0, 0, width, height), paint);
            // SRC_IN then keeps the bitmap only where the oval was painted, leaving the corners
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(mBitmap, cropRect, new Rect(0, 0, width, height), paint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until there is a bitmap and the view has been laid out, since scale would
        // otherwise divide into zero.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 图片等比缩放后居中显示
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float offsetX = (getWidth() - mBitmap.getWidth() * scale) / 2;
        float offsetY = (getHeight() - mBitmap.getHeight() * scale) / 2;
        RectF imageRect = new RectF(offsetX, offsetY, offsetX + mBitmap.getWidth() * scale, offsetY + mBitmap.getHeight() * scale);
        canvas.drawBitmap(mBitmap, null, imageRect, mBitmapPaint);

        Rect cropRect = getCropRect();
        // Maps the frame from bitmap pixels to view coordinates with the same scale and offset
        // used for the image.
        RectF frame = new RectF(offsetX + cropRect.left * scale, offsetY + cropRect.top * scale,
                offsetX + cropRect.right * scale, offsetY + cropRect.bottom * scale);

        // 框外变暗
        Path overlay = new Path();
        // With EVEN_ODD, the area covered by both the image and the frame counts as outside the
        // path, so only the part outside the frame is darkened.
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(imageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            overlay.addOval(frame, Path.Direction.CW);
        } else {
            overlay.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(overlay, mOverlayPaint);

        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(frame, mBorderPaint);
        } else {
            canvas.drawRect(frame, mBorderPaint);
        }
    }

    /**
     * 裁剪框内的三等分辅助线；这里不画辅助线
     */
    public enum Guidelines {
        /**
         * The only value, and setGuidelines ignores it.
         */
        OFF
    }

    /**
     * 裁剪框形状
     */
    public enum CropShape {
        /**
         * Enum constants are Serializable, which lets the shape travel as an Intent extra.
         */
        RECTANGLE,
        OVAL
    }
}
