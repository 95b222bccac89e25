/*
 * Draws a card inside a FrameLayout: a filled rounded rectangle inset from each edge, with a paint
 * shadow layer spreading into that inset, then the children on top. initView reads every size and
 * color from XML attributes and converts dp defaults to pixels. It sets the padding to the four
 * shadow heights, so children are laid out inside the same rectangle that dispatchDraw later
 * fills. The fill can instead be a linear gradient, chosen by attributes. Software layering is on
 * unless an attribute turns it off. The two setters only change fields, so a change shows at the
 * next draw.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taltalio.commonsdk.R;

public class RoundShadowCardView extends FrameLayout {

    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    private static final int DEFAULT_VALUE_SHADOW_COLOR = R.color.shadow_default_color;
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.shadow_card_default_color;
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 1;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 5;
    private final static String TAG = "RoundShadowCardView";
    /**
     * 是否开启渐变
     **/
    private boolean isGradient = false;
    /**
     * 渐变起始颜色
     **/
    private int gradientStartColor = 0;
    /**
     * 渐变结束颜色
     **/
    private int gradientEndColor = 0;
    /**
     * 渐变类型
     **/
    private int gradientType = 0;
    /**
     * 是否需要设置setLayerType
     **/
    private boolean isLayerType = true;
    private int shadowColor;
    private int shadowRound;
    private int shadowTopHeight;
    private int shadowRightHeight;
    private int shadowLeftHeight;
    private int shadowBottomHeight;
    private int shadowOffsetY;
    private int shadowOffsetX;
    private int shadowRadius;
    private int shadowCardColor;

    public RoundShadowCardView(Context context) {
        this(context, null, 0);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowCardView);
        shadowRound = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = typedArray.getColor(R.styleable.RoundShadowCardView_shadowColor, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));
        shadowCardColor = typedArray.getColor(R.styleable.RoundShadowCardView_shadowCardColor, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));
        shadowTopHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowTopHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRightHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowLeftHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowBottomHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowOffsetY, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowOffsetX, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        // The default blur is half the converted 5dp, using integer division. At density 3, 5dp
        // becomes 15px, which gives a 7px blur.
        shadowRadius = typedArray.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRadius, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RADIUS) / 2);
        isGradient = typedArray.getBoolean(R.styleable.RoundShadowCardView_shadowIsGradient, false);
        gradientStartColor = typedArray.getColor(R.styleable.RoundShadowCardView_shadowGradientStartColor, 0);
        gradientEndColor = typedArray.getColor(R.styleable.RoundShadowCardView_shadowGradientEndColor, 0);
        gradientType = typedArray.getInt(R.styleable.RoundShadowCardView_shadowGradientType, 0);
        isLayerType = typedArray.getBoolean(R.styleable.RoundShadowCardView_shadowIsLayerType, true);
        typedArray.recycle();

        // Reserves room on each side for the shadow. Any padding set later would move the children
        // away from the drawn card, because dispatchDraw uses the shadow heights and not the
        // padding.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);

        // Forces software rendering for this view whenever the shadowIsLayerType attribute is true
        // or absent.
        if (isLayerType) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 1dp at density
     * 2.75 gives 3.25, which truncates to 3.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // A new Paint is built on every pass, so changes from the setters are picked up without
        // any other state.
        Paint paint = new Paint();
        paint.setColor(shadowCardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The card rectangle is the view bounds shrunk by the shadow heights. A 100x60 view with
        // 5px on each side gives (5, 5, 95, 55).
        float startX = shadowLeftHeight;
        float startY = shadowTopHeight;
        float endX = getWidth() - shadowRightHeight;
        float endY = getHeight() - shadowBottomHeight;

        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF rect = new RectF(startX, startY, endX, endY);
        if (isGradient) {
            Shader mShader;
            // Type 1 runs the gradient diagonally from the top-left corner to the bottom-right.
            // Any other value runs it horizontally along the middle row. The end color appears
            // twice with null positions, so the stops fall at 0, 0.5 and 1. The blend is therefore
            // complete halfway across, and the rest is solid end color.
            if (gradientType == 1) {
                mShader = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{gradientStartColor, gradientEndColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
            } else {
                mShader = new LinearGradient(0, getHeight() / 2f, getWidth(), getHeight() / 2f, new int[]{gradientStartColor, gradientEndColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(mShader);
        }
        // With the default shadowRound of 0, the corners are square.
        canvas.drawRoundRect(rect, shadowRound, shadowRound, paint);
        canvas.save();
        // Children are drawn after the card, so they sit on top of it and its shadow.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 设置渐变，此方法在初始化后有效
     **/
    public void setGradient(boolean gradient) {
        // Takes effect at the next draw, since nothing here invalidates the view. The gradient
        // colors come only from XML attributes and default to 0, which is fully transparent.
        isGradient = gradient;
    }

    /**
     * 设置背景颜色，此方法在初始化后有效
     **/
    public void setShadowCardColor(int shadowCardColor) {
        // Replaces the fill used by dispatchDraw. It is hidden while the gradient is on, because
        // the shader overrides the paint color.
        this.shadowCardColor = shadowCardColor;
    }
}
