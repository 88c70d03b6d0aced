/*
 * Draws a circular gauge made of an outer ring, a filled inner circle, a centered image, a
 * progress arc and, when enabled, a size summary below the circle. Callers pass total and used
 * sizes to setTotalAndUsed, which turns them into a percentage target. A Handler loop on message 1
 * then moves displayedProgress one step per tick toward that target and redraws, so onDraw paints
 * the arc from the animated value rather than the target. The same loop turns a 90-degree scan arc
 * while a scan runs, and it reports each step and the final stop to an optional
 * ProgressChangeListener.
 */
package com.zenrivio.sc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.sc.utils.SizeFormatter;
import com.zenrivio.sc.resources.R;

import java.util.ArrayList;
import java.util.List;

public class CircleProgressBar extends View {

    /**
     * Resource ids of the animation frames set by setImages; its length, not the bitmap list size,
     * bounds the frame index in onDraw.
     */
    private int[] imageIds;

    /**
     * Decoded bitmaps for imageIds, in the same order; they are recycled when the view is
     * detached.
     */
    private List<Bitmap> bitmapFrames;

    /**
     * Value at or above which the arc switches from circleUsedColor to circleUsedColorBig; it is
     * compared with displayedProgress, so with max 100 and the default 70 the color changes once
     * the animation reaches 70.
     */
    private int bigProgressThreshold = 70;

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 内圆填充颜色
     */
    private int circleColor;

    /**
     * 小圆颜色
     */
    private int circleSmallColor;

    /**
     * 底盘圆颜色
     */
    private int ringColor;

    /**
     * 圆环移动的颜色
     */
    private int ringMovingColor;

    /**
     * 圆环已用的颜色
     */
    private int circleUsedColor;
    
  //圆环已用的颜色(大部分)
    private int circleUsedColorBig;

    /**
     * 移动的圆弧的颜色
     */
    private int circleMovingColor;

    /**
     * 摘要文字的颜色
     */
    private int textColor;

    /**
     * 摘要文字的字号
     */
    private float textSize;

    /**
     * 摘要文字与圆的间距
     */
    private float textMargin;

    /**
     * 外圆环的宽度
     */
    private float ringWidth;

    /**
     * 移动的圆弧的宽度
     */
    private float movingArcWidth;

    /**
     * 已用的圆弧的宽度
     */
    private float progressArcWidth;

    /**
     * 进度的最大值
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示摘要文字
     */
    private boolean textDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * Drawable resource decoded into image; 0 when the attribute is absent.
     */
    private int imageRes;

    private boolean imageShown;

    private String summaryPercentFormat;

    /**
     * Format pattern for the summary line; it receives the formatted size as its single argument.
     */
    private String summarySizeFormat;

    /**
     * Bitmap drawn in the center when no frame animation runs; while frames play it points to the
     * current frame.
     */
    private Bitmap image;

    private float arcRatio = 0.66f;

    /**
     * 当前显示的进度
     */
    private int displayedProgress = 0;

    private long lastUpdateTime = 0;

    /**
     * 动画帧的下标
     */
    private int imageIndex = 0;

    /**
     * 标识动画的状态，如果创建状态为true则进行动画，动画执行结束后该状态设为false
     */
    private boolean progressAnimating = false;

    /**
     * 标识图片更新状态，开始更新为true,停止更新后为false
     */
    private boolean imageAnimating = false;

    /**
     * 标识图片扫描状态，开始扫描为true,结束扫描后为false
     */
    private boolean scanAnimating = false;

    /**
     * 正在扫描区域的角度
     */
    private int scanAngle = 0;

    /**
     * 进度圆弧的外接矩形
     */
    private RectF arcBounds = new RectF();

