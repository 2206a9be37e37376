package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

/**
 * Renders notifications into bitmaps.
 */
public class NotificationIcons {
    private static final String LOG_TAG = NotificationIcons.class.getSimpleName();

    /**
     * Convert a Notification into a Bitmap. The rendered bitmap contains the app's provided
     * notification icon, title, and text if provided. For the alarm category a generic alarm
     * text is displayed instead of the app's text.
     *
     * @param notification Notification to render.
     * @param res Resources used for accessing dimensions, bitmaps, and colors.
     * @param ctxt Context used for loading the notification's small icon.
     * @return The rendered Bitmap, or null if there is nothing to render.
     */
    public static Bitmap renderNotification(Notification notification, Resources res, Context ctxt) {
        if (null == notification) {
            Log.e(LOG_TAG, "No notification posted.");
            return null;
        }

        // extras is read without a null check, so a Notification whose extras Bundle is null would
        // throw here rather than return null.
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);

        // If the title and text are both blank, then we don't have anything to render, so return
        // a null bitmap.
        if ((null == title || title.length() <= 0) && (null == text || text.length() <= 0)) {
            Log.e(LOG_TAG, "Empty notification.");
            return null;
        }

        // Alarm notifications show a generic alarm text instead of the app's text.
        if (null != notification.category && notification.category.equals(Notification.CATEGORY_ALARM)) {
            // The alarm string replaces the text even when the app gave no text, so an alarm with
            // only a title still renders two parts.
            text = res.getString(NotificationStrings.alarm);
        }

        Drawable smallIconDrawable = null;
        // Without a context or small icon the icon and its colored background are both skipped;
        // text is still drawn.
        if (null != ctxt && null != notification.getSmallIcon()) {
            smallIconDrawable = notification.getSmallIcon().loadDrawable(ctxt);
        }

        Resources r = res;

        // Get dimension resources.
        int bmpWidth = r.getDimensionPixelSize(DimenResources.notificationWidth);
        int bmpHeight = r.getDimensionPixelSize(DimenResources.notificationHeight);

        int tintColor = notification.color;
        // A color of 0 means the app set none, so the resource tint is used; fully transparent
        // black cannot be chosen as a tint.
        if (0 == tintColor) {
            tintColor = r.getColor(ColorResources.notificationIconTint);
        }

        // Create the bitmap to draw to.
        Bitmap bmp = ApiUtils.createBitmap(bmpWidth, bmpHeight);
        Canvas canvas = new Canvas(bmp);

        // Declare dimension constants.
        final float leftTextMargin = r.getDimension(DimenResources.notificationLeftTextMargin);
        final float topTextMargin = r.getDimension(DimenResources.notificationTopTextMargin);
        final float textVertStartOffset = r.getDimension(DimenResources.notificationTextVertStartOffset);
        final float iconMargin = r.getDimension(DimenResources.notificationIconMargin);
        final float iconMarginRight = r.getDimension(DimenResources.notificationIconMarginRight);
        final float textSeparation = r.getDimension(DimenResources.notificationTextSeparation);
        final float titleSize = r.getDimension(DimenResources.notificationTitleSize);
        final float textSize = r.getDimension(DimenResources.notificationTextSize);

        // Draw and scale the title and text.
        TextPaint textPaint = ApiUtils.createTextPaint();
        textPaint.setColor(r.getColor(ColorResources.notificationText));
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.setTextSize(titleSize);
        // The largest allowed right position for text.
        final float maxTextRightPos = (bmpWidth - iconMarginRight - leftTextMargin) + leftTextMargin;
        // Allow about one line of text for the title area.
        final float maxTitleBottomPos = textVertStartOffset + (1 + titleSize);
        RectF titleLayoutRect = new RectF(leftTextMargin, textVertStartOffset, maxTextRightPos, maxTitleBottomPos);
        StaticLayout titleLayout = ApiUtils.createLayout(textPaint, title, titleLayoutRect);

        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextSize(textSize);

        // The text area below the title area, up to the bottom margin.
        final float maxTextBottomPos = (bmpHeight - textVertStartOffset);
        // The body text starts a fixed separation below the title box, whether or not the title is
        // empty.
        final float textStart = maxTitleBottomPos + textSeparation;
        RectF textLayoutRect = new RectF(leftTextMargin, textStart, maxTextRightPos, maxTextBottomPos);
        StaticLayout textLayout = ApiUtils.createLayout(textPaint, text, textLayoutRect);

