/*
 * Draws decorations on top of a recycled image thumbnail: a bottom info strip with a title line
 * and a count line, corner icons (lock, favourite or category, backup/upload/warning, selection
 * check), a centred play badge, and an overlay icon that can carry duration text. The attribute
 * constructor reads two styleable sets. Icon positions are bit masks of LayoutPosition flags, and
 * getIconRect turns each mask into a corner rectangle. onDraw runs the renderers in a fixed order
 * after the base image, so later layers paint over earlier ones, and the selection tint and check
 * icon come last. The setters change the shared visibility flags, texts and typefaces and call
 * invalidate(). Every render step reuses mDstRect, mSrcRect, mInfoPaint, mMetrics and mLayout.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

public class DecoratedRecyclingImageView extends RecyclingImageView implements DecoratedViewDecorator {
  /**
   * Each constant owns its own bit (1, 2, 4, 8), so a position attribute can OR one horizontal and
   * one vertical flag together; for example, RIGHT|BOTTOM is 2|8 = 10.
   */
  public enum LayoutPosition {
    LEFT(1),
    RIGHT(1 << 1),
    TOP(1 << 2),
    BOTTOM(1 << 3);
    final int flag;

    LayoutPosition(int flag) {
      this.flag = flag;
    }

  }

  /**
   * The visibility flags start true, but the attribute constructor clears every icon flag, and
   * also clears info and duration when no info attributes are present. Callers turn each item back
   * on through the setters.
   */
  @VisibleForTesting boolean lockIconVisible = true;
  @VisibleForTesting
  boolean overlayIconVisible = true;
  @VisibleForTesting
  boolean favouriteIconVisible = true;
  @VisibleForTesting
  boolean infoVisible = true;
  @VisibleForTesting
  boolean playIconVisible = true;
  @VisibleForTesting
  boolean facebookIconVisible = true;
  @VisibleForTesting
  boolean backupIconVisible = true;
  @VisibleForTesting
  boolean localFileSizeWarningIconVisible = true;
  @VisibleForTesting
  boolean uploadIconVisible = true;
  @VisibleForTesting
  boolean videoDurationVisible = true;
  @VisibleForTesting
  boolean categoryIconVisible = true;
  /**
   * Set from attributes by initTitleTypeFace or by the setters. Together with mTitleTextSize and
   * mTitleTextColor it configures mInfoPaint whenever the title is measured or drawn.
   */
  protected Typeface mTitleTypeface;
  @VisibleForTesting
  Drawable mLockIconDrawable;
  Drawable categoryIconDrawable;

  /**
   * The lock icon size comes from attributes and defaults to 0. A zero size gives getIconRect a
   * zero-area rectangle.
   */
  private float mLockIconWidth;
  private float mLockIconHeight;
  @VisibleForTesting
  Drawable selectionDrawable;
  /**
   * Like the other position fields, this holds a LayoutPosition flag mask that getIconRect decodes
   * through isIconPosition.
   */
  @VisibleForTesting
  int mLockIconPosition;
  @VisibleForTesting
  int selectIconPosition;

  @VisibleForTesting
  int favouriteIconPosition;
  @VisibleForTesting
  boolean favouriteIconEnabled;

  private float categoryIconHeight;
  private float categoryIconWidth;

  @VisibleForTesting
  int categoryIconPosition;


  @VisibleForTesting
  Drawable mOverlayIconDrawable;
  @VisibleForTesting
  Drawable overLayIconGradient;
  @VisibleForTesting
  Drawable mOverlayPlayDrawable;
  @VisibleForTesting
  float mOverlayIconPadding;
  @VisibleForTesting
  int overlayIconPosition;

  /**
   * Shared by the info strip fill and the selection tint. Each use sets its own colour first,
   * because the other use leaves a different colour in the paint.
   */
  Paint backgroundPaint;

  /**
   * Comes from the thumbnailSelection attribute. The default of 0 is a fully transparent colour.
   */
  private int selectionColor;

  protected Drawable backupIconDrawable;
  protected Drawable localFileSizeWarningIconDrawable;
  protected Drawable uploadIconDrawable;
  /**
   * The backup, upload and warning icons share one position, size and padding, because
   * renderUploadIcons draws at most one of them per pass.
   */
  protected float uploadIconCornerPadding;
  /**
   * An extra inset that applies only to the warning icon, on top of the shared upload rectangle.
   */
  private float localFileSizeWarningIconCornerPadding;
  protected float uploadIconWidth;
  protected float uploadIconHeight;
  protected int uploadIconPosition;

  @VisibleForTesting CharSequence mTitleText;
  @VisibleForTesting
  CharSequence mCountText;
  @VisibleForTesting
  CharSequence durationText;

  private int mTitleTextColor;
  private float mTitleTextSize;
  @VisibleForTesting
  float mInfoPaddingHorizontal;
  @VisibleForTesting
  int mInfoBackgroundColor;
  @VisibleForTesting
  float mInfoSpanSize;
  protected float mInfoPaddingVertical;
  private float mCountTextSize;
  private int mCountTextColor;


  /**
   * Written as a side effect of measureInfoAreaHeight. The facebookIcon size, the title's
   * horizontal offset and the count line position all depend on it.
   */
  @VisibleForTesting
  int mTitleAreaHeight;
  /**
   * Total strip height: title height plus count height plus twice the vertical padding, or 0 when
   * both texts are blank.
   */
  @VisibleForTesting
  int mInfoAreaHeight;

  /**
   * One BoringLayout that replaceOrMake reuses for the duration, title and count text in turn. It
   * stays null when no info attributes were given, and renderTitleAndCount then draws nothing.
   */
  @VisibleForTesting
  BoringLayout mLayout;
  protected Typeface mCountTypeface = Typeface.DEFAULT;
  @VisibleForTesting
  BoringLayout.Metrics mMetrics = new BoringLayout.Metrics();
  protected TextPaint mInfoPaint;

  Drawable favoriteIcon;
  Drawable facebookIcon;

  /**
   * mDstRect receives computed icon bounds. mSrcRect holds the canvas clip bounds captured at the
   * start of onDraw and is read later for sizes.
   */
  Rect mDstRect;
  Rect mSrcRect;

  /**
   * Skips attribute parsing and does not create backgroundPaint, mInfoPaint, mLayout, the
   * drawables or the rectangles. Every visibility flag keeps its true default.
   */
  public DecoratedRecyclingImageView(Context context) {
    super(context);
  }

  @SuppressLint({"UseCompatLoadingForDrawables", "CustomViewStyleable"})
  public DecoratedRecyclingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The first set supplies icons, sizes, positions and the selection colour. It is recycled
    // before the second set is obtained.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecoratedRecyclingImageView);
    mLockIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_lockIconDrawable);
    selectionDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_selectionDrawable);
    mLockIconWidth = a.getDimension(R.styleable.DecoratedRecyclingImageView_lockIconWidth, 0f);
    mLockIconHeight = a.getDimension(R.styleable.DecoratedRecyclingImageView_lockIconHeight, 0f);
    mLockIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_lockIconPosition, LayoutPosition.TOP.flag & LayoutPosition.LEFT.flag);
    favouriteIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_favouriteIconPosition, LayoutPosition.TOP.flag & LayoutPosition.RIGHT.flag);
    favouriteIconEnabled = a.getBoolean(R.styleable.DecoratedRecyclingImageView_favoriteIconEnabled, true);

    categoryIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_categoryIconDrawable);
    categoryIconHeight = a.getDimension(R.styleable.DecoratedRecyclingImageView_categoryIconHeight, 0f);
    categoryIconWidth = a.getDimension(R.styleable.DecoratedRecyclingImageView_categoryIconWidth, 0f);
    categoryIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_categoryIconPosition, LayoutPosition.TOP.flag & LayoutPosition.LEFT.flag);

    mOverlayIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_overlayIconDrawable);
    overLayIconGradient = a.getDrawable(R.styleable.DecoratedRecyclingImageView_overlayIconDrawableGradient);
    mOverlayPlayDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_overlayPlayDrawable);
    mOverlayIconPadding = a.getDimension(R.styleable.DecoratedRecyclingImageView_overlayIconPadding, 0f);
    overlayIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_overlayIconPosition, LayoutPosition.BOTTOM.flag & LayoutPosition.LEFT.flag);
    videoDurationVisible = a.getBoolean(R.styleable.DecoratedRecyclingImageView_videoDurationVisible, true);

    selectionColor =  a.getColor(R.styleable.DecoratedRecyclingImageView_thumbnailSelection, 0);
    selectIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_selectIconPosition, LayoutPosition.TOP.flag & LayoutPosition.LEFT.flag);
    backupIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_backupIconDrawable);
    localFileSizeWarningIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_localFileSizeWarningIconDrawable);
    uploadIconDrawable = a.getDrawable(R.styleable.DecoratedRecyclingImageView_uploadIconDrawable);
    uploadIconCornerPadding = a.getDimension(R.styleable.DecoratedRecyclingImageView_uploadIconCornerPadding, 0f);
    localFileSizeWarningIconCornerPadding = a.getDimension(R.styleable.DecoratedRecyclingImageView_localFileSizeWarningIconCornerPadding, 0f);
    uploadIconWidth = a.getDimension(R.styleable.DecoratedRecyclingImageView_uploadIconWidth, 0f);
    uploadIconHeight = a.getDimension(R.styleable.DecoratedRecyclingImageView_uploadIconHeight, 0f);
    uploadIconPosition = a.getInt(R.styleable.DecoratedRecyclingImageView_uploadIconPosition, LayoutPosition.BOTTOM.flag & LayoutPosition.RIGHT.flag);
    a.recycle();

    // getIndexCount counts only the attributes of this set that are actually present. A view that
    // sets none of them gets no paint or layout, and its info strip and duration text are hidden.
    a = context.obtainStyledAttributes(attrs, R.styleable.DecoratedRecyclingImageViewInfo);
    int atCounts = a.getIndexCount();
    if (atCounts > 0) {
      mTitleTextColor = a.getColor(R.styleable.DecoratedRecyclingImageViewInfo_decorTitleTextColor, 0);
      // initTitleTypeFace maps the typeface index 0 to 3 to a family, and the style value goes to
      // Typeface.create.
      int typeface = a.getInt(R.styleable.DecoratedRecyclingImageViewInfo_decorInfoTypeface, 0);
      int style = a.getInt(R.styleable.DecoratedRecyclingImageViewInfo_decorTitleTextStyle, 0);

      initTitleTypeFace(typeface, style);

      mTitleTextSize = a.getDimension(R.styleable.DecoratedRecyclingImageViewInfo_decorTitleTextSize, 0);

      mInfoPaddingHorizontal = a.getDimension(R.styleable.DecoratedRecyclingImageViewInfo_decorInfoPaddingHorizontal, 0);
      mInfoBackgroundColor = a.getColor(R.styleable.DecoratedRecyclingImageViewInfo_decorInfoBackground, 0);
      mInfoSpanSize = a.getDimension(R.styleable.DecoratedRecyclingImageViewInfo_decorInfoSpanSize, 0f);
      mInfoPaddingVertical = a.getDimension(R.styleable.DecoratedRecyclingImageViewInfo_decorInfoPaddingVertical, 0);
      mCountTextSize = a.getDimension(R.styleable.DecoratedRecyclingImageViewInfo_decorCountTextSize, 0);
      mCountTextColor = a.getColor(R.styleable.DecoratedRecyclingImageViewInfo_decorCountTextColor, 0);

      // mInfoPaint is created only here, and every measurement and text draw that uses it depends
      // on this branch having run.
      mInfoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
      mInfoPaint.setStyle(Paint.Style.FILL);

      // Title and count are still unset at this point, so this yields 0. drawInfoBackground
      // measures again on each draw once text exists.
      mInfoAreaHeight = measureInfoAreaHeight();

      favoriteIcon = context.getResources().getDrawable(R.drawable.commonux_asset_favourite_icon, null);
      facebookIcon = context.getResources().getDrawable(R.drawable.commonux_asset_thumbnail_facebook, null);
      favoriteIcon.setColorFilter(context.getResources().getColor(R.color.text_white, null), PorterDuff.Mode.MULTIPLY);
      // Seeds mLayout with the sample "Py" at width 0. Later draws swap in real text through
      // replaceOrMake.
      mLayout = BoringLayout.make("Py", mInfoPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, mMetrics, false);

      // Hides every icon but leaves the info strip and duration visible. The else branch also
      // hides those.
      clearVisibilityFlags(false);
    } else {
      clearVisibilityFlags(true);
    }

    a.recycle();
    // The paint starts with the selection colour, but drawInfoBackground and onDraw each set their
    // own colour before they draw.
    backgroundPaint = new Paint();
    backgroundPaint.setColor(selectionColor);
    backgroundPaint.setStyle(Paint.Style.FILL);
    mDstRect = new Rect();
    mSrcRect = new Rect();
  }

  /**
   * null, empty and whitespace-only text all count as blank; for example, "  " is blank.
   */
  private boolean isBlank(CharSequence text) {
    return text == null || text.toString().trim().isEmpty();
  }

  /**
   * True only when every bit of the position's flag is set in the mask. Mask 10 (RIGHT|BOTTOM)
   * matches RIGHT and BOTTOM but not LEFT.
   */
  private boolean isIconPosition(LayoutPosition position, int positionFlags) {
    return position.flag == (positionFlags & position.flag);
  }

  @VisibleForTesting
  public void clearVisibilityFlags(boolean clearInfo) {
    if (clearInfo) {
      infoVisible = false;
      videoDurationVisible = false;
    }
    lockIconVisible = false;
    overlayIconVisible = false;
    favouriteIconVisible = false;
    playIconVisible = false;
    facebookIconVisible = false;
    backupIconVisible = false;
    localFileSizeWarningIconVisible = false;
    uploadIconVisible = false;
    categoryIconVisible = false;
  }

  @VisibleForTesting
  public void drawInfoBackground(@NonNull Canvas canvas, int left, int right, int bottom) {
    if (!infoVisible || (isBlank(mTitleText)
        && isBlank(mCountText))) {
      // if title and count are both blank, the info area is not drawn
      return;
    }
    // re-measure on every draw to use the current mInfoAreaHeight
    mInfoAreaHeight = measureInfoAreaHeight();

    // A fully opaque colour (alpha 255) fills the strip across the given left and right at the
    // given bottom.
    if (255 == Color.alpha(mInfoBackgroundColor)) {
      backgroundPaint.setColor(mInfoBackgroundColor);
      canvas.drawRect(left,
          bottom - mInfoAreaHeight,
          right,
          bottom, backgroundPaint);
    } else {
      // A translucent colour uses the clip size that onDraw stored in mSrcRect, inset by padding.
      // With a 100x100 clip, a 40 px strip and zero padding, the strip spans 0,60 to 100,100.
      mDstRect.left = getPaddingLeft();
      mDstRect.right = mSrcRect.width() - getPaddingRight();
      mDstRect.top = mSrcRect.height() - mInfoAreaHeight;
      mDstRect.bottom = mSrcRect.height() - getPaddingBottom();
      backgroundPaint.setColor(mInfoBackgroundColor);
      backgroundPaint.setStyle(Paint.Style.FILL);
      canvas.drawRect(mDstRect, backgroundPaint);
    }
  }

  @VisibleForTesting
  public void drawMirrorDrawable(@NonNull Canvas canvas, int left, int top, int right, int bottom,
      Drawable drawable, boolean isUpDown) {
    if (drawable != null) {
      canvas.save();
      // The rotation pivot is half the box width and height, measured from the canvas origin.
      // Turning 180 degrees moves the upper-half drawing to the bottom, upside down.
      if (isUpDown) {
        canvas
            .rotate(180, (right - left) / (float) 2, (bottom - top) / (float) 2);
      }
      // Bounds cover the top half of the box; for example, box 0,0,100,100 gives 0,0,100,50.
      drawable.setBounds(left, top, right, bottom - (bottom - top) / 2);
      drawable.draw(canvas);
      canvas.restore();
    }
  }


  @ExcludeNotGeneratedFromCodeCoverage
  @VisibleForTesting
  public BoringLayout.Metrics getBoringLayoutMetrics(CharSequence text) {
    return BoringLayout.isBoring(text,
        updatePaint(mInfoPaint, mTitleTypeface, mTitleTextSize, mTitleTextColor), mMetrics);
  }

  @VisibleForTesting
  public boolean getIconRect(int left, int top, int right, int bottom, int position, float iconWidth,
      float iconHeight, final float contentPadding,  Rect rect) {
    if (isIconPosition(LayoutPosition.LEFT, position)) {
      if (isIconPosition(LayoutPosition.TOP, position)) {
        rect.left = left + (int) contentPadding;
        rect.top = top + (int) contentPadding;
        rect.right = (int) (left + contentPadding + iconWidth);
        rect.bottom = (int) (top + contentPadding + iconHeight);
      } else if (isIconPosition(LayoutPosition.BOTTOM, position)) {
        rect.left = left + (int) contentPadding;
        rect.right = (int) (left + contentPadding + iconWidth);
        rect.bottom = (int) (bottom - contentPadding);
        rect.top = (int) (bottom - contentPadding - iconHeight);
      } else {
        return false;
      }
    } else if (isIconPosition(LayoutPosition.RIGHT, position)) {
      if (isIconPosition(LayoutPosition.TOP, position)) {
        rect.right = (int) (right - contentPadding);
        rect.top = top + (int) contentPadding;
        rect.left = (int) (right - contentPadding - iconWidth);
        rect.bottom = (int) (top + contentPadding + iconHeight);
      } else if (isIconPosition(LayoutPosition.BOTTOM, position)) {
        rect.right = (int) (right - contentPadding);
        rect.bottom = (int) (bottom - contentPadding);
        rect.left = (int) (right - contentPadding - iconWidth);
        rect.top = (int) (bottom - contentPadding - iconHeight);
      } else {
        return false;
      }
    } else {
      return false;
    }
    return true;
  }

  @ExcludeNotGeneratedFromCodeCoverage
  @VisibleForTesting
  public BoringLayout.Metrics getMetrics(TextPaint paint) {
    return BoringLayout.isBoring("Py", paint, mMetrics);
  }

  /**
   * Initializes the title type face.
   *
   * @param typeface
   *     the type face
   * @param typefaceStyle
   *     the type face style
   */
  @VisibleForTesting
  public void initTitleTypeFace(int typeface, int typefaceStyle) {
    switch (typeface) {
      case 0:
        mTitleTypeface = Typeface.create(Typeface.DEFAULT, typefaceStyle);
        break;
      case 1:
        mTitleTypeface = Typeface.create(Typeface.SANS_SERIF, typefaceStyle);
        break;
      case 2:
        mTitleTypeface = Typeface.create(Typeface.SERIF, typefaceStyle);
        break;
      case 3:
        mTitleTypeface = Typeface.create(Typeface.MONOSPACE, typefaceStyle);
        break;
    }
  }

  /**
   * Measure info area height for title and count text. If there's no text for title or count
   * description, the information area height will be set to 0.
   */
  @VisibleForTesting
  public int measureInfoAreaHeight() {
    // Also stores the title height in mTitleAreaHeight, which later drawing steps read.
    mTitleAreaHeight = measureTextHeight(mTitleText, mTitleTypeface, mTitleTextSize, mTitleTextColor);
    int countTextHeight = measureTextHeight(mCountText, mCountTypeface, mCountTextSize, mCountTextColor);

    if ((mTitleAreaHeight + countTextHeight) > 0) {
      // Example: title 20, count 16 and vertical padding 6 give 20 + 16 + 12 = 48. Padding is
      // doubled before truncation, so 5.5 contributes 11.
      return countTextHeight + mTitleAreaHeight + (int) (mInfoPaddingVertical * 2);
    }

    return 0;
  }

  /**
   * Measure text height with given Typeface, TextSize and TextColor.
   *
   * @param text
   *     the text
   * @param typeFace
   *     the type face
   * @param textSize
   *     the text size
   * @param textColor
   *     the text color
   *
   * @return the text height, or 0 for blank text
   */
  @VisibleForTesting
  public int measureTextHeight(CharSequence text, Typeface typeFace, float textSize, int textColor) {
    // Changes mInfoPaint's typeface, size and colour as a side effect.
    if (isBlank(text)) {
      return 0;
    }
    TextPaint textPaint = updatePaint(mInfoPaint, typeFace, textSize, textColor);
    BoringLayout.Metrics metrics = getMetrics(textPaint);
    // Metrics top is normally negative and bottom positive; for example, top -22 and bottom 6 give
    // 28.
    return Math.abs(metrics.bottom - metrics.top);
  }

  @Override
  public void onDraw(@NonNull Canvas canvas) {
    // The base image draws first, and each following step paints over the layers before it.
    super.onDraw(canvas);
    // Records the clip bounds in mSrcRect. drawInfoBackground and the text width limits read this
    // size later in the same pass.
    canvas.getClipBounds(mSrcRect);
    int left = mSrcRect.left;
    int top = mSrcRect.top;
    int right = mSrcRect.right;
    int bottom = mSrcRect.bottom;

    drawInfoBackground(canvas, left, right, bottom);

    renderOverlayIcon(canvas, left, top, right, bottom);

    renderLockIcon(canvas, left, top, right, bottom);

    renderCategoryIcon(canvas, left, top, right, bottom);

    renderStylizedPlayIcon(canvas, left, top, right, bottom);

    renderTitleAndCount(canvas, bottom);

    renderUploadIcons(canvas, left, top, right, bottom);

    // The selection tint floods the whole clip over every earlier layer, then the check icon draws
    // on top of it.
    if (isSelected()) {
      backgroundPaint.setColor(selectionColor);
      canvas.drawPaint(backgroundPaint);
      renderOverlayCheckedIcon(canvas, left, top, right, bottom);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // the width spec is used for both dimensions, keeping the view square
    superOnMeasure(widthMeasureSpec, widthMeasureSpec);
  }

  @VisibleForTesting
  public void renderCategoryIcon(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
    if (favouriteIconEnabled && favouriteIconVisible && favoriteIcon != null) {
      if (getIconRect( left, top, right, bottom, favouriteIconPosition , favoriteIcon.getIntrinsicWidth(), favoriteIcon.getIntrinsicHeight(),  mOverlayIconPadding, mDstRect)) {
        favoriteIcon.setBounds(mDstRect);
        favoriteIcon.draw(canvas);
      }
    } else if (facebookIconVisible && facebookIcon != null) {
      // Places a square as tall as the title line at the strip's top padding. With bottom 200,
      // strip 48, padding 6 and title 20, it spans y 158 to 178, starting at the horizontal
      // padding from canvas x 0.
      int top1 = bottom - mInfoAreaHeight + (int) mInfoPaddingVertical;
      int maxIconSize = mTitleAreaHeight;
      facebookIcon.setBounds(
          (int) mInfoPaddingHorizontal,
          top1,
          (int) mInfoPaddingHorizontal + maxIconSize,
          top1 + maxIconSize);
      facebookIcon.draw(canvas);
    } else if(categoryIconVisible && categoryIconDrawable != null && getIconRect(left, top, right, bottom, categoryIconPosition, categoryIconWidth, categoryIconHeight, mOverlayIconPadding, mDstRect)) {
          categoryIconDrawable.setBounds(mDstRect);
          categoryIconDrawable.draw(canvas);
    }
  }

  @VisibleForTesting
  public void renderLockIcon(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
    // Draws only when the flag is on, the drawable exists and the position mask resolves to a
    // corner.
    if (lockIconVisible && mLockIconDrawable != null && getIconRect(left, top, right, bottom, mLockIconPosition, mLockIconWidth, mLockIconHeight, mOverlayIconPadding, mDstRect)) {
      mLockIconDrawable.setBounds(mDstRect);
      mLockIconDrawable.draw(canvas);
    }
  }

  @VisibleForTesting
  public void renderOverlayCheckedIcon(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
    if (selectionDrawable != null && getIconRect(left, top, right, bottom,
        selectIconPosition, selectionDrawable.getIntrinsicWidth(), selectionDrawable.getIntrinsicHeight(), mOverlayIconPadding, mDstRect)) {
      selectionDrawable.setBounds(mDstRect);
      selectionDrawable.draw(canvas);
    }
  }

  @VisibleForTesting
  public void renderOverlayIcon(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
    if (shouldOverlayIconBeDisplayed() && getIconRect(left, top, right, bottom, overlayIconPosition, mOverlayIconDrawable.getIntrinsicWidth(), mOverlayIconDrawable.getIntrinsicHeight(),  mOverlayIconPadding, mDstRect)) {
      boolean isLeftRightBottom = isIconPosition(LayoutPosition.BOTTOM, overlayIconPosition);
      drawMirrorDrawable(canvas, left, top, right, bottom, overLayIconGradient,
          isLeftRightBottom);
      mOverlayIconDrawable.setBounds(mDstRect);
      mOverlayIconDrawable.draw(canvas);

      if (videoDurationVisible && !TextUtils.isEmpty(durationText)) {
        BoringLayout.Metrics metrics = getBoringLayoutMetrics(durationText);
        if (metrics != null) {
          // The text is truncated with an ellipsis to the clip width minus both horizontal
          // paddings.
          mLayout = mLayout.replaceOrMake(durationText, mInfoPaint, 0,
              Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, metrics, false,
              TextUtils.TruncateAt.END,
              (int) (mSrcRect.width() - mInfoPaddingHorizontal * 2));
          int height = metrics.bottom - metrics.top;
          // x starts after the icon's intrinsic width plus the horizontal padding, measured from
          // the canvas origin.
          float x = mInfoPaddingHorizontal + mOverlayIconDrawable.getIntrinsicWidth();
          int countStart = metrics.ascent - metrics.top;
          // Centres the text box on the icon's height. With mDstRect.top 160, ascent -20, top -22,
          // icon 32 and text 28, y = 160 + 2 + 2 = 164.
          float y = (float) (mDstRect.top + countStart) + (mOverlayIconDrawable.getIntrinsicHeight() - height) / 2.0F;
          // The layout draws at the origin, so the canvas is moved there and the move is undone
          // right after the draw.
          canvas.translate(x, y);
          mLayout.draw(canvas, null, null, 0);
          canvas.translate(-x, -y);
        }
      }
    }
  }

  @VisibleForTesting
  public void renderStylizedPlayIcon(@NonNull Canvas canvas, int left, int top, int right,  int bottom) {
    if (!playIconVisible) {
      return;
    }
    if (mOverlayPlayDrawable == null) {
      return;
    }
    // Centres the icon at intrinsic size, and integer division truncates. A 0..200 clip with a 48
    // px icon gives bounds 76 to 124.
    int x = (right - left - mOverlayPlayDrawable.getIntrinsicWidth()) / 2;
    int y = (bottom - top - mOverlayPlayDrawable.getIntrinsicHeight()) / 2;
    mOverlayPlayDrawable.setBounds(left + x, top + y,
        mOverlayPlayDrawable.getIntrinsicWidth() + left + x,
        mOverlayPlayDrawable.getIntrinsicHeight() + top + y);
    mOverlayPlayDrawable.draw(canvas);
  }

  @VisibleForTesting
  public void renderTitleAndCount(@NonNull Canvas canvas, int bottom) {
    if (mLayout == null) {
      return;
    }
    if (!TextUtils.isEmpty(mTitleText)) {
      BoringLayout.Metrics metrics = getBoringLayoutMetrics(mTitleText);
      if (metrics != null) {
        // When the facebookIcon shows, the title moves right by the icon's width (the title
        // height), and its width limit shrinks by the same amount.
        int offsetX = facebookIconVisible && facebookIcon != null ?
            mTitleAreaHeight
            : 0;
        mLayout = mLayout
            .replaceOrMake(mTitleText, mInfoPaint, 0,
                Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F,
                metrics, false, TextUtils.TruncateAt.END, (int) (mSrcRect.width()
                    - mInfoPaddingHorizontal * 2 - offsetX));
        float translateX = mInfoPaddingHorizontal + offsetX;
        // Title y is bottom minus strip height plus padding plus span size; for example, 200 - 48
        // + 6 + 0 = 158.
        canvas.translate(translateX,
            bottom - mInfoAreaHeight + mInfoPaddingVertical + mInfoSpanSize);
        mLayout.draw(canvas, null, null, 0);
        canvas.translate(-translateX,
            -(bottom - mInfoAreaHeight + mInfoPaddingVertical
                + mInfoSpanSize));
      }
    }
    if (!TextUtils.isEmpty(mCountText)) {
      BoringLayout.Metrics metrics1 = getBoringLayoutMetrics(mCountText);
      if (metrics1 != null) {
        mLayout = mLayout
            .replaceOrMake(mCountText, mInfoPaint, 0,
                Layout.Alignment.ALIGN_NORMAL, 0.0F,
                0.0F, metrics1, false, TextUtils.TruncateAt.END, (int) (mSrcRect.width()
                    - mInfoPaddingHorizontal * 2));
        // Count y starts below the title; for example, 200 - (48 - 20) + 6 = 178.
        canvas.translate(mInfoPaddingHorizontal,
            bottom - (mInfoAreaHeight - mTitleAreaHeight)
                + mInfoPaddingVertical
        );
        mLayout.draw(canvas, null, null, 0);
        canvas.translate(-mInfoPaddingHorizontal,
            -(bottom - (mInfoAreaHeight - mTitleAreaHeight)
                + mInfoPaddingVertical
            )
        );
      }
    }
  }

  public void renderUploadIcons(@NonNull Canvas canvas, int left, int top, int right, int bottom) {
    // Draws only the first match in this order: backup, upload, warning. All three use the shared
    // upload position, size and corner padding.
    if (backupIconVisible && backupIconDrawable != null) {
      if (getIconRect( left, top, right, bottom, uploadIconPosition , uploadIconWidth, uploadIconHeight,  uploadIconCornerPadding, mDstRect)) {
        backupIconDrawable.setBounds(mDstRect);
        backupIconDrawable.draw(canvas);
      }
    } else if (uploadIconVisible && uploadIconDrawable != null) {
      if (getIconRect(left, top, right, bottom, uploadIconPosition, uploadIconWidth, uploadIconHeight,  uploadIconCornerPadding, mDstRect)) {
        uploadIconDrawable.setBounds(mDstRect);
        uploadIconDrawable.draw(canvas);
      }
    } else if (localFileSizeWarningIconVisible && localFileSizeWarningIconDrawable != null){
      if (getIconRect(left, top, right, bottom, uploadIconPosition, uploadIconWidth, uploadIconHeight,  uploadIconCornerPadding, mDstRect)) {
        // Shrinks the shared rectangle at left and bottom; with an inset of 4, 168,168,192,192
        // becomes 172,168,192,188.
        mDstRect.left = (int) (mDstRect.left + localFileSizeWarningIconCornerPadding);
        mDstRect.bottom = (int) (mDstRect.bottom - localFileSizeWarningIconCornerPadding);
        localFileSizeWarningIconDrawable.setBounds(mDstRect);
        localFileSizeWarningIconDrawable.draw(canvas);
      }
    }
  }

  @Override
  public void setBackupIconVisible(boolean backupIconVisible) {
    this.backupIconVisible = backupIconVisible;
    invalidate();
  }

  @Override
  public void setCategoryIconVisible(boolean categoryIconVisible) {
    this.categoryIconVisible = categoryIconVisible;
    invalidate();
  }

  @Override
  public void setCountText(CharSequence countText) {
    mCountText = countText;
    invalidate();
  }

  @Override
  public void setCountTypeface(Typeface typeface) {
    mCountTypeface = typeface;
    invalidate();
  }

  @Override
  public void setDurationText(CharSequence duration) {
    durationText = duration;
    invalidate();
  }

  @Override
  public void setFacebookIconVisible(boolean facebookIconVisible) {
    this.facebookIconVisible = facebookIconVisible;
    invalidate();
  }

  @Override
  public void setFavoriteIconEnabled(boolean favouriteIconEnabled) {
    this.favouriteIconEnabled = favouriteIconEnabled;
    invalidate();
  }

  @Override
  public void setFavoriteIconVisible(boolean favouriteIconVisible) {
    this.favouriteIconVisible = favouriteIconVisible;
    invalidate();
  }

  @Override
  public void setLocalFileSizeWarningIconVisible(boolean localFileSizeWarningIconVisible) {
    this.localFileSizeWarningIconVisible = localFileSizeWarningIconVisible;
    invalidate();
  }

  @Override
  public void setLockIconVisible(boolean lockIconVisible) {
    this.lockIconVisible = lockIconVisible;
    invalidate();
  }

  @Override
  public void setOverlayIconVisible(boolean overlayIconVisible) {
    this.overlayIconVisible = overlayIconVisible;
    invalidate();
  }

  @Override
  public void setPlayIconVisible(boolean playIconVisible) {
    this.playIconVisible = playIconVisible;
    invalidate();
  }

  @Override
  public void setTitleText(CharSequence title) {
    mTitleText = title;
    invalidate();
  }

  @Override
  public void setTitleTypeface(Typeface typeface) {
    mTitleTypeface = typeface;
    invalidate();
  }

  @Override
  public void setTitleTypeface(int style) {
    mTitleTypeface = Typeface.create(mTitleTypeface, style);
    invalidate();
  }

  @Override
  public void setUploadIconVisible(boolean uploadIconVisible) {
    this.uploadIconVisible = uploadIconVisible;
    invalidate();
  }

  @VisibleForTesting
  public boolean shouldOverlayIconBeDisplayed() {

    if (!overlayIconVisible) {
      return false;
    }

    if (mOverlayIconDrawable == null) {
      return false;
    }

    if (-1 == mOverlayIconDrawable.getIntrinsicHeight()) {
      return false;
    }

    if (-1 == mOverlayIconDrawable.getIntrinsicWidth()) {
      return false;
    }

    return true;
  }

  @SuppressLint("WrongCall")
  public void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Update paint with given {@link Typeface}, text size and text color parameters.
   *
   * @param textPaint
   *     the text paint
   * @param typeFace
   *     the type face
   * @param textSize
   *     the text size
   * @param textColor
   *     the text color
   *
   * @return the updated paint base on parameters
   */
  @VisibleForTesting
  public TextPaint updatePaint(TextPaint textPaint, Typeface typeFace, float textSize, int textColor) {
    textPaint.setTypeface(typeFace);
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    return textPaint;
  }
}