    /**
     * 动画执行状态的处理Handler
     */
    private Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only tick. Each tick redraws, then takes one of three branches in
            // priority order: scanning, fully idle, or stepping progress. Only the scanning and
            // stepping branches schedule another tick, so the loop ends on its own once nothing is
            // animating.
            switch (msg.what) {
                case 1:
                    postInvalidate();
                    // Listeners see each intermediate value while the shown progress catches up,
                    // including ticks where a scan runs and the value does not move.
                    if (progressAnimating) {
						if (progressListener != null) {
						progressListener
								.onProgressUpdate(displayedProgress, max,
										progress, totalSize, usedSize);
						}
                    }

                    // 如果当前开始扫描动画，则扫描圆弧动画
                    if (scanAnimating) {
                        if(Logger.isLoggable("CircleProgressBar", Log.DEBUG)) {
                            Logger.d("CircleProgressBar", "Scan animation is running," + CircleProgressBar.this.toString());
                        }
                        // Rotates the scan arc 5 degrees per 10 ms tick; the modulo keeps the
                        // start angle within 0..355, e.g. 355 + 5 = 360 becomes 0, so one turn
                        // takes 72 ticks.
                        scanAngle += 5;
                        scanAngle = scanAngle % 360;
                        animationHandler.sendEmptyMessageDelayed(1, 10);
                    } else if (!progressAnimating && !imageAnimating) {
                        if (progressListener != null) {
                            progressListener
                                    .onProgressStopped(max, progress, totalSize, usedSize);
                        }
                        if(Logger.isLoggable("CircleProgressBar", Log.DEBUG)) {
                            Logger.d("CircleProgressBar", "Animation is stopped," + CircleProgressBar.this.toString());
                        }
                        // Clears any tick still queued so no stray message keeps the loop going
                        // after it has reported the stop.
                        animationHandler.removeMessages(1);
                    } else {
                        if(Logger.isLoggable("CircleProgressBar", Log.DEBUG)) {
                            Logger.d("CircleProgressBar", "Progress changing animation is running," + CircleProgressBar.this.toString());
                        }
						// Moves one unit per 60 ms tick: a target of 40 with 37 shown takes three
						// ticks (38, 39, 40). The next tick finds them equal, clears
						// progressAnimating and posts once more, and that last tick reports
						// onProgressStopped if no image animation is running.
						if (progress > displayedProgress) {
							displayedProgress++;
						} else if (progress < displayedProgress) {
							displayedProgress--;
						} else {
							progressAnimating = false;
						}
                        animationHandler.sendEmptyMessageDelayed(1, 60);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Optional; when null, the animation loop notifies no one.
     */
    private ProgressChangeListener progressListener = null;

    /**
     * Sizes last passed to setTotalAndUsed; they feed the summary text and are forwarded to the
     * listener.
     */
    private long totalSize;

    private long usedSize;

    /**
     * Delegates with no attributes, so every value falls back to the defaults in the
     * three-argument constructor.
     */
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        // Each getter below supplies a fallback used when the layout omits the attribute; the
        // array is recycled only after every value has been read and the image decoded.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar);

        // 获取自定义属性和默认值
        circleColor = mTypedArray.getColor(
                R.styleable.CircleProgressBar_circleColor, Color.RED);
        circleSmallColor = mTypedArray.getColor(
                R.styleable.CircleProgressBar_circleSmallColor, Color.RED);
        ringColor = mTypedArray.getColor(R.styleable.CircleProgressBar_ringColor,
                Color.RED);
        ringMovingColor = mTypedArray
                .getColor(R.styleable.CircleProgressBar_ringMovingColor,
                        Color.RED);
        circleUsedColor = mTypedArray.getColor(
                R.styleable.CircleProgressBar_circleUsedColor,
                Color.GREEN);
        circleUsedColorBig = mTypedArray.getColor(
                R.styleable.CircleProgressBar_circleUsedColorBig,
                Color.GREEN);
        circleMovingColor = mTypedArray.getColor(
                R.styleable.CircleProgressBar_circleProgressColorMoving,
                Color.GREEN);
        textColor = mTypedArray.getColor(
                R.styleable.CircleProgressBar_summaryTextColor,
                Color.GREEN);
        textSize = mTypedArray.getDimension(
                R.styleable.CircleProgressBar_summaryTextSize, 15);
        textMargin = mTypedArray.getDimension(R.styleable.CircleProgressBar_summaryTextMargin, 0);
        ringWidth = mTypedArray.getDimension(
                R.styleable.CircleProgressBar_cpcRingWidth, 5);
        movingArcWidth = mTypedArray.getDimension(
                R.styleable.CircleProgressBar_movingArcWidth, 5);
        progressArcWidth = mTypedArray.getDimension(
                R.styleable.CircleProgressBar_progressArcWidth, 5);
        max = mTypedArray.getInteger(R.styleable.CircleProgressBar_max,
                100);
        textDisplayable = mTypedArray.getBoolean(
                R.styleable.CircleProgressBar_isTextDisplay, true);
        // 0 draws an open stroked arc and allows the summary text; 1 draws a filled pie slice.
        style = mTypedArray.getInt(R.styleable.CircleProgressBar_style, 0);
        imageRes = mTypedArray.getResourceId(R.styleable.CircleProgressBar_image, 0);
        imageShown = mTypedArray.getBoolean(R.styleable.CircleProgressBar_isImageDisplay, true);
        summaryPercentFormat = mTypedArray.getString(R.styleable.CircleProgressBar_summaryTextInPercentage);
        summarySizeFormat = mTypedArray.getString(R.styleable.CircleProgressBar_summaryTextInSize);

        image = BitmapFactory.decodeResource(getResources(), imageRes);

        mTypedArray.recycle();

        // A separate paint for the summary keeps its color and size apart from the shape paint,
        // whose style and color onDraw changes on each pass.
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Align.LEFT);
        textPaint.setAntiAlias(true);

    }