        // Draw the material background to match the number of text lines.
        Bitmap materialBackground;
        float materialBackgroundLeft;
        float materialBackgroundTop;
        // Text wrapping to two or more lines selects the taller background; a null layout counts
        // as one line.
        if (null != textLayout && textLayout.getLineCount() > 1) {
            // Background for more than one line of text.
            materialBackground = BitmapFactory.decodeResource(res, DimenRes.notificationBackgroundTwoLines);
            // The Height dimension is passed as the third scaleBitmap argument and the Width as
            // the second, named Top and Left here.
            materialBackgroundTop = r.getDimension(DimenResources.notificationBackgroundTwoLinesHeight);
            materialBackgroundLeft = r.getDimension(DimenResources.notificationBackgroundTwoLinesWidth);
        } else {
            // Background for a single line of text.
            materialBackground = BitmapFactory.decodeResource(res, DimenRes.notificationBackgroundOneLine);
            materialBackgroundTop = r.getDimension(DimenResources.notificationBackgroundOneLineHeight);
            materialBackgroundLeft = r.getDimension(DimenResources.notificationBackgroundOneLineWidth);
        }
        // The background is drawn before the text so the text stays on top.
        canvas.drawBitmap(
                ApiUtils.scaleBitmap(materialBackground, materialBackgroundLeft, materialBackgroundTop),
                0, 0, ApiUtils.newPaint());

        // Draw title and text.
        ApiUtils.drawLayout(canvas, titleLayout, titleLayoutRect);
        ApiUtils.drawLayout(canvas, textLayout, textLayoutRect);

        // Render the small icon to the right side.
        if (null != smallIconDrawable) {
            // An intrinsic height of 0 makes this infinite or NaN, and -1 (no intrinsic size)
            // gives a negative ratio.
            float aspectRatio = (float) smallIconDrawable.getIntrinsicWidth() /
                    smallIconDrawable.getIntrinsicHeight();
            // The icon width fills the reserved right column less margins; the height follows from
            // the aspect ratio.
            float smallIconLayoutWidth = iconMarginRight - (iconMargin * 2) - leftTextMargin * 2;
            float smallIconLayoutHeight = smallIconLayoutWidth / aspectRatio;

            float maxIconBoxHeight = bmpHeight - (iconMargin * 2) - topTextMargin * 2;
            // A tall icon is limited to the bitmap height less margins, and its width is narrowed
            // to keep the ratio.
            if (smallIconLayoutHeight > maxIconBoxHeight) {
                smallIconLayoutHeight = maxIconBoxHeight;
                smallIconLayoutWidth = smallIconLayoutHeight * aspectRatio;
            }

            // The icon is right-aligned, with leftTextMargin plus iconMargin as its right inset.
            float smallIconLeft = bmpWidth - leftTextMargin - iconMargin - smallIconLayoutWidth;
            float smallIconTop = topTextMargin + iconMargin;
            RectF smallIconRect = new RectF(smallIconLeft, smallIconTop, smallIconLeft +
                    smallIconLayoutWidth, smallIconTop + smallIconLayoutHeight);

            // Draw the icon background.
            Paint bitmapPaint = ApiUtils.newPaint();
            Bitmap colorBackground = BitmapFactory.decodeResource(res, DimenRes.notificationIconBackground);
            // The background covers the icon plus iconMargin on each side; the + 0.5f rounds to
            // the nearest pixel, e.g. 40.6 becomes 41.
            int colorBackgroundWidth = (int)((smallIconRect.right + iconMargin) -
                    (smallIconRect.left - iconMargin) + 0.5f);
            int colorBackgroundHeight = (int)((smallIconRect.bottom + iconMargin) -
                    (smallIconRect.top - iconMargin) + 0.5f);
            canvas.drawBitmap(
                    ApiUtils.scaleBitmap(colorBackground, colorBackgroundWidth, colorBackgroundHeight),
                    smallIconRect.left - iconMargin, smallIconRect.top - iconMargin, bitmapPaint);

            // Tint the small icon with the app color.
            smallIconDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));

            // Use a rect slightly bigger than the icon area, then draw.
            Rect compatBounds = new Rect((int)(smallIconRect.left - 0.5f),
                    (int)(smallIconRect.top - 0.5f), (int)(smallIconRect.right + 0.5f),
                    (int)(smallIconRect.bottom + 0.5f));
            smallIconDrawable.setBounds(compatBounds);
            smallIconDrawable.draw(canvas);
        }

        return bmp;
    }
}
