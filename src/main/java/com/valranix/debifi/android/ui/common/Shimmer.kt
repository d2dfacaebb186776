/*
 * Draws a looping skeleton placeholder: Shimmer fills a rounded box with a horizontal gradient
 * whose end point is animated, so the colours sweep while content loads. ShimmerText,
 * ShimmerTitle, ShimmerButton and ShimmerCircle just pass fixed corner radii and their own default
 * sizes to Shimmer.
 */
package com.valranix.debifi.android.ui.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 渐变闪烁骨架屏效果
 *
 * @param modifier 修饰符
 * @param height 高度
 * @param widthFraction 宽度占比
 * @param cornerRadius 圆角半径
 * @param colors 渐变色列表
 * @param durationMillis 动画时长
 */
@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
    height: Dp = 20.dp,
    widthFraction: Float = 1f,
    cornerRadius: Dp = 4.dp,
    colors: List<Color> = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    ),
    durationMillis: Int = 1000
) {
    // The transition keeps running for as long as this composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // Each cycle animates from 0 to 1000 pixels over durationMillis, then Restart jumps straight
    // back to 0 instead of reversing.
    val offset = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = 0
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    // Reading offset.value here rebuilds the brush on every animation frame. Its end point runs
    // from the left edge to the animated x in pixels, so the colours are spread over a span that
    // widens through each cycle.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(offset.value, 0f)
    )

    // The width is widthFraction of the parent's maximum width. clip comes before background so
    // that the gradient takes the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush)
    )
}

/**
 * 文本骨架屏效果
 *
 * @param modifier 修饰符
 * @param height 高度
 * @param widthFraction 宽度占比
 */
@Composable
fun ShimmerText(
    modifier: Modifier = Modifier,
    height: Dp = 24.dp,
    widthFraction: Float = 0.7f
) {
    // Text placeholders get a fixed 2.dp corner radius.
    Shimmer(
        modifier = modifier,
        height = height,
        widthFraction = widthFraction,
        cornerRadius = 2.dp
    )
}

/**
 * 标题骨架屏效果
 *
 * @param modifier 修饰符
 * @param height 高度
 * @param widthFraction 宽度占比
 */
@Composable
fun ShimmerTitle(
    modifier: Modifier = Modifier,
    height: Dp = 24.dp,
    widthFraction: Float = 0.6f
) {
    Shimmer(
        modifier = modifier,
        height = height,
        widthFraction = widthFraction,
        cornerRadius = 4.dp
    )
}

/**
 * 按钮骨架屏效果
 *
 * @param modifier 修饰符
 * @param height 高度
 * @param widthFraction 宽度占比
 */
@Composable
fun ShimmerButton(
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    widthFraction: Float = 1f
) {
    Shimmer(
        modifier = modifier,
        height = height,
        widthFraction = widthFraction,
        cornerRadius = 8.dp
    )
}

/**
 * 圆形骨架屏效果
 *
 * @param modifier 修饰符
 * @param size 大小
 */
@Composable
fun ShimmerCircle(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp
) {
    // Height is size, but width fills the parent. A 40.dp size gives a 20.dp radius, which makes a
    // circle only when the box is also 40.dp wide; otherwise it draws a pill.
    Shimmer(
        modifier = modifier,
        height = size,
        widthFraction = 1f,
        cornerRadius = size / 2
    )
}