    /** 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 以及 刷新View */
    private synchronized void setProgress(int progress) {
        // Negative targets are rejected and values above max are clamped, so with max 100 a target
        // of 130 is stored as 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // 超过最大值时取最大值
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            Logger.d("CircleProgressBar", "progress=" + progress);
            // Only a change from the currently shown value starts the tick loop; an equal value
            // needs just a redraw, which postInvalidate can request from any thread.
            int diff = progress - displayedProgress;
            if (diff != 0) {
                progressAnimating = true;
                animationHandler.sendEmptyMessage(1);
            } else {
                postInvalidate();
            }
        }

    }

    /** 停止显示图片 */
    public synchronized void stopImageAnimation() {
        // Resetting the frame index makes the next frame playback start from the first frame.
        if (imageAnimating) {
            imageAnimating = false;
            imageIndex = 0;
        }
    }

    public synchronized void setTotalAndUsed(long totalSize, long usedSize) {
        // Rejects an inconsistent pair before any field changes, so a failed call leaves the
        // previous sizes and progress in place.
        if(usedSize > totalSize) {
            throw new IllegalArgumentException("Used size should not be bigger than totalSize");
        }
        this.totalSize = totalSize;
        this.usedSize = usedSize;
        // The percentage from SizeFormatter becomes the new target for setProgress, which clamps
        // it to max.
        int progress = SizeFormatter.toPercent(usedSize, totalSize);
        setProgress(progress);
    }

    /** 启动扫描动画 */
    public synchronized void startScanAnimation() {
        // Only the first call posts a tick; repeated calls during a scan do not start a second
        // tick chain.
        if (!scanAnimating) {
            scanAnimating = true;
            animationHandler.sendEmptyMessage(1);
        }
    }

    /** 关闭扫描动画 */
    public synchronized void stopScanAnimation() {
        if (scanAnimating) {
            scanAnimating = false;
            // Removing queued ticks stops the rotation at once instead of waiting for the next
            // tick to notice the flag.
            animationHandler.removeMessages(1);
        }
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleUsedColor;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int[] getImages() {
        return imageIds;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public int getRoundColor() {
        return circleColor;
    }

    public int getRoundProgressColor() {
        return circleUsedColor;
    }

    public float getRoundWidth() {
        return ringWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Bitmaps are recycled because the detached view no longer draws them; the scan and frame
        // animations are then stopped before the base class detaches.
        if (image != null) {
            image.recycle();
        }
        if (bitmapFrames != null && bitmapFrames.size() >= 0) {
            for (Bitmap b : bitmapFrames) {
                b.recycle();
            }
        }
        stopScanAnimation();
        stopImageAnimation();
        super.onDetachedFromWindow();
    }

    private Paint textPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        // 在draw时，一定要记住调用父类的onDraw方法
        super.onDraw(canvas);

        int centreX = this.getWidth() / 2; // 获取圆心的x坐标
        // Hiding the text zeroes its size and margin so the circle is centered in the full height
        // instead of leaving room below.
        if (!textDisplayable) {
            textSize = 0;
            textMargin = 0;
        }
        // Example: height 200, text size 30 and margin 10 give centreY = (200 - 30 - 10) / 2 = 80.
        // All radii below derive from it, so the circle's diameter follows the height left above
        // the text.
        int centreY = (int) ((this.getHeight() - textSize - textMargin) / 2f); // 获取圆心的y坐标

        // =======绘制外圆环===============================
        int ringRadius = (int) (centreY - ringWidth / 2f); // 圆环的半径
        // The ring uses ringMovingColor while scanning. With centreY 80 and ring width 5, the
        // stroke is centered on radius 77 (80 - 2.5, truncated), so its outer edge reaches the top
        // of the space.
        paint.setColor(scanAnimating ? ringMovingColor : ringColor);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreY, ringRadius, paint);

        // =======绘制填充内圆===============================
        int innerCircleRadius = (int) (centreY - ringWidth);
        // The fill radius is centreY minus the full ring width (75 in the example), so the inner
        // circle meets the ring's inner edge.
        paint.setColor(circleColor);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreY, innerCircleRadius, paint); // 画出圆圈

        // ===========绘制底部摘要文字====================
        float arcRatio = ((float) displayedProgress) / max;

        // arcRatio is the shown fraction of max, e.g. 25 of 100 gives 0.25.
        if (textDisplayable) {
            // 动画过程中按当前显示进度估算已用大小
            long size;
            // Once the animation has settled, the exact used size is shown; while it runs, the
            // size is scaled from the shown fraction, e.g. 0.25 of a total of 1000 gives 250, so
            // the text counts up with the arc.
            if (progress == displayedProgress) {
                size = usedSize;
            } else {
                size = (long) (arcRatio * totalSize);
            }
            String text = String.format(summarySizeFormat, SizeFormatter.formatSize(getContext(), size, 1));
            float textWidth = textPaint.measureText(text);
            // The text is centered horizontally with its baseline at the bottom edge of the view,
            // and is drawn only for style 0 with a positive size.
            if (size > 0 && style == 0) {
                canvas.drawText(text, centreX - textWidth / 2,
                        this.getHeight(), textPaint);  // 画出文字
            }
        }

        // =============绘制图片============================
        if (imageShown) {
            // Frame animation advances one frame per redraw, so its speed follows how often the
            // view is invalidated; once the index reaches imageIds.length it wraps back to frame
            // 0.
            if (imageAnimating) {
                Logger.d("CircleProgressBar", "imageid=" + imageIndex);
                if (imageIndex < imageIds.length) {
                    image = bitmapFrames.get(imageIndex);
                    canvas.drawBitmap(
                            image,
                            centreX - image.getWidth() / 2,
                            centreY - image.getHeight() / 2, paint);
                    imageIndex++;
                } else {
                    imageIndex = 0;
                    image = bitmapFrames.get(imageIndex);
                    canvas.drawBitmap(
                            image,
                            centreX - image.getWidth() / 2,
                            centreY - image.getHeight() / 2, paint);
                    imageIndex++;
                }

            } else {
                // Without frame animation, the single decoded image is centered on the circle's
                // center.
                canvas.drawBitmap(
                        image,
                        centreX - image.getWidth() / 2,
                        centreY - image.getHeight() / 2, paint);
            }
        }

        // =======绘制圆环弧线===============================
        /** 把外接矩形的位置放在arcBounds */
        int arcRadius = (int) (ringRadius - ringWidth);
        // The arc runs one ring width inside the ring's stroke center: 77 - 5 = 72 in the example.
        arcBounds.left = centreX - arcRadius;
        arcBounds.top = centreY - arcRadius;
        arcBounds.right = centreX + arcRadius;
        arcBounds.bottom = centreY + arcRadius;
        RectF oval = arcBounds;
        // 进度弧从顶部(270度)开始顺时针绘制
        switch (style) {
            // Style 0: while scanning, a 90-degree arc starts at scanAngle; otherwise the progress
            // arc starts at the top (270 degrees) and sweeps clockwise.
            case 0:
                paint.setStyle(Style.STROKE);
                if (scanAnimating) {
                    paint.setStrokeWidth(movingArcWidth); // 设置进度圆环的宽度
                    paint.setColor(circleMovingColor); // 设置进度的颜色
                    canvas.drawArc(oval, scanAngle, 90, false, paint); // 根据进度画圆弧
                } else {
                    paint.setStrokeWidth(progressArcWidth); // 设置进度圆环的宽度
                    paint.setColor(displayedProgress < bigProgressThreshold ? circleUsedColor :
                            circleUsedColorBig);
                    // Integer math truncates the sweep: 37 of 100 gives 360 * 37 / 100 = 133
                    // degrees.
                    canvas.drawArc(oval, 270, 360 * displayedProgress / max, false, paint); // 根据进度画圆弧
                }
                break;
            case 1:
                paint.setStyle(Style.FILL_AND_STROKE);
                // Style 1 adds nothing while the target progress is 0; otherwise the arc is closed
                // to the center to form a pie slice.
                if (progress != 0) {
                    if (scanAnimating) {
                        paint.setStrokeWidth(movingArcWidth); // 设置进度圆环的宽度
                        paint.setColor(circleMovingColor); // 设置进度的颜色
                        canvas.drawArc(oval, scanAngle, 90, false, paint); // 根据进度画圆弧
                    } else {
                        paint.setStrokeWidth(progressArcWidth); // 设置进度圆环的宽度
                        paint.setColor(displayedProgress < bigProgressThreshold ? circleUsedColor :
                                circleUsedColorBig);
                        canvas.drawArc(oval, 270, 360 * displayedProgress / max, true, paint); // 根据进度画圆弧
                    }
                }
                break;
        }

    }

  public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleUsedColor = cricleProgressColor;
    }

    /**
     * 设置内部图片资源
     * @param imageRes
     */
    public void setImageRes(int imageRes) {
        // The previous bitmap is recycled before the new resource is decoded; invalidate, unlike
        // postInvalidate, must be called on the UI thread.
        this.imageRes = imageRes;
        if (image != null) {
            image.recycle();
        }
        image = BitmapFactory.decodeResource(getResources(), imageRes);
        invalidate();
    }

    public void setImageShow(boolean isShow) {
        this.imageShown = isShow;
    }

    public void setImages(int[] imageIds) {
        // Frames are appended to any existing list while imageIds is replaced, and the bitmaps are
        // decoded right away on the calling thread.
        if (bitmapFrames == null) {
            bitmapFrames = new ArrayList<Bitmap>();
        }
        this.imageIds = imageIds;
        for (int i = 0; i < imageIds.length; i++) {
            bitmapFrames.add(BitmapFactory.decodeResource(getResources(),
                    imageIds[i]));
        }

    }

    public synchronized void setMax(int max) {
        // A negative max is rejected; the new max affects the stored progress only at the next
        // setTotalAndUsed.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setProgressBigThreshold(int bigThreshold) {
        // Only 1 to 99 is accepted; the value is compared with displayedProgress, which runs on
        // the max scale.
        if (bigThreshold <= 0 || bigThreshold >= 100) {
            throw new IllegalArgumentException("Progress threshold must be between 1 to 99");
        }
        bigProgressThreshold = bigThreshold;
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        if (progressListener != listener) {
            progressListener = listener;
        }
    }

    public void setRoundColor(int roundColor) {
        this.circleColor = roundColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.circleUsedColor = roundProgressColor;
    }

    public void setRoundWidth(float roundWidth) {
        this.ringWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextIsDisplayable(boolean isDisplayable) {
        this.textDisplayable = isDisplayable;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Callbacks run on the thread whose looper the animation handler was created with, the thread
     * that built the view. onProgressUpdate gives the shown value next to the target, and
     * onProgressStopped comes once the loop ends.
     */
    public interface ProgressChangeListener {
        void onProgressUpdate(int currentProgress, int max,
                              int realProgress, long totalSize, long usedSize);

        void onProgressStopped(int max, int realProgress, long totalSize,
                               long usedSize);
    }
}
